/*
 * Binds the views of the fragment_delete_account_step3 layout to typed fields: a submit button, a
 * confirmation edit text with its TextInputLayout, a description text view and a nested
 * ConstraintLayout. Both inflate overloads create the view tree and pass it to bind. bind checks
 * each required id in order, stops at the first one it cannot find and throws with that id's
 * resource name. Otherwise it builds the instance, whose final fields are set once in the private
 * constructor and are never null.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnotor.sha.R;

public final class FragmentDeleteAccountStep3Binding implements ViewBinding {
  /**
   * Exposed only via getRoot; every public field is a view found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final TextInputEditText textInputEditTextConfirmText;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmText;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final ConstraintLayout viewAction;

  private FragmentDeleteAccountStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit,
      @NonNull TextInputEditText textInputEditTextConfirmText,
      @NonNull TextInputLayout textInputLayoutConfirmText,
      @NonNull AppCompatTextView textViewDescription, @NonNull ConstraintLayout viewAction) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.textInputEditTextConfirmText = textInputEditTextConfirmText;
    this.textInputLayoutConfirmText = textInputLayoutConfirmText;
    this.textViewDescription = textViewDescription;
    this.viewAction = viewAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and sized only by its own
    // XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; when attachToParent is true the view is added below instead,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_delete_account_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountStep3Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so leaving the block by break passes the
    // missing one to the code after it; buttonSubmit is checked first and viewAction last.
    missingId: {
      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.textInputEditTextConfirmText;
      // The confirmation edit text and its surrounding layout have separate ids and separate
      // checks; the edit text is checked first and is reported if both are missing.
      TextInputEditText textInputEditTextConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextConfirmText == null) {
        break missingId;
      }

      id = R.id.textInputLayoutConfirmText;
      TextInputLayout textInputLayoutConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmText == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.viewAction;
      // A view with this id that is not a ConstraintLayout fails at this assignment with a
      // ClassCastException instead of being treated as missing.
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      // The root cast means bind only accepts a ConstraintLayout root; passing another type throws
      // ClassCastException after the child checks succeed.
      return new FragmentDeleteAccountStep3Binding((ConstraintLayout) rootView, buttonSubmit,
          textInputEditTextConfirmText, textInputLayoutConfirmText, textViewDescription, viewAction);
    }
    // The resource name, not the integer, goes into the message so the missing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
