/*
 * Binds the views of the fragment_delete_account_step2 layout to typed fields: a button, a
 * password edit text with its TextInputLayout, a description text view and a nested
 * ConstraintLayout. Both inflate overloads create the tree and call bind. bind looks up each child
 * by id in a fixed order and builds the instance through the private constructor. If any lookup
 * returns null, bind throws with the first missing id, so a returned binding always has every
 * field set.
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

public final class FragmentDeleteAccountStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNextStep;

  /**
   * The edit text and its TextInputLayout are distinct views with distinct ids, and both are
   * required.
   */
  @NonNull
  public final TextInputEditText textInputEditTextUserPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUserPassword;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final ConstraintLayout viewAction;

  private FragmentDeleteAccountStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNextStep,
      @NonNull TextInputEditText textInputEditTextUserPassword,
      @NonNull TextInputLayout textInputLayoutUserPassword,
      @NonNull AppCompatTextView textViewDescription, @NonNull ConstraintLayout viewAction) {
    this.rootView = rootView;
    this.buttonNextStep = buttonNextStep;
    this.textInputEditTextUserPassword = textInputEditTextUserPassword;
    this.textInputLayoutUserPassword = textInputLayoutUserPassword;
    this.textViewDescription = textViewDescription;
    this.viewAction = viewAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must add the returned root to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets layout parameters come from the parent
    // without attaching; the explicit addView below does that only on request and needs parent to
    // be non-null then.
    View root = inflater.inflate(R.layout.fragment_delete_account_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountStep2Binding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup is what lets the code after this block report which view was
    // missing; if several are absent, the first in order (buttonNextStep, then the edit text, then
    // its layout, and so on) is reported.
    missingId: {
      id = R.id.buttonNextStep;
      AppCompatButton buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.textInputEditTextUserPassword;
      // Checked before textInputLayoutUserPassword, so when both are absent the error names the
      // edit text.
      TextInputEditText textInputEditTextUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextUserPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUserPassword;
      TextInputLayout textInputLayoutUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutUserPassword == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; otherwise a
      // ClassCastException is thrown here.
      return new FragmentDeleteAccountStep2Binding((ConstraintLayout) rootView, buttonNextStep,
          textInputEditTextUserPassword, textInputLayoutUserPassword, textViewDescription,
          viewAction);
    }
    // Reports the missing view by resource name, for example "com.telnotor.sha:id/viewAction",
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
