/*
 * Gives a guide screen typed access to a close image, a count text and a ViewPager. inflate builds
 * the layout, and bind checks that all three views are present before it constructs the binding,
 * otherwise throwing with the missing id's resource name.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telnotor.sha.R;

/**
 * View binding for the activity_ali_pay_guide layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityAliPayGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller, and it passes only views it has already null-checked.
   */
  private ActivityAliPayGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose,
      @NonNull TextView tvPicCount,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvPicCount = tvPicCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliPayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliPayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for LayoutParams, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_ali_pay_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliPayGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imgClose, tvPicCount, viewPager; e.g. if only viewPager is absent, id ends as
    // R.id.viewPager and the exception names it.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvPicCount;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAliPayGuideBinding((LinearLayout) rootView,
          imgClose,
          tvPicCount,
          viewPager);
    }
    // Runs only after a break, when id still holds the id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
