/*
 * Gives typed access to one inflated item_favorite_category_delete layout: a CheckBox, two
 * LinearLayout fields and three TextView children alongside the root. inflate produces the view
 * tree and hands it to bind, which checks each looked-up child in order before calling the private
 * constructor. One missing child ends binding with an exception naming it. llCategoryRoot is not
 * looked up but is the root itself, so it and getRoot return the same LinearLayout.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemFavoriteCategoryDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectDelete;

  @NonNull
  public final LinearLayout llCategoryRoot;

  @NonNull
  public final LinearLayout llMemo;

  @NonNull
  public final TextView tvCategoryMemo;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCategoryPlatform;

  private ItemFavoriteCategoryDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectDelete, @NonNull LinearLayout llCategoryRoot,
      @NonNull LinearLayout llMemo, @NonNull TextView tvCategoryMemo,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCategoryPlatform) {
    // Stores the arguments as given. rootView and llCategoryRoot arrive as one and the same view.
    this.rootView = rootView;
    this.cbSelectDelete = cbSelectDelete;
    this.llCategoryRoot = llCategoryRoot;
    this.llMemo = llMemo;
    this.tvCategoryMemo = tvCategoryMemo;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryPlatform = tvCategoryPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteCategoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteCategoryDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_category_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteCategoryDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in order, so with cbSelectDelete and tvCategoryName both missing, the message
    // names cbSelectDelete.
    missingId: {
      id = R.id.cbSelectDelete;
      CheckBox cbSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectDelete == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup or null check, so this view can never cause
      // the missing-view exception. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llCategoryRoot = (LinearLayout) rootView;

      id = R.id.llMemo;
      LinearLayout llMemo = ViewBindings.findChildViewById(rootView, id);
      if (llMemo == null) {
        break missingId;
      }

      id = R.id.tvCategoryMemo;
      TextView tvCategoryMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryMemo == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvCategoryPlatform;
      TextView tvCategoryPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryPlatform == null) {
        break missingId;
      }

      // The root is cast a second time here. It is passed as both the root and llCategoryRoot.
      return new ItemFavoriteCategoryDeleteBinding((LinearLayout) rootView, cbSelectDelete,
          llCategoryRoot, llMemo, tvCategoryMemo, tvCategoryName, tvCategoryPlatform);
    }
    // The id cannot belong to llCategoryRoot, since that step never sets id or breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
