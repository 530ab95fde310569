/*
 * Binds the main_activity layout, whose ConstraintLayout root holds twelve named children: a
 * FrameLayout, an ImageView, five TextViews, a LinearLayout, a nested ConstraintLayout and three
 * AppCompatImageViews. bind looks them up in a fixed order and stops at the first absent one, so a
 * layout change that drops or renames any of these IDs fails at bind time with that ID in the
 * message rather than later as a null reference. Both inflate overloads end in bind, and getRoot
 * returns the ConstraintLayout for the caller to display.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Held privately; getRoot exposes it typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final TextView textViewToPurchasingAgent;

  @NonNull
  public final TextView tvHomeText;

  @NonNull
  public final TextView tvToBiding;

  @NonNull
  public final TextView tvToFavorite;

  @NonNull
  public final TextView tvToMemberCenter;

  @NonNull
  public final LinearLayout viewBottom;

  /**
   * Shares ConstraintLayout's type with rootView, but findChildViewById searches only below the
   * root, so this field is always a separate nested view.
   */
  @NonNull
  public final ConstraintLayout viewFloatingAction;

  @NonNull
  public final AppCompatImageView viewNewUserGift;

  @NonNull
  public final AppCompatImageView viewOnlineService;

  @NonNull
  public final AppCompatImageView viewToTop;

  /**
   * Takes views bind has already resolved; the argument order matches both the field order and the
   * order of lookups in bind.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgHome,
      @NonNull TextView textViewToPurchasingAgent, @NonNull TextView tvHomeText,
      @NonNull TextView tvToBiding, @NonNull TextView tvToFavorite,
      @NonNull TextView tvToMemberCenter, @NonNull LinearLayout viewBottom,
      @NonNull ConstraintLayout viewFloatingAction, @NonNull AppCompatImageView viewNewUserGift,
      @NonNull AppCompatImageView viewOnlineService, @NonNull AppCompatImageView viewToTop) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imgHome = imgHome;
    this.textViewToPurchasingAgent = textViewToPurchasingAgent;
    this.tvHomeText = tvHomeText;
    this.tvToBiding = tvToBiding;
    this.tvToFavorite = tvToFavorite;
    this.tvToMemberCenter = tvToMemberCenter;
    this.viewBottom = viewBottom;
    this.viewFloatingAction = viewFloatingAction;
    this.viewNewUserGift = viewNewUserGift;
    this.viewOnlineService = viewOnlineService;
    this.viewToTop = viewToTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes, so whoever adds this view
    // must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // Attaching is a separate step after inflation; a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.frameContainer;
      // Each lookup overwrites id before searching, so when a break happens id still names the
      // view that was not found.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.textViewToPurchasingAgent;
      TextView textViewToPurchasingAgent = ViewBindings.findChildViewById(rootView, id);
      if (textViewToPurchasingAgent == null) {
        break missingId;
      }

      id = R.id.tvHomeText;
      TextView tvHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeText == null) {
        break missingId;
      }

      id = R.id.tvToBiding;
      TextView tvToBiding = ViewBindings.findChildViewById(rootView, id);
      if (tvToBiding == null) {
        break missingId;
      }

      id = R.id.tvToFavorite;
      TextView tvToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvToFavorite == null) {
        break missingId;
      }

      id = R.id.tvToMemberCenter;
      TextView tvToMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvToMemberCenter == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewFloatingAction;
      ConstraintLayout viewFloatingAction = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatingAction == null) {
        break missingId;
      }

      id = R.id.viewNewUserGift;
      AppCompatImageView viewNewUserGift = ViewBindings.findChildViewById(rootView, id);
      if (viewNewUserGift == null) {
        break missingId;
      }

      id = R.id.viewOnlineService;
      AppCompatImageView viewOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineService == null) {
        break missingId;
      }

      id = R.id.viewToTop;
      AppCompatImageView viewToTop = ViewBindings.findChildViewById(rootView, id);
      if (viewToTop == null) {
        break missingId;
      }

      // Requires bind to receive a view whose actual class is ConstraintLayout; any other root
      // throws ClassCastException here.
      return new MainActivityBinding((ConstraintLayout) rootView, frameContainer, imgHome,
          textViewToPurchasingAgent, tvHomeText, tvToBiding, tvToFavorite, tvToMemberCenter,
          viewBottom, viewFloatingAction, viewNewUserGift, viewOnlineService, viewToTop);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the exception text
    // identifies the view, for instance the name of R.id.viewToTop when only the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
