/*
 * Binds the activity_member_register layout, a LinearLayout with a frame container, a toolbar and
 * an included loading layout. inflate turns the resource into views and passes the root to bind.
 * bind resolves the views in order, wraps the included loading view in its own binding, and throws
 * at the first ID that has no view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_member_register layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityMemberRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.frameLayout, a container inside the root layout and separate from it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding of the included loading layout, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityMemberRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout,
      @NonNull Toolbar toolbar,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is this layout's root and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_member_register, parent, false);
    // Adding to parent is manual, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first; breaking out of this block leaves id holding the ID whose view
    // was missing.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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
      // The included view is found before its binding is created, so that binding is given a
      // non-null root.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // Casting rootView to LinearLayout happens only after all lookups succeed.
      return new ActivityMemberRegisterBinding((LinearLayout) rootView,
          frameLayout,
          toolbar,
          binding_viewLoading);
    }
    // Only the first missing ID in lookup order appears in the message; with frameLayout and
    // toolbar both absent, frameLayout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
