/*
 * Inflates the item_balance_record_list layout and binds six of its descendants, one
 * RelativeLayout and five TextViews, to public final fields under a LinearLayout root. Callers use
 * an inflate overload or pass an already inflated view to bind; either way bind resolves each ID
 * in a fixed order and throws before any object exists if one is absent.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemBalanceRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout found below the root; if a view with this ID has another class, the
   * assignment from the generic lookup throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout rlInfoBlock;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ItemBalanceRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlInfoBlock, @NonNull TextView tvBalance, @NonNull TextView tvDate,
      @NonNull TextView tvIn, @NonNull TextView tvOut, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rlInfoBlock = rlInfoBlock;
    this.tvBalance = tvBalance;
    this.tvDate = tvDate;
    this.tvIn = tvIn;
    this.tvOut = tvOut;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so the returned view is the row's own root;
    // addView attaches it afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_balance_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceRecordListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // rlInfoBlock is checked first; if it is missing, the remaining five lookups are skipped, so
      // only its ID is reported even when others are absent too.
      id = R.id.rlInfoBlock;
      RelativeLayout rlInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoBlock == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIn;
      TextView tvIn = ViewBindings.findChildViewById(rootView, id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tvOut;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only here; a non-LinearLayout root throws ClassCastException once all
      // children were found.
      return new ItemBalanceRecordListBinding((LinearLayout) rootView, rlInfoBlock, tvBalance,
          tvDate, tvIn, tvOut, tvStatus);
    }
    // id still holds the ID whose lookup returned null, turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
