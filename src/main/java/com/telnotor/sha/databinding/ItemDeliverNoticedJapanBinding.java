/*
 * Gives typed access to the views of the item_deliver_noticed_japan layout, whose top view is a
 * RelativeLayout. Below it are a CheckBox, a LinearLayout, an inner RelativeLayout and three
 * TextViews. The inflate overloads inflate the layout and call bind. bind finds the six views
 * below the root in a fixed order and either builds the holder or throws, naming the first missing
 * id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemDeliverNoticedJapanBinding implements ViewBinding {
  /**
   * bind casts the top view to RelativeLayout before storing it here, so this layout's root must
   * be a RelativeLayout, unlike the ConstraintLayout and LinearLayout roots of the other item
   * layouts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Found among the root's descendants, so it is a separate RelativeLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlCheckRoot;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvReceivedNum;

  @NonNull
  public final TextView tvWeight;

  private ItemDeliverNoticedJapanBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlCheckRoot, @NonNull TextView tvCount,
      @NonNull TextView tvReceivedNum, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.llContainer = llContainer;
    this.rlCheckRoot = rlCheckRoot;
    this.tvCount = tvCount;
    this.tvReceivedNum = tvReceivedNum;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliverNoticedJapanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliverNoticedJapanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating. The root is added to parent only if
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_deliver_noticed_japan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliverNoticedJapanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Lookups go cbCheck, llContainer, rlCheckRoot, tvCount, tvReceivedNum, tvWeight. For example,
    // if only tvCount is missing, the first three succeed and the exception names tvCount.
    missingId: {
      id = R.id.cbCheck;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rlCheckRoot;
      RelativeLayout rlCheckRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckRoot == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvReceivedNum;
      TextView tvReceivedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedNum == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // If the top view of the inflated layout is not a RelativeLayout, this cast throws
      // ClassCastException even though every child lookup succeeded.
      return new ItemDeliverNoticedJapanBinding((RelativeLayout) rootView, cbCheck, llContainer,
          rlCheckRoot, tvCount, tvReceivedNum, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
