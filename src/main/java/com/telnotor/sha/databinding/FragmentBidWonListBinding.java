/*
 * Gives typed access to the fragment_bid_won_list layout: a RecyclerView, a SwipeRefreshLayout,
 * and three included layouts held as nested bindings. The inflate overloads end in bind, which
 * looks up each view by id under the root and throws NullPointerException naming the first one
 * missing.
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

public final class FragmentBidWonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * These three fields are nested bindings. Each wraps the view found under its own id and is
   * built by that binding class's bind.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Only bind calls this, and only after all five lookups succeed.
   */
  private FragmentBidWonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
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
  public static FragmentBidWonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidWonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, so the layout root, not the parent, is
    // returned.
    View root = inflater.inflate(R.layout.fragment_bid_won_list, parent, false);
    // Passing true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidWonListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first miss. If both recyclerView and viewNoData are absent, the
      // error names recyclerView.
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

      id = R.id.viewError;
      // This is fetched as a plain View only to wrap it in the nested binding.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBidWonListBinding((ConstraintLayout) rootView, recyclerView,
          swipeRefreshLayout, binding_viewError, binding_viewLoading, binding_viewNoData);
    }
    // The name has the form package:type/entry, e.g. com.telnotor.sha:id/viewNoData when the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
