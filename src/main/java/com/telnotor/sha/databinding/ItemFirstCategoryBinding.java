/*
 * Binds the item_first_category layout, whose root is a ConstraintLayout, to three typed child
 * views. The inflate overloads build the tree and pass its root to bind. bind finds each child by
 * ID and throws NullPointerException naming the first one it cannot find, so a returned binding
 * has every field set.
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

public final class ItemFirstCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewIndicator;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Typed as plain View, so any view class under the ID viewEndLine passes the lookup in bind.
   */
  @NonNull
  public final View viewEndLine;

  private ItemFirstCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewIndicator, @NonNull AppCompatTextView textViewTitle,
      @NonNull View viewEndLine) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.textViewTitle = textViewTitle;
    this.viewEndLine = viewEndLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_first_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The three lookups run in order imageViewIndicator, textViewTitle, viewEndLine; the first
    // null one ends the block with id set to its ID.
    missingId: {
      id = R.id.imageViewIndicator;
      AppCompatImageView imageViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewEndLine;
      View viewEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEndLine == null) {
        break missingId;
      }

      // Runs only after all three children are found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemFirstCategoryBinding((ConstraintLayout) rootView, imageViewIndicator,
          textViewTitle, viewEndLine);
    }
    // getResourceName gives package:type/entry, so a missing textViewTitle is reported with entry
    // textViewTitle under type id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
