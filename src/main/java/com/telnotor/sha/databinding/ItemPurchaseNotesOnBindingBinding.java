/*
 * Gives typed access to the two children of the item_purchase_notes_on_binding layout, a dot image
 * and a note text view, under a ConstraintLayout root. Both inflate overloads inflate that layout
 * and hand the root to bind. bind resolves each child by ID and builds the binding only when both
 * are found. bind may also be called on its own with a view inflated elsewhere.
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

public final class ItemPurchaseNotesOnBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewDot;

  @NonNull
  public final AppCompatTextView textViewPurchaseNote;

  private ItemPurchaseNotesOnBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewDot, @NonNull AppCompatTextView textViewPurchaseNote) {
    this.rootView = rootView;
    this.imageViewDot = imageViewDot;
    this.textViewPurchaseNote = textViewPurchaseNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseNotesOnBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseNotesOnBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the root's layout_
    // attributes for that parent type, while still returning the layout root itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_purchase_notes_on_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseNotesOnBindingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its ID in "id".
    int id;
    missingId: {
      id = R.id.imageViewDot;
      AppCompatImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseNote;
      AppCompatTextView textViewPurchaseNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemPurchaseNotesOnBindingBinding((ConstraintLayout) rootView, imageViewDot,
          textViewPurchaseNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
