/*
 * Binds the bottom_sheet_dialog_fragment_apply_refund layout, whose root is a ConstraintLayout, to
 * typed fields for its one Button and one RecyclerView. inflate inflates the layout and hands the
 * root to bind. bind looks up both children and throws with the missing ID's resource name before
 * any object is built.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class BottomSheetDialogFragmentApplyRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetDialogFragmentApplyRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentApplyRefundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentApplyRefundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every call, so a given parent only supplies layout parameters.
    // Attaching is done by addView when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_apply_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentApplyRefundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming the missing view; buttonCancel is checked first,
    // so it is the one reported when both children are absent.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new BottomSheetDialogFragmentApplyRefundBinding((ConstraintLayout) rootView,
          buttonCancel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
