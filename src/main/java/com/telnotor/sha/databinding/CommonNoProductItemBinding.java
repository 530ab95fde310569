/*
 * Binds the common_no_product_item layout, which has the same icon, message and root shape as the
 * other empty-page bindings, but each binding inflates its own layout resource. inflate creates
 * the view tree and bind checks it. bind looks up imgNoDataIcon and then tvNoDataMsg, and returns
 * an instance only when both are found. The root view doubles as the rlNoDataRoot field.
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

public final class CommonNoProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoDataIcon;

  @NonNull
  public final RelativeLayout rlNoDataRoot;

  @NonNull
  public final TextView tvNoDataMsg;

  private CommonNoProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoDataIcon, @NonNull RelativeLayout rlNoDataRoot,
      @NonNull TextView tvNoDataMsg) {
    this.rootView = rootView;
    this.imgNoDataIcon = imgNoDataIcon;
    this.rlNoDataRoot = rlNoDataRoot;
    this.tvNoDataMsg = tvNoDataMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the inflater has no parent to build layout params from, so the layout's
    // own root layout_* attributes are not applied until the view is added somewhere.
    View root = inflater.inflate(R.layout.common_no_product_item, parent, false);
    // The inflated view is added to the parent only when the caller asks for it, and the binding
    // comes back either way. Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgNoDataIcon;
      ImageView imgNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNoDataIcon == null) {
        break missingId;
      }

      // The root itself is this field, so a root that is not a RelativeLayout fails here with a
      // ClassCastException instead of the missing-ID exception below.
      RelativeLayout rlNoDataRoot = (RelativeLayout) rootView;

      id = R.id.tvNoDataMsg;
      TextView tvNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataMsg == null) {
        break missingId;
      }

      return new CommonNoProductItemBinding((RelativeLayout) rootView, imgNoDataIcon, rlNoDataRoot,
          tvNoDataMsg);
    }
    // getResourceName turns the numeric id left by the last lookup into its resource name, so the
    // exception text names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
