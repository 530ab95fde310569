/*
 * Gives typed access to the views of the activity_payment_method layout: a list, a confirm button,
 * total amount texts, a toolbar, action and amount containers, and two included sections held as
 * nested bindings for the error page and the loading area. inflate builds the view tree and passes
 * its root to bind, which looks up all eleven required children in order and either returns a
 * complete binding or throws on the first one missing.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  /**
   * The layout root, private and exposed only through getRoot; the cast in bind means it is always
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewTotalAmount;

  @NonNull
  public final AppCompatTextView textViewTotalAmountTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * viewError and viewLoading hold binding objects built from the included layouts, not views, so
   * the views inside those sections are reached one level down through those bindings.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewTotalAmount;

  /**
   * Private, so every instance comes from bind with each argument already checked for presence.
   */
  private ActivityPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonConfirm,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewTitle,
      @NonNull AppCompatTextView textViewTotalAmount,
      @NonNull AppCompatTextView textViewTotalAmountTitle, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewAction, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewTotalAmount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonConfirm = buttonConfirm;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.textViewTotalAmount = textViewTotalAmount;
    this.textViewTotalAmountTitle = textViewTotalAmountTitle;
    this.toolbar = toolbar;
    this.viewAction = viewAction;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewTotalAmount = viewTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach and the root is added afterwards, so the returned
   * binding wraps the layout root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception names the first absent view; if buttonConfirm is
    // missing, appBarLayout is found, the loop breaks with id set to R.id.buttonConfirm, and
    // recyclerView is never searched.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmount;
      AppCompatTextView textViewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmountTitle;
      AppCompatTextView textViewTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      // Each included layout is first checked as a plain view; its nested binding is created only
      // after that presence check passes.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewTotalAmount;
      ConstraintLayout viewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalAmount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast relies on the layout root being a
      // ConstraintLayout.
      return new ActivityPaymentMethodBinding((ConstraintLayout) rootView, appBarLayout,
          buttonConfirm, recyclerView, textViewTitle, textViewTotalAmount,
          textViewTotalAmountTitle, toolbar, viewAction, binding_viewError, binding_viewLoading,
          viewTotalAmount);
    }
    // Reached only through a break; getResourceName converts the numeric id into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
