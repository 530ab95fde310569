/*
 * Binds the fragment_bidding layout to typed fields, so callers reach its views without looking
 * them up by id. Callers use one of the two inflate methods, or call bind on a view they already
 * hold. bind finds all twenty-five child views by id and hands them, with the root, to the private
 * constructor. A missing view stops the process and throws, so an instance exists only when every
 * view was found. After that, the fields never change, and callers read them directly and get the
 * root from getRoot.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class FragmentBiddingBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to ConstraintLayout. It is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public final field holds a view that bind found by id under the root. None is null once
   * the object exists, because bind throws before calling the constructor if any lookup fails.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView imageViewChat;

  @NonNull
  public final AppCompatImageView imageViewChatRed;

  @NonNull
  public final RelativeLayout rlBidLose;

  @NonNull
  public final RelativeLayout rlBidRecord;

  @NonNull
  public final RelativeLayout rlQNA;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBidLose;

  @NonNull
  public final TextView tvBiddingHighest;

  @NonNull
  public final TextView tvBiddingOver;

  @NonNull
  public final TextView tvBiddingRecord;

  @NonNull
  public final TextView tvBiddingWait;

  @NonNull
  public final TextView tvContactSeller;

  @NonNull
  public final TextView tvCountContactSeller;

  @NonNull
  public final TextView tvCountHighest;

  @NonNull
  public final TextView tvCountOrders;

  @NonNull
  public final TextView tvCountOver;

  @NonNull
  public final TextView tvCountSellerDelivered;

  @NonNull
  public final TextView tvCountWait;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvQNA;

  @NonNull
  public final TextView tvSellerDelivered;

  /**
   * This is the last id that bind checks, so it is named in the error only when the other
   * twenty-four views were all found.
   */
  @NonNull
  public final ConstraintLayout viewChat;

  /**
   * Only bind calls this constructor, passing its arguments in the same order as the fields. It
   * does no null checks of its own and relies on bind having already rejected any missing view.
   */
  private FragmentBiddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView imageViewChat,
      @NonNull AppCompatImageView imageViewChatRed, @NonNull RelativeLayout rlBidLose,
      @NonNull RelativeLayout rlBidRecord, @NonNull RelativeLayout rlQNA,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvBidLose, @NonNull TextView tvBiddingHighest,
      @NonNull TextView tvBiddingOver, @NonNull TextView tvBiddingRecord,
      @NonNull TextView tvBiddingWait, @NonNull TextView tvContactSeller,
      @NonNull TextView tvCountContactSeller, @NonNull TextView tvCountHighest,
      @NonNull TextView tvCountOrders, @NonNull TextView tvCountOver,
      @NonNull TextView tvCountSellerDelivered, @NonNull TextView tvCountWait,
      @NonNull TextView tvOrders, @NonNull TextView tvQNA, @NonNull TextView tvSellerDelivered,
      @NonNull ConstraintLayout viewChat) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageViewChat = imageViewChat;
    this.imageViewChatRed = imageViewChatRed;
    this.rlBidLose = rlBidLose;
    this.rlBidRecord = rlBidRecord;
    this.rlQNA = rlQNA;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.tvBidLose = tvBidLose;
    this.tvBiddingHighest = tvBiddingHighest;
    this.tvBiddingOver = tvBiddingOver;
    this.tvBiddingRecord = tvBiddingRecord;
    this.tvBiddingWait = tvBiddingWait;
    this.tvContactSeller = tvContactSeller;
    this.tvCountContactSeller = tvCountContactSeller;
    this.tvCountHighest = tvCountHighest;
    this.tvCountOrders = tvCountOrders;
    this.tvCountOver = tvCountOver;
    this.tvCountSellerDelivered = tvCountSellerDelivered;
    this.tvCountWait = tvCountWait;
    this.tvOrders = tvOrders;
    this.tvQNA = tvQNA;
    this.tvSellerDelivered = tvSellerDelivered;
    this.viewChat = viewChat;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout parameters are not resolved
   * against any container, and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose. LayoutInflater then still uses a non-null parent to build the
    // root's LayoutParams, but returns the inflated layout root itself and not the parent, which
    // is what bind needs to find the views.
    View root = inflater.inflate(R.layout.fragment_bidding, parent, false);
    // Attaching is done by hand after inflating. A true flag therefore requires a non-null parent,
    // because with a null parent the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids one by one in field order and stops at the first one missing. For example, if
   * both imageViewChat and tvQNA are absent, appBarLayout is found, then id becomes
   * R.id.imageViewChat and the block is left at once. The error names imageViewChat, and tvQNA is
   * never looked up.
   */
  @NonNull
  public static FragmentBiddingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The result type is inferred from the declared local. A view that has this id but a
      // different class fails with a ClassCastException here, not with the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageViewChat;
      AppCompatImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewChatRed;
      AppCompatImageView imageViewChatRed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatRed == null) {
        break missingId;
      }

      id = R.id.rlBidLose;
      RelativeLayout rlBidLose = ViewBindings.findChildViewById(rootView, id);
      if (rlBidLose == null) {
        break missingId;
      }

      id = R.id.rlBidRecord;
      RelativeLayout rlBidRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlBidRecord == null) {
        break missingId;
      }

      id = R.id.rlQNA;
      RelativeLayout rlQNA = ViewBindings.findChildViewById(rootView, id);
      if (rlQNA == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      id = R.id.tvBidLose;
      TextView tvBidLose = ViewBindings.findChildViewById(rootView, id);
      if (tvBidLose == null) {
        break missingId;
      }

      id = R.id.tvBiddingHighest;
      TextView tvBiddingHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingHighest == null) {
        break missingId;
      }

      id = R.id.tvBiddingOver;
      TextView tvBiddingOver = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingOver == null) {
        break missingId;
      }

      id = R.id.tvBiddingRecord;
      TextView tvBiddingRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingRecord == null) {
        break missingId;
      }

      id = R.id.tvBiddingWait;
      TextView tvBiddingWait = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingWait == null) {
        break missingId;
      }

      id = R.id.tvContactSeller;
      TextView tvContactSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSeller == null) {
        break missingId;
      }

      id = R.id.tvCountContactSeller;
      TextView tvCountContactSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvCountContactSeller == null) {
        break missingId;
      }

      id = R.id.tvCountHighest;
      TextView tvCountHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHighest == null) {
        break missingId;
      }

      id = R.id.tvCountOrders;
      TextView tvCountOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOrders == null) {
        break missingId;
      }

      id = R.id.tvCountOver;
      TextView tvCountOver = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOver == null) {
        break missingId;
      }

      id = R.id.tvCountSellerDelivered;
      TextView tvCountSellerDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSellerDelivered == null) {
        break missingId;
      }

      id = R.id.tvCountWait;
      TextView tvCountWait = ViewBindings.findChildViewById(rootView, id);
      if (tvCountWait == null) {
        break missingId;
      }

      id = R.id.tvOrders;
      TextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tvQNA;
      TextView tvQNA = ViewBindings.findChildViewById(rootView, id);
      if (tvQNA == null) {
        break missingId;
      }

      id = R.id.tvSellerDelivered;
      TextView tvSellerDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerDelivered == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The cast requires the bound root to be
      // a ConstraintLayout, and any other root type throws a ClassCastException here.
      return new FragmentBiddingBinding((ConstraintLayout) rootView, appBarLayout, imageViewChat,
          imageViewChatRed, rlBidLose, rlBidRecord, rlQNA, swipeRefreshLayout, textViewTitle,
          toolbar, tvBidLose, tvBiddingHighest, tvBiddingOver, tvBiddingRecord, tvBiddingWait,
          tvContactSeller, tvCountContactSeller, tvCountHighest, tvCountOrders, tvCountOver,
          tvCountSellerDelivered, tvCountWait, tvOrders, tvQNA, tvSellerDelivered, viewChat);
    }
    // The id comes from R, so getResourceName turns it into a full name of the form
    // com.telnotor.sha:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first missing id. Code
    // that wants to handle a layout without these views must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
