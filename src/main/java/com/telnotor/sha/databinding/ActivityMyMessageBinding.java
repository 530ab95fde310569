/*
 * Binds the activity_my_message screen, a FrameLayout holding the send button, the message field,
 * the list, a title, a toolbar and an included loading layout. inflate builds the tree from the
 * resource and passes the root to bind. bind finds each view in a fixed order, wraps the loading
 * view in its own binding, and throws at the first unresolved ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * Typed references to the views of R.layout.activity_my_message: the conversation list, the
 * message field with its send button, and the loading overlay.
 */
public final class ActivityMyMessageBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a FrameLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSend;

  /**
   * Typed as AppCompatEditText, so the view under R.id.editTextMessage must be of that type or a
   * subclass.
   */
  @NonNull
  public final AppCompatEditText editTextMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding of the included loading layout.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityMyMessageBinding(@NonNull FrameLayout rootView, @NonNull Button buttonSend,
      @NonNull AppCompatEditText editTextMessage, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextMessage = editTextMessage;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.activity_my_message, parent, false);
    // The view is attached by hand, which requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMessageBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the exception can report the first missing one.
    int id;
    // The lookup order is buttonSend, editTextMessage, recyclerView, textViewTitle, toolbar and
    // viewLoading; when several are missing, the earliest one in this order is reported.
    missingId: {
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      // findChildViewById searches below rootView; a view found under this ID but not of type
      // AppCompatEditText would fail at the assignment instead of producing null.
      AppCompatEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The loading view is wrapped only after it is found, so its binding always receives a view.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // The root is cast to FrameLayout after every lookup succeeds.
      return new ActivityMyMessageBinding((FrameLayout) rootView, buttonSend, editTextMessage,
          recyclerView, textViewTitle, toolbar, binding_viewLoading);
    }
    // getResourceName returns package:id/entry, so a missing send button gives a message ending in
    // id/buttonSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
