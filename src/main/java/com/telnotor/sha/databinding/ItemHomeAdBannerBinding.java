/*
 * Exposes the image view and title text view of the item_home_ad_banner layout as final fields of
 * one holder. Both inflate overloads inflate the layout and return bind's result. bind looks up
 * each child once and throws with the first absent id, so a returned instance always has both
 * views set. The object holds no other state.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemHomeAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private ItemHomeAdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only shapes layout parameters here. Attaching
    // is done separately below and dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAdBannerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first failed lookup breaks out with its id, and a full match returns from
    // inside.
    missingId: {
      // The image view is checked before the title. When both are absent, the error names
      // simpleDraweeView.
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, R.id.simpleDraweeView);
      if (simpleDraweeView == null) {
        id = R.id.simpleDraweeView;
        break missingId;
      }

      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.textViewTitle);
      if (textViewTitle == null) {
        id = R.id.textViewTitle;
        break missingId;
      }

      // This cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ItemHomeAdBannerBinding((ConstraintLayout) rootView, simpleDraweeView,
          textViewTitle);
    }
    // The int id is mapped to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
