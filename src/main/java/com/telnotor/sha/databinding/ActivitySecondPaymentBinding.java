/*
 * Holds direct references to the child views of the activity_second_payment layout, so callers can
 * reach them without repeated lookups. An instance comes from either inflate overload, which
 * inflates the layout and hands its root to bind, or from calling bind directly on a root that was
 * already inflated. bind resolves each id in a fixed order and only then calls the private
 * constructor, so a returned object has every field set. The first id it cannot find aborts the
 * whole bind with a NullPointerException naming that id. Two entries, viewError and viewLoading,
 * are wrapped in their own binding classes instead of being stored as raw views.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;
import com.telnotor.sha.view.custom.CustomEditText;

/**
 * Implements ViewBinding, whose one method is getRoot; everything else here is public final fields
 * fixed at construction and never reassigned.
 */
public final class ActivitySecondPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the given root to that class, so the layout's top element must be a ConstraintLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDoPay;

  @NonNull
  public final AppCompatEditText editTextThirdPartyInsuranceEstimateTotal;

  /**
   * Declared with the project's own CustomEditText type. If the layout puts a different view class
   * under this id, the typed assignment in bind fails with ClassCastException rather than being
   * reported as missing.
   */
  @NonNull
  public final CustomEditText editTextThirdPartyInsuranceTotal;

  @NonNull
  public final AppCompatImageView imageViewCoupon;

  @NonNull
  public final LinearLayout llClearCustoms;

  @NonNull
  public final LinearLayout llFeeArea;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final RadioButton radioButtonThirdPartyInsuranceCancel;

  @NonNull
  public final RadioButton radioButtonThirdPartyInsuranceConfirm;

  @NonNull
  public final RadioGroup radioGroupThirdPartyInsurance;

  @NonNull
  public final RelativeLayout rlFeeDetail;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponTitle;

  @NonNull
  public final TextView textViewFinalPayment;

  @NonNull
  public final TextView textViewFinalPaymentTitle;

  @NonNull
  public final AppCompatTextView textViewPaymentMethod;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodDescription;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceEstimateTotalTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceEstimateTotalUnitTitle;

  @NonNull
  public final AppCompatTextView textViewThirdPartyInsuranceTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceTotalTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceTotalUnitTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the id toolbar_title, the one id in this class written in snake case. Renaming
   * that id in the layout means changing the lookup in bind, not this field name.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvClearCustoms;

  @NonNull
  public final TextView tvExRate;

  @NonNull
  public final TextView tvFeeDetail;

  @NonNull
  public final TextView tvFinalPay;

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
  public final ConstraintLayout viewCoupon;

  /**
   * Holds a CommonErrorPageBinding built in bind from the view found under R.id.viewError, rather
   * than that view itself.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFinalPayment;

  /**
   * Like viewError, this is a nested binding object built from the view under R.id.viewLoading,
   * not a plain view.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewPaymentMethod;

  @NonNull
  public final ConstraintLayout viewThirdPartyInsurance;

  @NonNull
  public final ConstraintLayout viewThirdPartyInsuranceCalculate;

  @NonNull
  public final ConstraintLayout viewThirdPartyInsuranceRange;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed a null
   * check first. The argument order must match the call at the end of bind exactly: many
   * parameters share a type, so a swap would still compile but would bind the wrong views.
   */
  private ActivitySecondPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnDoPay,
      @NonNull AppCompatEditText editTextThirdPartyInsuranceEstimateTotal,
      @NonNull CustomEditText editTextThirdPartyInsuranceTotal,
      @NonNull AppCompatImageView imageViewCoupon, @NonNull LinearLayout llClearCustoms,
      @NonNull LinearLayout llFeeArea, @NonNull LinearLayout llStorage,
      @NonNull RadioButton radioButtonThirdPartyInsuranceCancel,
      @NonNull RadioButton radioButtonThirdPartyInsuranceConfirm,
      @NonNull RadioGroup radioGroupThirdPartyInsurance, @NonNull RelativeLayout rlFeeDetail,
      @NonNull RecyclerView rvList, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textViewCoupon, @NonNull AppCompatTextView textViewCouponTitle,
      @NonNull TextView textViewFinalPayment, @NonNull TextView textViewFinalPaymentTitle,
      @NonNull AppCompatTextView textViewPaymentMethod,
      @NonNull AppCompatTextView textViewPaymentMethodDescription,
      @NonNull AppCompatTextView textViewPaymentMethodTitle,
      @NonNull TextView textViewThirdPartyInsuranceEstimateTotalTitle,
      @NonNull TextView textViewThirdPartyInsuranceEstimateTotalUnitTitle,
      @NonNull AppCompatTextView textViewThirdPartyInsuranceTitle,
      @NonNull TextView textViewThirdPartyInsuranceTotalTitle,
      @NonNull TextView textViewThirdPartyInsuranceTotalUnitTitle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvClearCustoms, @NonNull TextView tvExRate,
      @NonNull TextView tvFeeDetail, @NonNull TextView tvFinalPay, @NonNull TextView tvOrderNum,
      @NonNull TextView tvPackingFee, @NonNull TextView tvShowClearCustomsFee,
      @NonNull TextView tvShowItemFee, @NonNull TextView tvShowPackingFee,
      @NonNull TextView tvShowStorageFee, @NonNull TextView tvStorageFee,
      @NonNull TextView tvTotalWeight, @NonNull ConstraintLayout viewCoupon,
      @NonNull CommonErrorPageBinding viewError, @NonNull ConstraintLayout viewFinalPayment,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewPaymentMethod,
      @NonNull ConstraintLayout viewThirdPartyInsurance,
      @NonNull ConstraintLayout viewThirdPartyInsuranceCalculate,
      @NonNull ConstraintLayout viewThirdPartyInsuranceRange) {
    // Plain field assignments with no validation; all the checks live in bind.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDoPay = btnDoPay;
    this.editTextThirdPartyInsuranceEstimateTotal = editTextThirdPartyInsuranceEstimateTotal;
    this.editTextThirdPartyInsuranceTotal = editTextThirdPartyInsuranceTotal;
    this.imageViewCoupon = imageViewCoupon;
    this.llClearCustoms = llClearCustoms;
    this.llFeeArea = llFeeArea;
    this.llStorage = llStorage;
    this.radioButtonThirdPartyInsuranceCancel = radioButtonThirdPartyInsuranceCancel;
    this.radioButtonThirdPartyInsuranceConfirm = radioButtonThirdPartyInsuranceConfirm;
    this.radioGroupThirdPartyInsurance = radioGroupThirdPartyInsurance;
    this.rlFeeDetail = rlFeeDetail;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.textViewCoupon = textViewCoupon;
    this.textViewCouponTitle = textViewCouponTitle;
    this.textViewFinalPayment = textViewFinalPayment;
    this.textViewFinalPaymentTitle = textViewFinalPaymentTitle;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodDescription = textViewPaymentMethodDescription;
    this.textViewPaymentMethodTitle = textViewPaymentMethodTitle;
    this.textViewThirdPartyInsuranceEstimateTotalTitle = textViewThirdPartyInsuranceEstimateTotalTitle;
    this.textViewThirdPartyInsuranceEstimateTotalUnitTitle = textViewThirdPartyInsuranceEstimateTotalUnitTitle;
    this.textViewThirdPartyInsuranceTitle = textViewThirdPartyInsuranceTitle;
    this.textViewThirdPartyInsuranceTotalTitle = textViewThirdPartyInsuranceTotalTitle;
    this.textViewThirdPartyInsuranceTotalUnitTitle = textViewThirdPartyInsuranceTotalUnitTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvClearCustoms = tvClearCustoms;
    this.tvExRate = tvExRate;
    this.tvFeeDetail = tvFeeDetail;
    this.tvFinalPay = tvFinalPay;
    this.tvOrderNum = tvOrderNum;
    this.tvPackingFee = tvPackingFee;
    this.tvShowClearCustomsFee = tvShowClearCustomsFee;
    this.tvShowItemFee = tvShowItemFee;
    this.tvShowPackingFee = tvShowPackingFee;
    this.tvShowStorageFee = tvShowStorageFee;
    this.tvStorageFee = tvStorageFee;
    this.tvTotalWeight = tvTotalWeight;
    this.viewCoupon = viewCoupon;
    this.viewError = viewError;
    this.viewFinalPayment = viewFinalPayment;
    this.viewLoading = viewLoading;
    this.viewPaymentMethod = viewPaymentMethod;
    this.viewThirdPartyInsurance = viewThirdPartyInsurance;
    this.viewThirdPartyInsuranceCalculate = viewThirdPartyInsuranceCalculate;
    this.viewThirdPartyInsuranceRange = viewThirdPartyInsuranceRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent by passing null and false, so the root gets no layout params from a
   * parent and is attached nowhere. The caller must place it, for example with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivitySecondPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null. The code calls
   * parent.addView without a check, and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivitySecondPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would then
    // search under the wrong view. Passing parent still lets the root take its layout params from
    // that parent.
    View root = inflater.inflate(R.layout.activity_second_payment, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation has the same effect as the inflater's own attach, while
      // root keeps pointing at the layout's top view.
      parent.addView(root);
    }
    // A missing child makes bind throw here, after the root may already have been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on a root from any source, as long as it is the top view of this layout. Each lookup
   * uses ViewBindings.findChildViewById, which searches the views beneath rootView. Its generic
   * result is assigned to the declared type, so a view of the wrong class throws
   * ClassCastException instead of counting as missing.
   */
  @NonNull
  public static ActivitySecondPaymentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Labeled block: each break jumps straight past the block to the error code, with id still
    // holding the id that failed. Ids are checked in this fixed order and only the first missing
    // one is reported. For example, if both btnDoPay and rvList were absent, the message would
    // name btnDoPay only.
    missingId: {
      // Setting id before each lookup is how the code after the block knows which lookup failed.
      // Dropping one of these assignments would make a failure report the previous id instead.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDoPay;
      Button btnDoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnDoPay == null) {
        break missingId;
      }

      id = R.id.editTextThirdPartyInsuranceEstimateTotal;
      AppCompatEditText editTextThirdPartyInsuranceEstimateTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdPartyInsuranceEstimateTotal == null) {
        break missingId;
      }

      id = R.id.editTextThirdPartyInsuranceTotal;
      CustomEditText editTextThirdPartyInsuranceTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdPartyInsuranceTotal == null) {
        break missingId;
      }

      id = R.id.imageViewCoupon;
      AppCompatImageView imageViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoupon == null) {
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

      id = R.id.radioButtonThirdPartyInsuranceCancel;
      RadioButton radioButtonThirdPartyInsuranceCancel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThirdPartyInsuranceCancel == null) {
        break missingId;
      }

      id = R.id.radioButtonThirdPartyInsuranceConfirm;
      RadioButton radioButtonThirdPartyInsuranceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThirdPartyInsuranceConfirm == null) {
        break missingId;
      }

      id = R.id.radioGroupThirdPartyInsurance;
      RadioGroup radioGroupThirdPartyInsurance = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupThirdPartyInsurance == null) {
        break missingId;
      }

      id = R.id.rlFeeDetail;
      RelativeLayout rlFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlFeeDetail == null) {
        break missingId;
      }

      // Each step repeats one pattern: set id, look it up, break on null. A new view added to this
      // class needs all three parts, plus a matching constructor parameter and argument.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewCoupon;
      AppCompatTextView textViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoupon == null) {
        break missingId;
      }

      id = R.id.textViewCouponTitle;
      AppCompatTextView textViewCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTitle == null) {
        break missingId;
      }

      id = R.id.textViewFinalPayment;
      TextView textViewFinalPayment = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalPayment == null) {
        break missingId;
      }

      id = R.id.textViewFinalPaymentTitle;
      TextView textViewFinalPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalPaymentTitle == null) {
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

      id = R.id.textViewThirdPartyInsuranceEstimateTotalTitle;
      TextView textViewThirdPartyInsuranceEstimateTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceEstimateTotalTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceEstimateTotalUnitTitle;
      TextView textViewThirdPartyInsuranceEstimateTotalUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceEstimateTotalUnitTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceTitle;
      AppCompatTextView textViewThirdPartyInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceTotalTitle;
      TextView textViewThirdPartyInsuranceTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceTotalTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceTotalUnitTitle;
      TextView textViewThirdPartyInsuranceTotalUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceTotalUnitTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id here is toolbar_title, which does not follow the camel-case naming of the other
      // ids, so search for it under that spelling.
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

      // Containers follow the same rule as single widgets. A missing container fails the bind even
      // if views that sit inside it in the layout were already found.
      id = R.id.viewCoupon;
      ConstraintLayout viewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCoupon == null) {
        break missingId;
      }

      // Looked up as a plain View because only its existence is checked here; its own children are
      // resolved by CommonErrorPageBinding.bind on the next step.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs only after the null check, so it always receives a non-null view. Any exception
      // thrown inside it propagates out of this method rather than through the missingId path.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewFinalPayment;
      ConstraintLayout viewFinalPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewFinalPayment == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Handled like viewError: found as a plain View, null-checked, then wrapped by its own
      // binding class.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // As with viewError, only a non-null view reaches this call, and anything it throws passes
      // straight to the caller.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewPaymentMethod;
      ConstraintLayout viewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.viewThirdPartyInsurance;
      ConstraintLayout viewThirdPartyInsurance = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartyInsurance == null) {
        break missingId;
      }

      id = R.id.viewThirdPartyInsuranceCalculate;
      ConstraintLayout viewThirdPartyInsuranceCalculate = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartyInsuranceCalculate == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required id has been found and the block ends in the
      // return below.
      id = R.id.viewThirdPartyInsuranceRange;
      ConstraintLayout viewThirdPartyInsuranceRange = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartyInsuranceRange == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the layout's top element is a
      // ConstraintLayout, matching the rootView field's type.
      return new ActivitySecondPaymentBinding((ConstraintLayout) rootView, appBarLayout, btnDoPay,
          editTextThirdPartyInsuranceEstimateTotal, editTextThirdPartyInsuranceTotal,
          imageViewCoupon, llClearCustoms, llFeeArea, llStorage,
          radioButtonThirdPartyInsuranceCancel, radioButtonThirdPartyInsuranceConfirm,
          radioGroupThirdPartyInsurance, rlFeeDetail, rvList, scrollView, textViewCoupon,
          textViewCouponTitle, textViewFinalPayment, textViewFinalPaymentTitle,
          textViewPaymentMethod, textViewPaymentMethodDescription, textViewPaymentMethodTitle,
          textViewThirdPartyInsuranceEstimateTotalTitle,
          textViewThirdPartyInsuranceEstimateTotalUnitTitle, textViewThirdPartyInsuranceTitle,
          textViewThirdPartyInsuranceTotalTitle, textViewThirdPartyInsuranceTotalUnitTitle, toolbar,
          toolbarTitle, tvClearCustoms, tvExRate, tvFeeDetail, tvFinalPay, tvOrderNum, tvPackingFee,
          tvShowClearCustomsFee, tvShowItemFee, tvShowPackingFee, tvShowStorageFee, tvStorageFee,
          tvTotalWeight, viewCoupon, binding_viewError, viewFinalPayment, binding_viewLoading,
          viewPaymentMethod, viewThirdPartyInsurance, viewThirdPartyInsuranceCalculate,
          viewThirdPartyInsuranceRange);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:id/name, so the message names the view instead of printing a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // layout and this class must therefore list the same ids, or every bind of that layout fails
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
