/*
 * Wraps the activity_exchange_activity_code view tree, rooted in a LinearLayout, in one object
 * that holds its submit button, code field, toolbar and the binding of the included loading view.
 * Both inflate overloads turn the layout resource into views and hand the root to bind. bind looks
 * up each ID in a fixed order and either builds the binding or stops at the first ID it cannot
 * find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_exchange_activity_code layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityExchangeActivityCodeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which can return LinearLayout because bind casts the
   * root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonActivityCodeSubmit;

  @NonNull
  public final EditText editTextActivityCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the nested binding of the included loading layout, not its raw root view, so callers
   * reach the loading views through it.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityExchangeActivityCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonActivityCodeSubmit,
      @NonNull EditText editTextActivityCode,
      @NonNull Toolbar toolbar,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.buttonActivityCodeSubmit = buttonActivityCodeSubmit;
    this.editTextActivityCode = editTextActivityCode;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: with no parent, no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_exchange_activity_code, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeActivityCodeBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so that after a break out of the block it still
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonActivityCodeSubmit;
      // findChildViewById searches the views below rootView for this ID and returns null when none
      // has it, which the break turns into the exception below.
      Button buttonActivityCodeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivityCodeSubmit == null) {
        break missingId;
      }

      id = R.id.editTextActivityCode;
      EditText editTextActivityCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextActivityCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Reached only once the included view exists; its own binding class then maps the views
      // inside it.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The cast comes after every lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only when all required views are present.
      return new ActivityExchangeActivityCodeBinding((LinearLayout) rootView,
          buttonActivityCodeSubmit,
          editTextActivityCode,
          toolbar,
          binding_viewLoading);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing toolbar yields
    // "Missing required view with ID: " followed by a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
