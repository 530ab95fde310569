/*
 * Binds the item_review_reward_record layout: a ConstraintLayout root, a MaterialCardView, seven
 * AppCompatTextViews in title and value pairs plus a title, and two plain Views. The inflate
 * overloads only build the tree, and bind checks that each of the ten children exists before
 * calling the private constructor. Callers use the public final fields to fill one record row, and
 * getRoot to place it.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telnotor.sha.R;

public final class ItemReviewRewardRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The date and result views each come with a matching Title view, for example textViewReviewDate
   * and textViewReviewDateTitle. The lookup and constructor lists keep them side by side.
   */
  @NonNull
  public final AppCompatTextView textViewReviewDate;

  @NonNull
  public final AppCompatTextView textViewReviewDateTitle;

  @NonNull
  public final AppCompatTextView textViewReviewResult;

  @NonNull
  public final AppCompatTextView textViewReviewResultTitle;

  @NonNull
  public final AppCompatTextView textViewSubmitDate;

  @NonNull
  public final AppCompatTextView textViewSubmitDateTitle;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Typed as plain View, like viewTopGap, so the lookup accepts any view class under this id. Only
   * the typed text and card fields can fail with ClassCastException.
   */
  @NonNull
  public final View viewTopBottom;

  @NonNull
  public final View viewTopGap;

  /**
   * Private; only bind calls it. Seven parameters share the AppCompatTextView type, so the
   * argument order in bind has to match this list, since the compiler would not catch a swap
   * between them.
   */
  private ItemReviewRewardRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView textViewReviewDate,
      @NonNull AppCompatTextView textViewReviewDateTitle,
      @NonNull AppCompatTextView textViewReviewResult,
      @NonNull AppCompatTextView textViewReviewResultTitle,
      @NonNull AppCompatTextView textViewSubmitDate,
      @NonNull AppCompatTextView textViewSubmitDateTitle,
      @NonNull AppCompatTextView textViewTitle, @NonNull View viewTopBottom,
      @NonNull View viewTopGap) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textViewReviewDate = textViewReviewDate;
    this.textViewReviewDateTitle = textViewReviewDateTitle;
    this.textViewReviewResult = textViewReviewResult;
    this.textViewReviewResultTitle = textViewReviewResultTitle;
    this.textViewSubmitDate = textViewSubmitDate;
    this.textViewSubmitDateTitle = textViewSubmitDateTitle;
    this.textViewTitle = textViewTitle;
    this.viewTopBottom = viewTopBottom;
    this.viewTopGap = viewTopGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
    // container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and adding is done separately, so the parent only supplies
    // LayoutParams. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_review_reward_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewRewardRecordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups go cardView first, then the text views, then the two plain Views. A view of the
    // wrong class under a typed id throws ClassCastException at its local variable instead of
    // reaching the message below.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.textViewReviewResult;
      AppCompatTextView textViewReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewResult == null) {
        break missingId;
      }

      id = R.id.textViewReviewResultTitle;
      AppCompatTextView textViewReviewResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewResultTitle == null) {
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

      id = R.id.viewTopBottom;
      View viewTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBottom == null) {
        break missingId;
      }

      id = R.id.viewTopGap;
      View viewTopGap = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGap == null) {
        break missingId;
      }

      // Reached only after all ten children are found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemReviewRewardRecordBinding((ConstraintLayout) rootView, cardView,
          textViewReviewDate, textViewReviewDateTitle, textViewReviewResult,
          textViewReviewResultTitle, textViewSubmitDate, textViewSubmitDateTitle, textViewTitle,
          viewTopBottom, viewTopGap);
    }
    // The message names only the first missing id in the order above, in "package:type/entry"
    // form, for example "com.telnotor.sha:id/viewTopGap".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
