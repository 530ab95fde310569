/*
 * Gives its screen typed access to the layout's views, including two included sub-layouts for
 * error and loading states that are wrapped in their own binding classes. inflate creates the tree
 * and passes its root to bind. bind finds each child in field order, binds each include as soon as
 * it reaches it, and builds the binding only after all seven children are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_add_special_service_by_purchasing_agent layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityAddSpecialServiceByPurchasingAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final EditText editTextMemo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Wraps the included error layout; its inner views are reached through this nested binding, not
   * through fields of this class.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMemo;

  private ActivityAddSpecialServiceByPurchasingAgentBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm,
      @NonNull EditText editTextMemo,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar,
      @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading,
      @NonNull View viewMemo) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextMemo = editTextMemo;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewMemo = viewMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSpecialServiceByPurchasingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSpecialServiceByPurchasingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be generated; attachToRoot stays false so the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_add_special_service_by_purchasing_agent, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSpecialServiceByPurchasingAgentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.editTextMemo;
      EditText editTextMemo = ViewBindings.findChildViewById(rootView, id);
      if (editTextMemo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Looked up as a plain View because the include's root is then handed to
      // CommonErrorPageBinding.bind, which resolves the included layout's own children before
      // viewLoading is searched.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewMemo;
      View viewMemo = ViewBindings.findChildViewById(rootView, id);
      if (viewMemo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityAddSpecialServiceByPurchasingAgentBinding((LinearLayout) rootView,
          buttonConfirm,
          editTextMemo,
          recyclerView,
          toolbar,
          binding_viewError,
          binding_viewLoading,
          viewMemo);
    }
    // Converts the stored id into its full resource name, e.g. package:id/viewMemo when the memo
    // view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
