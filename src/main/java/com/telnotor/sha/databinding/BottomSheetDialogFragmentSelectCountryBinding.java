/*
 * Binds the bottom_sheet_dialog_fragment_select_country layout, a ConstraintLayout root holding an
 * image view, a RecyclerView and a TextView, to typed final fields. The inflate methods inflate
 * the layout and pass its root to bind. bind resolves the three children in a fixed order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class BottomSheetDialogFragmentSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  private BottomSheetDialogFragmentSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentSelectCountryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentSelectCountryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters; the explicit addView
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentSelectCountryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Children are checked in the order imageViewClose, recyclerView, textViewTitle. If
    // recyclerView and textViewTitle are both absent, the break leaves id at recyclerView, and
    // that is the name reported.
    missingId: {
      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, which throws ClassCastException if it is not
      // a ConstraintLayout.
      return new BottomSheetDialogFragmentSelectCountryBinding((ConstraintLayout) rootView,
          imageViewClose, recyclerView, textViewTitle);
    }
    // The resource name in package:type/name form is more readable in the message than the raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
