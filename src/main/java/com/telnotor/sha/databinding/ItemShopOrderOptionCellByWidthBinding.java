/*
 * Same shape as the plain option cell but bound to a separate layout resource: a ConstraintLayout
 * root with one value TextView, exposed through a typed field. Both inflate overloads funnel into
 * bind, which resolves the child by id and throws naming the id when it is missing.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemShopOrderOptionCellByWidthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewOptionValue;

  private ItemShopOrderOptionCellByWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewOptionValue) {
    this.rootView = rootView;
    this.textViewOptionValue = textViewOptionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopOrderOptionCellByWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopOrderOptionCellByWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This false is fixed whatever attachToParent says; the caller's flag is applied by the
    // explicit addView below, so parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.item_shop_order_option_cell_by_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopOrderOptionCellByWidthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.textViewOptionValue;
      // findChildViewById yields null rather than throwing when no child carries the id, which is
      // why the null check and break follow.
      TextView textViewOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionValue == null) {
        break missingId;
      }

      return new ItemShopOrderOptionCellByWidthBinding((ConstraintLayout) rootView,
          textViewOptionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
