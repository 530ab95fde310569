/*
 * Binds the item_header_of_purchasing_agent_order layout, a ConstraintLayout root with two
 * AppCompatTextView children, textViewOrderType and textViewPackingId. inflate builds the tree and
 * calls bind, which finds each child by ID in that order and either returns a filled binding or
 * throws naming the first missing one.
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

public final class ItemHeaderOfPurchasingAgentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewOrderType;

  @NonNull
  public final AppCompatTextView textViewPackingId;

  private ItemHeaderOfPurchasingAgentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewOrderType,
      @NonNull AppCompatTextView textViewPackingId) {
    this.rootView = rootView;
    this.textViewOrderType = textViewOrderType;
    this.textViewPackingId = textViewPackingId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the returned root has no parent-supplied layout
   * params.
   */
  @NonNull
  public static ItemHeaderOfPurchasingAgentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOfPurchasingAgentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is then added with addView.
    View root = inflater.inflate(R.layout.item_header_of_purchasing_agent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOfPurchasingAgentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; with only
    // textViewPackingId absent, the message ends in com.telnotor.sha:id/textViewPackingId.
    missingId: {
      id = R.id.textViewOrderType;
      AppCompatTextView textViewOrderType = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderType == null) {
        break missingId;
      }

      id = R.id.textViewPackingId;
      AppCompatTextView textViewPackingId = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackingId == null) {
        break missingId;
      }

      // Both lookups passed; rootView is cast here, so a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemHeaderOfPurchasingAgentOrderBinding((ConstraintLayout) rootView,
          textViewOrderType, textViewPackingId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
