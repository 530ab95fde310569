/*
 * Binds the fragment_dm_received layout to typed fields: a Button, a LinearLayout, a RecyclerView,
 * a SwipeRefreshLayout, an AppCompatTextView, a nested ConstraintLayout and three included layouts
 * for error, loading and no-data states, each wrapped in its own binding. The inflate overloads
 * inflate the layout and hand its root to bind, and bind may also be used on a root inflated
 * elsewhere. bind resolves nine ids in a fixed order and constructs the binding only when every
 * one is found, so each public field is non-null on any instance that exists.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentDmReceivedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the inflated root itself cast to ConstraintLayout, unlike
   * viewStorageFee, which is a separate ConstraintLayout found by id inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInformShip;

  @NonNull
  public final LinearLayout llBottomBlock;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AppCompatTextView textViewStorageFeeDescription;

  /**
   * Binding for the included error layout, created from the view found under R.id.viewError so
   * that the views inside the include are reached through it.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewStorageFee;

  private FragmentDmReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInformShip, @NonNull LinearLayout llBottomBlock,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipe,
      @NonNull AppCompatTextView textViewStorageFeeDescription,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ConstraintLayout viewStorageFee) {
    this.rootView = rootView;
    this.btnInformShip = btnInformShip;
    this.llBottomBlock = llBottomBlock;
    this.rvList = rvList;
    this.swipe = swipe;
    this.textViewStorageFeeDescription = textViewStorageFeeDescription;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewStorageFee = viewStorageFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, and a true
    // flag with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_dm_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from btnInformShip to viewStorageFee and the first null breaks out, so only that
    // id is reported even if later views are also absent; a layout lacking both swipe and
    // viewStorageFee reports only swipe.
    missingId: {
      id = R.id.btnInformShip;
      Button btnInformShip = ViewBindings.findChildViewById(rootView, id);
      if (btnInformShip == null) {
        break missingId;
      }

      id = R.id.llBottomBlock;
      LinearLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlock == null) {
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

      id = R.id.textViewStorageFeeDescription;
      AppCompatTextView textViewStorageFeeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewStorageFeeDescription == null) {
        break missingId;
      }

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

      id = R.id.viewStorageFee;
      ConstraintLayout viewStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (viewStorageFee == null) {
        break missingId;
      }

      return new FragmentDmReceivedBinding((ConstraintLayout) rootView, btnInformShip, llBottomBlock,
          rvList, swipe, textViewStorageFeeDescription, binding_viewError, binding_viewLoading,
          binding_viewNoData, viewStorageFee);
    }
    // getResourceName expands the int id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
