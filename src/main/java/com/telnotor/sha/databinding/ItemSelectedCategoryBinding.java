/*
 * Binds the selected-category item layout: a check image, a block container and a name text view,
 * plus the LinearLayout root exposed twice, as getRoot and as llRoot. Creation follows the same
 * inflate-then-bind path, and bind fails fast with the missing view's id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemSelectedCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlItemBlock;

  @NonNull
  public final TextView tvCategoryName;

  private ItemSelectedCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChecked, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlItemBlock, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.llRoot = llRoot;
    this.rlItemBlock = rlItemBlock;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root layout params; when attaching, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_selected_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      // llRoot is the root itself, so it is taken by cast rather than searched for. It needs no id
      // and cannot be missing, and a root that is not a LinearLayout fails here with a
      // ClassCastException once imgChecked has been found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rlItemBlock;
      RelativeLayout rlItemBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlItemBlock == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemSelectedCategoryBinding((LinearLayout) rootView, imgChecked, llRoot,
          rlItemBlock, tvCategoryName);
    }
    // If imgChecked and tvCategoryName are both absent, the error names imgChecked, since the
    // block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
