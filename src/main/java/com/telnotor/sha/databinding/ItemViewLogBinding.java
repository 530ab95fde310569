/*
 * Binds the item_view_log layout by resolving its image view and name text view beneath a
 * LinearLayout root and keeping them as final fields. Inflation and binding share one path, since
 * inflate delegates to bind, so both report an absent child the same way.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemViewLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView textViewName;

  /**
   * Reached only after bind has found both children, so neither field is ever null.
   */
  private ItemViewLogBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params suited to that
    // parent; addView then attaches it only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_view_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLogBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemViewLogBinding((LinearLayout) rootView, simpleDraweeView, textViewName);
    }
    // id is whichever lookup broke out; if simpleDraweeView resolved but textViewName did not, the
    // message names textViewName's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
