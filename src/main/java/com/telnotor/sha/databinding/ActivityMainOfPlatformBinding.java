/*
 * Binds the activity_main_of_platform layout to twelve typed fields so callers can reach its
 * children without looking them up by id. inflate creates the view tree and passes its root to
 * bind; bind checks each required id in turn and builds an instance only when all are present.
 * Unlike the other layouts here, every child is stored as a plain view and none is wrapped in a
 * nested binding. A failed lookup ends in a NullPointerException that names the missing id, so a
 * binding never exists with an absent child.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telnotor.sha.R;

public final class ActivityMainOfPlatformBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout type; callers read it only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewSearch;

  /**
   * The field type is AppCompatTextView, so bind expects that class at this id, while
   * textViewSearch is typed as a plain TextView.
   */
  @NonNull
  public final AppCompatTextView textViewSearchText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvSearchType;

  @NonNull
  public final ConstraintLayout viewInput;

  /**
   * Typed as ViewPager2, so whatever sits under the viewPager id must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout viewPlatformType;

  @NonNull
  public final ConstraintLayout viewSearch;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once every child
   * has been found.
   */
  private ActivityMainOfPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView imgClose,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewSearch,
      @NonNull AppCompatTextView textViewSearchText, @NonNull Toolbar toolbar,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvSearchType,
      @NonNull ConstraintLayout viewInput, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout viewPlatformType, @NonNull ConstraintLayout viewSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgClose = imgClose;
    this.tabLayout = tabLayout;
    this.textViewSearch = textViewSearch;
    this.textViewSearchText = textViewSearchText;
    this.toolbar = toolbar;
    this.tvErrorTitle = tvErrorTitle;
    this.tvSearchType = tvSearchType;
    this.viewInput = viewInput;
    this.viewPager = viewPager;
    this.viewPlatformType = viewPlatformType;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainOfPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attaching; the caller must add getRoot to a
    // parent itself if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainOfPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts below; the
    // parent, when given, only supplies layout params. Attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.activity_main_of_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainOfPlatformBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once control breaks out, it identifies the view that was
    // not found.
    int id;
    // Each lookup that returns null jumps past the constructor call to the throw below. If
    // imgClose is missing, for instance, id is R.id.imgClose when the block exits and the later
    // ids are never checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewSearch;
      TextView textViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearch == null) {
        break missingId;
      }

      id = R.id.textViewSearchText;
      AppCompatTextView textViewSearchText = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchType;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.viewInput;
      ConstraintLayout viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPlatformType;
      LinearLayout viewPlatformType = ViewBindings.findChildViewById(rootView, id);
      if (viewPlatformType == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      ConstraintLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityMainOfPlatformBinding((ConstraintLayout) rootView, appBarLayout, imgClose,
          tabLayout, textViewSearch, textViewSearchText, toolbar, tvErrorTitle, tvSearchType,
          viewInput, viewPager, viewPlatformType, viewSearch);
    }
    // getResourceName gives the id's registered name, which makes the error message point at the
    // missing view rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
