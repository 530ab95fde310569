/*
 * Inflates the item_auction_category_item_grid layout and keeps typed references to ten of its
 * descendant views under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * every view by ID and constructs the object only once all ten are found, so the public final
 * fields are never null afterwards. A layout that lacks any of those IDs, or whose root is not a
 * LinearLayout, fails inside bind instead of later when a field is first used.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemAuctionCategoryItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvBuyNowPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final View viewTopGap;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemAuctionCategoryItemGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFavorite, @NonNull LinearLayout llRoot,
      @NonNull SimpleDraweeView sdvImage, @NonNull TextView tvBidCount,
      @NonNull TextView tvBuyNowPrice, @NonNull TextView tvCurrentPrice, @NonNull TextView tvDay,
      @NonNull TextView tvItemName, @NonNull TextView tvNew, @NonNull View viewTopGap) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.llRoot = llRoot;
    this.sdvImage = sdvImage;
    this.tvBidCount = tvBidCount;
    this.tvBuyNowPrice = tvBuyNowPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDay = tvDay;
    this.tvItemName = tvItemName;
    this.tvNew = tvNew;
    this.viewTopGap = viewTopGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionCategoryItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionCategoryItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, while the parent still supplies layout params; attaching is then done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_auction_category_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionCategoryItemGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup so an early exit names the view that was not found; if both
      // tvDay and tvNew are absent, tvDay is reported because it is checked first.
      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.sdvImage;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tvBidCount;
      TextView tvBidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidCount == null) {
        break missingId;
      }

      id = R.id.tvBuyNowPrice;
      TextView tvBuyNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.viewTopGap;
      View viewTopGap = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGap == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemAuctionCategoryItemGridBinding((LinearLayout) rootView, imgFavorite, llRoot,
          sdvImage, tvBidCount, tvBuyNowPrice, tvCurrentPrice, tvDay, tvItemName, tvNew,
          viewTopGap);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvDay gives a message
    // ending in ":id/tvDay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
