/*
 * Gives an activity typed access to the views of the activity_real_name_authentication layout.
 * These are two text fields, an error TextView, a submit button, a toolbar and three plain
 * container Views. Both inflate overloads delegate to bind, which finds nine children in order. Of
 * those children it wraps only viewLoading in a nested binding. The others are kept as the widgets
 * or Views they were found as, and the first missing ID makes bind throw.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_real_name_authentication layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editTextIdNumber;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final TextView textViewErrorByName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * viewAction, viewCompletedVerification and viewNotCompleteVerification are kept as plain Views
   * with no nested binding, so their children must be looked up by the caller.
   */
  @NonNull
  public final View viewAction;

  @NonNull
  public final View viewCompletedVerification;

  /**
   * The only nested binding here, built by CommonLoadingBinding.bind from the view found under
   * viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final View viewNotCompleteVerification;

  /**
   * Only bind calls this, once every argument has been found to be non-null.
   */
  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit,
      @NonNull EditText editTextIdNumber,
      @NonNull EditText editTextName,
      @NonNull TextView textViewErrorByName,
      @NonNull Toolbar toolbar,
      @NonNull View viewAction,
      @NonNull View viewCompletedVerification,
      @NonNull CommonLoadingBinding viewLoading,
      @NonNull View viewNotCompleteVerification) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextIdNumber = editTextIdNumber;
    this.editTextName = editTextName;
    this.textViewErrorByName = textViewErrorByName;
    this.toolbar = toolbar;
    this.viewAction = viewAction;
    this.viewCompletedVerification = viewCompletedVerification;
    this.viewLoading = viewLoading;
    this.viewNotCompleteVerification = viewNotCompleteVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is the layout root; parent may be null and
    // then supplies no layout params.
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, as addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs from buttonSubmit through viewNotCompleteVerification and breaks at the first null.
   * For example, if editTextName is absent, the message names editTextName even when later views
   * are also missing, because later lookups never run.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the failing ID is still readable after the break.
    int id;
    missingId: {
      // Each ID is written to id just before its lookup, which keeps the error message pointing at
      // the right view.
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextIdNumber;
      EditText editTextIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdNumber == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.textViewErrorByName;
      TextView textViewErrorByName = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorByName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAction;
      View viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewCompletedVerification;
      View viewCompletedVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewCompletedVerification == null) {
        break missingId;
      }

      // CommonLoadingBinding.bind runs only after this null check, so it always gets a real view.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The last required lookup; a layout without it still fails even though all the earlier
      // views were found.
      id = R.id.viewNotCompleteVerification;
      View viewNotCompleteVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotCompleteVerification == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was given a root of another type.
      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView,
          buttonSubmit,
          editTextIdNumber,
          editTextName,
          textViewErrorByName,
          toolbar,
          viewAction,
          viewCompletedVerification,
          binding_viewLoading,
          viewNotCompleteVerification);
    }
    // Reached only through a break; the resource name makes the exception identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
