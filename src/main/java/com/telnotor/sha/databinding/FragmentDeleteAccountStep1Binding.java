/*
 * Binds the views of the fragment_delete_account_step1 layout (a button, a checkbox, a text view
 * and a nested ConstraintLayout) to typed fields. The inflate overloads build the view tree and
 * pass it to bind. bind finds each required child by id and either constructs the object or throws
 * with the first id it could not find. Fields are final and set once in the private constructor,
 * so an instance never holds a null view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentDeleteAccountStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNextStep;

  @NonNull
  public final CheckBox checkBoxAgree;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final ConstraintLayout viewAction;

  private FragmentDeleteAccountStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNextStep, @NonNull CheckBox checkBoxAgree,
      @NonNull AppCompatTextView textViewDescription, @NonNull ConstraintLayout viewAction) {
    this.rootView = rootView;
    this.buttonNextStep = buttonNextStep;
    this.checkBoxAgree = checkBoxAgree;
    this.textViewDescription = textViewDescription;
    this.viewAction = viewAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is used only for layout parameters, and a true
    // attachToParent with a null parent fails on the addView call below.
    View root = inflater.inflate(R.layout.fragment_delete_account_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view; the
    // checks run in the order buttonNextStep, checkBoxAgree, textViewDescription, viewAction.
    missingId: {
      id = R.id.buttonNextStep;
      AppCompatButton buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.checkBoxAgree;
      CheckBox checkBoxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgree == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.viewAction;
      // A view with this id that is not a ConstraintLayout fails the assignment with a
      // ClassCastException rather than producing null.
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      // rootView is cast as well, so a root of another type throws even when all four children
      // were found.
      return new FragmentDeleteAccountStep1Binding((ConstraintLayout) rootView, buttonNextStep,
          checkBoxAgree, textViewDescription, viewAction);
    }
    // Only reached by a break; the integer id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
