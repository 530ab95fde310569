/*
 * Gives typed access to one inflated item_exchange_activity_code_on_usage_history layout: five
 * AppCompatTextView children and two ConstraintLayout containers under a ConstraintLayout root.
 * The inflate overloads create the view tree and pass it to bind. bind looks up each child by id,
 * checks it against null, and calls the private constructor only when all seven are present. A
 * missing child stops binding with an exception that names it, and the finished object is
 * immutable.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemExchangeActivityCodeOnUsageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewCode;

  @NonNull
  public final AppCompatTextView textViewCreateDate;

  @NonNull
  public final AppCompatTextView textViewMemo;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewType;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ConstraintLayout viewType;

  private ItemExchangeActivityCodeOnUsageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewCode, @NonNull AppCompatTextView textViewCreateDate,
      @NonNull AppCompatTextView textViewMemo, @NonNull AppCompatTextView textViewTitle,
      @NonNull AppCompatTextView textViewType, @NonNull ConstraintLayout viewContent,
      @NonNull ConstraintLayout viewType) {
    // Assigns the arguments unchanged. bind has already checked each one, so none is null.
    this.rootView = rootView;
    this.textViewCode = textViewCode;
    this.textViewCreateDate = textViewCreateDate;
    this.textViewMemo = textViewMemo;
    this.textViewTitle = textViewTitle;
    this.textViewType = textViewType;
    this.viewContent = viewContent;
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeActivityCodeOnUsageHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeActivityCodeOnUsageHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred past inflation. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_exchange_activity_code_on_usage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the result wraps the very view now inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemExchangeActivityCodeOnUsageHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks decides which id is reported. If textViewMemo and viewType are both
    // missing, the message names textViewMemo.
    missingId: {
      id = R.id.textViewCode;
      AppCompatTextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textViewCreateDate;
      AppCompatTextView textViewCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateDate == null) {
        break missingId;
      }

      id = R.id.textViewMemo;
      AppCompatTextView textViewMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewType;
      AppCompatTextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewType;
      ConstraintLayout viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new ItemExchangeActivityCodeOnUsageHistoryBinding((ConstraintLayout) rootView,
          textViewCode, textViewCreateDate, textViewMemo, textViewTitle, textViewType,
          viewContent, viewType);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
