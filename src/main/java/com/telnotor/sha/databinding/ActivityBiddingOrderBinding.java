/*
 * Connects the bidding-order screen's code to its inflated layout: inflate creates the view tree,
 * bind resolves all eleven children by id and hands them to the private constructor, and getRoot
 * returns the LinearLayout root for use as the content view. Nothing here reacts to state; the
 * fields are plain final references for callers to use.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telnotor.sha.R;

/**
 * Typed references to the views of R.layout.activity_bidding_order: the three bidding-state tabs
 * (waiting, outbid, highest), the pager under them and the chat icon with its unread dot.
 */
public final class ActivityBiddingOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so a view under this id that is only a plain ImageView would
   * fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageViewChat;

  @NonNull
  public final AppCompatImageView imageViewChatRed;

  @NonNull
  public final ImageView imgBiddingHighest;

  @NonNull
  public final ImageView imgBiddingOver;

  @NonNull
  public final ImageView imgBiddingWait;

  @NonNull
  public final LinearLayout llBiddingHighest;

  @NonNull
  public final LinearLayout llBiddingOver;

  @NonNull
  public final LinearLayout llBiddingWait;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views in the same order bind looks them up; since several parameters share a type,
   * swapping two ImageView or LinearLayout arguments would still compile and mix up the tabs.
   */
  private ActivityBiddingOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewChat, @NonNull AppCompatImageView imageViewChatRed,
      @NonNull ImageView imgBiddingHighest, @NonNull ImageView imgBiddingOver,
      @NonNull ImageView imgBiddingWait, @NonNull LinearLayout llBiddingHighest,
      @NonNull LinearLayout llBiddingOver, @NonNull LinearLayout llBiddingWait,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageViewChat = imageViewChat;
    this.imageViewChatRed = imageViewChatRed;
    this.imgBiddingHighest = imgBiddingHighest;
    this.imgBiddingOver = imgBiddingOver;
    this.imgBiddingWait = imgBiddingWait;
    this.llBiddingHighest = llBiddingHighest;
    this.llBiddingOver = llBiddingOver;
    this.llBiddingWait = llBiddingWait;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiddingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the XML root's layout attributes have no container to produce
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiddingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; the parent is
    // passed only so LayoutParams get generated.
    View root = inflater.inflate(R.layout.activity_bidding_order, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiddingOrderBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that was not found.
    int id;
    // Checks run in field order and stop at the first null; e.g. if llBiddingOver is missing, the
    // first six views are found, id ends as R.id.llBiddingOver, and the last four are never
    // searched.
    missingId: {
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

      id = R.id.imgBiddingHighest;
      ImageView imgBiddingHighest = ViewBindings.findChildViewById(rootView, id);
      if (imgBiddingHighest == null) {
        break missingId;
      }

      id = R.id.imgBiddingOver;
      ImageView imgBiddingOver = ViewBindings.findChildViewById(rootView, id);
      if (imgBiddingOver == null) {
        break missingId;
      }

      id = R.id.imgBiddingWait;
      ImageView imgBiddingWait = ViewBindings.findChildViewById(rootView, id);
      if (imgBiddingWait == null) {
        break missingId;
      }

      id = R.id.llBiddingHighest;
      LinearLayout llBiddingHighest = ViewBindings.findChildViewById(rootView, id);
      if (llBiddingHighest == null) {
        break missingId;
      }

      id = R.id.llBiddingOver;
      LinearLayout llBiddingOver = ViewBindings.findChildViewById(rootView, id);
      if (llBiddingOver == null) {
        break missingId;
      }

      id = R.id.llBiddingWait;
      LinearLayout llBiddingWait = ViewBindings.findChildViewById(rootView, id);
      if (llBiddingWait == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityBiddingOrderBinding((LinearLayout) rootView, imageViewChat,
          imageViewChatRed, imgBiddingHighest, imgBiddingOver, imgBiddingWait, llBiddingHighest,
          llBiddingOver, llBiddingWait, textViewTitle, toolbar, viewPager);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
