/*
 * Provides typed handles to the item_auction_category_item layout, whose LinearLayout root holds
 * ten required child views: an ImageView, a nested LinearLayout, a Fresco SimpleDraweeView and
 * seven TextViews. inflate builds the tree and passes it to bind. bind resolves each view by id in
 * declaration order and either hands all of them to the private constructor or throws on the first
 * absent one. Returned instances are holders of final references with no logic of their own.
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

public final class ItemAuctionCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFavorite;

  /**
   * A LinearLayout found beneath the root by R.id.llRoot; it is distinct from the outer
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * A Fresco SimpleDraweeView; this class only stores it, so loading an image into it is done by
   * whoever uses the binding.
   */
  @NonNull
  public final SimpleDraweeView sdvImage;

  /**
   * The seven TextViews are all required. A layout variant lacking tvNew, say, makes bind throw
   * even though the other nine views were found.
   */
  @NonNull
  public final TextView textViewPlatform;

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

  private ItemAuctionCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFavorite, @NonNull LinearLayout llRoot,
      @NonNull SimpleDraweeView sdvImage, @NonNull TextView textViewPlatform,
      @NonNull TextView tvBidCount, @NonNull TextView tvBuyNowPrice,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvDay, @NonNull TextView tvItemName,
      @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.llRoot = llRoot;
    this.sdvImage = sdvImage;
    this.textViewPlatform = textViewPlatform;
    this.tvBidCount = tvBidCount;
    this.tvBuyNowPrice = tvBuyNowPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDay = tvDay;
    this.tvItemName = tvItemName;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root element's layout_ attributes do not become layout params; pass the
   * eventual container to the three-argument overload to keep them.
   */
  @NonNull
  public static ItemAuctionCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params during inflation, but attaching is done with addView so the item
   * root is what bind gets; attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ItemAuctionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auction_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run top to bottom and stop at the first miss. For example, with sdvImage absent,
    // imgFavorite and llRoot succeed, id is left as R.id.sdvImage, and textViewPlatform onward are
    // never searched.
    missingId: {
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

      // findChildViewById returns a generic type, so a view with this id that is not a
      // SimpleDraweeView fails with ClassCastException on assignment rather than through the
      // missing-id path.
      id = R.id.sdvImage;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.textViewPlatform;
      TextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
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

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all ten lookups have passed.
      return new ItemAuctionCategoryItemBinding((LinearLayout) rootView, imgFavorite, llRoot,
          sdvImage, textViewPlatform, tvBidCount, tvBuyNowPrice, tvCurrentPrice, tvDay, tvItemName,
          tvNew);
    }
    // getResourceName returns the package:type/entry form, for example com.telnotor.sha:id/tvNew,
    // which names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
