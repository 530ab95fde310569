/*
 * Holds the six child views of the item_home_good_product layout, with a LinearLayout as its root.
 * The inflate overloads produce the root and defer to bind, which can also wrap a root the caller
 * already has. bind resolves the children in a fixed order and builds the instance only once all
 * are found. A missing view ends binding with a NullPointerException naming its id.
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

public final class ItemHomeGoodProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvBuyNowPrice;

  @NonNull
  public final TextView tvBuyNowPriceLocal;

  @NonNull
  public final TextView tvItemName;

  private ItemHomeGoodProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFavorite,
      @NonNull LinearLayout llRoot, @NonNull SimpleDraweeView sdvImage,
      @NonNull TextView tvBuyNowPrice, @NonNull TextView tvBuyNowPriceLocal,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.llRoot = llRoot;
    this.sdvImage = sdvImage;
    this.tvBuyNowPrice = tvBuyNowPrice;
    this.tvBuyNowPriceLocal = tvBuyNowPriceLocal;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGoodProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGoodProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent contributes only layout parameters. The addView below
    // handles attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_good_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGoodProductBinding bind(@NonNull View rootView) {
    int id;
    // Any of the six lookups can break out here with its id. Reaching the code after the block
    // means one view was absent.
    missingId: {
      // The order of these checks sets which id is reported. If imgFavorite and tvItemName are
      // both absent, only imgFavorite is named.
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, R.id.imgFavorite);
      if (imgFavorite == null) {
        id = R.id.imgFavorite;
        break missingId;
      }

      // llRoot is searched among the root's descendants, so it is a view inside the root and a
      // separate object from getRoot().
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, R.id.llRoot);
      if (llRoot == null) {
        id = R.id.llRoot;
        break missingId;
      }

      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, R.id.sdvImage);
      if (sdvImage == null) {
        id = R.id.sdvImage;
        break missingId;
      }

      TextView tvBuyNowPrice = ViewBindings.findChildViewById(rootView, R.id.tvBuyNowPrice);
      if (tvBuyNowPrice == null) {
        id = R.id.tvBuyNowPrice;
        break missingId;
      }

      // The two price text views are bound separately. An absent tvBuyNowPriceLocal fails binding
      // even when tvBuyNowPrice exists.
      TextView tvBuyNowPriceLocal = ViewBindings.findChildViewById(rootView, R.id.tvBuyNowPriceLocal);
      if (tvBuyNowPriceLocal == null) {
        id = R.id.tvBuyNowPriceLocal;
        break missingId;
      }

      TextView tvItemName = ViewBindings.findChildViewById(rootView, R.id.tvItemName);
      if (tvItemName == null) {
        id = R.id.tvItemName;
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Any other type throws ClassCastException
      // after all six lookups.
      return new ItemHomeGoodProductBinding((LinearLayout) rootView, imgFavorite, llRoot, sdvImage,
          tvBuyNowPrice, tvBuyNowPriceLocal, tvItemName);
    }
    // The exception message carries the resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
