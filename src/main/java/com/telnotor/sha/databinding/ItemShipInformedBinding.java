/*
 * Gives typed access to the views of the item_ship_informed layout, so callers can fill them
 * without looking each one up by id again. Both inflate overloads build the view tree from the
 * layout resource and hand its root to bind. bind finds every required child below that root and
 * passes them all to the private constructor; a caller that already has the inflated view calls
 * bind directly. If any child is absent, bind throws before a binding exists, so every public
 * field of a returned instance is non-null.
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

public final class ItemShipInformedBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot. It is not the same view
   * as llItemRoot, which bind finds among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInformNum;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvShipType;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private ItemShipInformedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemRoot,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvDate, @NonNull TextView tvInformNum,
      @NonNull TextView tvItemCount, @NonNull TextView tvItemName, @NonNull TextView tvPlatform,
      @NonNull TextView tvShipType, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvDate = tvDate;
    this.tvInformNum = tvInformNum;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvShipType = tvShipType;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShipInformedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShipInformedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root and not parent,
    // while parent still supplies layout parameters. bind needs that item root, which is why
    // attaching is done as a separate step.
    View root = inflater.inflate(R.layout.item_ship_informed, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShipInformedBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each step stores its id before the lookup, so after a break id holds the first view that is
    // missing in this order. For example, if both tvDate and tvStatus are absent, the message
    // names tvDate.
    missingId: {
      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInformNum;
      TextView tvInformNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInformNum == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvShipType;
      TextView tvShipType = ViewBindings.findChildViewById(rootView, id);
      if (tvShipType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      return new ItemShipInformedBinding((LinearLayout) rootView, llItemRoot, sdvItemPic, tvDate,
          tvInformNum, tvItemCount, tvItemName, tvPlatform, tvShipType, tvStatus);
    }
    // Reached only by a break. getResourceName turns the stored int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
