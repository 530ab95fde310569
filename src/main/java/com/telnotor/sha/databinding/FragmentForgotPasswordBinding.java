/*
 * Looks up every view of the fragment_forgot_password layout by id and holds each in a typed final
 * field, so callers reach the mail and phone form widgets directly. Both inflate overloads build
 * the view tree from the layout and pass its root to bind, which is the only place an instance is
 * created. bind searches the tree once per field in a fixed order and stops at the first id it
 * cannot find, turning it into a NullPointerException that names that id. After construction the
 * object only hands back the references it was given.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * The fields are public and final and are set only by the private constructor, so an instance
 * always holds all 22 views; if any is missing, bind throws instead of building one.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; it is typed ConstraintLayout
   * because bind casts the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSendMail;

  @NonNull
  public final Button buttonSendPhone;

  @NonNull
  public final AppCompatEditText editTextInputMail;

  @NonNull
  public final AppCompatEditText editTextInputPhoneAuthCode;

  @NonNull
  public final AppCompatEditText editTextInputPhoneNumber;

  @NonNull
  public final AppCompatEditText editTextInputPhoneResetPassword;

  @NonNull
  public final AppCompatEditText editTextInputPhoneResetPasswordAgain;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMail;

  @NonNull
  public final RadioButton radioPhone;

  @NonNull
  public final AppCompatTextView textViewFindPasswordTitle;

  @NonNull
  public final AppCompatTextView textViewGetPhoneAuthCodeState;

  @NonNull
  public final AppCompatTextView textViewInputMailError;

  @NonNull
  public final AppCompatTextView textViewInputPhoneAuthCodeTimeout;

  @NonNull
  public final AppCompatTextView textViewInputPhoneAuthCodeTitle;

  @NonNull
  public final AppCompatTextView textViewInputPhoneResetPasswordAgainError;

  @NonNull
  public final AppCompatTextView textViewMailTitle;

  /**
   * This field and the two below it keep the lower-case "textview" spelling because bind reads
   * each one from R.id under exactly the same name.
   */
  @NonNull
  public final AppCompatTextView textviewInputPhoneNumberTitle;

  @NonNull
  public final AppCompatTextView textviewInputPhoneResetPasswordAgainTitle;

  @NonNull
  public final AppCompatTextView textviewInputPhoneResetPasswordTitle;

  @NonNull
  public final ConstraintLayout viewMail;

  @NonNull
  public final ConstraintLayout viewPhone;

  /**
   * Private, so bind is the only caller; it receives views that bind has already found and
   * null-checked, and only stores them.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSendMail,
      @NonNull Button buttonSendPhone, @NonNull AppCompatEditText editTextInputMail,
      @NonNull AppCompatEditText editTextInputPhoneAuthCode,
      @NonNull AppCompatEditText editTextInputPhoneNumber,
      @NonNull AppCompatEditText editTextInputPhoneResetPassword,
      @NonNull AppCompatEditText editTextInputPhoneResetPasswordAgain,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioMail,
      @NonNull RadioButton radioPhone, @NonNull AppCompatTextView textViewFindPasswordTitle,
      @NonNull AppCompatTextView textViewGetPhoneAuthCodeState,
      @NonNull AppCompatTextView textViewInputMailError,
      @NonNull AppCompatTextView textViewInputPhoneAuthCodeTimeout,
      @NonNull AppCompatTextView textViewInputPhoneAuthCodeTitle,
      @NonNull AppCompatTextView textViewInputPhoneResetPasswordAgainError,
      @NonNull AppCompatTextView textViewMailTitle,
      @NonNull AppCompatTextView textviewInputPhoneNumberTitle,
      @NonNull AppCompatTextView textviewInputPhoneResetPasswordAgainTitle,
      @NonNull AppCompatTextView textviewInputPhoneResetPasswordTitle,
      @NonNull ConstraintLayout viewMail, @NonNull ConstraintLayout viewPhone) {
    this.rootView = rootView;
    this.buttonSendMail = buttonSendMail;
    this.buttonSendPhone = buttonSendPhone;
    this.editTextInputMail = editTextInputMail;
    this.editTextInputPhoneAuthCode = editTextInputPhoneAuthCode;
    this.editTextInputPhoneNumber = editTextInputPhoneNumber;
    this.editTextInputPhoneResetPassword = editTextInputPhoneResetPassword;
    this.editTextInputPhoneResetPasswordAgain = editTextInputPhoneResetPasswordAgain;
    this.radioGroup = radioGroup;
    this.radioMail = radioMail;
    this.radioPhone = radioPhone;
    this.textViewFindPasswordTitle = textViewFindPasswordTitle;
    this.textViewGetPhoneAuthCodeState = textViewGetPhoneAuthCodeState;
    this.textViewInputMailError = textViewInputMailError;
    this.textViewInputPhoneAuthCodeTimeout = textViewInputPhoneAuthCodeTimeout;
    this.textViewInputPhoneAuthCodeTitle = textViewInputPhoneAuthCodeTitle;
    this.textViewInputPhoneResetPasswordAgainError = textViewInputPhoneResetPasswordAgainError;
    this.textViewMailTitle = textViewMailTitle;
    this.textviewInputPhoneNumberTitle = textviewInputPhoneNumberTitle;
    this.textviewInputPhoneResetPasswordAgainTitle = textviewInputPhoneResetPasswordAgainTitle;
    this.textviewInputPhoneResetPasswordTitle = textviewInputPhoneResetPasswordTitle;
    this.viewMail = viewMail;
    this.viewPhone = viewPhone;
  }

  /**
   * Returns the same root object that bind received, so every field of this binding is a
   * descendant of the view returned here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than parent, which is what bind needs; a non-null parent still
    // supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      // Adding happens before bind runs, so if an id is missing the exception is thrown while the
      // view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top view: the lookups search only its descendants, and the final
   * cast throws ClassCastException if it is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Any break skips every later lookup; the label can share its name with the String declared
    // after the block because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.buttonSendMail;
      // findChildViewById returns null when no descendant has the id; the result is cast to the
      // local's type on assignment, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      Button buttonSendMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMail == null) {
        break missingId;
      }

      id = R.id.buttonSendPhone;
      Button buttonSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendPhone == null) {
        break missingId;
      }

      id = R.id.editTextInputMail;
      AppCompatEditText editTextInputMail = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputMail == null) {
        break missingId;
      }

      id = R.id.editTextInputPhoneAuthCode;
      AppCompatEditText editTextInputPhoneAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputPhoneAuthCode == null) {
        break missingId;
      }

      id = R.id.editTextInputPhoneNumber;
      AppCompatEditText editTextInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editTextInputPhoneResetPassword;
      AppCompatEditText editTextInputPhoneResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputPhoneResetPassword == null) {
        break missingId;
      }

      id = R.id.editTextInputPhoneResetPasswordAgain;
      AppCompatEditText editTextInputPhoneResetPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputPhoneResetPasswordAgain == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported: if both radioGroup and viewPhone
      // were absent, the message would name radioGroup, because its check runs first.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioMail;
      RadioButton radioMail = ViewBindings.findChildViewById(rootView, id);
      if (radioMail == null) {
        break missingId;
      }

      id = R.id.radioPhone;
      RadioButton radioPhone = ViewBindings.findChildViewById(rootView, id);
      if (radioPhone == null) {
        break missingId;
      }

      id = R.id.textViewFindPasswordTitle;
      AppCompatTextView textViewFindPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFindPasswordTitle == null) {
        break missingId;
      }

      id = R.id.textViewGetPhoneAuthCodeState;
      AppCompatTextView textViewGetPhoneAuthCodeState = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetPhoneAuthCodeState == null) {
        break missingId;
      }

      id = R.id.textViewInputMailError;
      AppCompatTextView textViewInputMailError = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMailError == null) {
        break missingId;
      }

      id = R.id.textViewInputPhoneAuthCodeTimeout;
      AppCompatTextView textViewInputPhoneAuthCodeTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputPhoneAuthCodeTimeout == null) {
        break missingId;
      }

      id = R.id.textViewInputPhoneAuthCodeTitle;
      AppCompatTextView textViewInputPhoneAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputPhoneAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewInputPhoneResetPasswordAgainError;
      AppCompatTextView textViewInputPhoneResetPasswordAgainError = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputPhoneResetPasswordAgainError == null) {
        break missingId;
      }

      id = R.id.textViewMailTitle;
      AppCompatTextView textViewMailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMailTitle == null) {
        break missingId;
      }

      id = R.id.textviewInputPhoneNumberTitle;
      AppCompatTextView textviewInputPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewInputPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.textviewInputPhoneResetPasswordAgainTitle;
      AppCompatTextView textviewInputPhoneResetPasswordAgainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewInputPhoneResetPasswordAgainTitle == null) {
        break missingId;
      }

      id = R.id.textviewInputPhoneResetPasswordTitle;
      AppCompatTextView textviewInputPhoneResetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewInputPhoneResetPasswordTitle == null) {
        break missingId;
      }

      id = R.id.viewMail;
      ConstraintLayout viewMail = ViewBindings.findChildViewById(rootView, id);
      if (viewMail == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      ConstraintLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      // Every local is non-null at this point, since each null check would otherwise have broken
      // out of the block. The arguments must follow the constructor's parameter order; swapping
      // two AppCompatTextView arguments would still compile and quietly bind the wrong widgets.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, buttonSendMail,
          buttonSendPhone, editTextInputMail, editTextInputPhoneAuthCode,
          editTextInputPhoneNumber, editTextInputPhoneResetPassword,
          editTextInputPhoneResetPasswordAgain, radioGroup, radioMail, radioPhone,
          textViewFindPasswordTitle, textViewGetPhoneAuthCodeState, textViewInputMailError,
          textViewInputPhoneAuthCodeTimeout, textViewInputPhoneAuthCodeTitle,
          textViewInputPhoneResetPasswordAgainError, textViewMailTitle,
          textviewInputPhoneNumberTitle, textviewInputPhoneResetPasswordAgainTitle,
          textviewInputPhoneResetPasswordTitle, viewMail, viewPhone);
    }
    // Reached only through a break. Turns the numeric id into its resource name in
    // package:type/entry form, e.g. com.telnotor.sha:id/viewPhone, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of both inflate overloads, so a caller never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
