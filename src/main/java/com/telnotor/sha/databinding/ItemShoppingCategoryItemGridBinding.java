/*
 * Binds the grid form of a shopping category item: a ConstraintLayout root holding a favorite
 * icon, a SimpleDraweeView image, two price text views, a name text view and a plain View used as
 * a top gap. inflate creates the tree from its layout resource and passes the root to bind, which
 * looks up the six children by id in order. The binding is built only when all six are present;
 * otherwise bind throws with the first missing id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemShoppingCategoryItemGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewFavorite;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView textViewCurrentPrice;

  @NonNull
  public final TextView textViewCurrentPriceByRmb;

  @NonNull
  public final TextView textViewName;

  /**
   * Declared as plain View, so any view class under this id is accepted; bind checks only that it
   * is present.
   */
  @NonNull
  public final View viewTopGap;

  /**
   * Three TextView parameters sit side by side and viewTopGap accepts any View, so a reordered
   * constructor call in bind would still compile but bind the wrong views.
   */
  private ItemShoppingCategoryItemGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewFavorite, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView textViewCurrentPrice, @NonNull TextView textViewCurrentPriceByRmb,
      @NonNull TextView textViewName, @NonNull View viewTopGap) {
    this.rootView = rootView;
    this.imageViewFavorite = imageViewFavorite;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewCurrentPrice = textViewCurrentPrice;
    this.textViewCurrentPriceByRmb = textViewCurrentPriceByRmb;
    this.textViewName = textViewName;
    this.viewTopGap = viewTopGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCategoryItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCategoryItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers the add so that addView below handles attachment; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_shopping_category_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCategoryItemGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      // The second price text view has its own lookup; failing here reports its id even though
      // textViewCurrentPrice was found.
      id = R.id.textViewCurrentPriceByRmb;
      TextView textViewCurrentPriceByRmb = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPriceByRmb == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewTopGap;
      // The target type is plain View, so the assignment adds no type check and this lookup fails
      // only when the id is absent.
      View viewTopGap = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGap == null) {
        break missingId;
      }

      return new ItemShoppingCategoryItemGridBinding((ConstraintLayout) rootView, imageViewFavorite,
          simpleDraweeView, textViewCurrentPrice, textViewCurrentPriceByRmb, textViewName,
          viewTopGap);
    }
    // E.g. "com.telnotor.sha:id/viewTopGap" when that id is absent and all earlier ones were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
