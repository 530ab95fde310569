/*
 * Gives typed access to the views of the activity_biding layout, whose root must be a
 * ConstraintLayout, so screen code can use buttons, text fields, quantity controls and price rows
 * as fields. Either inflate overload turns the layout resource into a view tree and hands its root
 * to bind. bind looks up every required child by id and passes them all to the private
 * constructor, which stores each one in a final field. The loading area is wrapped in its own
 * CommonLoadingBinding rather than kept as a bare view. If a required id is absent, bind stops at
 * the first one and throws a NullPointerException naming it, so a partly filled instance is never
 * built.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityBidingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to
   * ConstraintLayout before storing it here. A tree whose root is another class therefore fails
   * with ClassCastException at that cast, and only after all child lookups have already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor, from the view that bind found under
   * the R.id of the same name. The field's declared class is what bind requires of that view: it
   * must be that class or a subclass.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnBidCancel;

  @NonNull
  public final Button btnBidConfirm;

  /**
   * Typed AppCompatEditText, which is a narrower requirement than etQuantity's EditText. The view
   * under editTextMyBiding must be an AppCompatEditText or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText editTextMyBiding;

  /**
   * Typed as the platform EditText, so any EditText subclass under this id satisfies bind,
   * including AppCompatEditText.
   */
  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final ImageView imgAddQuantity;

  @NonNull
  public final ImageView imgSubQuantity;

  @NonNull
  public final ProgressBar progressBidEndTime;

  @NonNull
  public final RadioButton rbBidBow;

  @NonNull
  public final RadioButton rbBidLast;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed SimpleDraweeView. The view under simpleDraweeViewProduct must be that class or a
   * subclass for its lookup in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeViewProduct;

  /**
   * Despite its name, this field is typed LinearLayout, and bind requests a LinearLayout under the
   * textViewBidingType id. Only LinearLayout and View methods are available on it; TextView calls
   * such as setText are not.
   */
  @NonNull
  public final LinearLayout textViewBidingType;

  @NonNull
  public final AppCompatTextView textViewBidingTypeTitle;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewMyBidingOffset;

  @NonNull
  public final AppCompatTextView textViewMyBidingRmb;

  @NonNull
  public final AppCompatTextView textViewMyBidingTitle;

  @NonNull
  public final AppCompatTextView textViewMyBidingYen;

  @NonNull
  public final AppCompatTextView textViewPlatformType;

  @NonNull
  public final AppCompatTextView textViewProductBiddingSettingDescription;

  /**
   * The textViewProductBindingPrice, textViewProductCurrentPrice and textViewProductOneBuyPrice
   * prefixes each carry the same suffixes: the bare value, Title, LocalTexFee, LocalTexFeeTitle,
   * Total, TotalRmb and TotalTitle. Code that fills one group can be mirrored for the others, but
   * each field is a separate view found under its own id. A view missing from any one group still
   * fails the whole bind.
   */
  @NonNull
  public final AppCompatTextView textViewProductBindingPrice;

  @NonNull
  public final AppCompatTextView textViewProductBindingPriceLocalTexFee;

  @NonNull
  public final AppCompatTextView textViewProductBindingPriceLocalTexFeeTitle;

  @NonNull
  public final AppCompatTextView textViewProductBindingPriceTitle;

  @NonNull
  public final AppCompatTextView textViewProductBindingPriceTotal;

  @NonNull
  public final AppCompatTextView textViewProductBindingPriceTotalRmb;

  @NonNull
  public final AppCompatTextView textViewProductBindingPriceTotalTitle;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPrice;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPriceDescription;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPriceLocalTexFee;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPriceLocalTexFeeTitle;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPriceTitle;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPriceTotal;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPriceTotalRmb;

  @NonNull
  public final AppCompatTextView textViewProductCurrentPriceTotalTitle;

  @NonNull
  public final AppCompatTextView textViewProductName;

  @NonNull
  public final AppCompatTextView textViewProductOneBuyPrice;

  @NonNull
  public final AppCompatTextView textViewProductOneBuyPriceLocalTexFee;

  @NonNull
  public final AppCompatTextView textViewProductOneBuyPriceLocalTexFeeTitle;

  @NonNull
  public final AppCompatTextView textViewProductOneBuyPriceTitle;

  @NonNull
  public final AppCompatTextView textViewProductOneBuyPriceTotal;

  @NonNull
  public final AppCompatTextView textViewProductOneBuyPriceTotalRmb;

  @NonNull
  public final AppCompatTextView textViewProductOneBuyPriceTotalTitle;

  /**
   * This description field is spelled OneBy, as is the container viewProductOneByPrice, while the
   * other one-buy fields use OneBuy. A search by the OneBuy prefix alone misses these two.
   */
  @NonNull
  public final AppCompatTextView textViewProductOneByPriceDescription;

  @NonNull
  public final AppCompatTextView textViewQuantityTitle;

  @NonNull
  public final AppCompatTextView textViewTip;

  /**
   * Typed as plain TextView, like tvBidEndTimeValue, while the other text fields here are
   * AppCompatTextView. Any TextView subclass under this id satisfies bind.
   */
  @NonNull
  public final TextView textViewTitle;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The view under the toolbar
   * id must be that AppCompat class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBidEndTimeValue;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final ConstraintLayout viewBidEndTime;

  @NonNull
  public final ConstraintLayout viewBidingType;

  @NonNull
  public final LinearLayout viewButtonAction;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * The three divider fields are typed as plain View, so only View methods such as setVisibility
   * apply to them, and any view class under their ids is accepted.
   */
  @NonNull
  public final View viewDividerProductBindingPriceTotal;

  @NonNull
  public final View viewDividerProductCurrentPriceTotal;

  @NonNull
  public final View viewDividerProductOneBuyPriceTotal;

  @NonNull
  public final ConstraintLayout viewEditMyBiding;

  /**
   * Holds the CommonLoadingBinding that bind builds from the view with id viewLoading, not that
   * view itself. Code that works with the loading area goes through this object's members.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewNyBiddingSetting;

  @NonNull
  public final ConstraintLayout viewProductBiddingSetting;

  /**
   * Container fields cover the price groups only in part. CurrentPrice has containers for the
   * price, LocalTexFee and Total rows, and OneBuy has LocalTexFee, Total and the OneBy-spelled
   * price container. Binding has only viewProductBindingPrice and viewProductBindingPriceTotal;
   * there is no viewProductBindingPriceLocalTexFee field.
   */
  @NonNull
  public final ConstraintLayout viewProductBindingPrice;

  @NonNull
  public final ConstraintLayout viewProductBindingPriceTotal;

  @NonNull
  public final ConstraintLayout viewProductCurrentPrice;

  @NonNull
  public final ConstraintLayout viewProductCurrentPriceLocalTexFee;

  @NonNull
  public final ConstraintLayout viewProductCurrentPriceTotal;

  @NonNull
  public final ConstraintLayout viewProductOneBuyPriceLocalTexFee;

  @NonNull
  public final ConstraintLayout viewProductOneBuyPriceTotal;

  @NonNull
  public final ConstraintLayout viewProductOneByPrice;

  @NonNull
  public final ConstraintLayout viewProductView;

  @NonNull
  public final ConstraintLayout viewQuantity;

  @NonNull
  public final LinearLayout viewQuantitySetting;

  /**
   * Only bind calls this, passing the views in parameter order. Many parameters share the
   * AppCompatTextView type, so swapping two arguments still compiles and attaches a field to the
   * wrong view. The parameter list and the call in bind must change together.
   */
  private ActivityBidingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnBidCancel,
      @NonNull Button btnBidConfirm, @NonNull AppCompatEditText editTextMyBiding,
      @NonNull EditText etQuantity, @NonNull ImageView imgAddQuantity,
      @NonNull ImageView imgSubQuantity, @NonNull ProgressBar progressBidEndTime,
      @NonNull RadioButton rbBidBow, @NonNull RadioButton rbBidLast, @NonNull ScrollView scrollView,
      @NonNull SimpleDraweeView simpleDraweeViewProduct,
      @NonNull LinearLayout textViewBidingType,
      @NonNull AppCompatTextView textViewBidingTypeTitle,
      @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewMyBidingOffset,
      @NonNull AppCompatTextView textViewMyBidingRmb,
      @NonNull AppCompatTextView textViewMyBidingTitle,
      @NonNull AppCompatTextView textViewMyBidingYen,
      @NonNull AppCompatTextView textViewPlatformType,
      @NonNull AppCompatTextView textViewProductBiddingSettingDescription,
      @NonNull AppCompatTextView textViewProductBindingPrice,
      @NonNull AppCompatTextView textViewProductBindingPriceLocalTexFee,
      @NonNull AppCompatTextView textViewProductBindingPriceLocalTexFeeTitle,
      @NonNull AppCompatTextView textViewProductBindingPriceTitle,
      @NonNull AppCompatTextView textViewProductBindingPriceTotal,
      @NonNull AppCompatTextView textViewProductBindingPriceTotalRmb,
      @NonNull AppCompatTextView textViewProductBindingPriceTotalTitle,
      @NonNull AppCompatTextView textViewProductCurrentPrice,
      @NonNull AppCompatTextView textViewProductCurrentPriceDescription,
      @NonNull AppCompatTextView textViewProductCurrentPriceLocalTexFee,
      @NonNull AppCompatTextView textViewProductCurrentPriceLocalTexFeeTitle,
      @NonNull AppCompatTextView textViewProductCurrentPriceTitle,
      @NonNull AppCompatTextView textViewProductCurrentPriceTotal,
      @NonNull AppCompatTextView textViewProductCurrentPriceTotalRmb,
      @NonNull AppCompatTextView textViewProductCurrentPriceTotalTitle,
      @NonNull AppCompatTextView textViewProductName,
      @NonNull AppCompatTextView textViewProductOneBuyPrice,
      @NonNull AppCompatTextView textViewProductOneBuyPriceLocalTexFee,
      @NonNull AppCompatTextView textViewProductOneBuyPriceLocalTexFeeTitle,
      @NonNull AppCompatTextView textViewProductOneBuyPriceTitle,
      @NonNull AppCompatTextView textViewProductOneBuyPriceTotal,
      @NonNull AppCompatTextView textViewProductOneBuyPriceTotalRmb,
      @NonNull AppCompatTextView textViewProductOneBuyPriceTotalTitle,
      @NonNull AppCompatTextView textViewProductOneByPriceDescription,
      @NonNull AppCompatTextView textViewQuantityTitle, @NonNull AppCompatTextView textViewTip,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull TextView tvBidEndTimeValue,
      @NonNull ConstraintLayout viewAction, @NonNull ConstraintLayout viewBidEndTime,
      @NonNull ConstraintLayout viewBidingType, @NonNull LinearLayout viewButtonAction,
      @NonNull ConstraintLayout viewContent, @NonNull View viewDividerProductBindingPriceTotal,
      @NonNull View viewDividerProductCurrentPriceTotal,
      @NonNull View viewDividerProductOneBuyPriceTotal,
      @NonNull ConstraintLayout viewEditMyBiding, @NonNull CommonLoadingBinding viewLoading,
      @NonNull ConstraintLayout viewNyBiddingSetting,
      @NonNull ConstraintLayout viewProductBiddingSetting,
      @NonNull ConstraintLayout viewProductBindingPrice,
      @NonNull ConstraintLayout viewProductBindingPriceTotal,
      @NonNull ConstraintLayout viewProductCurrentPrice,
      @NonNull ConstraintLayout viewProductCurrentPriceLocalTexFee,
      @NonNull ConstraintLayout viewProductCurrentPriceTotal,
      @NonNull ConstraintLayout viewProductOneBuyPriceLocalTexFee,
      @NonNull ConstraintLayout viewProductOneBuyPriceTotal,
      @NonNull ConstraintLayout viewProductOneByPrice, @NonNull ConstraintLayout viewProductView,
      @NonNull ConstraintLayout viewQuantity, @NonNull LinearLayout viewQuantitySetting) {
    // Each argument is stored as given, with no null check. The non-null guarantee rests on bind
    // having tested every lookup before calling.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBidCancel = btnBidCancel;
    this.btnBidConfirm = btnBidConfirm;
    this.editTextMyBiding = editTextMyBiding;
    this.etQuantity = etQuantity;
    this.imgAddQuantity = imgAddQuantity;
    this.imgSubQuantity = imgSubQuantity;
    this.progressBidEndTime = progressBidEndTime;
    this.rbBidBow = rbBidBow;
    this.rbBidLast = rbBidLast;
    this.scrollView = scrollView;
    this.simpleDraweeViewProduct = simpleDraweeViewProduct;
    this.textViewBidingType = textViewBidingType;
    this.textViewBidingTypeTitle = textViewBidingTypeTitle;
    this.textViewDescription = textViewDescription;
    this.textViewMyBidingOffset = textViewMyBidingOffset;
    this.textViewMyBidingRmb = textViewMyBidingRmb;
    this.textViewMyBidingTitle = textViewMyBidingTitle;
    this.textViewMyBidingYen = textViewMyBidingYen;
    this.textViewPlatformType = textViewPlatformType;
    this.textViewProductBiddingSettingDescription = textViewProductBiddingSettingDescription;
    this.textViewProductBindingPrice = textViewProductBindingPrice;
    this.textViewProductBindingPriceLocalTexFee = textViewProductBindingPriceLocalTexFee;
    this.textViewProductBindingPriceLocalTexFeeTitle = textViewProductBindingPriceLocalTexFeeTitle;
    this.textViewProductBindingPriceTitle = textViewProductBindingPriceTitle;
    this.textViewProductBindingPriceTotal = textViewProductBindingPriceTotal;
    this.textViewProductBindingPriceTotalRmb = textViewProductBindingPriceTotalRmb;
    this.textViewProductBindingPriceTotalTitle = textViewProductBindingPriceTotalTitle;
    this.textViewProductCurrentPrice = textViewProductCurrentPrice;
    this.textViewProductCurrentPriceDescription = textViewProductCurrentPriceDescription;
    this.textViewProductCurrentPriceLocalTexFee = textViewProductCurrentPriceLocalTexFee;
    this.textViewProductCurrentPriceLocalTexFeeTitle = textViewProductCurrentPriceLocalTexFeeTitle;
    this.textViewProductCurrentPriceTitle = textViewProductCurrentPriceTitle;
    this.textViewProductCurrentPriceTotal = textViewProductCurrentPriceTotal;
    this.textViewProductCurrentPriceTotalRmb = textViewProductCurrentPriceTotalRmb;
    this.textViewProductCurrentPriceTotalTitle = textViewProductCurrentPriceTotalTitle;
    this.textViewProductName = textViewProductName;
    this.textViewProductOneBuyPrice = textViewProductOneBuyPrice;
    this.textViewProductOneBuyPriceLocalTexFee = textViewProductOneBuyPriceLocalTexFee;
    this.textViewProductOneBuyPriceLocalTexFeeTitle = textViewProductOneBuyPriceLocalTexFeeTitle;
    this.textViewProductOneBuyPriceTitle = textViewProductOneBuyPriceTitle;
    this.textViewProductOneBuyPriceTotal = textViewProductOneBuyPriceTotal;
    this.textViewProductOneBuyPriceTotalRmb = textViewProductOneBuyPriceTotalRmb;
    this.textViewProductOneBuyPriceTotalTitle = textViewProductOneBuyPriceTotalTitle;
    this.textViewProductOneByPriceDescription = textViewProductOneByPriceDescription;
    this.textViewQuantityTitle = textViewQuantityTitle;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.tvBidEndTimeValue = tvBidEndTimeValue;
    this.viewAction = viewAction;
    this.viewBidEndTime = viewBidEndTime;
    this.viewBidingType = viewBidingType;
    this.viewButtonAction = viewButtonAction;
    this.viewContent = viewContent;
    this.viewDividerProductBindingPriceTotal = viewDividerProductBindingPriceTotal;
    this.viewDividerProductCurrentPriceTotal = viewDividerProductCurrentPriceTotal;
    this.viewDividerProductOneBuyPriceTotal = viewDividerProductOneBuyPriceTotal;
    this.viewEditMyBiding = viewEditMyBiding;
    // Stores the wrapping binding that bind built, not the raw view found under viewLoading.
    this.viewLoading = viewLoading;
    this.viewNyBiddingSetting = viewNyBiddingSetting;
    this.viewProductBiddingSetting = viewProductBiddingSetting;
    this.viewProductBindingPrice = viewProductBindingPrice;
    this.viewProductBindingPriceTotal = viewProductBindingPriceTotal;
    this.viewProductCurrentPrice = viewProductCurrentPrice;
    this.viewProductCurrentPriceLocalTexFee = viewProductCurrentPriceLocalTexFee;
    this.viewProductCurrentPriceTotal = viewProductCurrentPriceTotal;
    this.viewProductOneBuyPriceLocalTexFee = viewProductOneBuyPriceLocalTexFee;
    this.viewProductOneBuyPriceTotal = viewProductOneBuyPriceTotal;
    this.viewProductOneByPrice = viewProductOneByPrice;
    this.viewProductView = viewProductView;
    this.viewQuantity = viewQuantity;
    this.viewQuantitySetting = viewQuantitySetting;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. For inflate callers this is the
   * newly inflated root, which an Activity can pass to setContentView or a caller can add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, the inflater creates no parent
   * layout params for the root, so its layout_ attributes are not applied until the caller places
   * getRoot() in a container.
   */
  @NonNull
  public static ActivityBidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly. A null parent with true throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityBidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. A given parent then only
    // supplies layout params for the root. Passing true would make inflate return the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_biding, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation, so the value passed to bind is still the layout root.
      // This runs before bind, so the root is already inside parent even if bind then throws for a
      // missing id.
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, so its lookups and its final cast apply to
    // the activity_biding tree.
    return bind(root);
  }

  /**
   * Can also be called directly on a view tree that was inflated elsewhere. Lookups run in a fixed
   * order and the first null ends them. For example, if both btnBidCancel and toolbar are absent,
   * only btnBidCancel is reported.
   */
  @NonNull
  public static ActivityBidingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block stands in for a chain of nested ifs. Every break missingId skips the
    // return at its end and lands on the error path below, with id still holding the lookup that
    // failed.
    missingId: {
      // Lookups search the tree under rootView. An id that exists in R but has no view inside this
      // tree yields null here and triggers the break.
      id = R.id.appBarLayout;
      // findChildViewById is generic, so the expected type comes from this local's declared class.
      // A view found under the id but of an unrelated class fails here with ClassCastException,
      // and that exception is not turned into the missing-id message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The buttons are checked before the text fields. That order only decides which id is named
      // when several are missing; every lookup must succeed for bind to return.
      id = R.id.btnBidCancel;
      Button btnBidCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBidCancel == null) {
        break missingId;
      }

      id = R.id.btnBidConfirm;
      Button btnBidConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBidConfirm == null) {
        break missingId;
      }

      id = R.id.editTextMyBiding;
      AppCompatEditText editTextMyBiding = ViewBindings.findChildViewById(rootView, id);
      if (editTextMyBiding == null) {
        break missingId;
      }

      id = R.id.etQuantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.imgAddQuantity;
      ImageView imgAddQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imgAddQuantity == null) {
        break missingId;
      }

      id = R.id.imgSubQuantity;
      ImageView imgSubQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imgSubQuantity == null) {
        break missingId;
      }

      id = R.id.progressBidEndTime;
      ProgressBar progressBidEndTime = ViewBindings.findChildViewById(rootView, id);
      if (progressBidEndTime == null) {
        break missingId;
      }

      id = R.id.rbBidBow;
      RadioButton rbBidBow = ViewBindings.findChildViewById(rootView, id);
      if (rbBidBow == null) {
        break missingId;
      }

      id = R.id.rbBidLast;
      RadioButton rbBidLast = ViewBindings.findChildViewById(rootView, id);
      if (rbBidLast == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeViewProduct;
      SimpleDraweeView simpleDraweeViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeViewProduct == null) {
        break missingId;
      }

      id = R.id.textViewBidingType;
      LinearLayout textViewBidingType = ViewBindings.findChildViewById(rootView, id);
      if (textViewBidingType == null) {
        break missingId;
      }

      id = R.id.textViewBidingTypeTitle;
      AppCompatTextView textViewBidingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBidingTypeTitle == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewMyBidingOffset;
      AppCompatTextView textViewMyBidingOffset = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyBidingOffset == null) {
        break missingId;
      }

      id = R.id.textViewMyBidingRmb;
      AppCompatTextView textViewMyBidingRmb = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyBidingRmb == null) {
        break missingId;
      }

      id = R.id.textViewMyBidingTitle;
      AppCompatTextView textViewMyBidingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyBidingTitle == null) {
        break missingId;
      }

      id = R.id.textViewMyBidingYen;
      AppCompatTextView textViewMyBidingYen = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyBidingYen == null) {
        break missingId;
      }

      id = R.id.textViewPlatformType;
      AppCompatTextView textViewPlatformType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatformType == null) {
        break missingId;
      }

      id = R.id.textViewProductBiddingSettingDescription;
      AppCompatTextView textViewProductBiddingSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBiddingSettingDescription == null) {
        break missingId;
      }

      id = R.id.textViewProductBindingPrice;
      AppCompatTextView textViewProductBindingPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBindingPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductBindingPriceLocalTexFee;
      AppCompatTextView textViewProductBindingPriceLocalTexFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBindingPriceLocalTexFee == null) {
        break missingId;
      }

      id = R.id.textViewProductBindingPriceLocalTexFeeTitle;
      AppCompatTextView textViewProductBindingPriceLocalTexFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBindingPriceLocalTexFeeTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductBindingPriceTitle;
      AppCompatTextView textViewProductBindingPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBindingPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductBindingPriceTotal;
      AppCompatTextView textViewProductBindingPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBindingPriceTotal == null) {
        break missingId;
      }

      id = R.id.textViewProductBindingPriceTotalRmb;
      AppCompatTextView textViewProductBindingPriceTotalRmb = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBindingPriceTotalRmb == null) {
        break missingId;
      }

      id = R.id.textViewProductBindingPriceTotalTitle;
      AppCompatTextView textViewProductBindingPriceTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductBindingPriceTotalTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPrice;
      AppCompatTextView textViewProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPriceDescription;
      AppCompatTextView textViewProductCurrentPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPriceDescription == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPriceLocalTexFee;
      AppCompatTextView textViewProductCurrentPriceLocalTexFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPriceLocalTexFee == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPriceLocalTexFeeTitle;
      AppCompatTextView textViewProductCurrentPriceLocalTexFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPriceLocalTexFeeTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPriceTitle;
      AppCompatTextView textViewProductCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPriceTotal;
      AppCompatTextView textViewProductCurrentPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPriceTotal == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPriceTotalRmb;
      AppCompatTextView textViewProductCurrentPriceTotalRmb = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPriceTotalRmb == null) {
        break missingId;
      }

      id = R.id.textViewProductCurrentPriceTotalTitle;
      AppCompatTextView textViewProductCurrentPriceTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCurrentPriceTotalTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      AppCompatTextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewProductOneBuyPrice;
      AppCompatTextView textViewProductOneBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneBuyPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductOneBuyPriceLocalTexFee;
      AppCompatTextView textViewProductOneBuyPriceLocalTexFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneBuyPriceLocalTexFee == null) {
        break missingId;
      }

      id = R.id.textViewProductOneBuyPriceLocalTexFeeTitle;
      AppCompatTextView textViewProductOneBuyPriceLocalTexFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneBuyPriceLocalTexFeeTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductOneBuyPriceTitle;
      AppCompatTextView textViewProductOneBuyPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneBuyPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductOneBuyPriceTotal;
      AppCompatTextView textViewProductOneBuyPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneBuyPriceTotal == null) {
        break missingId;
      }

      id = R.id.textViewProductOneBuyPriceTotalRmb;
      AppCompatTextView textViewProductOneBuyPriceTotalRmb = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneBuyPriceTotalRmb == null) {
        break missingId;
      }

      id = R.id.textViewProductOneBuyPriceTotalTitle;
      AppCompatTextView textViewProductOneBuyPriceTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneBuyPriceTotalTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductOneByPriceDescription;
      AppCompatTextView textViewProductOneByPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductOneByPriceDescription == null) {
        break missingId;
      }

      id = R.id.textViewQuantityTitle;
      AppCompatTextView textViewQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantityTitle == null) {
        break missingId;
      }

      id = R.id.textViewTip;
      AppCompatTextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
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

      id = R.id.tvBidEndTimeValue;
      TextView tvBidEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBidEndTimeValue == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewBidEndTime;
      ConstraintLayout viewBidEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewBidEndTime == null) {
        break missingId;
      }

      id = R.id.viewBidingType;
      ConstraintLayout viewBidingType = ViewBindings.findChildViewById(rootView, id);
      if (viewBidingType == null) {
        break missingId;
      }

      id = R.id.viewButtonAction;
      LinearLayout viewButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonAction == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // These plain View lookups accept any view class under the divider ids, so only a missing
      // view can make them fail.
      id = R.id.viewDividerProductBindingPriceTotal;
      View viewDividerProductBindingPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerProductBindingPriceTotal == null) {
        break missingId;
      }

      id = R.id.viewDividerProductCurrentPriceTotal;
      View viewDividerProductCurrentPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerProductCurrentPriceTotal == null) {
        break missingId;
      }

      id = R.id.viewDividerProductOneBuyPriceTotal;
      View viewDividerProductOneBuyPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerProductOneBuyPriceTotal == null) {
        break missingId;
      }

      id = R.id.viewEditMyBiding;
      ConstraintLayout viewEditMyBiding = ViewBindings.findChildViewById(rootView, id);
      if (viewEditMyBiding == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Found as a plain View with no type requirement. What that view must contain is left to
      // CommonLoadingBinding.bind on the next line.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown inside CommonLoadingBinding.bind
      // happens even if later ids such as viewQuantitySetting are also missing. Such an exception
      // skips break missingId and so never becomes the resource-name message below.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNyBiddingSetting;
      ConstraintLayout viewNyBiddingSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewNyBiddingSetting == null) {
        break missingId;
      }

      id = R.id.viewProductBiddingSetting;
      ConstraintLayout viewProductBiddingSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewProductBiddingSetting == null) {
        break missingId;
      }

      id = R.id.viewProductBindingPrice;
      ConstraintLayout viewProductBindingPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewProductBindingPrice == null) {
        break missingId;
      }

      id = R.id.viewProductBindingPriceTotal;
      ConstraintLayout viewProductBindingPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewProductBindingPriceTotal == null) {
        break missingId;
      }

      id = R.id.viewProductCurrentPrice;
      ConstraintLayout viewProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewProductCurrentPrice == null) {
        break missingId;
      }

      id = R.id.viewProductCurrentPriceLocalTexFee;
      ConstraintLayout viewProductCurrentPriceLocalTexFee = ViewBindings.findChildViewById(rootView, id);
      if (viewProductCurrentPriceLocalTexFee == null) {
        break missingId;
      }

      id = R.id.viewProductCurrentPriceTotal;
      ConstraintLayout viewProductCurrentPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewProductCurrentPriceTotal == null) {
        break missingId;
      }

      id = R.id.viewProductOneBuyPriceLocalTexFee;
      ConstraintLayout viewProductOneBuyPriceLocalTexFee = ViewBindings.findChildViewById(rootView, id);
      if (viewProductOneBuyPriceLocalTexFee == null) {
        break missingId;
      }

      id = R.id.viewProductOneBuyPriceTotal;
      ConstraintLayout viewProductOneBuyPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewProductOneBuyPriceTotal == null) {
        break missingId;
      }

      id = R.id.viewProductOneByPrice;
      ConstraintLayout viewProductOneByPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewProductOneByPrice == null) {
        break missingId;
      }

      id = R.id.viewProductView;
      ConstraintLayout viewProductView = ViewBindings.findChildViewById(rootView, id);
      if (viewProductView == null) {
        break missingId;
      }

      id = R.id.viewQuantity;
      ConstraintLayout viewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantity == null) {
        break missingId;
      }

      // This is the last required id. A missing viewQuantitySetting is reported only when every
      // earlier lookup and the CommonLoadingBinding.bind call have succeeded.
      id = R.id.viewQuantitySetting;
      LinearLayout viewQuantitySetting = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantitySetting == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView is the one check
      // left. binding_viewLoading is passed where the constructor expects a CommonLoadingBinding,
      // in place of the raw viewLoading view.
      return new ActivityBidingBinding((ConstraintLayout) rootView, appBarLayout, btnBidCancel,
          btnBidConfirm, editTextMyBiding, etQuantity, imgAddQuantity, imgSubQuantity,
          progressBidEndTime, rbBidBow, rbBidLast, scrollView, simpleDraweeViewProduct,
          textViewBidingType, textViewBidingTypeTitle, textViewDescription,
          textViewMyBidingOffset, textViewMyBidingRmb, textViewMyBidingTitle, textViewMyBidingYen,
          textViewPlatformType, textViewProductBiddingSettingDescription,
          textViewProductBindingPrice, textViewProductBindingPriceLocalTexFee,
          textViewProductBindingPriceLocalTexFeeTitle, textViewProductBindingPriceTitle,
          textViewProductBindingPriceTotal, textViewProductBindingPriceTotalRmb,
          textViewProductBindingPriceTotalTitle, textViewProductCurrentPrice,
          textViewProductCurrentPriceDescription, textViewProductCurrentPriceLocalTexFee,
          textViewProductCurrentPriceLocalTexFeeTitle, textViewProductCurrentPriceTitle,
          textViewProductCurrentPriceTotal, textViewProductCurrentPriceTotalRmb,
          textViewProductCurrentPriceTotalTitle, textViewProductName, textViewProductOneBuyPrice,
          textViewProductOneBuyPriceLocalTexFee, textViewProductOneBuyPriceLocalTexFeeTitle,
          textViewProductOneBuyPriceTitle, textViewProductOneBuyPriceTotal,
          textViewProductOneBuyPriceTotalRmb, textViewProductOneBuyPriceTotalTitle,
          textViewProductOneByPriceDescription, textViewQuantityTitle, textViewTip, textViewTitle,
          toolbar, tvBidEndTimeValue, viewAction, viewBidEndTime, viewBidingType,
          viewButtonAction, viewContent, viewDividerProductBindingPriceTotal,
          viewDividerProductCurrentPriceTotal, viewDividerProductOneBuyPriceTotal, viewEditMyBiding,
          binding_viewLoading, viewNyBiddingSetting, viewProductBiddingSetting,
          viewProductBindingPrice, viewProductBindingPriceTotal, viewProductCurrentPrice,
          viewProductCurrentPriceLocalTexFee, viewProductCurrentPriceTotal,
          viewProductOneBuyPriceLocalTexFee, viewProductOneBuyPriceTotal, viewProductOneByPrice,
          viewProductView, viewQuantity, viewQuantitySetting);
    }
    // Reached only through a break. getResourceName turns the stored integer into a name of the
    // form package:id/entry; for example, a missing textViewTip is reported with entry
    // textViewTip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and inflate either return a complete binding
    // or throw, so callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
