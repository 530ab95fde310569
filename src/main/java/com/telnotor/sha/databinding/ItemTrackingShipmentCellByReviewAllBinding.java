/*
 * Binds the item_tracking_shipment_cell_by_review_all layout, a ConstraintLayout root with one
 * required text view. The inflate overloads delegate to bind, which finds that view or throws a
 * NullPointerException naming its id.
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

public final class ItemTrackingShipmentCellByReviewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its id name with the field in ItemTrackingShipmentCellBinding. Because the lookup
   * searches only under this layout's root, the two do not collide.
   */
  @NonNull
  public final AppCompatTextView textViewArrivalStepName;

  private ItemTrackingShipmentCellByReviewAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewArrivalStepName) {
    this.rootView = rootView;
    this.textViewArrivalStepName = textViewArrivalStepName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackingShipmentCellByReviewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackingShipmentCellByReviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done below, so bind gets the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_tracking_shipment_cell_by_review_all, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackingShipmentCellByReviewAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // A single lookup, so textViewArrivalStepName is the only id the error can name.
    missingId: {
      id = R.id.textViewArrivalStepName;
      AppCompatTextView textViewArrivalStepName = ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalStepName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTrackingShipmentCellByReviewAllBinding((ConstraintLayout) rootView,
          textViewArrivalStepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
