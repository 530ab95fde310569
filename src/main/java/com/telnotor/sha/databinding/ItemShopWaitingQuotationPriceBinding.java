/*
 * Binds one product row awaiting a quotation price: a ConstraintLayout root with a check box, a
 * SimpleDraweeView image, seven text views and five nested ConstraintLayout containers, all
 * exposed as public final fields. inflate builds the row from its layout resource and passes the
 * root to bind, which looks up the fourteen children by id one after another in field order. Only
 * when every lookup returns a view does bind call the private constructor, so a binding never
 * holds a null field. The first missing id aborts binding with an exception that names it.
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

public final class ItemShopWaitingQuotationPriceBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its ConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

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
   * The five ConstraintLayout fields from here down are inner containers of the row, distinct from
   * rootView; bind checks that each is present but not what it contains.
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

  /**
   * The parameter order must match the argument order in bind's constructor call: many parameters
   * share the type AppCompatTextView or ConstraintLayout, so a swap would compile but wire the
   * wrong views.
   */
  private ItemShopWaitingQuotationPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull AppCompatTextView textViewCustomerService, @NonNull AppCompatTextView textViewMemo,
      @NonNull AppCompatTextView textViewPlatform, @NonNull AppCompatTextView textViewPrice,
      @NonNull AppCompatTextView textViewQuantity, @NonNull AppCompatTextView textViewSpec,
      @NonNull AppCompatTextView textViewTitle, @NonNull ConstraintLayout viewContent,
      @NonNull ConstraintLayout viewImageContent, @NonNull ConstraintLayout viewMemo,
      @NonNull ConstraintLayout viewProductBottom, @NonNull ConstraintLayout viewProductDetail) {
    this.rootView = rootView;
    this.checkBox = checkBox;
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
    return rootView;
  }

  @NonNull
  public static ItemShopWaitingQuotationPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopWaitingQuotationPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives the root layout params from parent while deferring the
    // add, so the row can be created without being attached.
    View root = inflater.inflate(R.layout.item_shop_waiting_quotation_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root before it is returned, so a layout missing any of the fourteen
    // ids fails here rather than later when a field is read.
    return bind(root);
  }

  @NonNull
  public static ItemShopWaitingQuotationPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id on the failed lookup;
      // lookups after the first failure never run.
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

      // The generic findChildViewById result is cast to the declared type on assignment, so a view
      // found under this id but of another class throws ClassCastException instead of reaching the
      // null check.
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

      // From here the lookups target the inner containers; when several ids are missing, the order
      // decides only which one the error reports.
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

      // Reached only after all fourteen lookups passed, so every argument is non-null; the cast of
      // rootView requires the layout root itself to be a ConstraintLayout.
      return new ItemShopWaitingQuotationPriceBinding((ConstraintLayout) rootView, checkBox,
          simpleDraweeView, textViewCustomerService, textViewMemo, textViewPlatform, textViewPrice,
          textViewQuantity, textViewSpec, textViewTitle, viewContent, viewImageContent, viewMemo,
          viewProductBottom, viewProductDetail);
    }
    // getResourceName returns "package:type/entry", e.g. "com.telnotor.sha:id/viewMemo" when viewMemo
    // is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown, not returned, so callers never receive a partial binding; the
    // message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
