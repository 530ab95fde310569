/*
 * Binds the views of the activity_fee_detail layout to typed, non-null fields. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by id
 * in a fixed order and, only when all seventeen are found, passes them with the root to the
 * private constructor. A missing view makes bind throw a NullPointerException naming the id that
 * failed, so a returned instance always has every field set. All fields are final, so an instance
 * stays tied to the one view tree it was built from.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityFeeDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so only a tree whose root is a LinearLayout can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled once by the constructor from a lookup in bind that already
   * rejected null, so callers can use them without null checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llBoxFeeList;

  @NonNull
  public final LinearLayout llClearCustomsFeeList;

  @NonNull
  public final LinearLayout llItemFeeList;

  @NonNull
  public final LinearLayout llRootBoxFee;

  @NonNull
  public final LinearLayout llRootClearCustomsFee;

  @NonNull
  public final LinearLayout llRootItemFee;

  @NonNull
  public final LinearLayout llRootStorageFee;

  @NonNull
  public final LinearLayout llStorageFeeList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBoxNum;

  @NonNull
  public final TextView tvSubtotalBoxFee;

  @NonNull
  public final TextView tvSubtotalClearFee;

  @NonNull
  public final TextView tvSubtotalItemFee;

  @NonNull
  public final TextView tvSubtotalStorageFee;

  /**
   * Private so that instances come only from bind, which has already ensured no argument is null;
   * the constructor itself only stores the references, with no checks of its own.
   */
  private ActivityFeeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llBoxFeeList,
      @NonNull LinearLayout llClearCustomsFeeList, @NonNull LinearLayout llItemFeeList,
      @NonNull LinearLayout llRootBoxFee, @NonNull LinearLayout llRootClearCustomsFee,
      @NonNull LinearLayout llRootItemFee, @NonNull LinearLayout llRootStorageFee,
      @NonNull LinearLayout llStorageFeeList, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvBoxNum,
      @NonNull TextView tvSubtotalBoxFee, @NonNull TextView tvSubtotalClearFee,
      @NonNull TextView tvSubtotalItemFee, @NonNull TextView tvSubtotalStorageFee) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llBoxFeeList = llBoxFeeList;
    this.llClearCustomsFeeList = llClearCustomsFeeList;
    this.llItemFeeList = llItemFeeList;
    this.llRootBoxFee = llRootBoxFee;
    this.llRootClearCustomsFee = llRootClearCustomsFee;
    this.llRootItemFee = llRootItemFee;
    this.llRootStorageFee = llRootStorageFee;
    this.llStorageFeeList = llStorageFeeList;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBoxNum = tvBoxNum;
    this.tvSubtotalBoxFee = tvSubtotalBoxFee;
    this.tvSubtotalClearFee = tvSubtotalClearFee;
    this.tvSubtotalItemFee = tvSubtotalItemFee;
    this.tvSubtotalStorageFee = tvSubtotalStorageFee;
  }

  /**
   * Returns the root stored at construction: the view passed to bind, or the one inflate created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the new root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so a given parent only
   * supplies layout params and the root is added by the explicit addView below before bind runs.
   * When attachToParent is true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and stops at the first missing one, so a layout lacking
   * several views reports only the earliest in that order.
   */
  @NonNull
  public static ActivityFeeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the constructor call, falling through to the throw
    // with id still holding the id whose lookup failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llBoxFeeList;
      LinearLayout llBoxFeeList = ViewBindings.findChildViewById(rootView, id);
      if (llBoxFeeList == null) {
        break missingId;
      }

      id = R.id.llClearCustomsFeeList;
      LinearLayout llClearCustomsFeeList = ViewBindings.findChildViewById(rootView, id);
      if (llClearCustomsFeeList == null) {
        break missingId;
      }

      id = R.id.llItemFeeList;
      LinearLayout llItemFeeList = ViewBindings.findChildViewById(rootView, id);
      if (llItemFeeList == null) {
        break missingId;
      }

      id = R.id.llRootBoxFee;
      LinearLayout llRootBoxFee = ViewBindings.findChildViewById(rootView, id);
      if (llRootBoxFee == null) {
        break missingId;
      }

      id = R.id.llRootClearCustomsFee;
      LinearLayout llRootClearCustomsFee = ViewBindings.findChildViewById(rootView, id);
      if (llRootClearCustomsFee == null) {
        break missingId;
      }

      id = R.id.llRootItemFee;
      LinearLayout llRootItemFee = ViewBindings.findChildViewById(rootView, id);
      if (llRootItemFee == null) {
        break missingId;
      }

      id = R.id.llRootStorageFee;
      LinearLayout llRootStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (llRootStorageFee == null) {
        break missingId;
      }

      id = R.id.llStorageFeeList;
      LinearLayout llStorageFeeList = ViewBindings.findChildViewById(rootView, id);
      if (llStorageFeeList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvBoxNum;
      TextView tvBoxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxNum == null) {
        break missingId;
      }

      id = R.id.tvSubtotalBoxFee;
      TextView tvSubtotalBoxFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalBoxFee == null) {
        break missingId;
      }

      id = R.id.tvSubtotalClearFee;
      TextView tvSubtotalClearFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalClearFee == null) {
        break missingId;
      }

      id = R.id.tvSubtotalItemFee;
      TextView tvSubtotalItemFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalItemFee == null) {
        break missingId;
      }

      id = R.id.tvSubtotalStorageFee;
      TextView tvSubtotalStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalStorageFee == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityFeeDetailBinding((LinearLayout) rootView, appBarLayout, llBoxFeeList,
          llClearCustomsFeeList, llItemFeeList, llRootBoxFee, llRootClearCustomsFee, llRootItemFee,
          llRootStorageFee, llStorageFeeList, scrollView, toolbar, toolbarTitle, tvBoxNum,
          tvSubtotalBoxFee, tvSubtotalClearFee, tvSubtotalItemFee, tvSubtotalStorageFee);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if tvBoxNum were
    // absent the message would end in id/tvBoxNum rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means neither bind nor inflate can hand back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
