/*
 * Gives typed access to the views of the fragment_favorite_purchasing_agent layout. That layout
 * holds a refreshable list inside a content area, a platform-type filter row with a title and
 * value text, and the shared error, loading and no-data sections. inflate builds the layout and
 * calls bind on its root. bind resolves all nine children in a fixed order and then calls the
 * private constructor, so every field of a returned binding is set. A failed lookup ends in an
 * exception that names the first missing child.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentFavoritePurchasingAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewPlatformTypeFilter;

  @NonNull
  public final TextView textViewPlatformTypeFilterTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewPlatformTypeFilter;

  /**
   * The constructor is private, and bind is its only caller, so this is reached only after every
   * reference has passed its null check.
   */
  private FragmentFavoritePurchasingAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewPlatformTypeFilter,
      @NonNull TextView textViewPlatformTypeFilterTitle, @NonNull ConstraintLayout viewContent,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData,
      @NonNull ConstraintLayout viewPlatformTypeFilter) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewPlatformTypeFilter = textViewPlatformTypeFilter;
    this.textViewPlatformTypeFilterTitle = textViewPlatformTypeFilterTitle;
    this.viewContent = viewContent;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewPlatformTypeFilter = viewPlatformTypeFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritePurchasingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params from a container are applied to the root, so the caller
    // decides where and how it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritePurchasingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attach set to false. Attaching happens
    // through addView below, so the value returned is still the layout's root. Requesting
    // attachment requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_purchasing_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritePurchasingAgentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewPlatformTypeFilter;
      TextView textViewPlatformTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatformTypeFilter == null) {
        break missingId;
      }

      id = R.id.textViewPlatformTypeFilterTitle;
      TextView textViewPlatformTypeFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatformTypeFilterTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The error section is bound by its own class, which validates the include's inner views. A
      // failure there throws from that nested bind before the remaining IDs are checked.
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

      // This is the last lookup, so a missing viewPlatformTypeFilter is reported only when all
      // eight earlier children were found.
      id = R.id.viewPlatformTypeFilter;
      ConstraintLayout viewPlatformTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewPlatformTypeFilter == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top view to be exactly that
      // type or a subclass. Any other type fails with a ClassCastException after every lookup has
      // succeeded.
      return new FragmentFavoritePurchasingAgentBinding((ConstraintLayout) rootView, recyclerView,
          swipeRefreshLayout, textViewPlatformTypeFilter, textViewPlatformTypeFilterTitle,
          viewContent, binding_viewError, binding_viewLoading, binding_viewNoData,
          viewPlatformTypeFilter);
    }
    // getResourceName gives the full name in package:type/entry form, such as
    // com.telnotor.sha:id/viewPlatformTypeFilter.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException and not a null result, so callers either get a
    // complete binding or must handle the throw. The message ends with the resource name of the
    // one child whose check broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
