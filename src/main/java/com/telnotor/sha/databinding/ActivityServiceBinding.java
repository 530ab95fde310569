/*
 * Wraps the activity_service layout so callers get typed references to its toolbar, title text,
 * two phone rows and the llQQList container instead of repeated findViewById calls. A caller
 * either inflates the layout through one of the inflate overloads or hands an existing root to
 * bind. Both paths end in bind, which looks up each child id in a fixed order and either builds
 * the immutable binding or throws, naming the first id it could not find. The root view must be a
 * LinearLayout, and getRoot returns that same instance.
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

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityServiceBinding implements ViewBinding {
  /**
   * The layout's top view as passed to bind; unlike the public fields it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llQQList;

  @NonNull
  public final RelativeLayout rlEmergency;

  @NonNull
  public final RelativeLayout rlServicePhone;

  @NonNull
  public final AppBarLayout titlelayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvEmergencyPhone;

  @NonNull
  public final TextView tvServicePhone;

  /**
   * Private so instances come only from bind, after every view has been found non-null.
   */
  private ActivityServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llQQList,
      @NonNull RelativeLayout rlEmergency, @NonNull RelativeLayout rlServicePhone,
      @NonNull AppBarLayout titlelayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvEmergencyPhone,
      @NonNull TextView tvServicePhone) {
    this.rootView = rootView;
    this.llQQList = llQQList;
    this.rlEmergency = rlEmergency;
    this.rlServicePhone = rlServicePhone;
    this.titlelayout = titlelayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvEmergencyPhone = tvEmergencyPhone;
    this.tvServicePhone = tvServicePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches manually below, while the parent still supplies layout params
    // for the root; with attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.llQQList;
      LinearLayout llQQList = ViewBindings.findChildViewById(rootView, id);
      if (llQQList == null) {
        break missingId;
      }

      id = R.id.rlEmergency;
      RelativeLayout rlEmergency = ViewBindings.findChildViewById(rootView, id);
      if (rlEmergency == null) {
        break missingId;
      }

      id = R.id.rlServicePhone;
      RelativeLayout rlServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (rlServicePhone == null) {
        break missingId;
      }

      id = R.id.titlelayout;
      AppBarLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvEmergencyPhone;
      TextView tvEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyPhone == null) {
        break missingId;
      }

      id = R.id.tvServicePhone;
      TextView tvServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePhone == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityServiceBinding((LinearLayout) rootView, llQQList, rlEmergency,
          rlServicePhone, titlelayout, toolbar, toolbarTitle, tvEmergencyPhone, tvServicePhone);
    }
    // Example: if llQQList is found but rlEmergency is not, id still holds R.id.rlEmergency and
    // the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
