/*
 * Binds the item_service_list layout, whose root is a LinearLayout, exposing two images and three
 * text views besides a second LinearLayout named llRoot. inflate creates the layout and bind
 * collects the six children by id, building an instance only when all are present. Any missing id
 * throws with that id's name.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemServiceListBinding implements ViewBinding {
  /**
   * Comes from the argument to bind, while llRoot is found by the id lookup; the two are held as
   * separate fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView ivMultFlag;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServicePrice;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ItemServiceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull ImageView ivMultFlag, @NonNull LinearLayout llRoot, @NonNull TextView tvServiceDesc,
      @NonNull TextView tvServiceName, @NonNull TextView tvServicePrice) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.ivMultFlag = ivMultFlag;
    this.llRoot = llRoot;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own LinearLayout root; a supplied
    // parent only shapes its layout params, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves it naming the missing view.
    int id;
    // Order decides which id is reported: if both imgSelect and tvServicePrice are absent, the
    // loop breaks at imgSelect and only that name appears in the message.
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.ivMultFlag;
      ImageView ivMultFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMultFlag == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvServiceDesc;
      TextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServicePrice;
      TextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemServiceListBinding((LinearLayout) rootView, imgSelect, ivMultFlag, llRoot,
          tvServiceDesc, tvServiceName, tvServicePrice);
    }
    // getResourceName turns the failed id into its name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
