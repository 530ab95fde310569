/*
 * Binds the item_dm_received layout, which includes another layout tagged viewStorageFeeTag as
 * well as plain views. Inflation leads to bind, which resolves the direct children by id and then
 * hands the view found for the include to ViewStorageFeeTagBinding.bind. The resulting child
 * binding, not the raw view, becomes a field, so nested views are reached through a second binding
 * object. The constructor runs only when every lookup and the nested bind succeed.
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

public final class ItemDmReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWonPrice;

  /**
   * This is a binding object for the included layout rather than a View; its own fields give
   * access to that layout's views.
   */
  @NonNull
  public final ViewStorageFeeTagBinding viewStorageFeeTag;

  /**
   * Receives the nested binding already built, so this class never resolves views inside the
   * include itself.
   */
  private ItemDmReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvDate, @NonNull TextView tvItemName, @NonNull TextView tvPlatform,
      @NonNull TextView tvStatus, @NonNull TextView tvWonPrice,
      @NonNull ViewStorageFeeTagBinding viewStorageFeeTag) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvDate = tvDate;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvStatus = tvStatus;
    this.tvWonPrice = tvWonPrice;
    this.viewStorageFeeTag = viewStorageFeeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller is
    // responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below instead of the inflater, so the root of item_dm_received
    // itself is what bind receives. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_dm_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmReceivedBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // tvWonPrice is checked before the include, so when both are missing, the error names
      // tvWonPrice.
      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      id = R.id.viewStorageFeeTag;
      // The include is looked up as a plain View, since only its id is needed here; the nested
      // bind decides which types it requires inside it.
      View viewStorageFeeTag = ViewBindings.findChildViewById(rootView, id);
      if (viewStorageFeeTag == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here and bypasses this method's label,
      // so its message comes from the inner binding, not from the break below.
      ViewStorageFeeTagBinding binding_viewStorageFeeTag = ViewStorageFeeTagBinding.bind(viewStorageFeeTag);

      // As in the other lookups, the root must be a LinearLayout, or this cast throws after all of
      // the children have been resolved.
      return new ItemDmReceivedBinding((LinearLayout) rootView, llItemRoot, sdvItemPic, tvDate,
          tvItemName, tvPlatform, tvStatus, tvWonPrice, binding_viewStorageFeeTag);
    }
    // This is reached only by break, so id is the first null lookup among the eight ids of this
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
