/*
 * Gives typed, non-null access to the views of the fragment_account_change_by_phone layout so
 * callers do not repeat id lookups. Both inflate overloads end in bind, which also accepts an
 * already inflated root. bind looks up every required view by id under the root, in a fixed order,
 * and throws a NullPointerException naming the first one it cannot find. Only when all lookups
 * succeed does it call the private constructor, so every public field of a returned object is set,
 * and getRoot hands back the root ConstraintLayout.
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

public final class FragmentAccountChangeByPhoneBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it receives to ConstraintLayout, so a root
   * of any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final AppCompatEditText editTextInputNewPhone;

  @NonNull
  public final AppCompatEditText editTextInputNewPhoneAuthCode;

  @NonNull
  public final AppCompatEditText editTextInputUserPassword;

  @NonNull
  public final AppCompatEditText editTextInputVerifiedAccount;

  @NonNull
  public final AppCompatEditText editTextInputVerifiedAccountAuthCode;

  @NonNull
  public final AppCompatTextView textViewChangeAccountOtherMethod;

  @NonNull
  public final AppCompatTextView textViewGetNewPhoneAuthCodeState;

  @NonNull
  public final AppCompatTextView textViewGetVerifiedAccountAuthCodeState;

  @NonNull
  public final AppCompatTextView textViewInputNewPhoneAuthCodeTimeout;

  @NonNull
  public final AppCompatTextView textViewInputNewPhoneAuthCodeTitle;

  @NonNull
  public final AppCompatTextView textViewInputNewPhoneTitle;

  @NonNull
  public final AppCompatTextView textViewInputPhoneAuthCodeTimeout;

  @NonNull
  public final AppCompatTextView textViewInputUserPasswordTitle;

  @NonNull
  public final AppCompatTextView textViewInputVerifiedAccountAuthCodeTitle;

  @NonNull
  public final AppCompatTextView textViewVerifiedAccountTitle;

  /**
   * This is a nested binding, not a view: bind finds the view with id viewLoading and wraps it
   * with CommonLoadingBinding.bind, and its inner views are reached through that object's fields.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * This container and buttonSubmit are separate ids, looked up independently, and each one must
   * exist.
   */
  @NonNull
  public final ConstraintLayout viewSubmit;

  /**
   * Only bind calls this, after every lookup has returned non-null. The constructor stores its
   * arguments without checks, so the non-null contract rests on bind.
   */
  private FragmentAccountChangeByPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmit, @NonNull AppCompatEditText editTextInputNewPhone,
      @NonNull AppCompatEditText editTextInputNewPhoneAuthCode,
      @NonNull AppCompatEditText editTextInputUserPassword,
      @NonNull AppCompatEditText editTextInputVerifiedAccount,
      @NonNull AppCompatEditText editTextInputVerifiedAccountAuthCode,
      @NonNull AppCompatTextView textViewChangeAccountOtherMethod,
      @NonNull AppCompatTextView textViewGetNewPhoneAuthCodeState,
      @NonNull AppCompatTextView textViewGetVerifiedAccountAuthCodeState,
      @NonNull AppCompatTextView textViewInputNewPhoneAuthCodeTimeout,
      @NonNull AppCompatTextView textViewInputNewPhoneAuthCodeTitle,
      @NonNull AppCompatTextView textViewInputNewPhoneTitle,
      @NonNull AppCompatTextView textViewInputPhoneAuthCodeTimeout,
      @NonNull AppCompatTextView textViewInputUserPasswordTitle,
      @NonNull AppCompatTextView textViewInputVerifiedAccountAuthCodeTitle,
      @NonNull AppCompatTextView textViewVerifiedAccountTitle,
      @NonNull CommonLoadingBinding viewLoading,
      @NonNull ConstraintLayout viewSubmit) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextInputNewPhone = editTextInputNewPhone;
    this.editTextInputNewPhoneAuthCode = editTextInputNewPhoneAuthCode;
    this.editTextInputUserPassword = editTextInputUserPassword;
    this.editTextInputVerifiedAccount = editTextInputVerifiedAccount;
    this.editTextInputVerifiedAccountAuthCode = editTextInputVerifiedAccountAuthCode;
    this.textViewChangeAccountOtherMethod = textViewChangeAccountOtherMethod;
    this.textViewGetNewPhoneAuthCodeState = textViewGetNewPhoneAuthCodeState;
    this.textViewGetVerifiedAccountAuthCodeState = textViewGetVerifiedAccountAuthCodeState;
    this.textViewInputNewPhoneAuthCodeTimeout = textViewInputNewPhoneAuthCodeTimeout;
    this.textViewInputNewPhoneAuthCodeTitle = textViewInputNewPhoneAuthCodeTitle;
    this.textViewInputNewPhoneTitle = textViewInputNewPhoneTitle;
    this.textViewInputPhoneAuthCodeTimeout = textViewInputPhoneAuthCodeTimeout;
    this.textViewInputUserPasswordTitle = textViewInputUserPasswordTitle;
    this.textViewInputVerifiedAccountAuthCodeTitle = textViewInputVerifiedAccountAuthCodeTitle;
    this.textViewVerifiedAccountTitle = textViewVerifiedAccountTitle;
    this.viewLoading = viewLoading;
    this.viewSubmit = viewSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no parent ViewGroup to generate its LayoutParams from,
   * and the caller must attach it itself.
   */
  @NonNull
  public static FragmentAccountChangeByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountChangeByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and the parent, if any, only supplies LayoutParams. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_account_change_by_phone, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountChangeByPhoneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the id that
    // was being looked up when a break happened.
    int id;
    // Any failed lookup breaks out of this block to the throw. The success path leaves through the
    // return instead, so the throw runs only on failure.
    missingId: {
      // The lookups run in this order and stop at the first miss. If buttonSubmit and viewSubmit
      // are both absent, the error names buttonSubmit.
      id = R.id.buttonSubmit;
      // The generic return type is inferred from the variable. A view that has this id but is not
      // a Button therefore fails with ClassCastException at this assignment rather than taking the
      // null branch.
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextInputNewPhone;
      AppCompatEditText editTextInputNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputNewPhone == null) {
        break missingId;
      }

      id = R.id.editTextInputNewPhoneAuthCode;
      AppCompatEditText editTextInputNewPhoneAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputNewPhoneAuthCode == null) {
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

      id = R.id.textViewGetNewPhoneAuthCodeState;
      AppCompatTextView textViewGetNewPhoneAuthCodeState = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetNewPhoneAuthCodeState == null) {
        break missingId;
      }

      id = R.id.textViewGetVerifiedAccountAuthCodeState;
      AppCompatTextView textViewGetVerifiedAccountAuthCodeState = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetVerifiedAccountAuthCodeState == null) {
        break missingId;
      }

      id = R.id.textViewInputNewPhoneAuthCodeTimeout;
      AppCompatTextView textViewInputNewPhoneAuthCodeTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewPhoneAuthCodeTimeout == null) {
        break missingId;
      }

      id = R.id.textViewInputNewPhoneAuthCodeTitle;
      AppCompatTextView textViewInputNewPhoneAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewPhoneAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewInputNewPhoneTitle;
      AppCompatTextView textViewInputNewPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewPhoneTitle == null) {
        break missingId;
      }

      id = R.id.textViewInputPhoneAuthCodeTimeout;
      AppCompatTextView textViewInputPhoneAuthCodeTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputPhoneAuthCodeTimeout == null) {
        break missingId;
      }

      id = R.id.textViewInputUserPasswordTitle;
      AppCompatTextView textViewInputUserPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputUserPasswordTitle == null) {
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

      id = R.id.viewLoading;
      // An included layout is fetched as a plain View because it is used only to build the nested
      // binding below.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The wrapping happens straight after the null check. If this call throws, the viewSubmit
      // lookup after it never runs.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewSubmit;
      ConstraintLayout viewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmit == null) {
        break missingId;
      }

      // Every local reaching this point is non-null. The cast assumes the layout root is a
      // ConstraintLayout, the same type the rootView field and getRoot use.
      return new FragmentAccountChangeByPhoneBinding((ConstraintLayout) rootView, buttonSubmit,
          editTextInputNewPhone, editTextInputNewPhoneAuthCode, editTextInputUserPassword,
          editTextInputVerifiedAccount, editTextInputVerifiedAccountAuthCode,
          textViewChangeAccountOtherMethod, textViewGetNewPhoneAuthCodeState,
          textViewGetVerifiedAccountAuthCodeState, textViewInputNewPhoneAuthCodeTimeout,
          textViewInputNewPhoneAuthCodeTitle, textViewInputNewPhoneTitle,
          textViewInputPhoneAuthCodeTimeout, textViewInputUserPasswordTitle,
          textViewInputVerifiedAccountAuthCodeTitle, textViewVerifiedAccountTitle,
          binding_viewLoading, viewSubmit);
    }
    // Reached only through a break. The name has the form package:type/entry, e.g.
    // com.telnotor.sha:id/viewSubmit when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
