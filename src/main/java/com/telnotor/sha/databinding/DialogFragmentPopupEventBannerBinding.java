/*
 * Maps the dialog_fragment_popup_event_banner layout to typed references for a checkbox, a close
 * icon, a SimpleDraweeView banner and an included loading area. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order. The loading area is wrapped in its own
 * binding.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

/**
 * View binding for the dialog_fragment_popup_event_banner layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class DialogFragmentPopupEventBannerBinding implements ViewBinding {
  /**
   * Exposed only via getRoot. bind casts the given root to LinearLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxDoNotRemindAgain;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * A SimpleDraweeView from the Fresco library, found by id like the plain Android views.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeViewBanner;

  /**
   * A nested binding over the included loading layout, built by CommonLoadingBinding.bind from the
   * view under the viewLoading id.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private DialogFragmentPopupEventBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxDoNotRemindAgain,
      @NonNull ImageView imageViewClose,
      @NonNull SimpleDraweeView simpleDraweeViewBanner,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.checkBoxDoNotRemindAgain = checkBoxDoNotRemindAgain;
    this.imageViewClose = imageViewClose;
    this.simpleDraweeViewBanner = simpleDraweeViewBanner;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPopupEventBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPopupEventBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A given parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_popup_event_banner, parent, false);
    if (attachToParent) {
      // Runs whenever attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPopupEventBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id set to the failing one. The order
    // is the checkbox, the close icon, the banner, then the loading area.
    missingId: {
      id = R.id.checkBoxDoNotRemindAgain;
      CheckBox checkBoxDoNotRemindAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDoNotRemindAgain == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.simpleDraweeViewBanner;
      SimpleDraweeView simpleDraweeViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeViewBanner == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Binding the loading layout checks its own children and can throw a separate missing-view
      // error.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      return new DialogFragmentPopupEventBannerBinding((LinearLayout) rootView,
          checkBoxDoNotRemindAgain,
          imageViewClose,
          simpleDraweeViewBanner,
          binding_viewLoading);
    }
    // The exception message reports the first missing id by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
