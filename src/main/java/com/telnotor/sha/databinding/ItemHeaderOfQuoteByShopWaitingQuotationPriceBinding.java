/*
 * Binds the item_header_of_quote_by_shop_waiting_quotation_price layout to a check box and a text
 * view held as final fields. The static inflate methods create the root and delegate to bind, and
 * bind accepts an already inflated root too. bind checks both children in order and builds the
 * instance only when both exist. Otherwise it throws with the first absent id.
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

public final class ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxQuoteId;

  @NonNull
  public final AppCompatTextView textViewQuoteId;

  private ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxQuoteId, @NonNull AppCompatTextView textViewQuoteId) {
    this.rootView = rootView;
    this.checkBoxQuoteId = checkBoxQuoteId;
    this.textViewQuoteId = textViewQuoteId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent affects only the layout parameters. The attach step
    // below uses parent directly and needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_of_quote_by_shop_waiting_quotation_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding bind(@NonNull View rootView) {
    int id;
    // The label gives the two lookups one shared exit that carries the failing id to the exception
    // code after the block.
    missingId: {
      // checkBoxQuoteId is checked first. If both views are absent, the error reports this id and
      // textViewQuoteId is never looked up.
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

      // The root must be a ConstraintLayout. Any other type fails this cast with
      // ClassCastException.
      return new ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding((ConstraintLayout) rootView,
          checkBoxQuoteId, textViewQuoteId);
    }
    // The id's resource name, not its integer value, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
