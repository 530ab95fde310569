/*
 * Binds the common_error_page layout, a ConstraintLayout root holding a Button and a TextView, to
 * typed fields. bind looks up the two children and reuses the root itself as rlErrorRoot. As a
 * result, rootView, getRoot and rlErrorRoot all refer to the same object.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class CommonErrorPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoRetry;

  /**
   * Same object as rootView; it needs no lookup, so it can never be the ID reported as missing.
   */
  @NonNull
  public final ConstraintLayout rlErrorRoot;

  @NonNull
  public final TextView tvErrorMsg;

  private CommonErrorPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDoRetry,
      @NonNull ConstraintLayout rlErrorRoot, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnDoRetry = btnDoRetry;
    this.rlErrorRoot = rlErrorRoot;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only supplies layout parameters, and addView
    // attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnDoRetry;
      Button btnDoRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnDoRetry == null) {
        break missingId;
      }

      // The root serves as rlErrorRoot directly. The cast throws ClassCastException for a
      // non-ConstraintLayout root, after btnDoRetry has been found but before tvErrorMsg is looked
      // up.
      ConstraintLayout rlErrorRoot = (ConstraintLayout) rootView;

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      return new CommonErrorPageBinding((ConstraintLayout) rootView, btnDoRetry, rlErrorRoot,
          tvErrorMsg);
    }
    // id here is btnDoRetry or tvErrorMsg, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
