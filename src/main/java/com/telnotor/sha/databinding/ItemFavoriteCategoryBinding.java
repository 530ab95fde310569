/*
 * Gives typed access to one inflated item_favorite_category layout: a RelativeLayout and three
 * TextView children under a LinearLayout root. inflate builds the view tree and hands it to bind.
 * bind finds each of the four children in order and returns the immutable binding, or throws
 * naming the first child it cannot find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemFavoriteCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCategoryList;

  @NonNull
  public final TextView tvCategoryListMemo;

  @NonNull
  public final TextView tvCategoryListName;

  @NonNull
  public final TextView tvCategoryListPlatform;

  private ItemFavoriteCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCategoryList, @NonNull TextView tvCategoryListMemo,
      @NonNull TextView tvCategoryListName, @NonNull TextView tvCategoryListPlatform) {
    this.rootView = rootView;
    this.rlCategoryList = rlCategoryList;
    this.tvCategoryListMemo = tvCategoryListMemo;
    this.tvCategoryListName = tvCategoryListName;
    this.tvCategoryListPlatform = tvCategoryListPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is left without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. If attachToParent is true, the parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.item_favorite_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If only tvCategoryListPlatform is missing, the first three lookups succeed and id is left at
    // tvCategoryListPlatform when the block is left.
    missingId: {
      id = R.id.rlCategoryList;
      RelativeLayout rlCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rlCategoryList == null) {
        break missingId;
      }

      id = R.id.tvCategoryListMemo;
      TextView tvCategoryListMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryListMemo == null) {
        break missingId;
      }

      id = R.id.tvCategoryListName;
      TextView tvCategoryListName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryListName == null) {
        break missingId;
      }

      id = R.id.tvCategoryListPlatform;
      TextView tvCategoryListPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryListPlatform == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemFavoriteCategoryBinding((LinearLayout) rootView, rlCategoryList,
          tvCategoryListMemo, tvCategoryListName, tvCategoryListPlatform);
    }
    // Reached only after a break. The id left over from the failed step is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
