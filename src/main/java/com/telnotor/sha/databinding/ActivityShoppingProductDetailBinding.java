/*
 * Wraps the product-detail screen's layout and gives direct typed access to each view in it that
 * has an ID, so callers never run their own ID lookups. Control enters through either inflate
 * overload or directly through bind: the two-argument-plus-flag inflate builds the view tree,
 * attaches it if asked, and hands the root to bind. bind resolves every ID in a fixed order, wraps
 * four included sub-layouts in their own binding classes, and passes everything to the private
 * constructor in one call. The resulting object only holds final references, and getRoot returns
 * the top view for the caller to display. If any required view is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telnotor.sha.R;

public final class ActivityShoppingProductDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * view it was given to that class when it calls the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the first lookup in bind, so if this view and any other are both missing from the
   * layout, this one is named in the exception.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonAddShopCart;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references rather than drawing
   * content of its own, yet bind still requires it under its ID like any other view.
   */
  @NonNull
  public final Flow flowSellerCount;

  @NonNull
  public final FrameLayout frameLayoutPhoto;

  @NonNull
  public final AppCompatImageView imageViewBlackSeller;

  @NonNull
  public final AppCompatImageView imageViewCloseTopTips;

  @NonNull
  public final AppCompatImageView imageViewFavoriteSeller;

  @NonNull
  public final AppCompatImageView imageViewPriceCalculator;

  @NonNull
  public final AppCompatImageView imageViewSellerCountBad;

  @NonNull
  public final AppCompatImageView imageViewSellerCountGood;

  @NonNull
  public final AppCompatImageView imageViewSellerCountNormal;

  @NonNull
  public final AppCompatImageView imageViewSellerStore;

  @NonNull
  public final AppCompatImageView imageViewSellerType;

  @NonNull
  public final AppCompatImageView imageViewSellerTypeContent;

  @NonNull
  public final AppCompatImageView imageViewShopCart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RatingBar ratingBarSeller;

  @NonNull
  public final RecyclerView recyclerViewProductStatus;

  @NonNull
  public final RecyclerView recyclerViewTips;

  @NonNull
  public final AppCompatTextView textTextPictureCount;

  @NonNull
  public final AppCompatTextView textViewBlackSeller;

  /**
   * Declared as a plain TextView while most neighbouring text fields are AppCompatTextView. The
   * field type is what bind's lookup casts to, so changing it to a narrower class can make bind
   * fail with ClassCastException if the inflated view is not of that class.
   */
  @NonNull
  public final TextView textViewFavorite;

  @NonNull
  public final AppCompatTextView textViewFavoriteSeller;

  @NonNull
  public final TextView textViewItemStatusTitle;

  @NonNull
  public final AppCompatTextView textViewOnePriceTitle;

  @NonNull
  public final TextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewPriceLocal;

  @NonNull
  public final AppCompatTextView textViewPriceTitle;

  @NonNull
  public final AppCompatTextView textViewSellerCountBad;

  @NonNull
  public final AppCompatTextView textViewSellerCountGood;

  @NonNull
  public final AppCompatTextView textViewSellerCountNormal;

  @NonNull
  public final AppCompatTextView textViewSellerId;

  @NonNull
  public final AppCompatTextView textViewSellerRate;

  @NonNull
  public final AppCompatTextView textViewSellerRateLabel;

  @NonNull
  public final AppCompatTextView textViewSellerStore;

  @NonNull
  public final AppCompatTextView textViewSellerTypeContent;

  @NonNull
  public final TextView textViewShopCart;

  @NonNull
  public final TextView textViewShopCartBadge;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTopTips;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * Despite sharing the view prefix with the layout containers around it, this field is an
   * AppCompatTextView, so text methods apply to it directly.
   */
  @NonNull
  public final AppCompatTextView viewActionBlackSeller;

  @NonNull
  public final ConstraintLayout viewAddShopCart;

  @NonNull
  public final ConstraintLayout viewBlackSeller;

  @NonNull
  public final CoordinatorLayout viewContent;

  @NonNull
  public final ConstraintLayout viewEmptyPhoto;

  /**
   * Holds a nested binding rather than a view. bind found a plain View under R.id.viewError and
   * passed it to CommonErrorPageBinding.bind, and that object is stored here.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFavoriteSeller;

  @NonNull
  public final ConstraintLayout viewFloatingAction;

  /**
   * Another nested binding, built in bind from the view under R.id.viewLoading through
   * CommonLoadingBinding.bind.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Nested binding built in bind from the view under R.id.viewNoData through
   * CommonNoProductItemBinding.bind.
   */
  @NonNull
  public final CommonNoProductItemBinding viewNoData;

  /**
   * An image view, although its name carries the view prefix that the layout containers in this
   * class also use.
   */
  @NonNull
  public final AppCompatImageView viewOnlineService;

  @NonNull
  public final ViewPager viewPagerPhoto;

  @NonNull
  public final RelativeLayout viewPhotoContainer;

  @NonNull
  public final ConstraintLayout viewPrice;

  @NonNull
  public final ConstraintLayout viewProductDetail;

  @NonNull
  public final ConstraintLayout viewProductPrice;

  @NonNull
  public final ConstraintLayout viewSellerAction;

  @NonNull
  public final ConstraintLayout viewSellerCount;

  @NonNull
  public final ConstraintLayout viewSellerCountBad;

  @NonNull
  public final ConstraintLayout viewSellerCountGood;

  @NonNull
  public final ConstraintLayout viewSellerCountNormal;

  @NonNull
  public final ConstraintLayout viewSellerId;

  @NonNull
  public final ConstraintLayout viewSellerInfo;

  @NonNull
  public final ConstraintLayout viewSellerRate;

  @NonNull
  public final ConstraintLayout viewSellerRateContent;

  @NonNull
  public final ConstraintLayout viewSellerStore;

  @NonNull
  public final ConstraintLayout viewSellerType;

  @NonNull
  public final ConstraintLayout viewSellerTypeContent;

  @NonNull
  public final ConstraintLayout viewSellerTypeInfo;

  @NonNull
  public final ConstraintLayout viewShopCart;

  /**
   * Nested binding created in bind by passing the view under R.id.viewShoppingOrderFlow to
   * ViewShoppingOrderFlowBinding.bind.
   */
  @NonNull
  public final ViewShoppingOrderFlowBinding viewShoppingOrderFlow;

  @NonNull
  public final ConstraintLayout viewTip;

  @NonNull
  public final AppCompatImageView viewToTop;

  @NonNull
  public final ConstraintLayout viewTop;

  @NonNull
  public final RelativeLayout viewTopTips;

  /**
   * Filled from the last lookup in bind, so bind only reaches this view after every earlier ID has
   * already been found.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, and it passes views it has already checked for null, so the constructor
   * itself does no checks. Many consecutive parameters share a type, such as the run of
   * AppCompatImageView and ConstraintLayout parameters. Swapping two of them at the call site
   * would still compile and would silently point fields at the wrong views.
   */
  private ActivityShoppingProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonAddShopCart,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Flow flowSellerCount,
      @NonNull FrameLayout frameLayoutPhoto, @NonNull AppCompatImageView imageViewBlackSeller,
      @NonNull AppCompatImageView imageViewCloseTopTips,
      @NonNull AppCompatImageView imageViewFavoriteSeller,
      @NonNull AppCompatImageView imageViewPriceCalculator,
      @NonNull AppCompatImageView imageViewSellerCountBad,
      @NonNull AppCompatImageView imageViewSellerCountGood,
      @NonNull AppCompatImageView imageViewSellerCountNormal,
      @NonNull AppCompatImageView imageViewSellerStore,
      @NonNull AppCompatImageView imageViewSellerType,
      @NonNull AppCompatImageView imageViewSellerTypeContent,
      @NonNull AppCompatImageView imageViewShopCart, @NonNull NestedScrollView nestedScrollView,
      @NonNull RatingBar ratingBarSeller, @NonNull RecyclerView recyclerViewProductStatus,
      @NonNull RecyclerView recyclerViewTips, @NonNull AppCompatTextView textTextPictureCount,
      @NonNull AppCompatTextView textViewBlackSeller, @NonNull TextView textViewFavorite,
      @NonNull AppCompatTextView textViewFavoriteSeller,
      @NonNull TextView textViewItemStatusTitle, @NonNull AppCompatTextView textViewOnePriceTitle,
      @NonNull TextView textViewPlatform, @NonNull AppCompatTextView textViewPrice,
      @NonNull AppCompatTextView textViewPriceLocal, @NonNull AppCompatTextView textViewPriceTitle,
      @NonNull AppCompatTextView textViewSellerCountBad,
      @NonNull AppCompatTextView textViewSellerCountGood,
      @NonNull AppCompatTextView textViewSellerCountNormal,
      @NonNull AppCompatTextView textViewSellerId, @NonNull AppCompatTextView textViewSellerRate,
      @NonNull AppCompatTextView textViewSellerRateLabel,
      @NonNull AppCompatTextView textViewSellerStore,
      @NonNull AppCompatTextView textViewSellerTypeContent, @NonNull TextView textViewShopCart,
      @NonNull TextView textViewShopCartBadge, @NonNull TextView textViewTip,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTopTips, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewAction, @NonNull AppCompatTextView viewActionBlackSeller,
      @NonNull ConstraintLayout viewAddShopCart, @NonNull ConstraintLayout viewBlackSeller,
      @NonNull CoordinatorLayout viewContent, @NonNull ConstraintLayout viewEmptyPhoto,
      @NonNull CommonErrorPageBinding viewError, @NonNull ConstraintLayout viewFavoriteSeller,
      @NonNull ConstraintLayout viewFloatingAction, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoProductItemBinding viewNoData, @NonNull AppCompatImageView viewOnlineService,
      @NonNull ViewPager viewPagerPhoto, @NonNull RelativeLayout viewPhotoContainer,
      @NonNull ConstraintLayout viewPrice, @NonNull ConstraintLayout viewProductDetail,
      @NonNull ConstraintLayout viewProductPrice, @NonNull ConstraintLayout viewSellerAction,
      @NonNull ConstraintLayout viewSellerCount, @NonNull ConstraintLayout viewSellerCountBad,
      @NonNull ConstraintLayout viewSellerCountGood,
      @NonNull ConstraintLayout viewSellerCountNormal, @NonNull ConstraintLayout viewSellerId,
      @NonNull ConstraintLayout viewSellerInfo, @NonNull ConstraintLayout viewSellerRate,
      @NonNull ConstraintLayout viewSellerRateContent, @NonNull ConstraintLayout viewSellerStore,
      @NonNull ConstraintLayout viewSellerType, @NonNull ConstraintLayout viewSellerTypeContent,
      @NonNull ConstraintLayout viewSellerTypeInfo, @NonNull ConstraintLayout viewShopCart,
      @NonNull ViewShoppingOrderFlowBinding viewShoppingOrderFlow,
      @NonNull ConstraintLayout viewTip, @NonNull AppCompatImageView viewToTop,
      @NonNull ConstraintLayout viewTop, @NonNull RelativeLayout viewTopTips,
      @NonNull WebView webView) {
    // Each assignment copies the parameter of the same name into its field. The fields are final,
    // so this is the only place they can be set.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonAddShopCart = buttonAddShopCart;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flowSellerCount = flowSellerCount;
    this.frameLayoutPhoto = frameLayoutPhoto;
    this.imageViewBlackSeller = imageViewBlackSeller;
    this.imageViewCloseTopTips = imageViewCloseTopTips;
    this.imageViewFavoriteSeller = imageViewFavoriteSeller;
    this.imageViewPriceCalculator = imageViewPriceCalculator;
    this.imageViewSellerCountBad = imageViewSellerCountBad;
    this.imageViewSellerCountGood = imageViewSellerCountGood;
    this.imageViewSellerCountNormal = imageViewSellerCountNormal;
    this.imageViewSellerStore = imageViewSellerStore;
    this.imageViewSellerType = imageViewSellerType;
    this.imageViewSellerTypeContent = imageViewSellerTypeContent;
    this.imageViewShopCart = imageViewShopCart;
    this.nestedScrollView = nestedScrollView;
    this.ratingBarSeller = ratingBarSeller;
    this.recyclerViewProductStatus = recyclerViewProductStatus;
    this.recyclerViewTips = recyclerViewTips;
    this.textTextPictureCount = textTextPictureCount;
    this.textViewBlackSeller = textViewBlackSeller;
    this.textViewFavorite = textViewFavorite;
    this.textViewFavoriteSeller = textViewFavoriteSeller;
    this.textViewItemStatusTitle = textViewItemStatusTitle;
    this.textViewOnePriceTitle = textViewOnePriceTitle;
    this.textViewPlatform = textViewPlatform;
    this.textViewPrice = textViewPrice;
    this.textViewPriceLocal = textViewPriceLocal;
    this.textViewPriceTitle = textViewPriceTitle;
    this.textViewSellerCountBad = textViewSellerCountBad;
    this.textViewSellerCountGood = textViewSellerCountGood;
    this.textViewSellerCountNormal = textViewSellerCountNormal;
    this.textViewSellerId = textViewSellerId;
    this.textViewSellerRate = textViewSellerRate;
    this.textViewSellerRateLabel = textViewSellerRateLabel;
    this.textViewSellerStore = textViewSellerStore;
    this.textViewSellerTypeContent = textViewSellerTypeContent;
    this.textViewShopCart = textViewShopCart;
    this.textViewShopCartBadge = textViewShopCartBadge;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
    this.textViewTopTips = textViewTopTips;
    this.toolbar = toolbar;
    this.viewAction = viewAction;
    this.viewActionBlackSeller = viewActionBlackSeller;
    this.viewAddShopCart = viewAddShopCart;
    this.viewBlackSeller = viewBlackSeller;
    this.viewContent = viewContent;
    this.viewEmptyPhoto = viewEmptyPhoto;
    this.viewError = viewError;
    this.viewFavoriteSeller = viewFavoriteSeller;
    this.viewFloatingAction = viewFloatingAction;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewOnlineService = viewOnlineService;
    this.viewPagerPhoto = viewPagerPhoto;
    this.viewPhotoContainer = viewPhotoContainer;
    this.viewPrice = viewPrice;
    this.viewProductDetail = viewProductDetail;
    this.viewProductPrice = viewProductPrice;
    this.viewSellerAction = viewSellerAction;
    this.viewSellerCount = viewSellerCount;
    this.viewSellerCountBad = viewSellerCountBad;
    this.viewSellerCountGood = viewSellerCountGood;
    this.viewSellerCountNormal = viewSellerCountNormal;
    this.viewSellerId = viewSellerId;
    this.viewSellerInfo = viewSellerInfo;
    this.viewSellerRate = viewSellerRate;
    this.viewSellerRateContent = viewSellerRateContent;
    this.viewSellerStore = viewSellerStore;
    this.viewSellerType = viewSellerType;
    this.viewSellerTypeContent = viewSellerTypeContent;
    this.viewSellerTypeInfo = viewSellerTypeInfo;
    this.viewShopCart = viewShopCart;
    this.viewShoppingOrderFlow = viewShoppingOrderFlow;
    this.viewTip = viewTip;
    this.viewToTop = viewToTop;
    this.viewTop = viewTop;
    this.viewTopTips = viewTopTips;
    this.webView = webView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers get
   * the layout class without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as its root, after the cast made at construction.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityShoppingProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the layout_
    // attributes on the XML root are not applied. Callers that need them should use the
    // three-argument overload with a real parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. When it is false, parent may still be
   * given, and then serves only to supply layout params for the inflated root.
   */
  @NonNull
  public static ActivityShoppingProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to. With attachment
    // on, LayoutInflater returns the parent instead of the inflated view, and bind would then
    // treat the parent as the layout root. Attaching by hand below keeps root pointing at the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_shopping_product_detail, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and null checks happen in bind, so both inflate paths fail the same way when the
    // layout lacks a required view.
    return bind(root);
  }

  /**
   * Works on any view tree that already contains this layout, not only one produced by inflate.
   * Lookups run in the order written, which decides which ID is reported when several are missing.
   * For example, if both toolbar and webView are absent, toolbar is checked first and is the one
   * named in the exception. A rootView that is not a ConstraintLayout passes every lookup and then
   * fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityShoppingProductDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labelled block serves as a single error exit. Every failed lookup breaks out to the same
    // throw after the block, while the success path returns from inside it and never reaches that
    // throw.
    missingId: {
      // id is assigned before each lookup so that when a break happens it still holds the ID that
      // failed. If the assignment came after the lookup, the message would name the previously
      // checked view instead.
      id = R.id.appBarLayout;
      // findChildViewById is generic in its return type, so the cast to AppBarLayout happens at
      // this assignment. A view of the wrong class under this ID throws ClassCastException here
      // rather than taking the missing-view path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        // Leaves the labelled block with id still set to R.id.appBarLayout, which the code after
        // the block turns into the exception message.
        break missingId;
      }

      id = R.id.buttonAddShopCart;
      AppCompatButton buttonAddShopCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddShopCart == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.flowSellerCount;
      // Flow is looked up the same way as ordinary views, so a layout that drops this helper fails
      // here even though it draws nothing itself.
      Flow flowSellerCount = ViewBindings.findChildViewById(rootView, id);
      if (flowSellerCount == null) {
        break missingId;
      }

      id = R.id.frameLayoutPhoto;
      FrameLayout frameLayoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewBlackSeller;
      AppCompatImageView imageViewBlackSeller = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlackSeller == null) {
        break missingId;
      }

      id = R.id.imageViewCloseTopTips;
      AppCompatImageView imageViewCloseTopTips = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseTopTips == null) {
        break missingId;
      }

      id = R.id.imageViewFavoriteSeller;
      AppCompatImageView imageViewFavoriteSeller = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteSeller == null) {
        break missingId;
      }

      id = R.id.imageViewPriceCalculator;
      AppCompatImageView imageViewPriceCalculator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPriceCalculator == null) {
        break missingId;
      }

      id = R.id.imageViewSellerCountBad;
      AppCompatImageView imageViewSellerCountBad = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSellerCountBad == null) {
        break missingId;
      }

      id = R.id.imageViewSellerCountGood;
      AppCompatImageView imageViewSellerCountGood = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSellerCountGood == null) {
        break missingId;
      }

      id = R.id.imageViewSellerCountNormal;
      AppCompatImageView imageViewSellerCountNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSellerCountNormal == null) {
        break missingId;
      }

      id = R.id.imageViewSellerStore;
      AppCompatImageView imageViewSellerStore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSellerStore == null) {
        break missingId;
      }

      id = R.id.imageViewSellerType;
      AppCompatImageView imageViewSellerType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSellerType == null) {
        break missingId;
      }

      id = R.id.imageViewSellerTypeContent;
      AppCompatImageView imageViewSellerTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSellerTypeContent == null) {
        break missingId;
      }

      id = R.id.imageViewShopCart;
      AppCompatImageView imageViewShopCart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShopCart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ratingBarSeller;
      RatingBar ratingBarSeller = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSeller == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductStatus;
      RecyclerView recyclerViewProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductStatus == null) {
        break missingId;
      }

      id = R.id.recyclerViewTips;
      RecyclerView recyclerViewTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTips == null) {
        break missingId;
      }

      id = R.id.textTextPictureCount;
      AppCompatTextView textTextPictureCount = ViewBindings.findChildViewById(rootView, id);
      if (textTextPictureCount == null) {
        break missingId;
      }

      id = R.id.textViewBlackSeller;
      AppCompatTextView textViewBlackSeller = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlackSeller == null) {
        break missingId;
      }

      id = R.id.textViewFavorite;
      // Looked up as TextView to match the field type. Any TextView subclass under this ID
      // satisfies the cast.
      TextView textViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavorite == null) {
        break missingId;
      }

      id = R.id.textViewFavoriteSeller;
      AppCompatTextView textViewFavoriteSeller = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteSeller == null) {
        break missingId;
      }

      id = R.id.textViewItemStatusTitle;
      TextView textViewItemStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStatusTitle == null) {
        break missingId;
      }

      id = R.id.textViewOnePriceTitle;
      AppCompatTextView textViewOnePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnePriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewPlatform;
      TextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      AppCompatTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPriceLocal;
      AppCompatTextView textViewPriceLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceLocal == null) {
        break missingId;
      }

      id = R.id.textViewPriceTitle;
      AppCompatTextView textViewPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewSellerCountBad;
      AppCompatTextView textViewSellerCountBad = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerCountBad == null) {
        break missingId;
      }

      id = R.id.textViewSellerCountGood;
      AppCompatTextView textViewSellerCountGood = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerCountGood == null) {
        break missingId;
      }

      id = R.id.textViewSellerCountNormal;
      AppCompatTextView textViewSellerCountNormal = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerCountNormal == null) {
        break missingId;
      }

      id = R.id.textViewSellerId;
      AppCompatTextView textViewSellerId = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerId == null) {
        break missingId;
      }

      id = R.id.textViewSellerRate;
      AppCompatTextView textViewSellerRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerRate == null) {
        break missingId;
      }

      id = R.id.textViewSellerRateLabel;
      AppCompatTextView textViewSellerRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerRateLabel == null) {
        break missingId;
      }

      id = R.id.textViewSellerStore;
      AppCompatTextView textViewSellerStore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerStore == null) {
        break missingId;
      }

      id = R.id.textViewSellerTypeContent;
      AppCompatTextView textViewSellerTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerTypeContent == null) {
        break missingId;
      }

      id = R.id.textViewShopCart;
      TextView textViewShopCart = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopCart == null) {
        break missingId;
      }

      id = R.id.textViewShopCartBadge;
      TextView textViewShopCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopCartBadge == null) {
        break missingId;
      }

      id = R.id.textViewTip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTopTips;
      TextView textViewTopTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The expected class is the androidx Toolbar imported above. A framework
      // android.widget.Toolbar under this ID would fail the cast here rather than being reported
      // as missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewActionBlackSeller;
      AppCompatTextView viewActionBlackSeller = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBlackSeller == null) {
        break missingId;
      }

      id = R.id.viewAddShopCart;
      ConstraintLayout viewAddShopCart = ViewBindings.findChildViewById(rootView, id);
      if (viewAddShopCart == null) {
        break missingId;
      }

      id = R.id.viewBlackSeller;
      ConstraintLayout viewBlackSeller = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackSeller == null) {
        break missingId;
      }

      id = R.id.viewContent;
      CoordinatorLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewEmptyPhoto;
      ConstraintLayout viewEmptyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyPhoto == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Fetched as a plain View because only the nested binding, not the bare view, is kept. The
      // null check still applies, so a missing include takes the same error path as any other
      // view.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by this nested bind passes
      // straight out of this method, since nothing here catches it. In that case the views after
      // this point are never checked.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewFavoriteSeller;
      ConstraintLayout viewFavoriteSeller = ViewBindings.findChildViewById(rootView, id);
      if (viewFavoriteSeller == null) {
        break missingId;
      }

      id = R.id.viewFloatingAction;
      ConstraintLayout viewFloatingAction = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatingAction == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Same pattern as viewError: a plain View is found and null-checked, then wrapped.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The wrapped form is what the constructor receives for viewLoading, and any exception from
      // this nested bind passes straight through.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      // Found as a plain View and null-checked before being handed to its own binding class.
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // The resulting binding fills the viewNoData field, and any exception from this nested bind
      // passes straight through.
      CommonNoProductItemBinding binding_viewNoData = CommonNoProductItemBinding.bind(viewNoData);

      id = R.id.viewOnlineService;
      AppCompatImageView viewOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineService == null) {
        break missingId;
      }

      id = R.id.viewPagerPhoto;
      ViewPager viewPagerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPhoto == null) {
        break missingId;
      }

      id = R.id.viewPhotoContainer;
      RelativeLayout viewPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoContainer == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      ConstraintLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.viewProductDetail;
      ConstraintLayout viewProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewProductDetail == null) {
        break missingId;
      }

      id = R.id.viewProductPrice;
      ConstraintLayout viewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice == null) {
        break missingId;
      }

      id = R.id.viewSellerAction;
      ConstraintLayout viewSellerAction = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerAction == null) {
        break missingId;
      }

      id = R.id.viewSellerCount;
      ConstraintLayout viewSellerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerCount == null) {
        break missingId;
      }

      id = R.id.viewSellerCountBad;
      ConstraintLayout viewSellerCountBad = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerCountBad == null) {
        break missingId;
      }

      id = R.id.viewSellerCountGood;
      ConstraintLayout viewSellerCountGood = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerCountGood == null) {
        break missingId;
      }

      id = R.id.viewSellerCountNormal;
      ConstraintLayout viewSellerCountNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerCountNormal == null) {
        break missingId;
      }

      id = R.id.viewSellerId;
      ConstraintLayout viewSellerId = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerId == null) {
        break missingId;
      }

      id = R.id.viewSellerInfo;
      ConstraintLayout viewSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerInfo == null) {
        break missingId;
      }

      id = R.id.viewSellerRate;
      ConstraintLayout viewSellerRate = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerRate == null) {
        break missingId;
      }

      id = R.id.viewSellerRateContent;
      ConstraintLayout viewSellerRateContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerRateContent == null) {
        break missingId;
      }

      id = R.id.viewSellerStore;
      ConstraintLayout viewSellerStore = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerStore == null) {
        break missingId;
      }

      id = R.id.viewSellerType;
      ConstraintLayout viewSellerType = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerType == null) {
        break missingId;
      }

      id = R.id.viewSellerTypeContent;
      ConstraintLayout viewSellerTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerTypeContent == null) {
        break missingId;
      }

      id = R.id.viewSellerTypeInfo;
      ConstraintLayout viewSellerTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerTypeInfo == null) {
        break missingId;
      }

      id = R.id.viewShopCart;
      ConstraintLayout viewShopCart = ViewBindings.findChildViewById(rootView, id);
      if (viewShopCart == null) {
        break missingId;
      }

      id = R.id.viewShoppingOrderFlow;
      // The last of the four views that are wrapped in nested bindings rather than stored
      // directly.
      View viewShoppingOrderFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingOrderFlow == null) {
        break missingId;
      }
      // The binding built here is what the constructor receives for viewShoppingOrderFlow, and any
      // exception from this nested bind passes straight through.
      ViewShoppingOrderFlowBinding binding_viewShoppingOrderFlow = ViewShoppingOrderFlowBinding.bind(viewShoppingOrderFlow);

      id = R.id.viewTip;
      ConstraintLayout viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      id = R.id.viewToTop;
      AppCompatImageView viewToTop = ViewBindings.findChildViewById(rootView, id);
      if (viewToTop == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTopTips;
      RelativeLayout viewTopTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTopTips == null) {
        break missingId;
      }

      id = R.id.webView;
      // The final lookup. Once it succeeds, every local passed to the constructor below is known
      // to be non-null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup in the block succeeded. The argument order must match the
      // constructor's parameter list exactly, and the four nested bindings are passed in place of
      // the raw views found under their IDs.
      return new ActivityShoppingProductDetailBinding((ConstraintLayout) rootView, appBarLayout,
          buttonAddShopCart, collapsingToolbarLayout, flowSellerCount, frameLayoutPhoto,
          imageViewBlackSeller, imageViewCloseTopTips, imageViewFavoriteSeller,
          imageViewPriceCalculator, imageViewSellerCountBad, imageViewSellerCountGood,
          imageViewSellerCountNormal, imageViewSellerStore, imageViewSellerType,
          imageViewSellerTypeContent, imageViewShopCart, nestedScrollView, ratingBarSeller,
          recyclerViewProductStatus, recyclerViewTips, textTextPictureCount, textViewBlackSeller,
          textViewFavorite, textViewFavoriteSeller, textViewItemStatusTitle, textViewOnePriceTitle,
          textViewPlatform, textViewPrice, textViewPriceLocal, textViewPriceTitle,
          textViewSellerCountBad, textViewSellerCountGood, textViewSellerCountNormal,
          textViewSellerId, textViewSellerRate, textViewSellerRateLabel, textViewSellerStore,
          textViewSellerTypeContent, textViewShopCart, textViewShopCartBadge, textViewTip,
          textViewTitle, textViewTopTips, toolbar, viewAction, viewActionBlackSeller,
          viewAddShopCart, viewBlackSeller, viewContent, viewEmptyPhoto, binding_viewError,
          viewFavoriteSeller, viewFloatingAction, binding_viewLoading, binding_viewNoData,
          viewOnlineService, viewPagerPhoto, viewPhotoContainer, viewPrice, viewProductDetail,
          viewProductPrice, viewSellerAction, viewSellerCount, viewSellerCountBad,
          viewSellerCountGood, viewSellerCountNormal, viewSellerId, viewSellerInfo, viewSellerRate,
          viewSellerRateContent, viewSellerStore, viewSellerType, viewSellerTypeContent,
          viewSellerTypeInfo, viewShopCart, binding_viewShoppingOrderFlow, viewTip, viewToTop,
          viewTop, viewTopTips, webView);
    }
    // getResourceName gives the fully qualified name in the form package:type/entry. For example,
    // a missing webView is reported as "com.telnotor.sha:id/webView". This line runs only when a
    // break left the labelled block, because the success path returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, and bind returns nothing when it is thrown, so callers never
    // receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
