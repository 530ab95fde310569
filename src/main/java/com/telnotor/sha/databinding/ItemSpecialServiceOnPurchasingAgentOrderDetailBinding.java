/*
 * Binds the item_special_service_on_purchasing_agent_order_detail layout. bind finds six required
 * children below a ConstraintLayout root by id and stores them in public final fields. The inflate
 * overloads create the hierarchy and then delegate to bind. An instance exists only after every
 * lookup succeeds, so its fields can be read without null checks; otherwise construction ends in a
 * NullPointerException that names the first missing id.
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

public final class ItemSpecialServiceOnPurchasingAgentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewArrow;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewState;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class the layout uses for this id.
   */
  @NonNull
  public final View viewBottomGap;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ConstraintLayout viewState;

  private ItemSpecialServiceOnPurchasingAgentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewArrow, @NonNull AppCompatTextView textViewName,
      @NonNull AppCompatTextView textViewState, @NonNull View viewBottomGap,
      @NonNull ConstraintLayout viewContent, @NonNull ConstraintLayout viewState) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.textViewName = textViewName;
    this.textViewState = textViewState;
    this.viewBottomGap = viewBottomGap;
    this.viewContent = viewContent;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialServiceOnPurchasingAgentOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container is given, so the root receives no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialServiceOnPurchasingAgentOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching is
    // left to the lines below so that bind receives the item root and not the parent.
    View root = inflater.inflate(R.layout.item_special_service_on_purchasing_agent_order_detail, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a non-null parent, or addView is invoked on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialServiceOnPurchasingAgentOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks run top to bottom and stop at the first gap; if viewBottomGap and viewState are both
    // absent, the message names viewBottomGap.
    missingId: {
      id = R.id.imageViewArrow;
      AppCompatImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewState;
      AppCompatTextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      // findChildViewById is generic, so the declared type of the variable decides the cast; a
      // mismatched widget class fails at this assignment.
      View viewBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGap == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewState;
      ConstraintLayout viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ItemSpecialServiceOnPurchasingAgentOrderDetailBinding((ConstraintLayout) rootView,
          imageViewArrow, textViewName, textViewState, viewBottomGap, viewContent, viewState);
    }
    // id still holds the value that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
