/*
 * Binds the seller-delivered row: an item container, a drawee image and five text views for name,
 * platform, status, date and price, with no button. Construction goes through inflate or bind, and
 * bind builds the object only after each of the seven children is found under the LinearLayout
 * root.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemSellerDeliveredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Only bind calls this, after checking every argument, so the non-null fields hold.
   */
  private ItemSellerDeliveredBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvItemName, @NonNull TextView tvPlatform, @NonNull TextView tvStatus,
      @NonNull TextView tvWonDate, @NonNull TextView tvWonPrice) {
    this.rootView = rootView;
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
  public static ItemSellerDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params for the root. Attaching is done by addView
    // below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_seller_delivered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerDeliveredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Checks run from llItemRoot first to tvWonPrice last. A tree lacking only tvWonPrice still
    // runs six successful lookups before the error names tvWonPrice.
    missingId: {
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

      // A root that is not a LinearLayout fails here with a ClassCastException, not the
      // missing-view error.
      return new ItemSellerDeliveredBinding((LinearLayout) rootView, llItemRoot, sdvItemPic,
          tvItemName, tvPlatform, tvStatus, tvWonDate, tvWonPrice);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
