/*
 * Maps the dialog_fragment_new_user_gift layout to typed references for its banner image, close
 * icon and countdown text. inflate builds the views and passes the root to bind. bind resolves the
 * three children by id and stops at the first one not found.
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
 * View binding for the dialog_fragment_new_user_gift layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class DialogFragmentNewUserGiftBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. bind casts the given root to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewCountdownClose;

  private DialogFragmentNewUserGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBanner,
      @NonNull ImageView imageViewClose,
      @NonNull TextView textViewCountdownClose) {
    this.rootView = rootView;
    this.imageViewBanner = imageViewBanner;
    this.imageViewClose = imageViewClose;
    this.textViewCountdownClose = textViewCountdownClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, if any, only supplies layout params until
    // addView below runs.
    View root = inflater.inflate(R.layout.dialog_fragment_new_user_gift, parent, false);
    if (attachToParent) {
      // Executed only for attachToParent true, which makes a non-null parent a precondition of
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewUserGiftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the happy path. Each failed lookup breaks out with id still set,
    // checking imageViewBanner, then imageViewClose, then textViewCountdownClose.
    missingId: {
      id = R.id.imageViewBanner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textViewCountdownClose;
      TextView textViewCountdownClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownClose == null) {
        break missingId;
      }

      // Reached only after all three lookups returned a view.
      return new DialogFragmentNewUserGiftBinding((LinearLayout) rootView,
          imageViewBanner,
          imageViewClose,
          textViewCountdownClose);
    }
    // The missing id is reported by its resource name, so only the first absent view of the three
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
