/*
 * Exposes the twenty-five named children of the item_purchasing_agent_order_detail layout as
 * public final fields under a ConstraintLayout root. It reuses the R.id names of
 * ItemPurchasingAgentOrderBinding for its image, text and container views. It adds a group of
 * image, progress bar, list, text and container views whose IDs contain SpecialService. Both
 * inflate overloads funnel into bind, the only place an instance is created; bind looks the
 * children up in a fixed order and throws on the first absent one, so every field of a returned
 * binding is non-null. No content, adapters or visibility are set here.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemPurchasingAgentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so when this view is absent the error names it, no matter which other
   * views are also absent.
   */
  @NonNull
  public final AppCompatImageView imageViewSpecialServiceState;

  /**
   * A plain ProgressBar; bind does not change its visibility or progress, so it stays as the
   * layout declares it.
   */
  @NonNull
  public final ProgressBar progressBarBySpecialService;

  /**
   * Found but not configured: bind sets no adapter, so the list shows no items until a caller
   * attaches one.
   */
  @NonNull
  public final RecyclerView recyclerViewBySpecialService;

  /**
   * Fresco image view with the same ID name as in ItemPurchasingAgentOrderBinding; the two
   * bindings still look it up in different layouts.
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
  public final AppCompatTextView textViewSpecialServiceMemo;

  @NonNull
  public final AppCompatTextView textViewSpecialServiceState;

  @NonNull
  public final AppCompatTextView textViewSpecialServiceTitle;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewImageContent;

  @NonNull
  public final ConstraintLayout viewMemo;

  @NonNull
  public final ConstraintLayout viewProductBottom;

  @NonNull
  public final ConstraintLayout viewProductDetail;

  /**
   * Both LinearLayout fields are assigned from a generic lookup, so a view with the right ID but a
   * type that is not a LinearLayout throws ClassCastException in bind rather than being reported
   * as missing.
   */
  @NonNull
  public final LinearLayout viewSelectedSpecialService;

  @NonNull
  public final ConstraintLayout viewSpecialService;

  @NonNull
  public final LinearLayout viewSpecialServiceContent;

  @NonNull
  public final ConstraintLayout viewSpecialServiceState;

  @NonNull
  public final ConstraintLayout viewSpecialServiceTitle;

  /**
   * Private, so every instance comes from bind after all twenty-five lookups succeed; adding a
   * field means adding its parameter and assignment here, plus a lookup and an argument in bind,
   * in matching positions.
   */
  private ItemPurchasingAgentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewSpecialServiceState,
      @NonNull ProgressBar progressBarBySpecialService,
      @NonNull RecyclerView recyclerViewBySpecialService,
      @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull AppCompatTextView textViewCustomerService, @NonNull AppCompatTextView textViewMemo,
      @NonNull AppCompatTextView textViewPlatform, @NonNull AppCompatTextView textViewPrice,
      @NonNull AppCompatTextView textViewQuantity, @NonNull AppCompatTextView textViewSpec,
      @NonNull AppCompatTextView textViewSpecialServiceMemo,
      @NonNull AppCompatTextView textViewSpecialServiceState,
      @NonNull AppCompatTextView textViewSpecialServiceTitle,
      @NonNull AppCompatTextView textViewTitle, @NonNull ConstraintLayout viewContent,
      @NonNull View viewDivider, @NonNull ConstraintLayout viewImageContent,
      @NonNull ConstraintLayout viewMemo, @NonNull ConstraintLayout viewProductBottom,
      @NonNull ConstraintLayout viewProductDetail,
      @NonNull LinearLayout viewSelectedSpecialService,
      @NonNull ConstraintLayout viewSpecialService,
      @NonNull LinearLayout viewSpecialServiceContent,
      @NonNull ConstraintLayout viewSpecialServiceState,
      @NonNull ConstraintLayout viewSpecialServiceTitle) {
    this.rootView = rootView;
    this.imageViewSpecialServiceState = imageViewSpecialServiceState;
    this.progressBarBySpecialService = progressBarBySpecialService;
    this.recyclerViewBySpecialService = recyclerViewBySpecialService;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewCustomerService = textViewCustomerService;
    this.textViewMemo = textViewMemo;
    this.textViewPlatform = textViewPlatform;
    this.textViewPrice = textViewPrice;
    this.textViewQuantity = textViewQuantity;
    this.textViewSpec = textViewSpec;
    this.textViewSpecialServiceMemo = textViewSpecialServiceMemo;
    this.textViewSpecialServiceState = textViewSpecialServiceState;
    this.textViewSpecialServiceTitle = textViewSpecialServiceTitle;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewDivider = viewDivider;
    this.viewImageContent = viewImageContent;
    this.viewMemo = viewMemo;
    this.viewProductBottom = viewProductBottom;
    this.viewProductDetail = viewProductDetail;
    this.viewSelectedSpecialService = viewSelectedSpecialService;
    this.viewSpecialService = viewSpecialService;
    this.viewSpecialServiceContent = viewSpecialServiceContent;
    this.viewSpecialServiceState = viewSpecialServiceState;
    this.viewSpecialServiceTitle = viewSpecialServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the view that contains every child field.
    return rootView;
  }

  @NonNull
  public static ItemPurchasingAgentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root element are dropped and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasingAgentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build parent-specific LayoutParams,
    // yet return the layout root rather than the parent, which bind then expects.
    View root = inflater.inflate(R.layout.item_purchasing_agent_order_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it; the inflated view is
    // appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasingAgentOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its ID in "id".
    int id;
    // With twenty-five lookups in sequence, an early absence skips every later search; for
    // example, an absent textViewMemo ends the block before textViewPlatform is looked up.
    missingId: {
      id = R.id.imageViewSpecialServiceState;
      // findChildViewById searches the views inside rootView, not rootView itself, and returns
      // null if no descendant has this ID.
      AppCompatImageView imageViewSpecialServiceState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSpecialServiceState == null) {
        break missingId;
      }

      id = R.id.progressBarBySpecialService;
      ProgressBar progressBarBySpecialService = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBySpecialService == null) {
        break missingId;
      }

      id = R.id.recyclerViewBySpecialService;
      RecyclerView recyclerViewBySpecialService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBySpecialService == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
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

      id = R.id.textViewSpecialServiceMemo;
      AppCompatTextView textViewSpecialServiceMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialServiceMemo == null) {
        break missingId;
      }

      id = R.id.textViewSpecialServiceState;
      AppCompatTextView textViewSpecialServiceState = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialServiceState == null) {
        break missingId;
      }

      id = R.id.textViewSpecialServiceTitle;
      AppCompatTextView textViewSpecialServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialServiceTitle == null) {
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

      // The local is typed View, so any view class with this ID passes; only a null result sends
      // control to the exception.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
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

      id = R.id.viewSelectedSpecialService;
      LinearLayout viewSelectedSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedSpecialService == null) {
        break missingId;
      }

      // Lookups follow the alphabetical field order, not the layout's structure; a container and
      // the views inside it are each searched separately from rootView.
      id = R.id.viewSpecialService;
      ConstraintLayout viewSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialService == null) {
        break missingId;
      }

      id = R.id.viewSpecialServiceContent;
      LinearLayout viewSpecialServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialServiceContent == null) {
        break missingId;
      }

      id = R.id.viewSpecialServiceState;
      ConstraintLayout viewSpecialServiceState = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialServiceState == null) {
        break missingId;
      }

      id = R.id.viewSpecialServiceTitle;
      ConstraintLayout viewSpecialServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialServiceTitle == null) {
        break missingId;
      }

      // The cast on rootView runs only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child exists.
      return new ItemPurchasingAgentOrderDetailBinding((ConstraintLayout) rootView,
          imageViewSpecialServiceState, progressBarBySpecialService, recyclerViewBySpecialService,
          simpleDraweeView, textViewCustomerService, textViewMemo, textViewPlatform, textViewPrice,
          textViewQuantity, textViewSpec, textViewSpecialServiceMemo, textViewSpecialServiceState,
          textViewSpecialServiceTitle, textViewTitle, viewContent, viewDivider, viewImageContent,
          viewMemo, viewProductBottom, viewProductDetail, viewSelectedSpecialService,
          viewSpecialService, viewSpecialServiceContent, viewSpecialServiceState,
          viewSpecialServiceTitle);
    }
    // Builds the message from the full resource name of the ID still held in id, for example one
    // ending in id/viewSpecialServiceTitle when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees a NullPointerException, so a layout edit that removes or renames any of
    // these IDs surfaces here at bind time, not later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
