/*
 * Ties the quotation-record row layout to typed fields: an image, a container and five text views,
 * reached without further id lookups. Both inflate methods end in bind, which can also be called
 * on a view tree that already exists. bind checks each required child before it builds the object,
 * so a returned binding never holds a null field. getRoot returns the LinearLayout root.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemSelectQuotationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAddressCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverMobile;

  @NonNull
  public final TextView tvReceiverName;

  private ItemSelectQuotationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelect, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAddressCount, @NonNull TextView tvPrice,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverMobile,
      @NonNull TextView tvReceiverName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.rlRoot = rlRoot;
    this.tvAddressCount = tvAddressCount;
    this.tvPrice = tvPrice;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverMobile = tvReceiverMobile;
    this.tvReceiverName = tvReceiverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectQuotationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectQuotationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: the parent only supplies layout params for the
    // root, and the view is added by hand below. That way root is always the inflated row, not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_select_quotation_record, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectQuotationRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in field order. If tvPrice and tvReceiverName were both absent, the block is
    // left at tvPrice, the views after it are never queried, and only tvPrice is named in the
    // error.
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvAddressCount;
      TextView tvAddressCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReceiverAddress;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tvReceiverMobile;
      TextView tvReceiverMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverMobile == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      return new ItemSelectQuotationRecordBinding((LinearLayout) rootView, imgSelect, rlRoot,
          tvAddressCount, tvPrice, tvReceiverAddress, tvReceiverMobile, tvReceiverName);
    }
    // Reached only through a break, so id holds the constant set just before the failed lookup;
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
