/*
 * Binds the activity_manual_add_product layout: an app bar with toolbar and title, a FrameLayout
 * content area and an included loading layout. inflate hands the inflated root to bind. bind finds
 * the five required children in order and throws a NullPointerException naming the first absent ID
 * before any instance is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityManualAddProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A plain FrameLayout container. bind only checks that it exists and does not look at its
   * children.
   */
  @NonNull
  public final FrameLayout viewContent;

  /**
   * Holds the included layout's binding as produced by CommonLoadingBinding.bind, not the raw
   * View.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityManualAddProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull FrameLayout viewContent, @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewContent = viewContent;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. Attaching it, when requested, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualAddProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order appBarLayout, textViewTitle, toolbar, viewContent, viewLoading.
      // id tracks the current one so the error path can name it.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.viewContent;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested bind runs as soon as viewLoading is found, which makes it the last step before
      // the instance is built.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      return new ActivityManualAddProductBinding((ConstraintLayout) rootView, appBarLayout,
          textViewTitle, toolbar, viewContent, binding_viewLoading);
    }
    // For example, a layout lacking viewContent leaves id at R.id.viewContent, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
