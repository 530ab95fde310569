/*
 * Inflates the item_bidding_lose layout and binds six descendant views plus the root, which is
 * exposed twice: through getRoot and through the llRoot field. bind looks up the descendants in a
 * fixed order, leaves the labelled block at the first null and throws naming that ID. llRoot needs
 * no lookup and so can never be the missing view, but its cast runs midway, so a root that is not
 * a LinearLayout fails there with ClassCastException.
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

public final class ItemBiddingLoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root, so unlike llRoot it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  /**
   * The same object as rootView, so llRoot == getRoot() always holds.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvBidEndPrice;

  @NonNull
  public final TextView tvBidEndTime;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvMyBidding;

  @NonNull
  public final TextView tvPlatform;

  /**
   * Private; bind is the only caller and passes the root as both the first and third arguments.
   */
  private ItemBiddingLoseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull LinearLayout llRoot,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvBidEndPrice,
      @NonNull TextView tvBidEndTime, @NonNull TextView tvItemName, @NonNull TextView tvMyBidding,
      @NonNull TextView tvPlatform) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.llRoot = llRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvBidEndPrice = tvBidEndPrice;
    this.tvBidEndTime = tvBidEndTime;
    this.tvItemName = tvItemName;
    this.tvMyBidding = tvMyBidding;
    this.tvPlatform = tvPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBiddingLoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBiddingLoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root; addView attaches it
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_bidding_lose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBiddingLoseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Checked before llRoot's cast, so a missing llItemRoot is reported even when the root is
      // not a LinearLayout.
      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      // llRoot is the root view itself.
      LinearLayout llRoot = (LinearLayout) rootView;

      // id is not reassigned for llRoot, so any failure from here on names sdvItemPic or a later
      // ID, never llRoot.
      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
        break missingId;
      }

      id = R.id.tvBidEndPrice;
      TextView tvBidEndPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBidEndPrice == null) {
        break missingId;
      }

      id = R.id.tvBidEndTime;
      TextView tvBidEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBidEndTime == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvMyBidding;
      TextView tvMyBidding = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBidding == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      // The first and third arguments are the same object, both cast from rootView.
      return new ItemBiddingLoseBinding((LinearLayout) rootView, llItemRoot, llRoot, sdvItemPic,
          tvBidEndPrice, tvBidEndTime, tvItemName, tvMyBidding, tvPlatform);
    }
    // id still holds the ID whose lookup returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
