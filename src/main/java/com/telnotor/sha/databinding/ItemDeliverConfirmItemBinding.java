/*
 * Gives typed access to the views of the item_deliver_confirm_item layout, whose top view is a
 * LinearLayout. Below it are an inner LinearLayout, a Fresco SimpleDraweeView and six TextViews.
 * The inflate overloads inflate the layout and hand the root to bind. bind resolves the eight ids
 * in a fixed order and either passes the views to the private constructor or throws, naming the
 * first id it did not find. Fields are final and public, so callers reach the views through them
 * directly.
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

public final class ItemDeliverConfirmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located below the root by bind, so it is a separate view from the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  /**
   * bind requires a SimpleDraweeView or a subclass under this id. Any other class throws
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvWonPrice;

  /**
   * Private and reached only from bind. The argument order matches the order in which bind looks
   * up the views.
   */
  private ItemDeliverConfirmItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvClose, @NonNull TextView tvDate, @NonNull TextView tvItemCount,
      @NonNull TextView tvItemName, @NonNull TextView tvPlatform, @NonNull TextView tvWonPrice) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvClose = tvClose;
    this.tvDate = tvDate;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvWonPrice = tvWonPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliverConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliverConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached with addView only when
    // attachToParent is true. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_deliver_confirm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliverConfirmItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Eight lookups run in turn, and the first null one breaks out. For example, if tvDate and
    // tvPlatform are both missing, llItemRoot, sdvItemPic and tvClose are found, the break happens
    // at tvDate, and only tvDate is named.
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

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      // The top view must be a LinearLayout, or this cast throws ClassCastException after all
      // eight lookups have already succeeded.
      return new ItemDeliverConfirmItemBinding((LinearLayout) rootView, llItemRoot, sdvItemPic,
          tvClose, tvDate, tvItemCount, tvItemName, tvPlatform, tvWonPrice);
    }
    // Runs only after a break, with id holding the missing id. getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
