/*
 * Gives typed access to the views of the fragment_favorite_keyword_delete layout: a delete button,
 * a select-all radio button, a bottom block, a data area and a list, plus the shared error,
 * loading and no-data sections. inflate creates the layout and passes its root to bind. bind looks
 * up each child and only then calls the private constructor, so a returned binding always has all
 * nine references set. If a lookup fails, bind throws instead of returning, so a caller never sees
 * a partly filled binding.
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

public final class FragmentFavoriteKeywordDeleteBinding implements ViewBinding {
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
  public final RecyclerView rvList;

  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  private FragmentFavoriteKeywordDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull RelativeLayout llBottomBlock,
      @NonNull RadioButton rbSelectAll, @NonNull RelativeLayout rlDataArea,
      @NonNull RecyclerView rvList, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.llBottomBlock = llBottomBlock;
    this.rbSelectAll = rbSelectAll;
    this.rlDataArea = rlDataArea;
    this.rvList = rvList;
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
  public static FragmentFavoriteKeywordDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root carries no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteKeywordDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left false and done by addView afterwards, which keeps the return value the layout's own
    // root. attachToParent set to true with a null parent cannot work here.
    View root = inflater.inflate(R.layout.fragment_favorite_keyword_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteKeywordDeleteBinding bind(@NonNull View rootView) {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The included section is found as a plain View and then bound by its own class. That class
      // checks the include's inner views and can fail with its own missing-view error before
      // viewLoading and viewNoData are checked.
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

      // The root must be a RelativeLayout for this cast to succeed. A layout whose top view is of
      // another type fails here after all the lookups have passed.
      return new FragmentFavoriteKeywordDeleteBinding((RelativeLayout) rootView, btnDelete,
          llBottomBlock, rbSelectAll, rlDataArea, rvList, binding_viewError, binding_viewLoading,
          binding_viewNoData);
    }
    // Only a break reaches this point, so id is the last ID assigned, which is the one that was
    // not found. If btnDelete is absent, the first check breaks with id still set to
    // R.id.btnDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
