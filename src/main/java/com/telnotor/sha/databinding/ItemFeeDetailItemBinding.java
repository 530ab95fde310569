/*
 * Binds the item_fee_detail_item layout to typed view references. inflate builds the view tree
 * with a LayoutInflater and hands its root to bind. bind looks up twenty-one children by ID: nine
 * LinearLayouts, one SimpleDraweeView and eleven TextViews. It passes them with the root to the
 * private constructor. A binding exists only once every child is found, so callers can read each
 * public field without null checks. A missing child instead raises NullPointerException naming its
 * resource, and the root must be a LinearLayout because bind casts it.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemFeeDetailItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, so the ViewBinding
   * contract returns the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlcohol;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llFeeNone;

  /**
   * Child found under the ID llItemRoot; it is a separate view from rootView, and getRoot returns
   * rootView, not this one.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llOverWeight;

  @NonNull
  public final LinearLayout llSpecialService;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final LinearLayout llTransport;

  /**
   * Typed as SimpleDraweeView, so the lookup in bind casts to it; a view of another class under
   * this ID would throw ClassCastException during binding.
   */
  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvAlcoholFee;

  @NonNull
  public final TextView tvBankFee;

  @NonNull
  public final TextView tvFeeNone;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvJPTransportationFee;

  @NonNull
  public final TextView tvOtherFee;

  @NonNull
  public final TextView tvOverWeightFee;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvSpecialServiceFee;

  @NonNull
  public final TextView tvTaxFee;

  @NonNull
  public final TextView tvWonPrice;

  private ItemFeeDetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlcohol,
      @NonNull LinearLayout llBank, @NonNull LinearLayout llFeeNone,
      @NonNull LinearLayout llItemRoot, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llOverWeight, @NonNull LinearLayout llSpecialService,
      @NonNull LinearLayout llTax, @NonNull LinearLayout llTransport,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvAlcoholFee,
      @NonNull TextView tvBankFee, @NonNull TextView tvFeeNone, @NonNull TextView tvItemName,
      @NonNull TextView tvJPTransportationFee, @NonNull TextView tvOtherFee,
      @NonNull TextView tvOverWeightFee, @NonNull TextView tvPlatform,
      @NonNull TextView tvSpecialServiceFee, @NonNull TextView tvTaxFee,
      @NonNull TextView tvWonPrice) {
    this.rootView = rootView;
    this.llAlcohol = llAlcohol;
    this.llBank = llBank;
    this.llFeeNone = llFeeNone;
    this.llItemRoot = llItemRoot;
    this.llOther = llOther;
    this.llOverWeight = llOverWeight;
    this.llSpecialService = llSpecialService;
    this.llTax = llTax;
    this.llTransport = llTransport;
    this.sdvItemPic = sdvItemPic;
    this.tvAlcoholFee = tvAlcoholFee;
    this.tvBankFee = tvBankFee;
    this.tvFeeNone = tvFeeNone;
    this.tvItemName = tvItemName;
    this.tvJPTransportationFee = tvJPTransportationFee;
    this.tvOtherFee = tvOtherFee;
    this.tvOverWeightFee = tvOverWeightFee;
    this.tvPlatform = tvPlatform;
    this.tvSpecialServiceFee = tvSpecialServiceFee;
    this.tvTaxFee = tvTaxFee;
    this.tvWonPrice = tvWonPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so that inflate returns the inflated root itself rather than parent, which bind
    // needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_fee_detail_item, parent, false);
    if (attachToParent) {
      // Attaches after inflation instead; parent must be non-null whenever attachToParent is true,
      // since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it still holds the
    // ID of the failed lookup. The code after the block runs only by such a break, because a full
    // pass returns.
    missingId: {
      id = R.id.llAlcohol;
      // findChildViewById searches the views beneath rootView and gives null when none carries the
      // ID; lookups run in a fixed order, llAlcohol first and tvWonPrice last, and that order
      // decides which ID gets reported.
      LinearLayout llAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (llAlcohol == null) {
        break missingId;
      }

      id = R.id.llBank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.llFeeNone;
      LinearLayout llFeeNone = ViewBindings.findChildViewById(rootView, id);
      if (llFeeNone == null) {
        break missingId;
      }

      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.llOverWeight;
      LinearLayout llOverWeight = ViewBindings.findChildViewById(rootView, id);
      if (llOverWeight == null) {
        break missingId;
      }

      id = R.id.llSpecialService;
      LinearLayout llSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialService == null) {
        break missingId;
      }

      id = R.id.llTax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      id = R.id.llTransport;
      LinearLayout llTransport = ViewBindings.findChildViewById(rootView, id);
      if (llTransport == null) {
        break missingId;
      }

      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
        break missingId;
      }

      id = R.id.tvAlcoholFee;
      TextView tvAlcoholFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAlcoholFee == null) {
        break missingId;
      }

      id = R.id.tvBankFee;
      TextView tvBankFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBankFee == null) {
        break missingId;
      }

      id = R.id.tvFeeNone;
      TextView tvFeeNone = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeNone == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvJPTransportationFee;
      TextView tvJPTransportationFee = ViewBindings.findChildViewById(rootView, id);
      if (tvJPTransportationFee == null) {
        break missingId;
      }

      id = R.id.tvOtherFee;
      TextView tvOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFee == null) {
        break missingId;
      }

      id = R.id.tvOverWeightFee;
      TextView tvOverWeightFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWeightFee == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvSpecialServiceFee;
      TextView tvSpecialServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialServiceFee == null) {
        break missingId;
      }

      id = R.id.tvTaxFee;
      TextView tvTaxFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxFee == null) {
        break missingId;
      }

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemFeeDetailItemBinding((LinearLayout) rootView, llAlcohol, llBank, llFeeNone,
          llItemRoot, llOther, llOverWeight, llSpecialService, llTax, llTransport, sdvItemPic,
          tvAlcoholFee, tvBankFee, tvFeeNone, tvItemName, tvJPTransportationFee, tvOtherFee,
          tvOverWeightFee, tvPlatform, tvSpecialServiceFee, tvTaxFee, tvWonPrice);
    }
    // getResourceName gives the package:type/entry form, so a missing llBank is reported as the
    // entry llBank under type id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a mismatched layout at bind time rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
