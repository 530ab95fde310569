/*
 * Binds the fragment_item_by_main_on_platform layout, whose root ConstraintLayout holds a list, a
 * refresh container, a data area and three included views. bind finds each child by id in a fixed
 * order; the error, loading and no-data views are each wrapped in their own binding class before
 * being stored. Any missing child makes bind throw with that id's name, so a finished instance has
 * all six fields set.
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

public final class FragmentItemByMainOnPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout viewData;

  /**
   * Stored as the CommonErrorPageBinding made from the view under the viewError id, not as that
   * View.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Stores the CommonLoadingBinding built from the viewLoading view.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Private; bind alone calls it, with arguments already checked for null.
   */
  private FragmentItemByMainOnPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout viewData, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewData = viewData;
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
  public static FragmentItemByMainOnPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemByMainOnPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root that bind expects; a given
    // parent is used only for layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_item_by_main_on_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemByMainOnPlatformBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the throw below reports whichever one broke out
    // first. A nested bind runs only after its own view was found, so a missing viewError stops
    // the block before CommonErrorPageBinding.bind is called.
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

      id = R.id.viewData;
      ConstraintLayout viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The raw View is not kept; only this binding reaches the constructor.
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

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new FragmentItemByMainOnPlatformBinding((ConstraintLayout) rootView, recyclerView,
          swipeRefreshLayout, viewData, binding_viewError, binding_viewLoading, binding_viewNoData);
    }
    // Converts the failed id into its resource name, such as viewNoData, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
