/*
 * Binds the common_loading layout, a ConstraintLayout root plus one SimpleDraweeView child, to
 * typed fields; the root is exposed both by getRoot and as rlLoadingRoot. With only one lookup,
 * bind checks it with a plain if instead of a labeled block.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class CommonLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rlLoadingRoot;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private CommonLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlLoadingRoot, @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.rlLoadingRoot = rlLoadingRoot;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every call; attaching is done through addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // rather than with the missing-view error.
    ConstraintLayout rlLoadingRoot = (ConstraintLayout) rootView;

    int id = R.id.simpleDraweeView;
    SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
    if (simpleDraweeView == null) {
      // The only failure path for a missing child: the message names simpleDraweeView's resource,
      // and no binding is created.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CommonLoadingBinding((ConstraintLayout) rootView, rlLoadingRoot, simpleDraweeView);
  }
}
