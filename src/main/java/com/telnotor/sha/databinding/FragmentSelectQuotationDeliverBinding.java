/*
 * Binds the views of the fragment_select_quotation_deliver layout to typed final fields, following
 * the same pattern as FragmentSelectDeliverBinding with fewer widgets. inflate inflates the layout
 * and calls bind. bind finds each required child in a fixed order and wraps the included loading
 * and wait layouts in their own bindings before building the instance through the private
 * constructor. A missing view ends in a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentSelectQuotationDeliverBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to RelativeLayout,
   * so a root of another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmDeliver;

  @NonNull
  public final LinearLayout llDeliverList;

  @NonNull
  public final LinearLayout llInsurance;

  @NonNull
  public final RadioButton rbInsuranceNo;

  @NonNull
  public final RadioButton rbInsuranceYes;

  @NonNull
  public final RadioGroup rgSelect;

  @NonNull
  public final RelativeLayout rlDataArea;

  @NonNull
  public final TextView tvDeliverName;

  @NonNull
  public final TextView tvSelectDate;

  /**
   * Binding built by CommonLoadingBinding.bind from the view under R.id.viewLoading, not the raw
   * view. viewWait below works the same way with CommonWaitBinding.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonWaitBinding viewWait;

  /**
   * Private, so every instance comes from bind after all its arguments were null-checked; values
   * are stored unchanged.
   */
  private FragmentSelectQuotationDeliverBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmDeliver, @NonNull LinearLayout llDeliverList,
      @NonNull LinearLayout llInsurance, @NonNull RadioButton rbInsuranceNo,
      @NonNull RadioButton rbInsuranceYes, @NonNull RadioGroup rgSelect,
      @NonNull RelativeLayout rlDataArea, @NonNull TextView tvDeliverName,
      @NonNull TextView tvSelectDate, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonWaitBinding viewWait) {
    this.rootView = rootView;
    this.btnConfirmDeliver = btnConfirmDeliver;
    this.llDeliverList = llDeliverList;
    this.llInsurance = llInsurance;
    this.rbInsuranceNo = rbInsuranceNo;
    this.rbInsuranceYes = rbInsuranceYes;
    this.rgSelect = rgSelect;
    this.rlDataArea = rlDataArea;
    this.tvDeliverName = tvDeliverName;
    this.tvSelectDate = tvSelectDate;
    this.viewLoading = viewLoading;
    this.viewWait = viewWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's declared layout params are not resolved against any
   * container until the caller attaches it.
   */
  @NonNull
  public static FragmentSelectQuotationDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root manually, so the returned binding
   * wraps the layout root, not the parent. Passing attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentSelectQuotationDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_quotation_deliver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with btnConfirmDeliver and llDeliverList present but llInsurance absent, the block is
   * left with id equal to R.id.llInsurance. rbInsuranceNo and the later ids are then never looked
   * up.
   */
  @NonNull
  public static FragmentSelectQuotationDeliverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirmDeliver;
      Button btnConfirmDeliver = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDeliver == null) {
        break missingId;
      }

      id = R.id.llDeliverList;
      LinearLayout llDeliverList = ViewBindings.findChildViewById(rootView, id);
      if (llDeliverList == null) {
        break missingId;
      }

      id = R.id.llInsurance;
      LinearLayout llInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llInsurance == null) {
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

      id = R.id.tvDeliverName;
      TextView tvDeliverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverName == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Bound immediately after its null check, so any exception from the nested bind surfaces
      // before viewWait is looked up.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewWait;
      View viewWait = ViewBindings.findChildViewById(rootView, id);
      if (viewWait == null) {
        break missingId;
      }
      CommonWaitBinding binding_viewWait = CommonWaitBinding.bind(viewWait);

      // All lookups have passed here. The cast still throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new FragmentSelectQuotationDeliverBinding((RelativeLayout) rootView, btnConfirmDeliver,
          llDeliverList, llInsurance, rbInsuranceNo, rbInsuranceYes, rgSelect, rlDataArea,
          tvDeliverName, tvSelectDate, binding_viewLoading, binding_viewWait);
    }
    // Reached only via a break. getResourceName converts the numeric id into its
    // package:type/entry name, so the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
