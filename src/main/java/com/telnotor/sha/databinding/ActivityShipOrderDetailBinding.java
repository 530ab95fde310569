/*
 * Holds a direct reference to every view with an id in the ship order detail layout, so an
 * activity can reach them without repeated lookups. Both inflate methods inflate the layout and
 * end in bind, and a caller with an already inflated root can call bind directly. bind looks up
 * twenty-eight ids in a fixed order and wraps the included loading view in its own
 * CommonLoadingBinding. Only then does it call the private constructor, so every instance it
 * returns has all fields set. If any id is absent, it throws a NullPointerException naming that id
 * instead of returning a partly filled object.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityShipOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root it is given to LinearLayout, so
   * the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llDataArea;

  @NonNull
  public final LinearLayout llFeeDetail;

  @NonNull
  public final LinearLayout llItemBlock;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llServiceBlock;

  @NonNull
  public final LinearLayout llServiceRoot;

  @NonNull
  public final RelativeLayout rlBonusUsed;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlServiceFeeDiscount;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBonusUsed;

  @NonNull
  public final TextView tvDelayPayment;

  @NonNull
  public final TextView tvExRate;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvSection1Payment;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeDiscount;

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
   * A nested binding built by CommonLoadingBinding.bind from the view with id viewLoading, not the
   * view itself, so callers reach the loading views through its fields.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null; it only stores the references and does no lookup of its own.
   */
  private ActivityShipOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llDataArea,
      @NonNull LinearLayout llFeeDetail, @NonNull LinearLayout llItemBlock,
      @NonNull LinearLayout llPayment, @NonNull LinearLayout llServiceBlock,
      @NonNull LinearLayout llServiceRoot, @NonNull RelativeLayout rlBonusUsed,
      @NonNull RelativeLayout rlService, @NonNull RelativeLayout rlServiceFeeDiscount,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvBonusUsed,
      @NonNull TextView tvDelayPayment, @NonNull TextView tvExRate, @NonNull TextView tvItemName,
      @NonNull TextView tvOrderNum, @NonNull TextView tvPlatform,
      @NonNull TextView tvSection1Payment, @NonNull TextView tvServiceFee,
      @NonNull TextView tvServiceFeeDiscount, @NonNull TextView tvWonPrice,
      @NonNull TextView tvWonPriceJPY, @NonNull TextView tvWonPriceRMB,
      @NonNull TextView tvWonQuantity, @NonNull TextView tvWonTime,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llDataArea = llDataArea;
    this.llFeeDetail = llFeeDetail;
    this.llItemBlock = llItemBlock;
    this.llPayment = llPayment;
    this.llServiceBlock = llServiceBlock;
    this.llServiceRoot = llServiceRoot;
    this.rlBonusUsed = rlBonusUsed;
    this.rlService = rlService;
    this.rlServiceFeeDiscount = rlServiceFeeDiscount;
    this.sdvItemPic = sdvItemPic;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBonusUsed = tvBonusUsed;
    this.tvDelayPayment = tvDelayPayment;
    this.tvExRate = tvExRate;
    this.tvItemName = tvItemName;
    this.tvOrderNum = tvOrderNum;
    this.tvPlatform = tvPlatform;
    this.tvSection1Payment = tvSection1Payment;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeDiscount = tvServiceFeeDiscount;
    this.tvWonPrice = tvWonPrice;
    this.tvWonPriceJPY = tvWonPriceJPY;
    this.tvWonPriceRMB = tvWonPriceRMB;
    this.tvWonQuantity = tvWonQuantity;
    this.tvWonTime = tvWonTime;
    this.viewLoading = viewLoading;
  }

  /**
   * Returns the root view bind was given, keeping its LinearLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so layout_
   * attributes on the layout's root are dropped.
   */
  @NonNull
  public static ActivityShipOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so the root gets layout
    // params from it. Attaching is then done by hand so bind always receives the layout's own
    // root, not the parent that inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.activity_ship_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has already been added, so if an id is missing the root stays
    // attached to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityShipOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block: each lookup sets id before searching, so a break carries out the id that
    // failed. The code after the block runs only on failure, because the success path returns from
    // inside it.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView, and the lookups run in field order.
      // If both llDataArea and tvWonTime are absent, the message names llDataArea, the earlier
      // one.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.llServiceBlock;
      LinearLayout llServiceBlock = ViewBindings.findChildViewById(rootView, id);
      if (llServiceBlock == null) {
        break missingId;
      }

      id = R.id.llServiceRoot;
      LinearLayout llServiceRoot = ViewBindings.findChildViewById(rootView, id);
      if (llServiceRoot == null) {
        break missingId;
      }

      id = R.id.rlBonusUsed;
      RelativeLayout rlBonusUsed = ViewBindings.findChildViewById(rootView, id);
      if (rlBonusUsed == null) {
        break missingId;
      }

      id = R.id.rlService;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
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

      id = R.id.toolbar;
      // The result is assigned to the AppCompat Toolbar type, so the layout must use that class
      // for this id or the assignment throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The resource id is toolbar_title while the field is toolbarTitle, so searching the layout
      // by the field name alone will miss it.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvBonusUsed;
      TextView tvBonusUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusUsed == null) {
        break missingId;
      }

      id = R.id.tvDelayPayment;
      TextView tvDelayPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayPayment == null) {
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

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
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

      id = R.id.viewLoading;
      // Looked up as a plain View and handed to CommonLoadingBinding.bind, which builds the nested
      // binding stored in viewLoading.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The cast requires the passed root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all ids were found.
      return new ActivityShipOrderDetailBinding((LinearLayout) rootView, appBarLayout, llDataArea,
          llFeeDetail, llItemBlock, llPayment, llServiceBlock, llServiceRoot, rlBonusUsed,
          rlService, rlServiceFeeDiscount, sdvItemPic, toolbar, toolbarTitle, tvBonusUsed,
          tvDelayPayment, tvExRate, tvItemName, tvOrderNum, tvPlatform, tvSection1Payment,
          tvServiceFee, tvServiceFeeDiscount, tvWonPrice, tvWonPriceJPY, tvWonPriceRMB,
          tvWonQuantity, tvWonTime, binding_viewLoading);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, so a missing llPayment is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no caller ever receives a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
