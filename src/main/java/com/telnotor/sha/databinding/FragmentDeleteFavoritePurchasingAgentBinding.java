/*
 * Binds the eight required children of the fragment_delete_favorite_purchasing_agent layout to
 * typed fields. These are a delete button, a select-all checkbox, a RecyclerView, two nested
 * ConstraintLayouts, and the included error, loading and no-data sections. The inflate overloads
 * create the tree and call bind. bind looks up each id in order and wraps the three included
 * sections in their own binding classes. If any lookup returns null it throws naming that id;
 * otherwise every field of the returned instance is set.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentDeleteFavoritePurchasingAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final CheckBox checkboxSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout viewBottom;

  /**
   * viewContent and viewBottom are separate required children; bind checks viewBottom first.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Stores the binding object for the included section, not the View itself; its children are
   * reached through this field.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  private FragmentDeleteFavoritePurchasingAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDelete, @NonNull CheckBox checkboxSelectAll,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout viewBottom,
      @NonNull ConstraintLayout viewContent, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.checkboxSelectAll = checkboxSelectAll;
    this.recyclerView = recyclerView;
    this.viewBottom = viewBottom;
    this.viewContent = viewContent;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteFavoritePurchasingAgentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Short form of the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteFavoritePurchasingAgentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only provides layout parameters, and a true
    // attachToParent with a null parent fails on addView below.
    View root = inflater.inflate(R.layout.fragment_delete_favorite_purchasing_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteFavoritePurchasingAgentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so when a break leaves the block, id names the first
    // missing child; the order is buttonDelete, checkboxSelectAll, recyclerView, viewBottom,
    // viewContent, viewError, viewLoading, viewNoData.
    missingId: {
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.checkboxSelectAll;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Looked up as a plain View because the field holds a binding object; the null check happens
      // before CommonErrorPageBinding.bind is called.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs before viewLoading is looked up, so any failure inside this nested bind surfaces
      // before the remaining ids are checked.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      // rootView must be a ConstraintLayout; another root type throws ClassCastException here
      // after all eight children were found.
      return new FragmentDeleteFavoritePurchasingAgentBinding((ConstraintLayout) rootView,
          buttonDelete, checkboxSelectAll, recyclerView, viewBottom, viewContent, binding_viewError,
          binding_viewLoading, binding_viewNoData);
    }
    // Reached only through a break; the name is resolved from the same resources the layout was
    // inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
