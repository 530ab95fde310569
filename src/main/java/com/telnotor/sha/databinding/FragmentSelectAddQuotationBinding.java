/*
 * Binds an inflated LinearLayout tree to typed, final references: a button, a LinearLayout, a
 * RelativeLayout, a RecyclerView, a SwipeRefreshLayout and two included sub-layouts. Its no-data
 * part is wrapped as CommonNoItemDataBinding. Both inflate overloads lead to bind, which resolves
 * each view once, wraps the included views in their own bindings, and returns an instance only if
 * nothing is missing.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentSelectAddQuotationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDoNext;

  @NonNull
  public final LinearLayout llBottomBlock;

  @NonNull
  public final RelativeLayout rlDataArea;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Both included layouts are held as bindings, not raw Views, so their inner views are reached
   * through these objects.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private FragmentSelectAddQuotationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDoNext, @NonNull LinearLayout llBottomBlock,
      @NonNull RelativeLayout rlDataArea, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipe, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.btnDoNext = btnDoNext;
    this.llBottomBlock = llBottomBlock;
    this.rlDataArea = rlDataArea;
    this.rvList = rvList;
    this.swipe = swipe;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAddQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither given parent LayoutParams nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAddQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is done below by addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_select_add_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddQuotationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Recording id before each lookup lets the code after the block report which view, in this
      // order, was missing first.
      id = R.id.btnDoNext;
      Button btnDoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnDoNext == null) {
        break missingId;
      }

      id = R.id.llBottomBlock;
      LinearLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlock == null) {
        break missingId;
      }

      id = R.id.rlDataArea;
      RelativeLayout rlDataArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDataArea == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSelectAddQuotationBinding((LinearLayout) rootView, btnDoNext, llBottomBlock,
          rlDataArea, rvList, swipe, binding_viewLoading, binding_viewNoData);
    }
    // Reached only by a break, e.g. a missing swipe leaves id at R.id.swipe, whose resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
