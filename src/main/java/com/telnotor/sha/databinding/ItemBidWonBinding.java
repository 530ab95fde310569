/*
 * Inflates the item_bid_won layout and binds twelve of its descendants, three Buttons, a nested
 * LinearLayout, a SimpleDraweeView, five TextViews and two ConstraintLayouts, under a LinearLayout
 * root. Both inflate overloads pass the inflated view to bind, which looks up the twelve IDs in a
 * fixed order, leaving the labelled block on the first null and throwing with that ID's name. Only
 * when all twelve are found is the private constructor called, so every public field of a returned
 * binding is non-null and stays fixed for its lifetime.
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

public final class ItemBidWonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelPayment;

  @NonNull
  public final Button buttonContinuePayment;

  @NonNull
  public final Button buttonCreateOrder;

  /**
   * A LinearLayout found below the root, so a distinct object from rootView.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWonDate;

  @NonNull
  public final TextView tvWonPrice;

  /**
   * A ConstraintLayout found by ID among the root's descendants; it must be of that class or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * Also a ConstraintLayout found below the root, separate from viewAction because it is looked up
   * by its own ID.
   */
  @NonNull
  public final ConstraintLayout viewPaymentAction;

  /**
   * Private; bind is the only caller and passes only values it has checked for null.
   */
  private ItemBidWonBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancelPayment,
      @NonNull Button buttonContinuePayment, @NonNull Button buttonCreateOrder,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvItemName, @NonNull TextView tvPlatform, @NonNull TextView tvStatus,
      @NonNull TextView tvWonDate, @NonNull TextView tvWonPrice,
      @NonNull ConstraintLayout viewAction, @NonNull ConstraintLayout viewPaymentAction) {
    this.rootView = rootView;
    this.buttonCancelPayment = buttonCancelPayment;
    this.buttonContinuePayment = buttonContinuePayment;
    this.buttonCreateOrder = buttonCreateOrder;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvStatus = tvStatus;
    this.tvWonDate = tvWonDate;
    this.tvWonPrice = tvWonPrice;
    this.viewAction = viewAction;
    this.viewPaymentAction = viewPaymentAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidWonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the view where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row's own root is returned; addView attaches it afterwards
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bid_won, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidWonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // The three buttons are checked first; if buttonCancelPayment and tvStatus are both absent,
      // only buttonCancelPayment is reported because the block is left at the first miss.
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

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWonDate;
      TextView tvWonDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWonDate == null) {
        break missingId;
      }

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      // The last lookup; a miss here means the eleven before it all succeeded.
      id = R.id.viewPaymentAction;
      ConstraintLayout viewPaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentAction == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, and a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemBidWonBinding((LinearLayout) rootView, buttonCancelPayment, buttonContinuePayment, buttonCreateOrder, llItemRoot, sdvItemPic, tvItemName, tvPlatform, tvStatus, tvWonDate, tvWonPrice, viewAction, viewPaymentAction);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
