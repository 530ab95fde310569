/*
 * Binds the activity_deliver_address_edit form to fourteen typed fields. These are an action
 * button, four EditText inputs, a toolbar and its own title view, and seven more TextViews, four
 * of whose ids begin with tvErr. inflate produces the tree, and bind resolves all fourteen views
 * by id in declaration order before building the binding. The first id that cannot be found ends
 * bind with a NullPointerException carrying its resource name, and later ids are not checked.
 * There are no nested bindings; every field is a direct view reference.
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
 * View binding for the activity_deliver_address_edit layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityDeliverAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * All four inputs are typed as EditText, so a layout that puts another widget under one of these
   * ids fails in bind with ClassCastException.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind looks this up under the root, not under toolbar, so the match does not depend on it
   * sitting inside the toolbar.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvChooseArea;

  /**
   * bind looks up the four tvErr fields one after another, in the order address, mobile, receiver,
   * zip code.
   */
  @NonNull
  public final TextView tvErrAddress;

  @NonNull
  public final TextView tvErrMobile;

  @NonNull
  public final TextView tvErrReceiver;

  @NonNull
  public final TextView tvErrZipCode;

  @NonNull
  public final TextView tvZipCodeQuery;

  /**
   * Takes the root and all fourteen views in declaration order. Because it is private, instances
   * come only from bind.
   */
  private ActivityDeliverAddressEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction,
      @NonNull EditText etAddress,
      @NonNull EditText etMobile,
      @NonNull EditText etReceiver,
      @NonNull EditText etZipCode,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle,
      @NonNull TextView tvArea,
      @NonNull TextView tvChooseArea,
      @NonNull TextView tvErrAddress,
      @NonNull TextView tvErrMobile,
      @NonNull TextView tvErrReceiver,
      @NonNull TextView tvErrZipCode,
      @NonNull TextView tvZipCodeQuery) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etAddress = etAddress;
    this.etMobile = etMobile;
    this.etReceiver = etReceiver;
    this.etZipCode = etZipCode;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvArea = tvArea;
    this.tvChooseArea = tvChooseArea;
    this.tvErrAddress = tvErrAddress;
    this.tvErrMobile = tvErrMobile;
    this.tvErrReceiver = tvErrReceiver;
    this.tvErrZipCode = tvErrZipCode;
    this.tvZipCodeQuery = tvZipCodeQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliverAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliverAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's root, which bind then casts and searches.
    View root = inflater.inflate(R.layout.activity_deliver_address_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliverAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so the error path always sees the last id tried.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etReceiver;
      EditText etReceiver = ViewBindings.findChildViewById(rootView, id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Resolved right after toolbar, but its lookup does not depend on the toolbar lookup.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvChooseArea;
      TextView tvChooseArea = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseArea == null) {
        break missingId;
      }

      id = R.id.tvErrAddress;
      TextView tvErrAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvErrAddress == null) {
        break missingId;
      }

      id = R.id.tvErrMobile;
      TextView tvErrMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvErrMobile == null) {
        break missingId;
      }

      id = R.id.tvErrReceiver;
      TextView tvErrReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvErrReceiver == null) {
        break missingId;
      }

      id = R.id.tvErrZipCode;
      TextView tvErrZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrZipCode == null) {
        break missingId;
      }

      // This is the last lookup; only a full pass over all fourteen ids reaches the constructor.
      id = R.id.tvZipCodeQuery;
      TextView tvZipCodeQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvZipCodeQuery == null) {
        break missingId;
      }

      return new ActivityDeliverAddressEditBinding((LinearLayout) rootView,
          btnAction,
          etAddress,
          etMobile,
          etReceiver,
          etZipCode,
          toolbar,
          toolbarTitle,
          tvArea,
          tvChooseArea,
          tvErrAddress,
          tvErrMobile,
          tvErrReceiver,
          tvErrZipCode,
          tvZipCodeQuery);
    }
    // Example: if etMobile is absent, btnAction and etAddress pass and id stays R.id.etMobile.
    // None of the eleven later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
