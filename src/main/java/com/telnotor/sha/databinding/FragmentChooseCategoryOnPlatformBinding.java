/*
 * Binds the fragment_choose_category_on_platform layout to typed fields for two RecyclerViews, a
 * SwipeRefreshLayout and three nested bindings. The inflate methods inflate the layout and pass
 * its root to bind. bind finds each child by id, wraps three of the children in their own binding
 * classes, and builds the instance only when all six are present. Otherwise it throws with the
 * name of the first missing id.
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

public final class FragmentChooseCategoryOnPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFirstCategory;

  @NonNull
  public final RecyclerView recyclerViewSecondCategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds another binding object rather than a view. Its views are reached through that binding's
   * own fields, and its root through its getRoot.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  private FragmentChooseCategoryOnPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFirstCategory,
      @NonNull RecyclerView recyclerViewSecondCategory,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.recyclerViewFirstCategory = recyclerViewFirstCategory;
    this.recyclerViewSecondCategory = recyclerViewSecondCategory;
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
  public static FragmentChooseCategoryOnPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCategoryOnPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attaching happens on the next
    // lines, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_category_on_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCategoryOnPlatformBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported. If recyclerViewSecondCategory and
    // viewNoData are both missing, only recyclerViewSecondCategory appears in the message.
    missingId: {
      id = R.id.recyclerViewFirstCategory;
      RecyclerView recyclerViewFirstCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFirstCategory == null) {
        break missingId;
      }

      id = R.id.recyclerViewSecondCategory;
      RecyclerView recyclerViewSecondCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecondCategory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Looked up as a plain View because it is not stored directly. It is passed to
      // CommonErrorPageBinding.bind, which applies that class's own binding to the found view.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The nested binding is created before the next lookup. If a later view is missing, this
      // binding is built and then dropped when the block is left.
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

      // Runs only when all six lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentChooseCategoryOnPlatformBinding((ConstraintLayout) rootView,
          recyclerViewFirstCategory, recyclerViewSecondCategory, swipeRefreshLayout,
          binding_viewError, binding_viewLoading, binding_viewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without viewLoading leaves the block with id set to R.id.viewLoading,
    // and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
