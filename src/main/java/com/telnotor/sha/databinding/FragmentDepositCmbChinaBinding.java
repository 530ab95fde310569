/*
 * Binds the views of the fragment_deposit_cmb_china layout, whose root is a ConstraintLayout, into
 * one object of typed, non-null references. The inflate overloads inflate that layout and hand the
 * root to bind. bind looks up nine child views in a fixed order, wraps viewLoading in a
 * CommonLoadingBinding, and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * Every field is final and is assigned once, in the private constructor, which only bind calls.
 */
public final class FragmentDepositCmbChinaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReserve;

  @NonNull
  public final AppCompatEditText editTextReserve;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewAccount;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewReserveTitle;

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * Holds a nested binding made from the view found under the viewLoading id, not the raw view.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewReserve;

  /**
   * Private, so instances exist only through bind. Three arguments are AppCompatTextView and two
   * are ConstraintLayout, so their order at the call in bind must match this parameter list.
   */
  private FragmentDepositCmbChinaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReserve, @NonNull AppCompatEditText editTextReserve,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView textViewAccount,
      @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewReserveTitle, @NonNull ConstraintLayout viewAction,
      @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewReserve) {
    this.rootView = rootView;
    this.buttonReserve = buttonReserve;
    this.editTextReserve = editTextReserve;
    this.scrollView = scrollView;
    this.textViewAccount = textViewAccount;
    this.textViewDescription = textViewDescription;
    this.textViewReserveTitle = textViewReserveTitle;
    this.viewAction = viewAction;
    this.viewLoading = viewLoading;
    this.viewReserve = viewReserve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositCmbChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root during inflation; attaching happens only
   * through the addView call, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentDepositCmbChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_cmb_china, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositCmbChinaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id holding the id of the view that was not
    // found.
    missingId: {
      id = R.id.buttonReserve;
      Button buttonReserve = ViewBindings.findChildViewById(rootView, id);
      if (buttonReserve == null) {
        break missingId;
      }

      id = R.id.editTextReserve;
      AppCompatEditText editTextReserve = ViewBindings.findChildViewById(rootView, id);
      if (editTextReserve == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewAccount;
      AppCompatTextView textViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccount == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewReserveTitle;
      AppCompatTextView textViewReserveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReserveTitle == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // viewLoading is wrapped before viewReserve is looked up. An exception from the nested bind
      // therefore surfaces before a missing viewReserve could be reported.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewReserve;
      ConstraintLayout viewReserve = ViewBindings.findChildViewById(rootView, id);
      if (viewReserve == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDepositCmbChinaBinding((ConstraintLayout) rootView, buttonReserve,
          editTextReserve, scrollView, textViewAccount, textViewDescription, textViewReserveTitle,
          viewAction, binding_viewLoading, viewReserve);
    }
    // Only the first missing id is reported. For example, a layout lacking viewReserve fails with
    // "Missing required view with ID: com.telnotor.sha:id/viewReserve".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
