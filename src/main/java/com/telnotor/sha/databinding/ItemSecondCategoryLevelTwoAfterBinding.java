/*
 * Turns the item_second_category_level_two_after layout into a typed holder: inflate builds the
 * view tree and hands it to bind, which looks up the title text and the bottom line by id and
 * wraps them with the ConstraintLayout root. The holder's fields are final, so callers read them
 * instead of repeating view lookups.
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

public final class ItemSecondCategoryLevelTwoAfterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final View viewBottomLine;

  private ItemSecondCategoryLevelTwoAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondCategoryLevelTwoAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondCategoryLevelTwoAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params from it; false keeps
    // the root detached, so attachment happens once, below, and a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_second_category_level_two_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondCategoryLevelTwoAfterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so after a break it names the missing view: if the
    // title is found but the bottom line is absent, the message ends in R.id.viewBottomLine's
    // resource name.
    missingId: {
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

      return new ItemSecondCategoryLevelTwoAfterBinding((ConstraintLayout) rootView, textViewTitle,
          viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
