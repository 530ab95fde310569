/*
 * Gives typed access to every view of the item_ship_order_item layout, which combines item
 * details, price and fee rows, coupon rows and a special-service section. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind then looks up each
 * required child by id in the order of the constructor parameters, and it stops at the first one
 * that is absent. A returned binding therefore has every public field non-null, and a missing view
 * surfaces as a NullPointerException naming its resource. Nothing here sets text, images,
 * visibility or adapters; callers fill the views after binding.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ItemShipOrderItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and exposed through getRoot. llItemRoot is a
   * separate LinearLayout found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its declared type must match the class of the layout's view with this id. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageViewSpecialServiceState;

  @NonNull
  public final LinearLayout llFeeDetail;

  @NonNull
  public final LinearLayout llItemRoot;

  /**
   * The binding only holds this ProgressBar. Showing or hiding it is left to callers.
   */
  @NonNull
  public final ProgressBar progressBarBySpecialService;

  /**
   * bind attaches no adapter or layout manager to this RecyclerView, so a caller must set both
   * before it can show rows.
   */
  @NonNull
  public final RecyclerView recyclerViewBySpecialService;

  @NonNull
  public final RelativeLayout rlServiceFeeDiscount;

  /**
   * bind only finds this SimpleDraweeView. Loading an image into it is up to the caller.
   */
  @NonNull
  public final SimpleDraweeView sdvItemPic;

  /**
   * The coupon and red-envelope views come as value/title pairs, and each pair has its own
   * ConstraintLayout field further down.
   */
  @NonNull
  public final AppCompatTextView textViewCouponOnCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponOnCouponTitle;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelope;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelopeTitle;

  @NonNull
  public final AppCompatTextView textViewSpecialServiceMemo;

  @NonNull
  public final AppCompatTextView textViewSpecialServiceState;

  @NonNull
  public final AppCompatTextView textViewSpecialServiceTitle;

  @NonNull
  public final TextView tvBonusUsed;

  @NonNull
  public final TextView tvExRate;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemSubtotal;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeDiscount;

  @NonNull
  public final TextView tvTotalTitle;

  /**
   * tvWonPrice, tvWonPriceJPY and tvWonPriceRMB are three independent TextViews. Nothing in this
   * class links their contents.
   */
  @NonNull
  public final TextView tvWonPrice;

  @NonNull
  public final TextView tvWonPriceJPY;

  @NonNull
  public final TextView tvWonPriceRMB;

  @NonNull
  public final TextView tvWonQuantity;

  @NonNull
  public final TextView tvWonTime;

  /**
   * The container fields keep the concrete layout types of the XML views, RelativeLayout,
   * ConstraintLayout or LinearLayout, so callers can toggle a whole group through one reference.
   */
  @NonNull
  public final RelativeLayout viewBonusUsed;

  @NonNull
  public final ConstraintLayout viewCouponOnCoupon;

  @NonNull
  public final ConstraintLayout viewCouponOnRedEnvelope;

  @NonNull
  public final LinearLayout viewSelectedSpecialService;

  @NonNull
  public final ConstraintLayout viewSpecialService;

  @NonNull
  public final LinearLayout viewSpecialServiceContent;

  @NonNull
  public final ConstraintLayout viewSpecialServiceState;

  @NonNull
  public final ConstraintLayout viewSpecialServiceTitle;

  /**
   * Called only from bind, once each of the view arguments has been found.
   */
  private ItemShipOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewSpecialServiceState,
      @NonNull LinearLayout llFeeDetail, @NonNull LinearLayout llItemRoot,
      @NonNull ProgressBar progressBarBySpecialService,
      @NonNull RecyclerView recyclerViewBySpecialService,
      @NonNull RelativeLayout rlServiceFeeDiscount, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull AppCompatTextView textViewCouponOnCoupon,
      @NonNull AppCompatTextView textViewCouponOnCouponTitle,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelope,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelopeTitle,
      @NonNull AppCompatTextView textViewSpecialServiceMemo,
      @NonNull AppCompatTextView textViewSpecialServiceState,
      @NonNull AppCompatTextView textViewSpecialServiceTitle, @NonNull TextView tvBonusUsed,
      @NonNull TextView tvExRate, @NonNull TextView tvItemName, @NonNull TextView tvItemSubtotal,
      @NonNull TextView tvPlatform, @NonNull TextView tvServiceFee,
      @NonNull TextView tvServiceFeeDiscount, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvWonPrice, @NonNull TextView tvWonPriceJPY, @NonNull TextView tvWonPriceRMB,
      @NonNull TextView tvWonQuantity, @NonNull TextView tvWonTime,
      @NonNull RelativeLayout viewBonusUsed, @NonNull ConstraintLayout viewCouponOnCoupon,
      @NonNull ConstraintLayout viewCouponOnRedEnvelope,
      @NonNull LinearLayout viewSelectedSpecialService,
      @NonNull ConstraintLayout viewSpecialService, @NonNull LinearLayout viewSpecialServiceContent,
      @NonNull ConstraintLayout viewSpecialServiceState,
      @NonNull ConstraintLayout viewSpecialServiceTitle) {
    this.rootView = rootView;
    this.imageViewSpecialServiceState = imageViewSpecialServiceState;
    this.llFeeDetail = llFeeDetail;
    this.llItemRoot = llItemRoot;
    this.progressBarBySpecialService = progressBarBySpecialService;
    this.recyclerViewBySpecialService = recyclerViewBySpecialService;
    this.rlServiceFeeDiscount = rlServiceFeeDiscount;
    this.sdvItemPic = sdvItemPic;
    this.textViewCouponOnCoupon = textViewCouponOnCoupon;
    this.textViewCouponOnCouponTitle = textViewCouponOnCouponTitle;
    this.textViewCouponOnRedEnvelope = textViewCouponOnRedEnvelope;
    this.textViewCouponOnRedEnvelopeTitle = textViewCouponOnRedEnvelopeTitle;
    this.textViewSpecialServiceMemo = textViewSpecialServiceMemo;
    this.textViewSpecialServiceState = textViewSpecialServiceState;
    this.textViewSpecialServiceTitle = textViewSpecialServiceTitle;
    this.tvBonusUsed = tvBonusUsed;
    this.tvExRate = tvExRate;
    this.tvItemName = tvItemName;
    this.tvItemSubtotal = tvItemSubtotal;
    this.tvPlatform = tvPlatform;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeDiscount = tvServiceFeeDiscount;
    this.tvTotalTitle = tvTotalTitle;
    this.tvWonPrice = tvWonPrice;
    this.tvWonPriceJPY = tvWonPriceJPY;
    this.tvWonPriceRMB = tvWonPriceRMB;
    this.tvWonQuantity = tvWonQuantity;
    this.tvWonTime = tvWonTime;
    this.viewBonusUsed = viewBonusUsed;
    this.viewCouponOnCoupon = viewCouponOnCoupon;
    this.viewCouponOnRedEnvelope = viewCouponOnRedEnvelope;
    this.viewSelectedSpecialService = viewSelectedSpecialService;
    this.viewSpecialService = viewSpecialService;
    this.viewSpecialServiceContent = viewSpecialServiceContent;
    this.viewSpecialServiceState = viewSpecialServiceState;
    this.viewSpecialServiceTitle = viewSpecialServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShipOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShipOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the item root, which bind needs.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_ship_order_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShipOrderItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // id is reassigned before every lookup, so on a break it names the view that stopped binding.
    // If imageViewSpecialServiceState and tvWonTime are both absent, only
    // imageViewSpecialServiceState is reported, because it is checked first.
    missingId: {
      id = R.id.imageViewSpecialServiceState;
      // findChildViewById searches the root's descendants, not the root itself, so the root's own
      // id can never satisfy a lookup.
      AppCompatImageView imageViewSpecialServiceState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSpecialServiceState == null) {
        break missingId;
      }

      id = R.id.llFeeDetail;
      LinearLayout llFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llFeeDetail == null) {
        break missingId;
      }

      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      // The progress bar and list are looked up here, before the text views, following the
      // constructor's parameter order.
      id = R.id.progressBarBySpecialService;
      ProgressBar progressBarBySpecialService = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBySpecialService == null) {
        break missingId;
      }

      id = R.id.recyclerViewBySpecialService;
      RecyclerView recyclerViewBySpecialService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBySpecialService == null) {
        break missingId;
      }

      id = R.id.rlServiceFeeDiscount;
      RelativeLayout rlServiceFeeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceFeeDiscount == null) {
        break missingId;
      }

      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
        break missingId;
      }

      // The four coupon text views are checked one by one. A layout variant that omits any of them
      // fails here, even if the caller would never show coupons.
      id = R.id.textViewCouponOnCoupon;
      AppCompatTextView textViewCouponOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnCoupon == null) {
        break missingId;
      }

      id = R.id.textViewCouponOnCouponTitle;
      AppCompatTextView textViewCouponOnCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnCouponTitle == null) {
        break missingId;
      }

      id = R.id.textViewCouponOnRedEnvelope;
      AppCompatTextView textViewCouponOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.textViewCouponOnRedEnvelopeTitle;
      AppCompatTextView textViewCouponOnRedEnvelopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponOnRedEnvelopeTitle == null) {
        break missingId;
      }

      id = R.id.textViewSpecialServiceMemo;
      AppCompatTextView textViewSpecialServiceMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialServiceMemo == null) {
        break missingId;
      }

      id = R.id.textViewSpecialServiceState;
      AppCompatTextView textViewSpecialServiceState = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialServiceState == null) {
        break missingId;
      }

      id = R.id.textViewSpecialServiceTitle;
      AppCompatTextView textViewSpecialServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialServiceTitle == null) {
        break missingId;
      }

      // The plain TextView lookups run in the same order as the tv fields are declared.
      id = R.id.tvBonusUsed;
      TextView tvBonusUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusUsed == null) {
        break missingId;
      }

      id = R.id.tvExRate;
      TextView tvExRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExRate == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemSubtotal;
      TextView tvItemSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtotal == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvServiceFee;
      TextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tvServiceFeeDiscount;
      TextView tvServiceFeeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeDiscount == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      // A missing tvWonPriceJPY is reported before tvWonPriceRMB is even tried.
      id = R.id.tvWonPriceJPY;
      TextView tvWonPriceJPY = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPriceJPY == null) {
        break missingId;
      }

      id = R.id.tvWonPriceRMB;
      TextView tvWonPriceRMB = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPriceRMB == null) {
        break missingId;
      }

      id = R.id.tvWonQuantity;
      TextView tvWonQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvWonQuantity == null) {
        break missingId;
      }

      id = R.id.tvWonTime;
      TextView tvWonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWonTime == null) {
        break missingId;
      }

      // The container views are checked last. A missing container is still reported, even when all
      // its inner text views were found earlier.
      id = R.id.viewBonusUsed;
      RelativeLayout viewBonusUsed = ViewBindings.findChildViewById(rootView, id);
      if (viewBonusUsed == null) {
        break missingId;
      }

      id = R.id.viewCouponOnCoupon;
      // The generic lookup casts to ConstraintLayout at this assignment, so a view of another
      // class with this id throws ClassCastException rather than breaking.
      ConstraintLayout viewCouponOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponOnCoupon == null) {
        break missingId;
      }

      id = R.id.viewCouponOnRedEnvelope;
      ConstraintLayout viewCouponOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.viewSelectedSpecialService;
      LinearLayout viewSelectedSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedSpecialService == null) {
        break missingId;
      }

      id = R.id.viewSpecialService;
      ConstraintLayout viewSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialService == null) {
        break missingId;
      }

      id = R.id.viewSpecialServiceContent;
      LinearLayout viewSpecialServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialServiceContent == null) {
        break missingId;
      }

      id = R.id.viewSpecialServiceState;
      ConstraintLayout viewSpecialServiceState = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialServiceState == null) {
        break missingId;
      }

      id = R.id.viewSpecialServiceTitle;
      ConstraintLayout viewSpecialServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialServiceTitle == null) {
        break missingId;
      }

      // The (LinearLayout) cast throws ClassCastException if the root given to bind is some other
      // view type.
      return new ItemShipOrderItemBinding((LinearLayout) rootView, imageViewSpecialServiceState,
          llFeeDetail, llItemRoot, progressBarBySpecialService, recyclerViewBySpecialService,
          rlServiceFeeDiscount, sdvItemPic, textViewCouponOnCoupon, textViewCouponOnCouponTitle,
          textViewCouponOnRedEnvelope, textViewCouponOnRedEnvelopeTitle,
          textViewSpecialServiceMemo, textViewSpecialServiceState, textViewSpecialServiceTitle,
          tvBonusUsed, tvExRate, tvItemName, tvItemSubtotal, tvPlatform, tvServiceFee,
          tvServiceFeeDiscount, tvTotalTitle, tvWonPrice, tvWonPriceJPY, tvWonPriceRMB,
          tvWonQuantity, tvWonTime, viewBonusUsed, viewCouponOnCoupon, viewCouponOnRedEnvelope,
          viewSelectedSpecialService, viewSpecialService, viewSpecialServiceContent,
          viewSpecialServiceState, viewSpecialServiceTitle);
    }
    // Reached only after a break. The stored int id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
