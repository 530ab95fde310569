/*
 * Holds typed references to the views of the item_footer_of_purchasing_agent_order layout: an
 * inflate overload turns the layout into a view tree, and bind looks up three children by ID below
 * a ConstraintLayout root and passes them to a private constructor. Callers reach the root through
 * getRoot and the children through final public fields, which all come from one bind call and do
 * not change afterwards.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemFooterOfPurchasingAgentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.imageViewExpand; a view with that ID of another class makes bind fail with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatImageView imageViewExpand;

  @NonNull
  public final AppCompatTextView textViewExpand;

  @NonNull
  public final ConstraintLayout viewExpand;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemFooterOfPurchasingAgentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewExpand, @NonNull AppCompatTextView textViewExpand,
      @NonNull ConstraintLayout viewExpand) {
    this.rootView = rootView;
    this.imageViewExpand = imageViewExpand;
    this.textViewExpand = textViewExpand;
    this.viewExpand = viewExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterOfPurchasingAgentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as addView is called on it; parent is still
   * passed to inflate with false so it can supply layout params without attaching the root twice.
   */
  @NonNull
  public static ItemFooterOfPurchasingAgentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_footer_of_purchasing_agent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterOfPurchasingAgentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent view, and id still holds that view's ID, so the message
    // names it, e.g. "Missing required view with ID: com.telnotor.sha:id/imageViewExpand".
    missingId: {
      id = R.id.imageViewExpand;
      AppCompatImageView imageViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpand == null) {
        break missingId;
      }

      id = R.id.textViewExpand;
      AppCompatTextView textViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpand == null) {
        break missingId;
      }

      id = R.id.viewExpand;
      ConstraintLayout viewExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewExpand == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass, so a root that is not a
      // ConstraintLayout gives ClassCastException, not the missing-view message.
      return new ItemFooterOfPurchasingAgentOrderBinding((ConstraintLayout) rootView,
          imageViewExpand, textViewExpand, viewExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
