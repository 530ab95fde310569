/*
 * Binds view_auction_order_flow, a ConstraintLayout root with five numbered image and text step
 * pairs, a heading text, two plain View dividers and a nested description ConstraintLayout. bind
 * resolves all fourteen children in the order images 1 to 5, heading, texts 1 to 5, dividers,
 * description, and fails on the first absent one. The numbered views are separate fields rather
 * than an array, so code that walks the steps must name each one, and an image is matched to its
 * text only by the shared number suffix. inflate and bind share one path, so freshly inflated and
 * pre-inflated trees are checked alike.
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

public final class ViewAuctionOrderFlowBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewOrderFlowStep1;

  @NonNull
  public final AppCompatImageView imageViewOrderFlowStep2;

  @NonNull
  public final AppCompatImageView imageViewOrderFlowStep3;

  @NonNull
  public final AppCompatImageView imageViewOrderFlowStep4;

  @NonNull
  public final AppCompatImageView imageViewOrderFlowStep5;

  @NonNull
  public final AppCompatTextView textViewOrderFlow;

  @NonNull
  public final AppCompatTextView textViewOrderFlowStep1;

  @NonNull
  public final AppCompatTextView textViewOrderFlowStep2;

  @NonNull
  public final AppCompatTextView textViewOrderFlowStep3;

  @NonNull
  public final AppCompatTextView textViewOrderFlowStep4;

  @NonNull
  public final AppCompatTextView textViewOrderFlowStep5;

  /**
   * Declared as plain View, so only View methods are available without a cast, and bind accepts
   * any view class under this ID.
   */
  @NonNull
  public final View viewDashLine1;

  @NonNull
  public final View viewDashLine2;

  /**
   * Another ConstraintLayout, distinct from rootView because lookups search only below the root.
   */
  @NonNull
  public final ConstraintLayout viewOrderFlowDescription;

  /**
   * Parameter order mirrors the field and lookup order; adding a view means keeping all three,
   * plus the call at the end of bind, in step.
   */
  private ViewAuctionOrderFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewOrderFlowStep1,
      @NonNull AppCompatImageView imageViewOrderFlowStep2,
      @NonNull AppCompatImageView imageViewOrderFlowStep3,
      @NonNull AppCompatImageView imageViewOrderFlowStep4,
      @NonNull AppCompatImageView imageViewOrderFlowStep5,
      @NonNull AppCompatTextView textViewOrderFlow,
      @NonNull AppCompatTextView textViewOrderFlowStep1,
      @NonNull AppCompatTextView textViewOrderFlowStep2,
      @NonNull AppCompatTextView textViewOrderFlowStep3,
      @NonNull AppCompatTextView textViewOrderFlowStep4,
      @NonNull AppCompatTextView textViewOrderFlowStep5, @NonNull View viewDashLine1,
      @NonNull View viewDashLine2, @NonNull ConstraintLayout viewOrderFlowDescription) {
    this.rootView = rootView;
    this.imageViewOrderFlowStep1 = imageViewOrderFlowStep1;
    this.imageViewOrderFlowStep2 = imageViewOrderFlowStep2;
    this.imageViewOrderFlowStep3 = imageViewOrderFlowStep3;
    this.imageViewOrderFlowStep4 = imageViewOrderFlowStep4;
    this.imageViewOrderFlowStep5 = imageViewOrderFlowStep5;
    this.textViewOrderFlow = textViewOrderFlow;
    this.textViewOrderFlowStep1 = textViewOrderFlowStep1;
    this.textViewOrderFlowStep2 = textViewOrderFlowStep2;
    this.textViewOrderFlowStep3 = textViewOrderFlowStep3;
    this.textViewOrderFlowStep4 = textViewOrderFlowStep4;
    this.textViewOrderFlowStep5 = textViewOrderFlowStep5;
    this.viewDashLine1 = viewDashLine1;
    this.viewDashLine2 = viewDashLine2;
    this.viewOrderFlowDescription = viewOrderFlowDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuctionOrderFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no layout params from its XML and the caller must
    // supply them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuctionOrderFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater build the root's layout params from
    // its XML layout_ attributes; addView below attaches it only when asked and then needs parent
    // non-null.
    View root = inflater.inflate(R.layout.view_auction_order_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuctionOrderFlowBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.imageViewOrderFlowStep1;
      // findChildViewById returns null rather than throwing when no descendant has the ID, which
      // is what lets the break pattern work. Its result is generic, so a view of another class
      // under this ID fails with ClassCastException at this assignment instead of breaking out.
      AppCompatImageView imageViewOrderFlowStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderFlowStep1 == null) {
        break missingId;
      }

      id = R.id.imageViewOrderFlowStep2;
      AppCompatImageView imageViewOrderFlowStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderFlowStep2 == null) {
        break missingId;
      }

      id = R.id.imageViewOrderFlowStep3;
      AppCompatImageView imageViewOrderFlowStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderFlowStep3 == null) {
        break missingId;
      }

      id = R.id.imageViewOrderFlowStep4;
      AppCompatImageView imageViewOrderFlowStep4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderFlowStep4 == null) {
        break missingId;
      }

      id = R.id.imageViewOrderFlowStep5;
      AppCompatImageView imageViewOrderFlowStep5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderFlowStep5 == null) {
        break missingId;
      }

      id = R.id.textViewOrderFlow;
      AppCompatTextView textViewOrderFlow = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderFlow == null) {
        break missingId;
      }

      id = R.id.textViewOrderFlowStep1;
      AppCompatTextView textViewOrderFlowStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderFlowStep1 == null) {
        break missingId;
      }

      id = R.id.textViewOrderFlowStep2;
      AppCompatTextView textViewOrderFlowStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderFlowStep2 == null) {
        break missingId;
      }

      id = R.id.textViewOrderFlowStep3;
      AppCompatTextView textViewOrderFlowStep3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderFlowStep3 == null) {
        break missingId;
      }

      id = R.id.textViewOrderFlowStep4;
      AppCompatTextView textViewOrderFlowStep4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderFlowStep4 == null) {
        break missingId;
      }

      id = R.id.textViewOrderFlowStep5;
      AppCompatTextView textViewOrderFlowStep5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderFlowStep5 == null) {
        break missingId;
      }

      id = R.id.viewDashLine1;
      // The dividers are looked up as View, so any view class with these IDs satisfies the check.
      View viewDashLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDashLine1 == null) {
        break missingId;
      }

      id = R.id.viewDashLine2;
      View viewDashLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDashLine2 == null) {
        break missingId;
      }

      id = R.id.viewOrderFlowDescription;
      ConstraintLayout viewOrderFlowDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderFlowDescription == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other view that contains all fourteen
      // children still throws ClassCastException here.
      return new ViewAuctionOrderFlowBinding((ConstraintLayout) rootView, imageViewOrderFlowStep1,
          imageViewOrderFlowStep2, imageViewOrderFlowStep3, imageViewOrderFlowStep4,
          imageViewOrderFlowStep5, textViewOrderFlow, textViewOrderFlowStep1, textViewOrderFlowStep2,
          textViewOrderFlowStep3, textViewOrderFlowStep4, textViewOrderFlowStep5, viewDashLine1,
          viewDashLine2, viewOrderFlowDescription);
    }
    // Example: if everything through textViewOrderFlowStep5 resolves but viewDashLine1 does not,
    // id equals R.id.viewDashLine1 and the later lookups are never made; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
