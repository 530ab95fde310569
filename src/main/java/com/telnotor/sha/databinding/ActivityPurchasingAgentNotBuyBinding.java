/*
 * Binds the activity_purchasing_agent_not_buy layout, which has the same set of view IDs and types
 * as the completed-quotation screen, into an object of typed, final references. Control passes
 * from either inflate overload to bind, which resolves each ID in a fixed order and stops at the
 * first one that is missing. Included error, loading and no-data layouts become nested bindings
 * built during that same walk. An instance exists only when every lookup succeeded, so callers can
 * use any field without null checks.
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

public final class ActivityPurchasingAgentNotBuyBinding implements ViewBinding {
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
   * Held as a bare View; it is stored without any cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewEditOrder;

  /**
   * Each of these wraps an included layout, so inner views such as a retry control or a message
   * are reached through it rather than through the root.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Reached only from bind, after every reference has been found and checked, so no argument here
   * can be null.
   */
  private ActivityPurchasingAgentNotBuyBinding(@NonNull ConstraintLayout rootView,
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
   * Shortcut for inflating with no parent: the root is neither attached nor sized for a container
   * until the caller places it.
   */
  @NonNull
  public static ActivityPurchasingAgentNotBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView gives the root layout parameters
   * from the parent while leaving attachment to the flag; a true flag with a null parent cannot
   * work.
   */
  @NonNull
  public static ActivityPurchasingAgentNotBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchasing_agent_not_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasingAgentNotBuyBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    @IdRes
    int id;
    // Every null check breaks to the same error path below, and id still holds the ID that was
    // being looked up, so one throw covers all the views.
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
      // Built right after its lookup, so a failure inside the nested bind surfaces before the
      // later IDs are checked.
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

      // The root is cast to ConstraintLayout here, so a layout whose root has another type fails
      // with ClassCastException even after all the children were found.
      return new ActivityPurchasingAgentNotBuyBinding((ConstraintLayout) rootView,
          appBarLayout, buttonDelete, checkBoxAll, recyclerView, swipeRefreshLayout, textViewEdit,
          textViewTitle, toolbar, viewBottom, viewDivider, viewEditOrder, viewErrorBinding,
          viewLoadingBinding, viewNoDataBinding);
    }
    // Example: if viewEditOrder is missing, ten lookups succeed, the eleventh breaks with id equal
    // to R.id.viewEditOrder, and its full resource name is appended to the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
