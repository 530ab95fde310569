/*
 * Binds fragment_item_by_search_keyword_on_platform, a ConstraintLayout screen with sort, price
 * and filter controls, a RecyclerView and a SwipeRefreshLayout, and separate data, error, loading
 * and no-data areas. inflate and bind both end in bind, which looks up every id in a fixed order
 * and stops at the first missing one. Three areas come from included layouts, so instead of raw
 * views the binding exposes nested bindings built by CommonErrorPageBinding, CommonLoadingBinding
 * and CommonNoItemDataBinding from the views it finds. All fields are final, so one instance keeps
 * the same views for its whole life.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentItemBySearchKeywordOnPlatformBinding implements ViewBinding {
  /**
   * The top view passed to bind, typed as ConstraintLayout by the cast in bind; it is not one of
   * the looked-up ids.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPriceState;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivShowList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewPriceTitle;

  @NonNull
  public final TextView tvSortByAuction;

  @NonNull
  public final TextView tvSortTitleByAuction;

  @NonNull
  public final TextView tvSortTitleByShopping;

  @NonNull
  public final ConstraintLayout viewData;

  /**
   * Holds the nested binding that bind builds from the view found under R.id.viewError, not that
   * View itself.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFilter;

  /**
   * Like viewError, built in bind from the view under R.id.viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Likewise built from the view under R.id.viewNoData.
   */
  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewPrice;

  @NonNull
  public final ConstraintLayout viewSort;

  @NonNull
  public final ConstraintLayout viewSortByAuction;

  @NonNull
  public final ConstraintLayout viewSortByShopping;

  /**
   * Private: instances come only from bind, after all eighteen lookups have returned non-null.
   */
  private FragmentItemBySearchKeywordOnPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPriceState, @NonNull ImageView ivFilter,
      @NonNull ImageView ivShowList, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewPriceTitle,
      @NonNull TextView tvSortByAuction, @NonNull TextView tvSortTitleByAuction,
      @NonNull TextView tvSortTitleByShopping, @NonNull ConstraintLayout viewData,
      @NonNull CommonErrorPageBinding viewError, @NonNull ConstraintLayout viewFilter,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData,
      @NonNull ConstraintLayout viewPrice, @NonNull ConstraintLayout viewSort,
      @NonNull ConstraintLayout viewSortByAuction, @NonNull ConstraintLayout viewSortByShopping) {
    this.rootView = rootView;
    this.imageViewPriceState = imageViewPriceState;
    this.ivFilter = ivFilter;
    this.ivShowList = ivShowList;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewPriceTitle = textViewPriceTitle;
    this.tvSortByAuction = tvSortByAuction;
    this.tvSortTitleByAuction = tvSortTitleByAuction;
    this.tvSortTitleByShopping = tvSortTitleByShopping;
    this.viewData = viewData;
    this.viewError = viewError;
    this.viewFilter = viewFilter;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewPrice = viewPrice;
    this.viewSort = viewSort;
    this.viewSortByAuction = viewSortByAuction;
    this.viewSortByShopping = viewSortByShopping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static FragmentItemBySearchKeywordOnPlatformBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBySearchKeywordOnPlatformBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but leaves attachment to the check below;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_item_by_search_keyword_on_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBySearchKeywordOnPlatformBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageViewPriceState;
      ImageView imageViewPriceState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPriceState == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivShowList;
      ImageView ivShowList = ViewBindings.findChildViewById(rootView, id);
      if (ivShowList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Each lookup starts from rootView and searches nested descendants too, so the order here
      // follows the field list, not the view hierarchy.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewPriceTitle;
      TextView textViewPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvSortByAuction;
      TextView tvSortByAuction = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByAuction == null) {
        break missingId;
      }

      id = R.id.tvSortTitleByAuction;
      TextView tvSortTitleByAuction = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitleByAuction == null) {
        break missingId;
      }

      id = R.id.tvSortTitleByShopping;
      TextView tvSortTitleByShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitleByShopping == null) {
        break missingId;
      }

      id = R.id.viewData;
      ConstraintLayout viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Looked up as a plain View because the binding keeps only the nested wrapper; a null here
      // still reports R.id.viewError as the missing id.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Built immediately, before the later ids are checked; if a later lookup fails, this wrapper
      // is discarded along with the exception.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewFilter;
      ConstraintLayout viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Same pattern for the loading area: find it as a View, then wrap it.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // Same again for the no-data area.
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewPrice;
      ConstraintLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.viewSort;
      ConstraintLayout viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      id = R.id.viewSortByAuction;
      ConstraintLayout viewSortByAuction = ViewBindings.findChildViewById(rootView, id);
      if (viewSortByAuction == null) {
        break missingId;
      }

      id = R.id.viewSortByShopping;
      ConstraintLayout viewSortByShopping = ViewBindings.findChildViewById(rootView, id);
      if (viewSortByShopping == null) {
        break missingId;
      }

      // Reached only after all eighteen views were found; the root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentItemBySearchKeywordOnPlatformBinding((ConstraintLayout) rootView,
          imageViewPriceState, ivFilter, ivShowList, recyclerView, swipeRefreshLayout,
          textViewPriceTitle, tvSortByAuction, tvSortTitleByAuction, tvSortTitleByShopping, viewData,
          binding_viewError, viewFilter, binding_viewLoading, binding_viewNoData, viewPrice,
          viewSort, viewSortByAuction, viewSortByShopping);
    }
    // Example: with every view present except viewSortByShopping, the last check breaks out with
    // id equal to R.id.viewSortByShopping, so after seventeen successful lookups the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
