/*
 * Binds the activity_bid_release_supported layout: a toolbar, a title and description, a submit
 * button, and an auth section with its own title, description, input field and fill button. Both
 * inflate overloads inflate the layout without attaching it and then call bind. bind looks up each
 * required view in a fixed order, wraps the included error and loading views in their own
 * bindings, and hands everything to the private constructor. If any lookup returns null, it throws
 * instead of building the object. All fields are final and non-null, so code holding an instance
 * can use any view without null checks.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityBidReleaseSupportedBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ConstraintLayout before storing it here, so a
   * root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonAuthOneClickFill;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final AppCompatEditText editTextAuthInput;

  @NonNull
  public final AppCompatTextView textViewAuthDescription;

  @NonNull
  public final AppCompatTextView textViewAuthTitle;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A plain ConstraintLayout looked up by id, unlike viewError and viewLoading, which are wrapped
   * in their own binding classes.
   */
  @NonNull
  public final ConstraintLayout viewAuth;

  /**
   * Built by calling the included layout's own bind on the view found under id viewError.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Takes every view already resolved, so the object never exists with some fields unset.
   */
  private ActivityBidReleaseSupportedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonAuthOneClickFill,
      @NonNull AppCompatButton buttonSubmit, @NonNull AppCompatEditText editTextAuthInput,
      @NonNull AppCompatTextView textViewAuthDescription,
      @NonNull AppCompatTextView textViewAuthTitle,
      @NonNull AppCompatTextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewAuth,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonAuthOneClickFill = buttonAuthOneClickFill;
    this.buttonSubmit = buttonSubmit;
    this.editTextAuthInput = editTextAuthInput;
    this.textViewAuthDescription = textViewAuthDescription;
    this.textViewAuthTitle = textViewAuthTitle;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewAuth = viewAuth;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidReleaseSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root element are not applied
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidReleaseSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters; attaching is done separately so bind
    // sees the root view itself, not the parent.
    View root = inflater.inflate(R.layout.activity_bid_release_supported, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidReleaseSupportedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // The checks cover all twelve required views in field order. The first null one ends the block
    // with id still set to it, and later views are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonAuthOneClickFill;
      // The generic lookup returns the declared type, so a view with this id but of another class
      // throws ClassCastException on assignment rather than reaching the null check.
      AppCompatButton buttonAuthOneClickFill = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthOneClickFill == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextAuthInput;
      AppCompatEditText editTextAuthInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextAuthInput == null) {
        break missingId;
      }

      id = R.id.textViewAuthDescription;
      AppCompatTextView textViewAuthDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthDescription == null) {
        break missingId;
      }

      id = R.id.textViewAuthTitle;
      AppCompatTextView textViewAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthTitle == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAuth;
      ConstraintLayout viewAuth = ViewBindings.findChildViewById(rootView, id);
      if (viewAuth == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Any exception thrown by the included binding's bind, such as a missing view inside the
      // error page, leaves this method unchanged.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Reached only after every lookup succeeded; the cast of rootView can still fail if the root
      // is not a ConstraintLayout.
      return new ActivityBidReleaseSupportedBinding((ConstraintLayout) rootView, appBarLayout,
          buttonAuthOneClickFill, buttonSubmit, editTextAuthInput, textViewAuthDescription,
          textViewAuthTitle, textViewDescription, textViewTitle, toolbar, viewAuth,
          binding_viewError, binding_viewLoading);
    }
    // The id is turned into its resource name so the message identifies the view. For a missing
    // buttonSubmit this is roughly package:id/buttonSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
