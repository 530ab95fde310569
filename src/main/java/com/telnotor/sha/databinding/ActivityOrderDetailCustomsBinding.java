/*
 * Binds the activity_order_detail_customs layout, a LinearLayout holding a toolbar, two text views
 * and an inner LinearLayout for box items. inflate creates the view tree and hands its root to
 * bind. bind looks up the four views in order and builds the binding, or throws naming the first
 * ID that has no view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_order_detail_customs layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityOrderDetailCustomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found by ID below the root; it is a separate view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final LinearLayout llBoxItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBoxNum;

  /**
   * Text view bound from R.id.tvCustomsMsg; like tvBoxNum, it is exposed directly and not through
   * any nested binding.
   */
  @NonNull
  public final TextView tvCustomsMsg;

  private ActivityOrderDetailCustomsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBoxItems,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvBoxNum,
      @NonNull TextView tvCustomsMsg) {
    this.rootView = rootView;
    this.llBoxItems = llBoxItems;
    this.toolbar = toolbar;
    this.tvBoxNum = tvBoxNum;
    this.tvCustomsMsg = tvCustomsMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailCustomsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailCustomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot makes inflate return this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.activity_order_detail_customs, parent, false);
    // parent is dereferenced when attaching, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailCustomsBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is assigned before its lookup, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.llBoxItems;
      LinearLayout llBoxItems = ViewBindings.findChildViewById(rootView, id);
      if (llBoxItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBoxNum;
      TextView tvBoxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxNum == null) {
        break missingId;
      }

      id = R.id.tvCustomsMsg;
      TextView tvCustomsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomsMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found.
      return new ActivityOrderDetailCustomsBinding((LinearLayout) rootView,
          llBoxItems,
          toolbar,
          tvBoxNum,
          tvCustomsMsg);
    }
    // If llBoxItems is absent, the exception is thrown before the other three IDs are checked, so
    // the message ends in id/llBoxItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
