/*
 * Inflates the item_bid_release_unsupported layout and binds four of its descendants, two
 * AppCompatTextViews, a plain View and a nested ConstraintLayout, under a ConstraintLayout root.
 * Both inflate overloads end in bind, which checks each ID in a fixed order and only then builds
 * the object, so every public field is non-null. A missing ID surfaces as a NullPointerException
 * naming it; a root of the wrong class surfaces as a ClassCastException.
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

public final class ItemBidReleaseUnsupportedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewDot;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewBottomGap;

  /**
   * A ConstraintLayout found below the root, so a different object from rootView even though both
   * have the same class.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  private ItemBidReleaseUnsupportedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewDot, @NonNull AppCompatTextView textViewTitle,
      @NonNull View viewBottomGap, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.textViewDot = textViewDot;
    this.textViewTitle = textViewTitle;
    this.viewBottomGap = viewBottomGap;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidReleaseUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidReleaseUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's own root; addView attaches
    // it when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bid_release_unsupported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidReleaseUnsupportedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Lookups run in declaration order; with textViewDot missing, nothing after it is checked
      // and only its ID is reported.
      id = R.id.textViewDot;
      AppCompatTextView textViewDot = ViewBindings.findChildViewById(rootView, id);
      if (textViewDot == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGap == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root is cast only after all four children were found.
      return new ItemBidReleaseUnsupportedBinding((ConstraintLayout) rootView, textViewDot,
          textViewTitle, viewBottomGap, viewContent);
    }
    // The stored id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
