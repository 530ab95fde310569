/*
 * Holds typed references to the tab bar, divider, pager and an included empty-state layout of
 * fragment_shipping_calculator_step2. inflate builds the layout and passes its root to bind, which
 * looks up each ID below the root. bind throws with the resource name of the first ID it cannot
 * find, and otherwise builds the object through the private constructor. The included layout is
 * bound by its own binding class, so its views are reached through viewNoData.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telnotor.sha.R;

public final class FragmentShippingCalculatorStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewDivider;

  /**
   * A nested binding rather than a View, so callers reach the included layout's views through it.
   */
  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentShippingCalculatorStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull View viewDivider,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewDivider = viewDivider;
    this.viewNoData = viewNoData;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingCalculatorStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingCalculatorStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so its own root is returned, then added explicitly
    // when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shipping_calculator_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingCalculatorStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // The included root is passed to CommonNoItemDataBinding.bind only after its own lookup
      // succeeds; an exception inside that call propagates from there rather than through the
      // missing-ID path below.
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentShippingCalculatorStep2Binding((ConstraintLayout) rootView, tabLayout,
          viewDivider, binding_viewNoData, viewPager);
    }
    // id still holds the ID that was not found, so the message names tabLayout, viewDivider,
    // viewNoData or viewPager, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
