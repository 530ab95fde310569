/*
 * Gives typed fields for the activity_deliver_management layout: two chat image views, a TabLayout
 * from the Material library, a toolbar and a ViewPager2. The inflate overloads create the tree and
 * call bind. bind resolves the five ids in declaration order and builds the binding only when all
 * of them are present. No included layouts are wrapped here, so every field is a plain view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telnotor.sha.R;

/**
 * View binding for the activity_deliver_management layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityDeliverManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewChat;

  /**
   * bind requires both image views to exist in the tree whatever their visibility, because lookup
   * by id ignores visibility.
   */
  @NonNull
  public final ImageView imageViewChatRed;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ViewPager2 from androidx.viewpager2, unlike the androidx.viewpager ViewPager that
   * ActivityDepositBinding holds. Code that handles both must treat them as different types.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDeliverManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewChat,
      @NonNull ImageView imageViewChatRed,
      @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewChat = imageViewChat;
    this.imageViewChatRed = imageViewChatRed;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliverManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliverManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the layout's root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_deliver_management, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliverManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewChat;
      ImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewChatRed;
      ImageView imageViewChatRed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatRed == null) {
        break missingId;
      }

      // Because of the declared type, this lookup throws ClassCastException if the id belongs to a
      // view that is not a TabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five lookups have succeeded; the cast to LinearLayout matches getRoot's type.
      return new ActivityDeliverManagementBinding((LinearLayout) rootView,
          imageViewChat,
          imageViewChatRed,
          tabLayout,
          toolbar,
          viewPager);
    }
    // Example: a layout without tabLayout fails on the third lookup, and the message names the
    // tabLayout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
