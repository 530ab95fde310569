/*
 * Holds references to the views of the packing-id order detail layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, which looks up ten ids in order. It builds
 * nested bindings for the included error page and loading views before calling the private
 * constructor. A missing id stops the lookups and raises a NullPointerException naming it, so a
 * returned binding never has an unset field.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityShipOrderDetailByPackingIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Despite the ll prefix this is a ConstraintLayout, so code written against the LinearLayout
   * field of the same name in ActivityShipOrderDetailBinding cannot be reused unchanged.
   */
  @NonNull
  public final ConstraintLayout llDataArea;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSection1Payment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvSec1Payment;

  /**
   * A nested binding built from the view with id viewError, kept alongside viewLoading; bind sets
   * both before the constructor runs.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityShipOrderDetailByPackingIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout llDataArea,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSection1Payment,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvOrderNum, @NonNull TextView tvSec1Payment,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llDataArea = llDataArea;
    this.recyclerView = recyclerView;
    this.rlSection1Payment = rlSection1Payment;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvOrderNum = tvOrderNum;
    this.tvSec1Payment = tvSec1Payment;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipOrderDetailByPackingIdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipOrderDetailByPackingIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's root rather than parent. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ship_order_detail_by_packing_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipOrderDetailByPackingIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llDataArea;
      ConstraintLayout llDataArea = ViewBindings.findChildViewById(rootView, id);
      if (llDataArea == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlSection1Payment;
      RelativeLayout rlSection1Payment = ViewBindings.findChildViewById(rootView, id);
      if (rlSection1Payment == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvSec1Payment;
      TextView tvSec1Payment = ViewBindings.findChildViewById(rootView, id);
      if (tvSec1Payment == null) {
        break missingId;
      }

      // viewError is checked before viewLoading, so if both includes are absent the message names
      // viewError; CommonErrorPageBinding.bind runs only once its view is found.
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

      // Casting rootView to ConstraintLayout means the layout root must be that class; the two
      // nested bindings are passed in place of their raw views.
      return new ActivityShipOrderDetailByPackingIdBinding((ConstraintLayout) rootView, appBarLayout,
          llDataArea, recyclerView, rlSection1Payment, scrollView, toolbar, toolbarTitle, tvOrderNum,
          tvSec1Payment, binding_viewError, binding_viewLoading);
    }
    // Turns the failing id into its resource name before throwing, for example the entry name of
    // recyclerView if that list was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
