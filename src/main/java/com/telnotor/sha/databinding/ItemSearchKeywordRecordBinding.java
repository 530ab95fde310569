/*
 * Binds the item_search_keyword_record layout: a ConstraintLayout root with an AppCompatImageView,
 * an AppCompatTextView and a plain divider View. inflate builds the tree and calls bind, which
 * finds each child by id in a fixed order and either returns the binding or throws with the name
 * of the first id not found.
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

public final class ItemSearchKeywordRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewSearch;

  @NonNull
  public final AppCompatTextView tvSearchRecord;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewDivider;

  private ItemSearchKeywordRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewSearch, @NonNull AppCompatTextView tvSearchRecord,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageViewSearch = imageViewSearch;
    this.tvSearchRecord = tvSearchRecord;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchKeywordRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchKeywordRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; with attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_search_keyword_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchKeywordRecordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // imageViewSearch is checked first, so a row missing both it and tvSearchRecord is reported as
    // missing imageViewSearch.
    missingId: {
      id = R.id.imageViewSearch;
      AppCompatImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchRecord;
      AppCompatTextView tvSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRecord == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSearchKeywordRecordBinding((ConstraintLayout) rootView, imageViewSearch,
          tvSearchRecord, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example "com.telnotor.sha:id/viewDivider".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
