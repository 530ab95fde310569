/*
 * Holds typed references to the views of the fragment_shipping_calculator_step2_result layout.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up thirteen child
 * views by id in a fixed order and passes them, with the root cast to ConstraintLayout, to the
 * private constructor. If any lookup fails, bind throws instead of returning a partly filled
 * object, so every public field of a returned instance is non-null. Instances hold no other state,
 * and getRoot returns the same view that bind received.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentShippingCalculatorStep2ResultBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private so callers reach it only through getRoot, whose return
   * type is already ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.recyclerViewFirstPayment; this class sets no adapter or layout manager on either
   * list, so that is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewFirstPayment;

  @NonNull
  public final RecyclerView recyclerViewSecondPayment;

  /**
   * The eight text views are looked up in bind in the order they are declared here, so when
   * several are absent, the first one in this order is the one named in the exception.
   */
  @NonNull
  public final AppCompatTextView textViewFirstPaymentTitle;

  @NonNull
  public final AppCompatTextView textViewFirstPaymentTotalPrice;

  @NonNull
  public final AppCompatTextView textViewFirstPaymentTotalPriceTitle;

  @NonNull
  public final AppCompatTextView textViewSecondPaymentTitle;

  @NonNull
  public final AppCompatTextView textViewSecondPaymentTotalPrice;

  @NonNull
  public final AppCompatTextView textViewSecondPaymentTotalPriceTitle;

  @NonNull
  public final AppCompatTextView textViewTotalPrice;

  @NonNull
  public final AppCompatTextView textViewTotalPriceTitle;

  /**
   * findChildViewById returns a generic type, so a view with this id that is not a
   * ConstraintLayout fails with ClassCastException on assignment in bind rather than through the
   * missing-view path.
   */
  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewFirstPaymentTotalPrice;

  @NonNull
  public final ConstraintLayout viewSecondPaymentTotalPrice;

  /**
   * Called only from bind, and only after every lookup has returned a view, so none of these
   * arguments can be null here.
   */
  private FragmentShippingCalculatorStep2ResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFirstPayment,
      @NonNull RecyclerView recyclerViewSecondPayment,
      @NonNull AppCompatTextView textViewFirstPaymentTitle,
      @NonNull AppCompatTextView textViewFirstPaymentTotalPrice,
      @NonNull AppCompatTextView textViewFirstPaymentTotalPriceTitle,
      @NonNull AppCompatTextView textViewSecondPaymentTitle,
      @NonNull AppCompatTextView textViewSecondPaymentTotalPrice,
      @NonNull AppCompatTextView textViewSecondPaymentTotalPriceTitle,
      @NonNull AppCompatTextView textViewTotalPrice,
      @NonNull AppCompatTextView textViewTotalPriceTitle,
      @NonNull ConstraintLayout viewBottom,
      @NonNull ConstraintLayout viewFirstPaymentTotalPrice,
      @NonNull ConstraintLayout viewSecondPaymentTotalPrice) {
    this.rootView = rootView;
    this.recyclerViewFirstPayment = recyclerViewFirstPayment;
    this.recyclerViewSecondPayment = recyclerViewSecondPayment;
    this.textViewFirstPaymentTitle = textViewFirstPaymentTitle;
    this.textViewFirstPaymentTotalPrice = textViewFirstPaymentTotalPrice;
    this.textViewFirstPaymentTotalPriceTitle = textViewFirstPaymentTotalPriceTitle;
    this.textViewSecondPaymentTitle = textViewSecondPaymentTitle;
    this.textViewSecondPaymentTotalPrice = textViewSecondPaymentTotalPrice;
    this.textViewSecondPaymentTotalPriceTitle = textViewSecondPaymentTotalPriceTitle;
    this.textViewTotalPrice = textViewTotalPrice;
    this.textViewTotalPriceTitle = textViewTotalPriceTitle;
    this.viewBottom = viewBottom;
    this.viewFirstPaymentTotalPrice = viewFirstPaymentTotalPrice;
    this.viewSecondPaymentTotalPrice = viewSecondPaymentTotalPrice;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root element's layout_ attributes into layout
   * params; pass the eventual container to the three-argument overload to keep them.
   */
  @NonNull
  public static FragmentShippingCalculatorStep2ResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attachment is done separately with
   * addView so that the inflated root, not the parent, is what bind receives. attachToParent set
   * to true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentShippingCalculatorStep2ResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shipping_calculator_step2_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingCalculatorStep2ResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it still holds the id that was not
    // found. Lookups stop at the first miss: if both RecyclerViews are absent, only
    // recyclerViewFirstPayment is reported and the other twelve are never searched.
    missingId: {
      id = R.id.recyclerViewFirstPayment;
      RecyclerView recyclerViewFirstPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFirstPayment == null) {
        break missingId;
      }

      id = R.id.recyclerViewSecondPayment;
      RecyclerView recyclerViewSecondPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecondPayment == null) {
        break missingId;
      }

      id = R.id.textViewFirstPaymentTitle;
      AppCompatTextView textViewFirstPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstPaymentTitle == null) {
        break missingId;
      }

      id = R.id.textViewFirstPaymentTotalPrice;
      AppCompatTextView textViewFirstPaymentTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstPaymentTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewFirstPaymentTotalPriceTitle;
      AppCompatTextView textViewFirstPaymentTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstPaymentTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewSecondPaymentTitle;
      AppCompatTextView textViewSecondPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondPaymentTitle == null) {
        break missingId;
      }

      id = R.id.textViewSecondPaymentTotalPrice;
      AppCompatTextView textViewSecondPaymentTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondPaymentTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewSecondPaymentTotalPriceTitle;
      AppCompatTextView textViewSecondPaymentTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondPaymentTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      AppCompatTextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewTotalPriceTitle;
      AppCompatTextView textViewTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewFirstPaymentTotalPrice;
      ConstraintLayout viewFirstPaymentTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstPaymentTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewSecondPaymentTotalPrice;
      ConstraintLayout viewSecondPaymentTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondPaymentTotalPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all thirteen lookups have passed.
      return new FragmentShippingCalculatorStep2ResultBinding((ConstraintLayout) rootView,
          recyclerViewFirstPayment, recyclerViewSecondPayment, textViewFirstPaymentTitle,
          textViewFirstPaymentTotalPrice, textViewFirstPaymentTotalPriceTitle,
          textViewSecondPaymentTitle, textViewSecondPaymentTotalPrice,
          textViewSecondPaymentTotalPriceTitle, textViewTotalPrice, textViewTotalPriceTitle,
          viewBottom, viewFirstPaymentTotalPrice, viewSecondPaymentTotalPrice);
    }
    // Reached only through a break. The resource name, for example com.telnotor.sha:id/viewBottom,
    // makes the message say which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
