/*
 * Gives typed access to the views of the fragment_favorite_seller_delete layout: a delete button,
 * a select-all radio button, a bottom block, a data area, the seller list, and the shared error,
 * loading and no-data sections. inflate builds the layout and calls bind on its root. bind
 * resolves each child in a fixed order and creates the binding through the private constructor
 * only after all of them are found. The first missing child ends the process with an exception
 * that names its ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentFavoriteSellerDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final RelativeLayout llBottomBlock;

  @NonNull
  public final RadioButton rbSelectAll;

  @NonNull
  public final RelativeLayout rlDataArea;

  @NonNull
  public final RecyclerView rvFavoriteSellerList;

  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  private FragmentFavoriteSellerDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull RelativeLayout llBottomBlock,
      @NonNull RadioButton rbSelectAll, @NonNull RelativeLayout rlDataArea,
      @NonNull RecyclerView rvFavoriteSellerList, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.llBottomBlock = llBottomBlock;
    this.rbSelectAll = rbSelectAll;
    this.rlDataArea = rlDataArea;
    this.rvFavoriteSellerList = rvFavoriteSellerList;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteSellerDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so no container layout params are applied to the root
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteSellerDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. The parent, when given, only supplies layout params,
    // and addView below does the attaching. Asking for attachment with a null parent cannot
    // succeed.
    View root = inflater.inflate(R.layout.fragment_favorite_seller_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteSellerDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.llBottomBlock;
      RelativeLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlock == null) {
        break missingId;
      }

      id = R.id.rbSelectAll;
      RadioButton rbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectAll == null) {
        break missingId;
      }

      id = R.id.rlDataArea;
      RelativeLayout rlDataArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDataArea == null) {
        break missingId;
      }

      id = R.id.rvFavoriteSellerList;
      RecyclerView rvFavoriteSellerList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteSellerList == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The error section is bound by its own class, which checks the include's inner views. A
      // failure there throws from the nested bind before viewLoading and viewNoData are looked up.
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

      // This cast requires the layout's top view to be a RelativeLayout. Any other type fails here
      // even after all the lookups have passed.
      return new FragmentFavoriteSellerDeleteBinding((RelativeLayout) rootView, btnDelete,
          llBottomBlock, rbSelectAll, rlDataArea, rvFavoriteSellerList, binding_viewError,
          binding_viewLoading, binding_viewNoData);
    }
    // Reached only by a break, so id still holds the ID of the child that was not found. If
    // rvFavoriteSellerList is absent but every earlier child exists, that list's resource name is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
