/*
 * Wraps the item_tracking_shipment_cell layout: a ConstraintLayout root with four required
 * children looked up by id. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and pass the root to bind. bind checks the four ids in field order and either returns a
 * fully populated instance or throws, naming the first id it could not find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemTrackingShipmentCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewArrivalPoint;

  @NonNull
  public final AppCompatTextView textViewArrivalStepName;

  @NonNull
  public final AppCompatTextView textViewArrivalStepTime;

  /**
   * Declared as plain View, so the layout may use any widget class for this id.
   */
  @NonNull
  public final View viewArrivalLine;

  private ItemTrackingShipmentCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewArrivalPoint,
      @NonNull AppCompatTextView textViewArrivalStepName,
      @NonNull AppCompatTextView textViewArrivalStepTime, @NonNull View viewArrivalLine) {
    this.rootView = rootView;
    this.imageViewArrivalPoint = imageViewArrivalPoint;
    this.textViewArrivalStepName = textViewArrivalStepName;
    this.textViewArrivalStepTime = textViewArrivalStepTime;
    this.viewArrivalLine = viewArrivalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackingShipmentCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackingShipmentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the cell's own root; the parent only provides
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_tracking_shipment_cell, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackingShipmentCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first missing view. A layout without textViewArrivalStepTime and
    // viewArrivalLine reports textViewArrivalStepTime.
    missingId: {
      id = R.id.imageViewArrivalPoint;
      AppCompatImageView imageViewArrivalPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrivalPoint == null) {
        break missingId;
      }

      id = R.id.textViewArrivalStepName;
      AppCompatTextView textViewArrivalStepName = ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalStepName == null) {
        break missingId;
      }

      id = R.id.textViewArrivalStepTime;
      AppCompatTextView textViewArrivalStepTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalStepTime == null) {
        break missingId;
      }

      id = R.id.viewArrivalLine;
      View viewArrivalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewArrivalLine == null) {
        break missingId;
      }

      // Runs only when all four children were found; the cast fails for a root that is not a
      // ConstraintLayout.
      return new ItemTrackingShipmentCellBinding((ConstraintLayout) rootView,
          imageViewArrivalPoint, textViewArrivalStepName, textViewArrivalStepTime, viewArrivalLine);
    }
    // Converts the failed id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
