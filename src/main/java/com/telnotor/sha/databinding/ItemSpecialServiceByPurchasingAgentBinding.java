/*
 * Wraps one inflated item_special_service_by_purchasing_agent layout and exposes its
 * ConstraintLayout root and eight child views as final fields, so callers need no findViewById
 * calls. Both inflate overloads inflate the layout, optionally add it to a parent, and then hand
 * the root to bind. bind looks up the children in a fixed order and builds the instance only when
 * all of them are present. A layout that lacks any of these ids, or whose root is not a
 * ConstraintLayout, fails inside bind with an exception instead of leaving a null field.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemSpecialServiceByPurchasingAgentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatImageView imageViewExpand;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ConstraintLayout viewExpand;

  @NonNull
  public final ConstraintLayout viewPrice;

  /**
   * Private, so instances come only from bind, which has already rejected any null view before
   * calling it.
   */
  private ItemSpecialServiceByPurchasingAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull AppCompatImageView imageViewExpand,
      @NonNull AppCompatTextView textViewDescription, @NonNull AppCompatTextView textViewPrice,
      @NonNull AppCompatTextView textViewTitle, @NonNull ConstraintLayout viewContent,
      @NonNull ConstraintLayout viewExpand, @NonNull ConstraintLayout viewPrice) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageViewExpand = imageViewExpand;
    this.textViewDescription = textViewDescription;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewExpand = viewExpand;
    this.viewPrice = viewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialServiceByPurchasingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params for the root, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialServiceByPurchasingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // container without adding the view. Attaching is done below instead, because an attaching
    // inflate would return the parent, and bind needs the item's own root.
    View root = inflater.inflate(R.layout.item_special_service_by_purchasing_agent, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialServiceByPurchasingAgentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so the error names only the first absent view; a layout missing
    // both viewExpand and viewPrice reports viewExpand.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imageViewExpand;
      AppCompatImageView imageViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpand == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      AppCompatTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewExpand;
      ConstraintLayout viewExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewExpand == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      ConstraintLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      // The cast runs only after every child is found, and it throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemSpecialServiceByPurchasingAgentBinding((ConstraintLayout) rootView, checkbox,
          imageViewExpand, textViewDescription, textViewPrice, textViewTitle, viewContent,
          viewExpand, viewPrice);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
