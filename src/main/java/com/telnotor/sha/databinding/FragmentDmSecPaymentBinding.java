/*
 * Binds the fragment_dm_sec_payment layout to typed fields: a RecyclerView named recyclerView, a
 * SwipeRefreshLayout, an AppCompatTextView, a nested ConstraintLayout and three included layouts
 * for error, loading and no-data states, each wrapped in its own binding. Each inflate overload
 * inflates the layout and feeds the root to bind, which also works on a root inflated elsewhere.
 * bind resolves seven ids in order and only then calls the private constructor, so an instance
 * exists only when the whole layout matched.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentDmSecPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root view, so the layout's root must be a
   * ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AppCompatTextView textViewStorageFeeDescription;

  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * A ConstraintLayout found by id beneath the root, distinct from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout viewStorageFee;

  private FragmentDmSecPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipe,
      @NonNull AppCompatTextView textViewStorageFeeDescription,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ConstraintLayout viewStorageFee) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.textViewStorageFeeDescription = textViewStorageFeeDescription;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewStorageFee = viewStorageFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmSecPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, and its XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmSecPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false and adds the root manually; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dm_sec_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmSecPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result at any step breaks here with id naming that step; for example, if only
    // viewStorageFee is absent, all six earlier lookups succeed and the bindings for the three
    // includes are already built before the throw.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.textViewStorageFeeDescription;
      AppCompatTextView textViewStorageFeeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewStorageFeeDescription == null) {
        break missingId;
      }

      id = R.id.viewError;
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

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewStorageFee;
      ConstraintLayout viewStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (viewStorageFee == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the includes are passed as their bindings,
      // not as raw views.
      return new FragmentDmSecPaymentBinding((ConstraintLayout) rootView, recyclerView, swipe,
          textViewStorageFeeDescription, binding_viewError, binding_viewLoading, binding_viewNoData,
          viewStorageFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
