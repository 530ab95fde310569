/*
 * Binds the fragment_purchasing_agent_order_by_order_state layout: inflate builds the tree and
 * passes its root to bind. bind finds recyclerView, swipeRefreshLayout and the viewNoData include
 * in that order, then builds the binding or throws naming the first absent id. The include is
 * exposed as a CommonNoItemDataBinding rather than a View.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentPurchasingAgentOrderByOrderStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Holds the same object as rootView, so viewRoot and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private FragmentPurchasingAgentOrderByOrderStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewNoData = viewNoData;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasingAgentOrderByOrderStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation itself never attaches, so the
   * returned root is always the layout root.
   */
  @NonNull
  public static FragmentPurchasingAgentOrderByOrderStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchasing_agent_order_by_order_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasingAgentOrderByOrderStateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which names it in the exception.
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

      id = R.id.viewNoData;
      // An include is found as a plain View and handed to the sub-binding's bind, so the field
      // keeps that binding, not the View.
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      // viewRoot comes from casting the root, not from a lookup, so it can never be the reported
      // missing id. A root that is not a ConstraintLayout throws ClassCastException here once the
      // three lookups succeed.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new FragmentPurchasingAgentOrderByOrderStateBinding((ConstraintLayout) rootView,
          recyclerView, swipeRefreshLayout, binding_viewNoData, viewRoot);
    }
    // id still holds the failed lookup, so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
