/*
 * Binds the shipping-fee row: a ConstraintLayout root also exposed as llRoot, a deliverer-name
 * text view, and a discount group holding a price and a tag text view. Instances come only from
 * bind, reached directly or through inflate, and bind checks all four looked-up children before
 * building.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemShipFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final AppCompatTextView textViewDeliverName;

  @NonNull
  public final AppCompatTextView textViewDiscountPrice;

  @NonNull
  public final AppCompatTextView textViewDiscountTag;

  @NonNull
  public final ConstraintLayout viewDiscountPrice;

  private ItemShipFeeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llRoot,
      @NonNull AppCompatTextView textViewDeliverName,
      @NonNull AppCompatTextView textViewDiscountPrice,
      @NonNull AppCompatTextView textViewDiscountTag,
      @NonNull ConstraintLayout viewDiscountPrice) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.textViewDeliverName = textViewDeliverName;
    this.textViewDiscountPrice = textViewDiscountPrice;
    this.textViewDiscountTag = textViewDiscountTag;
    this.viewDiscountPrice = viewDiscountPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShipFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShipFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies root layout params only; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_ship_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShipFeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // llRoot is the root itself, so it is cast rather than looked up and needs no id. This cast
      // runs before any lookup, so a root of another type throws ClassCastException before any
      // missing child could be reported.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.textViewDeliverName;
      AppCompatTextView textViewDeliverName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliverName == null) {
        break missingId;
      }

      id = R.id.textViewDiscountPrice;
      AppCompatTextView textViewDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPrice == null) {
        break missingId;
      }

      id = R.id.textViewDiscountTag;
      AppCompatTextView textViewDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountTag == null) {
        break missingId;
      }

      id = R.id.viewDiscountPrice;
      // viewDiscountPrice is a ConstraintLayout below the root, distinct from llRoot, and must be
      // found like the text views.
      ConstraintLayout viewDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscountPrice == null) {
        break missingId;
      }

      return new ItemShipFeeBinding((ConstraintLayout) rootView, llRoot, textViewDeliverName,
          textViewDiscountPrice, textViewDiscountTag, viewDiscountPrice);
    }
    // id is assigned before every break, including the first lookup, so it is always set when this
    // line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
