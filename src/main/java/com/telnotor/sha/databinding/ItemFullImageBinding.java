/*
 * Binds the item_full_image layout, whose root is a RelativeLayout, to a text view field and a
 * ZoomableDraweeView field: inflate creates the tree and bind finds both children by ID before
 * building the object through the private constructor.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;
import com.telnotor.sha.view.ZoomableDraweeView;

public final class ItemFullImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.tvPicDesc; declared as plain TextView, so any TextView subclass in the layout is
   * accepted.
   */
  @NonNull
  public final TextView tvPicDesc;

  @NonNull
  public final ZoomableDraweeView zoomableView;

  private ItemFullImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPicDesc,
      @NonNull ZoomableDraweeView zoomableView) {
    this.rootView = rootView;
    this.tvPicDesc = tvPicDesc;
    this.zoomableView = zoomableView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it; parent only
   * lends layout params to inflate, which never attaches.
   */
  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first view not found ends the block, and id then names it in the exception, e.g.
    // "com.telnotor.sha:id/zoomableView".
    missingId: {
      id = R.id.tvPicDesc;
      TextView tvPicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDesc == null) {
        break missingId;
      }

      id = R.id.zoomableView;
      ZoomableDraweeView zoomableView = ViewBindings.findChildViewById(rootView, id);
      if (zoomableView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups, so a root of another class throws
      // ClassCastException only when both children exist.
      return new ItemFullImageBinding((RelativeLayout) rootView, tvPicDesc, zoomableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
