/*
 * Maps the item_purchasing_agent_order layout, with one image view, seven text views and five
 * ConstraintLayouts, onto public final fields. Inflation goes through the two inflate overloads
 * into bind, the single path that creates instances. bind resolves the thirteen children in a
 * fixed order and throws on the first absent one, so a returned binding never holds a null
 * reference. The binding keeps no state beyond these references and fills in no content.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemPurchasingAgentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fresco's image view; bind only locates it, and loading an image into it is left to the caller.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewCustomerService;

  @NonNull
  public final AppCompatTextView textViewMemo;

  @NonNull
  public final AppCompatTextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewQuantity;

  @NonNull
  public final AppCompatTextView textViewSpec;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * The five ConstraintLayout fields are nested containers; bind assigns each lookup to a
   * ConstraintLayout variable, so a view found under that ID but of another type fails with
   * ClassCastException instead of counting as missing.
   */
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

  private ItemPurchasingAgentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull AppCompatTextView textViewCustomerService, @NonNull AppCompatTextView textViewMemo,
      @NonNull AppCompatTextView textViewPlatform, @NonNull AppCompatTextView textViewPrice,
      @NonNull AppCompatTextView textViewQuantity, @NonNull AppCompatTextView textViewSpec,
      @NonNull AppCompatTextView textViewTitle, @NonNull ConstraintLayout viewContent,
      @NonNull ConstraintLayout viewImageContent, @NonNull ConstraintLayout viewMemo,
      @NonNull ConstraintLayout viewProductBottom, @NonNull ConstraintLayout viewProductDetail) {
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewCustomerService = textViewCustomerService;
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
    // Returns the view passed to bind, so the root and every field belong to one inflated tree.
    return rootView;
  }

  @NonNull
  public static ItemPurchasingAgentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; whoever
    // later adds the view to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasingAgentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchasing_agent_order, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasingAgentOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its ID in "id".
    int id;
    // Lookups run in the order written, so if textViewPrice and viewMemo were both absent the
    // exception would name textViewPrice, and viewMemo would never be searched.
    missingId: {
      id = R.id.simpleDraweeView;
      // findChildViewById searches the descendants of rootView by ID and returns null when none
      // matches, which triggers the break.
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewCustomerService;
      AppCompatTextView textViewCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerService == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here, after all children were found.
      return new ItemPurchasingAgentOrderBinding((ConstraintLayout) rootView, simpleDraweeView,
          textViewCustomerService, textViewMemo, textViewPlatform, textViewPrice, textViewQuantity,
          textViewSpec, textViewTitle, viewContent, viewImageContent, viewMemo, viewProductBottom,
          viewProductDetail);
    }
    // getResourceName gives the full resource name, for example one ending in id/textViewSpec when
    // that text view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
