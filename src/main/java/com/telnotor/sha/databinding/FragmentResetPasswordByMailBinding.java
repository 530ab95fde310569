/*
 * Wraps an inflated RelativeLayout tree and gives typed, final references to its btnResetPwd
 * button, three EditText inputs, three error TextViews and tvMailAdd, so callers avoid repeated
 * findViewById calls. Both inflate overloads end in bind, which finds every view once and either
 * returns a complete instance or throws, so a caller never gets an object with a null field.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentResetPasswordByMailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetPwd;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etNewPwdConfirm;

  @NonNull
  public final TextView tvErrCode;

  @NonNull
  public final TextView tvErrNewPwd;

  @NonNull
  public final TextView tvErrNewPwdConfirm;

  @NonNull
  public final TextView tvMailAdd;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentResetPasswordByMailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetPwd, @NonNull EditText etCode, @NonNull EditText etNewPwd,
      @NonNull EditText etNewPwdConfirm, @NonNull TextView tvErrCode, @NonNull TextView tvErrNewPwd,
      @NonNull TextView tvErrNewPwdConfirm, @NonNull TextView tvMailAdd) {
    this.rootView = rootView;
    this.btnResetPwd = btnResetPwd;
    this.etCode = etCode;
    this.etNewPwd = etNewPwd;
    this.etNewPwdConfirm = etNewPwdConfirm;
    this.tvErrCode = tvErrCode;
    this.tvErrNewPwd = tvErrNewPwd;
    this.tvErrNewPwdConfirm = tvErrNewPwdConfirm;
    this.tvMailAdd = tvMailAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordByMailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordByMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, but the parent is still passed so the root gets LayoutParams
    // that suit that parent; attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_reset_password_by_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordByMailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break, id still names the view that
      // was not found; checks run in field order and only the first missing view is reported.
      id = R.id.btnResetPwd;
      Button btnResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPwd == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwdConfirm;
      EditText etNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.tvErrCode;
      TextView tvErrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrCode == null) {
        break missingId;
      }

      id = R.id.tvErrNewPwd;
      TextView tvErrNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvErrNewPwd == null) {
        break missingId;
      }

      id = R.id.tvErrNewPwdConfirm;
      TextView tvErrNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvErrNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.tvMailAdd;
      TextView tvMailAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMailAdd == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new FragmentResetPasswordByMailBinding((RelativeLayout) rootView, btnResetPwd, etCode,
          etNewPwd, etNewPwdConfirm, tvErrCode, tvErrNewPwd, tvErrNewPwdConfirm, tvMailAdd);
    }
    // Reached only through a break: if etCode is absent, id still holds R.id.etCode and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
