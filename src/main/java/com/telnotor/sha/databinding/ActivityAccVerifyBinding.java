/*
 * Gives the account-verify screen typed access to its views. inflate builds the layout tree and
 * hands the root to bind, which resolves each required child by id and then builds the binding, or
 * throws naming the first id it could not find. After construction the binding does no work of its
 * own: screens set getRoot as their content and read or change the public fields directly.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_acc_verify layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityAccVerifyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the view it is given to LinearLayout, so
   * a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout llHasVerify;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RelativeLayout rlVerify;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvErrPhone;

  @NonNull
  public final TextView tvErrPwd;

  @NonNull
  public final TextView tvVerifyMsg;

  /**
   * Private, so bind is the only way to build one; the views are stored unchecked because bind has
   * already rejected nulls.
   */
  private ActivityAccVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction,
      @NonNull EditText etPhone,
      @NonNull EditText etPwd,
      @NonNull LinearLayout llHasVerify,
      @NonNull LinearLayout llPhone,
      @NonNull RelativeLayout rlVerify,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvCountryCode,
      @NonNull TextView tvErrPhone,
      @NonNull TextView tvErrPwd,
      @NonNull TextView tvVerifyMsg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.llHasVerify = llHasVerify;
    this.llPhone = llPhone;
    this.rlVerify = rlVerify;
    this.toolbar = toolbar;
    this.tvCountryCode = tvCountryCode;
    this.tvErrPhone = tvErrPhone;
    this.tvErrPwd = tvErrPwd;
    this.tvVerifyMsg = tvVerifyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root XML's layout_ attributes have no container to produce
   * LayoutParams from, and the view is left detached.
   */
  @NonNull
  public static ActivityAccVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent and not the inflated view, and bind needs the layout's own root; parent is still
    // passed so matching LayoutParams are created.
    View root = inflater.inflate(R.layout.activity_acc_verify, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccVerifyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a check breaks out of the block it still holds the id
    // that was not found.
    int id;
    // Lookups run in field order and stop at the first missing view; e.g. if etPwd is absent,
    // btnAction and etPhone are found, id ends as R.id.etPwd, and the later eight views are never
    // searched.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.llHasVerify;
      LinearLayout llHasVerify = ViewBindings.findChildViewById(rootView, id);
      if (llHasVerify == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rlVerify;
      RelativeLayout rlVerify = ViewBindings.findChildViewById(rootView, id);
      if (rlVerify == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvErrPhone;
      TextView tvErrPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvErrPhone == null) {
        break missingId;
      }

      id = R.id.tvErrPwd;
      TextView tvErrPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvErrPwd == null) {
        break missingId;
      }

      id = R.id.tvVerifyMsg;
      TextView tvVerifyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyMsg == null) {
        break missingId;
      }

      // Reached only when every one of the eleven lookups returned a view.
      return new ActivityAccVerifyBinding((LinearLayout) rootView,
          btnAction,
          etPhone,
          etPwd,
          llHasVerify,
          llPhone,
          rlVerify,
          toolbar,
          tvCountryCode,
          tvErrPhone,
          tvErrPwd,
          tvVerifyMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
