/*
 * Finds each view of the fragment_home layout by id and keeps it in a typed final field, with two
 * fields holding sub-bindings instead of views. The inflate overloads create the tree and pass its
 * root to bind, which is the one place an instance is made. bind checks 23 ids in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. For viewError and
 * viewLoading it first finds a plain View and then wraps it with CommonErrorPageBinding.bind or
 * CommonLoadingBinding.bind.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telnotor.sha.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Same shape as the forgot-password binding: a private constructor, public final fields and static
 * factories. Of its 23 fields, 21 hold views directly and two hold binding objects.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot; because bind casts it, the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView imageViewAnnounce;

  @NonNull
  public final AppCompatImageView imageViewChat;

  @NonNull
  public final AppCompatImageView imageViewChatRed;

  @NonNull
  public final AppCompatImageView imageViewCloseAnnounce;

  @NonNull
  public final AppCompatImageView imgCategory;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final LinearLayout llEventsRoot;

  @NonNull
  public final ConstraintLayout llSearchBar;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final RecyclerView recyclerViewAdBanner;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BannerViewPager sliderView;

  @NonNull
  public final AppCompatTextView textViewAnnounce;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExRate;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ConstraintLayout viewAnnounce;

  @NonNull
  public final ConstraintLayout viewChat;

  /**
   * Holds the CommonErrorPageBinding built from the view under R.id.viewError, not that view
   * itself; this class keeps no field for the raw view.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final NestedScrollView viewHome;

  /**
   * Like viewError, this holds a CommonLoadingBinding built from the view under R.id.viewLoading
   * rather than the view.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Stores views and sub-bindings that bind has already checked, without changing them; the call
   * in bind must list its 24 arguments in this parameter order.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView imageViewAnnounce, @NonNull AppCompatImageView imageViewChat,
      @NonNull AppCompatImageView imageViewChatRed,
      @NonNull AppCompatImageView imageViewCloseAnnounce, @NonNull AppCompatImageView imgCategory,
      @NonNull LinearLayout llEvents, @NonNull LinearLayout llEventsRoot,
      @NonNull ConstraintLayout llSearchBar, @NonNull TabLayout mTabLayout,
      @NonNull RecyclerView recyclerViewAdBanner, @NonNull RelativeLayout rlBanner,
      @NonNull RecyclerView rvList, @NonNull BannerViewPager sliderView,
      @NonNull AppCompatTextView textViewAnnounce, @NonNull Toolbar toolbar, @NonNull TextView tvExRate,
      @NonNull AppCompatTextView tvSearch, @NonNull ConstraintLayout viewAnnounce,
      @NonNull ConstraintLayout viewChat, @NonNull CommonErrorPageBinding viewError,
      @NonNull NestedScrollView viewHome, @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageViewAnnounce = imageViewAnnounce;
    this.imageViewChat = imageViewChat;
    this.imageViewChatRed = imageViewChatRed;
    this.imageViewCloseAnnounce = imageViewCloseAnnounce;
    this.imgCategory = imgCategory;
    this.llEvents = llEvents;
    this.llEventsRoot = llEventsRoot;
    this.llSearchBar = llSearchBar;
    this.mTabLayout = mTabLayout;
    this.recyclerViewAdBanner = recyclerViewAdBanner;
    this.rlBanner = rlBanner;
    this.rvList = rvList;
    this.sliderView = sliderView;
    this.textViewAnnounce = textViewAnnounce;
    this.toolbar = toolbar;
    this.tvExRate = tvExRate;
    this.tvSearch = tvSearch;
    this.viewAnnounce = viewAnnounce;
    this.viewChat = viewChat;
    this.viewError = viewError;
    this.viewHome = viewHome;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the returned root has no parent and gets no LayoutParams from
   * one.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's root, not parent;
    // parent, when given, only supplies LayoutParams before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, then casts rootView itself to ConstraintLayout, so
   * it must be the layout's top view.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAnnounce;
      AppCompatImageView imageViewAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAnnounce == null) {
        break missingId;
      }

      id = R.id.imageViewChat;
      AppCompatImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewChatRed;
      AppCompatImageView imageViewChatRed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatRed == null) {
        break missingId;
      }

      id = R.id.imageViewCloseAnnounce;
      AppCompatImageView imageViewCloseAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseAnnounce == null) {
        break missingId;
      }

      id = R.id.imgCategory;
      AppCompatImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.llEventsRoot;
      LinearLayout llEventsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llEventsRoot == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      ConstraintLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewAdBanner;
      RecyclerView recyclerViewAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAdBanner == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The third-party pager is found the same way as the platform widgets; the cast on
      // assignment means another class under this id throws ClassCastException, not the
      // missing-view error.
      id = R.id.sliderView;
      BannerViewPager sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.textViewAnnounce;
      AppCompatTextView textViewAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnounce == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExRate;
      TextView tvExRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExRate == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewAnnounce;
      ConstraintLayout viewAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnounce == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Typed as a plain View because it is only passed to the sub-binding's bind; this null check
      // still reports viewError by name if the tree lacks it.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs before viewHome and viewLoading are looked up, so any exception thrown by
      // CommonErrorPageBinding.bind propagates before those two are checked.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewHome;
      NestedScrollView viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // This is the last lookup, so a missing viewLoading is reported only when every earlier id
      // was found.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // All 23 locals are non-null here. The two wrapped bindings, not the raw viewError and
      // viewLoading views, go in those slots, because the constructor takes binding types there.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBarLayout,
          imageViewAnnounce, imageViewChat, imageViewChatRed, imageViewCloseAnnounce,
          imgCategory, llEvents, llEventsRoot, llSearchBar, mTabLayout,
          recyclerViewAdBanner, rlBanner, rvList, sliderView, textViewAnnounce, toolbar,
          tvExRate, tvSearch, viewAnnounce, viewChat, binding_viewError, viewHome,
          binding_viewLoading);
    }
    // Reached only through a break. Names the first missing id in the message, e.g.
    // com.telnotor.sha:id/viewLoading.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates through both inflate overloads, so no partly built binding escapes;
    // if attachToParent was true, the view is already in parent at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
