/*
 * Binds the activity_login layout's views to typed, final fields: two EditTexts, a CheckBox, a
 * Button, several TextViews, the app bar and toolbar, a ConstraintLayout and an included loading
 * layout. Either inflate overload inflates the layout and passes its root to bind. bind builds the
 * instance only if every required child is found by ID. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Every public field is final and non-null once constructed, and each is named after the R.id it
 * was found by.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etAcc;

  @NonNull
  public final EditText etPWD;

  @NonNull
  public final TextView textViewRegisterAgreement;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrAcc;

  @NonNull
  public final TextView tvErrPwd;

  @NonNull
  public final TextView tvForgetPWD;

  /**
   * Holds the binding for the included loading layout, not a View; its children are reached
   * through it.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewLogin;

  /**
   * Private, so instances come only from bind, which passes the arguments in this declaration
   * order.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnLogin, @NonNull CheckBox cbAgreement,
      @NonNull EditText etAcc, @NonNull EditText etPWD,
      @NonNull TextView textViewRegisterAgreement, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvErrAcc, @NonNull TextView tvErrPwd,
      @NonNull TextView tvForgetPWD, @NonNull CommonLoadingBinding viewLoading,
      @NonNull ConstraintLayout viewLogin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.etAcc = etAcc;
    this.etPWD = etPWD;
    this.textViewRegisterAgreement = textViewRegisterAgreement;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.tvErrAcc = tvErrAcc;
    this.tvErrPwd = tvErrPwd;
    this.tvForgetPWD = tvForgetPWD;
    this.viewLoading = viewLoading;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that uses no parent and does no attaching.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the layout root itself. The root is added to parent
    // separately, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so if both etAcc and etPWD are absent, only etAcc is reported.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id must be reassigned before each lookup so that the error path below reads the one that
      // failed.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etAcc;
      EditText etAcc = ViewBindings.findChildViewById(rootView, id);
      if (etAcc == null) {
        break missingId;
      }

      id = R.id.etPWD;
      EditText etPWD = ViewBindings.findChildViewById(rootView, id);
      if (etPWD == null) {
        break missingId;
      }

      id = R.id.textViewRegisterAgreement;
      TextView textViewRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterAgreement == null) {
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

      id = R.id.tvErrAcc;
      TextView tvErrAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrAcc == null) {
        break missingId;
      }

      id = R.id.tvErrPwd;
      TextView tvErrPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvErrPwd == null) {
        break missingId;
      }

      id = R.id.tvForgetPWD;
      TextView tvForgetPWD = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPWD == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Built right after its lookup and before viewLogin is checked. The field stores this
      // binding rather than the raw View.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewLogin;
      ConstraintLayout viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check, and any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, appBarLayout, btnLogin,
          cbAgreement, etAcc, etPWD, textViewRegisterAgreement, textViewTitle, toolbar, tvErrAcc,
          tvErrPwd, tvForgetPWD, binding_viewLoading, viewLogin);
    }
    // Reached only through a break. The ID is turned into its package:type/entry name for the
    // message, so a missing btnLogin reports a name ending in id/btnLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
