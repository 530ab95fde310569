/*
 * Gives typed access to the views of one inflated item_dm_second_payment layout: three buttons, a
 * picture view, seven text views, several containers and a nested storage-fee-tag binding, all
 * under a LinearLayout root. Both inflate overloads end in bind, which finds each required child
 * in a fixed order, checks it against null and only then calls the private constructor. If any
 * child is absent, bind throws instead of returning a partly filled object. Every field is final
 * and set once, and getRoot returns the outer view a parent container shows.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemDmSecondPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelPayment;

  @NonNull
  public final Button buttonContinuePayment;

  @NonNull
  public final Button buttonDoSecPayment;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInformNum;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvShipType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final ConstraintLayout viewPaymentAction;

  @NonNull
  public final ConstraintLayout viewStatus;

  /**
   * Holds the binding of an included layout rather than a View, so that layout's views are reached
   * through this object's own fields.
   */
  @NonNull
  public final ViewStorageFeeTagBinding viewStorageFeeTag;

  private ItemDmSecondPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelPayment, @NonNull Button buttonContinuePayment,
      @NonNull Button buttonDoSecPayment, @NonNull LinearLayout llItemRoot,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvInformNum, @NonNull TextView tvItemName, @NonNull TextView tvPlatform,
      @NonNull TextView tvShipType, @NonNull TextView tvStatus,
      @NonNull ConstraintLayout viewAction, @NonNull ConstraintLayout viewPaymentAction,
      @NonNull ConstraintLayout viewStatus, @NonNull ViewStorageFeeTagBinding viewStorageFeeTag) {
    // Stores each argument unchanged. The only caller is bind, which has already rejected every
    // null.
    this.rootView = rootView;
    this.buttonCancelPayment = buttonCancelPayment;
    this.buttonContinuePayment = buttonContinuePayment;
    this.buttonDoSecPayment = buttonDoSecPayment;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvInformNum = tvInformNum;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvShipType = tvShipType;
    this.tvStatus = tvStatus;
    this.viewAction = viewAction;
    this.viewPaymentAction = viewPaymentAction;
    this.viewStatus = viewStatus;
    this.viewStorageFeeTag = viewStorageFeeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmSecondPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmSecondPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below. The parent still
    // lets the inflater build layout params for the root. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_dm_second_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the same root that was added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDmSecondPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in declaration order. If both tvDate and tvStatus are missing, the exception
    // names tvDate, because it is checked first.
    missingId: {
      id = R.id.buttonCancelPayment;
      // Each lookup sets id before searching, so after a break id still holds the id of the view
      // that failed.
      Button buttonCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelPayment == null) {
        break missingId;
      }

      id = R.id.buttonContinuePayment;
      Button buttonContinuePayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuePayment == null) {
        break missingId;
      }

      id = R.id.buttonDoSecPayment;
      Button buttonDoSecPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoSecPayment == null) {
        break missingId;
      }

      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInformNum;
      TextView tvInformNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInformNum == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvShipType;
      TextView tvShipType = ViewBindings.findChildViewById(rootView, id);
      if (tvShipType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewPaymentAction;
      ConstraintLayout viewPaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentAction == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      ConstraintLayout viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.viewStorageFeeTag;
      // This view is kept as a plain View because it is wrapped by its own binding on the next
      // step, not stored directly.
      View viewStorageFeeTag = ViewBindings.findChildViewById(rootView, id);
      if (viewStorageFeeTag == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so it never receives a
      // missing view from this method.
      ViewStorageFeeTagBinding binding_viewStorageFeeTag = ViewStorageFeeTagBinding.bind(viewStorageFeeTag);

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ItemDmSecondPaymentBinding((LinearLayout) rootView, buttonCancelPayment,
          buttonContinuePayment, buttonDoSecPayment, llItemRoot, sdvItemPic, tvCount, tvDate,
          tvInformNum, tvItemName, tvPlatform, tvShipType, tvStatus, viewAction,
          viewPaymentAction, viewStatus, binding_viewStorageFeeTag);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure as a NullPointerException rather than returning null, so callers never get a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
