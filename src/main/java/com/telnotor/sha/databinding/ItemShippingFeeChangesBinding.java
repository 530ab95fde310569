/*
 * Holds typed references to the views of the item_shipping_fee_changes layout: a ConstraintLayout
 * root, two text views and a divider. Both inflate overloads lead to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only after all three are found,
 * so every public field of a returned instance is non-null. A layout missing any of the three ids
 * makes bind throw instead of returning a partial binding.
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

public final class ItemShippingFeeChangesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewChangeDate;

  @NonNull
  public final AppCompatTextView textViewShipMethod;

  @NonNull
  public final View viewDivider;

  private ItemShippingFeeChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewChangeDate,
      @NonNull AppCompatTextView textViewShipMethod, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.textViewChangeDate = textViewChangeDate;
    this.textViewShipMethod = textViewShipMethod;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingFeeChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container; when a
    // container is known, use the three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingFeeChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent while still returning the inflated root itself. Attaching is then done by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_shipping_fee_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingFeeChangesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.textViewChangeDate;
      AppCompatTextView textViewChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeDate == null) {
        break missingId;
      }

      id = R.id.textViewShipMethod;
      AppCompatTextView textViewShipMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipMethod == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemShippingFeeChangesBinding((ConstraintLayout) rootView, textViewChangeDate,
          textViewShipMethod, viewDivider);
    }
    // Reached only through a break, with id still holding the first id that was not found; for
    // example, a missing textViewShipMethod leaves id at R.id.textViewShipMethod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
