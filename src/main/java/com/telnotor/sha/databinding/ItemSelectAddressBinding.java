/*
 * Binds the item_select_address layout: a LinearLayout root containing an ImageView, a
 * RelativeLayout and five TextViews. inflate creates the tree and calls bind, which looks each
 * child up by id in name order. It builds the holder only if all seven are present; otherwise it
 * throws with the first missing id's resource name.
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

public final class ItemSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Despite its name, rlRoot is not the binding root: it is a RelativeLayout, while getRoot
   * returns the LinearLayout passed to bind, so the two are always different objects.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAddressCount;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverArea;

  @NonNull
  public final TextView tvReceiverMobile;

  @NonNull
  public final TextView tvReceiverName;

  /**
   * Private, so holders come only from bind, which checks every argument for null before calling
   * it.
   */
  private ItemSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvAddressCount,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverArea,
      @NonNull TextView tvReceiverMobile, @NonNull TextView tvReceiverName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.rlRoot = rlRoot;
    this.tvAddressCount = tvAddressCount;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverArea = tvReceiverArea;
    this.tvReceiverMobile = tvReceiverMobile;
    this.tvReceiverName = tvReceiverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here; attaching is left to the addView
    // below, so a parent given with false stays untouched.
    View root = inflater.inflate(R.layout.item_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id so the error path knows which one failed; with imgSelect
    // present but rlRoot absent, the break leaves id at R.id.rlRoot and the five text views are
    // never searched.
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

      id = R.id.tvReceiverAddress;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tvReceiverArea;
      TextView tvReceiverArea = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverArea == null) {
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

      // Every one of the seven views was found; the cast expects a LinearLayout root, and any
      // other root type throws ClassCastException.
      return new ItemSelectAddressBinding((LinearLayout) rootView, imgSelect, rlRoot,
          tvAddressCount, tvReceiverAddress, tvReceiverArea, tvReceiverMobile, tvReceiverName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
