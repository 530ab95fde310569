/*
 * Binds the item_address layout to typed fields. inflate builds the view tree, bind finds six
 * child views by id, and the private constructor stores them beside the LinearLayout root. bind
 * either returns a fully populated instance or throws NullPointerException naming the first view
 * it could not find, so no field of a returned object is null.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout found beneath the LinearLayout root by R.id.rlRoot; it is a child view, not
   * the object getRoot returns.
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

  private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAddressCount, @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvReceiverArea, @NonNull TextView tvReceiverMobile,
      @NonNull TextView tvReceiverName) {
    this.rootView = rootView;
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
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false keeps the returned view as the item itself.
   * It is added by hand only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the six lookups, so after a break it holds the id of the missing
    // view. For example, if tvReceiverArea is absent, rlRoot, tvAddressCount and tvReceiverAddress
    // have already been found, while tvReceiverMobile and tvReceiverName are never searched.
    missingId: {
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

      // The cast requires the layout's top element to be a LinearLayout; a different root type
      // fails here with ClassCastException rather than through the missing-view path.
      return new ItemAddressBinding((LinearLayout) rootView, rlRoot, tvAddressCount,
          tvReceiverAddress, tvReceiverArea, tvReceiverMobile, tvReceiverName);
    }
    // For a missing tvAddressCount, this yields a message ending in
    // com.telnotor.sha:id/tvAddressCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
