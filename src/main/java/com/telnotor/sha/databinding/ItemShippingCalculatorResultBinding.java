/*
 * Gives typed access to the views of the item_shipping_calculator_result layout. The inflate
 * overloads build that layout and pass its root to bind, which finds the four required children by
 * id and passes them to the private constructor. bind throws on the first absent view, so every
 * field of a returned binding is non-null.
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

public final class ItemShippingCalculatorResultBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. It is separate from viewContent, which is
   * found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewNumber;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemShippingCalculatorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewNumber, @NonNull AppCompatTextView textViewTitle,
      @NonNull ConstraintLayout viewContent, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.textViewNumber = textViewNumber;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; attaching, when requested,
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shipping_calculator_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingCalculatorResultBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // On a break, id holds the first missing view in lookup order. For example, if textViewTitle
    // and viewDivider are both absent, textViewTitle is named.
    missingId: {
      id = R.id.textViewNumber;
      AppCompatTextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemShippingCalculatorResultBinding((ConstraintLayout) rootView, textViewNumber,
          textViewTitle, viewContent, viewDivider);
    }
    // Converts the stored int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
