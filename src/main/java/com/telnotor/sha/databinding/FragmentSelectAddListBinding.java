/*
 * Binds an inflated RelativeLayout tree to typed, final references: a button, a LinearLayout, a
 * RelativeLayout, a RecyclerView, a SwipeRefreshLayout, a plain View and two included sub-layouts.
 * Both inflate overloads end in bind, which finds each child once, wraps the two included views in
 * their own binding classes, and returns an instance only when every lookup succeeds; any missing
 * view throws instead.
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

public final class FragmentSelectAddListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final View vLine;

  /**
   * Holds the binding for the included view rather than the raw View, so its children are reached
   * through this object.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoValueDataBinding viewNoData;

  /**
   * Private so only bind, after all its null checks, can build an instance.
   */
  private FragmentSelectAddListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDoNext,
      @NonNull LinearLayout llBottomBlock, @NonNull RelativeLayout rlDataArea,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipe, @NonNull View vLine,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoValueDataBinding viewNoData) {
    this.rootView = rootView;
    this.btnDoNext = btnDoNext;
    this.llBottomBlock = llBottomBlock;
    this.rlDataArea = rlDataArea;
    this.rvList = rvList;
    this.swipe = swipe;
    this.vLine = vLine;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAddListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout is inflated with parent-based LayoutParams but not
    // added; addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_select_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the first view in this order
      // that was not found.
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The included view is only wrapped after its own null check, so the nested bind always gets
      // a non-null root.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoValueDataBinding binding_viewNoData = CommonNoValueDataBinding.bind(viewNoData);

      // Casting assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSelectAddListBinding((RelativeLayout) rootView, btnDoNext, llBottomBlock,
          rlDataArea, rvList, swipe, vLine, binding_viewLoading, binding_viewNoData);
    }
    // Only reached by a break, e.g. a missing rvList leaves id at R.id.rvList, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
