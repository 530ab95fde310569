/*
 * Binds the service-fee detail row under a ConstraintLayout root: two compat text views for title
 * and content and a plain bottom-line view. inflate leads to bind, which fills the fields only
 * after all three children are found.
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

public final class ItemServiceFeeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewContent;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final View viewBottomLine;

  private ItemServiceFeeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewContent, @NonNull AppCompatTextView textViewTitle,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params only; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_service_fee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceFeeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.textViewContent;
      AppCompatTextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      // Typed as plain View, so any widget carrying this id is accepted; only its absence fails
      // the bind.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, unlike the LinearLayout rows; any other root
      // type throws ClassCastException.
      return new ItemServiceFeeDetailBinding((ConstraintLayout) rootView, textViewContent,
          textViewTitle, viewBottomLine);
    }
    // For example, a layout lacking textViewTitle reports that id even if viewBottomLine is also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
