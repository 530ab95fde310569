/*
 * Inflates the item_balance_record_month layout and binds its two named descendants, a
 * LinearLayout and a TextView, under a LinearLayout root. inflate delegates to bind, which checks
 * both IDs in order and either builds the object with non-null fields or throws naming the first
 * missing ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemBalanceRecordMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root, so a distinct object from rootView.
   */
  @NonNull
  public final LinearLayout llListBlock;

  @NonNull
  public final TextView tvMonth;

  private ItemBalanceRecordMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llListBlock, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.llListBlock = llListBlock;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceRecordMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so bind always receives the layout's own root;
    // a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_balance_record_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceRecordMonthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.llListBlock;
      LinearLayout llListBlock = ViewBindings.findChildViewById(rootView, id);
      if (llListBlock == null) {
        break missingId;
      }

      // Reached only when llListBlock was found, so a failure here always names tvMonth.
      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Built only when both lookups succeed; the cast fails if the root is not a LinearLayout.
      return new ItemBalanceRecordMonthBinding((LinearLayout) rootView, llListBlock, tvMonth);
    }
    // id holds whichever of the two IDs was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
