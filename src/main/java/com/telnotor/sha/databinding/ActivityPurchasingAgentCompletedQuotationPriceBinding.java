/*
 * Binds the activity_purchasing_agent_completed_quotation_price layout into one object with typed
 * references to its toolbar, list, refresh, selection, edit and bottom-bar views. Three included
 * layouts (error page, loading, no-data) are each wrapped in their own nested binding, so their
 * inner views are reached through those objects. Control always runs inflate, then bind, then the
 * private constructor, and bind either returns a fully populated instance or throws before any
 * instance exists. All fields are final, so a new binding is needed whenever the layout is
 * inflated again.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityPurchasingAgentCompletedQuotationPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final CheckBox checkBoxAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textViewEdit;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewBottom;

  /**
   * Kept as a plain View because nothing beyond View behaviour is needed from it, so bind stores
   * it without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewEditOrder;

  /**
   * Nested bindings for the included error, loading and no-data layouts; each was produced by its
   * own bind call inside this class's bind.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Private so that bind, which checks every reference first, is the only way to build an
   * instance.
   */
  private ActivityPurchasingAgentCompletedQuotationPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonDelete,
      @NonNull CheckBox checkBoxAll, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView textViewEdit,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewBottom,
      @NonNull View viewDivider, @NonNull ConstraintLayout viewEditOrder,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonDelete = buttonDelete;
    this.checkBoxAll = checkBoxAll;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEdit = textViewEdit;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewBottom = viewBottom;
    this.viewDivider = viewDivider;
    this.viewEditOrder = viewEditOrder;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets default layout parameters and is never attached; the caller must
   * place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityPurchasingAgentCompletedQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to shape the root's layout parameters; attachment
   * happens afterwards through addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ActivityPurchasingAgentCompletedQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchasing_agent_completed_quotation_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasingAgentCompletedQuotationPriceBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    @IdRes
    int id;
    // id is reassigned before each lookup, so after a break out of this block it names exactly the
    // view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.checkBoxAll;
      CheckBox checkBoxAll = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      AppCompatTextView textViewEdit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // The lookup here returns a View already, so no cast is needed before the null check.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewEditOrder;
      ConstraintLayout viewEditOrder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewEditOrder == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The error binding is built as soon as its view is found, so any exception from it
      // propagates before the loading and no-data views are even looked up.
      CommonErrorPageBinding viewErrorBinding = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding viewLoadingBinding = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoItemDataBinding viewNoDataBinding = CommonNoItemDataBinding.bind(viewNoData);

      // The root is cast to ConstraintLayout, so inflating a layout whose root has another type
      // fails here with ClassCastException instead of at the lookups.
      return new ActivityPurchasingAgentCompletedQuotationPriceBinding((ConstraintLayout) rootView,
          appBarLayout, buttonDelete, checkBoxAll, recyclerView, swipeRefreshLayout, textViewEdit,
          textViewTitle, toolbar, viewBottom, viewDivider, viewEditOrder, viewErrorBinding,
          viewLoadingBinding, viewNoDataBinding);
    }
    // Example: if swipeRefreshLayout is missing, four lookups succeed, the fifth breaks with id
    // equal to R.id.swipeRefreshLayout, and the NullPointerException message carries its full
    // resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
