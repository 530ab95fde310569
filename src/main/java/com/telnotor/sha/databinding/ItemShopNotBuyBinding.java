/*
 * Binds the item_shop_not_buy layout: a ConstraintLayout root with a CheckBox, a Fresco
 * SimpleDraweeView, seven text views and five ConstraintLayout groups, all held as public final
 * fields. inflate produces the view tree and passes its root to bind, which resolves the fourteen
 * children by id in declaration order. The binding is built through the private constructor only
 * when every lookup succeeds. Unlike the cart item binding in this package, it has
 * textViewDenyMemo and a plain textViewQuantity instead of an included quantity input, so nothing
 * here delegates to another binding class.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemShopNotBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewDenyMemo;

  @NonNull
  public final AppCompatTextView textViewMemo;

  @NonNull
  public final AppCompatTextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewPrice;

  /**
   * Held as a plain text view; no nested input binding is created for quantity in this layout.
   */
  @NonNull
  public final AppCompatTextView textViewQuantity;

  @NonNull
  public final AppCompatTextView textViewSpec;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ConstraintLayout viewImageContent;

  @NonNull
  public final ConstraintLayout viewMemo;

  @NonNull
  public final ConstraintLayout viewProductBottom;

  @NonNull
  public final ConstraintLayout viewProductDetail;

  /**
   * Private, so every instance comes from bind with arguments that have each passed a null check.
   */
  private ItemShopNotBuyBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull AppCompatTextView textViewDenyMemo,
      @NonNull AppCompatTextView textViewMemo, @NonNull AppCompatTextView textViewPlatform,
      @NonNull AppCompatTextView textViewPrice, @NonNull AppCompatTextView textViewQuantity,
      @NonNull AppCompatTextView textViewSpec, @NonNull AppCompatTextView textViewTitle,
      @NonNull ConstraintLayout viewContent, @NonNull ConstraintLayout viewImageContent,
      @NonNull ConstraintLayout viewMemo, @NonNull ConstraintLayout viewProductBottom,
      @NonNull ConstraintLayout viewProductDetail) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewDenyMemo = textViewDenyMemo;
    this.textViewMemo = textViewMemo;
    this.textViewPlatform = textViewPlatform;
    this.textViewPrice = textViewPrice;
    this.textViewQuantity = textViewQuantity;
    this.textViewSpec = textViewSpec;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewImageContent = viewImageContent;
    this.viewMemo = viewMemo;
    this.viewProductBottom = viewProductBottom;
    this.viewProductDetail = viewProductDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; the public fields are all descendants found under it.
    return rootView;
  }

  @NonNull
  public static ItemShopNotBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no parent-derived layout params; use the three-argument
    // form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopNotBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_not_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopNotBuyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss. If the layout lacked textViewDenyMemo, the third lookup
    // fails and id holds R.id.textViewDenyMemo, so the message names that entry even if later ids
    // are missing too.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewDenyMemo;
      AppCompatTextView textViewDenyMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDenyMemo == null) {
        break missingId;
      }

      id = R.id.textViewMemo;
      AppCompatTextView textViewMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemo == null) {
        break missingId;
      }

      id = R.id.textViewPlatform;
      AppCompatTextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      AppCompatTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      AppCompatTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = R.id.textViewSpec;
      AppCompatTextView textViewSpec = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpec == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewImageContent;
      ConstraintLayout viewImageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewImageContent == null) {
        break missingId;
      }

      id = R.id.viewMemo;
      ConstraintLayout viewMemo = ViewBindings.findChildViewById(rootView, id);
      if (viewMemo == null) {
        break missingId;
      }

      id = R.id.viewProductBottom;
      ConstraintLayout viewProductBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewProductBottom == null) {
        break missingId;
      }

      id = R.id.viewProductDetail;
      ConstraintLayout viewProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewProductDetail == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above was checked. The cast requires
      // the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemShopNotBuyBinding((ConstraintLayout) rootView, checkBox, simpleDraweeView,
          textViewDenyMemo, textViewMemo, textViewPlatform, textViewPrice, textViewQuantity,
          textViewSpec, textViewTitle, viewContent, viewImageContent, viewMemo, viewProductBottom,
          viewProductDetail);
    }
    // getResourceName converts the int id into its package:type/entry string, which is appended to
    // the fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
