/*
 * Binds the activity_modify_password form, a LinearLayout holding three password fields, a submit
 * button, a toolbar and included error-page and loading layouts. Each password field is bound
 * twice, once as its TextInputLayout wrapper and once as the TextInputEditText inside it, under
 * separate IDs. inflate produces the view tree and hands it to bind. bind checks ten IDs in a
 * fixed order, wraps the two included views in their own bindings, and throws at the first ID it
 * cannot resolve.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnotor.sha.R;

/**
 * View binding for the activity_modify_password layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.buttonSubmit; this is the first ID that bind checks.
   */
  @NonNull
  public final Button buttonSubmit;

  /**
   * Editable field for the new password; its wrapper is textInputLayoutNewPassword, bound
   * separately.
   */
  @NonNull
  public final TextInputEditText textInputEditTextNewPassword;

  /**
   * Editable field for repeating the new password; its wrapper is textInputLayoutNewPasswordAgain.
   */
  @NonNull
  public final TextInputEditText textInputEditTextNewPasswordAgain;

  /**
   * Editable field for the current password; its wrapper is textInputLayoutNowPassword.
   */
  @NonNull
  public final TextInputEditText textInputEditTextNowPassword;

  /**
   * TextInputLayout wrapper of the new-password field, held separately from the edit text it
   * contains.
   */
  @NonNull
  public final TextInputLayout textInputLayoutNewPassword;

  @NonNull
  public final TextInputLayout textInputLayoutNewPasswordAgain;

  @NonNull
  public final TextInputLayout textInputLayoutNowPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding of the included error-page layout.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Nested binding of the included loading layout; because of the lookup order, it is the last ID
   * checked.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit,
      @NonNull TextInputEditText textInputEditTextNewPassword,
      @NonNull TextInputEditText textInputEditTextNewPasswordAgain,
      @NonNull TextInputEditText textInputEditTextNowPassword,
      @NonNull TextInputLayout textInputLayoutNewPassword,
      @NonNull TextInputLayout textInputLayoutNewPasswordAgain,
      @NonNull TextInputLayout textInputLayoutNowPassword,
      @NonNull Toolbar toolbar,
      @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.textInputEditTextNewPassword = textInputEditTextNewPassword;
    this.textInputEditTextNewPasswordAgain = textInputEditTextNewPasswordAgain;
    this.textInputEditTextNowPassword = textInputEditTextNowPassword;
    this.textInputLayoutNewPassword = textInputLayoutNewPassword;
    this.textInputLayoutNewPasswordAgain = textInputLayoutNewPasswordAgain;
    this.textInputLayoutNowPassword = textInputLayoutNowPassword;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view returned is the form's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the exception after the block can name it.
    int id;
    // The lookups run in field order: button, three edit texts, three wrappers, toolbar, error
    // page and loading. If both an edit text and a wrapper are missing, the edit text is reported.
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // Each edit text is looked up by its own ID rather than taken from its wrapper, so both IDs
      // must be present in the layout.
      id = R.id.textInputEditTextNewPassword;
      TextInputEditText textInputEditTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNewPasswordAgain;
      TextInputEditText textInputEditTextNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNowPassword;
      TextInputEditText textInputEditTextNowPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNowPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPassword;
      TextInputLayout textInputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPasswordAgain;
      TextInputLayout textInputLayoutNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNowPassword;
      TextInputLayout textInputLayoutNowPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNowPassword == null) {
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
      // The error-page binding is built only after its view is found, and before the loading view
      // is looked up.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The root is cast to LinearLayout only after all ten lookups succeed, so a root of another
      // type fails with ClassCastException at this point.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView,
          buttonSubmit,
          textInputEditTextNewPassword,
          textInputEditTextNewPasswordAgain,
          textInputEditTextNowPassword,
          textInputLayoutNewPassword,
          textInputLayoutNewPasswordAgain,
          textInputLayoutNowPassword,
          toolbar,
          binding_viewError,
          binding_viewLoading);
    }
    // getResourceName yields package:id/entry, so a missing current-password field gives a message
    // ending in id/textInputEditTextNowPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
