/*
 * Gives typed access to the views of the fragment_favorite_seller layout: a data area, a sort row
 * with title and value text, a refreshable seller list, and the shared error, loading and no-data
 * sections. inflate creates the layout and hands its root to bind. bind looks up the ten views in
 * a fixed order, binds the three included sections with their own classes, and only then calls the
 * private constructor. A missing child stops the lookups, and the first absent ID is reported in
 * an exception.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentFavoriteSellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDataArea;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final RecyclerView rvFavoriteSellerList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSortTitle;

  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  private FragmentFavoriteSellerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDataArea, @NonNull LinearLayout llSort,
      @NonNull RecyclerView rvFavoriteSellerList, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvSort, @NonNull TextView tvSortTitle,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.llDataArea = llDataArea;
    this.llSort = llSort;
    this.rvFavoriteSellerList = rvFavoriteSellerList;
    this.swipe = swipe;
    this.tvSort = tvSort;
    this.tvSortTitle = tvSortTitle;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params, so it must be placed by
    // whoever receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself. The parent only shapes the layout params,
    // and addView runs afterwards when asked, so the return is always the layout's own root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteSellerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.llDataArea;
      LinearLayout llDataArea = ViewBindings.findChildViewById(rootView, id);
      if (llDataArea == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.rvFavoriteSellerList;
      RecyclerView rvFavoriteSellerList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteSellerList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvSortTitle;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Each included section is located as a plain View and then handed to its own binding class.
      // That class checks the include's inner views and may throw before the later IDs here are
      // tried.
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

      // The root must be a RelativeLayout. Another top-level type makes this cast throw even
      // though every child lookup passed.
      return new FragmentFavoriteSellerBinding((RelativeLayout) rootView, llDataArea, llSort,
          rvFavoriteSellerList, swipe, tvSort, tvSortTitle, binding_viewError, binding_viewLoading,
          binding_viewNoData);
    }
    // Only a break leads here, so id is the ID that failed. For example, if llSort and tvSort are
    // both missing, the llSort check breaks first and llSort is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
