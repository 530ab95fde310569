/*
 * Keeps a typed handle to the one text view in the item_header_of_purchasing_agent_order_detail
 * layout, so callers avoid repeated lookups. Both inflate overloads end in bind, and a caller may
 * also pass an existing root straight to bind. bind finds the child once, and the private
 * constructor stores it next to the root. The object holds no other state.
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

public final class ItemHeaderOfPurchasingAgentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewPackingId;

  private ItemHeaderOfPurchasingAgentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewPackingId) {
    this.rootView = rootView;
    this.textViewPackingId = textViewPackingId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderOfPurchasingAgentOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOfPurchasingAgentOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout parameters during inflation. Attaching
    // happens in the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_of_purchasing_agent_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOfPurchasingAgentOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this labeled block to the error path. A
    // successful pass returns from inside the block.
    missingId: {
      AppCompatTextView textViewPackingId = ViewBindings.findChildViewById(rootView, R.id.textViewPackingId);
      if (textViewPackingId == null) {
        id = R.id.textViewPackingId;
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException.
      return new ItemHeaderOfPurchasingAgentOrderDetailBinding((ConstraintLayout) rootView,
          textViewPackingId);
    }
    // The numeric id is converted to its resource name so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
