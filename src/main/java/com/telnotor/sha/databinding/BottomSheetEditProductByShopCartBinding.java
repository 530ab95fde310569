/*
 * Binds the bottom_sheet_edit_product_by_shop_cart layout to typed final fields. The layout has a
 * CoordinatorLayout root holding a Button, an edit text, a NestedScrollView, a Fresco
 * SimpleDraweeView, several text views, four ConstraintLayouts and an included quantity layout.
 * The inflate methods produce the root and delegate to bind, which looks up every child before the
 * private constructor runs. A returned object therefore has no null fields, and a layout lacking
 * any of these IDs fails at bind time instead of when a field is first used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class BottomSheetEditProductByShopCartBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final AppCompatEditText editTextMemo;

  @NonNull
  public final NestedScrollView nestedScrollView;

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
  public final AppCompatTextView textViewSpec;

  @NonNull
  public final AppCompatTextView textViewSpecTitle;

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * A nested binding rather than a View: the include's root is checked for presence in bind, and
   * its inner views are reached through this object.
   */
  @NonNull
  public final ViewInputQuantityBinding viewInputQuantity;

  @NonNull
  public final ConstraintLayout viewMemo;

  @NonNull
  public final ConstraintLayout viewProductContent;

  @NonNull
  public final ConstraintLayout viewSpec;

  /**
   * Private; bind is the only caller and has already verified every argument, so nothing is
   * re-checked here.
   */
  private BottomSheetEditProductByShopCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonConfirm, @NonNull AppCompatEditText editTextMemo,
      @NonNull NestedScrollView nestedScrollView, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView textViewCurrentPrice, @NonNull AppCompatTextView textViewMemoTitle,
      @NonNull TextView textViewName, @NonNull TextView textViewPlatform,
      @NonNull AppCompatTextView textViewQuantityTitle, @NonNull AppCompatTextView textViewSpec,
      @NonNull AppCompatTextView textViewSpecTitle, @NonNull ConstraintLayout viewAction,
      @NonNull ViewInputQuantityBinding viewInputQuantity, @NonNull ConstraintLayout viewMemo,
      @NonNull ConstraintLayout viewProductContent, @NonNull ConstraintLayout viewSpec) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextMemo = editTextMemo;
    this.nestedScrollView = nestedScrollView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewCurrentPrice = textViewCurrentPrice;
    this.textViewMemoTitle = textViewMemoTitle;
    this.textViewName = textViewName;
    this.textViewPlatform = textViewPlatform;
    this.textViewQuantityTitle = textViewQuantityTitle;
    this.textViewSpec = textViewSpec;
    this.textViewSpecTitle = textViewSpecTitle;
    this.viewAction = viewAction;
    this.viewInputQuantity = viewInputQuantity;
    this.viewMemo = viewMemo;
    this.viewProductContent = viewProductContent;
    this.viewSpec = viewSpec;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the returned root unattached for the
   * caller to place.
   */
  @NonNull
  public static BottomSheetEditProductByShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditProductByShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true. The parent, if any, only
    // supplies layout parameters, and the addView below performs the attach so that bind sees the
    // same root in both cases.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_product_by_shop_cart, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, since addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditProductByShopCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id left at that view's ID; reaching the return inside the
    // block means all sixteen children were found. The order is fixed, so if viewMemo and viewSpec
    // are both missing, the message names viewMemo, because it is checked first.
    missingId: {
      id = R.id.buttonConfirm;
      // findChildViewById searches below rootView only; rootView's own ID is never matched.
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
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

      id = R.id.textViewSpec;
      AppCompatTextView textViewSpec = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpec == null) {
        break missingId;
      }

      id = R.id.textViewSpecTitle;
      AppCompatTextView textViewSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecTitle == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewInputQuantity;
      // Fetched as a plain View, since only its existence is verified here before
      // ViewInputQuantityBinding.bind resolves the include's inner views.
      View viewInputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (viewInputQuantity == null) {
        break missingId;
      }
      ViewInputQuantityBinding binding_viewInputQuantity = ViewInputQuantityBinding.bind(viewInputQuantity);

      id = R.id.viewMemo;
      ConstraintLayout viewMemo = ViewBindings.findChildViewById(rootView, id);
      if (viewMemo == null) {
        break missingId;
      }

      id = R.id.viewProductContent;
      ConstraintLayout viewProductContent = ViewBindings.findChildViewById(rootView, id);
      if (viewProductContent == null) {
        break missingId;
      }

      id = R.id.viewSpec;
      ConstraintLayout viewSpec = ViewBindings.findChildViewById(rootView, id);
      if (viewSpec == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // CoordinatorLayout.
      return new BottomSheetEditProductByShopCartBinding((CoordinatorLayout) rootView, buttonConfirm,
          editTextMemo, nestedScrollView, simpleDraweeView, textViewCurrentPrice,
          textViewMemoTitle, textViewName, textViewPlatform, textViewQuantityTitle,
          textViewSpec, textViewSpecTitle, viewAction, binding_viewInputQuantity, viewMemo,
          viewProductContent, viewSpec);
    }
    // Reached only through a break. getResourceName renders the failed ID as package:type/name for
    // the message, and the unchecked NullPointerException propagates to whoever called bind or
    // inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
