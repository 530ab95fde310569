/*
 * Wraps the item_header_of_create_purchasing_agent_order layout, whose ConstraintLayout root holds
 * one required child, textViewQuoteId. inflate turns the layout into a view tree and passes its
 * root to bind, which either returns a binding with that child set or throws.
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

public final class ItemHeaderOfCreatePurchasingAgentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewQuoteId;

  private ItemHeaderOfCreatePurchasingAgentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewQuoteId) {
    this.rootView = rootView;
    this.textViewQuoteId = textViewQuoteId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is returned
   * unattached.
   */
  @NonNull
  public static ItemHeaderOfCreatePurchasingAgentOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOfCreatePurchasingAgentOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; the explicit addView below does that, and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_of_create_purchasing_agent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOfCreatePurchasingAgentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textViewQuoteId;
      // Searches views below rootView; a match that is not an AppCompatTextView throws
      // ClassCastException here instead of breaking out.
      AppCompatTextView textViewQuoteId = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuoteId == null) {
        break missingId;
      }

      // The single lookup passed, so the root is cast to ConstraintLayout; another root type
      // throws ClassCastException here.
      return new ItemHeaderOfCreatePurchasingAgentOrderBinding((ConstraintLayout) rootView,
          textViewQuoteId);
    }
    // Reached only when textViewQuoteId is absent below the root. The message then reads "Missing
    // required view with ID: com.telnotor.sha:id/textViewQuoteId".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
