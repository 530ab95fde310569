/*
 * Gives typed access to the views of the activity_review_reward_detail layout: four edit texts,
 * three image views, the title and label text views, the toolbar and app bar, plus nested bindings
 * for the error and loading pages. Callers inflate through either inflate overload, which
 * delegates to bind. bind finds each required child by id in a fixed order and stops at the first
 * absent one with a NullPointerException; otherwise it builds the instance through the private
 * constructor. Instances hold only final references and are never partially filled.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root; every public field here
 * is non-null once construction succeeds.
 */
public final class ActivityReviewRewardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatEditText editTextBiliShareLink;

  @NonNull
  public final AppCompatEditText editTextDouyinShareLink;

  @NonNull
  public final AppCompatEditText editTextShipOrder;

  @NonNull
  public final AppCompatEditText editTextXhsShareLink;

  @NonNull
  public final AppCompatImageView imageViewBili;

  @NonNull
  public final AppCompatImageView imageViewDouyin;

  @NonNull
  public final AppCompatImageView imageViewXhs;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewNameTitle;

  @NonNull
  public final AppCompatTextView textViewReviewDate;

  @NonNull
  public final AppCompatTextView textViewReviewDateTitle;

  @NonNull
  public final AppCompatTextView textViewShipOrderTitle;

  @NonNull
  public final AppCompatTextView textViewSubmitDate;

  @NonNull
  public final AppCompatTextView textViewSubmitDateTitle;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the CommonErrorPageBinding built from the included view with id viewError, so the error
   * page's children are reached through it rather than through this class.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Same arrangement for the included view with id viewLoading, wrapped in CommonLoadingBinding.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Stores each argument as given. Code outside this class cannot call it, which keeps the
   * all-found guarantee that bind establishes.
   */
  private ActivityReviewRewardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatEditText editTextBiliShareLink,
      @NonNull AppCompatEditText editTextDouyinShareLink,
      @NonNull AppCompatEditText editTextShipOrder, @NonNull AppCompatEditText editTextXhsShareLink,
      @NonNull AppCompatImageView imageViewBili, @NonNull AppCompatImageView imageViewDouyin,
      @NonNull AppCompatImageView imageViewXhs, @NonNull AppCompatTextView textViewName,
      @NonNull AppCompatTextView textViewNameTitle, @NonNull AppCompatTextView textViewReviewDate,
      @NonNull AppCompatTextView textViewReviewDateTitle,
      @NonNull AppCompatTextView textViewShipOrderTitle,
      @NonNull AppCompatTextView textViewSubmitDate,
      @NonNull AppCompatTextView textViewSubmitDateTitle, @NonNull AppCompatTextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editTextBiliShareLink = editTextBiliShareLink;
    this.editTextDouyinShareLink = editTextDouyinShareLink;
    this.editTextShipOrder = editTextShipOrder;
    this.editTextXhsShareLink = editTextXhsShareLink;
    this.imageViewBili = imageViewBili;
    this.imageViewDouyin = imageViewDouyin;
    this.imageViewXhs = imageViewXhs;
    this.textViewName = textViewName;
    this.textViewNameTitle = textViewNameTitle;
    this.textViewReviewDate = textViewReviewDate;
    this.textViewReviewDateTitle = textViewReviewDateTitle;
    this.textViewShipOrderTitle = textViewShipOrderTitle;
    this.textViewSubmitDate = textViewSubmitDate;
    this.textViewSubmitDateTitle = textViewSubmitDateTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  /**
   * Returns the ConstraintLayout that bind was given, the single view to place on screen for this
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root comes back unattached
   * and without parent-derived layout parameters.
   */
  @NonNull
  public static ActivityReviewRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityReviewRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, so the inflater returns the layout's own root
    // instead of parent, and bind needs that root as its starting view.
    View root = inflater.inflate(R.layout.activity_review_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child is detected only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since the constructor call casts it; a different root
   * type throws ClassCastException even after all lookups succeed.
   */
  @NonNull
  public static ActivityReviewRewardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the return to the throw, and id then still holds that
    // lookup's constant. For example, if editTextShipOrder is absent, the lookups after it are
    // never made and the message names editTextShipOrder.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.editTextBiliShareLink;
      AppCompatEditText editTextBiliShareLink = ViewBindings.findChildViewById(rootView, id);
      if (editTextBiliShareLink == null) {
        break missingId;
      }

      id = R.id.editTextDouyinShareLink;
      AppCompatEditText editTextDouyinShareLink = ViewBindings.findChildViewById(rootView, id);
      if (editTextDouyinShareLink == null) {
        break missingId;
      }

      id = R.id.editTextShipOrder;
      AppCompatEditText editTextShipOrder = ViewBindings.findChildViewById(rootView, id);
      if (editTextShipOrder == null) {
        break missingId;
      }

      id = R.id.editTextXhsShareLink;
      AppCompatEditText editTextXhsShareLink = ViewBindings.findChildViewById(rootView, id);
      if (editTextXhsShareLink == null) {
        break missingId;
      }

      id = R.id.imageViewBili;
      AppCompatImageView imageViewBili = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBili == null) {
        break missingId;
      }

      id = R.id.imageViewDouyin;
      AppCompatImageView imageViewDouyin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDouyin == null) {
        break missingId;
      }

      id = R.id.imageViewXhs;
      AppCompatImageView imageViewXhs = ViewBindings.findChildViewById(rootView, id);
      if (imageViewXhs == null) {
        break missingId;
      }

      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNameTitle;
      AppCompatTextView textViewNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewReviewDate;
      AppCompatTextView textViewReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewDate == null) {
        break missingId;
      }

      id = R.id.textViewReviewDateTitle;
      AppCompatTextView textViewReviewDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewDateTitle == null) {
        break missingId;
      }

      id = R.id.textViewShipOrderTitle;
      AppCompatTextView textViewShipOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipOrderTitle == null) {
        break missingId;
      }

      id = R.id.textViewSubmitDate;
      AppCompatTextView textViewSubmitDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubmitDate == null) {
        break missingId;
      }

      id = R.id.textViewSubmitDateTitle;
      AppCompatTextView textViewSubmitDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubmitDateTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Found as an untyped View; only the nested binding on the next line gives its children
      // types.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Exceptions thrown by this nested bind are not caught by the labeled block and leave this
      // method directly.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Argument order mirrors the constructor. Many arguments share types such as
      // AppCompatTextView, so a reordering would still compile but put views in the wrong fields.
      return new ActivityReviewRewardDetailBinding((ConstraintLayout) rootView, appBarLayout,
          editTextBiliShareLink, editTextDouyinShareLink, editTextShipOrder, editTextXhsShareLink,
          imageViewBili, imageViewDouyin, imageViewXhs, textViewName, textViewNameTitle,
          textViewReviewDate, textViewReviewDateTitle, textViewShipOrderTitle, textViewSubmitDate,
          textViewSubmitDateTitle, textViewTitle, toolbar, binding_viewError, binding_viewLoading);
    }
    // Resolves the failing id to its resource name, for example "com.telnotor.sha:id/textViewTitle",
    // so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is returned whenever any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
