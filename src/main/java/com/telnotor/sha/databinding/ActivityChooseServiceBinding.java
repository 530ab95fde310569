/*
 * Gives typed access to the views of the activity_choose_service layout. The inflate methods build
 * the view tree from that layout and pass its root to bind, which finds each required child by id
 * and hands them all to the private constructor. An instance holds the root ConstraintLayout plus
 * one final field per child, and the loading view is stored as a CommonLoadingBinding rather than
 * a plain View. If any lookup finds nothing, bind throws instead of returning a partial binding,
 * so each field of a constructed instance is non-null.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityChooseServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatEditText editTextMemo;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final LinearLayout llServiceItemArea;

  @NonNull
  public final ConstraintLayout rlDataArea;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Holds the binding built from the view found under the viewLoading id, not that View itself.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewMemo;

  private ActivityChooseServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnConfirm,
      @NonNull AppCompatEditText editTextMemo, @NonNull FrameLayout frameBottom,
      @NonNull LinearLayout llServiceItemArea, @NonNull ConstraintLayout rlDataArea,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewMemo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConfirm = btnConfirm;
    this.editTextMemo = editTextMemo;
    this.frameBottom = frameBottom;
    this.llServiceItemArea = llServiceItemArea;
    this.rlDataArea = rlDataArea;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewLoading = viewLoading;
    this.viewMemo = viewMemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a non-null parent is still used for the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_choose_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseServiceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed.
    int id;
    // Lookups run in a fixed order and the first missing view breaks out, so later views go
    // unchecked and the message names only that first id. For example, if btnConfirm is absent, id
    // is R.id.btnConfirm when control reaches the resource-name lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editTextMemo;
      AppCompatEditText editTextMemo = ViewBindings.findChildViewById(rootView, id);
      if (editTextMemo == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.llServiceItemArea;
      LinearLayout llServiceItemArea = ViewBindings.findChildViewById(rootView, id);
      if (llServiceItemArea == null) {
        break missingId;
      }

      id = R.id.rlDataArea;
      ConstraintLayout rlDataArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDataArea == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // This nested binding, not the raw View, is what the constructor stores in viewLoading.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewMemo;
      ConstraintLayout viewMemo = ViewBindings.findChildViewById(rootView, id);
      if (viewMemo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type would
      // throw ClassCastException here.
      return new ActivityChooseServiceBinding((ConstraintLayout) rootView, appBarLayout, btnConfirm,
          editTextMemo, frameBottom, llServiceItemArea, rlDataArea, scrollView, toolbar,
          toolbarTitle, binding_viewLoading, viewMemo);
    }
    // Turns the numeric id into its resource name so the message names the view, such as
    // toolbar_title, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
