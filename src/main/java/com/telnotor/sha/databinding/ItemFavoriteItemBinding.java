/*
 * Gives typed access to one inflated item_favorite_item layout: an inner LinearLayout, a Fresco
 * SimpleDraweeView for the picture, and six TextView children under a LinearLayout root. Either
 * inflate overload builds the view tree and passes it to bind. bind resolves the eight children in
 * a fixed order and returns the immutable binding, or throws naming the first absent child.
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

public final class ItemFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so an absent llItemRoot makes binding fail. It is
   * not taken from the root itself.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  /**
   * A Fresco image view. Loading images into it is left to the caller; this class only holds the
   * reference.
   */
  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvBidOrBuy;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvTime;

  private ItemFavoriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvBidCount, @NonNull TextView tvBidOrBuy,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvItemName, @NonNull TextView tvPlatform,
      @NonNull TextView tvTime) {
    // Assigns each argument unchanged. Every one has passed a null check in bind.
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvBidCount = tvBidCount;
    this.tvBidOrBuy = tvBidOrBuy;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching happens below. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks decides the reported id. If tvBidOrBuy and tvTime are both missing, the
    // exception names tvBidOrBuy, because it is checked fourth and tvTime eighth.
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

      id = R.id.tvBidCount;
      TextView tvBidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidCount == null) {
        break missingId;
      }

      id = R.id.tvBidOrBuy;
      TextView tvBidOrBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBidOrBuy == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new ItemFavoriteItemBinding((LinearLayout) rootView, llItemRoot, sdvItemPic,
          tvBidCount, tvBidOrBuy, tvCurrentPrice, tvItemName, tvPlatform, tvTime);
    }
    // Reached only through a break, when id holds the id of the lookup that returned null.
    // getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an unset view
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
