/*
 * Gives an activity typed access to the views of the activity_question_list layout. Both inflate
 * overloads inflate without attaching, optionally add the root to a parent, and then call bind.
 * bind finds the list, swipe layout and toolbar, and it wraps the three views viewError,
 * viewLoading and viewNoData in their own binding types. It fails with an exception that names the
 * first ID it cannot find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_question_list layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the binding made from the view under viewError rather than the raw View, so callers
   * reach its children through that binding's fields.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Only bind calls this, after it has checked that every view exists.
   */
  private ActivityQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipe,
      @NonNull Toolbar toolbar,
      @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_question_list, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order rvList, swipe, toolbar, viewError, viewLoading, viewNoData. If
   * both swipe and toolbar are absent, the message names swipe, because the block breaks out at
   * the first missing view.
   */
  @NonNull
  public static ActivityQuestionListBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that it identifies the failing view after a break.
    int id;
    missingId: {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three nested views are found as plain Views first; each wrapping bind call runs only
      // once its view has been found.
      id = R.id.viewError;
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

      // The cast to LinearLayout fails with ClassCastException for a root of another type.
      return new ActivityQuestionListBinding((LinearLayout) rootView,
          rvList,
          swipe,
          toolbar,
          binding_viewError,
          binding_viewLoading,
          binding_viewNoData);
    }
    // Runs only after a break; getResourceName gives a readable name in place of the bare integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
