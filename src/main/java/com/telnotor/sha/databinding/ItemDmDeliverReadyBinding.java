/*
 * Gives typed access to the views of the item_dm_deliver_ready layout: an image, a LinearLayout
 * and seven text views. Callers either inflate the layout through one of the two inflate methods
 * or pass an existing root to bind. Both paths end in bind, which finds the children by id one at
 * a time and stops at the first miss. Only when all nine are present does the private constructor
 * store them in final fields. Unlike the case-closed item, the layout has no buttons and adds a
 * status text view.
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

public final class ItemDmDeliverReadyBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so that getRoot can return the exact type; the same object was cast from
   * the View handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private ItemDmDeliverReadyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull TextView tvInformNum,
      @NonNull TextView tvItemName, @NonNull TextView tvPlatform, @NonNull TextView tvShipType,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvInformNum = tvInformNum;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvShipType = tvShipType;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmDeliverReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload leaves the root unparented; RecyclerView adapters and similar code
    // usually use the three-argument form so that layout params match the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmDeliverReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed, so this class can bind only views inflated from
    // item_dm_deliver_ready or from a layout with the same ids and view types.
    View root = inflater.inflate(R.layout.item_dm_deliver_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmDeliverReadyBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump to the shared error path below, and
    // the last value written to id tells that path which view was missing.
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

      // tvStatus is checked last, so it is reported only when the eight views before it were all
      // found.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast can still fail after every lookup succeeds if the root is some other ViewGroup.
      return new ItemDmDeliverReadyBinding((LinearLayout) rootView, llItemRoot, sdvItemPic, tvCount,
          tvDate, tvInformNum, tvItemName, tvPlatform, tvShipType, tvStatus);
    }
    // Worked case: if llItemRoot is found but sdvItemPic is not, id equals R.id.sdvItemPic when
    // the break happens, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
