/*
 * Binds the item_payment_method layout, whose root is a ConstraintLayout, to ten typed child
 * fields. The inflate overloads create the view tree and pass its root to bind. bind checks each
 * child in turn and constructs the binding only when all ten exist, otherwise it throws with the
 * name of the first missing id. The instance only keeps references into that tree.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the incoming root to that type; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RadioButton radioButtonSelect;

  @NonNull
  public final SimpleDraweeView simpleDraweeViewPaymentIcon;

  @NonNull
  public final AppCompatTextView textViewPaymentAccountBalance;

  @NonNull
  public final AppCompatTextView textViewPaymentFee;

  @NonNull
  public final AppCompatTextView textViewPaymentLimit;

  @NonNull
  public final AppCompatTextView textViewPaymentName;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, whereas the other
   * fields require their declared classes.
   */
  @NonNull
  public final View viewDividerOfBottom;

  @NonNull
  public final ConstraintLayout viewPaymentMethod;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RadioButton radioButtonSelect,
      @NonNull SimpleDraweeView simpleDraweeViewPaymentIcon,
      @NonNull AppCompatTextView textViewPaymentAccountBalance,
      @NonNull AppCompatTextView textViewPaymentFee,
      @NonNull AppCompatTextView textViewPaymentLimit,
      @NonNull AppCompatTextView textViewPaymentName, @NonNull ConstraintLayout viewContent,
      @NonNull View viewDividerOfBottom, @NonNull ConstraintLayout viewPaymentMethod) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.radioButtonSelect = radioButtonSelect;
    this.simpleDraweeViewPaymentIcon = simpleDraweeViewPaymentIcon;
    this.textViewPaymentAccountBalance = textViewPaymentAccountBalance;
    this.textViewPaymentFee = textViewPaymentFee;
    this.textViewPaymentLimit = textViewPaymentLimit;
    this.textViewPaymentName = textViewPaymentName;
    this.viewContent = viewContent;
    this.viewDividerOfBottom = viewDividerOfBottom;
    this.viewPaymentMethod = viewPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no LayoutParams from its XML attributes until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the item root with LayoutParams suited to
    // the parent's type; a null parent with attachToParent true makes the addView below throw.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order; each one reassigns id first, so a break leaves id naming the
   * view that was missing. Example: if textViewPaymentFee, the fifth, is absent, id holds
   * R.id.textViewPaymentFee and the last five lookups never run.
   */
  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.radioButtonSelect;
      RadioButton radioButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelect == null) {
        break missingId;
      }

      id = R.id.simpleDraweeViewPaymentIcon;
      SimpleDraweeView simpleDraweeViewPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeViewPaymentIcon == null) {
        break missingId;
      }

      id = R.id.textViewPaymentAccountBalance;
      AppCompatTextView textViewPaymentAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentAccountBalance == null) {
        break missingId;
      }

      id = R.id.textViewPaymentFee;
      AppCompatTextView textViewPaymentFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentFee == null) {
        break missingId;
      }

      id = R.id.textViewPaymentLimit;
      AppCompatTextView textViewPaymentLimit = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentLimit == null) {
        break missingId;
      }

      id = R.id.textViewPaymentName;
      AppCompatTextView textViewPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentName == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDividerOfBottom;
      // Because View accepts every view type, a null here can only mean no view with this id
      // exists under rootView.
      View viewDividerOfBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOfBottom == null) {
        break missingId;
      }

      id = R.id.viewPaymentMethod;
      ConstraintLayout viewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethod == null) {
        break missingId;
      }

      // All ten lookups passed; a root that is not a ConstraintLayout fails on this cast with
      // ClassCastException.
      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, cardView, radioButtonSelect,
          simpleDraweeViewPaymentIcon, textViewPaymentAccountBalance, textViewPaymentFee,
          textViewPaymentLimit, textViewPaymentName, viewContent, viewDividerOfBottom,
          viewPaymentMethod);
    }
    // getResourceName yields a readable name for the failed id, so the exception message points at
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
