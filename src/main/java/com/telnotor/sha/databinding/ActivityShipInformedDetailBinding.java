/*
 * Binds the activity_ship_informed_detail layout into typed final fields: an app bar and toolbar,
 * a ScrollView, several LinearLayouts, an image view, many TextViews and an included loading view.
 * inflate creates the tree and passes its root to bind. bind resolves each required child by id in
 * a fixed order. The loading view is found as a plain View and then wrapped by
 * CommonLoadingBinding.bind, so this binding exposes the inner binding rather than the raw view.
 * Any missing id stops the lookups and throws, naming that id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityShipInformedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llFirstItemRoot;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final LinearLayout llShowMore;

  @NonNull
  public final ScrollView scrollView;

  /**
   * findChildViewById returns whatever type the assignment asks for. If the view with this id is
   * not this image-view class, the assignment in bind throws ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeliverType;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvInformMemo;

  @NonNull
  public final TextView tvInformNum;

  @NonNull
  public final TextView tvIsEnhance;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvWonPrice;

  /**
   * Holds a binding, not a View. It is built by CommonLoadingBinding.bind from the view found
   * under the id viewLoading, and the included layout's views are reached through it.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Parameters follow the field order exactly. Swapping two of the many TextView arguments would
   * still compile but bind the wrong views, so keep this order in step with the call at the end of
   * bind.
   */
  private ActivityShipInformedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llFirstItemRoot,
      @NonNull LinearLayout llItemContainer, @NonNull LinearLayout llShowMore,
      @NonNull ScrollView scrollView, @NonNull SimpleDraweeView sdvItemPic, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvClose, @NonNull TextView tvCollapse,
      @NonNull TextView tvDate, @NonNull TextView tvDeliverType, @NonNull TextView tvDestination,
      @NonNull TextView tvInformMemo, @NonNull TextView tvInformNum, @NonNull TextView tvIsEnhance,
      @NonNull TextView tvItemCount, @NonNull TextView tvItemName, @NonNull TextView tvPlatform,
      @NonNull TextView tvWonPrice, @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llFirstItemRoot = llFirstItemRoot;
    this.llItemContainer = llItemContainer;
    this.llShowMore = llShowMore;
    this.scrollView = scrollView;
    this.sdvItemPic = sdvItemPic;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvClose = tvClose;
    this.tvCollapse = tvCollapse;
    this.tvDate = tvDate;
    this.tvDeliverType = tvDeliverType;
    this.tvDestination = tvDestination;
    this.tvInformMemo = tvInformMemo;
    this.tvInformNum = tvInformNum;
    this.tvIsEnhance = tvIsEnhance;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvWonPrice = tvWonPrice;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipInformedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipInformedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it and not parent; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_ship_informed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipInformedDetailBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // With this many lookups, only the first absent id in this order is reported. For example, a
      // layout lacking both tvClose and tvWonPrice reports tvClose.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llFirstItemRoot;
      LinearLayout llFirstItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llFirstItemRoot == null) {
        break missingId;
      }

      id = R.id.llItemContainer;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.llShowMore;
      LinearLayout llShowMore = ViewBindings.findChildViewById(rootView, id);
      if (llShowMore == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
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

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCollapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeliverType;
      TextView tvDeliverType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverType == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvInformMemo;
      TextView tvInformMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvInformMemo == null) {
        break missingId;
      }

      id = R.id.tvInformNum;
      TextView tvInformNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInformNum == null) {
        break missingId;
      }

      id = R.id.tvIsEnhance;
      TextView tvIsEnhance = ViewBindings.findChildViewById(rootView, id);
      if (tvIsEnhance == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      // Looked up as a plain View because the id marks an included layout; the binding for that
      // layout is created in the next step.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Any lookups inside the included layout happen in CommonLoadingBinding.bind. Whatever it
      // throws propagates out of this method before the outer binding is built.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Reached only after every lookup, including the nested binding, has succeeded; the cast
      // requires a LinearLayout root.
      return new ActivityShipInformedDetailBinding((LinearLayout) rootView, appBarLayout,
          llFirstItemRoot, llItemContainer, llShowMore, scrollView, sdvItemPic, toolbar,
          toolbarTitle, tvClose, tvCollapse, tvDate, tvDeliverType, tvDestination, tvInformMemo,
          tvInformNum, tvIsEnhance, tvItemCount, tvItemName, tvPlatform, tvWonPrice,
          binding_viewLoading);
    }
    // Reachable only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
