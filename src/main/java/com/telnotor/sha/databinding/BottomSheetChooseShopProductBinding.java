/*
 * Binds the views of the bottom_sheet_choose_shop_product layout to typed final fields. The layout
 * has a CoordinatorLayout root holding a Button, an edit text, a NestedScrollView, a RecyclerView,
 * a Fresco SimpleDraweeView, several text views, two ConstraintLayouts and an included quantity
 * layout. Callers get an instance from one of the inflate methods, which inflate the layout and
 * pass its root to bind, or they call bind on a root they already have. bind resolves every child
 * ID and calls the private constructor only after all of them are found, so every field of a
 * returned object is non-null.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class BottomSheetChooseShopProductBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as CoordinatorLayout
   * rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonConfirmAddItemInShopCart;

  @NonNull
  public final AppCompatEditText editTextMemo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView textViewCurrentPrice;

  @NonNull
  public final AppCompatTextView textViewMemoTitle;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewQuantityTitle;

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * Holds the binding object of the included quantity layout, not a View; the views inside that
   * include are reached through this binding's own fields.
   */
  @NonNull
  public final ViewInputQuantityBinding viewInputQuantity;

  @NonNull
  public final ConstraintLayout viewProductContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor stores them without further checks.
   */
  private BottomSheetChooseShopProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonConfirmAddItemInShopCart, @NonNull AppCompatEditText editTextMemo,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView textViewCurrentPrice,
      @NonNull AppCompatTextView textViewMemoTitle, @NonNull TextView textViewName,
      @NonNull TextView textViewPlatform, @NonNull AppCompatTextView textViewQuantityTitle,
      @NonNull ConstraintLayout viewAction, @NonNull ViewInputQuantityBinding viewInputQuantity,
      @NonNull ConstraintLayout viewProductContent) {
    this.rootView = rootView;
    this.buttonConfirmAddItemInShopCart = buttonConfirmAddItemInShopCart;
    this.editTextMemo = editTextMemo;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewCurrentPrice = textViewCurrentPrice;
    this.textViewMemoTitle = textViewMemoTitle;
    this.textViewName = textViewName;
    this.textViewPlatform = textViewPlatform;
    this.textViewQuantityTitle = textViewQuantityTitle;
    this.viewAction = viewAction;
    this.viewInputQuantity = viewInputQuantity;
    this.viewProductContent = viewProductContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the returned root has no parent and the caller must
   * add it to a container or dialog.
   */
  @NonNull
  public static BottomSheetChooseShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false in every call, so a given parent only
    // supplies layout parameters; attaching happens through the addView below, and bind then runs
    // on the same root either way.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_shop_product, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseShopProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block with id still holding the ID that failed, which the lines
    // after the block turn into the error message. The return inside the block is reached only
    // when every lookup succeeds. Lookups run in the order shown, so if both editTextMemo and
    // recyclerView are absent, the message names editTextMemo.
    missingId: {
      id = R.id.buttonConfirmAddItemInShopCart;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      Button buttonConfirmAddItemInShopCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmAddItemInShopCart == null) {
        break missingId;
      }

      id = R.id.editTextMemo;
      AppCompatEditText editTextMemo = ViewBindings.findChildViewById(rootView, id);
      if (editTextMemo == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.textViewMemoTitle;
      AppCompatTextView textViewMemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemoTitle == null) {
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

      id = R.id.textViewQuantityTitle;
      AppCompatTextView textViewQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantityTitle == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewInputQuantity;
      // The include is fetched as a plain View because only its presence is checked here;
      // ViewInputQuantityBinding.bind then resolves the views inside it.
      View viewInputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (viewInputQuantity == null) {
        break missingId;
      }
      ViewInputQuantityBinding binding_viewInputQuantity = ViewInputQuantityBinding.bind(viewInputQuantity);

      id = R.id.viewProductContent;
      ConstraintLayout viewProductContent = ViewBindings.findChildViewById(rootView, id);
      if (viewProductContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // CoordinatorLayout, for example a child view instead of the layout root.
      return new BottomSheetChooseShopProductBinding((CoordinatorLayout) rootView,
          buttonConfirmAddItemInShopCart, editTextMemo, nestedScrollView, recyclerView,
          simpleDraweeView, textViewCurrentPrice, textViewMemoTitle, textViewName,
          textViewPlatform, textViewQuantityTitle, viewAction, binding_viewInputQuantity,
          viewProductContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message;
    // NullPointerException is unchecked, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
