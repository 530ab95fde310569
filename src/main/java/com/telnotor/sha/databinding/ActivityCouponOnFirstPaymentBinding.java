/*
 * Binds the activity_coupon_on_first_payment layout: twelve plain child views plus two included
 * layouts, viewError and viewLoading. Each included layout is wrapped in its own binding class,
 * not exposed as a raw View. Both inflate overloads end in bind, which looks up the fourteen ids
 * in declaration order and stops at the first one it cannot find. Each nested bind is called as
 * soon as its view is found, before the remaining lookups, so any exception it throws comes out of
 * this bind in place of the usual missing-view error.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * The public fields are final and were non-null when bind built the instance. The two
 * nested-binding fields give typed access to the views inside the included layouts.
 */
public final class ActivityCouponOnFirstPaymentBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewAvailableCoupon;

  @NonNull
  public final RecyclerView recyclerViewNotAvailableCoupon;

  @NonNull
  public final AppCompatTextView textViewAvailableCouponTitle;

  @NonNull
  public final AppCompatTextView textViewNotAvailableCouponTitle;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final ConstraintLayout viewAvailableCoupon;

  /**
   * Holds the binding that CommonErrorPageBinding.bind returned for the view with id viewError.
   * Reach the included views through this object, not by looking them up again.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Built in the same way as viewError, from the view with id viewLoading, through
   * CommonLoadingBinding.bind.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewNotAvailableCoupon;

  /**
   * Private. It takes the nested bindings, not their views, so only bind, which creates those
   * bindings, can supply them.
   */
  private ActivityCouponOnFirstPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonSubmit,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewAvailableCoupon,
      @NonNull RecyclerView recyclerViewNotAvailableCoupon,
      @NonNull AppCompatTextView textViewAvailableCouponTitle,
      @NonNull AppCompatTextView textViewNotAvailableCouponTitle,
      @NonNull AppCompatTextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewAction, @NonNull ConstraintLayout viewAvailableCoupon,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull ConstraintLayout viewNotAvailableCoupon) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSubmit = buttonSubmit;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewAvailableCoupon = recyclerViewAvailableCoupon;
    this.recyclerViewNotAvailableCoupon = recyclerViewNotAvailableCoupon;
    this.textViewAvailableCouponTitle = textViewAvailableCouponTitle;
    this.textViewNotAvailableCouponTitle = textViewNotAvailableCouponTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewAction = viewAction;
    this.viewAvailableCoupon = viewAvailableCoupon;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNotAvailableCoupon = viewNotAvailableCoupon;
  }

  /**
   * The root returned here is the one passed to bind; the nested bindings have their own roots
   * somewhere below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponOnFirstPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent, because parent.addView is called without a null
   * check.
   */
  @NonNull
  public static ActivityCouponOnFirstPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_coupon_on_first_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id it cannot find, and
   * ClassCastException if the root or a child has an unexpected class.
   */
  @NonNull
  public static ActivityCouponOnFirstPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewAvailableCoupon;
      RecyclerView recyclerViewAvailableCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAvailableCoupon == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotAvailableCoupon;
      RecyclerView recyclerViewNotAvailableCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotAvailableCoupon == null) {
        break missingId;
      }

      id = R.id.textViewAvailableCouponTitle;
      AppCompatTextView textViewAvailableCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailableCouponTitle == null) {
        break missingId;
      }

      id = R.id.textViewNotAvailableCouponTitle;
      AppCompatTextView textViewNotAvailableCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotAvailableCouponTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewAvailableCoupon;
      ConstraintLayout viewAvailableCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailableCoupon == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Looked up as a plain View and not as a concrete type, because the included layout's root
      // is handed straight to the nested bind.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs before viewLoading and viewNotAvailableCoupon are checked, so any failure inside the
      // nested bind is raised before those later ids are checked.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Same pattern as viewError: the found view is wrapped at once, and the resulting binding,
      // not the view, is passed to the constructor.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The final check. If only this view is missing, both nested bindings have already been
      // created, and the exception names R.id.viewNotAvailableCoupon.
      id = R.id.viewNotAvailableCoupon;
      ConstraintLayout viewNotAvailableCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewNotAvailableCoupon == null) {
        break missingId;
      }

      // The nested bindings take the places of the viewError and viewLoading views in the argument
      // list, matching the field types.
      return new ActivityCouponOnFirstPaymentBinding((ConstraintLayout) rootView, appBarLayout,
          buttonSubmit, nestedScrollView, recyclerViewAvailableCoupon,
          recyclerViewNotAvailableCoupon, textViewAvailableCouponTitle,
          textViewNotAvailableCouponTitle, textViewTitle, toolbar, viewAction, viewAvailableCoupon,
          binding_viewError, binding_viewLoading, viewNotAvailableCoupon);
    }
    // Only a break reaches this point, so id is the failing lookup's id, and the message gives
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
