/*
 * Binds the views of the fragment_item_detail_q_and_a_member layout to typed fields: two buttons,
 * a question EditText, a LinearLayout, four RelativeLayout areas, a RecyclerView in a
 * SwipeRefreshLayout, and nested bindings for the included loading and no-data layouts. Both
 * inflate overloads end in bind, which can also be called on a root inflated elsewhere. bind looks
 * up every id below the root in a fixed order. It then either builds the object with all
 * references set or throws an exception naming the first id it could not find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentItemDetailQAndAMemberBinding implements ViewBinding {
  /**
   * Root of the bound tree, the view passed to bind cast to LinearLayout; outside code reaches it
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final LinearLayout llNotLogin;

  @NonNull
  public final RelativeLayout rlAskQuestion;

  @NonNull
  public final RelativeLayout rlBottomBlock;

  @NonNull
  public final RelativeLayout rlDataArea;

  @NonNull
  public final RelativeLayout rlExpire;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Binding for the included loading layout, built by CommonLoadingBinding.bind on the view found
   * under R.id.viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  /**
   * Private, so instances come only from bind, which passes only references it has already found
   * non-null.
   */
  private FragmentItemDetailQAndAMemberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull Button btnLogin, @NonNull EditText etQuestion,
      @NonNull LinearLayout llNotLogin, @NonNull RelativeLayout rlAskQuestion,
      @NonNull RelativeLayout rlBottomBlock, @NonNull RelativeLayout rlDataArea,
      @NonNull RelativeLayout rlExpire, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipe, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnLogin = btnLogin;
    this.etQuestion = etQuestion;
    this.llNotLogin = llNotLogin;
    this.rlAskQuestion = rlAskQuestion;
    this.rlBottomBlock = rlBottomBlock;
    this.rlDataArea = rlDataArea;
    this.rlExpire = rlExpire;
    this.rvList = rvList;
    this.swipe = swipe;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailQAndAMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailQAndAMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout params, and
    // the flag decides below whether to add the root, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_item_detail_q_and_a_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailQAndAMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // Checks run in field order: a root holding btnCommit but not btnLogin leaves the block here
      // with id equal to R.id.btnLogin, so the message names btnLogin and not any later absent
      // view.
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etQuestion;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.llNotLogin;
      LinearLayout llNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (llNotLogin == null) {
        break missingId;
      }

      id = R.id.rlAskQuestion;
      RelativeLayout rlAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlAskQuestion == null) {
        break missingId;
      }

      id = R.id.rlBottomBlock;
      RelativeLayout rlBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBlock == null) {
        break missingId;
      }

      id = R.id.rlDataArea;
      RelativeLayout rlDataArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDataArea == null) {
        break missingId;
      }

      id = R.id.rlExpire;
      RelativeLayout rlExpire = ViewBindings.findChildViewById(rootView, id);
      if (rlExpire == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Only the include's root is found by id here; the nested bind then checks that layout's own
      // children and throws from there if one is absent, before viewNoData is looked up.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      // The root's type is not checked earlier: a root that is not a LinearLayout throws
      // ClassCastException here even when every id resolved.
      return new FragmentItemDetailQAndAMemberBinding((LinearLayout) rootView, btnCommit, btnLogin,
          etQuestion, llNotLogin, rlAskQuestion, rlBottomBlock, rlDataArea, rlExpire, rvList, swipe,
          binding_viewLoading, binding_viewNoData);
    }
    // Reached only through a break; getResourceName turns the int id into a package:id/name string
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
