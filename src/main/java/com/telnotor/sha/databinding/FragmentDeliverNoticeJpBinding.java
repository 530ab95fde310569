/*
 * Binds the views of the fragment_deliver_notice_jp layout to typed fields: a confirm button, a
 * RelativeLayout bottom block, a RecyclerView list, two TextViews, a storage-fee description and
 * its enclosing ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind
 * checks each of the seven ids in a fixed order and constructs the instance through the private
 * constructor. It throws with the resource name of the first id it cannot find, so a returned
 * binding never has a null field.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentDeliverNoticeJpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnToConfirmInform;

  /**
   * Typed as RelativeLayout, so a view with this id of any other type fails in bind with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBottomBlock;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView textViewStorageFeeDescription;

  /**
   * tvSelectAll and tvSelectCount are distinct required views; bind checks tvSelectAll first.
   */
  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final ConstraintLayout viewStorageFee;

  private FragmentDeliverNoticeJpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnToConfirmInform, @NonNull RelativeLayout llBottomBlock,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView textViewStorageFeeDescription,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectCount,
      @NonNull ConstraintLayout viewStorageFee) {
    this.rootView = rootView;
    this.btnToConfirmInform = btnToConfirmInform;
    this.llBottomBlock = llBottomBlock;
    this.rvList = rvList;
    this.textViewStorageFeeDescription = textViewStorageFeeDescription;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectCount = tvSelectCount;
    this.viewStorageFee = viewStorageFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliverNoticeJpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the caller attaches the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliverNoticeJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent supplies layout parameters only, and the
    // addView below runs only when asked, requiring a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_deliver_notice_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliverNoticeJpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving this block by break leaves id on the first
    // missing view, in the order btnToConfirmInform, llBottomBlock, rvList,
    // textViewStorageFeeDescription, tvSelectAll, tvSelectCount, viewStorageFee.
    missingId: {
      id = R.id.btnToConfirmInform;
      Button btnToConfirmInform = ViewBindings.findChildViewById(rootView, id);
      if (btnToConfirmInform == null) {
        break missingId;
      }

      id = R.id.llBottomBlock;
      RelativeLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlock == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.textViewStorageFeeDescription;
      // The description is checked before its container viewStorageFee, so if both are absent the
      // error names the description.
      AppCompatTextView textViewStorageFeeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewStorageFeeDescription == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.viewStorageFee;
      ConstraintLayout viewStorageFee = ViewBindings.findChildViewById(rootView, id);
      if (viewStorageFee == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here even when
      // all seven children were found.
      return new FragmentDeliverNoticeJpBinding((ConstraintLayout) rootView, btnToConfirmInform,
          llBottomBlock, rvList, textViewStorageFeeDescription, tvSelectAll, tvSelectCount,
          viewStorageFee);
    }
    // Reached only after a break; converting id to its resource name puts a readable view name
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so handlers for this failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
