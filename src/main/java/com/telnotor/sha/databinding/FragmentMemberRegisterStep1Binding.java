/*
 * Wraps the fragment_member_register_step1 layout so that its views can be used as typed fields
 * instead of repeated id lookups. Callers get an instance either from inflate, which builds the
 * view tree from the layout resource, or from bind, which takes a tree that is already inflated;
 * inflate always ends by calling bind. bind looks up fourteen views by id in a fixed order and
 * calls the private constructor only once every one of them has been found. An instance therefore
 * never holds a null view reference. If any view is absent, bind throws a NullPointerException
 * that names the first missing id, and no partial object is returned.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geetest.sdk.views.GT3GeetestButton;
import com.telnotor.sha.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout was inflated.
 */
public final class FragmentMemberRegisterStep1Binding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so the layout's root must be a ScrollView.
   * Otherwise a ClassCastException is thrown before this field is ever set.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned exactly once, in the constructor, from a view that bind has
   * already checked against null. Callers can use these fields without their own null checks.
   */
  @NonNull
  public final Button buttonNextStep;

  @NonNull
  public final CheckBox checkBoxAgreement;

  @NonNull
  public final AppCompatEditText editTextInputPhoneAuthCode;

  @NonNull
  public final AppCompatEditText editTextInputPhoneNumber;

  @NonNull
  public final GT3GeetestButton geetestButton;

  @NonNull
  public final AppCompatImageView imageViewRegisterLogo;

  @NonNull
  public final AppCompatTextView textViewGetPhoneAuthCodeState;

  @NonNull
  public final AppCompatTextView textViewInputPhoneAuthCodeTimeout;

  @NonNull
  public final AppCompatTextView textViewInputPhoneAuthCodeTitle;

  @NonNull
  public final AppCompatTextView textViewInputPhoneNumberError;

  @NonNull
  public final TextView textViewRegisterAgreement;

  @NonNull
  public final AppCompatTextView textviewInputPhoneNumberTitle;

  @NonNull
  public final ConstraintLayout viewInputPhoneAuthCodeTitle;

  @NonNull
  public final ConstraintLayout viewLogin;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * non-null views.
   */
  private FragmentMemberRegisterStep1Binding(@NonNull ScrollView rootView,
      @NonNull Button buttonNextStep, @NonNull CheckBox checkBoxAgreement,
      @NonNull AppCompatEditText editTextInputPhoneAuthCode,
      @NonNull AppCompatEditText editTextInputPhoneNumber,
      @NonNull GT3GeetestButton geetestButton, @NonNull AppCompatImageView imageViewRegisterLogo,
      @NonNull AppCompatTextView textViewGetPhoneAuthCodeState,
      @NonNull AppCompatTextView textViewInputPhoneAuthCodeTimeout,
      @NonNull AppCompatTextView textViewInputPhoneAuthCodeTitle,
      @NonNull AppCompatTextView textViewInputPhoneNumberError,
      @NonNull TextView textViewRegisterAgreement,
      @NonNull AppCompatTextView textviewInputPhoneNumberTitle,
      @NonNull ConstraintLayout viewInputPhoneAuthCodeTitle, @NonNull ConstraintLayout viewLogin) {
    this.rootView = rootView;
    this.buttonNextStep = buttonNextStep;
    this.checkBoxAgreement = checkBoxAgreement;
    this.editTextInputPhoneAuthCode = editTextInputPhoneAuthCode;
    this.editTextInputPhoneNumber = editTextInputPhoneNumber;
    this.geetestButton = geetestButton;
    this.imageViewRegisterLogo = imageViewRegisterLogo;
    this.textViewGetPhoneAuthCodeState = textViewGetPhoneAuthCodeState;
    this.textViewInputPhoneAuthCodeTimeout = textViewInputPhoneAuthCodeTimeout;
    this.textViewInputPhoneAuthCodeTitle = textViewInputPhoneAuthCodeTitle;
    this.textViewInputPhoneNumberError = textViewInputPhoneNumberError;
    this.textViewRegisterAgreement = textViewRegisterAgreement;
    this.textviewInputPhoneNumberTitle = textviewInputPhoneNumberTitle;
    this.viewInputPhoneAuthCodeTitle = viewInputPhoneAuthCodeTitle;
    this.viewLogin = viewLogin;
  }

  /**
   * Returns the stored root unchanged; every public field refers to a view found beneath this
   * root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout parameters are therefore not
   * resolved against any container.
   */
  @NonNull
  public static FragmentMemberRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the layout's own root rather than parent.
    // A non-null parent is still used to build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_member_register_step1, parent, false);
    // Attaching by hand afterwards keeps root as the value handed to bind. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberRegisterStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id in id before searching, so when a null check breaks out, id names
    // exactly the view that was not found. The checks run in field order. For example, if both
    // editTextInputPhoneNumber and viewLogin are absent, the error reports
    // editTextInputPhoneNumber, because it is checked fourth and viewLogin is checked last.
    missingId: {
      id = R.id.buttonNextStep;
      // The lookup result goes into a typed local variable. A view with this id but of an
      // unrelated class fails with a ClassCastException instead of reaching the null check.
      Button buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreement;
      CheckBox checkBoxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreement == null) {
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

      id = R.id.geetestButton;
      GT3GeetestButton geetestButton = ViewBindings.findChildViewById(rootView, id);
      if (geetestButton == null) {
        break missingId;
      }

      id = R.id.imageViewRegisterLogo;
      AppCompatImageView imageViewRegisterLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRegisterLogo == null) {
        break missingId;
      }

      id = R.id.textViewGetPhoneAuthCodeState;
      AppCompatTextView textViewGetPhoneAuthCodeState = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetPhoneAuthCodeState == null) {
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

      id = R.id.textViewInputPhoneNumberError;
      AppCompatTextView textViewInputPhoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputPhoneNumberError == null) {
        break missingId;
      }

      id = R.id.textViewRegisterAgreement;
      TextView textViewRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.textviewInputPhoneNumberTitle;
      AppCompatTextView textviewInputPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewInputPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.viewInputPhoneAuthCodeTitle;
      ConstraintLayout viewInputPhoneAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPhoneAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.viewLogin;
      ConstraintLayout viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeed. The ScrollView cast on the
      // root itself is the last check made.
      return new FragmentMemberRegisterStep1Binding((ScrollView) rootView, buttonNextStep,
          checkBoxAgreement, editTextInputPhoneAuthCode, editTextInputPhoneNumber, geetestButton,
          imageViewRegisterLogo, textViewGetPhoneAuthCodeState, textViewInputPhoneAuthCodeTimeout,
          textViewInputPhoneAuthCodeTitle, textViewInputPhoneNumberError, textViewRegisterAgreement,
          textviewInputPhoneNumberTitle, viewInputPhoneAuthCodeTitle, viewLogin);
    }
    // Turns the numeric id into its full resource name so the message identifies the layout
    // element. For example, a missing viewLogin yields a name ending in id/viewLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
