/*
 * Maps the activity_upload_pic layout to typed references for its upload button, its CropImageView
 * and an included loading area. inflate builds the tree and bind resolves each child by id. bind
 * gives up at the first id it cannot find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.telnotor.sha.R;

/**
 * View binding for the activity_upload_pic layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityUploadPicBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * A nested binding over the included loading layout, created by CommonLoadingBinding.bind.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityUploadPicBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpload,
      @NonNull CropImageView cropImageView,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.cropImageView = cropImageView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done afterwards with addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPicBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break carries the failing id out of the block.
    // btnUpload is checked first, then cropImageView, then viewLoading.
    missingId: {
      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // CommonLoadingBinding.bind checks the loading layout's own children and may throw before
      // this binding is built.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      return new ActivityUploadPicBinding((LinearLayout) rootView,
          btnUpload,
          cropImageView,
          binding_viewLoading);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
