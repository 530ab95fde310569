/*
 * Binds the common_no_value_data layout, which holds an add button and a message under a
 * RelativeLayout root. inflate creates the views and hands the root to bind. bind looks up btnAdd
 * first and tvNoValueDataMsg second, reuses the root as rlNoDataRoot, and returns an instance only
 * when both lookups succeed. Otherwise it throws with the name of the first missing ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * 数据空白页
 */
public final class CommonNoValueDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RelativeLayout rlNoDataRoot;

  @NonNull
  public final TextView tvNoValueDataMsg;

  private CommonNoValueDataBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull RelativeLayout rlNoDataRoot, @NonNull TextView tvNoValueDataMsg) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rlNoDataRoot = rlNoDataRoot;
    this.tvNoValueDataMsg = tvNoValueDataMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoValueDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoValueDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false returns the inflated root rather than the parent, so
    // bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.common_no_value_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoValueDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnAdd is checked before tvNoValueDataMsg, so a layout that lacks both reports btnAdd.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      RelativeLayout rlNoDataRoot = (RelativeLayout) rootView;

      id = R.id.tvNoValueDataMsg;
      TextView tvNoValueDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoValueDataMsg == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout both here and for rlNoDataRoot, so getRoot and
      // rlNoDataRoot refer to the same object.
      return new CommonNoValueDataBinding((RelativeLayout) rootView, btnAdd, rlNoDataRoot,
          tvNoValueDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
