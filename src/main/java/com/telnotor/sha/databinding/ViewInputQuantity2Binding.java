/*
 * Binds R.layout.view_input_quantity_2, a quantity stepper whose add, quantity and subtract
 * controls are all text views, so the shown quantity is display-only as far as this binding's
 * types go. inflate builds the layout and passes it to bind. bind looks up each child in turn and
 * calls the private constructor only once all three are found, so a returned instance never has a
 * null field. The root must be a ConstraintLayout, because bind casts it.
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

public final class ViewInputQuantity2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewAddQuantity;

  @NonNull
  public final AppCompatTextView textViewQuantity;

  @NonNull
  public final AppCompatTextView textViewSubQuantity;

  private ViewInputQuantity2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewAddQuantity, @NonNull AppCompatTextView textViewQuantity,
      @NonNull AppCompatTextView textViewSubQuantity) {
    this.rootView = rootView;
    this.textViewAddQuantity = textViewAddQuantity;
    this.textViewQuantity = textViewQuantity;
    this.textViewSubQuantity = textViewSubQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind was given; add it to a hierarchy to show the three bound
    // children.
    return rootView;
  }

  @NonNull
  public static ViewInputQuantity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputQuantity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back. A given parent only lends
    // layout parameters, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.view_input_quantity_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputQuantity2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so after a break it names the first child that was missing. For
    // example, if only textViewQuantity is absent, the second check breaks out with id equal to
    // R.id.textViewQuantity.
    missingId: {
      id = R.id.textViewAddQuantity;
      AppCompatTextView textViewAddQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddQuantity == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      AppCompatTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = R.id.textViewSubQuantity;
      AppCompatTextView textViewSubQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubQuantity == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded. It throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ViewInputQuantity2Binding((ConstraintLayout) rootView, textViewAddQuantity,
          textViewQuantity, textViewSubQuantity);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
