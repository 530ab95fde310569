/*
 * Binds the item_tracking_shipment layout, whose ConstraintLayout root must contain twelve
 * children by id. Among them are a ProgressBar, a RecyclerView and a SimpleDraweeView, alongside
 * image and text views. inflate creates the hierarchy and may attach it to a parent, then defers
 * to bind. bind resolves each child in field order and builds the instance only once all twelve
 * are found. Beyond locating them, the class configures none of these views; adapters, images and
 * text are left for callers.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemTrackingShipmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewState;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the widget is handed over; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found like any other child; loading an image into it is up to the caller.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeViewPackagePicture;

  @NonNull
  public final AppCompatTextView textViewOrderId;

  @NonNull
  public final AppCompatTextView textViewOrderWeight;

  @NonNull
  public final AppCompatTextView textViewStateTitle;

  @NonNull
  public final AppCompatTextView textViewTrackingNumber;

  /**
   * A separate text view from textViewTrackingNumber, with its own id and its own required lookup.
   */
  @NonNull
  public final AppCompatTextView textViewTrackingNumberCopy;

  @NonNull
  public final AppCompatTextView textViewTransporter;

  @NonNull
  public final View viewBottomGap;

  @NonNull
  public final ConstraintLayout viewTrackingShipmentStep;

  private ItemTrackingShipmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewState, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SimpleDraweeView simpleDraweeViewPackagePicture,
      @NonNull AppCompatTextView textViewOrderId, @NonNull AppCompatTextView textViewOrderWeight,
      @NonNull AppCompatTextView textViewStateTitle, @NonNull AppCompatTextView textViewTrackingNumber,
      @NonNull AppCompatTextView textViewTrackingNumberCopy,
      @NonNull AppCompatTextView textViewTransporter, @NonNull View viewBottomGap,
      @NonNull ConstraintLayout viewTrackingShipmentStep) {
    this.rootView = rootView;
    this.imageViewState = imageViewState;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.simpleDraweeViewPackagePicture = simpleDraweeViewPackagePicture;
    this.textViewOrderId = textViewOrderId;
    this.textViewOrderWeight = textViewOrderWeight;
    this.textViewStateTitle = textViewStateTitle;
    this.textViewTrackingNumber = textViewTrackingNumber;
    this.textViewTrackingNumberCopy = textViewTrackingNumberCopy;
    this.textViewTransporter = textViewTransporter;
    this.viewBottomGap = viewBottomGap;
    this.viewTrackingShipmentStep = viewTrackingShipmentStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackingShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackingShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater produce matching layout params. attachToRoot stays false so
    // that the call returns the item root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_tracking_shipment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackingShipmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each failed lookup breaks out with id still set to the view it wanted. With recyclerView and
    // textViewTransporter both absent, the loop stops at recyclerView, and that is the name
    // reported.
    missingId: {
      id = R.id.imageViewState;
      AppCompatImageView imageViewState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeViewPackagePicture;
      // The generic lookup is cast to the declared type, so a view with this id that is not a
      // SimpleDraweeView fails here.
      SimpleDraweeView simpleDraweeViewPackagePicture = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeViewPackagePicture == null) {
        break missingId;
      }

      id = R.id.textViewOrderId;
      AppCompatTextView textViewOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderId == null) {
        break missingId;
      }

      id = R.id.textViewOrderWeight;
      AppCompatTextView textViewOrderWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderWeight == null) {
        break missingId;
      }

      id = R.id.textViewStateTitle;
      AppCompatTextView textViewStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStateTitle == null) {
        break missingId;
      }

      id = R.id.textViewTrackingNumber;
      AppCompatTextView textViewTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackingNumber == null) {
        break missingId;
      }

      id = R.id.textViewTrackingNumberCopy;
      AppCompatTextView textViewTrackingNumberCopy = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackingNumberCopy == null) {
        break missingId;
      }

      id = R.id.textViewTransporter;
      AppCompatTextView textViewTransporter = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransporter == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGap == null) {
        break missingId;
      }

      id = R.id.viewTrackingShipmentStep;
      ConstraintLayout viewTrackingShipmentStep = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackingShipmentStep == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the root cast throws ClassCastException for any
      // other root class.
      return new ItemTrackingShipmentBinding((ConstraintLayout) rootView, imageViewState,
          progressBar, recyclerView, simpleDraweeViewPackagePicture, textViewOrderId,
          textViewOrderWeight, textViewStateTitle, textViewTrackingNumber,
          textViewTrackingNumberCopy, textViewTransporter, viewBottomGap, viewTrackingShipmentStep);
    }
    // getResourceName maps the failed id to a name of the form package:id/name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
