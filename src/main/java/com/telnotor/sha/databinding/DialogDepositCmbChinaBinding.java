/*
 * Binds the dialog_deposit_cmb_china layout, whose ConstraintLayout root holds two buttons, four
 * image views, a SimpleDraweeView for the QR code, nine text views and six nested ConstraintLayout
 * containers. inflate creates the view tree and hands the root to bind. bind runs 22 lookups in
 * the same order as the constructor's parameters. It stops at the first absent view and throws a
 * NullPointerException that names its ID. Only when every lookup succeeds does it cast the root
 * and build the instance, so a returned binding always has all fields non-null.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class DialogDepositCmbChinaBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. It is the object a caller shows or adds to a parent, and
   * none of the public fields refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonSaveQrCode;

  @NonNull
  public final AppCompatImageView imageViewAlipay;

  @NonNull
  public final AppCompatImageView imageViewStep2ByAlipay;

  @NonNull
  public final AppCompatImageView imageViewStep2ByWechat;

  @NonNull
  public final AppCompatImageView imageViewWechat;

  /**
   * This field is a SimpleDraweeView from the Fresco library, not a plain image view. The QR code
   * image goes through Fresco's own image API rather than the AppCompatImageView fields.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeViewQrCode;

  @NonNull
  public final AppCompatTextView textViewLogin;

  @NonNull
  public final AppCompatTextView textViewOr;

  @NonNull
  public final AppCompatTextView textViewQrCode;

  @NonNull
  public final AppCompatTextView textViewReserveAmount;

  @NonNull
  public final AppCompatTextView textViewReserveOrderNumber;

  @NonNull
  public final AppCompatTextView textViewScanQrCode;

  @NonNull
  public final AppCompatTextView textViewStep1Title;

  @NonNull
  public final AppCompatTextView textViewStep2Title;

  @NonNull
  public final AppCompatTextView textViewStep3Title;

  /**
   * These six fields are nested ConstraintLayout containers found by ID below the root. They are
   * separate from rootView, even though they share its type.
   */
  @NonNull
  public final ConstraintLayout viewIcon;

  @NonNull
  public final ConstraintLayout viewReserveInformation;

  @NonNull
  public final ConstraintLayout viewStep;

  @NonNull
  public final ConstraintLayout viewStep1;

  @NonNull
  public final ConstraintLayout viewStep2;

  @NonNull
  public final ConstraintLayout viewStep3;

  /**
   * Only bind calls this private constructor, and only after every one of the 22 lookups has
   * returned non-null. The parameter order matches the order of the field declarations.
   */
  private DialogDepositCmbChinaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull Button buttonSaveQrCode,
      @NonNull AppCompatImageView imageViewAlipay,
      @NonNull AppCompatImageView imageViewStep2ByAlipay,
      @NonNull AppCompatImageView imageViewStep2ByWechat,
      @NonNull AppCompatImageView imageViewWechat,
      @NonNull SimpleDraweeView simpleDraweeViewQrCode, @NonNull AppCompatTextView textViewLogin,
      @NonNull AppCompatTextView textViewOr, @NonNull AppCompatTextView textViewQrCode,
      @NonNull AppCompatTextView textViewReserveAmount,
      @NonNull AppCompatTextView textViewReserveOrderNumber,
      @NonNull AppCompatTextView textViewScanQrCode, @NonNull AppCompatTextView textViewStep1Title,
      @NonNull AppCompatTextView textViewStep2Title, @NonNull AppCompatTextView textViewStep3Title,
      @NonNull ConstraintLayout viewIcon, @NonNull ConstraintLayout viewReserveInformation,
      @NonNull ConstraintLayout viewStep, @NonNull ConstraintLayout viewStep1,
      @NonNull ConstraintLayout viewStep2, @NonNull ConstraintLayout viewStep3) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonSaveQrCode = buttonSaveQrCode;
    this.imageViewAlipay = imageViewAlipay;
    this.imageViewStep2ByAlipay = imageViewStep2ByAlipay;
    this.imageViewStep2ByWechat = imageViewStep2ByWechat;
    this.imageViewWechat = imageViewWechat;
    this.simpleDraweeViewQrCode = simpleDraweeViewQrCode;
    this.textViewLogin = textViewLogin;
    this.textViewOr = textViewOr;
    this.textViewQrCode = textViewQrCode;
    this.textViewReserveAmount = textViewReserveAmount;
    this.textViewReserveOrderNumber = textViewReserveOrderNumber;
    this.textViewScanQrCode = textViewScanQrCode;
    this.textViewStep1Title = textViewStep1Title;
    this.textViewStep2Title = textViewStep2Title;
    this.textViewStep3Title = textViewStep3Title;
    this.viewIcon = viewIcon;
    this.viewReserveInformation = viewReserveInformation;
    this.viewStep = viewStep;
    this.viewStep1 = viewStep1;
    this.viewStep2 = viewStep2;
    this.viewStep3 = viewStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositCmbChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositCmbChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attach stays false so the call returns the
    // inflated root rather than the parent. bind needs that root to find the children.
    View root = inflater.inflate(R.layout.dialog_deposit_cmb_china, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositCmbChinaBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first stores its ID in id and then breaks out of this block on null. That
    // lets one error path after the block report exactly which ID was absent.
    missingId: {
      // The order of the checks fixes which ID is reported when several are missing. For example,
      // a layout lacking both buttonSaveQrCode and viewStep3 reports buttonSaveQrCode.
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonSaveQrCode;
      Button buttonSaveQrCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveQrCode == null) {
        break missingId;
      }

      id = R.id.imageViewAlipay;
      AppCompatImageView imageViewAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlipay == null) {
        break missingId;
      }

      id = R.id.imageViewStep2ByAlipay;
      AppCompatImageView imageViewStep2ByAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStep2ByAlipay == null) {
        break missingId;
      }

      id = R.id.imageViewStep2ByWechat;
      AppCompatImageView imageViewStep2ByWechat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStep2ByWechat == null) {
        break missingId;
      }

      id = R.id.imageViewWechat;
      AppCompatImageView imageViewWechat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWechat == null) {
        break missingId;
      }

      id = R.id.simpleDraweeViewQrCode;
      // The generic lookup returns the type of the variable, so an ID that exists on a different
      // kind of view throws ClassCastException here, not the missing-ID exception.
      SimpleDraweeView simpleDraweeViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeViewQrCode == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      AppCompatTextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      AppCompatTextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.textViewQrCode;
      AppCompatTextView textViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrCode == null) {
        break missingId;
      }

      id = R.id.textViewReserveAmount;
      AppCompatTextView textViewReserveAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReserveAmount == null) {
        break missingId;
      }

      id = R.id.textViewReserveOrderNumber;
      AppCompatTextView textViewReserveOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewReserveOrderNumber == null) {
        break missingId;
      }

      id = R.id.textViewScanQrCode;
      AppCompatTextView textViewScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanQrCode == null) {
        break missingId;
      }

      id = R.id.textViewStep1Title;
      AppCompatTextView textViewStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewStep1Title == null) {
        break missingId;
      }

      id = R.id.textViewStep2Title;
      AppCompatTextView textViewStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewStep2Title == null) {
        break missingId;
      }

      id = R.id.textViewStep3Title;
      AppCompatTextView textViewStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewStep3Title == null) {
        break missingId;
      }

      // viewIcon and the five step and information containers below are looked up only after all
      // text views. A fault in a container is reported only when every earlier view was found.
      id = R.id.viewIcon;
      ConstraintLayout viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.viewReserveInformation;
      ConstraintLayout viewReserveInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewReserveInformation == null) {
        break missingId;
      }

      id = R.id.viewStep;
      ConstraintLayout viewStep = ViewBindings.findChildViewById(rootView, id);
      if (viewStep == null) {
        break missingId;
      }

      id = R.id.viewStep1;
      ConstraintLayout viewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep1 == null) {
        break missingId;
      }

      id = R.id.viewStep2;
      ConstraintLayout viewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep2 == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, no break is possible and control always reaches
      // the return statement.
      id = R.id.viewStep3;
      ConstraintLayout viewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point. A root of another type throws
      // ClassCastException here, after all children have been found.
      return new DialogDepositCmbChinaBinding((ConstraintLayout) rootView, buttonConfirm,
          buttonSaveQrCode, imageViewAlipay, imageViewStep2ByAlipay, imageViewStep2ByWechat,
          imageViewWechat, simpleDraweeViewQrCode, textViewLogin, textViewOr, textViewQrCode,
          textViewReserveAmount, textViewReserveOrderNumber, textViewScanQrCode, textViewStep1Title,
          textViewStep2Title, textViewStep3Title, viewIcon, viewReserveInformation, viewStep,
          viewStep1, viewStep2, viewStep3);
    }
    // getResourceName turns the leftover numeric id into a readable resource name for the
    // exception message. For example, a missing textViewOr is reported under its own name rather
    // than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
