/*
 * Binds the views of the activity_gift_bag layout to typed, non-null fields. inflate creates the
 * view tree from that layout and passes its root to bind. bind resolves eighteen child views by
 * id, one after another, and builds an instance only when every lookup returns a view. The first
 * lookup that returns null ends bind with a NullPointerException carrying that view's resource
 * name. Fields are final and set only in the private constructor, so each binding refers to
 * exactly one view tree for its whole life.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityGiftBagBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree; bind casts its argument to ConstraintLayout, so binding
   * fails with ClassCastException when the root is some other view type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, set once from a lookup in bind that already checked it against
   * null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Five image views, each looked up by its own id; bind requires all five, so removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView imageViewExchangeActivityCode;

  @NonNull
  public final AppCompatImageView imageViewExchangeActivityCodeRecord;

  @NonNull
  public final AppCompatImageView imageViewMyCoupon;

  @NonNull
  public final AppCompatImageView imageViewReviewReward;

  @NonNull
  public final AppCompatImageView imageViewReviewRewardRecord;

  /**
   * Six text views; bind needs each of them to be present under the root before it builds the
   * binding.
   */
  @NonNull
  public final AppCompatTextView textViewExchangeActivityCode;

  @NonNull
  public final AppCompatTextView textViewExchangeActivityCodeRecord;

  @NonNull
  public final AppCompatTextView textViewMyCoupon;

  @NonNull
  public final AppCompatTextView textViewReviewReward;

  @NonNull
  public final AppCompatTextView textViewReviewRewardRecord;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Five ConstraintLayout children, found by id like the rest; each lookup must yield a
   * ConstraintLayout for the assignment in bind to hold.
   */
  @NonNull
  public final ConstraintLayout viewExchangeActivityCode;

  @NonNull
  public final ConstraintLayout viewExchangeActivityCodeRecord;

  @NonNull
  public final ConstraintLayout viewMyCoupon;

  @NonNull
  public final ConstraintLayout viewReviewReward;

  @NonNull
  public final ConstraintLayout viewReviewRewardRecord;

  /**
   * Reachable only through bind, which guarantees every argument is non-null; the body just copies
   * the eighteen views and the root into the final fields.
   */
  private ActivityGiftBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView imageViewExchangeActivityCode,
      @NonNull AppCompatImageView imageViewExchangeActivityCodeRecord,
      @NonNull AppCompatImageView imageViewMyCoupon, @NonNull AppCompatImageView imageViewReviewReward,
      @NonNull AppCompatImageView imageViewReviewRewardRecord,
      @NonNull AppCompatTextView textViewExchangeActivityCode,
      @NonNull AppCompatTextView textViewExchangeActivityCodeRecord,
      @NonNull AppCompatTextView textViewMyCoupon, @NonNull AppCompatTextView textViewReviewReward,
      @NonNull AppCompatTextView textViewReviewRewardRecord,
      @NonNull AppCompatTextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewExchangeActivityCode,
      @NonNull ConstraintLayout viewExchangeActivityCodeRecord,
      @NonNull ConstraintLayout viewMyCoupon, @NonNull ConstraintLayout viewReviewReward,
      @NonNull ConstraintLayout viewReviewRewardRecord) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageViewExchangeActivityCode = imageViewExchangeActivityCode;
    this.imageViewExchangeActivityCodeRecord = imageViewExchangeActivityCodeRecord;
    this.imageViewMyCoupon = imageViewMyCoupon;
    this.imageViewReviewReward = imageViewReviewReward;
    this.imageViewReviewRewardRecord = imageViewReviewRewardRecord;
    this.textViewExchangeActivityCode = textViewExchangeActivityCode;
    this.textViewExchangeActivityCodeRecord = textViewExchangeActivityCodeRecord;
    this.textViewMyCoupon = textViewMyCoupon;
    this.textViewReviewReward = textViewReviewReward;
    this.textViewReviewRewardRecord = textViewReviewRewardRecord;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewExchangeActivityCode = viewExchangeActivityCode;
    this.viewExchangeActivityCodeRecord = viewExchangeActivityCodeRecord;
    this.viewMyCoupon = viewMyCoupon;
    this.viewReviewReward = viewReviewReward;
    this.viewReviewRewardRecord = viewReviewRewardRecord;
  }

  /**
   * Returns the root held since construction, the same view that bind received or that inflate
   * created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent, when given, only provides layout params;
   * attachment happens through the explicit addView, before bind is called. attachToParent true
   * with a null parent fails at addView, so a parent must be given in that case.
   */
  @NonNull
  public static ActivityGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs the eighteen lookups in a fixed order and stops at the first that returns null, so
   * only that first missing view is reported even if others are also absent.
   */
  @NonNull
  public static ActivityGiftBagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break jumps past the return at the end of this block to the code that reports the
    // failure, with id left at the value assigned just before the failed lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageViewExchangeActivityCode;
      AppCompatImageView imageViewExchangeActivityCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExchangeActivityCode == null) {
        break missingId;
      }

      id = R.id.imageViewExchangeActivityCodeRecord;
      AppCompatImageView imageViewExchangeActivityCodeRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExchangeActivityCodeRecord == null) {
        break missingId;
      }

      id = R.id.imageViewMyCoupon;
      AppCompatImageView imageViewMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMyCoupon == null) {
        break missingId;
      }

      id = R.id.imageViewReviewReward;
      AppCompatImageView imageViewReviewReward = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReviewReward == null) {
        break missingId;
      }

      id = R.id.imageViewReviewRewardRecord;
      AppCompatImageView imageViewReviewRewardRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReviewRewardRecord == null) {
        break missingId;
      }

      id = R.id.textViewExchangeActivityCode;
      AppCompatTextView textViewExchangeActivityCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeActivityCode == null) {
        break missingId;
      }

      id = R.id.textViewExchangeActivityCodeRecord;
      AppCompatTextView textViewExchangeActivityCodeRecord = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeActivityCodeRecord == null) {
        break missingId;
      }

      id = R.id.textViewMyCoupon;
      AppCompatTextView textViewMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoupon == null) {
        break missingId;
      }

      id = R.id.textViewReviewReward;
      AppCompatTextView textViewReviewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewReward == null) {
        break missingId;
      }

      id = R.id.textViewReviewRewardRecord;
      AppCompatTextView textViewReviewRewardRecord = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewRewardRecord == null) {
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

      id = R.id.viewExchangeActivityCode;
      ConstraintLayout viewExchangeActivityCode = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeActivityCode == null) {
        break missingId;
      }

      id = R.id.viewExchangeActivityCodeRecord;
      ConstraintLayout viewExchangeActivityCodeRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeActivityCodeRecord == null) {
        break missingId;
      }

      id = R.id.viewMyCoupon;
      ConstraintLayout viewMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewMyCoupon == null) {
        break missingId;
      }

      id = R.id.viewReviewReward;
      ConstraintLayout viewReviewReward = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewReward == null) {
        break missingId;
      }

      id = R.id.viewReviewRewardRecord;
      ConstraintLayout viewReviewRewardRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewRewardRecord == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups returned views; the cast of rootView to
      // ConstraintLayout is the last point where bind can fail.
      return new ActivityGiftBagBinding((ConstraintLayout) rootView, appBarLayout,
          imageViewExchangeActivityCode, imageViewExchangeActivityCodeRecord, imageViewMyCoupon,
          imageViewReviewReward, imageViewReviewRewardRecord, textViewExchangeActivityCode,
          textViewExchangeActivityCodeRecord, textViewMyCoupon, textViewReviewReward,
          textViewReviewRewardRecord, textViewTitle, toolbar, viewExchangeActivityCode,
          viewExchangeActivityCodeRecord, viewMyCoupon, viewReviewReward, viewReviewRewardRecord);
    }
    // The resource id is converted to its package:type/entry name, so a missing viewMyCoupon would
    // be reported as a name ending in id/viewMyCoupon instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps both bind and inflate from producing a binding with
    // unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
