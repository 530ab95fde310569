/*
 * Maps the view_storage_fee_tag layout to typed references for an icon, a title and a content
 * view. inflate builds the tree and passes the root to bind. bind resolves the three children by
 * id and throws on the first one missing.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the view_storage_fee_tag layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ViewStorageFeeTagBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given root to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so callers get no subclass methods without casting.
   */
  @NonNull
  public final View viewContent;

  private ViewStorageFeeTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewTitle,
      @NonNull View viewContent) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStorageFeeTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStorageFeeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only sizes the root's layout params until
    // addView below.
    View root = inflater.inflate(R.layout.view_storage_fee_tag, parent, false);
    if (attachToParent) {
      // Runs when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStorageFeeTagBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id on the missing view. The order is imageViewIcon,
    // textViewTitle, then viewContent.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ViewStorageFeeTagBinding((LinearLayout) rootView,
          imageViewIcon,
          textViewTitle,
          viewContent);
    }
    // Builds the message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
