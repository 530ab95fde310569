/*
 * Binds the activity_my_coupon screen, whose root is a FrameLayout rather than a LinearLayout.
 * Both inflate overloads create the views and pass the root to bind. bind resolves the tabs,
 * title, toolbar, loading layout and pager in that order, wrapping the loading view in its own
 * binding. The first ID without a view stops the chain and becomes the subject of the thrown
 * exception.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnotor.sha.R;

/**
 * Typed references to the views of R.layout.activity_my_coupon: the coupon and red-envelope tabs,
 * the pager under them and the loading overlay.
 */
public final class ActivityMyCouponBinding implements ViewBinding {
  /**
   * Private root, returned as a FrameLayout by getRoot, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding of the included loading layout, wrapped during bind.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyCouponBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned root is this layout's own FrameLayout,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_my_coupon, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView runs
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View rootView) {
    // Stores the ID being searched; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The loading binding is built before viewPager is looked up, so a missing pager is reported
      // only once the loading view has been found.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed; a root of another type
      // fails here.
      return new ActivityMyCouponBinding((FrameLayout) rootView, tabLayout, textViewTitle, toolbar,
          binding_viewLoading, viewPager);
    }
    // The message ends with the resource name, for example one ending in id/viewPager when the
    // pager is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
