/*
 * Wraps the views of the activity_second_payment_customs layout in one object so callers reach
 * them as typed fields instead of repeated lookups. Either inflate overload creates the view tree
 * and hands its root to bind. bind looks up each required child by id, in a fixed order, and
 * throws at the first one that is absent; otherwise it builds the binding through the private
 * constructor. Every field is final and set once, and getRoot returns the same LinearLayout that
 * bind received.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivitySecondPaymentCustomsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to LinearLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSaveCustoms;

  @NonNull
  public final RelativeLayout llBottomBlock;

  @NonNull
  public final LinearLayout llBoxItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBoxNum;

  @NonNull
  public final TextView tvCustomsMsg;

  @NonNull
  public final TextView tvFinalTotalCustoms;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private ActivitySecondPaymentCustomsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSaveCustoms,
      @NonNull RelativeLayout llBottomBlock, @NonNull LinearLayout llBoxItems,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvBoxNum,
      @NonNull TextView tvCustomsMsg, @NonNull TextView tvFinalTotalCustoms) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSaveCustoms = btnSaveCustoms;
    this.llBottomBlock = llBottomBlock;
    this.llBoxItems = llBoxItems;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBoxNum = tvBoxNum;
    this.tvCustomsMsg = tvCustomsMsg;
    this.tvFinalTotalCustoms = tvFinalTotalCustoms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondPaymentCustomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondPaymentCustomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. parent still supplies the layout params for
    // the root, and attaching is done by hand below, so the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_second_payment_customs, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the one-argument inflate always passes false, so it never reaches this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondPaymentCustomsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so when several views are absent the exception names the
      // first in this order. For example, if both btnSaveCustoms and toolbar are missing, it
      // reports btnSaveCustoms.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSaveCustoms;
      Button btnSaveCustoms = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCustoms == null) {
        break missingId;
      }

      id = R.id.llBottomBlock;
      RelativeLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlock == null) {
        break missingId;
      }

      id = R.id.llBoxItems;
      LinearLayout llBoxItems = ViewBindings.findChildViewById(rootView, id);
      if (llBoxItems == null) {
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

      id = R.id.tvBoxNum;
      TextView tvBoxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxNum == null) {
        break missingId;
      }

      id = R.id.tvCustomsMsg;
      TextView tvCustomsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomsMsg == null) {
        break missingId;
      }

      id = R.id.tvFinalTotalCustoms;
      TextView tvFinalTotalCustoms = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalTotalCustoms == null) {
        break missingId;
      }

      return new ActivitySecondPaymentCustomsBinding((LinearLayout) rootView, appBarLayout,
          btnSaveCustoms, llBottomBlock, llBoxItems, toolbar, toolbarTitle, tvBoxNum, tvCustomsMsg,
          tvFinalTotalCustoms);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
