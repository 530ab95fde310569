/*
 * Binds the item_fee_detail_storage layout to typed view references. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up eleven children by ID: four
 * LinearLayouts, one SimpleDraweeView and six TextViews. It then hands them with the root to the
 * private constructor. The first child that cannot be found stops binding with a
 * NullPointerException naming its resource, so a returned binding always has every field set. The
 * root must be a LinearLayout, since bind casts it.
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

public final class ItemFeeDetailStorageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the exact view passed to bind, not a
   * copy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child under the ID llItemRoot, distinct from rootView; getRoot never returns this view.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final LinearLayout llItemStorageFee;

  @NonNull
  public final LinearLayout llNotInformDays;

  @NonNull
  public final LinearLayout llNotPayDays;

  @NonNull
  public final SimpleDraweeView sdvStorageItemPic;

  @NonNull
  public final TextView tvItemStorageFee;

  @NonNull
  public final TextView tvNotInformDays;

  @NonNull
  public final TextView tvNotPayDays;

  @NonNull
  public final TextView tvStorageItemName;

  @NonNull
  public final TextView tvStoragePlatform;

  @NonNull
  public final TextView tvStorageWonPrice;

  private ItemFeeDetailStorageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull LinearLayout llItemStorageFee,
      @NonNull LinearLayout llNotInformDays, @NonNull LinearLayout llNotPayDays,
      @NonNull SimpleDraweeView sdvStorageItemPic, @NonNull TextView tvItemStorageFee,
      @NonNull TextView tvNotInformDays, @NonNull TextView tvNotPayDays,
      @NonNull TextView tvStorageItemName, @NonNull TextView tvStoragePlatform,
      @NonNull TextView tvStorageWonPrice) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.llItemStorageFee = llItemStorageFee;
    this.llNotInformDays = llNotInformDays;
    this.llNotPayDays = llNotPayDays;
    this.sdvStorageItemPic = sdvStorageItemPic;
    this.tvItemStorageFee = tvItemStorageFee;
    this.tvNotInformDays = tvNotInformDays;
    this.tvNotPayDays = tvNotPayDays;
    this.tvStorageItemName = tvStorageItemName;
    this.tvStoragePlatform = tvStoragePlatform;
    this.tvStorageWonPrice = tvStorageWonPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeeDetailStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeDetailStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the inflated root rather than parent;
    // bind must receive that root to find its children and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_fee_detail_storage, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeDetailStorageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id still holding the ID whose lookup returned null; a
    // complete pass returns from inside, so the code after the block runs only on a missing child.
    missingId: {
      id = R.id.llItemRoot;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.llItemStorageFee;
      LinearLayout llItemStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (llItemStorageFee == null) {
        break missingId;
      }

      id = R.id.llNotInformDays;
      LinearLayout llNotInformDays = ViewBindings.findChildViewById(rootView, id);
      if (llNotInformDays == null) {
        break missingId;
      }

      id = R.id.llNotPayDays;
      LinearLayout llNotPayDays = ViewBindings.findChildViewById(rootView, id);
      if (llNotPayDays == null) {
        break missingId;
      }

      id = R.id.sdvStorageItemPic;
      SimpleDraweeView sdvStorageItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvStorageItemPic == null) {
        break missingId;
      }

      id = R.id.tvItemStorageFee;
      TextView tvItemStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStorageFee == null) {
        break missingId;
      }

      id = R.id.tvNotInformDays;
      TextView tvNotInformDays = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInformDays == null) {
        break missingId;
      }

      id = R.id.tvNotPayDays;
      TextView tvNotPayDays = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPayDays == null) {
        break missingId;
      }

      id = R.id.tvStorageItemName;
      TextView tvStorageItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageItemName == null) {
        break missingId;
      }

      id = R.id.tvStoragePlatform;
      TextView tvStoragePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePlatform == null) {
        break missingId;
      }

      id = R.id.tvStorageWonPrice;
      TextView tvStorageWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageWonPrice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemFeeDetailStorageBinding((LinearLayout) rootView, llItemRoot, llItemStorageFee,
          llNotInformDays, llNotPayDays, sdvStorageItemPic, tvItemStorageFee, tvNotInformDays,
          tvNotPayDays, tvStorageItemName, tvStoragePlatform, tvStorageWonPrice);
    }
    // getResourceName yields package:type/entry, so a missing tvNotPayDays is reported under type
    // id with entry tvNotPayDays.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
