/*
 * Wraps the views of R.layout.activity_verify_code in typed final fields so callers reach them
 * without their own lookups. Either inflate method inflates the layout and hands its root to bind,
 * or a caller passes an already inflated root to bind directly. bind finds each required child by
 * id, stops at the first absent one and throws with its resource name. The private constructor
 * runs only after all ten are found, so no field of a returned instance is null.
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

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is the view given to bind, not one of the looked-up
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llHasVerify;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvErrCode;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvVerifyMsg;

  private ActivityVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnAction, @NonNull EditText etCode,
      @NonNull LinearLayout llHasVerify, @NonNull LinearLayout llVerify, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvErrCode, @NonNull TextView tvSendMsg,
      @NonNull TextView tvVerifyMsg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAction = btnAction;
    this.etCode = etCode;
    this.llHasVerify = llHasVerify;
    this.llVerify = llVerify;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvErrCode = tvErrCode;
    this.tvSendMsg = tvSendMsg;
    this.tvVerifyMsg = tvVerifyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without layout parameters from a container
    // and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added afterwards only when asked, and
    // that call goes to parent directly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run appBarLayout first and tvVerifyMsg last. If appBarLayout and btnAction are found
    // but etCode is not, id still holds R.id.etCode on leaving the block, so etCode is the name
    // reported even if later views are also absent.
    missingId: {
      id = R.id.appBarLayout;
      // The view type comes from the variable, so a view with this id of another class fails here
      // with ClassCastException instead of the missing-view exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.llHasVerify;
      LinearLayout llHasVerify = ViewBindings.findChildViewById(rootView, id);
      if (llHasVerify == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvErrCode;
      TextView tvErrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrCode == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tvVerifyMsg;
      TextView tvVerifyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyMsg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new ActivityVerifyCodeBinding((LinearLayout) rootView, appBarLayout, btnAction, etCode,
          llHasVerify, llVerify, toolbar, toolbarTitle, tvErrCode, tvSendMsg, tvVerifyMsg);
    }
    // The label and this String share a name without clashing, since Java keeps labels apart from
    // variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
