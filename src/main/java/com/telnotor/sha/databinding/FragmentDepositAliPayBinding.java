/*
 * Binds the views of the fragment_deposit_ali_pay layout into one object of typed, non-null
 * references. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * every required id in a fixed order and wraps the viewError and viewLoading sub-views in their
 * own binding types. It calls the private constructor only once every lookup has succeeded. If any
 * view is absent, binding stops at the first missing id and throws a NullPointerException naming
 * it, so a caller gets either a complete binding or none.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * Holds one reference per looked-up view. Every field is final and is set only in the private
 * constructor, so each reference stays fixed for the life of the binding.
 */
public final class FragmentDepositAliPayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAliPayCommit;

  @NonNull
  public final EditText etAliPayAcc;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassportNum;

  @NonNull
  public final EditText etTWNum;

  @NonNull
  public final ImageView ivLaunchAliPay;

  @NonNull
  public final LinearLayout llHasRecord;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDownLoad;

  @NonNull
  public final TextView tvErrAliPayAcc;

  @NonNull
  public final TextView tvErrAmount;

  @NonNull
  public final TextView tvErrDate;

  @NonNull
  public final TextView tvErrIdNum;

  @NonNull
  public final TextView tvErrName;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvPassportNum;

  @NonNull
  public final TextView tvProcedure;

  @NonNull
  public final TextView tvStep01Desc;

  @NonNull
  public final TextView tvTWNum;

  /**
   * Holds a binding built over the included view rather than the raw view; bind creates it from
   * the view it finds under the viewError id.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Like viewError, this is a nested binding that bind creates from the view found under the
   * viewLoading id.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Private so that bind is the only way to build an instance, and bind passes only views it has
   * already found. Many parameters share a type (twelve are TextView), so swapping two arguments
   * at the call in bind would still compile but would bind the wrong view.
   */
  private FragmentDepositAliPayBinding(@NonNull FrameLayout rootView, @NonNull Button btnAliPayCommit,
      @NonNull EditText etAliPayAcc, @NonNull EditText etAmount, @NonNull EditText etIdNum,
      @NonNull EditText etName, @NonNull EditText etPassportNum, @NonNull EditText etTWNum,
      @NonNull ImageView ivLaunchAliPay, @NonNull LinearLayout llHasRecord,
      @NonNull ScrollView scrollView, @NonNull TextView tvDate, @NonNull TextView tvDownLoad,
      @NonNull TextView tvErrAliPayAcc, @NonNull TextView tvErrAmount, @NonNull TextView tvErrDate,
      @NonNull TextView tvErrIdNum, @NonNull TextView tvErrName, @NonNull TextView tvIdNum,
      @NonNull TextView tvPassportNum, @NonNull TextView tvProcedure, @NonNull TextView tvStep01Desc,
      @NonNull TextView tvTWNum, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.btnAliPayCommit = btnAliPayCommit;
    this.etAliPayAcc = etAliPayAcc;
    this.etAmount = etAmount;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.etPassportNum = etPassportNum;
    this.etTWNum = etTWNum;
    this.ivLaunchAliPay = ivLaunchAliPay;
    this.llHasRecord = llHasRecord;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
    this.tvDownLoad = tvDownLoad;
    this.tvErrAliPayAcc = tvErrAliPayAcc;
    this.tvErrAmount = tvErrAmount;
    this.tvErrDate = tvErrDate;
    this.tvErrIdNum = tvErrIdNum;
    this.tvErrName = tvErrName;
    this.tvIdNum = tvIdNum;
    this.tvPassportNum = tvPassportNum;
    this.tvProcedure = tvProcedure;
    this.tvStep01Desc = tvStep01Desc;
    this.tvTWNum = tvTWNum;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no container from which to create the
   * root's layout params; the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static FragmentDepositAliPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositAliPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets layout params suited to it; attach is always
    // false at this point, and the one optional attach happens through addView below.
    View root = inflater.inflate(R.layout.fragment_deposit_ali_pay, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, id is set to the view being sought. When a lookup returns null and breaks
   * out of the labelled block, id therefore still holds that missing view's id for the message
   * after the block. Lookups run in the order written, so if two views are missing, only the
   * earlier one is reported.
   */
  @NonNull
  public static FragmentDepositAliPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAliPayCommit;
      Button btnAliPayCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnAliPayCommit == null) {
        break missingId;
      }

      id = R.id.etAliPayAcc;
      EditText etAliPayAcc = ViewBindings.findChildViewById(rootView, id);
      if (etAliPayAcc == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etIdNum;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassportNum;
      EditText etPassportNum = ViewBindings.findChildViewById(rootView, id);
      if (etPassportNum == null) {
        break missingId;
      }

      id = R.id.etTWNum;
      EditText etTWNum = ViewBindings.findChildViewById(rootView, id);
      if (etTWNum == null) {
        break missingId;
      }

      id = R.id.ivLaunchAliPay;
      ImageView ivLaunchAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunchAliPay == null) {
        break missingId;
      }

      id = R.id.llHasRecord;
      LinearLayout llHasRecord = ViewBindings.findChildViewById(rootView, id);
      if (llHasRecord == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDownLoad;
      TextView tvDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLoad == null) {
        break missingId;
      }

      id = R.id.tvErrAliPayAcc;
      TextView tvErrAliPayAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrAliPayAcc == null) {
        break missingId;
      }

      id = R.id.tvErrAmount;
      TextView tvErrAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrAmount == null) {
        break missingId;
      }

      id = R.id.tvErrDate;
      TextView tvErrDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrDate == null) {
        break missingId;
      }

      id = R.id.tvErrIdNum;
      TextView tvErrIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvErrIdNum == null) {
        break missingId;
      }

      id = R.id.tvErrName;
      TextView tvErrName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrName == null) {
        break missingId;
      }

      id = R.id.tvIdNum;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tvPassportNum;
      TextView tvPassportNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPassportNum == null) {
        break missingId;
      }

      id = R.id.tvProcedure;
      TextView tvProcedure = ViewBindings.findChildViewById(rootView, id);
      if (tvProcedure == null) {
        break missingId;
      }

      id = R.id.tvStep01Desc;
      TextView tvStep01Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep01Desc == null) {
        break missingId;
      }

      id = R.id.tvTWNum;
      TextView tvTWNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTWNum == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The view is found as a plain View and then handed to CommonErrorPageBinding.bind. Anything
      // that call throws propagates out of this method unchanged, and no lookups after it run.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // This is reached only when every lookup returned non-null. The cast requires the inflated
      // root to be a FrameLayout; any other root type throws ClassCastException here, after all
      // the lookups have succeeded.
      return new FragmentDepositAliPayBinding((FrameLayout) rootView, btnAliPayCommit, etAliPayAcc,
          etAmount, etIdNum, etName, etPassportNum, etTWNum, ivLaunchAliPay, llHasRecord,
          scrollView, tvDate, tvDownLoad, tvErrAliPayAcc, tvErrAmount, tvErrDate, tvErrIdNum,
          tvErrName, tvIdNum, tvPassportNum, tvProcedure, tvStep01Desc, tvTWNum, binding_viewError,
          binding_viewLoading);
    }
    // getResourceName gives the full package:type/name form. If etAmount is absent, for example,
    // the message reads "Missing required view with ID: com.telnotor.sha:id/etAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
