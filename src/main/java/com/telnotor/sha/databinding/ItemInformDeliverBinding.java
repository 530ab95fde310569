/*
 * Binds the item_inform_deliver layout: a LinearLayout root, a nested layout, an image view, six
 * text views and an included sub-layout. The included part is exposed as its own
 * ViewStorageFeeTagBinding, not as a bare view. Both inflate overloads end in bind, which resolves
 * the nine children in a fixed order and returns an instance only when all are found. Otherwise it
 * throws with the first absent id.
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

public final class ItemInformDeliverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWonPrice;

  /**
   * The included sub-layout is held as its own binding, so callers reach its inner views through
   * this field rather than searching for them.
   */
  @NonNull
  public final ViewStorageFeeTagBinding viewStorageFeeTag;

  private ItemInformDeliverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull SimpleDraweeView sdvItemPic,
      @NonNull TextView tvDate, @NonNull TextView tvItemCount, @NonNull TextView tvItemName,
      @NonNull TextView tvPlatform, @NonNull TextView tvStatus, @NonNull TextView tvWonPrice,
      @NonNull ViewStorageFeeTagBinding viewStorageFeeTag) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.sdvItemPic = sdvItemPic;
    this.tvDate = tvDate;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvStatus = tvStatus;
    this.tvWonPrice = tvWonPrice;
    this.viewStorageFeeTag = viewStorageFeeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation from attaching, so parent gives only layout parameters.
    // The addView below attaches, and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_inform_deliver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformDeliverBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups can leave this block with its id. The block returns only after all
    // succeed.
    missingId: {
      // llItemRoot is found among the root's descendants, so it is an inner layout, not the root
      // returned by getRoot().
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, R.id.llItemRoot);
      if (llItemRoot == null) {
        id = R.id.llItemRoot;
        break missingId;
      }

      // Checks run in the order of the constructor's parameters. If sdvItemPic and tvWonPrice are
      // both absent, only sdvItemPic is reported.
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, R.id.sdvItemPic);
      if (sdvItemPic == null) {
        id = R.id.sdvItemPic;
        break missingId;
      }

      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }

      TextView tvItemCount = ViewBindings.findChildViewById(rootView, R.id.tvItemCount);
      if (tvItemCount == null) {
        id = R.id.tvItemCount;
        break missingId;
      }

      TextView tvItemName = ViewBindings.findChildViewById(rootView, R.id.tvItemName);
      if (tvItemName == null) {
        id = R.id.tvItemName;
        break missingId;
      }

      TextView tvPlatform = ViewBindings.findChildViewById(rootView, R.id.tvPlatform);
      if (tvPlatform == null) {
        id = R.id.tvPlatform;
        break missingId;
      }

      TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
      if (tvStatus == null) {
        id = R.id.tvStatus;
        break missingId;
      }

      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, R.id.tvWonPrice);
      if (tvWonPrice == null) {
        id = R.id.tvWonPrice;
        break missingId;
      }

      // The included layout is found as a plain View by its id. This check covers only that view
      // itself.
      View viewStorageFeeTag = ViewBindings.findChildViewById(rootView, R.id.viewStorageFeeTag);
      if (viewStorageFeeTag == null) {
        id = R.id.viewStorageFeeTag;
        break missingId;
      }
      // The found view is wrapped by ViewStorageFeeTagBinding.bind to produce the nested binding.
      // This step runs only after all eight earlier lookups have succeeded.
      ViewStorageFeeTagBinding binding_viewStorageFeeTag = ViewStorageFeeTagBinding.bind(viewStorageFeeTag);

      // The root must be a LinearLayout for this cast, or a ClassCastException is thrown.
      return new ItemInformDeliverBinding((LinearLayout) rootView, llItemRoot, sdvItemPic, tvDate,
          tvItemCount, tvItemName, tvPlatform, tvStatus, tvWonPrice, binding_viewStorageFeeTag);
    }
    // The exception message is built from the resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
