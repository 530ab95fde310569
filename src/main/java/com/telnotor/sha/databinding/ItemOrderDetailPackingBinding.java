/*
 * Binds the views of the item_order_detail_packing layout to typed fields so callers can reach
 * each child without their own lookups. Either inflate overload turns the layout resource into a
 * view tree and passes its root to bind. bind looks up 28 required children by id and hands them,
 * with the root, to the private constructor. The instance holds final references into that one
 * view tree and adds no state of its own. If any required child is absent, bind throws instead of
 * returning a partial binding, so every field of a returned instance refers to a real view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemOrderDetailPackingBinding implements ViewBinding {
  /**
   * Root the binding was built from, after bind has cast it to LinearLayout; getRoot returns this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewDeliverMemoOnPostal;

  @NonNull
  public final AppCompatImageView imageViewState;

  @NonNull
  public final LinearLayout llDeliverInfo;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final LinearLayout llPackingDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final AppCompatTextView textViewDeliverMemoOnPostal;

  @NonNull
  public final AppCompatTextView textViewDeliverMemoOnPostalTitle;

  @NonNull
  public final AppCompatTextView textViewStateTitle;

  @NonNull
  public final AppCompatTextView textViewTrackingShipmentDescription;

  @NonNull
  public final AppCompatTextView textViewTrackingShipmentTime;

  @NonNull
  public final AppCompatTextView textViewTrackingShipmentTitle;

  @NonNull
  public final TextView tvBoxCount;

  @NonNull
  public final TextView tvBoxSize;

  @NonNull
  public final TextView tvDeliverDate;

  @NonNull
  public final TextView tvDeliverWay;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPackageDetailTitle;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final ConstraintLayout viewDeliverMemoOnPostal;

  @NonNull
  public final ConstraintLayout viewTrackingShipment;

  @NonNull
  public final ConstraintLayout viewTrackingShipmentNewStateContent;

  @NonNull
  public final ConstraintLayout viewTrackingShipmentStateContent;

  /**
   * Private, so bind is the only way to build an instance; the arguments arrive in field
   * declaration order and are only stored.
   */
  private ItemOrderDetailPackingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewDeliverMemoOnPostal,
      @NonNull AppCompatImageView imageViewState, @NonNull LinearLayout llDeliverInfo,
      @NonNull LinearLayout llItemRoot, @NonNull LinearLayout llPackingDetail,
      @NonNull ProgressBar progressBar, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull AppCompatTextView textViewDeliverMemoOnPostal,
      @NonNull AppCompatTextView textViewDeliverMemoOnPostalTitle,
      @NonNull AppCompatTextView textViewStateTitle,
      @NonNull AppCompatTextView textViewTrackingShipmentDescription,
      @NonNull AppCompatTextView textViewTrackingShipmentTime,
      @NonNull AppCompatTextView textViewTrackingShipmentTitle, @NonNull TextView tvBoxCount,
      @NonNull TextView tvBoxSize, @NonNull TextView tvDeliverDate, @NonNull TextView tvDeliverWay,
      @NonNull TextView tvInsurance, @NonNull TextView tvItemName,
      @NonNull TextView tvPackageDetailTitle, @NonNull TextView tvPlatform,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverName,
      @NonNull TextView tvReceiverPhone, @NonNull ConstraintLayout viewDeliverMemoOnPostal,
      @NonNull ConstraintLayout viewTrackingShipment,
      @NonNull ConstraintLayout viewTrackingShipmentNewStateContent,
      @NonNull ConstraintLayout viewTrackingShipmentStateContent) {
    this.rootView = rootView;
    this.imageViewDeliverMemoOnPostal = imageViewDeliverMemoOnPostal;
    this.imageViewState = imageViewState;
    this.llDeliverInfo = llDeliverInfo;
    this.llItemRoot = llItemRoot;
    this.llPackingDetail = llPackingDetail;
    this.progressBar = progressBar;
    this.sdvItemPic = sdvItemPic;
    this.textViewDeliverMemoOnPostal = textViewDeliverMemoOnPostal;
    this.textViewDeliverMemoOnPostalTitle = textViewDeliverMemoOnPostalTitle;
    this.textViewStateTitle = textViewStateTitle;
    this.textViewTrackingShipmentDescription = textViewTrackingShipmentDescription;
    this.textViewTrackingShipmentTime = textViewTrackingShipmentTime;
    this.textViewTrackingShipmentTitle = textViewTrackingShipmentTitle;
    this.tvBoxCount = tvBoxCount;
    this.tvBoxSize = tvBoxSize;
    this.tvDeliverDate = tvDeliverDate;
    this.tvDeliverWay = tvDeliverWay;
    this.tvInsurance = tvInsurance;
    this.tvItemName = tvItemName;
    this.tvPackageDetailTitle = tvPackageDetailTitle;
    this.tvPlatform = tvPlatform;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.viewDeliverMemoOnPostal = viewDeliverMemoOnPostal;
    this.viewTrackingShipment = viewTrackingShipment;
    this.viewTrackingShipmentNewStateContent = viewTrackingShipmentNewStateContent;
    this.viewTrackingShipmentStateContent = viewTrackingShipmentStateContent;
  }

  /**
   * Returns the exact view passed to bind, so after inflate it is the freshly inflated root, and
   * adding it to a container is the caller's job unless attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, which means the root gets no LayoutParams from its XML layout
   * attributes until it is added to a container; use the three-argument form when a parent is at
   * hand.
   */
  @NonNull
  public static ItemOrderDetailPackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; the result of bind is returned whether or not the
   * view was attached.
   */
  @NonNull
  public static ItemOrderDetailPackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while still returning the layout's own root rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.item_order_detail_packing, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates the whole tree before building anything: 28 lookups run in field order, and the
   * first null stops the rest. Example: if llItemRoot, the fourth lookup, is absent, the first
   * three views are found, id is left at R.id.llItemRoot, the remaining 24 lookups are skipped,
   * and the exception names that id.
   */
  @NonNull
  public static ItemOrderDetailPackingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block gives all 28 checks one shared error path: any break jumps past the return
    // to the code below, with the failing id carried in id.
    missingId: {
      // id is assigned before each lookup so that, at the moment of any break, it already holds
      // the id that failed.
      id = R.id.imageViewDeliverMemoOnPostal;
      // findChildViewById searches below rootView; if a view with this id exists but is of another
      // class, the assignment to the declared type throws ClassCastException instead of reaching
      // the null check.
      AppCompatImageView imageViewDeliverMemoOnPostal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeliverMemoOnPostal == null) {
        break missingId;
      }

      id = R.id.imageViewState;
      AppCompatImageView imageViewState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewState == null) {
        break missingId;
      }

      id = R.id.llDeliverInfo;
      LinearLayout llDeliverInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeliverInfo == null) {
        break missingId;
      }

      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.llPackingDetail;
      LinearLayout llPackingDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPackingDetail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
        break missingId;
      }

      id = R.id.textViewDeliverMemoOnPostal;
      AppCompatTextView textViewDeliverMemoOnPostal = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliverMemoOnPostal == null) {
        break missingId;
      }

      id = R.id.textViewDeliverMemoOnPostalTitle;
      AppCompatTextView textViewDeliverMemoOnPostalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliverMemoOnPostalTitle == null) {
        break missingId;
      }

      id = R.id.textViewStateTitle;
      AppCompatTextView textViewStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStateTitle == null) {
        break missingId;
      }

      id = R.id.textViewTrackingShipmentDescription;
      AppCompatTextView textViewTrackingShipmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackingShipmentDescription == null) {
        break missingId;
      }

      id = R.id.textViewTrackingShipmentTime;
      AppCompatTextView textViewTrackingShipmentTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackingShipmentTime == null) {
        break missingId;
      }

      id = R.id.textViewTrackingShipmentTitle;
      AppCompatTextView textViewTrackingShipmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackingShipmentTitle == null) {
        break missingId;
      }

      id = R.id.tvBoxCount;
      TextView tvBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxCount == null) {
        break missingId;
      }

      id = R.id.tvBoxSize;
      TextView tvBoxSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxSize == null) {
        break missingId;
      }

      id = R.id.tvDeliverDate;
      TextView tvDeliverDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverDate == null) {
        break missingId;
      }

      id = R.id.tvDeliverWay;
      TextView tvDeliverWay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverWay == null) {
        break missingId;
      }

      id = R.id.tvInsurance;
      TextView tvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvPackageDetailTitle;
      TextView tvPackageDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvReceiverAddress;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvReceiverPhone;
      TextView tvReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhone == null) {
        break missingId;
      }

      id = R.id.viewDeliverMemoOnPostal;
      ConstraintLayout viewDeliverMemoOnPostal = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliverMemoOnPostal == null) {
        break missingId;
      }

      id = R.id.viewTrackingShipment;
      ConstraintLayout viewTrackingShipment = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackingShipment == null) {
        break missingId;
      }

      id = R.id.viewTrackingShipmentNewStateContent;
      ConstraintLayout viewTrackingShipmentNewStateContent = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackingShipmentNewStateContent == null) {
        break missingId;
      }

      id = R.id.viewTrackingShipmentStateContent;
      ConstraintLayout viewTrackingShipmentStateContent = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackingShipmentStateContent == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; the cast requires the inflated root to
      // be a LinearLayout, otherwise it throws ClassCastException.
      return new ItemOrderDetailPackingBinding((LinearLayout) rootView,
          imageViewDeliverMemoOnPostal, imageViewState, llDeliverInfo, llItemRoot, llPackingDetail,
          progressBar, sdvItemPic, textViewDeliverMemoOnPostal,
          textViewDeliverMemoOnPostalTitle, textViewStateTitle,
          textViewTrackingShipmentDescription, textViewTrackingShipmentTime,
          textViewTrackingShipmentTitle, tvBoxCount, tvBoxSize, tvDeliverDate, tvDeliverWay,
          tvInsurance, tvItemName, tvPackageDetailTitle, tvPlatform, tvReceiverAddress,
          tvReceiverName, tvReceiverPhone, viewDeliverMemoOnPostal, viewTrackingShipment,
          viewTrackingShipmentNewStateContent, viewTrackingShipmentStateContent);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view, for example ending in id/tvBoxCount when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an unset field; the only way to
    // avoid it is a layout that contains every required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
