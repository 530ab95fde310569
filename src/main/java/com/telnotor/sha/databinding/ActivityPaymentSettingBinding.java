/*
 * Gives typed access to the views of the activity_payment_setting layout: a switch, two text
 * views, a toolbar, a constraint container, and nested bindings for the included error page and
 * loading area. Callers either inflate a new tree or bind an existing one; bind resolves all eight
 * required children in a fixed order and returns only a complete binding, throwing on the first
 * missing view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityPaymentSettingBinding implements ViewBinding {
  /**
   * The layout root, private and reached through getRoot; bind casts it, so it is always a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwitchCompat switchPaymentDefault;

  @NonNull
  public final AppCompatTextView textViewPaymentDefaultTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the included sections as their own binding objects, so their inner views are reached
   * through viewError and viewLoading rather than directly.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewPaymentDefault;

  /**
   * Private; only bind builds instances, after checking every argument was found.
   */
  private ActivityPaymentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SwitchCompat switchPaymentDefault,
      @NonNull AppCompatTextView textViewPaymentDefaultTitle, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewPaymentDefault) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.switchPaymentDefault = switchPaymentDefault;
    this.textViewPaymentDefaultTitle = textViewPaymentDefaultTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewPaymentDefault = viewPaymentDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here rather than by the inflater so the view passed to bind is the layout
   * root; with attachToParent true a null parent fails at addView.
   */
  @NonNull
  public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSettingBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the first id not found, for example
    // R.id.toolbar when the toolbar is absent, and later ids are never searched.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.switchPaymentDefault;
      SwitchCompat switchPaymentDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchPaymentDefault == null) {
        break missingId;
      }

      id = R.id.textViewPaymentDefaultTitle;
      AppCompatTextView textViewPaymentDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentDefaultTitle == null) {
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

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Binding the included error page happens only after its root was found; anything thrown
      // inside that call propagates as is.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewPaymentDefault;
      ConstraintLayout viewPaymentDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentDefault == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast relies on the layout root being a
      // ConstraintLayout.
      return new ActivityPaymentSettingBinding((ConstraintLayout) rootView, appBarLayout,
          switchPaymentDefault, textViewPaymentDefaultTitle, textViewTitle, toolbar,
          binding_viewError, binding_viewLoading, viewPaymentDefault);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
