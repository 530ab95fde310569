/*
 * Builds a typed holder for the item_second_category_level_two_after_header layout, whose
 * ConstraintLayout root holds an indicator image, a title and a bottom line. inflate creates the
 * tree without attaching it early, then bind resolves the three children by id in a fixed order.
 * It either returns the holder or throws, naming the first child it could not find.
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

public final class ItemSecondCategoryLevelTwoAfterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the level-two rows in the other binders, this holder also carries an image view, and
   * bind looks it up first.
   */
  @NonNull
  public final AppCompatImageView imageViewIndicator;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final View viewBottomLine;

  private ItemSecondCategoryLevelTwoAfterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewIndicator, @NonNull AppCompatTextView textViewTitle,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.textViewTitle = textViewTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondCategoryLevelTwoAfterHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondCategoryLevelTwoAfterHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView instead, so
    // both paths end in the same bind call.
    View root = inflater.inflate(R.layout.item_second_category_level_two_after_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondCategoryLevelTwoAfterHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a root of another type throws ClassCastException
      // here, not the missing-view error.
      return new ItemSecondCategoryLevelTwoAfterHeaderBinding((ConstraintLayout) rootView,
          imageViewIndicator, textViewTitle, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
