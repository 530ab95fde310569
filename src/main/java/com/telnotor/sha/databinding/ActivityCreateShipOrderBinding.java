/*
 * Holds typed references to the views of the activity_create_ship_order layout that this class
 * lists, so an activity can reach them without its own lookups. One of the two inflate methods
 * builds the view tree from that layout and passes its root to bind. bind can also be called
 * directly on a tree that was inflated elsewhere. bind looks up each id in a fixed order and
 * throws at the first one it cannot find; only when all are found does it call the private
 * constructor, so every public field of a returned instance is non-null. The error and loading
 * areas are exposed as bindings of their own included layouts rather than as plain views.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Implements ViewBinding, which only asks for getRoot. All fields are final and set once by the
 * constructor, so an instance always points at one fixed view tree.
 */
public final class ActivityCreateShipOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   * That type holds because bind casts the root before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDoPay;

  /**
   * The only EditText among the fields. Every other text field is a display-only TextView or
   * AppCompatTextView.
   */
  @NonNull
  public final EditText etBonus;

  @NonNull
  public final AppCompatImageView imageViewCouponTypeOnCoupon;

  @NonNull
  public final AppCompatImageView imageViewCouponTypeOnRedEnvelope;

  @NonNull
  public final LinearLayout llBonusBlock;

  @NonNull
  public final LinearLayout llDataArea;

  @NonNull
  public final LinearLayout llFeeDetail;

  @NonNull
  public final LinearLayout llItemBlock;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final RelativeLayout rlBonusUsed;

  @NonNull
  public final RelativeLayout rlServiceFeeDiscount;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final AppCompatTextView textViewCouponOnCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponOnCouponTitle;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelope;

  @NonNull
  public final AppCompatTextView textViewCouponOnRedEnvelopeTitle;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnCouponTitle;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnRedEnvelope;

  @NonNull
  public final AppCompatTextView textViewCouponTypeOnRedEnvelopeTitle;

  /**
   * Declared as a plain TextView while its coupon and payment-method neighbours are
   * AppCompatTextView. Either declared type still works for an AppCompat view at runtime, because
   * AppCompatTextView extends TextView.
   */
  @NonNull
  public final TextView textViewFinalPaymentTitle;

  @NonNull
  public final AppCompatTextView textViewPaymentMethod;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodDescription;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBonusBalance;

  @NonNull
  public final TextView tvBonusUsed;

  @NonNull
  public final TextView tvChooseService;

  @NonNull
  public final TextView tvDelayPayment;

  @NonNull
  public final TextView tvDelayPaymentDesc;

  @NonNull
  public final TextView tvExRate;

  @NonNull
  public final TextView tvFinalPayment;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvSection1Payment;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeDiscount;

  @NonNull
  public final TextView tvShowDesc;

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

  @NonNull
  public final ConstraintLayout viewCouponOnCoupon;

  @NonNull
  public final ConstraintLayout viewCouponOnRedEnvelope;

  @NonNull
  public final ConstraintLayout viewCouponTypeOnCoupon;

  @NonNull
  public final ConstraintLayout viewCouponTypeOnRedEnvelope;

  /**
   * A binding object for an included layout, not a View. Callers reach the included views through
   * its own fields, and its getRoot gives the view found under R.id.viewError.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFinalPayment;

  /**
   * Like viewError, this wraps an included layout in its own binding type, built in bind from the
   * view with id R.id.viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewPaymentMethod;

  /**
   * Private, so bind is the only way to build an instance. bind passes a non-null value for every
   * parameter, which is what makes the NonNull annotations on the fields hold.
   */
  private ActivityCreateShipOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnDoPay, @NonNull EditText etBonus,
      @NonNull AppCompatImageView imageViewCouponTypeOnCoupon,
      @NonNull AppCompatImageView imageViewCouponTypeOnRedEnvelope,
      @NonNull LinearLayout llBonusBlock, @NonNull LinearLayout llDataArea,
      @NonNull LinearLayout llFeeDetail, @NonNull LinearLayout llItemBlock,
      @NonNull LinearLayout llPayment, @NonNull RelativeLayout rlBonusUsed,
      @NonNull RelativeLayout rlServiceFeeDiscount, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull AppCompatTextView textViewCouponOnCoupon,
      @NonNull AppCompatTextView textViewCouponOnCouponTitle,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelope,
      @NonNull AppCompatTextView textViewCouponOnRedEnvelopeTitle,
      @NonNull AppCompatTextView textViewCouponTypeOnCoupon,
      @NonNull AppCompatTextView textViewCouponTypeOnCouponTitle,
      @NonNull AppCompatTextView textViewCouponTypeOnRedEnvelope,
      @NonNull AppCompatTextView textViewCouponTypeOnRedEnvelopeTitle,
      @NonNull TextView textViewFinalPaymentTitle,
      @NonNull AppCompatTextView textViewPaymentMethod,
      @NonNull AppCompatTextView textViewPaymentMethodDescription,
      @NonNull AppCompatTextView textViewPaymentMethodTitle, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvBonusBalance, @NonNull TextView tvBonusUsed,
      @NonNull TextView tvChooseService, @NonNull TextView tvDelayPayment,
      @NonNull TextView tvDelayPaymentDesc, @NonNull TextView tvExRate,
      @NonNull TextView tvFinalPayment, @NonNull TextView tvItemName,
      @NonNull TextView tvPlatform, @NonNull TextView tvSection1Payment,
      @NonNull TextView tvServiceFee, @NonNull TextView tvServiceFeeDiscount,
      @NonNull TextView tvShowDesc, @NonNull TextView tvWonPrice, @NonNull TextView tvWonPriceJPY,
      @NonNull TextView tvWonPriceRMB, @NonNull TextView tvWonQuantity, @NonNull TextView tvWonTime,
      @NonNull ConstraintLayout viewCouponOnCoupon,
      @NonNull ConstraintLayout viewCouponOnRedEnvelope,
      @NonNull ConstraintLayout viewCouponTypeOnCoupon,
      @NonNull ConstraintLayout viewCouponTypeOnRedEnvelope,
      @NonNull CommonErrorPageBinding viewError, @NonNull ConstraintLayout viewFinalPayment,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewPaymentMethod) {
    // A plain copy of each argument into its field with no checks. It relies on bind having
    // already rejected any missing view.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDoPay = btnDoPay;
    this.etBonus = etBonus;
    this.imageViewCouponTypeOnCoupon = imageViewCouponTypeOnCoupon;
    this.imageViewCouponTypeOnRedEnvelope = imageViewCouponTypeOnRedEnvelope;
    this.llBonusBlock = llBonusBlock;
    this.llDataArea = llDataArea;
    this.llFeeDetail = llFeeDetail;
    this.llItemBlock = llItemBlock;
    this.llPayment = llPayment;
    this.rlBonusUsed = rlBonusUsed;
    this.rlServiceFeeDiscount = rlServiceFeeDiscount;
    this.sdvItemPic = sdvItemPic;
    this.textViewCouponOnCoupon = textViewCouponOnCoupon;
    this.textViewCouponOnCouponTitle = textViewCouponOnCouponTitle;
    this.textViewCouponOnRedEnvelope = textViewCouponOnRedEnvelope;
    this.textViewCouponOnRedEnvelopeTitle = textViewCouponOnRedEnvelopeTitle;
    this.textViewCouponTypeOnCoupon = textViewCouponTypeOnCoupon;
    this.textViewCouponTypeOnCouponTitle = textViewCouponTypeOnCouponTitle;
    this.textViewCouponTypeOnRedEnvelope = textViewCouponTypeOnRedEnvelope;
    this.textViewCouponTypeOnRedEnvelopeTitle = textViewCouponTypeOnRedEnvelopeTitle;
    this.textViewFinalPaymentTitle = textViewFinalPaymentTitle;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodDescription = textViewPaymentMethodDescription;
    this.textViewPaymentMethodTitle = textViewPaymentMethodTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.tvBonusBalance = tvBonusBalance;
    this.tvBonusUsed = tvBonusUsed;
    this.tvChooseService = tvChooseService;
    this.tvDelayPayment = tvDelayPayment;
    this.tvDelayPaymentDesc = tvDelayPaymentDesc;
    this.tvExRate = tvExRate;
    this.tvFinalPayment = tvFinalPayment;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvSection1Payment = tvSection1Payment;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeDiscount = tvServiceFeeDiscount;
    this.tvShowDesc = tvShowDesc;
    this.tvWonPrice = tvWonPrice;
    this.tvWonPriceJPY = tvWonPriceJPY;
    this.tvWonPriceRMB = tvWonPriceRMB;
    this.tvWonQuantity = tvWonQuantity;
    this.tvWonTime = tvWonTime;
    this.viewCouponOnCoupon = viewCouponOnCoupon;
    this.viewCouponOnRedEnvelope = viewCouponOnRedEnvelope;
    this.viewCouponTypeOnCoupon = viewCouponTypeOnCoupon;
    this.viewCouponTypeOnRedEnvelope = viewCouponTypeOnRedEnvelope;
    this.viewError = viewError;
    this.viewFinalPayment = viewFinalPayment;
    this.viewLoading = viewLoading;
    this.viewPaymentMethod = viewPaymentMethod;
  }

  /**
   * Returns the same root view that bind received, so handing it to setContentView shows the whole
   * bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen with no parent container. The new tree is neither attached nor
   * given layout parameters from a parent.
   */
  @NonNull
  public static ActivityCreateShipOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to build LayoutParams for, so the
    // layout attributes on the XML root are not turned into parameters here.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * new root.
   */
  @NonNull
  public static ActivityCreateShipOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. That way the
    // call returns the layout's own root rather than the parent. A non-null parent is still passed
    // so the root gets LayoutParams that fit that container.
    View root = inflater.inflate(R.layout.activity_create_ship_order, parent, false);
    // Attaching by hand after inflation gives the same end result as letting the inflater attach,
    // while keeping root pointed at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are split, so a tree inflated by other code can go through the same
    // checks by calling bind directly.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, because the constructor call casts it. A
   * different root type fails with ClassCastException only after every id has been found.
   */
  @NonNull
  public static ActivityCreateShipOrderBinding bind(@NonNull View rootView) {
    // Holds the id that is currently being looked up. After a break, it still names the view that
    // was missing, which the error message below uses.
    int id;
    // A labeled block standing in for a chain of nested ifs. Any break jumps past the return to
    // the throw at the end, so the first missing id ends the whole lookup and later ids are never
    // tried.
    missingId: {
      // Setting id before the lookup, rather than after, is what lets the error path report this
      // exact view. The same pattern repeats for every field below.
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView and returns the match cast to the type
      // of the variable. A view that exists with a different class would fail with
      // ClassCastException rather than reach the missing-id path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView has this id. That layout cannot be used, so
      // control leaves the block.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDoPay;
      Button btnDoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnDoPay == null) {
        break missingId;
      }

      id = R.id.etBonus;
      EditText etBonus = ViewBindings.findChildViewById(rootView, id);
      if (etBonus == null) {
        break missingId;
      }

      id = R.id.imageViewCouponTypeOnCoupon;
      // Lookups follow the alphabetical order of the field names, not the order of views on
      // screen. If several ids are missing, only the first in this order is reported.
      AppCompatImageView imageViewCouponTypeOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponTypeOnCoupon == null) {
        break missingId;
      }

      id = R.id.imageViewCouponTypeOnRedEnvelope;
      AppCompatImageView imageViewCouponTypeOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponTypeOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.llBonusBlock;
      LinearLayout llBonusBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBonusBlock == null) {
        break missingId;
      }

      id = R.id.llDataArea;
      LinearLayout llDataArea = ViewBindings.findChildViewById(rootView, id);
      if (llDataArea == null) {
        break missingId;
      }

      id = R.id.llFeeDetail;
      LinearLayout llFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llFeeDetail == null) {
        break missingId;
      }

      id = R.id.llItemBlock;
      LinearLayout llItemBlock = ViewBindings.findChildViewById(rootView, id);
      if (llItemBlock == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.rlBonusUsed;
      RelativeLayout rlBonusUsed = ViewBindings.findChildViewById(rootView, id);
      if (rlBonusUsed == null) {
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

      id = R.id.textViewCouponTypeOnCoupon;
      AppCompatTextView textViewCouponTypeOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnCoupon == null) {
        break missingId;
      }

      id = R.id.textViewCouponTypeOnCouponTitle;
      AppCompatTextView textViewCouponTypeOnCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnCouponTitle == null) {
        break missingId;
      }

      id = R.id.textViewCouponTypeOnRedEnvelope;
      AppCompatTextView textViewCouponTypeOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.textViewCouponTypeOnRedEnvelopeTitle;
      AppCompatTextView textViewCouponTypeOnRedEnvelopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponTypeOnRedEnvelopeTitle == null) {
        break missingId;
      }

      id = R.id.textViewFinalPaymentTitle;
      // Looked up as a TextView, so this succeeds whether the layout declares a TextView or any
      // subclass of it.
      TextView textViewFinalPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalPaymentTitle == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      AppCompatTextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodDescription;
      AppCompatTextView textViewPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodTitle;
      AppCompatTextView textViewPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBonusBalance;
      TextView tvBonusBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusBalance == null) {
        break missingId;
      }

      id = R.id.tvBonusUsed;
      TextView tvBonusUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusUsed == null) {
        break missingId;
      }

      id = R.id.tvChooseService;
      TextView tvChooseService = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseService == null) {
        break missingId;
      }

      id = R.id.tvDelayPayment;
      TextView tvDelayPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayPayment == null) {
        break missingId;
      }

      id = R.id.tvDelayPaymentDesc;
      TextView tvDelayPaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayPaymentDesc == null) {
        break missingId;
      }

      id = R.id.tvExRate;
      TextView tvExRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExRate == null) {
        break missingId;
      }

      id = R.id.tvFinalPayment;
      TextView tvFinalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPayment == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvSection1Payment;
      TextView tvSection1Payment = ViewBindings.findChildViewById(rootView, id);
      if (tvSection1Payment == null) {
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

      id = R.id.tvShowDesc;
      TextView tvShowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDesc == null) {
        break missingId;
      }

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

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

      id = R.id.viewCouponOnCoupon;
      ConstraintLayout viewCouponOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponOnCoupon == null) {
        break missingId;
      }

      id = R.id.viewCouponOnRedEnvelope;
      ConstraintLayout viewCouponOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.viewCouponTypeOnCoupon;
      ConstraintLayout viewCouponTypeOnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponTypeOnCoupon == null) {
        break missingId;
      }

      id = R.id.viewCouponTypeOnRedEnvelope;
      ConstraintLayout viewCouponTypeOnRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponTypeOnRedEnvelope == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Fetched as a plain View because this id marks an included layout. Its typed children are
      // reached through the nested binding made just below.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Binding the included layout is left to its own binding class, and the result is what gets
      // stored in viewError. This only runs after the include itself was found, so that class
      // never receives null here.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewFinalPayment;
      ConstraintLayout viewFinalPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewFinalPayment == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Same pattern as viewError: the included root is found first, and a null result stops the
      // lookup before any nested binding is attempted.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the lookup sequence. If any later id such
      // as viewPaymentMethod is missing, this object is simply dropped when the exception is
      // thrown.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewPaymentMethod;
      ConstraintLayout viewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethod == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Arguments follow the constructor's
      // parameter order exactly, so adding a view means adding a variable, a check and an argument
      // at the matching position.
      return new ActivityCreateShipOrderBinding((ConstraintLayout) rootView, appBarLayout,
          btnDoPay, etBonus, imageViewCouponTypeOnCoupon, imageViewCouponTypeOnRedEnvelope,
          llBonusBlock, llDataArea, llFeeDetail, llItemBlock, llPayment, rlBonusUsed,
          rlServiceFeeDiscount, sdvItemPic, textViewCouponOnCoupon, textViewCouponOnCouponTitle,
          textViewCouponOnRedEnvelope, textViewCouponOnRedEnvelopeTitle, textViewCouponTypeOnCoupon,
          textViewCouponTypeOnCouponTitle, textViewCouponTypeOnRedEnvelope,
          textViewCouponTypeOnRedEnvelopeTitle, textViewFinalPaymentTitle, textViewPaymentMethod,
          textViewPaymentMethodDescription, textViewPaymentMethodTitle, textViewTitle, toolbar,
          tvBonusBalance, tvBonusUsed, tvChooseService, tvDelayPayment, tvDelayPaymentDesc,
          tvExRate, tvFinalPayment, tvItemName, tvPlatform, tvSection1Payment, tvServiceFee,
          tvServiceFeeDiscount, tvShowDesc, tvWonPrice, tvWonPriceJPY, tvWonPriceRMB,
          tvWonQuantity, tvWonTime, viewCouponOnCoupon, viewCouponOnRedEnvelope,
          viewCouponTypeOnCoupon, viewCouponTypeOnRedEnvelope, binding_viewError, viewFinalPayment,
          binding_viewLoading, viewPaymentMethod);
    }
    // Only reached through a break, so id holds the first id that was not found. getResourceName
    // turns it into a readable name of the form package:id/entry, such as one ending in
    // id/btnDoPay when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name. Callers see
    // which view was missing instead of getting a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
