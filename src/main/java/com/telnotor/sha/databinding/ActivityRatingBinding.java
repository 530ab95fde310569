/*
 * Gives an activity typed access to the views of the activity_rating layout: a button, a text
 * field, five ImageViews named img01 to img05, and a toolbar. Inflation without a parent, or with
 * one, always ends in bind. bind finds each view in declaration order and passes them to the
 * private constructor. It nests no other bindings, so every field is a plain widget reference.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_rating layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EditText etRatingMsg;

  /**
   * img01 to img05 are five separate required lookups; a layout that lacks any of them fails in
   * bind.
   */
  @NonNull
  public final ImageView img01;

  @NonNull
  public final ImageView img02;

  @NonNull
  public final ImageView img03;

  @NonNull
  public final ImageView img04;

  @NonNull
  public final ImageView img05;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding with a missing view cannot be built outside bind.
   */
  private ActivityRatingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction,
      @NonNull EditText etRatingMsg,
      @NonNull ImageView img01,
      @NonNull ImageView img02,
      @NonNull ImageView img03,
      @NonNull ImageView img04,
      @NonNull ImageView img05,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etRatingMsg = etRatingMsg;
    this.img01 = img01;
    this.img02 = img02;
    this.img03 = img03;
    this.img04 = img04;
    this.img05 = img05;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, so the layout root is
    // returned and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_rating, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eight children in a fixed order and breaks out at the first null. For example, if
   * img01 to img03 exist but img04 does not, the exception names img04, and img05 and toolbar are
   * never searched.
   */
  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so its last value survives the break.
    int id;
    missingId: {
      // Storing each ID in id right before its lookup is what lets the message name the view that
      // failed.
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etRatingMsg;
      EditText etRatingMsg = ViewBindings.findChildViewById(rootView, id);
      if (etRatingMsg == null) {
        break missingId;
      }

      id = R.id.img01;
      ImageView img01 = ViewBindings.findChildViewById(rootView, id);
      if (img01 == null) {
        break missingId;
      }

      id = R.id.img02;
      ImageView img02 = ViewBindings.findChildViewById(rootView, id);
      if (img02 == null) {
        break missingId;
      }

      id = R.id.img03;
      ImageView img03 = ViewBindings.findChildViewById(rootView, id);
      if (img03 == null) {
        break missingId;
      }

      id = R.id.img04;
      ImageView img04 = ViewBindings.findChildViewById(rootView, id);
      if (img04 == null) {
        break missingId;
      }

      id = R.id.img05;
      ImageView img05 = ViewBindings.findChildViewById(rootView, id);
      if (img05 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views; the LinearLayout cast throws if the
      // root has a different type.
      return new ActivityRatingBinding((LinearLayout) rootView,
          btnAction,
          etRatingMsg,
          img01,
          img02,
          img03,
          img04,
          img05,
          toolbar);
    }
    // Turns the failing ID into its resource name; this runs only when a lookup broke out of
    // missingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
