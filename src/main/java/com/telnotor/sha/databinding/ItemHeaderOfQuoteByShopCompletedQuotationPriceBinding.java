/*
 * Wraps the item_header_of_quote_by_shop_completed_quotation_price layout in an object exposing
 * its check box and two text views as final fields. The inflate overloads produce the root view
 * and pass it to bind, which resolves every child before the private constructor runs. A partly
 * bound instance therefore cannot exist: either all three views are found or bind throws. The
 * object holds no other state.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxQuoteId;

  @NonNull
  public final AppCompatTextView textViewQuoteId;

  @NonNull
  public final AppCompatTextView textViewRemainingTime;

  private ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxQuoteId, @NonNull AppCompatTextView textViewQuoteId,
      @NonNull AppCompatTextView textViewRemainingTime) {
    this.rootView = rootView;
    this.checkBoxQuoteId = checkBoxQuoteId;
    this.textViewQuoteId = textViewQuoteId;
    this.textViewRemainingTime = textViewRemainingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only lends layout parameters. When attachToParent is true
    // the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_header_of_quote_by_shop_completed_quotation_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that misses stores its id and breaks out of this block. The code after the block
    // runs only in that case.
    missingId: {
      // Lookups run in field order, so only the first absent view is reported. If both
      // checkBoxQuoteId and textViewRemainingTime are absent, the message names checkBoxQuoteId.
      CheckBox checkBoxQuoteId = ViewBindings.findChildViewById(rootView, R.id.checkBoxQuoteId);
      if (checkBoxQuoteId == null) {
        id = R.id.checkBoxQuoteId;
        break missingId;
      }

      AppCompatTextView textViewQuoteId = ViewBindings.findChildViewById(rootView, R.id.textViewQuoteId);
      if (textViewQuoteId == null) {
        id = R.id.textViewQuoteId;
        break missingId;
      }

      AppCompatTextView textViewRemainingTime = ViewBindings.findChildViewById(rootView, R.id.textViewRemainingTime);
      if (textViewRemainingTime == null) {
        id = R.id.textViewRemainingTime;
        break missingId;
      }

      // All three lookups succeeded, so the root is cast to ConstraintLayout. A different root
      // type throws ClassCastException instead of the missing-view error.
      return new ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding((ConstraintLayout) rootView,
          checkBoxQuoteId, textViewQuoteId, textViewRemainingTime);
    }
    // getResourceName turns the recorded int id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
