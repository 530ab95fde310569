/*
 * Gives its screen typed access to a RecyclerView, the SwipeRefreshLayout around it, a toolbar and
 * two included state layouts. inflate produces the tree and bind resolves the five children in
 * field order. The error and loading includes are wrapped in their own binding objects on the way,
 * so callers reach their inner views through viewError and viewLoading.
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
 * View binding for the activity_announce layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityAnnounceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding of the included error layout, built by bind from the include's root view.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityAnnounceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar,
      @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout attributes have no container to produce
    // LayoutParams from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned instead of the parent; attaching, if
    // asked for, happens next through addView.
    View root = inflater.inflate(R.layout.activity_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnounceBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path below knows which view was missing.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before viewLoading is searched.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Reached only once all five lookups returned non-null views; the cast requires the layout
      // root to be a LinearLayout.
      return new ActivityAnnounceBinding((LinearLayout) rootView,
          recyclerView,
          swipeRefreshLayout,
          toolbar,
          binding_viewError,
          binding_viewLoading);
    }
    // Runs only after a break; the full resource name makes the failing id readable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
