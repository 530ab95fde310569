/*
 * Binds the fragment_choose_more_item layout to a cancel button, a RecyclerView and a text view
 * under a ConstraintLayout root. The inflate methods inflate the layout and pass its root to bind.
 * bind looks up the three children by id and builds the instance only when all are found.
 * Otherwise it throws with the first missing id's name.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentChooseMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textViewMore;

  /**
   * Only bind calls this constructor, after it has confirmed that all three children exist.
   */
  private FragmentChooseMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textViewMore) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerView = recyclerView;
    this.textViewMore = textViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. Attaching is then
    // done by hand, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseMoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks buttonCancel, then recyclerView, then textViewMore. The first one missing ends the
    // block, and the ids after it are not looked up.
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

      id = R.id.textViewMore;
      AppCompatTextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new FragmentChooseMoreItemBinding((ConstraintLayout) rootView, buttonCancel,
          recyclerView, textViewMore);
    }
    // The name is resolved from the R id, for example com.telnotor.sha:id/recyclerView, and thrown as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that inflate a layout lacking these views get this NullPointerException rather than
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
