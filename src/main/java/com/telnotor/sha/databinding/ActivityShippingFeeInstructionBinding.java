/*
 * Wraps the shipping-fee-instruction activity layout in a holder of typed references to its
 * children: an app bar and toolbar, a scrolling content area, a list, an image view, and pairs of
 * title and value text views for the local shipping and warehouse entries. inflate inflates the
 * layout without attaching it, adds the root to the parent only if asked, and then passes it to
 * bind. bind resolves the sixteen required children in a fixed order and fails at the first one
 * that is missing. Three included layouts, for the error page, the loading state and the no-data
 * state, are wrapped in their own bindings and reached through viewError, viewLoading and
 * viewNoData.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Instances come only from bind, since the constructor is private; all fields are final and
 * non-null once built, so callers need no null checks on these views.
 */
public final class ActivityShippingFeeInstructionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to ConstraintLayout, so a root view of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Image view from the Fresco library; bind only looks it up, so no image source is set here.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewRemind;

  @NonNull
  public final AppCompatTextView textViewShippingLocal;

  @NonNull
  public final AppCompatTextView textViewShippingLocalTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewWarehouseLocal;

  @NonNull
  public final AppCompatTextView textViewWarehouseLocalTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView viewContent;

  /**
   * Nested binding for the included error page, created by CommonErrorPageBinding.bind from the
   * view under R.id.viewError.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Nested binding for the included loading view, created by CommonLoadingBinding.bind from the
   * view under R.id.viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewLocal;

  /**
   * Nested binding for the included no-data layout, created by CommonNoItemDataBinding.bind from
   * the view under R.id.viewNoData.
   */
  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewShippingFee;

  private ActivityShippingFeeInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull AppCompatTextView textViewRemind,
      @NonNull AppCompatTextView textViewShippingLocal,
      @NonNull AppCompatTextView textViewShippingLocalTitle, @NonNull TextView textViewTitle,
      @NonNull AppCompatTextView textViewWarehouseLocal,
      @NonNull AppCompatTextView textViewWarehouseLocalTitle, @NonNull Toolbar toolbar,
      @NonNull NestedScrollView viewContent, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewLocal,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ConstraintLayout viewShippingFee) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewRemind = textViewRemind;
    this.textViewShippingLocal = textViewShippingLocal;
    this.textViewShippingLocalTitle = textViewShippingLocalTitle;
    this.textViewTitle = textViewTitle;
    this.textViewWarehouseLocal = textViewWarehouseLocal;
    this.textViewWarehouseLocalTitle = textViewWarehouseLocalTitle;
    this.toolbar = toolbar;
    this.viewContent = viewContent;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewLocal = viewLocal;
    this.viewNoData = viewNoData;
    this.viewShippingFee = viewShippingFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingFeeInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingFeeInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's own root, which bind
    // casts, rather than the parent; passing the parent still gives the root matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_shipping_fee_instruction, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingFeeInstructionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block on the first missing view.
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing; for
    // example, if textViewRemind is absent, the first three lookups succeed, id equals
    // R.id.textViewRemind at the break, and the exception message names that ID.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.textViewRemind;
      AppCompatTextView textViewRemind = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemind == null) {
        break missingId;
      }

      id = R.id.textViewShippingLocal;
      AppCompatTextView textViewShippingLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingLocal == null) {
        break missingId;
      }

      id = R.id.textViewShippingLocalTitle;
      AppCompatTextView textViewShippingLocalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingLocalTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWarehouseLocal;
      AppCompatTextView textViewWarehouseLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarehouseLocal == null) {
        break missingId;
      }

      id = R.id.textViewWarehouseLocalTitle;
      AppCompatTextView textViewWarehouseLocalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarehouseLocalTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewContent;
      NestedScrollView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Each included view is wrapped right after its null check, so nested bindings are created
      // as the lookups proceed and not all at the end.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewLocal;
      ConstraintLayout viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewLocal == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // The no-data binding is built before viewShippingFee is looked up, so a missing
      // viewShippingFee is reported only after all three nested bindings have been created.
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewShippingFee;
      ConstraintLayout viewShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (viewShippingFee == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have found their views; the nested bindings take the
      // places of the raw included views in the constructor call.
      return new ActivityShippingFeeInstructionBinding((ConstraintLayout) rootView, appBarLayout,
          recyclerView, simpleDraweeView, textViewRemind, textViewShippingLocal,
          textViewShippingLocalTitle, textViewTitle, textViewWarehouseLocal,
          textViewWarehouseLocalTitle, toolbar, viewContent, binding_viewError, binding_viewLoading,
          viewLocal, binding_viewNoData, viewShippingFee);
    }
    // Reached only through a break; getResourceName converts the numeric ID into its
    // "package:type/entry" form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
