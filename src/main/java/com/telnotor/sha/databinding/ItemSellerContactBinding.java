/*
 * Binds the seller-contact row: a cancel button, an inner item container, a drawee image view and
 * five text views for name, platform, status, date and price. Callers either inflate it or bind an
 * existing tree. bind resolves all eight children in field order before constructing, so every
 * public field is non-null on a returned binding, and a missing child ends in an exception naming
 * its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemSellerContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPayDelay;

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
   * Private so that only bind creates instances, which keeps the non-null guarantee on every
   * field.
   */
  private ItemSellerContactBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelPayDelay, @NonNull LinearLayout llItemRoot,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvItemName,
      @NonNull TextView tvPlatform, @NonNull TextView tvStatus, @NonNull TextView tvWonDate,
      @NonNull TextView tvWonPrice) {
    this.rootView = rootView;
    this.btnCancelPayDelay = btnCancelPayDelay;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvStatus = tvStatus;
    this.tvWonDate = tvWonDate;
    this.tvWonPrice = tvWonPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellerContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build root layout params from, and the row stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here; when attachToParent is true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_seller_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnCancelPayDelay;
      // The generic result is cast by this assignment, so a view with this id but of another class
      // fails with a ClassCastException rather than returning null.
      Button btnCancelPayDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayDelay == null) {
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

      // Reached only when all eight lookups succeeded; the root cast is the last check that can
      // fail.
      return new ItemSellerContactBinding((LinearLayout) rootView, btnCancelPayDelay, llItemRoot,
          sdvItemPic, tvItemName, tvPlatform, tvStatus, tvWonDate, tvWonPrice);
    }
    // id still holds the constant of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
