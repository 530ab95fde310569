/*
 * Binds the views of the common_no_item_data layout so callers can use them by field instead of by
 * repeated ID lookups. Either inflate method loads the layout and passes its root to bind. bind
 * finds the icon image and the message text by ID, reuses the root itself as rlNoDataRoot, and
 * only then builds an instance. If either child is missing, bind throws a NullPointerException
 * that names that ID, so no half-filled binding is ever returned.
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
 * 空白页
 */
public final class CommonNoItemDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoDataIcon;

  @NonNull
  public final RelativeLayout rlNoDataRoot;

  @NonNull
  public final TextView tvNoDataMsg;

  private CommonNoItemDataBinding(@NonNull RelativeLayout rootView,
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
  public static CommonNoItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the parent while still returning the inflated root itself. That root is what bind needs, and
    // attaching it is left to the next step.
    View root = inflater.inflate(R.layout.common_no_item_data, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoItemDataBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so after a break it still holds the ID that was not found.
    // For example, a layout without tvNoDataMsg ends here with id equal to R.id.tvNoDataMsg, and
    // that is the name in the message.
    missingId: {
      id = R.id.imgNoDataIcon;
      ImageView imgNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNoDataIcon == null) {
        break missingId;
      }

      RelativeLayout rlNoDataRoot = (RelativeLayout) rootView;

      id = R.id.tvNoDataMsg;
      TextView tvNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataMsg == null) {
        break missingId;
      }

      return new CommonNoItemDataBinding((RelativeLayout) rootView, imgNoDataIcon, rlNoDataRoot,
          tvNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
