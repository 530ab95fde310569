/*
 * Binds the item_home_main_event layout, whose RelativeLayout root is also exposed as rlRoot,
 * together with an image view and a text view. inflate creates the root and passes it to bind,
 * which can also take an existing root. bind checks the two children in order and throws with the
 * first absent id. Otherwise it returns an instance whose rlRoot and getRoot() refer to the same
 * view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemHomeMainEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvEventName;

  private ItemHomeMainEventBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull SimpleDraweeView sdvImage, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.sdvImage = sdvImage;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMainEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMainEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching happens below
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_main_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMainEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlRoot is the root itself, cast rather than looked up, so it has no missing-view check. A
      // non-RelativeLayout root throws ClassCastException here, before any child lookup.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // sdvImage is checked before tvEventName. If both are absent, the message names sdvImage.
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, R.id.sdvImage);
      if (sdvImage == null) {
        id = R.id.sdvImage;
        break missingId;
      }

      TextView tvEventName = ViewBindings.findChildViewById(rootView, R.id.tvEventName);
      if (tvEventName == null) {
        id = R.id.tvEventName;
        break missingId;
      }

      // The root is passed twice, once as the root field and once as rlRoot.
      return new ItemHomeMainEventBinding((RelativeLayout) rootView, rlRoot, sdvImage, tvEventName);
    }
    // The recorded id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
