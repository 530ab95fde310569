/*
 * Builds typed references to every view of the activity_review_reward_context layout, so callers
 * can reach the edit texts, image views, text views, toolbar and nested pages without their own id
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each required view by id, wraps the two included views in their own binding classes and passes
 * everything to the private constructor. bind throws as soon as one required view is absent, so an
 * instance exists only when the whole set was found. The object keeps no state beyond these final
 * references.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
 * Every public field is final and set once in the constructor, and only bind reaches the
 * constructor, so a caller holding an instance can use each field without a null check.
 */
public final class ActivityReviewRewardContextBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; it is the top view of the inflated layout, cast
   * to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonReview;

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
  public final AppCompatTextView textViewReviewDescription;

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

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * This is not a raw view: bind wraps the included view found under R.id.viewError in
   * CommonErrorPageBinding, so that page's children are reached through this object.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Likewise wraps the view found under R.id.viewLoading, here in CommonLoadingBinding.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Private so that bind, after every lookup has succeeded, is the only path that creates an
   * instance; it only stores its arguments.
   */
  private ActivityReviewRewardContextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonReview,
      @NonNull AppCompatEditText editTextBiliShareLink,
      @NonNull AppCompatEditText editTextDouyinShareLink,
      @NonNull AppCompatEditText editTextShipOrder, @NonNull AppCompatEditText editTextXhsShareLink,
      @NonNull AppCompatImageView imageViewBili, @NonNull AppCompatImageView imageViewDouyin,
      @NonNull AppCompatImageView imageViewXhs, @NonNull AppCompatTextView textViewName,
      @NonNull AppCompatTextView textViewNameTitle, @NonNull AppCompatTextView textViewReviewDate,
      @NonNull AppCompatTextView textViewReviewDateTitle,
      @NonNull AppCompatTextView textViewReviewDescription,
      @NonNull AppCompatTextView textViewShipOrderTitle,
      @NonNull AppCompatTextView textViewSubmitDate,
      @NonNull AppCompatTextView textViewSubmitDateTitle, @NonNull AppCompatTextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewAction,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonReview = buttonReview;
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
    this.textViewReviewDescription = textViewReviewDescription;
    this.textViewShipOrderTitle = textViewShipOrderTitle;
    this.textViewSubmitDate = textViewSubmitDate;
    this.textViewSubmitDateTitle = textViewSubmitDateTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewAction = viewAction;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  /**
   * Returns the top view that bind received, which is the view to attach or display for this
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent: the layout is inflated detached, so the caller
   * must attach the returned root itself.
   */
  @NonNull
  public static ActivityReviewRewardContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityReviewRewardContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout parameters
    // here. Attachment happens in the explicit addView below, and the inflater returns root itself
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_review_reward_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids, not only one inflated by this class.
   * rootView itself must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityReviewRewardContextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips all later lookups,
    // so only the first missing id in this order is reported. With both toolbar and viewAction
    // absent, the message names toolbar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonReview;
      Button buttonReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonReview == null) {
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

      id = R.id.textViewReviewDescription;
      AppCompatTextView textViewReviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewDescription == null) {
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

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Fetched as a plain View; the typed children of this included layout are resolved by
      // CommonErrorPageBinding.bind on the next line.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Any exception from this nested bind is outside the missingId handling and propagates
      // straight out of this method.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter list exactly; several parameters share a type, so a swap would still compile and
      // bind the wrong view to a field.
      return new ActivityReviewRewardContextBinding((ConstraintLayout) rootView, appBarLayout,
          buttonReview, editTextBiliShareLink, editTextDouyinShareLink, editTextShipOrder,
          editTextXhsShareLink, imageViewBili, imageViewDouyin, imageViewXhs, textViewName,
          textViewNameTitle, textViewReviewDate, textViewReviewDateTitle, textViewReviewDescription,
          textViewShipOrderTitle, textViewSubmitDate, textViewSubmitDateTitle, textViewTitle,
          toolbar, viewAction, binding_viewError, binding_viewLoading);
    }
    // id still holds the constant of the lookup that failed. The name comes back in
    // package:type/entry form, for example "com.telnotor.sha:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The method exits here before any instance is built, so a partially filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
