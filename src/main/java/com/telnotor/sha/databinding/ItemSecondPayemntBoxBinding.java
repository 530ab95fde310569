/*
 * Holds the views of the item_second_payemnt_box layout: a LinearLayout root with twenty-two
 * children found by id, namely three nested LinearLayouts, one ConstraintLayout, one AppCompat
 * image, one Fresco SimpleDraweeView, two AppCompat text views and fourteen TextViews. inflate
 * creates the view tree and passes it to bind, which resolves each child in name order and stops
 * at the first one absent. When all are present, bind hands them by position to the private
 * constructor, which stores each in a public final field.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ItemSecondPayemntBoxBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to it; other code reaches it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewDeliverMemoOnPostal;

  /**
   * llDeliverInfo, llItemRoot and llPackingDetail are found among the views under the root, so
   * none of them is the root object itself.
   */
  @NonNull
  public final LinearLayout llDeliverInfo;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final LinearLayout llPackingDetail;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final AppCompatTextView textViewDeliverMemoOnPostal;

  @NonNull
  public final AppCompatTextView textViewDeliverMemoOnPostalTitle;

  /**
   * The tv fields are plain android.widget.TextViews, while the two memo text fields are
   * AppCompatTextView; setting text works the same on both, since AppCompatTextView extends
   * TextView.
   */
  @NonNull
  public final TextView tvBoxCount;

  @NonNull
  public final TextView tvBoxCustoms;

  @NonNull
  public final TextView tvBoxSize;

  @NonNull
  public final TextView tvChooseDeliver;

  @NonNull
  public final TextView tvDeliverDate;

  @NonNull
  public final TextView tvDeliverWay;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvItemMore;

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

  /**
   * The only ConstraintLayout child; it and the other three DeliverMemoOnPostal fields are each
   * bound by their own id.
   */
  @NonNull
  public final ConstraintLayout viewDeliverMemoOnPostal;

  /**
   * Twenty-two views arrive by position, fourteen of them as TextView, so swapping two same-typed
   * arguments would still compile yet put views in the wrong fields. Parameters, assignments and
   * bind's lookups follow one order, so a change to one must be matched in the others.
   */
  private ItemSecondPayemntBoxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewDeliverMemoOnPostal, @NonNull LinearLayout llDeliverInfo,
      @NonNull LinearLayout llItemRoot, @NonNull LinearLayout llPackingDetail,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull AppCompatTextView textViewDeliverMemoOnPostal,
      @NonNull AppCompatTextView textViewDeliverMemoOnPostalTitle, @NonNull TextView tvBoxCount,
      @NonNull TextView tvBoxCustoms, @NonNull TextView tvBoxSize,
      @NonNull TextView tvChooseDeliver, @NonNull TextView tvDeliverDate,
      @NonNull TextView tvDeliverWay, @NonNull TextView tvInsurance, @NonNull TextView tvItemMore,
      @NonNull TextView tvItemName, @NonNull TextView tvPackageDetailTitle,
      @NonNull TextView tvPlatform, @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvReceiverName, @NonNull TextView tvReceiverPhone,
      @NonNull ConstraintLayout viewDeliverMemoOnPostal) {
    this.rootView = rootView;
    this.imageViewDeliverMemoOnPostal = imageViewDeliverMemoOnPostal;
    this.llDeliverInfo = llDeliverInfo;
    this.llItemRoot = llItemRoot;
    this.llPackingDetail = llPackingDetail;
    this.sdvItemPic = sdvItemPic;
    this.textViewDeliverMemoOnPostal = textViewDeliverMemoOnPostal;
    this.textViewDeliverMemoOnPostalTitle = textViewDeliverMemoOnPostalTitle;
    this.tvBoxCount = tvBoxCount;
    this.tvBoxCustoms = tvBoxCustoms;
    this.tvBoxSize = tvBoxSize;
    this.tvChooseDeliver = tvChooseDeliver;
    this.tvDeliverDate = tvDeliverDate;
    this.tvDeliverWay = tvDeliverWay;
    this.tvInsurance = tvInsurance;
    this.tvItemMore = tvItemMore;
    this.tvItemName = tvItemName;
    this.tvPackageDetailTitle = tvPackageDetailTitle;
    this.tvPlatform = tvPlatform;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.viewDeliverMemoOnPostal = viewDeliverMemoOnPostal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondPayemntBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so they come from
    // whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondPayemntBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root that parent's layout params without
    // adding it; the addView below is the only attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_second_payemnt_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondPayemntBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twenty-two lookups share one id variable and one exit: each sets id, searches beneath
    // the root and breaks on null. Ids are tried in name order, so if both tvBoxSize and
    // tvReceiverPhone are absent, id still holds R.id.tvBoxSize at the break and tvReceiverPhone
    // is never searched.
    missingId: {
      id = R.id.imageViewDeliverMemoOnPostal;
      AppCompatImageView imageViewDeliverMemoOnPostal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeliverMemoOnPostal == null) {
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

      id = R.id.sdvItemPic;
      // The found view is cast to the declared type on assignment, so a child with this id but
      // another class, such as a plain ImageView, fails with ClassCastException rather than the
      // missing-view error.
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

      id = R.id.tvBoxCount;
      TextView tvBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxCount == null) {
        break missingId;
      }

      id = R.id.tvBoxCustoms;
      TextView tvBoxCustoms = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxCustoms == null) {
        break missingId;
      }

      id = R.id.tvBoxSize;
      TextView tvBoxSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxSize == null) {
        break missingId;
      }

      id = R.id.tvChooseDeliver;
      TextView tvChooseDeliver = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDeliver == null) {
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

      id = R.id.tvItemMore;
      TextView tvItemMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMore == null) {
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

      // Reached only when every lookup has succeeded; the root cast expects a LinearLayout,
      // matching getRoot's return type.
      return new ItemSecondPayemntBoxBinding((LinearLayout) rootView, imageViewDeliverMemoOnPostal,
          llDeliverInfo, llItemRoot, llPackingDetail, sdvItemPic, textViewDeliverMemoOnPostal,
          textViewDeliverMemoOnPostalTitle, tvBoxCount, tvBoxCustoms, tvBoxSize, tvChooseDeliver,
          tvDeliverDate, tvDeliverWay, tvInsurance, tvItemMore, tvItemName, tvPackageDetailTitle,
          tvPlatform, tvReceiverAddress, tvReceiverName, tvReceiverPhone,
          viewDeliverMemoOnPostal);
    }
    // Here id holds the first missing view's id, and getResourceName expands it to the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
