/*
 * Wraps the view tree of the item_update_customs layout so callers get typed, non-null references
 * to its nine named children instead of looking them up one by one. Both inflate overloads end in
 * bind, which resolves every child before the private constructor stores them, so a returned
 * instance never holds a null field. Callers either inflate a fresh tree or pass an already
 * inflated one to bind, and getRoot hands back the outer LinearLayout for attaching.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemUpdateCustomsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustoms;

  @NonNull
  public final LinearLayout llCustomsRoot;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTotalCustoms;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvWonPrice;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ItemUpdateCustomsBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustoms,
      @NonNull LinearLayout llCustomsRoot, @NonNull LinearLayout llItemRoot,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvItemCount,
      @NonNull TextView tvItemName, @NonNull TextView tvItemTotalCustoms,
      @NonNull TextView tvPlatform, @NonNull TextView tvWonPrice) {
    this.rootView = rootView;
    this.etCustoms = etCustoms;
    this.llCustomsRoot = llCustomsRoot;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvItemTotalCustoms = tvItemTotalCustoms;
    this.tvPlatform = tvPlatform;
    this.tvWonPrice = tvWonPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateCustomsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's own layout_ attributes, so whoever adds
    // this view elsewhere must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateCustomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is off so the inflater can build layout params
    // for the root from its XML; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_update_customs, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateCustomsBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.etCustoms;
      EditText etCustoms = ViewBindings.findChildViewById(rootView, id);
      if (etCustoms == null) {
        break missingId;
      }

      id = R.id.llCustomsRoot;
      LinearLayout llCustomsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCustomsRoot == null) {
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

      id = R.id.tvItemTotalCustoms;
      TextView tvItemTotalCustoms = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotalCustoms == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      // The cast requires rootView to actually be a LinearLayout; any other root class raises
      // ClassCastException here even when all nine children were found.
      return new ItemUpdateCustomsBinding((LinearLayout) rootView, etCustoms, llCustomsRoot,
          llItemRoot, sdvItemPic, tvItemCount, tvItemName, tvItemTotalCustoms, tvPlatform,
          tvWonPrice);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if
    // etCustoms and llCustomsRoot resolve but llItemRoot does not, id is R.id.llItemRoot and
    // getResourceName returns its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
