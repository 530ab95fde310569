/*
 * Wraps one inflated item_dm_case_closed layout: two buttons, an image view, a nested LinearLayout
 * and six text views, each exposed as a final field. Control always runs from inflate to bind to
 * the private constructor. bind does the only real work: it checks every required child in a fixed
 * order and gives up at the first one that is absent. The constructor is reached only when all ten
 * lookups succeed, so none of the public fields is ever null. Nothing is cached statically, so
 * each call builds a new binding that shares nothing with earlier ones.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemDmCaseClosedBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, while the children are public so that
   * adapters and listeners can use them directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRating;

  @NonNull
  public final Button buttonDeleteOrder;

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
   * Private, so bind's checks cannot be skipped; the arguments arrive in the same order in which
   * bind looks them up.
   */
  private ItemDmCaseClosedBinding(@NonNull LinearLayout rootView, @NonNull Button btnRating,
      @NonNull Button buttonDeleteOrder, @NonNull LinearLayout llItemRoot,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvInformNum, @NonNull TextView tvItemName, @NonNull TextView tvPlatform,
      @NonNull TextView tvShipType) {
    this.rootView = rootView;
    this.btnRating = btnRating;
    this.buttonDeleteOrder = buttonDeleteOrder;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvInformNum = tvInformNum;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvShipType = tvShipType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmCaseClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument overload with a null parent and false, which
    // is the only combination of the two where a null parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmCaseClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens through parent.addView
    // so that bind always receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_dm_case_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding fails as a whole: if any single view is missing, no object is returned and a
   * NullPointerException carries the resource name of that view. The order of the lookups decides
   * which missing view gets reported when several are absent.
   */
  @NonNull
  public static ItemDmCaseClosedBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnRating;
      Button btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.buttonDeleteOrder;
      Button buttonDeleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteOrder == null) {
        break missingId;
      }

      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      // The lookup is typed as SimpleDraweeView, the Fresco image view. A view with this id but
      // another class ends in a ClassCastException here rather than in the label's
      // NullPointerException.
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

      // Only a LinearLayout root can be bound, because of this cast; getRoot returns the same
      // instance typed as LinearLayout.
      return new ItemDmCaseClosedBinding((LinearLayout) rootView, btnRating, buttonDeleteOrder,
          llItemRoot, sdvItemPic, tvCount, tvDate, tvInformNum, tvItemName, tvPlatform, tvShipType);
    }
    // id still holds the failed lookup; for example, if tvDate is absent, the first five views
    // were found and the message names tvDate's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
