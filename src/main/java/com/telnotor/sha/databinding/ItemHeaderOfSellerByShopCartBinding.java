/*
 * Gives typed access to the check box, spacer view and inner ConstraintLayout of the
 * item_header_of_seller_by_shop_cart layout. inflate builds the root and hands it to bind; bind
 * can also take a root the caller already has. bind resolves all three children in a fixed order.
 * It builds the instance only when every lookup succeeds and otherwise throws with the first
 * absent id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemHeaderOfSellerByShopCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxSeller;

  @NonNull
  public final View viewGapOnTop;

  @NonNull
  public final ConstraintLayout viewSeller;

  private ItemHeaderOfSellerByShopCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxSeller, @NonNull View viewGapOnTop,
      @NonNull ConstraintLayout viewSeller) {
    this.rootView = rootView;
    this.checkBoxSeller = checkBoxSeller;
    this.viewGapOnTop = viewGapOnTop;
    this.viewSeller = viewSeller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderOfSellerByShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOfSellerByShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps this step side-effect free on parent. The explicit
    // addView below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_of_seller_by_shop_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOfSellerByShopCartBinding bind(@NonNull View rootView) {
    int id;
    // A miss records the id and leaves this block. Only a miss reaches the exception code after
    // it.
    missingId: {
      CheckBox checkBoxSeller = ViewBindings.findChildViewById(rootView, R.id.checkBoxSeller);
      if (checkBoxSeller == null) {
        id = R.id.checkBoxSeller;
        break missingId;
      }

      // The spacer is bound as a plain View, so any view type with this id is accepted.
      View viewGapOnTop = ViewBindings.findChildViewById(rootView, R.id.viewGapOnTop);
      if (viewGapOnTop == null) {
        id = R.id.viewGapOnTop;
        break missingId;
      }

      // The generic lookup returns whatever type the assignment asks for. A view with this id that
      // is not a ConstraintLayout fails at this assignment with ClassCastException, not as a null.
      ConstraintLayout viewSeller = ViewBindings.findChildViewById(rootView, R.id.viewSeller);
      if (viewSeller == null) {
        id = R.id.viewSeller;
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, which fails for any other root type.
      return new ItemHeaderOfSellerByShopCartBinding((ConstraintLayout) rootView, checkBoxSeller,
          viewGapOnTop, viewSeller);
    }
    // The resource name of the recorded id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
