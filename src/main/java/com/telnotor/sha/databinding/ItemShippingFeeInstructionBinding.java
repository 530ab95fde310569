/*
 * Gives typed access to the item_shipping_fee_instruction layout: three text views, three
 * ConstraintLayout containers and a divider under a ConstraintLayout root. inflate creates the
 * view tree and hands its root to bind. bind checks the seven ids one by one in declaration order
 * and calls the private constructor only when all are found. As a result, every field of a
 * returned binding refers to a view in that tree, and a mismatch between layout and binding shows
 * up as an exception at bind time rather than as a null later.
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

public final class ItemShippingFeeInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewShipMethod;

  @NonNull
  public final AppCompatTextView textViewShipName;

  @NonNull
  public final AppCompatTextView textViewShipPrice;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewShipMethod;

  @NonNull
  public final ConstraintLayout viewShipName;

  @NonNull
  public final ConstraintLayout viewShipPrice;

  /**
   * Private, so instances come only from bind, where each argument has already passed its null
   * check.
   */
  private ItemShippingFeeInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewShipMethod,
      @NonNull AppCompatTextView textViewShipName, @NonNull AppCompatTextView textViewShipPrice,
      @NonNull View viewDivider, @NonNull ConstraintLayout viewShipMethod,
      @NonNull ConstraintLayout viewShipName, @NonNull ConstraintLayout viewShipPrice) {
    this.rootView = rootView;
    this.textViewShipMethod = textViewShipMethod;
    this.textViewShipName = textViewShipName;
    this.textViewShipPrice = textViewShipPrice;
    this.viewDivider = viewDivider;
    this.viewShipMethod = viewShipMethod;
    this.viewShipName = viewShipName;
    this.viewShipPrice = viewShipPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingFeeInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container-derived layout params; callers
    // with a container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingFeeInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToParent false here keeps
    // the return value as the inflated root, and the optional attach follows by hand.
    View root = inflater.inflate(R.layout.item_shipping_fee_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingFeeInstructionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both textViewShipName and
    // viewShipPrice were absent, id would still hold R.id.textViewShipName when the block is left,
    // and only that name would appear in the message.
    missingId: {
      id = R.id.textViewShipMethod;
      AppCompatTextView textViewShipMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipMethod == null) {
        break missingId;
      }

      id = R.id.textViewShipName;
      AppCompatTextView textViewShipName = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipName == null) {
        break missingId;
      }

      id = R.id.textViewShipPrice;
      AppCompatTextView textViewShipPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipPrice == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewShipMethod;
      ConstraintLayout viewShipMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewShipMethod == null) {
        break missingId;
      }

      id = R.id.viewShipName;
      ConstraintLayout viewShipName = ViewBindings.findChildViewById(rootView, id);
      if (viewShipName == null) {
        break missingId;
      }

      id = R.id.viewShipPrice;
      ConstraintLayout viewShipPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewShipPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; in both, the three containers
      // come after the divider.
      return new ItemShippingFeeInstructionBinding((ConstraintLayout) rootView, textViewShipMethod,
          textViewShipName, textViewShipPrice, viewDivider, viewShipMethod, viewShipName,
          viewShipPrice);
    }
    // Reached only through a break; the message names the single id that ended the search, not
    // every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
