/*
 * Binds the fragment_account_change_by_mail layout to typed, non-null fields: five input boxes,
 * their title, state and timeout labels, a submit button with its container, and the included
 * loading layout. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up every required view by id, wraps the loading include in its own binding, and only then
 * calls the private constructor. A missing id stops bind at the first absent view in lookup order
 * and throws a NullPointerException carrying that resource's name, so no binding is returned with
 * an absent view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(); every other view is
 * a public final field set once.
 */
public final class FragmentAccountChangeByMailBinding implements ViewBinding {
  /**
   * Private root, exposed only by getRoot(); bind sets it by casting its argument to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Each input box is typed as the exact widget class, so callers read or set its text without
   * casting.
   */
  @NonNull
  public final AppCompatEditText editTextInputNewMail;

  @NonNull
  public final AppCompatEditText editTextInputNewMailAuthCode;

  @NonNull
  public final AppCompatEditText editTextInputUserPassword;

  @NonNull
  public final AppCompatEditText editTextInputVerifiedAccount;

  @NonNull
  public final AppCompatEditText editTextInputVerifiedAccountAuthCode;

  @NonNull
  public final AppCompatTextView textViewChangeAccountOtherMethod;

  @NonNull
  public final AppCompatTextView textViewGetNewMailAuthCodeState;

  @NonNull
  public final AppCompatTextView textViewGetVerifiedAccountAuthCodeState;

  @NonNull
  public final AppCompatTextView textViewInputNewMailAuthCodeTimeout;

  @NonNull
  public final AppCompatTextView textViewInputNewMailAuthCodeTitle;

  @NonNull
  public final AppCompatTextView textViewInputNewMailTitle;

  @NonNull
  public final AppCompatTextView textViewInputUserPasswordTitle;

  @NonNull
  public final AppCompatTextView textViewInputVerifiedAccountAuthCodeTimeout;

  @NonNull
  public final AppCompatTextView textViewInputVerifiedAccountAuthCodeTitle;

  @NonNull
  public final AppCompatTextView textViewVerifiedAccountTitle;

  /**
   * A nested binding rather than a View; it wraps the include found under R.id.viewLoading, and
   * its own fields reach the loading layout's children.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * The generic lookup result is assigned to this type, so a different widget class at
   * R.id.viewSubmit fails in bind with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout viewSubmit;

  private FragmentAccountChangeByMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmit, @NonNull AppCompatEditText editTextInputNewMail,
      @NonNull AppCompatEditText editTextInputNewMailAuthCode,
      @NonNull AppCompatEditText editTextInputUserPassword,
      @NonNull AppCompatEditText editTextInputVerifiedAccount,
      @NonNull AppCompatEditText editTextInputVerifiedAccountAuthCode,
      @NonNull AppCompatTextView textViewChangeAccountOtherMethod,
      @NonNull AppCompatTextView textViewGetNewMailAuthCodeState,
      @NonNull AppCompatTextView textViewGetVerifiedAccountAuthCodeState,
      @NonNull AppCompatTextView textViewInputNewMailAuthCodeTimeout,
      @NonNull AppCompatTextView textViewInputNewMailAuthCodeTitle,
      @NonNull AppCompatTextView textViewInputNewMailTitle,
      @NonNull AppCompatTextView textViewInputUserPasswordTitle,
      @NonNull AppCompatTextView textViewInputVerifiedAccountAuthCodeTimeout,
      @NonNull AppCompatTextView textViewInputVerifiedAccountAuthCodeTitle,
      @NonNull AppCompatTextView textViewVerifiedAccountTitle,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewSubmit) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextInputNewMail = editTextInputNewMail;
    this.editTextInputNewMailAuthCode = editTextInputNewMailAuthCode;
    this.editTextInputUserPassword = editTextInputUserPassword;
    this.editTextInputVerifiedAccount = editTextInputVerifiedAccount;
    this.editTextInputVerifiedAccountAuthCode = editTextInputVerifiedAccountAuthCode;
    this.textViewChangeAccountOtherMethod = textViewChangeAccountOtherMethod;
    this.textViewGetNewMailAuthCodeState = textViewGetNewMailAuthCodeState;
    this.textViewGetVerifiedAccountAuthCodeState = textViewGetVerifiedAccountAuthCodeState;
    this.textViewInputNewMailAuthCodeTimeout = textViewInputNewMailAuthCodeTimeout;
    this.textViewInputNewMailAuthCodeTitle = textViewInputNewMailAuthCodeTitle;
    this.textViewInputNewMailTitle = textViewInputNewMailTitle;
    this.textViewInputUserPasswordTitle = textViewInputUserPasswordTitle;
    this.textViewInputVerifiedAccountAuthCodeTimeout = textViewInputVerifiedAccountAuthCodeTimeout;
    this.textViewInputVerifiedAccountAuthCodeTitle = textViewInputVerifiedAccountAuthCodeTitle;
    this.textViewVerifiedAccountTitle = textViewVerifiedAccountTitle;
    this.viewLoading = viewLoading;
    this.viewSubmit = viewSubmit;
  }

  /**
   * Returns the view that bind received, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must add the root
   * to a container itself.
   */
  @NonNull
  public static FragmentAccountChangeByMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FragmentAccountChangeByMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root and not the parent.
    // Otherwise bind would search the parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_account_change_by_mail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but the lookups search only under root, so views already in
      // the parent cannot satisfy them.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is checked in turn; nothing is built until all of them are found.
   */
  @NonNull
  public static FragmentAccountChangeByMailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling to
    // the throw below.
    missingId: {
      // Lookups stop at the first null. For example, if the first three views are found but
      // editTextInputUserPassword is not, id is R.id.editTextInputUserPassword at the break, and
      // the message names that resource.
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextInputNewMail;
      AppCompatEditText editTextInputNewMail = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputNewMail == null) {
        break missingId;
      }

