/*
 * Binds the common_wait layout, which holds a wait image and a message text under a RelativeLayout
 * root. The inflate overloads chain into bind. The one-argument form delegates with no parent and
 * no attaching. bind requires imgWait and then tvWaitMsg, exposes the root also as rlWaitRoot, and
 * throws on the first ID it cannot find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * 等待框
 */
public final class CommonWaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWait;

  @NonNull
  public final RelativeLayout rlWaitRoot;

  @NonNull
  public final TextView tvWaitMsg;

  private CommonWaitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgWait,
      @NonNull RelativeLayout rlWaitRoot, @NonNull TextView tvWaitMsg) {
    this.rootView = rootView;
    this.imgWait = imgWait;
    this.rlWaitRoot = rlWaitRoot;
    this.tvWaitMsg = tvWaitMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the returned view is the layout root.
    // Attaching, if requested, happens separately through addView.
    View root = inflater.inflate(R.layout.common_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWaitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the single error path below. After the
    // jump, id names whichever view was searched last.
    missingId: {
      id = R.id.imgWait;
      ImageView imgWait = ViewBindings.findChildViewById(rootView, id);
      if (imgWait == null) {
        break missingId;
      }

      // No lookup is needed for rlWaitRoot, because the root view is that RelativeLayout. A root
      // of any other type throws ClassCastException here.
      RelativeLayout rlWaitRoot = (RelativeLayout) rootView;

      id = R.id.tvWaitMsg;
      TextView tvWaitMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitMsg == null) {
        break missingId;
      }

      return new CommonWaitBinding((RelativeLayout) rootView, imgWait, rlWaitRoot, tvWaitMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
