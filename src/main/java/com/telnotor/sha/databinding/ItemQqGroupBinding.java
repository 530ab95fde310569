/*
 * Binds item_qq_group, a LinearLayout with a tvGroupName TextView and an llQQItems LinearLayout
 * container. inflate and bind both end in bind, which needs both views and a LinearLayout root.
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

import com.telnotor.sha.R;

public final class ItemQqGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by id under the root, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout llQQItems;

  @NonNull
  public final TextView tvGroupName;

  private ItemQqGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llQQItems,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.llQQItems = llQQItems;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the flag is honored by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_qq_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqGroupBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.llQQItems;
      LinearLayout llQQItems = ViewBindings.findChildViewById(rootView, id);
      if (llQQItems == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Both views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemQqGroupBinding((LinearLayout) rootView, llQQItems, tvGroupName);
    }
    // If llQQItems is missing, the block exits at once with its id, so tvGroupName is not checked
    // and the message names llQQItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
