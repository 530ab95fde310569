/*
 * Maps the views of the activity_order_detail_packing layout onto typed final fields, so callers
 * reach them without repeated id lookups. Instances come only from bind, either called directly on
 * an existing view tree or through inflate, which builds the tree first and then hands its root to
 * bind. bind resolves the thirty required children in a fixed order and stops at the first one it
 * cannot find, so an object exists only when every one of them was found. The loading area is held
 * as its own nested binding rather than as a plain view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityOrderDetailPackingBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot; bind casts it to ConstraintLayout,
   * so it is always that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the constructor from a lookup that bind has
   * already null-checked, so the non-null marking holds for the object's whole life.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llClearCustoms;

  @NonNull
  public final LinearLayout llFeeArea;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFeeDetail;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewCouponDiscount;

  @NonNull
  public final AppCompatTextView textViewCouponDiscountTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvClearCustoms;

  @NonNull
  public final TextView tvDeliverType;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvExRate;

  @NonNull
  public final TextView tvFeeDetail;

  @NonNull
  public final TextView tvFinalPay;

  @NonNull
  public final TextView tvInformMemo;

  @NonNull
  public final TextView tvIsEnhance;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPackingFee;

  @NonNull
  public final TextView tvShowClearCustomsFee;

  @NonNull
  public final TextView tvShowItemFee;

  @NonNull
  public final TextView tvShowPackingFee;

  @NonNull
  public final TextView tvShowStorageFee;

  @NonNull
  public final TextView tvStorageFee;

  @NonNull
  public final TextView tvTotalWeight;

  @NonNull
  public final ConstraintLayout viewCouponDiscount;

  /**
   * Holds the binding object built from the included loading view rather than the view itself, so
   * that section's children are reached through this binding.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final RelativeLayout viewTop;

  /**
   * Private, so the only path to an instance is bind; it stores each argument in the matching
   * field and does no checks of its own.
   */
  private ActivityOrderDetailPackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llClearCustoms,
      @NonNull LinearLayout llFeeArea, @NonNull LinearLayout llStorage,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlFeeDetail,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textViewCouponDiscount,
      @NonNull AppCompatTextView textViewCouponDiscountTitle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvClearCustoms,
      @NonNull TextView tvDeliverType, @NonNull TextView tvDestination, @NonNull TextView tvExRate,
      @NonNull TextView tvFeeDetail, @NonNull TextView tvFinalPay, @NonNull TextView tvInformMemo,
      @NonNull TextView tvIsEnhance, @NonNull TextView tvOrderNum, @NonNull TextView tvPackingFee,
      @NonNull TextView tvShowClearCustomsFee, @NonNull TextView tvShowItemFee,
      @NonNull TextView tvShowPackingFee, @NonNull TextView tvShowStorageFee,
      @NonNull TextView tvStorageFee, @NonNull TextView tvTotalWeight,
      @NonNull ConstraintLayout viewCouponDiscount, @NonNull CommonLoadingBinding viewLoading,
      @NonNull RelativeLayout viewTop) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llClearCustoms = llClearCustoms;
    this.llFeeArea = llFeeArea;
    this.llStorage = llStorage;
    this.recyclerView = recyclerView;
    this.rlFeeDetail = rlFeeDetail;
    this.scrollView = scrollView;
    this.textViewCouponDiscount = textViewCouponDiscount;
    this.textViewCouponDiscountTitle = textViewCouponDiscountTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvClearCustoms = tvClearCustoms;
    this.tvDeliverType = tvDeliverType;
    this.tvDestination = tvDestination;
    this.tvExRate = tvExRate;
    this.tvFeeDetail = tvFeeDetail;
    this.tvFinalPay = tvFinalPay;
    this.tvInformMemo = tvInformMemo;
    this.tvIsEnhance = tvIsEnhance;
    this.tvOrderNum = tvOrderNum;
    this.tvPackingFee = tvPackingFee;
    this.tvShowClearCustomsFee = tvShowClearCustomsFee;
    this.tvShowItemFee = tvShowItemFee;
    this.tvShowPackingFee = tvShowPackingFee;
    this.tvShowStorageFee = tvShowStorageFee;
    this.tvStorageFee = tvStorageFee;
    this.tvTotalWeight = tvTotalWeight;
    this.viewCouponDiscount = viewCouponDiscount;
    this.viewLoading = viewLoading;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same view that was passed to bind, which is the view an activity would install as
   * its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is detached and its root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityOrderDetailPackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout parameters for the root even though attaching
   * is left to the code below; if attachToParent is true, parent must be non-null because addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityOrderDetailPackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail_packing, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside the inflater keeps the returned view the layout root
      // itself rather than parent, which is what bind needs to cast and search.
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding; throws
   * NullPointerException naming the first missing id, and ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityOrderDetailPackingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is reassigned before each lookup so that, after a break, it
    // names exactly the view that was not found.
    int id;
    // The labeled block gives every failed lookup one exit: each null check breaks to the code
    // after the block, while full success returns from inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so with both tvExRate and
      // tvFinalPay absent only tvExRate is reported and the later ids are never searched.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llClearCustoms;
      LinearLayout llClearCustoms = ViewBindings.findChildViewById(rootView, id);
      if (llClearCustoms == null) {
        break missingId;
      }

      id = R.id.llFeeArea;
      LinearLayout llFeeArea = ViewBindings.findChildViewById(rootView, id);
      if (llFeeArea == null) {
        break missingId;
      }

      id = R.id.llStorage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlFeeDetail;
      RelativeLayout rlFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlFeeDetail == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewCouponDiscount;
      AppCompatTextView textViewCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponDiscount == null) {
        break missingId;
      }

      id = R.id.textViewCouponDiscountTitle;
      AppCompatTextView textViewCouponDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponDiscountTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The field toolbarTitle is backed by the resource id toolbar_title; the error message uses
      // the resource name, not the field name.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvClearCustoms;
      TextView tvClearCustoms = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCustoms == null) {
        break missingId;
      }

      id = R.id.tvDeliverType;
      TextView tvDeliverType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverType == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvExRate;
      TextView tvExRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExRate == null) {
        break missingId;
      }

      id = R.id.tvFeeDetail;
      TextView tvFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeDetail == null) {
        break missingId;
      }

      id = R.id.tvFinalPay;
      TextView tvFinalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPay == null) {
        break missingId;
      }

      id = R.id.tvInformMemo;
      TextView tvInformMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvInformMemo == null) {
        break missingId;
      }

      id = R.id.tvIsEnhance;
      TextView tvIsEnhance = ViewBindings.findChildViewById(rootView, id);
      if (tvIsEnhance == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPackingFee;
      TextView tvPackingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPackingFee == null) {
        break missingId;
      }

      id = R.id.tvShowClearCustomsFee;
      TextView tvShowClearCustomsFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShowClearCustomsFee == null) {
        break missingId;
      }

      id = R.id.tvShowItemFee;
      TextView tvShowItemFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShowItemFee == null) {
        break missingId;
      }

      id = R.id.tvShowPackingFee;
      TextView tvShowPackingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPackingFee == null) {
        break missingId;
      }

      id = R.id.tvShowStorageFee;
      TextView tvShowStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShowStorageFee == null) {
        break missingId;
      }

      id = R.id.tvStorageFee;
      TextView tvStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageFee == null) {
        break missingId;
      }

      id = R.id.tvTotalWeight;
      TextView tvTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWeight == null) {
        break missingId;
      }

      id = R.id.viewCouponDiscount;
      ConstraintLayout viewCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponDiscount == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; the nested binding
      // below takes it from there.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Wraps the included view in its own binding; anything thrown there propagates as is,
      // outside the missing-id message built below.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewTop;
      RelativeLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast relies on the layout root being a
      // ConstraintLayout.
      return new ActivityOrderDetailPackingBinding((ConstraintLayout) rootView, appBarLayout,
          llClearCustoms, llFeeArea, llStorage, recyclerView, rlFeeDetail, scrollView,
          textViewCouponDiscount, textViewCouponDiscountTitle, toolbar, toolbarTitle,
          tvClearCustoms, tvDeliverType, tvDestination, tvExRate, tvFeeDetail, tvFinalPay,
          tvInformMemo, tvIsEnhance, tvOrderNum, tvPackingFee, tvShowClearCustomsFee,
          tvShowItemFee, tvShowPackingFee, tvShowStorageFee, tvStorageFee, tvTotalWeight,
          viewCouponDiscount, binding_viewLoading, viewTop);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns the
    // number into a package:type/entry name, for example one ending in id/tvOrderNum when
    // tvOrderNum is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
