/*
 * Holds typed references to the views of the activity_apply_refund layout, so callers reach them
 * as fields instead of repeating id lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by id in a fixed order,
 * stops at the first one that is absent, and otherwise passes every found view to the private
 * constructor. The error and loading areas are stored as nested bindings produced by their own
 * bind methods, while every other field holds the found view itself. All fields are final and set
 * once, so an instance stays tied to the one view tree it was built from.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Instances can only be obtained through bind, directly or via inflate, because the constructor is
 * private; a successfully built instance therefore always has every field filled.
 */
public final class ActivityApplyRefundBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final AppCompatEditText editTextRefundAccount;

  @NonNull
  public final AppCompatEditText editTextRefundName;

  @NonNull
  public final AppCompatEditText editTextRefundPrice;

  @NonNull
  public final AppCompatEditText editTextRefundReasonOther;

  @NonNull
  public final AppCompatTextView textViewAccountBalance;

  @NonNull
  public final AppCompatTextView textViewAccountBalanceTitle;

  @NonNull
  public final AppCompatTextView textViewDescription1;

  @NonNull
  public final AppCompatTextView textViewDescription1a;

  @NonNull
  public final AppCompatTextView textViewDescription1b;

  @NonNull
  public final AppCompatTextView textViewDescription2;

  @NonNull
  public final AppCompatTextView textViewRefundAccountTitle;

  @NonNull
  public final AppCompatTextView textViewRefundBalance;

  @NonNull
  public final AppCompatTextView textViewRefundBalanceTitle;

  @NonNull
  public final AppCompatTextView textViewRefundNameTitle;

  @NonNull
  public final AppCompatTextView textViewRefundPriceTitle;

  @NonNull
  public final AppCompatTextView textViewRefundReason;

  @NonNull
  public final AppCompatTextView textViewRefundReasonOtherTitle;

  @NonNull
  public final AppCompatTextView textViewRefundReasonTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final ConstraintLayout viewBalance;

  @NonNull
  public final ConstraintLayout viewDescription;

  /**
   * Not a plain view: bind finds the view with id viewError and stores the binding that
   * CommonErrorPageBinding.bind returns for it.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewInputApplyData;

  /**
   * Like viewError, this holds the result of CommonLoadingBinding.bind for the view found under id
   * viewLoading, not that view itself.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewRefundReasonOther;

  /**
   * Only stores what bind has already found and checked for null; it does no lookups of its own,
   * so the argument order must line up with the order bind passes them in.
   */
  private ActivityApplyRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonConfirm,
      @NonNull AppCompatEditText editTextRefundAccount,
      @NonNull AppCompatEditText editTextRefundName,
      @NonNull AppCompatEditText editTextRefundPrice,
      @NonNull AppCompatEditText editTextRefundReasonOther,
      @NonNull AppCompatTextView textViewAccountBalance,
      @NonNull AppCompatTextView textViewAccountBalanceTitle,
      @NonNull AppCompatTextView textViewDescription1,
      @NonNull AppCompatTextView textViewDescription1a,
      @NonNull AppCompatTextView textViewDescription1b,
      @NonNull AppCompatTextView textViewDescription2,
      @NonNull AppCompatTextView textViewRefundAccountTitle,
      @NonNull AppCompatTextView textViewRefundBalance,
      @NonNull AppCompatTextView textViewRefundBalanceTitle,
      @NonNull AppCompatTextView textViewRefundNameTitle,
      @NonNull AppCompatTextView textViewRefundPriceTitle,
      @NonNull AppCompatTextView textViewRefundReason,
      @NonNull AppCompatTextView textViewRefundReasonOtherTitle,
      @NonNull AppCompatTextView textViewRefundReasonTitle, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewAction,
      @NonNull ConstraintLayout viewBalance, @NonNull ConstraintLayout viewDescription,
      @NonNull CommonErrorPageBinding viewError,
      @NonNull ConstraintLayout viewInputApplyData, @NonNull CommonLoadingBinding viewLoading,
      @NonNull ConstraintLayout viewRefundReasonOther) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonConfirm = buttonConfirm;
    this.editTextRefundAccount = editTextRefundAccount;
    this.editTextRefundName = editTextRefundName;
    this.editTextRefundPrice = editTextRefundPrice;
    this.editTextRefundReasonOther = editTextRefundReasonOther;
    this.textViewAccountBalance = textViewAccountBalance;
    this.textViewAccountBalanceTitle = textViewAccountBalanceTitle;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription1a = textViewDescription1a;
    this.textViewDescription1b = textViewDescription1b;
    this.textViewDescription2 = textViewDescription2;
    this.textViewRefundAccountTitle = textViewRefundAccountTitle;
    this.textViewRefundBalance = textViewRefundBalance;
    this.textViewRefundBalanceTitle = textViewRefundBalanceTitle;
    this.textViewRefundNameTitle = textViewRefundNameTitle;
    this.textViewRefundPriceTitle = textViewRefundPriceTitle;
    this.textViewRefundReason = textViewRefundReason;
    this.textViewRefundReasonOtherTitle = textViewRefundReasonOtherTitle;
    this.textViewRefundReasonTitle = textViewRefundReasonTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewAction = viewAction;
    this.viewBalance = viewBalance;
    this.viewDescription = viewDescription;
    this.viewError = viewError;
    this.viewInputApplyData = viewInputApplyData;
    this.viewLoading = viewLoading;
    this.viewRefundReasonOther = viewRefundReasonOther;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout, which is how this
   * class meets the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so no container supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and attached afterwards by hand.
    // Passing parent still lets the inflater build layout params from it, and root stays the
    // layout's own top view rather than parent, which inflate would return if it attached the view
    // itself; bind needs that top view.
    View root = inflater.inflate(R.layout.activity_apply_refund, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every view present or throws a NullPointerException naming the
   * first absent id; a partial binding is never returned.
   */
  @NonNull
  public static ActivityApplyRefundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block knows which view was missing; the block ends normally
    // only through the return.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches beneath rootView for the id and yields null when no such view
      // exists; each check that follows turns that null into a jump to the error path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If buttonConfirm and toolbar were both absent, this lookup
      // fails first, so the message names buttonConfirm and the toolbar is never checked.
      id = R.id.buttonConfirm;
      // The variable's declared type decides the cast applied to the found view. A view of an
      // incompatible class under this id fails with ClassCastException rather than the
      // missing-view exception.
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.editTextRefundAccount;
      AppCompatEditText editTextRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextRefundAccount == null) {
        break missingId;
      }

      id = R.id.editTextRefundName;
      AppCompatEditText editTextRefundName = ViewBindings.findChildViewById(rootView, id);
      if (editTextRefundName == null) {
        break missingId;
      }

      id = R.id.editTextRefundPrice;
      AppCompatEditText editTextRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextRefundPrice == null) {
        break missingId;
      }

      id = R.id.editTextRefundReasonOther;
      AppCompatEditText editTextRefundReasonOther = ViewBindings.findChildViewById(rootView, id);
      if (editTextRefundReasonOther == null) {
        break missingId;
      }

      id = R.id.textViewAccountBalance;
      AppCompatTextView textViewAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountBalance == null) {
        break missingId;
      }

      id = R.id.textViewAccountBalanceTitle;
      AppCompatTextView textViewAccountBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountBalanceTitle == null) {
        break missingId;
      }

      id = R.id.textViewDescription1;
      AppCompatTextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.textViewDescription1a;
      AppCompatTextView textViewDescription1a = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1a == null) {
        break missingId;
      }

      id = R.id.textViewDescription1b;
      AppCompatTextView textViewDescription1b = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1b == null) {
        break missingId;
      }

      id = R.id.textViewDescription2;
      AppCompatTextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription2 == null) {
        break missingId;
      }

      id = R.id.textViewRefundAccountTitle;
      AppCompatTextView textViewRefundAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundAccountTitle == null) {
        break missingId;
      }

      id = R.id.textViewRefundBalance;
      AppCompatTextView textViewRefundBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundBalance == null) {
        break missingId;
      }

      id = R.id.textViewRefundBalanceTitle;
      AppCompatTextView textViewRefundBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundBalanceTitle == null) {
        break missingId;
      }

      id = R.id.textViewRefundNameTitle;
      AppCompatTextView textViewRefundNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewRefundPriceTitle;
      AppCompatTextView textViewRefundPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewRefundReason;
      AppCompatTextView textViewRefundReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundReason == null) {
        break missingId;
      }

      id = R.id.textViewRefundReasonOtherTitle;
      AppCompatTextView textViewRefundReasonOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundReasonOtherTitle == null) {
        break missingId;
      }

      id = R.id.textViewRefundReasonTitle;
      AppCompatTextView textViewRefundReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundReasonTitle == null) {
        break missingId;
      }

      // textViewTitle is declared as a plain TextView, while the other text fields use
      // AppCompatTextView; the type here must match the one the constructor takes for this field.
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

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewBalance;
      ConstraintLayout viewBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewBalance == null) {
        break missingId;
      }

      id = R.id.viewDescription;
      ConstraintLayout viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      // Here the found view is only required to be a View; it is then handed to
      // CommonErrorPageBinding.bind, and that result is what the constructor receives.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewInputApplyData;
      ConstraintLayout viewInputApplyData = ViewBindings.findChildViewById(rootView, id);
      if (viewInputApplyData == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewRefundReasonOther;
      ConstraintLayout viewRefundReasonOther = ViewBindings.findChildViewById(rootView, id);
      if (viewRefundReasonOther == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other type fails
      // here with ClassCastException, after every lookup has already passed.
      return new ActivityApplyRefundBinding((ConstraintLayout) rootView, appBarLayout,
          buttonConfirm, editTextRefundAccount, editTextRefundName, editTextRefundPrice,
          editTextRefundReasonOther, textViewAccountBalance, textViewAccountBalanceTitle,
          textViewDescription1, textViewDescription1a, textViewDescription1b, textViewDescription2,
          textViewRefundAccountTitle, textViewRefundBalance, textViewRefundBalanceTitle,
          textViewRefundNameTitle, textViewRefundPriceTitle, textViewRefundReason,
          textViewRefundReasonOtherTitle, textViewRefundReasonTitle, textViewTitle, toolbar,
          viewAction, viewBalance, viewDescription, binding_viewError, viewInputApplyData,
          binding_viewLoading, viewRefundReasonOther);
    }
    // getResourceName turns the numeric id into its resource name, in the form package:id/entry.
    // For example, a missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates unchanged through inflate, so a layout missing a required view
    // fails at inflation time rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
