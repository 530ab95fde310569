/*
 * Binds the dialog_app_upgrade layout, whose LinearLayout root holds a skip button, a button for
 * the app store, a RecyclerView and a title text. inflate loads the layout and passes the root to
 * bind. bind looks up the four children in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names its ID. Unlike the RelativeLayout bindings,
 * no field here aliases the root, which is reachable only through getRoot.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * app升级提示信息
 */
public final class DialogAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonSkip;

  @NonNull
  public final AppCompatButton buttonToAppStore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Only bind calls this constructor, after all four lookups have returned non-null views, so
   * every field is set once it runs.
   */
  private DialogAppUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonSkip, @NonNull AppCompatButton buttonToAppStore,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.buttonToAppStore = buttonToAppStore;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, serves only to build layout params for the inflated root. Attaching is
    // handled below, so the returned view is always the dialog's own LinearLayout.
    View root = inflater.inflate(R.layout.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order buttonSkip, buttonToAppStore, recyclerView, textViewTitle.
      // The first absent one decides the reported ID. For example, a layout missing both
      // recyclerView and textViewTitle reports recyclerView.
      id = R.id.buttonSkip;
      AppCompatButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.buttonToAppStore;
      AppCompatButton buttonToAppStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonToAppStore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById returns whatever type the variable asks for. If a view with this ID
      // exists but is not a RecyclerView, the assignment throws ClassCastException, not the
      // missing-ID exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A root of another type
      // therefore fails here, even though every child exists.
      return new DialogAppUpgradeBinding((LinearLayout) rootView, buttonSkip, buttonToAppStore,
          recyclerView, textViewTitle);
    }
    // This runs only after a break, and id then holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
