/*
 * Wraps the shipping-fee-changes activity layout in a holder of typed references to its child
 * views. inflate inflates the layout without attaching it, adds the root to the parent only if
 * asked, and then passes it to bind. bind looks up the eleven required children by ID and fails at
 * the first one that is missing. The error-page and loading children are wrapped in their own
 * binding objects, so callers reach those sub-layouts through viewError and viewLoading.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so no reference changes after binding.
 */
public final class ActivityShippingFeeChangesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to ConstraintLayout, so a root view of any
   * other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textViewChangeDate;

  @NonNull
  public final AppCompatTextView textViewShipMethod;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDivider;

  /**
   * Nested binding for the included error page, built by CommonErrorPageBinding.bind from the view
   * found under R.id.viewError.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Nested binding for the included loading view, built by CommonLoadingBinding.bind from the view
   * found under R.id.viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewTitle;

  private ActivityShippingFeeChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonConfirm,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textViewChangeDate,
      @NonNull AppCompatTextView textViewShipMethod, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull View viewDivider,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonConfirm = buttonConfirm;
    this.recyclerView = recyclerView;
    this.textViewChangeDate = textViewChangeDate;
    this.textViewShipMethod = textViewShipMethod;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingFeeChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingFeeChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root and not the
    // parent, which bind would otherwise try to cast; the parent is still passed so the root gets
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_shipping_fee_changes, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingFeeChangesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block on the first missing view.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it still names the
    // missing view; for example, if buttonConfirm is absent, id equals R.id.buttonConfirm when the
    // block is left.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewChangeDate;
      AppCompatTextView textViewChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeDate == null) {
        break missingId;
      }

      id = R.id.textViewShipMethod;
      AppCompatTextView textViewShipMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipMethod == null) {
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

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so its nested binding exists before
      // the remaining lookups run.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewTitle;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have found their views.
      return new ActivityShippingFeeChangesBinding((ConstraintLayout) rootView, appBarLayout,
          buttonConfirm, recyclerView, textViewChangeDate, textViewShipMethod, textViewTitle,
          toolbar, viewDivider, binding_viewError, binding_viewLoading, viewTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
