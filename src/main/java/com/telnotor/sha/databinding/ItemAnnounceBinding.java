/*
 * Gives typed access to the item_announce layout: a LinearLayout root holding two further
 * LinearLayouts and five TextViews. inflate creates the tree and passes it to bind. bind finds the
 * seven child views by id in declaration order and throws on the first one it cannot find; on
 * success, the private constructor stores them. A returned instance therefore has all eight views
 * and holds no other state.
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

public final class ItemAnnounceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llRoot is found among the descendants of the root; findChildViewById searches only beneath the
   * view passed to bind, so the id on the root itself would not satisfy this lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTitleArea;

  /**
   * The three type labels are separate views, each required by bind; this class never changes
   * their text or visibility, so choosing which one shows is done by the caller.
   */
  @NonNull
  public final TextView tvAnnTypeImportant;

  @NonNull
  public final TextView tvAnnTypePromotion;

  @NonNull
  public final TextView tvAnnTypeTop;

  @NonNull
  public final TextView tvAnnounceDate;

  @NonNull
  public final TextView tvAnnounceTitle;

  private ItemAnnounceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTitleArea, @NonNull TextView tvAnnTypeImportant,
      @NonNull TextView tvAnnTypePromotion, @NonNull TextView tvAnnTypeTop,
      @NonNull TextView tvAnnounceDate, @NonNull TextView tvAnnounceTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llTitleArea = llTitleArea;
    this.tvAnnTypeImportant = tvAnnTypeImportant;
    this.tvAnnTypePromotion = tvAnnTypePromotion;
    this.tvAnnTypeTop = tvAnnTypeTop;
    this.tvAnnounceDate = tvAnnounceDate;
    this.tvAnnounceTitle = tvAnnounceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated view is attached with addView only when attachToParent is true, so a null parent
   * combined with true throws NullPointerException.
   */
  @NonNull
  public static ItemAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnounceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. For example, if tvAnnTypePromotion is missing, llRoot,
    // llTitleArea and tvAnnTypeImportant are found first, id ends as R.id.tvAnnTypePromotion, and
    // the three remaining lookups never run.
    missingId: {
      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTitleArea;
      LinearLayout llTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (llTitleArea == null) {
        break missingId;
      }

      id = R.id.tvAnnTypeImportant;
      TextView tvAnnTypeImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnTypeImportant == null) {
        break missingId;
      }

      id = R.id.tvAnnTypePromotion;
      TextView tvAnnTypePromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnTypePromotion == null) {
        break missingId;
      }

      id = R.id.tvAnnTypeTop;
      TextView tvAnnTypeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnTypeTop == null) {
        break missingId;
      }

      id = R.id.tvAnnounceDate;
      TextView tvAnnounceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounceDate == null) {
        break missingId;
      }

      id = R.id.tvAnnounceTitle;
      TextView tvAnnounceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounceTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top element has another type throws
      // ClassCastException here after every lookup has passed.
      return new ItemAnnounceBinding((LinearLayout) rootView, llRoot, llTitleArea,
          tvAnnTypeImportant, tvAnnTypePromotion, tvAnnTypeTop, tvAnnounceDate, tvAnnounceTitle);
    }
    // With tvAnnounceDate missing, the thrown message ends in com.telnotor.sha:id/tvAnnounceDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
