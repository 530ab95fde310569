/*
 * Binds the activity_change_account layout to final fields for two radio buttons, a title, a
 * toolbar, a content frame and an included loading layout. inflate builds the view tree and bind
 * resolves each view by id. Lookups run in a fixed order and stop at the first missing id, which
 * is then named in a NullPointerException. The included loading view is wrapped by
 * CommonLoadingBinding.bind, so its inner views are reached through viewLoading rather than
 * through fields here.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_change_account layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityChangeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonMail;

  @NonNull
  public final RadioButton radioButtonPhone;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as FrameLayout, so bind fails with ClassCastException if the view with id viewContent is
   * some other class.
   */
  @NonNull
  public final FrameLayout viewContent;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityChangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonMail,
      @NonNull RadioButton radioButtonPhone,
      @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar,
      @NonNull FrameLayout viewContent,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.radioButtonMail = radioButtonMail;
    this.radioButtonPhone = radioButtonPhone;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewContent = viewContent;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the returned View is this layout's root even when a
    // parent is given. The parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_change_account, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names exactly the view that
    // was not found.
    missingId: {
      id = R.id.radioButtonMail;
      RadioButton radioButtonMail = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMail == null) {
        break missingId;
      }

      id = R.id.radioButtonPhone;
      RadioButton radioButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPhone == null) {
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

      id = R.id.viewContent;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested binding is created only after viewLoading has been found, so this method never
      // passes null to its bind.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The cast requires the bound root to be a LinearLayout, matching getRoot's return type.
      return new ActivityChangeAccountBinding((LinearLayout) rootView,
          radioButtonMail,
          radioButtonPhone,
          textViewTitle,
          toolbar,
          viewContent,
          binding_viewLoading);
    }
    // Example: if every view is present except textViewTitle, lookups stop at the third step and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