      id = R.id.editTextInputNewMailAuthCode;
      AppCompatEditText editTextInputNewMailAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputNewMailAuthCode == null) {
        break missingId;
      }

      id = R.id.editTextInputUserPassword;
      AppCompatEditText editTextInputUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputUserPassword == null) {
        break missingId;
      }

      id = R.id.editTextInputVerifiedAccount;
      AppCompatEditText editTextInputVerifiedAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputVerifiedAccount == null) {
        break missingId;
      }

      id = R.id.editTextInputVerifiedAccountAuthCode;
      AppCompatEditText editTextInputVerifiedAccountAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputVerifiedAccountAuthCode == null) {
        break missingId;
      }

      id = R.id.textViewChangeAccountOtherMethod;
      AppCompatTextView textViewChangeAccountOtherMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeAccountOtherMethod == null) {
        break missingId;
      }

      id = R.id.textViewGetNewMailAuthCodeState;
      AppCompatTextView textViewGetNewMailAuthCodeState = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetNewMailAuthCodeState == null) {
        break missingId;
      }

      id = R.id.textViewGetVerifiedAccountAuthCodeState;
      AppCompatTextView textViewGetVerifiedAccountAuthCodeState = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetVerifiedAccountAuthCodeState == null) {
        break missingId;
      }

      id = R.id.textViewInputNewMailAuthCodeTimeout;
      AppCompatTextView textViewInputNewMailAuthCodeTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewMailAuthCodeTimeout == null) {
        break missingId;
      }

      id = R.id.textViewInputNewMailAuthCodeTitle;
      AppCompatTextView textViewInputNewMailAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewMailAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewInputNewMailTitle;
      AppCompatTextView textViewInputNewMailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewMailTitle == null) {
        break missingId;
      }

      id = R.id.textViewInputUserPasswordTitle;
      AppCompatTextView textViewInputUserPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputUserPasswordTitle == null) {
        break missingId;
      }

      id = R.id.textViewInputVerifiedAccountAuthCodeTimeout;
      AppCompatTextView textViewInputVerifiedAccountAuthCodeTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputVerifiedAccountAuthCodeTimeout == null) {
        break missingId;
      }

      id = R.id.textViewInputVerifiedAccountAuthCodeTitle;
      AppCompatTextView textViewInputVerifiedAccountAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputVerifiedAccountAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewVerifiedAccountTitle;
      AppCompatTextView textViewVerifiedAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVerifiedAccountTitle == null) {
        break missingId;
      }

      // The include is found as a plain View first, so a missing include is reported under its
      // include id before any nested bind runs.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // If CommonLoadingBinding.bind throws, that exception leaves this method from here, and the
      // viewSubmit lookup never runs.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewSubmit;
      ConstraintLayout viewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type gives a
      // ClassCastException, not the missing-id message.
      return new FragmentAccountChangeByMailBinding((ConstraintLayout) rootView, buttonSubmit,
          editTextInputNewMail, editTextInputNewMailAuthCode, editTextInputUserPassword,
          editTextInputVerifiedAccount, editTextInputVerifiedAccountAuthCode,
          textViewChangeAccountOtherMethod, textViewGetNewMailAuthCodeState,
          textViewGetVerifiedAccountAuthCodeState, textViewInputNewMailAuthCodeTimeout,
          textViewInputNewMailAuthCodeTitle, textViewInputNewMailTitle,
          textViewInputUserPasswordTitle, textViewInputVerifiedAccountAuthCodeTimeout,
          textViewInputVerifiedAccountAuthCodeTitle, textViewVerifiedAccountTitle,
          binding_viewLoading, viewSubmit);
    }
    // getResourceName converts the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
