/*
 * Holds the views of one item_dm_oversea_delivered row: two buttons, an image view, a nested
 * LinearLayout, six text views and a ConstraintLayout that contains actions. All paths converge on
 * bind. The inflate overloads create the view tree, and bind resolves each required child by id
 * before the private constructor freezes the references into final fields. A missing child aborts
 * binding with a NullPointerException that names the resource, so an existing binding always has
 * eleven non-null view fields. Each binding belongs to the one root it was built from and holds no
 * other state.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemDmOverseaDeliveredBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to LinearLayout; the child fields all come from
   * lookups beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmReceived;

  @NonNull
  public final Button buttonTrackingShipment;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInformNum;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvShipType;

  /**
   * Typed as ConstraintLayout, which is the container the layout uses for its action area; a
   * different view class with this id fails the generic lookup with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * Private, so instances can only come from bind, after all eleven lookups have succeeded; the
   * parameter order follows the order of the lookups.
   */
  private ItemDmOverseaDeliveredBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmReceived, @NonNull Button buttonTrackingShipment,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull TextView tvInformNum,
      @NonNull TextView tvItemName, @NonNull TextView tvPlatform, @NonNull TextView tvShipType,
      @NonNull ConstraintLayout viewAction) {
    this.rootView = rootView;
    this.btnConfirmReceived = btnConfirmReceived;
    this.buttonTrackingShipment = buttonTrackingShipment;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvInformNum = tvInformNum;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvShipType = tvShipType;
    this.viewAction = viewAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmOverseaDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false, which avoids the null-parent case in addView
    // below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmOverseaDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed to the inflater even though attaching is turned off there, so that
    // the root gets layout params suited to that parent when one is given.
    View root = inflater.inflate(R.layout.item_dm_oversea_delivered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws while the bad root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemDmOverseaDeliveredBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and each result is checked before the next lookup. Because
    // of this, the error below always refers to the earliest missing id in this list and never to
    // a later one.
    missingId: {
      id = R.id.btnConfirmReceived;
      Button btnConfirmReceived = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmReceived == null) {
        break missingId;
      }

      id = R.id.buttonTrackingShipment;
      Button buttonTrackingShipment = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrackingShipment == null) {
        break missingId;
      }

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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // viewAction is resolved last; if only this container is missing, every earlier lookup has
      // succeeded, and id names viewAction when the block is left.
      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      // The arguments go to the constructor in the same order as the field declarations. Swapping
      // two views of the same type here would compile but would wire them to the wrong fields.
      return new ItemDmOverseaDeliveredBinding((LinearLayout) rootView, btnConfirmReceived,
          buttonTrackingShipment, llItemRoot, sdvItemPic, tvCount, tvDate, tvInformNum, tvItemName,
          tvPlatform, tvShipType, viewAction);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, which is
    // added after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
