/*
 * Holds typed references to the views of the activity_create_purchasing_agent_order layout, so
 * callers can reach them as fields instead of repeated ID lookups. Control enters through either
 * inflate overload, which inflates the layout and hands the root to bind. bind looks up each
 * required view under that root in a fixed order, wraps the three included sub-layouts in their
 * own binding objects, and passes everything to the private constructor, which stores each
 * reference in a final field. If any lookup returns null, no binding is built and a
 * NullPointerException naming the missing resource is thrown instead.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Every public field is final and set once in the constructor, so a binding object always refers
 * to the same view instances for its whole life; to reach a fresh view tree, inflate or bind
 * again.
 */
public final class ActivityCreatePurchasingAgentOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed root to ConstraintLayout before storing it,
   * and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the ones after it are declared in the same order as the constructor parameters
   * and the lookups in bind, which keeps the three lists easy to compare when a view is added or
   * removed.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The only Button in this binding; its click handling is set by whoever holds the binding, since
   * nothing here attaches listeners.
   */
  @NonNull
  public final Button buttonPayment;

  /**
   * The only editable text field in the binding, typed as AppCompatEditText so text input can be
   * read from it directly without casting.
   */
  @NonNull
  public final AppCompatEditText editViewUseRewardBalance;

  @NonNull
  public final AppCompatImageView imageViewCouponTypeOnCoupon;

  @NonNull
  public final AppCompatImageView imageViewCouponTypeOnRedEnvelope;

  /**
   * The only RecyclerView in the binding; it arrives with no adapter or layout manager set here,
   * so the caller must supply both before it shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textViewCouponOnCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponOnCouponTitle;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelope;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelopeTitle;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnCouponTitle;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnRedEnvelope;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnRedEnvelopeTitle;

  /**
   * The coupon, order-detail and payment text views below are all AppCompatTextView, so a lookup
   * typed differently in the layout would fail with a ClassCastException in bind rather than a
   * null.
   */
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

  @NonNull
  public final AppCompatTextView textViewOrderDetailTitle;

  @NonNull
  public final AppCompatTextView textViewPaymentMethod;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodDescription;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodTitle;

  /**
   * Typed as plain TextView, unlike the surrounding AppCompatTextView fields, so only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewTotalPriceLocal;

  @NonNull
  public final AppCompatTextView textViewUseRewardBalance;

  @NonNull
  public final AppCompatTextView textViewUseRewardBalanceTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This and the other ConstraintLayout fields are container views; hiding one hides all of its
   * children together.
   */
  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final ConstraintLayout viewCouponOnCoupon;

  @NonNull
  public final ConstraintLayout viewCouponOnRedEnvelope;

  @NonNull
  public final ConstraintLayout viewCouponTypeOnCoupon;

  @NonNull
  public final ConstraintLayout viewCouponTypeOnRedEnvelope;

  /**
   * Held as a plain View because only its visibility and layout are useful; it carries no text or
   * content.
   */
  @NonNull
  public final View viewDividerOfOrderDetail;

  /**
   * Holds a nested binding rather than a View, so the children of the included error page are
   * reached through this object's own fields.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Nested binding for the included loading layout, built in bind from the view found under the
   * viewLoading ID.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Nested binding for the included no-data layout, built the same way as the error and loading
   * bindings.
   */
  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewOrderDetail;

  @NonNull
  public final ConstraintLayout viewOrderDetailPrice;

  @NonNull
  public final ConstraintLayout viewPayment;

  @NonNull
  public final ConstraintLayout viewPaymentMethod;

  @NonNull
  public final ConstraintLayout viewPrice;

  @NonNull
  public final ConstraintLayout viewUseRewardBalance;

  /**
   * Private, so bind is the only way to create an instance; the constructor performs no checks of
   * its own and relies on bind having already rejected every null lookup.
   */
  private ActivityCreatePurchasingAgentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonPayment,
      @NonNull AppCompatEditText editViewUseRewardBalance,
      @NonNull AppCompatImageView imageViewCouponTypeOnCoupon,
      @NonNull AppCompatImageView imageViewCouponTypeOnRedEnvelope,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textViewCouponOnCoupon,
      @NonNull AppCompatTextView textViewCouponOnCouponTitle,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelope,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelopeTitle,
      @NonNull AppCompatTextView textViewCouponTypeOnCoupon,
      @NonNull AppCompatTextView textViewCouponTypeOnCouponTitle,
      @NonNull AppCompatTextView textViewCouponTypeOnRedEnvelope,
      @NonNull AppCompatTextView textViewCouponTypeOnRedEnvelopeTitle,
      @NonNull AppCompatTextView textViewOrderDetailByTotalLocalPrice,
      @NonNull AppCompatTextView textViewOrderDetailByTotalLocalPriceTitle,
      @NonNull AppCompatTextView textViewOrderDetailByTotalPrice,
      @NonNull AppCompatTextView textViewOrderDetailByTotalPriceTitle,
      @NonNull AppCompatTextView textViewOrderDetailByTotalServiceFee,
      @NonNull AppCompatTextView textViewOrderDetailByTotalServiceFeeTitle,
      @NonNull AppCompatTextView textViewOrderDetailByUseReward,
      @NonNull AppCompatTextView textViewOrderDetailByUseRewardTitle,
      @NonNull AppCompatTextView textViewOrderDetailTitle,
      @NonNull AppCompatTextView textViewPaymentMethod,
      @NonNull AppCompatTextView textViewPaymentMethodDescription,
      @NonNull AppCompatTextView textViewPaymentMethodTitle, @NonNull TextView textViewTitle,
      @NonNull AppCompatTextView textViewTotalPriceLocal,
      @NonNull AppCompatTextView textViewUseRewardBalance,
      @NonNull AppCompatTextView textViewUseRewardBalanceTitle, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewAction, @NonNull ConstraintLayout viewCouponOnCoupon,
      @NonNull ConstraintLayout viewCouponOnRedEnvelope,
      @NonNull ConstraintLayout viewCouponTypeOnCoupon,
      @NonNull ConstraintLayout viewCouponTypeOnRedEnvelope,
      @NonNull View viewDividerOfOrderDetail, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData,
      @NonNull ConstraintLayout viewOrderDetail,
      @NonNull ConstraintLayout viewOrderDetailPrice, @NonNull ConstraintLayout viewPayment,
      @NonNull ConstraintLayout viewPaymentMethod, @NonNull ConstraintLayout viewPrice,
      @NonNull ConstraintLayout viewUseRewardBalance) {
    // Each assignment copies the parameter of the same name, so the positional argument list in
    // bind must match this parameter order exactly; because most parameters share the
    // AppCompatTextView type, swapping two would still compile but bind the wrong views.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonPayment = buttonPayment;
    this.editViewUseRewardBalance = editViewUseRewardBalance;
    this.imageViewCouponTypeOnCoupon = imageViewCouponTypeOnCoupon;
    this.imageViewCouponTypeOnRedEnvelope = imageViewCouponTypeOnRedEnvelope;
    this.recyclerView = recyclerView;
    this.textViewCouponOnCoupon = textViewCouponOnCoupon;
    this.textViewCouponOnCouponTitle = textViewCouponOnCouponTitle;
    this.textViewCouponOnRedEnvelope = textViewCouponOnRedEnvelope;
    this.textViewCouponOnRedEnvelopeTitle = textViewCouponOnRedEnvelopeTitle;
    this.textViewCouponTypeOnCoupon = textViewCouponTypeOnCoupon;
    this.textViewCouponTypeOnCouponTitle = textViewCouponTypeOnCouponTitle;
    this.textViewCouponTypeOnRedEnvelope = textViewCouponTypeOnRedEnvelope;
    this.textViewCouponTypeOnRedEnvelopeTitle = textViewCouponTypeOnRedEnvelopeTitle;
    this.textViewOrderDetailByTotalLocalPrice = textViewOrderDetailByTotalLocalPrice;
    this.textViewOrderDetailByTotalLocalPriceTitle = textViewOrderDetailByTotalLocalPriceTitle;
    this.textViewOrderDetailByTotalPrice = textViewOrderDetailByTotalPrice;
    this.textViewOrderDetailByTotalPriceTitle = textViewOrderDetailByTotalPriceTitle;
    this.textViewOrderDetailByTotalServiceFee = textViewOrderDetailByTotalServiceFee;
    this.textViewOrderDetailByTotalServiceFeeTitle = textViewOrderDetailByTotalServiceFeeTitle;
    this.textViewOrderDetailByUseReward = textViewOrderDetailByUseReward;
    this.textViewOrderDetailByUseRewardTitle = textViewOrderDetailByUseRewardTitle;
    this.textViewOrderDetailTitle = textViewOrderDetailTitle;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodDescription = textViewPaymentMethodDescription;
    this.textViewPaymentMethodTitle = textViewPaymentMethodTitle;
    this.textViewTitle = textViewTitle;
    this.textViewTotalPriceLocal = textViewTotalPriceLocal;
    this.textViewUseRewardBalance = textViewUseRewardBalance;
    this.textViewUseRewardBalanceTitle = textViewUseRewardBalanceTitle;
    this.toolbar = toolbar;
    this.viewAction = viewAction;
    this.viewCouponOnCoupon = viewCouponOnCoupon;
    this.viewCouponOnRedEnvelope = viewCouponOnRedEnvelope;
    this.viewCouponTypeOnCoupon = viewCouponTypeOnCoupon;
    this.viewCouponTypeOnRedEnvelope = viewCouponTypeOnRedEnvelope;
    this.viewDividerOfOrderDetail = viewDividerOfOrderDetail;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewOrderDetail = viewOrderDetail;
    this.viewOrderDetailPrice = viewOrderDetailPrice;
    this.viewPayment = viewPayment;
    this.viewPaymentMethod = viewPaymentMethod;
    this.viewPrice = viewPrice;
    this.viewUseRewardBalance = viewUseRewardBalance;
  }

  /**
   * Part of the ViewBinding contract; the return type is narrowed to ConstraintLayout so callers
   * get the concrete root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root on every call; nothing is inflated or looked up again here.
    return rootView;
  }

  /**
   * Convenience overload for a caller that has no parent to attach to, such as an activity that
   * sets the returned root as its content.
   */
  @NonNull
  public static ActivityCreatePurchasingAgentOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to generate layout parameters from,
    // so the root's layout attributes from the XML are not resolved into parameters at this point.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root; with a null parent and true, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityCreatePurchasingAgentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // still passed so it can produce layout parameters matching its own type for the root.
    View root = inflater.inflate(R.layout.activity_create_purchasing_agent_order, parent, false);
    // Attachment is done by hand here instead of by the inflater, so the inflater's return value
    // is always the layout root itself and can be passed straight to bind.
    if (attachToParent) {
      // The root is added as the last child of parent, using the layout parameters the inflater
      // derived from parent.
      parent.addView(root);
    }
    // bind runs after any attachment, so its lookups search the same subtree either way; a missing
    // view therefore throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Can be called on a view tree inflated elsewhere, but the root must be a ConstraintLayout; that
   * cast happens only after every lookup succeeds, so a wrong root type surfaces as a
   * ClassCastException only when all IDs are present.
   */
  @NonNull
  public static ActivityCreatePurchasingAgentOrderBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup currently being attempted, so after a break it names
    // exactly the view that was not found.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return, and the only way
    // to reach the code after the block is such a break.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches under rootView for the ID; a null result means the layout has
      // no view with that ID.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        // The first missing view ends the search, so when several are missing, only the earliest
        // in this lookup order is reported; for example, if both toolbar and viewPrice were
        // absent, the message would name toolbar.
        break missingId;
      }

      // Each later step repeats the same pattern: record the ID, look it up with the field's
      // declared type, and break on null.
      id = R.id.buttonPayment;
      Button buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.editViewUseRewardBalance;
      AppCompatEditText editViewUseRewardBalance = ViewBindings.findChildViewById(rootView, id);
      if (editViewUseRewardBalance == null) {
        break missingId;
      }

      id = R.id.imageViewCouponTypeOnCoupon;
      AppCompatImageView imageViewCouponTypeOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponTypeOnCoupon == null) {
        break missingId;
      }

      id = R.id.imageViewCouponTypeOnRedEnvelope;
      AppCompatImageView imageViewCouponTypeOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponTypeOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewCouponOnCoupon;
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

      id = R.id.textViewCouponTypeOnCoupon;
      AppCompatTextView textViewCouponTypeOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnCoupon == null) {
        break missingId;
      }

      id = R.id.textViewCouponTypeOnCouponTitle;
      AppCompatTextView textViewCouponTypeOnCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnCouponTitle == null) {
        break missingId;
      }

      id = R.id.textViewCouponTypeOnRedEnvelope;
      AppCompatTextView textViewCouponTypeOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.textViewCouponTypeOnRedEnvelopeTitle;
      AppCompatTextView textViewCouponTypeOnRedEnvelopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnRedEnvelopeTitle == null) {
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

      id = R.id.textViewOrderDetailTitle;
      AppCompatTextView textViewOrderDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailTitle == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      AppCompatTextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodDescription;
      AppCompatTextView textViewPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodTitle;
      AppCompatTextView textViewPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodTitle == null) {
        break missingId;
      }

      // The lookup's static type is TextView here, matching the field, while the other text
      // lookups use AppCompatTextView.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotalPriceLocal;
      AppCompatTextView textViewTotalPriceLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPriceLocal == null) {
        break missingId;
      }

      id = R.id.textViewUseRewardBalance;
      AppCompatTextView textViewUseRewardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseRewardBalance == null) {
        break missingId;
      }

      id = R.id.textViewUseRewardBalanceTitle;
      AppCompatTextView textViewUseRewardBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseRewardBalanceTitle == null) {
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

      id = R.id.viewCouponTypeOnCoupon;
      ConstraintLayout viewCouponTypeOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponTypeOnCoupon == null) {
        break missingId;
      }

      id = R.id.viewCouponTypeOnRedEnvelope;
      ConstraintLayout viewCouponTypeOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponTypeOnRedEnvelope == null) {
        break missingId;
      }

      // Looked up as plain View, so any view type in the layout is accepted under this ID.
      id = R.id.viewDividerOfOrderDetail;
      View viewDividerOfOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOfOrderDetail == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View first and converted to bindings only after
      // the null check, so a missing include is reported under its own ID like any other view.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The nested bind runs on the included root, so its own lookups search only inside that
      // sub-layout, not the whole screen.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Same two-step pattern for the loading include: null check on the found view, then wrap it
      // in its own binding.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // Same two-step pattern for the no-data include; the three nested bindings are passed to the
      // constructor, not the raw views.
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewOrderDetail;
      ConstraintLayout viewOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetail == null) {
        break missingId;
      }

      id = R.id.viewOrderDetailPrice;
      ConstraintLayout viewOrderDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailPrice == null) {
        break missingId;
      }

      id = R.id.viewPayment;
      ConstraintLayout viewPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewPayment == null) {
        break missingId;
      }

      id = R.id.viewPaymentMethod;
      ConstraintLayout viewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      ConstraintLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      // Last required lookup; reaching past this check means every view in the list was found, so
      // the return below is taken.
      id = R.id.viewUseRewardBalance;
      ConstraintLayout viewUseRewardBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewUseRewardBalance == null) {
        break missingId;
      }

      // The cast of rootView is the only unchecked step before construction; arguments are listed
      // positionally in the constructor's parameter order, with the three nested bindings placed
      // where the constructor expects them.
      return new ActivityCreatePurchasingAgentOrderBinding((ConstraintLayout) rootView, appBarLayout,
          buttonPayment, editViewUseRewardBalance, imageViewCouponTypeOnCoupon,
          imageViewCouponTypeOnRedEnvelope, recyclerView, textViewCouponOnCoupon,
          textViewCouponOnCouponTitle, textViewCouponOnRedEnvelope,
          textViewCouponOnRedEnvelopeTitle, textViewCouponTypeOnCoupon,
          textViewCouponTypeOnCouponTitle, textViewCouponTypeOnRedEnvelope,
          textViewCouponTypeOnRedEnvelopeTitle, textViewOrderDetailByTotalLocalPrice,
          textViewOrderDetailByTotalLocalPriceTitle, textViewOrderDetailByTotalPrice,
          textViewOrderDetailByTotalPriceTitle, textViewOrderDetailByTotalServiceFee,
          textViewOrderDetailByTotalServiceFeeTitle, textViewOrderDetailByUseReward,
          textViewOrderDetailByUseRewardTitle, textViewOrderDetailTitle, textViewPaymentMethod,
          textViewPaymentMethodDescription, textViewPaymentMethodTitle, textViewTitle,
          textViewTotalPriceLocal, textViewUseRewardBalance, textViewUseRewardBalanceTitle,
          toolbar, viewAction, viewCouponOnCoupon, viewCouponOnRedEnvelope, viewCouponTypeOnCoupon,
          viewCouponTypeOnRedEnvelope, viewDividerOfOrderDetail, binding_viewError,
          binding_viewLoading, binding_viewNoData, viewOrderDetail, viewOrderDetailPrice,
          viewPayment, viewPaymentMethod, viewPrice, viewUseRewardBalance);
    }
    // Reached only through a break, so id is the missing view's ID; getResourceName turns it into
    // its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and both inflate
    // overloads: callers either receive a fully populated binding or an exception naming the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
