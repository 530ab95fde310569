/*
 * Binds the account settings screen layout to typed fields. The fields are a toolbar, several
 * clickable ConstraintLayout rows, three LinearLayout rows, text views and a logout button.
 * inflate creates the view tree and hands its root to bind. bind looks up eighteen children by id,
 * one after another, and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id in lookup order that could not be found. The root must
 * be a ConstraintLayout.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Instances hold views and no other state; each field refers to a view inside the tree that
 * rootView heads.
 */
public final class ActivityAccSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and checked by bind before construction, so none is null on a
   * built instance.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final AppCompatImageView imageViewRealNameAuthenticationTitle;

  @NonNull
  public final LinearLayout llMemAddress;

  @NonNull
  public final LinearLayout llMemData;

  @NonNull
  public final LinearLayout llMemVerify;

  @NonNull
  public final TextView textViewDeleteAccount;

  @NonNull
  public final AppCompatTextView textViewModifyPasswordTitle;

  @NonNull
  public final AppCompatTextView textViewPaymentSettingTitle;

  @NonNull
  public final AppCompatTextView textViewRealNameAuthenticationTitle;

  @NonNull
  public final TextView textViewUserSetting;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout viewDeleteAccount;

  @NonNull
  public final ConstraintLayout viewModifyPassword;

  @NonNull
  public final ConstraintLayout viewPaymentSetting;

  @NonNull
  public final ConstraintLayout viewRealNameAuthentication;

  @NonNull
  public final ConstraintLayout viewUserSetting;

  /**
   * Private: bind is the only path that creates instances, and it passes each argument only after
   * its null check has passed.
   */
  private ActivityAccSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnLogout,
      @NonNull AppCompatImageView imageViewRealNameAuthenticationTitle,
      @NonNull LinearLayout llMemAddress, @NonNull LinearLayout llMemData,
      @NonNull LinearLayout llMemVerify, @NonNull TextView textViewDeleteAccount,
      @NonNull AppCompatTextView textViewModifyPasswordTitle,
      @NonNull AppCompatTextView textViewPaymentSettingTitle,
      @NonNull AppCompatTextView textViewRealNameAuthenticationTitle,
      @NonNull TextView textViewUserSetting, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ConstraintLayout viewDeleteAccount,
      @NonNull ConstraintLayout viewModifyPassword, @NonNull ConstraintLayout viewPaymentSetting,
      @NonNull ConstraintLayout viewRealNameAuthentication,
      @NonNull ConstraintLayout viewUserSetting) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLogout = btnLogout;
    this.imageViewRealNameAuthenticationTitle = imageViewRealNameAuthenticationTitle;
    this.llMemAddress = llMemAddress;
    this.llMemData = llMemData;
    this.llMemVerify = llMemVerify;
    this.textViewDeleteAccount = textViewDeleteAccount;
    this.textViewModifyPasswordTitle = textViewModifyPasswordTitle;
    this.textViewPaymentSettingTitle = textViewPaymentSettingTitle;
    this.textViewRealNameAuthenticationTitle = textViewRealNameAuthenticationTitle;
    this.textViewUserSetting = textViewUserSetting;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewDeleteAccount = viewDeleteAccount;
    this.viewModifyPassword = viewModifyPassword;
    this.viewPaymentSetting = viewPaymentSetting;
    this.viewRealNameAuthentication = viewRealNameAuthentication;
    this.viewUserSetting = viewUserSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, so it is the top of the same tree the public fields point
    // into.
    return rootView;
  }

  @NonNull
  public static ActivityAccSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add the root to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attaching happens only in the step below and bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_acc_setting, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only once the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAccSettingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the throw after it can read the last id that was
    // tried.
    int id;
    // Each break leaves this block early and skips the return; the code below it runs only when a
    // lookup gave null.
    missingId: {
      id = R.id.appBarLayout;
      // The search covers views below rootView, so rootView itself is never matched here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      // Order matters for the error: if btnLogout and toolbar are both absent, the exception names
      // btnLogout, because it is checked first.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.imageViewRealNameAuthenticationTitle;
      AppCompatImageView imageViewRealNameAuthenticationTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRealNameAuthenticationTitle == null) {
        break missingId;
      }

      id = R.id.llMemAddress;
      // The three LinearLayout rows are required like the rest; a layout variant without any one
      // of them fails to bind.
      LinearLayout llMemAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMemAddress == null) {
        break missingId;
      }

      id = R.id.llMemData;
      LinearLayout llMemData = ViewBindings.findChildViewById(rootView, id);
      if (llMemData == null) {
        break missingId;
      }

      id = R.id.llMemVerify;
      LinearLayout llMemVerify = ViewBindings.findChildViewById(rootView, id);
      if (llMemVerify == null) {
        break missingId;
      }

      id = R.id.textViewDeleteAccount;
      // The declared type must match the view in the layout; if it does not, the assignment throws
      // ClassCastException rather than break to the missing-id path.
      TextView textViewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteAccount == null) {
        break missingId;
      }

      id = R.id.textViewModifyPasswordTitle;
      AppCompatTextView textViewModifyPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewModifyPasswordTitle == null) {
        break missingId;
      }

      id = R.id.textViewPaymentSettingTitle;
      AppCompatTextView textViewPaymentSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentSettingTitle == null) {
        break missingId;
      }

      id = R.id.textViewRealNameAuthenticationTitle;
      AppCompatTextView textViewRealNameAuthenticationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRealNameAuthenticationTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserSetting;
      TextView textViewUserSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // toolbarTitle is a separate TextView from the Toolbar itself; both ids must be present.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewDeleteAccount;
      ConstraintLayout viewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteAccount == null) {
        break missingId;
      }

      id = R.id.viewModifyPassword;
      ConstraintLayout viewModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewModifyPassword == null) {
        break missingId;
      }

      id = R.id.viewPaymentSetting;
      ConstraintLayout viewPaymentSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentSetting == null) {
        break missingId;
      }

      id = R.id.viewRealNameAuthentication;
      ConstraintLayout viewRealNameAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (viewRealNameAuthentication == null) {
        break missingId;
      }

      id = R.id.viewUserSetting;
      ConstraintLayout viewUserSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewUserSetting == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The cast requires the layout
      // root to be a ConstraintLayout.
      return new ActivityAccSettingBinding((ConstraintLayout) rootView, appBarLayout, btnLogout,
          imageViewRealNameAuthenticationTitle, llMemAddress, llMemData, llMemVerify,
          textViewDeleteAccount, textViewModifyPasswordTitle, textViewPaymentSettingTitle,
          textViewRealNameAuthenticationTitle, textViewUserSetting, toolbar, toolbarTitle,
          viewDeleteAccount, viewModifyPassword, viewPaymentSetting, viewRealNameAuthentication,
          viewUserSetting);
    }
    // Turns the numeric id into its resource name, so the message reads in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a failed bind as that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
