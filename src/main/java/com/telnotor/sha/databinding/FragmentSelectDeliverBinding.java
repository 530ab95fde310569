/*
 * Binds the views of the fragment_select_deliver layout to typed final fields, so callers reach
 * each widget without repeated lookups. An instance is made either by inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on a root that already exists.
 * bind looks up each required child id in a fixed order. It wraps the two included sub-layouts in
 * their own binding objects and passes everything to the private constructor, so an instance
 * exists only when every view was found. All fields are final and set once in the constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentSelectDeliverBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to RelativeLayout,
   * so a root of any other type fails there instead of being stored.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmDeliver;

  @NonNull
  public final Button btnQuotationApply;

  @NonNull
  public final AppCompatEditText editTextDeliverMemoOnPostal;

  @NonNull
  public final LinearLayout llDeliverList;

  @NonNull
  public final LinearLayout llDomesticDeliverList;

  @NonNull
  public final LinearLayout llDomesticTransport;

  @NonNull
  public final LinearLayout llServiceBlock;

  @NonNull
  public final RadioButton rbInsuranceNo;

  @NonNull
  public final RadioButton rbInsuranceYes;

  @NonNull
  public final RadioGroup rgSelect;

  @NonNull
  public final RelativeLayout rlDataArea;

  @NonNull
  public final RelativeLayout rlQuotation;

  @NonNull
  public final AppCompatTextView textViewDeliverMemoOnPostalCounter;

  @NonNull
  public final AppCompatTextView textViewDeliverMemoOnPostalTitle;

  @NonNull
  public final AppCompatTextView textViewShippingFeeChanges;

  @NonNull
  public final TextView tvClearCustomsFee;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final ConstraintLayout viewDeliverMemoOnPostal;

  /**
   * Holds a binding object, not a raw view: it is built by CommonLoadingBinding.bind from the view
   * found under R.id.viewLoading, so callers reach that included layout's children through it.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewShippingFeeChanges;

  /**
   * Like viewLoading, this is the binding produced by CommonWaitBinding.bind from the view found
   * under R.id.viewWait.
   */
  @NonNull
  public final CommonWaitBinding viewWait;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameters follow the same order as the fields and are stored unchanged.
   */
  private FragmentSelectDeliverBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmDeliver, @NonNull Button btnQuotationApply,
      @NonNull AppCompatEditText editTextDeliverMemoOnPostal, @NonNull LinearLayout llDeliverList,
      @NonNull LinearLayout llDomesticDeliverList, @NonNull LinearLayout llDomesticTransport,
      @NonNull LinearLayout llServiceBlock, @NonNull RadioButton rbInsuranceNo,
      @NonNull RadioButton rbInsuranceYes, @NonNull RadioGroup rgSelect,
      @NonNull RelativeLayout rlDataArea, @NonNull RelativeLayout rlQuotation,
      @NonNull AppCompatTextView textViewDeliverMemoOnPostalCounter,
      @NonNull AppCompatTextView textViewDeliverMemoOnPostalTitle,
      @NonNull AppCompatTextView textViewShippingFeeChanges, @NonNull TextView tvClearCustomsFee,
      @NonNull TextView tvSelectDate, @NonNull ConstraintLayout viewDeliverMemoOnPostal,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewShippingFeeChanges,
      @NonNull CommonWaitBinding viewWait) {
    this.rootView = rootView;
    this.btnConfirmDeliver = btnConfirmDeliver;
    this.btnQuotationApply = btnQuotationApply;
    this.editTextDeliverMemoOnPostal = editTextDeliverMemoOnPostal;
    this.llDeliverList = llDeliverList;
    this.llDomesticDeliverList = llDomesticDeliverList;
    this.llDomesticTransport = llDomesticTransport;
    this.llServiceBlock = llServiceBlock;
    this.rbInsuranceNo = rbInsuranceNo;
    this.rbInsuranceYes = rbInsuranceYes;
    this.rgSelect = rgSelect;
    this.rlDataArea = rlDataArea;
    this.rlQuotation = rlQuotation;
    this.textViewDeliverMemoOnPostalCounter = textViewDeliverMemoOnPostalCounter;
    this.textViewDeliverMemoOnPostalTitle = textViewDeliverMemoOnPostalTitle;
    this.textViewShippingFeeChanges = textViewShippingFeeChanges;
    this.tvClearCustomsFee = tvClearCustomsFee;
    this.tvSelectDate = tvSelectDate;
    this.viewDeliverMemoOnPostal = viewDeliverMemoOnPostal;
    this.viewLoading = viewLoading;
    this.viewShippingFeeChanges = viewShippingFeeChanges;
    this.viewWait = viewWait;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the root element are not resolved
   * against any container until the caller adds the root somewhere.
   */
  @NonNull
  public static FragmentSelectDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate and adds the root itself, so inflate returns the layout
   * root rather than the parent. When a parent is given, it still supplies layout params.
   * attachToParent set to true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentSelectDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_deliver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btnConfirmDeliver is found but btnQuotationApply is not, id still holds
   * R.id.btnQuotationApply when the block is left. The thrown message then names that id, and the
   * remaining ids are never looked up.
   */
  @NonNull
  public static FragmentSelectDeliverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findChildViewById searches below rootView, not rootView itself. Each null result jumps past
    // the return statement, with id still set to the value being looked up.
    missingId: {
      id = R.id.btnConfirmDeliver;
      Button btnConfirmDeliver = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDeliver == null) {
        break missingId;
      }

      id = R.id.btnQuotationApply;
      Button btnQuotationApply = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotationApply == null) {
        break missingId;
      }

      id = R.id.editTextDeliverMemoOnPostal;
      AppCompatEditText editTextDeliverMemoOnPostal = ViewBindings.findChildViewById(rootView, id);
      if (editTextDeliverMemoOnPostal == null) {
        break missingId;
      }

      id = R.id.llDeliverList;
      LinearLayout llDeliverList = ViewBindings.findChildViewById(rootView, id);
      if (llDeliverList == null) {
        break missingId;
      }

      id = R.id.llDomesticDeliverList;
      LinearLayout llDomesticDeliverList = ViewBindings.findChildViewById(rootView, id);
      if (llDomesticDeliverList == null) {
        break missingId;
      }

      id = R.id.llDomesticTransport;
      LinearLayout llDomesticTransport = ViewBindings.findChildViewById(rootView, id);
      if (llDomesticTransport == null) {
        break missingId;
      }

      id = R.id.llServiceBlock;
      LinearLayout llServiceBlock = ViewBindings.findChildViewById(rootView, id);
      if (llServiceBlock == null) {
        break missingId;
      }

      id = R.id.rbInsuranceNo;
      RadioButton rbInsuranceNo = ViewBindings.findChildViewById(rootView, id);
      if (rbInsuranceNo == null) {
        break missingId;
      }

      id = R.id.rbInsuranceYes;
      RadioButton rbInsuranceYes = ViewBindings.findChildViewById(rootView, id);
      if (rbInsuranceYes == null) {
        break missingId;
      }

      id = R.id.rgSelect;
      RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgSelect == null) {
        break missingId;
      }

      id = R.id.rlDataArea;
      RelativeLayout rlDataArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDataArea == null) {
        break missingId;
      }

      id = R.id.rlQuotation;
      RelativeLayout rlQuotation = ViewBindings.findChildViewById(rootView, id);
      if (rlQuotation == null) {
        break missingId;
      }

      id = R.id.textViewDeliverMemoOnPostalCounter;
      AppCompatTextView textViewDeliverMemoOnPostalCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliverMemoOnPostalCounter == null) {
        break missingId;
      }

      id = R.id.textViewDeliverMemoOnPostalTitle;
      AppCompatTextView textViewDeliverMemoOnPostalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliverMemoOnPostalTitle == null) {
        break missingId;
      }

      id = R.id.textViewShippingFeeChanges;
      AppCompatTextView textViewShippingFeeChanges = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingFeeChanges == null) {
        break missingId;
      }

      id = R.id.tvClearCustomsFee;
      TextView tvClearCustomsFee = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCustomsFee == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.viewDeliverMemoOnPostal;
      ConstraintLayout viewDeliverMemoOnPostal = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliverMemoOnPostal == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The included layout is bound before the next lookup, so any exception from
      // CommonLoadingBinding.bind is raised before viewShippingFeeChanges and viewWait are
      // checked.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewShippingFeeChanges;
      ConstraintLayout viewShippingFeeChanges = ViewBindings.findChildViewById(rootView, id);
      if (viewShippingFeeChanges == null) {
        break missingId;
      }

      id = R.id.viewWait;
      View viewWait = ViewBindings.findChildViewById(rootView, id);
      if (viewWait == null) {
        break missingId;
      }
      // The included view is passed to CommonWaitBinding.bind only after its null check, so the
      // nested bind never receives null.
      CommonWaitBinding binding_viewWait = CommonWaitBinding.bind(viewWait);

      // The cast succeeds only when the layout root is a RelativeLayout. Any other root type
      // throws ClassCastException here, after every lookup has already passed.
      return new FragmentSelectDeliverBinding((RelativeLayout) rootView, btnConfirmDeliver,
          btnQuotationApply, editTextDeliverMemoOnPostal, llDeliverList, llDomesticDeliverList,
          llDomesticTransport, llServiceBlock, rbInsuranceNo, rbInsuranceYes, rgSelect, rlDataArea,
          rlQuotation, textViewDeliverMemoOnPostalCounter, textViewDeliverMemoOnPostalTitle,
          textViewShippingFeeChanges, tvClearCustomsFee, tvSelectDate, viewDeliverMemoOnPostal,
          binding_viewLoading, viewShippingFeeChanges, binding_viewWait);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
