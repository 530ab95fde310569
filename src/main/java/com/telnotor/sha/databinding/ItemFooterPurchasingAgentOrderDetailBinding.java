/*
 * Collects the 21 named views of the item_footer_purchasing_agent_order_detail layout into one
 * object: inflate builds the view tree from that layout and hands its root to bind, which looks
 * each view up by ID in a fixed order and only then calls the private constructor. A missing view
 * aborts bind with a NullPointerException naming the first absent ID, so an instance either has
 * every field set or is never created. The fields are final and public, so callers read them
 * directly and can change the views' state but not which views they point to.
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

import com.telnotor.sha.R;

public final class ItemFooterPurchasingAgentOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each AppCompatTextView value field here is paired with a field of the same name plus Title;
   * both are looked up separately, so either one missing stops bind.
   */
  @NonNull
  public final AppCompatTextView textViewCouponOnCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponOnCouponTitle;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelope;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelopeTitle;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByExchangeRate;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByExchangeRateTitle;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByTotalLocalPrice;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByTotalLocalPriceTitle;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByTotalPrice;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByTotalPriceTitle;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByTotalServiceFee;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByTotalServiceFeeTitle;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByUseReward;

  @NonNull
  public final AppCompatTextView textViewOrderDetailByUseRewardTitle;

  /**
   * Typed as ConstraintLayout, so the view carrying R.id.viewCouponOnCoupon must be that class or
   * a subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final ConstraintLayout viewCouponOnCoupon;

  @NonNull
  public final ConstraintLayout viewCouponOnRedEnvelope;

  /**
   * The three divider fields are plain View, so any view class under these IDs is accepted; only
   * absence makes bind fail.
   */
  @NonNull
  public final View viewDividerOfOrderDetailByExchangeRate;

  @NonNull
  public final View viewDividerOfOrderDetailByTotalLocalPrice;

  @NonNull
  public final View viewDividerOfOrderDetailByTotalPrice;

  /**
   * Held as ConstraintLayout, so callers get layout-group methods on it without a cast; the same
   * holds for viewUseReward below.
   */
  @NonNull
  public final ConstraintLayout viewOrderDetailPrice;

  @NonNull
  public final ConstraintLayout viewUseReward;

  /**
   * Takes the root first and then the 21 views in the same order as the field list; many arguments
   * share a type, so swapping two of the same type here would still compile and would assign each
   * view to the other's field.
   */
  private ItemFooterPurchasingAgentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewCouponOnCoupon,
      @NonNull AppCompatTextView textViewCouponOnCouponTitle,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelope,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelopeTitle,
      @NonNull AppCompatTextView textViewOrderDetailByExchangeRate,
      @NonNull AppCompatTextView textViewOrderDetailByExchangeRateTitle,
      @NonNull AppCompatTextView textViewOrderDetailByTotalLocalPrice,
      @NonNull AppCompatTextView textViewOrderDetailByTotalLocalPriceTitle,
      @NonNull AppCompatTextView textViewOrderDetailByTotalPrice,
      @NonNull AppCompatTextView textViewOrderDetailByTotalPriceTitle,
      @NonNull AppCompatTextView textViewOrderDetailByTotalServiceFee,
      @NonNull AppCompatTextView textViewOrderDetailByTotalServiceFeeTitle,
      @NonNull AppCompatTextView textViewOrderDetailByUseReward,
      @NonNull AppCompatTextView textViewOrderDetailByUseRewardTitle,
      @NonNull ConstraintLayout viewCouponOnCoupon,
      @NonNull ConstraintLayout viewCouponOnRedEnvelope,
      @NonNull View viewDividerOfOrderDetailByExchangeRate,
      @NonNull View viewDividerOfOrderDetailByTotalLocalPrice,
      @NonNull View viewDividerOfOrderDetailByTotalPrice,
      @NonNull ConstraintLayout viewOrderDetailPrice, @NonNull ConstraintLayout viewUseReward) {
    this.rootView = rootView;
    this.textViewCouponOnCoupon = textViewCouponOnCoupon;
    this.textViewCouponOnCouponTitle = textViewCouponOnCouponTitle;
    this.textViewCouponOnRedEnvelope = textViewCouponOnRedEnvelope;
    this.textViewCouponOnRedEnvelopeTitle = textViewCouponOnRedEnvelopeTitle;
    this.textViewOrderDetailByExchangeRate = textViewOrderDetailByExchangeRate;
    this.textViewOrderDetailByExchangeRateTitle = textViewOrderDetailByExchangeRateTitle;
    this.textViewOrderDetailByTotalLocalPrice = textViewOrderDetailByTotalLocalPrice;
    this.textViewOrderDetailByTotalLocalPriceTitle = textViewOrderDetailByTotalLocalPriceTitle;
    this.textViewOrderDetailByTotalPrice = textViewOrderDetailByTotalPrice;
    this.textViewOrderDetailByTotalPriceTitle = textViewOrderDetailByTotalPriceTitle;
    this.textViewOrderDetailByTotalServiceFee = textViewOrderDetailByTotalServiceFee;
    this.textViewOrderDetailByTotalServiceFeeTitle = textViewOrderDetailByTotalServiceFeeTitle;
    this.textViewOrderDetailByUseReward = textViewOrderDetailByUseReward;
    this.textViewOrderDetailByUseRewardTitle = textViewOrderDetailByUseRewardTitle;
    this.viewCouponOnCoupon = viewCouponOnCoupon;
    this.viewCouponOnRedEnvelope = viewCouponOnRedEnvelope;
    this.viewDividerOfOrderDetailByExchangeRate = viewDividerOfOrderDetailByExchangeRate;
    this.viewDividerOfOrderDetailByTotalLocalPrice = viewDividerOfOrderDetailByTotalLocalPrice;
    this.viewDividerOfOrderDetailByTotalPrice = viewDividerOfOrderDetailByTotalPrice;
    this.viewOrderDetailPrice = viewOrderDetailPrice;
    this.viewUseReward = viewUseReward;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a new inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the root gets no parent-derived layout
   * params and nothing is attached.
   */
  @NonNull
  public static ItemFooterPurchasingAgentOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterPurchasingAgentOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by addView
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_footer_purchasing_agent_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout missing one of the 21 IDs fails at inflate time
    // rather than at first field use.
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, including one inflated elsewhere;
   * rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemFooterPurchasingAgentOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that failed; with
    // textViewCouponOnRedEnvelope absent, the first two lookups pass, the third breaks, and the
    // message ends in textViewCouponOnRedEnvelope.
    missingId: {
      id = R.id.textViewCouponOnCoupon;
      // findChildViewById searches the views below rootView and returns null when none has the ID;
      // the result is cast to the declared type at assignment.
      AppCompatTextView textViewCouponOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnCoupon == null) {
        break missingId;
      }

      id = R.id.textViewCouponOnCouponTitle;
      AppCompatTextView textViewCouponOnCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnCouponTitle == null) {
        break missingId;
      }

      id = R.id.textViewCouponOnRedEnvelope;
      AppCompatTextView textViewCouponOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.textViewCouponOnRedEnvelopeTitle;
      AppCompatTextView textViewCouponOnRedEnvelopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnRedEnvelopeTitle == null) {
        break missingId;
      }

      // Lookups continue in field-declaration order; adding a view means adding its step, its
      // constructor argument and its field in matching positions.
      id = R.id.textViewOrderDetailByExchangeRate;
      AppCompatTextView textViewOrderDetailByExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByExchangeRate == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByExchangeRateTitle;
      AppCompatTextView textViewOrderDetailByExchangeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByExchangeRateTitle == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByTotalLocalPrice;
      AppCompatTextView textViewOrderDetailByTotalLocalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByTotalLocalPrice == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByTotalLocalPriceTitle;
      AppCompatTextView textViewOrderDetailByTotalLocalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByTotalLocalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByTotalPrice;
      AppCompatTextView textViewOrderDetailByTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByTotalPriceTitle;
      AppCompatTextView textViewOrderDetailByTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByTotalServiceFee;
      AppCompatTextView textViewOrderDetailByTotalServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByTotalServiceFee == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByTotalServiceFeeTitle;
      AppCompatTextView textViewOrderDetailByTotalServiceFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByTotalServiceFeeTitle == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByUseReward;
      AppCompatTextView textViewOrderDetailByUseReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByUseReward == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetailByUseRewardTitle;
      AppCompatTextView textViewOrderDetailByUseRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailByUseRewardTitle == null) {
        break missingId;
      }

      id = R.id.viewCouponOnCoupon;
      ConstraintLayout viewCouponOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponOnCoupon == null) {
        break missingId;
      }

      id = R.id.viewCouponOnRedEnvelope;
      ConstraintLayout viewCouponOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.viewDividerOfOrderDetailByExchangeRate;
      View viewDividerOfOrderDetailByExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOfOrderDetailByExchangeRate == null) {
        break missingId;
      }

      id = R.id.viewDividerOfOrderDetailByTotalLocalPrice;
      View viewDividerOfOrderDetailByTotalLocalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOfOrderDetailByTotalLocalPrice == null) {
        break missingId;
      }

      id = R.id.viewDividerOfOrderDetailByTotalPrice;
      View viewDividerOfOrderDetailByTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOfOrderDetailByTotalPrice == null) {
        break missingId;
      }

      // viewOrderDetailPrice and viewUseReward come last, so when several views are missing the
      // error names the earliest in this order, e.g. with both textViewOrderDetailByUseReward and
      // viewUseReward absent it names textViewOrderDetailByUseReward.
      id = R.id.viewOrderDetailPrice;
      ConstraintLayout viewOrderDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailPrice == null) {
        break missingId;
      }

      id = R.id.viewUseReward;
      ConstraintLayout viewUseReward = ViewBindings.findChildViewById(rootView, id);
      if (viewUseReward == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null; the ConstraintLayout cast of rootView
      // happens here, after them, so a wrong root type surfaces as ClassCastException only for a
      // root that has every child.
      return new ItemFooterPurchasingAgentOrderDetailBinding((ConstraintLayout) rootView,
          textViewCouponOnCoupon, textViewCouponOnCouponTitle, textViewCouponOnRedEnvelope,
          textViewCouponOnRedEnvelopeTitle, textViewOrderDetailByExchangeRate,
          textViewOrderDetailByExchangeRateTitle, textViewOrderDetailByTotalLocalPrice,
          textViewOrderDetailByTotalLocalPriceTitle, textViewOrderDetailByTotalPrice,
          textViewOrderDetailByTotalPriceTitle, textViewOrderDetailByTotalServiceFee,
          textViewOrderDetailByTotalServiceFeeTitle, textViewOrderDetailByUseReward,
          textViewOrderDetailByUseRewardTitle, viewCouponOnCoupon, viewCouponOnRedEnvelope,
          viewDividerOfOrderDetailByExchangeRate, viewDividerOfOrderDetailByTotalLocalPrice,
          viewDividerOfOrderDetailByTotalPrice, viewOrderDetailPrice, viewUseReward);
    }
    // getResourceName returns package:type/entry, e.g. "com.telnotor.sha:id/viewUseReward", which is
    // what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
