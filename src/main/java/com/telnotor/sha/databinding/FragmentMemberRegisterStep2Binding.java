/*
 * Wraps the fragment_member_register_step2 layout and exposes its eleven views as typed, non-null
 * fields. inflate builds the tree from the layout resource and hands it to bind; bind can also be
 * called directly on a tree that is already inflated. bind checks each view in a fixed order and
 * builds the object only after all eleven are found. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * The binding type is handed to ViewBinding consumers, which only need getRoot.
 */
public final class FragmentMemberRegisterStep2Binding implements ViewBinding {
  /**
   * The root must be a ScrollView, because bind casts the view it receives to that type when
   * calling the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are set once in the constructor and are never null, since bind checks every
   * view before construction.
   */
  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final AppCompatEditText editTextInputInvitationCode;

  @NonNull
  public final AppCompatEditText editTextInputUserName;

  @NonNull
  public final AppCompatEditText editTextInputUserPassword;

  @NonNull
  public final AppCompatEditText editTextInputUserPasswordAgain;

  /**
   * This id name also appears in the step-one layout. Both classes use the same R.id constant, but
   * each bind searches only its own tree, so the two lookups do not interfere.
   */
  @NonNull
  public final AppCompatImageView imageViewRegisterLogo;

  @NonNull
  public final AppCompatTextView textViewInputInvitationCodeTitle;

  @NonNull
  public final AppCompatTextView textViewInputUserPasswordAgainError;

  @NonNull
  public final AppCompatTextView textviewInputUserNameTitle;

  @NonNull
  public final AppCompatTextView textviewInputUserPasswordAgainTitle;

  @NonNull
  public final AppCompatTextView textviewInputUserPasswordTitle;

  /**
   * The constructor is private so that every instance comes from bind, with every argument already
   * checked.
   */
  private FragmentMemberRegisterStep2Binding(@NonNull ScrollView rootView,
      @NonNull Button buttonRegister, @NonNull AppCompatEditText editTextInputInvitationCode,
      @NonNull AppCompatEditText editTextInputUserName,
      @NonNull AppCompatEditText editTextInputUserPassword,
      @NonNull AppCompatEditText editTextInputUserPasswordAgain,
      @NonNull AppCompatImageView imageViewRegisterLogo,
      @NonNull AppCompatTextView textViewInputInvitationCodeTitle,
      @NonNull AppCompatTextView textViewInputUserPasswordAgainError,
      @NonNull AppCompatTextView textviewInputUserNameTitle,
      @NonNull AppCompatTextView textviewInputUserPasswordAgainTitle,
      @NonNull AppCompatTextView textviewInputUserPasswordTitle) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.editTextInputInvitationCode = editTextInputInvitationCode;
    this.editTextInputUserName = editTextInputUserName;
    this.editTextInputUserPassword = editTextInputUserPassword;
    this.editTextInputUserPasswordAgain = editTextInputUserPasswordAgain;
    this.imageViewRegisterLogo = imageViewRegisterLogo;
    this.textViewInputInvitationCodeTitle = textViewInputInvitationCodeTitle;
    this.textViewInputUserPasswordAgainError = textViewInputUserPasswordAgainError;
    this.textviewInputUserNameTitle = textviewInputUserNameTitle;
    this.textviewInputUserPasswordAgainTitle = textviewInputUserPasswordAgainTitle;
    this.textviewInputUserPasswordTitle = textviewInputUserPasswordTitle;
  }

  /**
   * Returns the same ScrollView that bind was given, for the whole life of the binding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the root's layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentMemberRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, so it returns the layout root
    // itself, which bind requires. A supplied parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_member_register_step2, parent, false);
    // Attaching manually keeps the value passed to bind unchanged. A true flag with a null parent
    // throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberRegisterStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup writes its id to id before searching, so a break carries the id of the view that
    // was not found. With several views missing, the earliest in this order wins. For example, if
    // buttonRegister and editTextInputUserPasswordAgain are both absent, buttonRegister is
    // reported.
    missingId: {
      id = R.id.buttonRegister;
      // Assigning to a typed local means a view of an unrelated class under this id fails with a
      // ClassCastException rather than reaching the null check.
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.editTextInputInvitationCode;
      AppCompatEditText editTextInputInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputInvitationCode == null) {
        break missingId;
      }

      id = R.id.editTextInputUserName;
      AppCompatEditText editTextInputUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputUserName == null) {
        break missingId;
      }

      id = R.id.editTextInputUserPassword;
      AppCompatEditText editTextInputUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputUserPassword == null) {
        break missingId;
      }

      id = R.id.editTextInputUserPasswordAgain;
      AppCompatEditText editTextInputUserPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputUserPasswordAgain == null) {
        break missingId;
      }

      id = R.id.imageViewRegisterLogo;
      AppCompatImageView imageViewRegisterLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRegisterLogo == null) {
        break missingId;
      }

      id = R.id.textViewInputInvitationCodeTitle;
      AppCompatTextView textViewInputInvitationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputInvitationCodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewInputUserPasswordAgainError;
      AppCompatTextView textViewInputUserPasswordAgainError = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputUserPasswordAgainError == null) {
        break missingId;
      }

      id = R.id.textviewInputUserNameTitle;
      AppCompatTextView textviewInputUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewInputUserNameTitle == null) {
        break missingId;
      }

      id = R.id.textviewInputUserPasswordAgainTitle;
      AppCompatTextView textviewInputUserPasswordAgainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewInputUserPasswordAgainTitle == null) {
        break missingId;
      }

      id = R.id.textviewInputUserPasswordTitle;
      AppCompatTextView textviewInputUserPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewInputUserPasswordTitle == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups return views; the cast of the root to
      // ScrollView is the final check.
      return new FragmentMemberRegisterStep2Binding((ScrollView) rootView, buttonRegister,
          editTextInputInvitationCode, editTextInputUserName, editTextInputUserPassword,
          editTextInputUserPasswordAgain, imageViewRegisterLogo, textViewInputInvitationCodeTitle,
          textViewInputUserPasswordAgainError, textviewInputUserNameTitle,
          textviewInputUserPasswordAgainTitle, textviewInputUserPasswordTitle);
    }
    // Resolves the numeric id to its resource name so the exception text identifies which layout
    // element is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
