/*
 * Binds the activity_bid_won layout, whose root is a LinearLayout rather than a ConstraintLayout.
 * The layout holds a toolbar with a title, a ViewPager, a chat area with two image views, and
 * three clickable rows, each pairing a LinearLayout with an ImageView. The inflate overloads
 * inflate the layout and call bind. bind finds all thirteen children by id in declaration order
 * and passes them to the private constructor, or throws naming the first one missing. No included
 * sub-layout bindings are built here, so every field is a plain view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityBidWonBinding implements ViewBinding {
  /**
   * A LinearLayout because bind casts the root to that type; getRoot narrows the ViewBinding
   * return type to match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView imageViewChat;

  /**
   * A second chat image separate from imageViewChat; both are required, so the layout must define
   * each id.
   */
  @NonNull
  public final AppCompatImageView imageViewChatRed;

  @NonNull
  public final ImageView imgContactSeller;

  @NonNull
  public final ImageView imgCreateOrders;

  @NonNull
  public final ImageView imgSellerDelivered;

  /**
   * The contact-seller row container; imgContactSeller is its paired icon, and the create-orders
   * and seller-delivered rows follow the same pattern.
   */
  @NonNull
  public final LinearLayout llContactSeller;

  @NonNull
  public final LinearLayout llCreateOrders;

  @NonNull
  public final LinearLayout llSellerDelivered;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ConstraintLayout inside a LinearLayout root; bind only needs the view with this id to be a
   * ConstraintLayout, wherever it sits in the tree.
   */
  @NonNull
  public final ConstraintLayout viewChat;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only instances are those bind produces after all thirteen lookups succeed.
   */
  private ActivityBidWonBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView imageViewChat,
      @NonNull AppCompatImageView imageViewChatRed, @NonNull ImageView imgContactSeller,
      @NonNull ImageView imgCreateOrders, @NonNull ImageView imgSellerDelivered,
      @NonNull LinearLayout llContactSeller, @NonNull LinearLayout llCreateOrders,
      @NonNull LinearLayout llSellerDelivered, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewChat, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageViewChat = imageViewChat;
    this.imageViewChatRed = imageViewChatRed;
    this.imgContactSeller = imgContactSeller;
    this.imgCreateOrders = imgCreateOrders;
    this.imgSellerDelivered = imgSellerDelivered;
    this.llContactSeller = llContactSeller;
    this.llCreateOrders = llCreateOrders;
    this.llSellerDelivered = llSellerDelivered;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewChat = viewChat;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidWonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters on the root element are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; the view is attached below if requested, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_bid_won, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidWonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Checks run in field order, and each failure ends the block with id naming that view. If
    // imgCreateOrders is missing, the five earlier lookups succeed, the message names
    // imgCreateOrders, and the seven after it are never tried.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageViewChat;
      // A view with this id that is not an AppCompatImageView throws ClassCastException at
      // assignment, before the null check.
      AppCompatImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewChatRed;
      AppCompatImageView imageViewChatRed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatRed == null) {
        break missingId;
      }

      id = R.id.imgContactSeller;
      ImageView imgContactSeller = ViewBindings.findChildViewById(rootView, id);
      if (imgContactSeller == null) {
        break missingId;
      }

      id = R.id.imgCreateOrders;
      ImageView imgCreateOrders = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateOrders == null) {
        break missingId;
      }

      id = R.id.imgSellerDelivered;
      ImageView imgSellerDelivered = ViewBindings.findChildViewById(rootView, id);
      if (imgSellerDelivered == null) {
        break missingId;
      }

      id = R.id.llContactSeller;
      LinearLayout llContactSeller = ViewBindings.findChildViewById(rootView, id);
      if (llContactSeller == null) {
        break missingId;
      }

      id = R.id.llCreateOrders;
      LinearLayout llCreateOrders = ViewBindings.findChildViewById(rootView, id);
      if (llCreateOrders == null) {
        break missingId;
      }

      id = R.id.llSellerDelivered;
      LinearLayout llSellerDelivered = ViewBindings.findChildViewById(rootView, id);
      if (llSellerDelivered == null) {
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

      id = R.id.viewChat;
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a LinearLayout,
      // even when all children were found.
      return new ActivityBidWonBinding((LinearLayout) rootView, appBarLayout, imageViewChat,
          imageViewChatRed, imgContactSeller, imgCreateOrders, imgSellerDelivered, llContactSeller,
          llCreateOrders, llSellerDelivered, textViewTitle, toolbar, viewChat, viewPager);
    }
    // Yields the package-qualified id name so the exception identifies exactly which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
