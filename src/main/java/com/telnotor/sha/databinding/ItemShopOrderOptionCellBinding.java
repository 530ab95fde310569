/*
 * Gives typed access to a single-cell layout whose ConstraintLayout root holds one option-value
 * TextView. The inflate overloads build the view tree and pass it to bind, which finds that
 * TextView by id and throws if it is absent.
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

public final class ItemShopOrderOptionCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewOptionValue;

  private ItemShopOrderOptionCellBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemShopOrderOptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopOrderOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_order_option_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopOrderOptionCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.textViewOptionValue;
      TextView textViewOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type
      // throws ClassCastException here even when the child was found.
      return new ItemShopOrderOptionCellBinding((ConstraintLayout) rootView, textViewOptionValue);
    }
    // Reached only through the break, so id still holds R.id.textViewOptionValue, the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
