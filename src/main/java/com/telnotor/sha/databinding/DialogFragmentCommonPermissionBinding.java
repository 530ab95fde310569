/*
 * Maps the dialog_fragment_common_permission layout to a typed reference for its one description
 * text view. inflate builds the tree and passes the root to bind, which finds the child by id.
 * bind throws if the child is absent.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the dialog_fragment_common_permission layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class DialogFragmentCommonPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDescription;

  private DialogFragmentCommonPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommonPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommonPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When a parent is given it only shapes the root's layout params, and
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.dialog_fragment_common_permission, parent, false);
    if (attachToParent) {
      // Runs whenever attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommonPermissionBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the break can only leave id set to textViewDescription.
    missingId: {
      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      return new DialogFragmentCommonPermissionBinding((LinearLayout) rootView,
          textViewDescription);
    }
    // The message names the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
