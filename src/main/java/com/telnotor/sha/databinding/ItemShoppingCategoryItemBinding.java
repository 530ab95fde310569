/*
 * Binds a shopping category list item whose LinearLayout root holds a favorite icon, a
 * SimpleDraweeView image and three text views for price, name and platform. The inflate overloads
 * produce the view tree and pass its root to bind, which resolves the five children by id in
 * declaration order. The binding is built only when all five are found; otherwise bind throws with
 * the missing id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemShoppingCategoryItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout, matching the type bind casts the layout root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewFavorite;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView textViewCurrentPrice;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPlatform;

  /**
   * Private; bind is the only caller and supplies views it has already null-checked.
   */
  private ItemShoppingCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewFavorite, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView textViewCurrentPrice, @NonNull TextView textViewName,
      @NonNull TextView textViewPlatform) {
    this.rootView = rootView;
    this.imageViewFavorite = imageViewFavorite;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewCurrentPrice = textViewCurrentPrice;
    this.textViewName = textViewName;
    this.textViewPlatform = textViewPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout attributes get no
    // container to turn them into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the caller's attachToParent is applied by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that on a break it names the child that was not
      // found; the later lookups are skipped.
      id = R.id.imageViewFavorite;
      AppCompatImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPrice;
      TextView textViewCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPrice == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPlatform;
      TextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ItemShoppingCategoryItemBinding((LinearLayout) rootView, imageViewFavorite,
          simpleDraweeView, textViewCurrentPrice, textViewName, textViewPlatform);
    }
    // E.g. "com.telnotor.sha:id/textViewName" when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
