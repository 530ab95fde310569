/*
 * Wraps the views of the fragment_member layout in one object whose public final fields give typed
 * access to each named child, so callers avoid repeated id lookups and casts. Control enters
 * through inflate, which inflates the layout, optionally attaches it to a parent, and hands the
 * root to bind; bind can also be called directly on a view tree that already exists. bind finds
 * every required child by id in a fixed order, wraps two nested layouts in their own binding
 * objects, and passes everything to the private constructor. If any id is absent, bind throws a
 * NullPointerException naming that resource instead of returning a partly filled binding. All
 * fields are set once, so the object reflects the tree as it was when bound.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

/**
 * Holds only references into one inflated view tree; the constructor is private, so instances come
 * only from inflate or bind, and every instance has every field filled.
 */
public final class FragmentMemberBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so the root is reached only through getRoot; bind stores
   * whatever view it was given here after casting it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewBalanceRecord;

  @NonNull
  public final AppCompatImageView imageViewBalanceRecordByEnter;

  @NonNull
  public final AppCompatImageView imageViewExchangeInvitationCode;

  @NonNull
  public final AppCompatImageView imageViewExchangeInvitationCodeByEnter;

  /**
   * Declared as a plain ImageView rather than the AppCompat type used for the four fields above;
   * bind assigns the found view to this type, so the layout's view must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final LinearLayout llNormalDeposit;

  @NonNull
  public final LinearLayout llNotLoginTop;

  @NonNull
  public final LinearLayout llSpecialDeposit;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlAccSetting;

  @NonNull
  public final RelativeLayout rlAnnounce;

  @NonNull
  public final RelativeLayout rlDataArea;

  @NonNull
  public final RelativeLayout rlLoginArea;

  @NonNull
  public final RelativeLayout rlNotLogin;

  @NonNull
  public final RelativeLayout rlNotLoginAboutUs;

  @NonNull
  public final RelativeLayout rlNotLoginAnnounce;

  @NonNull
  public final RelativeLayout rlNotLoginService;

  @NonNull
  public final RelativeLayout rlService;

  /**
   * Typed as ConstraintLayout despite its prefix; the field type is what bind casts the found view
   * to, so a layout that changed this view's class would fail at that lookup with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlTopBlock;

  @NonNull
  public final RelativeLayout rlViewLog;

  @NonNull
  public final ScrollView scrollView;

  /**
   * SimpleDraweeView comes from the Fresco image library, which must be initialized before this
   * layout is inflated, or inflating this view fails before bind ever runs.
   */
  @NonNull
  public final SimpleDraweeView sdvMemPic;

  @NonNull
  public final SimpleDraweeView sdvSmallMemPic;

  @NonNull
  public final AppCompatTextView textViewBalanceRecord;

  @NonNull
  public final AppCompatTextView textViewExchangeInvitationCode;

  @NonNull
  public final AppCompatTextView textViewGiftBag;

  @NonNull
  public final TextView tvAccSetting;

  @NonNull
  public final TextView tvBiddingDone;

  @NonNull
  public final TextView tvCountBiddingDone;

  @NonNull
  public final TextView tvCountInformShip;

  @NonNull
  public final TextView tvCountOverseaShipped;

  @NonNull
  public final TextView tvCountReadyDelivery;

  @NonNull
  public final TextView tvCountReceived;

  @NonNull
  public final TextView tvCountSecPayment;

  @NonNull
  public final TextView tvDoDeposit;

  @NonNull
  public final TextView tvInformShip;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginMsg;

  @NonNull
  public final TextView tvMemBalance;

  @NonNull
  public final TextView tvMemName;

  @NonNull
  public final TextView tvMemReward;

  @NonNull
  public final TextView tvNormalBalance;

  @NonNull
  public final TextView tvNormalBidCount;

  @NonNull
  public final TextView tvNormalBidLimit;

  @NonNull
  public final TextView tvOverseaShipped;

  @NonNull
  public final TextView tvReadyDelivery;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvSecPayment;

  @NonNull
  public final TextView tvSpecialBalance;

  @NonNull
  public final TextView tvSpecialBidingCount;

  @NonNull
  public final TextView tvSpecialBidingLimit;

  @NonNull
  public final TextView tvTopBalance;

  @NonNull
  public final TextView tvTopMemName;

  @NonNull
  public final TextView tvVerifyStatus;

  /**
   * Kept as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View vCenter;

  @NonNull
  public final RelativeLayout viewApplyRefund;

  @NonNull
  public final LinearLayout viewBalance;

  @NonNull
  public final ConstraintLayout viewBalanceRecord;

  @NonNull
  public final ConstraintLayout viewDeposit;

  /**
   * Also a plain View; bind places no type requirement on this child beyond being a View.
   */
  @NonNull
  public final View viewDividerByGiftBag;

  /**
   * A nested binding rather than a view: callers reach the included layout's root with
   * viewError.getRoot() and its children through that binding's own fields.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewExchangeInvitationCode;

  /**
   * Another nested binding, built in bind from the child with id viewLoading; its root view is
   * available through viewLoading.getRoot().
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Does no null checks of its own; it relies on bind having rejected every missing child before
   * calling it, which is why it is private.
   */
  private FragmentMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageViewBalanceRecord,
      @NonNull AppCompatImageView imageViewBalanceRecordByEnter,
      @NonNull AppCompatImageView imageViewExchangeInvitationCode,
      @NonNull AppCompatImageView imageViewExchangeInvitationCodeByEnter, @NonNull ImageView imgLogin,
      @NonNull LinearLayout llNormalDeposit, @NonNull LinearLayout llNotLoginTop,
      @NonNull LinearLayout llSpecialDeposit, @NonNull RelativeLayout rlAboutUs,
      @NonNull RelativeLayout rlAccSetting, @NonNull RelativeLayout rlAnnounce,
      @NonNull RelativeLayout rlDataArea, @NonNull RelativeLayout rlLoginArea,
      @NonNull RelativeLayout rlNotLogin, @NonNull RelativeLayout rlNotLoginAboutUs,
      @NonNull RelativeLayout rlNotLoginAnnounce, @NonNull RelativeLayout rlNotLoginService,
      @NonNull RelativeLayout rlService, @NonNull ConstraintLayout rlTopBlock,
      @NonNull RelativeLayout rlViewLog, @NonNull ScrollView scrollView,
      @NonNull SimpleDraweeView sdvMemPic, @NonNull SimpleDraweeView sdvSmallMemPic,
      @NonNull AppCompatTextView textViewBalanceRecord,
      @NonNull AppCompatTextView textViewExchangeInvitationCode,
      @NonNull AppCompatTextView textViewGiftBag, @NonNull TextView tvAccSetting,
      @NonNull TextView tvBiddingDone, @NonNull TextView tvCountBiddingDone,
      @NonNull TextView tvCountInformShip, @NonNull TextView tvCountOverseaShipped,
      @NonNull TextView tvCountReadyDelivery, @NonNull TextView tvCountReceived,
      @NonNull TextView tvCountSecPayment, @NonNull TextView tvDoDeposit,
      @NonNull TextView tvInformShip, @NonNull TextView tvLogin, @NonNull TextView tvLoginMsg,
      @NonNull TextView tvMemBalance, @NonNull TextView tvMemName, @NonNull TextView tvMemReward,
      @NonNull TextView tvNormalBalance, @NonNull TextView tvNormalBidCount,
      @NonNull TextView tvNormalBidLimit, @NonNull TextView tvOverseaShipped,
      @NonNull TextView tvReadyDelivery, @NonNull TextView tvReceived,
      @NonNull TextView tvSecPayment, @NonNull TextView tvSpecialBalance,
      @NonNull TextView tvSpecialBidingCount, @NonNull TextView tvSpecialBidingLimit,
      @NonNull TextView tvTopBalance, @NonNull TextView tvTopMemName,
      @NonNull TextView tvVerifyStatus, @NonNull View vCenter,
      @NonNull RelativeLayout viewApplyRefund, @NonNull LinearLayout viewBalance,
      @NonNull ConstraintLayout viewBalanceRecord, @NonNull ConstraintLayout viewDeposit,
      @NonNull View viewDividerByGiftBag, @NonNull CommonErrorPageBinding viewError,
      @NonNull ConstraintLayout viewExchangeInvitationCode,
      @NonNull CommonLoadingBinding viewLoading) {
    // Every field is final, so each must be assigned exactly once here; the order of the
    // assignments has no effect.
    this.rootView = rootView;
    this.imageViewBalanceRecord = imageViewBalanceRecord;
    this.imageViewBalanceRecordByEnter = imageViewBalanceRecordByEnter;
    this.imageViewExchangeInvitationCode = imageViewExchangeInvitationCode;
    this.imageViewExchangeInvitationCodeByEnter = imageViewExchangeInvitationCodeByEnter;
    this.imgLogin = imgLogin;
    this.llNormalDeposit = llNormalDeposit;
    this.llNotLoginTop = llNotLoginTop;
    this.llSpecialDeposit = llSpecialDeposit;
    this.rlAboutUs = rlAboutUs;
    this.rlAccSetting = rlAccSetting;
    this.rlAnnounce = rlAnnounce;
    this.rlDataArea = rlDataArea;
    this.rlLoginArea = rlLoginArea;
    this.rlNotLogin = rlNotLogin;
    this.rlNotLoginAboutUs = rlNotLoginAboutUs;
    this.rlNotLoginAnnounce = rlNotLoginAnnounce;
    this.rlNotLoginService = rlNotLoginService;
    this.rlService = rlService;
    this.rlTopBlock = rlTopBlock;
    this.rlViewLog = rlViewLog;
    this.scrollView = scrollView;
    this.sdvMemPic = sdvMemPic;
    this.sdvSmallMemPic = sdvSmallMemPic;
    this.textViewBalanceRecord = textViewBalanceRecord;
    this.textViewExchangeInvitationCode = textViewExchangeInvitationCode;
    this.textViewGiftBag = textViewGiftBag;
    this.tvAccSetting = tvAccSetting;
    this.tvBiddingDone = tvBiddingDone;
    this.tvCountBiddingDone = tvCountBiddingDone;
    this.tvCountInformShip = tvCountInformShip;
    this.tvCountOverseaShipped = tvCountOverseaShipped;
    this.tvCountReadyDelivery = tvCountReadyDelivery;
    this.tvCountReceived = tvCountReceived;
    this.tvCountSecPayment = tvCountSecPayment;
    this.tvDoDeposit = tvDoDeposit;
    this.tvInformShip = tvInformShip;
    this.tvLogin = tvLogin;
    this.tvLoginMsg = tvLoginMsg;
    this.tvMemBalance = tvMemBalance;
    this.tvMemName = tvMemName;
    this.tvMemReward = tvMemReward;
    this.tvNormalBalance = tvNormalBalance;
    this.tvNormalBidCount = tvNormalBidCount;
    this.tvNormalBidLimit = tvNormalBidLimit;
    this.tvOverseaShipped = tvOverseaShipped;
    this.tvReadyDelivery = tvReadyDelivery;
    this.tvReceived = tvReceived;
    this.tvSecPayment = tvSecPayment;
    this.tvSpecialBalance = tvSpecialBalance;
    this.tvSpecialBidingCount = tvSpecialBidingCount;
    this.tvSpecialBidingLimit = tvSpecialBidingLimit;
    this.tvTopBalance = tvTopBalance;
    this.tvTopMemName = tvTopMemName;
    this.tvVerifyStatus = tvVerifyStatus;
    this.vCenter = vCenter;
    this.viewApplyRefund = viewApplyRefund;
    this.viewBalance = viewBalance;
    this.viewBalanceRecord = viewBalanceRecord;
    this.viewDeposit = viewDeposit;
    this.viewDividerByGiftBag = viewDividerByGiftBag;
    this.viewError = viewError;
    this.viewExchangeInvitationCode = viewExchangeInvitationCode;
    this.viewLoading = viewLoading;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers that
   * need layout-specific methods on the root need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, suitable when the caller adds the root to a container
   * itself.
   */
  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to build layout params from, so the
    // root's layout_ size attributes from the XML are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used to build layout params for the root even if attachToParent is
   * false; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the layout's own root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    // Attaching by hand afterwards gives the same end result as attachToRoot true while keeping
    // root pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the freshly inflated layout makes this throw, so a successful inflate
    // always yields a complete binding.
    return bind(root);
  }

  /**
   * Accepts any view, such as one a fragment already inflated; all searches start from rootView,
   * and the view is also cast to RelativeLayout at the end.
   */
  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the lookup.
    int id;
    // A labeled block: break missingId skips the return at the end and falls through to the throw
    // below, with id still holding the id that was not found.
    missingId: {
      // id is set before each lookup so that, when a lookup fails, the error message names that id
      // rather than an earlier one.
      id = R.id.imageViewBalanceRecord;
      // findChildViewById searches the children of rootView for the id; its generic return type is
      // taken from the variable's declared type, so a view of another class fails here with a
      // ClassCastException.
      AppCompatImageView imageViewBalanceRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBalanceRecord == null) {
        break missingId;
      }

      id = R.id.imageViewBalanceRecordByEnter;
      AppCompatImageView imageViewBalanceRecordByEnter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBalanceRecordByEnter == null) {
        break missingId;
      }

      id = R.id.imageViewExchangeInvitationCode;
      AppCompatImageView imageViewExchangeInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExchangeInvitationCode == null) {
        break missingId;
      }

      id = R.id.imageViewExchangeInvitationCodeByEnter;
      AppCompatImageView imageViewExchangeInvitationCodeByEnter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExchangeInvitationCodeByEnter == null) {
        break missingId;
      }

      id = R.id.imgLogin;
      ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogin == null) {
        break missingId;
      }

      id = R.id.llNormalDeposit;
      LinearLayout llNormalDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llNormalDeposit == null) {
        break missingId;
      }

      id = R.id.llNotLoginTop;
      LinearLayout llNotLoginTop = ViewBindings.findChildViewById(rootView, id);
      if (llNotLoginTop == null) {
        break missingId;
      }

      id = R.id.llSpecialDeposit;
      LinearLayout llSpecialDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialDeposit == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so only the first absent id is reported; for example,
      // if both rlAboutUs and tvLogin are missing, the message names rlAboutUs.
      id = R.id.rlAboutUs;
      RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rlAccSetting;
      RelativeLayout rlAccSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlAccSetting == null) {
        break missingId;
      }

      id = R.id.rlAnnounce;
      RelativeLayout rlAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (rlAnnounce == null) {
        break missingId;
      }

      id = R.id.rlDataArea;
      RelativeLayout rlDataArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDataArea == null) {
        break missingId;
      }

      id = R.id.rlLoginArea;
      RelativeLayout rlLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginArea == null) {
        break missingId;
      }

      id = R.id.rlNotLogin;
      RelativeLayout rlNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLogin == null) {
        break missingId;
      }

      id = R.id.rlNotLoginAboutUs;
      RelativeLayout rlNotLoginAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLoginAboutUs == null) {
        break missingId;
      }

      id = R.id.rlNotLoginAnnounce;
      RelativeLayout rlNotLoginAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLoginAnnounce == null) {
        break missingId;
      }

      id = R.id.rlNotLoginService;
      RelativeLayout rlNotLoginService = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLoginService == null) {
        break missingId;
      }

      id = R.id.rlService;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      // The found view is assigned to ConstraintLayout here, matching the field type, whatever its
      // id prefix suggests.
      id = R.id.rlTopBlock;
      ConstraintLayout rlTopBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBlock == null) {
        break missingId;
      }

      id = R.id.rlViewLog;
      RelativeLayout rlViewLog = ViewBindings.findChildViewById(rootView, id);
      if (rlViewLog == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Both drawee views are required; a layout lacking either one ends the lookup here or at the
      // next step.
      id = R.id.sdvMemPic;
      SimpleDraweeView sdvMemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvMemPic == null) {
        break missingId;
      }

      id = R.id.sdvSmallMemPic;
      SimpleDraweeView sdvSmallMemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvSmallMemPic == null) {
        break missingId;
      }

      id = R.id.textViewBalanceRecord;
      AppCompatTextView textViewBalanceRecord = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalanceRecord == null) {
        break missingId;
      }

      id = R.id.textViewExchangeInvitationCode;
      AppCompatTextView textViewExchangeInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeInvitationCode == null) {
        break missingId;
      }

      id = R.id.textViewGiftBag;
      AppCompatTextView textViewGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftBag == null) {
        break missingId;
      }

      id = R.id.tvAccSetting;
      TextView tvAccSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAccSetting == null) {
        break missingId;
      }

      id = R.id.tvBiddingDone;
      TextView tvBiddingDone = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingDone == null) {
        break missingId;
      }

      id = R.id.tvCountBiddingDone;
      TextView tvCountBiddingDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCountBiddingDone == null) {
        break missingId;
      }

      id = R.id.tvCountInformShip;
      TextView tvCountInformShip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountInformShip == null) {
        break missingId;
      }

      id = R.id.tvCountOverseaShipped;
      TextView tvCountOverseaShipped = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOverseaShipped == null) {
        break missingId;
      }

      id = R.id.tvCountReadyDelivery;
      TextView tvCountReadyDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvCountReadyDelivery == null) {
        break missingId;
      }

      id = R.id.tvCountReceived;
      TextView tvCountReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvCountReceived == null) {
        break missingId;
      }

      id = R.id.tvCountSecPayment;
      TextView tvCountSecPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSecPayment == null) {
        break missingId;
      }

      id = R.id.tvDoDeposit;
      TextView tvDoDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDoDeposit == null) {
        break missingId;
      }

      id = R.id.tvInformShip;
      TextView tvInformShip = ViewBindings.findChildViewById(rootView, id);
      if (tvInformShip == null) {
        break missingId;
      }

      // A missing tvLogin is detected only after every lookup above has succeeded, since each
      // earlier failure exits the block first.
      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginMsg;
      TextView tvLoginMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMsg == null) {
        break missingId;
      }

      id = R.id.tvMemBalance;
      TextView tvMemBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMemBalance == null) {
        break missingId;
      }

      id = R.id.tvMemName;
      TextView tvMemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemName == null) {
        break missingId;
      }

      id = R.id.tvMemReward;
      TextView tvMemReward = ViewBindings.findChildViewById(rootView, id);
      if (tvMemReward == null) {
        break missingId;
      }

      id = R.id.tvNormalBalance;
      TextView tvNormalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalBalance == null) {
        break missingId;
      }

      id = R.id.tvNormalBidCount;
      TextView tvNormalBidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalBidCount == null) {
        break missingId;
      }

      id = R.id.tvNormalBidLimit;
      TextView tvNormalBidLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalBidLimit == null) {
        break missingId;
      }

      id = R.id.tvOverseaShipped;
      TextView tvOverseaShipped = ViewBindings.findChildViewById(rootView, id);
      if (tvOverseaShipped == null) {
        break missingId;
      }

      id = R.id.tvReadyDelivery;
      TextView tvReadyDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyDelivery == null) {
        break missingId;
      }

      id = R.id.tvReceived;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tvSecPayment;
      TextView tvSecPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvSecPayment == null) {
        break missingId;
      }

      id = R.id.tvSpecialBalance;
      TextView tvSpecialBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialBalance == null) {
        break missingId;
      }

      id = R.id.tvSpecialBidingCount;
      TextView tvSpecialBidingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialBidingCount == null) {
        break missingId;
      }

      id = R.id.tvSpecialBidingLimit;
      TextView tvSpecialBidingLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialBidingLimit == null) {
        break missingId;
      }

      id = R.id.tvTopBalance;
      TextView tvTopBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBalance == null) {
        break missingId;
      }

      id = R.id.tvTopMemName;
      TextView tvTopMemName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMemName == null) {
        break missingId;
      }

      id = R.id.tvVerifyStatus;
      TextView tvVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyStatus == null) {
        break missingId;
      }

      // Assigned to a plain View, so any view class in the layout satisfies this lookup as long as
      // the id exists.
      id = R.id.vCenter;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.viewApplyRefund;
      RelativeLayout viewApplyRefund = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyRefund == null) {
        break missingId;
      }

      id = R.id.viewBalance;
      LinearLayout viewBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewBalance == null) {
        break missingId;
      }

      id = R.id.viewBalanceRecord;
      ConstraintLayout viewBalanceRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewBalanceRecord == null) {
        break missingId;
      }

      id = R.id.viewDeposit;
      ConstraintLayout viewDeposit = ViewBindings.findChildViewById(rootView, id);
      if (viewDeposit == null) {
        break missingId;
      }

      id = R.id.viewDividerByGiftBag;
      View viewDividerByGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerByGiftBag == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout; the next step wraps it
      // instead of storing it directly.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Binds the included layout's own children starting from its root; if that call throws, the
      // exception leaves this method directly and does not go through the missingId path below.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewExchangeInvitationCode;
      ConstraintLayout viewExchangeInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeInvitationCode == null) {
        break missingId;
      }

      // Same pattern as viewError: look up the included root by id, stop on null, then wrap it.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Built last among the lookups, so it runs only after every other required view and the
      // error page binding were found.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The cast requires the root to be a RelativeLayout; a tree whose ids all match but whose
      // root is another layout class passes every lookup and then fails here with a
      // ClassCastException.
      return new FragmentMemberBinding((RelativeLayout) rootView, imageViewBalanceRecord,
          imageViewBalanceRecordByEnter, imageViewExchangeInvitationCode,
          imageViewExchangeInvitationCodeByEnter, imgLogin, llNormalDeposit, llNotLoginTop,
          llSpecialDeposit, rlAboutUs, rlAccSetting, rlAnnounce, rlDataArea, rlLoginArea, rlNotLogin,
          rlNotLoginAboutUs, rlNotLoginAnnounce, rlNotLoginService, rlService, rlTopBlock, rlViewLog,
          scrollView, sdvMemPic, sdvSmallMemPic, textViewBalanceRecord, textViewExchangeInvitationCode,
          textViewGiftBag, tvAccSetting, tvBiddingDone, tvCountBiddingDone, tvCountInformShip,
          tvCountOverseaShipped, tvCountReadyDelivery, tvCountReceived, tvCountSecPayment,
          tvDoDeposit, tvInformShip, tvLogin, tvLoginMsg, tvMemBalance, tvMemName, tvMemReward,
          tvNormalBalance, tvNormalBidCount, tvNormalBidLimit, tvOverseaShipped, tvReadyDelivery,
          tvReceived, tvSecPayment, tvSpecialBalance, tvSpecialBidingCount, tvSpecialBidingLimit,
          tvTopBalance, tvTopMemName, tvVerifyStatus, vCenter, viewApplyRefund, viewBalance,
          viewBalanceRecord, viewDeposit, viewDividerByGiftBag, binding_viewError,
          viewExchangeInvitationCode, binding_viewLoading);
    }
    // Reached only through a break, so id is always the failing one; getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the view with id tvLogin is absent, the message ends with that resource's
    // full name, such as com.telnotor.sha:id/tvLogin, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
