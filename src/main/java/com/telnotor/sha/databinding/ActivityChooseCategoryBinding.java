/*
 * Binds the category-selection screen layout to typed fields. inflate builds the tree from
 * R.layout.activity_choose_category and passes its root to bind. bind resolves each required child
 * by id in a fixed order and hands them to the private constructor. Two areas, the error page and
 * the loading indicator, are exposed as nested bindings rather than raw views, and bind either
 * returns an instance with every field set or throws on the first missing view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * All fields are final and assigned once in the private constructor; callers obtain instances only
 * from inflate or bind.
 */
public final class ActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final LinearLayout llSelectedCategoryBlock;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewRoot;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewConfirm;

  /**
   * Built in bind by wrapping the found error-page root with CommonErrorPageBinding.bind, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Argument order must match the constructor call at the end of bind; several parameters share
   * the type TextView or LinearLayout, so a swap would still compile.
   */
  private ActivityChooseCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonConfirm,
      @NonNull LinearLayout llSelectedCategoryBlock, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvCategoryList, @NonNull ScrollView scrollView,
      @NonNull TextView textViewRoot, @NonNull TextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewConfirm, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonConfirm = buttonConfirm;
    this.llSelectedCategoryBlock = llSelectedCategoryBlock;
    this.rlRoot = rlRoot;
    this.rvCategoryList = rvCategoryList;
    this.scrollView = scrollView;
    this.textViewRoot = textViewRoot;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewConfirm = viewConfirm;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container supplies layout params.
   */
  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself; with true it would return parent
    // and bind would search the wrong view. Attachment is left to the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view, leaving its id in id for the message below. rootView must be a
   * ConstraintLayout, or the cast in the final call throws ClassCastException.
   */
  @NonNull
  public static ActivityChooseCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the exception below reports.
    int id;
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

      id = R.id.llSelectedCategoryBlock;
      LinearLayout llSelectedCategoryBlock = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedCategoryBlock == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewRoot;
      TextView textViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoot == null) {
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

      id = R.id.viewConfirm;
      LinearLayout viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // viewError was found as a plain View and is wrapped only after its null check, so
      // CommonErrorPageBinding.bind never receives null.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Reached only when all twelve lookups succeeded, so every argument is non-null.
      return new ActivityChooseCategoryBinding((ConstraintLayout) rootView, appBarLayout,
          buttonConfirm, llSelectedCategoryBlock, rlRoot, rvCategoryList, scrollView, textViewRoot,
          textViewTitle, toolbar, viewConfirm, binding_viewError, binding_viewLoading);
    }
    // If rvCategoryList is absent, for example, the five lookups before it succeed and id holds
    // R.id.rvCategoryList. The exception message then ends with that id's full resource name, and
    // the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
