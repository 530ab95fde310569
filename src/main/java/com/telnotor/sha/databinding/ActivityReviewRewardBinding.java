/*
 * Gives an activity typed access to the views of the activity_review_reward layout. These are a
 * button, a SketchZoomImageView from the zoomimage library, a toolbar, and nested error and
 * loading bindings. Every inflate path ends in bind, which finds the five children in order. It
 * wraps viewError and viewLoading in their own binding types and throws on the first missing ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.panpf.zoomimage.SketchZoomImageView;
import com.telnotor.sha.R;

/**
 * View binding for the activity_review_reward layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityReviewRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonReview;

  /**
   * Typed as the library's SketchZoomImageView, so the view under this ID must be of that class.
   */
  @NonNull
  public final SketchZoomImageView sketchZoomImageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the binding made by CommonErrorPageBinding.bind from the view under viewError, rather
   * than the View itself.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Private, so bind is the only way to create an instance, and it has checked every argument.
   */
  private ActivityReviewRewardBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonReview,
      @NonNull SketchZoomImageView sketchZoomImageView,
      @NonNull Toolbar toolbar,
      @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.buttonReview = buttonReview;
    this.sketchZoomImageView = sketchZoomImageView;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout root comes back and any attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_review_reward, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order buttonReview, sketchZoomImageView, toolbar, viewError, viewLoading.
   * The first null breaks out, so the exception always names the earliest missing view.
   */
  @NonNull
  public static ActivityReviewRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonReview;
      Button buttonReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonReview == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that it holds the failing ID when the block is
      // left.
      id = R.id.sketchZoomImageView;
      SketchZoomImageView sketchZoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (sketchZoomImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The two nested views are found as plain Views and wrapped only after their null checks
      // pass.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Reached only once all five views exist; the cast throws if the root is not a LinearLayout.
      return new ActivityReviewRewardBinding((LinearLayout) rootView,
          buttonReview,
          sketchZoomImageView,
          toolbar,
          binding_viewError,
          binding_viewLoading);
    }
    // Reached only after a break; turns the integer ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
