/*
 * Binds the item_footer_of_payment_by_shop_completed_quotation_price layout, rooted at a
 * ConstraintLayout, to eleven typed children. These are three Buttons, two AppCompatTextViews,
 * four nested ConstraintLayouts and two plain Views. Either inflate overload builds the tree and
 * hands its root to bind. bind looks up each child by ID in a fixed order and builds the binding
 * through the private constructor. The first child that is missing stops binding with a
 * NullPointerException naming its resource, so callers may use every field without null checks.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemFooterOfPaymentByShopCompletedQuotationPriceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the four ConstraintLayout fields below are
   * separate views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancelPayment;

  @NonNull
  public final Button buttonContinuePayment;

  @NonNull
  public final Button buttonCreateOrder;

  @NonNull
  public final AppCompatTextView textViewProcessingCharge;

  @NonNull
  public final AppCompatTextView textViewTotalPriceLocal;

  /**
   * Found as a child ConstraintLayout under the ID viewAction; like viewContent, viewPaymentAction
   * and viewPrice, it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * Typed as plain View, so bind accepts any view class carrying this ID; the same holds for
   * viewDivider.
   */
  @NonNull
  public final View viewBottomGap;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewPaymentAction;

  @NonNull
  public final ConstraintLayout viewPrice;

  private ItemFooterOfPaymentByShopCompletedQuotationPriceBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button buttonCancelPayment,
      @NonNull Button buttonContinuePayment, @NonNull Button buttonCreateOrder,
      @NonNull AppCompatTextView textViewProcessingCharge,
      @NonNull AppCompatTextView textViewTotalPriceLocal, @NonNull ConstraintLayout viewAction,
      @NonNull View viewBottomGap, @NonNull ConstraintLayout viewContent,
      @NonNull View viewDivider, @NonNull ConstraintLayout viewPaymentAction,
      @NonNull ConstraintLayout viewPrice) {
    this.rootView = rootView;
    this.buttonCancelPayment = buttonCancelPayment;
    this.buttonContinuePayment = buttonContinuePayment;
    this.buttonCreateOrder = buttonCreateOrder;
    this.textViewProcessingCharge = textViewProcessingCharge;
    this.textViewTotalPriceLocal = textViewTotalPriceLocal;
    this.viewAction = viewAction;
    this.viewBottomGap = viewBottomGap;
    this.viewContent = viewContent;
    this.viewDivider = viewDivider;
    this.viewPaymentAction = viewPaymentAction;
    this.viewPrice = viewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterOfPaymentByShopCompletedQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterOfPaymentByShopCompletedQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself; with true it would return
    // parent, and bind would then look for children under the wrong view.
    View root = inflater.inflate(R.layout.item_footer_of_payment_by_shop_completed_quotation_price, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterOfPaymentByShopCompletedQuotationPriceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the lookup that failed;
    // lookups go from buttonCancelPayment to viewPrice, and that order decides which ID gets
    // reported.
    missingId: {
      id = R.id.buttonCancelPayment;
      Button buttonCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelPayment == null) {
        break missingId;
      }

      id = R.id.buttonContinuePayment;
      Button buttonContinuePayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuePayment == null) {
        break missingId;
      }

      id = R.id.buttonCreateOrder;
      Button buttonCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateOrder == null) {
        break missingId;
      }

      id = R.id.textViewProcessingCharge;
      AppCompatTextView textViewProcessingCharge = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessingCharge == null) {
        break missingId;
      }

      id = R.id.textViewTotalPriceLocal;
      AppCompatTextView textViewTotalPriceLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPriceLocal == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGap == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPaymentAction;
      ConstraintLayout viewPaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentAction == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      ConstraintLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemFooterOfPaymentByShopCompletedQuotationPriceBinding((ConstraintLayout) rootView,
          buttonCancelPayment, buttonContinuePayment, buttonCreateOrder, textViewProcessingCharge,
          textViewTotalPriceLocal, viewAction, viewBottomGap, viewContent, viewDivider,
          viewPaymentAction, viewPrice);
    }
    // getResourceName gives package:type/entry, so a missing viewDivider is reported with entry
    // viewDivider under type id in the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
