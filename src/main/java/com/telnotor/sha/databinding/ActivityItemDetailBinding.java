/*
 * Holds typed references to the views of the activity_item_detail layout, so callers can reach
 * them without repeated id lookups. A caller either uses one of the inflate overloads, which
 * inflate the layout and hand the new tree to bind, or passes a tree it already has straight to
 * bind. bind finds each required child by id in a fixed order, wraps the four children typed as
 * other binding classes in those classes, and builds one instance from the results. The first
 * absent id stops it with a NullPointerException naming that id. Afterwards the object only
 * exposes final fields plus getRoot, which returns the top ConstraintLayout.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telnotor.sha.R;

/**
 * Instances come only from bind, through the private constructor, and hold nothing beyond view
 * references. Each instance stays tied to the one tree it was bound to. Binding the same tree
 * twice gives two objects that point at the very same views, because the lookups return existing
 * views and create none.
 */
public final class ActivityItemDetailBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; it is the view passed to bind, cast to
   * ConstraintLayout, so unlike every other field it is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and never reassigned. Its
   * declared type must fit the layout tag: bind assigns the lookup result to a Button local, and a
   * widget that is not a Button fails there with ClassCastException.
   */
  @NonNull
  public final Button buttonToTranslate;

  @NonNull
  public final CoordinatorLayout cdlData;

  /**
   * A ConstraintLayout Flow helper. It is a View, so bind finds it by id exactly like the widgets
   * and treats its absence as just as fatal.
   */
  @NonNull
  public final Flow flowSellerCount;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView imageViewBlackSeller;

  @NonNull
  public final AppCompatImageView imageViewBuyNowPriceTrialCalculation;

  @NonNull
  public final AppCompatImageView imageViewCurrentPriceTrialCalculation;

  @NonNull
  public final AppCompatImageView imageViewFaq;

  @NonNull
  public final AppCompatImageView imageViewFavoriteItem;

  @NonNull
  public final AppCompatImageView imageViewFavoriteSeller;

  @NonNull
  public final AppCompatImageView imageViewItemId;

  @NonNull
  public final AppCompatImageView imageViewSellerCountBad;

  @NonNull
  public final AppCompatImageView imageViewSellerCountGood;

  @NonNull
  public final AppCompatImageView imageViewSellerStore;

  @NonNull
  public final AppCompatImageView imageViewSellerType;

  @NonNull
  public final AppCompatImageView imageViewSellerTypeContent;

  @NonNull
  public final AppCompatImageView imageViewTopActionBack;

  @NonNull
  public final AppCompatImageView imageViewTopActionMessage;

  @NonNull
  public final AppCompatImageView imageViewTopTipsExpandClose;

  /**
   * Each field name here equals the R.id name bind uses for it, e.g. R.id.mAppBarLayout and
   * R.id.mCollaspLayout. Renaming an id in the layout without changing this class removes that R
   * constant and breaks compilation in bind.
   */
  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout mCollaspLayout;

  @NonNull
  public final Toolbar mToolBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBidEndTime;

  @NonNull
  public final RecyclerView recyclerViewProductStatus;

  @NonNull
  public final RecyclerView recyclerViewRecommendItem;

  @NonNull
  public final RecyclerView recyclerViewTips;

  @NonNull
  public final RelativeLayout rlEmptyPhotoLayout;

  @NonNull
  public final RelativeLayout rlPhotoContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textViewBlackSeller;

  @NonNull
  public final AppCompatTextView textViewBuyNowPrice;

  @NonNull
  public final AppCompatTextView textViewBuyNowPriceLocal;

  @NonNull
  public final AppCompatTextView textViewBuyNowPriceTax;

  @NonNull
  public final AppCompatTextView textViewBuyNowPriceTitle;

  @NonNull
  public final AppCompatTextView textViewBuyNowPriceTitleContent;

  @NonNull
  public final AppCompatTextView textViewCurrentPrice;

  @NonNull
  public final AppCompatTextView textViewCurrentPriceLocal;

  @NonNull
  public final AppCompatTextView textViewCurrentPriceTax;

  @NonNull
  public final AppCompatTextView textViewCurrentPriceTitle;

  @NonNull
  public final AppCompatTextView textViewCurrentPriceTitleContent;

  @NonNull
  public final AppCompatTextView textViewFaq;

  @NonNull
  public final AppCompatTextView textViewFavoriteItem;

  @NonNull
  public final AppCompatTextView textViewFavoriteSeller;

  @NonNull
  public final AppCompatTextView textViewImageCount;

  @NonNull
  public final AppCompatTextView textViewItemId;

  @NonNull
  public final AppCompatTextView textViewRelatedItemTitle;

  @NonNull
  public final AppCompatTextView textViewSellerCountBad;

  @NonNull
  public final AppCompatTextView textViewSellerCountGood;

  @NonNull
  public final AppCompatTextView textViewSellerId;

  @NonNull
  public final AppCompatTextView textViewSellerRateLabel;

  @NonNull
  public final AppCompatTextView textViewSellerStore;

  @NonNull
  public final AppCompatTextView textViewSellerTypeContent;

  /**
   * Declared as a plain TextView rather than AppCompatTextView, as are tvBidEndTimeValue,
   * tvItemTitle and tvPlatform. Code that needs AppCompatTextView methods on these fields cannot
   * rely on the declared type.
   */
  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final AppCompatTextView textViewTopTipsCollapse;

  @NonNull
  public final AppCompatTextView textViewTopTipsExpand;

  @NonNull
  public final TextView tvBidEndTimeValue;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvDoBid;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * Despite the view prefix this is a text view, unlike the ConstraintLayout containers that share
   * the prefix. viewOnlineService and viewToTop are likewise image views, and viewPrice and
   * viewBidAction are LinearLayouts, so the prefix says nothing about the class.
   */
  @NonNull
  public final AppCompatTextView viewActionBlackSeller;

  /**
   * Holds the nested binding for the view found under R.id.viewAuctionOrderFlow, not that view
   * itself. bind wraps the found view with ViewAuctionOrderFlowBinding.bind before constructing
   * this object.
   */
  @NonNull
  public final ViewAuctionOrderFlowBinding viewAuctionOrderFlow;

  @NonNull
  public final LinearLayout viewBidAction;

  @NonNull
  public final ConstraintLayout viewBidEndTime;

  @NonNull
  public final ConstraintLayout viewBlackSeller;

  @NonNull
  public final ConstraintLayout viewBuyNowPrice;

  @NonNull
  public final ConstraintLayout viewBuyNowPriceTitleContent;

  @NonNull
  public final ConstraintLayout viewBuyNowPriceTrialCalculation;

  @NonNull
  public final ConstraintLayout viewCurrentPrice;

  @NonNull
  public final ConstraintLayout viewCurrentPriceTitleContent;

  @NonNull
  public final ConstraintLayout viewCurrentPriceTrialCalculation;

  /**
   * Also a nested binding, built the same way as viewAuctionOrderFlow. viewLoading and viewNoData
   * follow the same pattern with their own binding classes.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFaq;

  @NonNull
  public final ConstraintLayout viewFavoriteItem;

  @NonNull
  public final ConstraintLayout viewFavoriteSeller;

  @NonNull
  public final ConstraintLayout viewFloatingAction;

  @NonNull
  public final ConstraintLayout viewItemId;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoProductItemBinding viewNoData;

  @NonNull
  public final AppCompatImageView viewOnlineService;

  @NonNull
  public final LinearLayout viewPrice;

  @NonNull
  public final ConstraintLayout viewRelatedItem;

  @NonNull
  public final ConstraintLayout viewSellerAction;

  @NonNull
  public final ConstraintLayout viewSellerCount;

  @NonNull
  public final ConstraintLayout viewSellerCountBad;

  @NonNull
  public final ConstraintLayout viewSellerCountGood;

  @NonNull
  public final ConstraintLayout viewSellerId;

  @NonNull
  public final ConstraintLayout viewSellerInfo;

  @NonNull
  public final ConstraintLayout viewSellerRate;

  @NonNull
  public final ConstraintLayout viewSellerStore;

  @NonNull
  public final ConstraintLayout viewSellerType;

  @NonNull
  public final ConstraintLayout viewSellerTypeContent;

  @NonNull
  public final ConstraintLayout viewSellerTypeInfo;

  @NonNull
  public final ConstraintLayout viewTip;

  @NonNull
  public final AppCompatImageView viewToTop;

  @NonNull
  public final ConstraintLayout viewTopAction;

  @NonNull
  public final ConstraintLayout viewTopTips;

  @NonNull
  public final ConstraintLayout viewTopTipsCollapse;

  @NonNull
  public final ConstraintLayout viewTopTipsExpand;

  /**
   * This is the androidx.viewpager ViewPager, so any adapter the caller sets on it must be a
   * PagerAdapter. The binding itself sets no adapter.
   */
  @NonNull
  public final ViewPager vpImg;

  /**
   * Plain WebView reference. The binding does no WebView setup, so settings and loading content
   * into it are left entirely to the caller.
   */
  @NonNull
  public final WebView webviewItemDescription;

  /**
   * Private, so bind is the single place that creates instances. It only stores its arguments and
   * performs no checks of its own; it relies on bind having already stopped on any null lookup.
   */
  private ActivityItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonToTranslate,
      @NonNull CoordinatorLayout cdlData, @NonNull Flow flowSellerCount,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView imageViewBlackSeller,
      @NonNull AppCompatImageView imageViewBuyNowPriceTrialCalculation,
      @NonNull AppCompatImageView imageViewCurrentPriceTrialCalculation,
      @NonNull AppCompatImageView imageViewFaq, @NonNull AppCompatImageView imageViewFavoriteItem,
      @NonNull AppCompatImageView imageViewFavoriteSeller,
      @NonNull AppCompatImageView imageViewItemId,
      @NonNull AppCompatImageView imageViewSellerCountBad,
      @NonNull AppCompatImageView imageViewSellerCountGood,
      @NonNull AppCompatImageView imageViewSellerStore,
      @NonNull AppCompatImageView imageViewSellerType,
      @NonNull AppCompatImageView imageViewSellerTypeContent,
      @NonNull AppCompatImageView imageViewTopActionBack,
      @NonNull AppCompatImageView imageViewTopActionMessage,
      @NonNull AppCompatImageView imageViewTopTipsExpandClose, @NonNull AppBarLayout mAppBarLayout,
      @NonNull CollapsingToolbarLayout mCollaspLayout, @NonNull Toolbar mToolBar,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBidEndTime,
      @NonNull RecyclerView recyclerViewProductStatus,
      @NonNull RecyclerView recyclerViewRecommendItem, @NonNull RecyclerView recyclerViewTips,
      @NonNull RelativeLayout rlEmptyPhotoLayout, @NonNull RelativeLayout rlPhotoContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView textViewBlackSeller,
      @NonNull AppCompatTextView textViewBuyNowPrice,
      @NonNull AppCompatTextView textViewBuyNowPriceLocal,
      @NonNull AppCompatTextView textViewBuyNowPriceTax,
      @NonNull AppCompatTextView textViewBuyNowPriceTitle,
      @NonNull AppCompatTextView textViewBuyNowPriceTitleContent,
      @NonNull AppCompatTextView textViewCurrentPrice,
      @NonNull AppCompatTextView textViewCurrentPriceLocal,
      @NonNull AppCompatTextView textViewCurrentPriceTax,
      @NonNull AppCompatTextView textViewCurrentPriceTitle,
      @NonNull AppCompatTextView textViewCurrentPriceTitleContent,
      @NonNull AppCompatTextView textViewFaq, @NonNull AppCompatTextView textViewFavoriteItem,
      @NonNull AppCompatTextView textViewFavoriteSeller,
      @NonNull AppCompatTextView textViewImageCount, @NonNull AppCompatTextView textViewItemId,
      @NonNull AppCompatTextView textViewRelatedItemTitle,
      @NonNull AppCompatTextView textViewSellerCountBad,
      @NonNull AppCompatTextView textViewSellerCountGood,
      @NonNull AppCompatTextView textViewSellerId,
      @NonNull AppCompatTextView textViewSellerRateLabel,
      @NonNull AppCompatTextView textViewSellerStore,
      @NonNull AppCompatTextView textViewSellerTypeContent, @NonNull TextView textViewTip,
      @NonNull AppCompatTextView textViewTopTipsCollapse,
      @NonNull AppCompatTextView textViewTopTipsExpand,
      @NonNull TextView tvBidEndTimeValue, @NonNull AppCompatTextView tvBuyNow,
      @NonNull AppCompatTextView tvDoBid, @NonNull TextView tvItemTitle,
      @NonNull TextView tvPlatform, @NonNull ConstraintLayout viewAction,
      @NonNull AppCompatTextView viewActionBlackSeller,
      @NonNull ViewAuctionOrderFlowBinding viewAuctionOrderFlow,
      @NonNull LinearLayout viewBidAction, @NonNull ConstraintLayout viewBidEndTime,
      @NonNull ConstraintLayout viewBlackSeller, @NonNull ConstraintLayout viewBuyNowPrice,
      @NonNull ConstraintLayout viewBuyNowPriceTitleContent,
      @NonNull ConstraintLayout viewBuyNowPriceTrialCalculation,
      @NonNull ConstraintLayout viewCurrentPrice,
      @NonNull ConstraintLayout viewCurrentPriceTitleContent,
      @NonNull ConstraintLayout viewCurrentPriceTrialCalculation,
      @NonNull CommonErrorPageBinding viewError, @NonNull ConstraintLayout viewFaq,
      @NonNull ConstraintLayout viewFavoriteItem, @NonNull ConstraintLayout viewFavoriteSeller,
      @NonNull ConstraintLayout viewFloatingAction, @NonNull ConstraintLayout viewItemId,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoProductItemBinding viewNoData,
      @NonNull AppCompatImageView viewOnlineService, @NonNull LinearLayout viewPrice,
      @NonNull ConstraintLayout viewRelatedItem, @NonNull ConstraintLayout viewSellerAction,
      @NonNull ConstraintLayout viewSellerCount, @NonNull ConstraintLayout viewSellerCountBad,
      @NonNull ConstraintLayout viewSellerCountGood, @NonNull ConstraintLayout viewSellerId,
      @NonNull ConstraintLayout viewSellerInfo, @NonNull ConstraintLayout viewSellerRate,
      @NonNull ConstraintLayout viewSellerStore, @NonNull ConstraintLayout viewSellerType,
      @NonNull ConstraintLayout viewSellerTypeContent,
      @NonNull ConstraintLayout viewSellerTypeInfo, @NonNull ConstraintLayout viewTip,
      @NonNull AppCompatImageView viewToTop, @NonNull ConstraintLayout viewTopAction,
      @NonNull ConstraintLayout viewTopTips, @NonNull ConstraintLayout viewTopTipsCollapse,
      @NonNull ConstraintLayout viewTopTipsExpand, @NonNull ViewPager vpImg,
      @NonNull WebView webviewItemDescription) {
    // Arguments are positional and many share a type, so three orders must line up: the parameter
    // list, these assignments and the new call in bind. Swapping two ConstraintLayout arguments
    // would still compile but would wire fields to the wrong views.
    this.rootView = rootView;
    this.buttonToTranslate = buttonToTranslate;
    this.cdlData = cdlData;
    this.flowSellerCount = flowSellerCount;
    this.frameContainer = frameContainer;
    this.imageViewBlackSeller = imageViewBlackSeller;
    this.imageViewBuyNowPriceTrialCalculation = imageViewBuyNowPriceTrialCalculation;
    this.imageViewCurrentPriceTrialCalculation = imageViewCurrentPriceTrialCalculation;
    this.imageViewFaq = imageViewFaq;
    this.imageViewFavoriteItem = imageViewFavoriteItem;
    this.imageViewFavoriteSeller = imageViewFavoriteSeller;
    this.imageViewItemId = imageViewItemId;
    this.imageViewSellerCountBad = imageViewSellerCountBad;
    this.imageViewSellerCountGood = imageViewSellerCountGood;
    this.imageViewSellerStore = imageViewSellerStore;
    this.imageViewSellerType = imageViewSellerType;
    this.imageViewSellerTypeContent = imageViewSellerTypeContent;
    this.imageViewTopActionBack = imageViewTopActionBack;
    this.imageViewTopActionMessage = imageViewTopActionMessage;
    this.imageViewTopTipsExpandClose = imageViewTopTipsExpandClose;
    this.mAppBarLayout = mAppBarLayout;
    this.mCollaspLayout = mCollaspLayout;
    this.mToolBar = mToolBar;
    this.nestedScrollView = nestedScrollView;
    this.progressBidEndTime = progressBidEndTime;
    this.recyclerViewProductStatus = recyclerViewProductStatus;
    this.recyclerViewRecommendItem = recyclerViewRecommendItem;
    this.recyclerViewTips = recyclerViewTips;
    this.rlEmptyPhotoLayout = rlEmptyPhotoLayout;
    this.rlPhotoContainer = rlPhotoContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewBlackSeller = textViewBlackSeller;
    this.textViewBuyNowPrice = textViewBuyNowPrice;
    this.textViewBuyNowPriceLocal = textViewBuyNowPriceLocal;
    this.textViewBuyNowPriceTax = textViewBuyNowPriceTax;
    this.textViewBuyNowPriceTitle = textViewBuyNowPriceTitle;
    this.textViewBuyNowPriceTitleContent = textViewBuyNowPriceTitleContent;
    this.textViewCurrentPrice = textViewCurrentPrice;
    this.textViewCurrentPriceLocal = textViewCurrentPriceLocal;
    this.textViewCurrentPriceTax = textViewCurrentPriceTax;
    this.textViewCurrentPriceTitle = textViewCurrentPriceTitle;
    this.textViewCurrentPriceTitleContent = textViewCurrentPriceTitleContent;
    this.textViewFaq = textViewFaq;
    this.textViewFavoriteItem = textViewFavoriteItem;
    this.textViewFavoriteSeller = textViewFavoriteSeller;
    this.textViewImageCount = textViewImageCount;
    this.textViewItemId = textViewItemId;
    this.textViewRelatedItemTitle = textViewRelatedItemTitle;
    this.textViewSellerCountBad = textViewSellerCountBad;
    this.textViewSellerCountGood = textViewSellerCountGood;
    this.textViewSellerId = textViewSellerId;
    this.textViewSellerRateLabel = textViewSellerRateLabel;
    this.textViewSellerStore = textViewSellerStore;
    this.textViewSellerTypeContent = textViewSellerTypeContent;
    this.textViewTip = textViewTip;
    this.textViewTopTipsCollapse = textViewTopTipsCollapse;
    this.textViewTopTipsExpand = textViewTopTipsExpand;
    this.tvBidEndTimeValue = tvBidEndTimeValue;
    this.tvBuyNow = tvBuyNow;
    this.tvDoBid = tvDoBid;
    this.tvItemTitle = tvItemTitle;
    this.tvPlatform = tvPlatform;
    this.viewAction = viewAction;
    this.viewActionBlackSeller = viewActionBlackSeller;
    // Receives the nested binding object built in bind, so callers reach those inner views through
    // that binding's own members rather than through this class.
    this.viewAuctionOrderFlow = viewAuctionOrderFlow;
    this.viewBidAction = viewBidAction;
    this.viewBidEndTime = viewBidEndTime;
    this.viewBlackSeller = viewBlackSeller;
    this.viewBuyNowPrice = viewBuyNowPrice;
    this.viewBuyNowPriceTitleContent = viewBuyNowPriceTitleContent;
    this.viewBuyNowPriceTrialCalculation = viewBuyNowPriceTrialCalculation;
    this.viewCurrentPrice = viewCurrentPrice;
    this.viewCurrentPriceTitleContent = viewCurrentPriceTitleContent;
    this.viewCurrentPriceTrialCalculation = viewCurrentPriceTrialCalculation;
    this.viewError = viewError;
    this.viewFaq = viewFaq;
    this.viewFavoriteItem = viewFavoriteItem;
    this.viewFavoriteSeller = viewFavoriteSeller;
    this.viewFloatingAction = viewFloatingAction;
    this.viewItemId = viewItemId;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewOnlineService = viewOnlineService;
    this.viewPrice = viewPrice;
    this.viewRelatedItem = viewRelatedItem;
    this.viewSellerAction = viewSellerAction;
    this.viewSellerCount = viewSellerCount;
    this.viewSellerCountBad = viewSellerCountBad;
    this.viewSellerCountGood = viewSellerCountGood;
    this.viewSellerId = viewSellerId;
    this.viewSellerInfo = viewSellerInfo;
    this.viewSellerRate = viewSellerRate;
    this.viewSellerStore = viewSellerStore;
    this.viewSellerType = viewSellerType;
    this.viewSellerTypeContent = viewSellerTypeContent;
    this.viewSellerTypeInfo = viewSellerTypeInfo;
    this.viewTip = viewTip;
    this.viewToTop = viewToTop;
    this.viewTopAction = viewTopAction;
    this.viewTopTips = viewTopTips;
    this.viewTopTipsCollapse = viewTopTipsCollapse;
    this.viewTopTipsExpand = viewTopTipsExpand;
    this.vpImg = vpImg;
    this.webviewItemDescription = webviewItemDescription;
  }

  /**
   * Returns the view handed to bind. After inflate, this is the freshly inflated layout root,
   * which the caller still has to place on screen unless attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to derive layout params from. The root's
   * layout_ attributes are therefore ignored at inflation, and the view gets params only when the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Hard-coding attachToParent to false keeps this overload from ever reaching parent.addView,
    // which would fail on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater, so it can supply LayoutParams for the root. attachToParent
   * may be true only when parent is non-null; otherwise parent.addView below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root. With true it would
    // return parent instead, and bind would then search and cast the parent rather than the
    // inflated layout.
    View root = inflater.inflate(R.layout.activity_item_detail, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the inflated
    // tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind start from the inflated root itself, so they find the same views whether
    // or not the root was just attached.
    return bind(root);
  }

  /**
   * Works on an existing tree and inflates nothing. Each child is looked up by id under rootView.
   * The labelled block missingId is left with break as soon as one lookup returns null, so id then
   * holds the failing id and only the code after the block runs. If every lookup succeeds, the
   * block ends in a return, so falling out of it always means failure.
   */
  @NonNull
  public static ActivityItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The label and the String declared after the block are both named missingId. Labels and
    // variables live in separate namespaces in Java, so the two do not clash.
    missingId: {
      // Lookups run in the order written here. When several views are absent, only the first one
      // in this order is reported: with both cdlData and vpImg missing, the message names cdlData.
      id = R.id.buttonToTranslate;
      // The generic lookup result is cast to the local's declared type at this assignment. A
      // layout tag of an incompatible class therefore fails here with ClassCastException instead
      // of being reported as missing.
      Button buttonToTranslate = ViewBindings.findChildViewById(rootView, id);
      if (buttonToTranslate == null) {
        break missingId;
      }

      id = R.id.cdlData;
      CoordinatorLayout cdlData = ViewBindings.findChildViewById(rootView, id);
      if (cdlData == null) {
        break missingId;
      }

      id = R.id.flowSellerCount;
      Flow flowSellerCount = ViewBindings.findChildViewById(rootView, id);
      if (flowSellerCount == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imageViewBlackSeller;
      AppCompatImageView imageViewBlackSeller = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlackSeller == null) {
        break missingId;
      }

      id = R.id.imageViewBuyNowPriceTrialCalculation;
      AppCompatImageView imageViewBuyNowPriceTrialCalculation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBuyNowPriceTrialCalculation == null) {
        break missingId;
      }

      id = R.id.imageViewCurrentPriceTrialCalculation;
      AppCompatImageView imageViewCurrentPriceTrialCalculation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCurrentPriceTrialCalculation == null) {
        break missingId;
      }

      id = R.id.imageViewFaq;
      AppCompatImageView imageViewFaq = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFaq == null) {
        break missingId;
      }

      id = R.id.imageViewFavoriteItem;
      AppCompatImageView imageViewFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteItem == null) {
        break missingId;
      }

      id = R.id.imageViewFavoriteSeller;
      AppCompatImageView imageViewFavoriteSeller = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteSeller == null) {
        break missingId;
      }

      id = R.id.imageViewItemId;
      AppCompatImageView imageViewItemId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemId == null) {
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

      id = R.id.imageViewTopActionBack;
      AppCompatImageView imageViewTopActionBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopActionBack == null) {
        break missingId;
      }

      id = R.id.imageViewTopActionMessage;
      AppCompatImageView imageViewTopActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopActionMessage == null) {
        break missingId;
      }

      id = R.id.imageViewTopTipsExpandClose;
      AppCompatImageView imageViewTopTipsExpandClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopTipsExpandClose == null) {
        break missingId;
      }

      // The app bar, the collapsing layout and the toolbar are each required like the rest. This
      // method only holds them; it does not install the toolbar as an action bar or hook up any
      // scrolling behaviour.
      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mCollaspLayout;
      CollapsingToolbarLayout mCollaspLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCollaspLayout == null) {
        break missingId;
      }

      id = R.id.mToolBar;
      Toolbar mToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mToolBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBidEndTime;
      ProgressBar progressBidEndTime = ViewBindings.findChildViewById(rootView, id);
      if (progressBidEndTime == null) {
        break missingId;
      }

      // The RecyclerViews are returned bare, with no layout manager or adapter set here. The
      // caller has to configure all three before they can display any items.
      id = R.id.recyclerViewProductStatus;
      RecyclerView recyclerViewProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductStatus == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecommendItem;
      RecyclerView recyclerViewRecommendItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommendItem == null) {
        break missingId;
      }

      id = R.id.recyclerViewTips;
      RecyclerView recyclerViewTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTips == null) {
        break missingId;
      }

      id = R.id.rlEmptyPhotoLayout;
      RelativeLayout rlEmptyPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyPhotoLayout == null) {
        break missingId;
      }

      id = R.id.rlPhotoContainer;
      RelativeLayout rlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      // Bound only as a reference. Refresh listeners, colours and the refreshing flag are left to
      // the caller.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The text view lookups start here. None of them gets text or visibility set in this class,
      // so each shows its layout defaults until the caller changes it.
      id = R.id.textViewBlackSeller;
      AppCompatTextView textViewBlackSeller = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlackSeller == null) {
        break missingId;
      }

      id = R.id.textViewBuyNowPrice;
      AppCompatTextView textViewBuyNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyNowPrice == null) {
        break missingId;
      }

      id = R.id.textViewBuyNowPriceLocal;
      AppCompatTextView textViewBuyNowPriceLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyNowPriceLocal == null) {
        break missingId;
      }

      id = R.id.textViewBuyNowPriceTax;
      AppCompatTextView textViewBuyNowPriceTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyNowPriceTax == null) {
        break missingId;
      }

      id = R.id.textViewBuyNowPriceTitle;
      AppCompatTextView textViewBuyNowPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyNowPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewBuyNowPriceTitleContent;
      AppCompatTextView textViewBuyNowPriceTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyNowPriceTitleContent == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPrice;
      AppCompatTextView textViewCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPrice == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPriceLocal;
      AppCompatTextView textViewCurrentPriceLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPriceLocal == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPriceTax;
      AppCompatTextView textViewCurrentPriceTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPriceTax == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPriceTitle;
      AppCompatTextView textViewCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPriceTitleContent;
      AppCompatTextView textViewCurrentPriceTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPriceTitleContent == null) {
        break missingId;
      }

      id = R.id.textViewFaq;
      AppCompatTextView textViewFaq = ViewBindings.findChildViewById(rootView, id);
      if (textViewFaq == null) {
        break missingId;
      }

      id = R.id.textViewFavoriteItem;
      AppCompatTextView textViewFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteItem == null) {
        break missingId;
      }

      id = R.id.textViewFavoriteSeller;
      AppCompatTextView textViewFavoriteSeller = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteSeller == null) {
        break missingId;
      }

      id = R.id.textViewImageCount;
      AppCompatTextView textViewImageCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageCount == null) {
        break missingId;
      }

      id = R.id.textViewItemId;
      AppCompatTextView textViewItemId = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemId == null) {
        break missingId;
      }

      id = R.id.textViewRelatedItemTitle;
      AppCompatTextView textViewRelatedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRelatedItemTitle == null) {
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

      id = R.id.textViewSellerId;
      AppCompatTextView textViewSellerId = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellerId == null) {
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

      id = R.id.textViewTip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewTopTipsCollapse;
      AppCompatTextView textViewTopTipsCollapse = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopTipsCollapse == null) {
        break missingId;
      }

      id = R.id.textViewTopTipsExpand;
      AppCompatTextView textViewTopTipsExpand = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopTipsExpand == null) {
        break missingId;
      }

      id = R.id.tvBidEndTimeValue;
      TextView tvBidEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBidEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvDoBid;
      AppCompatTextView tvDoBid = ViewBindings.findChildViewById(rootView, id);
      if (tvDoBid == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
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

      // The included layout's root is fetched as a plain View, so bind needs no knowledge of its
      // concrete class. Typing is left to ViewAuctionOrderFlowBinding.bind on the next step.
      id = R.id.viewAuctionOrderFlow;
      View viewAuctionOrderFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewAuctionOrderFlow == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups. Anything it raises surfaces
      // ahead of the null checks for views listed after it, and the outer missing-view message is
      // never built in that case.
      ViewAuctionOrderFlowBinding binding_viewAuctionOrderFlow = ViewAuctionOrderFlowBinding.bind(viewAuctionOrderFlow);

      id = R.id.viewBidAction;
      LinearLayout viewBidAction = ViewBindings.findChildViewById(rootView, id);
      if (viewBidAction == null) {
        break missingId;
      }

      id = R.id.viewBidEndTime;
      ConstraintLayout viewBidEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewBidEndTime == null) {
        break missingId;
      }

      id = R.id.viewBlackSeller;
      ConstraintLayout viewBlackSeller = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackSeller == null) {
        break missingId;
      }

      id = R.id.viewBuyNowPrice;
      ConstraintLayout viewBuyNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyNowPrice == null) {
        break missingId;
      }

      id = R.id.viewBuyNowPriceTitleContent;
      ConstraintLayout viewBuyNowPriceTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyNowPriceTitleContent == null) {
        break missingId;
      }

      id = R.id.viewBuyNowPriceTrialCalculation;
      ConstraintLayout viewBuyNowPriceTrialCalculation = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyNowPriceTrialCalculation == null) {
        break missingId;
      }

      id = R.id.viewCurrentPrice;
      ConstraintLayout viewCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPrice == null) {
        break missingId;
      }

      id = R.id.viewCurrentPriceTitleContent;
      ConstraintLayout viewCurrentPriceTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPriceTitleContent == null) {
        break missingId;
      }

      id = R.id.viewCurrentPriceTrialCalculation;
      ConstraintLayout viewCurrentPriceTrialCalculation = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPriceTrialCalculation == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Same two-step pattern as viewAuctionOrderFlow. A null lookup breaks out with id still set
      // to R.id.viewError, and only a view that was found gets wrapped.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewFaq;
      ConstraintLayout viewFaq = ViewBindings.findChildViewById(rootView, id);
      if (viewFaq == null) {
        break missingId;
      }

      id = R.id.viewFavoriteItem;
      ConstraintLayout viewFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (viewFavoriteItem == null) {
        break missingId;
      }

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

      id = R.id.viewItemId;
      ConstraintLayout viewItemId = ViewBindings.findChildViewById(rootView, id);
      if (viewItemId == null) {
        break missingId;
      }

      // Fetched as a plain View for the same reason as viewAuctionOrderFlow, since its typing
      // belongs to CommonLoadingBinding.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The field stores this CommonLoadingBinding, so callers reach the loading views through
      // that binding object rather than through this class.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // Same find-then-wrap pattern. A failure on R.id.viewNoData is reported under that id before
      // any of the later lookups run.
      CommonNoProductItemBinding binding_viewNoData = CommonNoProductItemBinding.bind(viewNoData);

      id = R.id.viewOnlineService;
      AppCompatImageView viewOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineService == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      LinearLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.viewRelatedItem;
      ConstraintLayout viewRelatedItem = ViewBindings.findChildViewById(rootView, id);
      if (viewRelatedItem == null) {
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

      id = R.id.viewTopAction;
      ConstraintLayout viewTopAction = ViewBindings.findChildViewById(rootView, id);
      if (viewTopAction == null) {
        break missingId;
      }

      id = R.id.viewTopTips;
      ConstraintLayout viewTopTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTopTips == null) {
        break missingId;
      }

      id = R.id.viewTopTipsCollapse;
      ConstraintLayout viewTopTipsCollapse = ViewBindings.findChildViewById(rootView, id);
      if (viewTopTipsCollapse == null) {
        break missingId;
      }

      id = R.id.viewTopTipsExpand;
      ConstraintLayout viewTopTipsExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewTopTipsExpand == null) {
        break missingId;
      }

      // This lookup expects the androidx.viewpager ViewPager. A tag of an unrelated pager class,
      // such as ViewPager2, would fail the cast at this assignment.
      id = R.id.vpImg;
      ViewPager vpImg = ViewBindings.findChildViewById(rootView, id);
      if (vpImg == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required id was found, so the
      // constructor receives no nulls.
      id = R.id.webviewItemDescription;
      WebView webviewItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (webviewItemDescription == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the first check on rootView's own class. A root of another
      // class passes every lookup and fails only here with ClassCastException. For the nested
      // layouts, the binding_ locals are passed rather than the raw views found under those ids.
      return new ActivityItemDetailBinding((ConstraintLayout) rootView, buttonToTranslate,
          cdlData, flowSellerCount, frameContainer, imageViewBlackSeller,
          imageViewBuyNowPriceTrialCalculation, imageViewCurrentPriceTrialCalculation,
          imageViewFaq, imageViewFavoriteItem, imageViewFavoriteSeller, imageViewItemId,
          imageViewSellerCountBad, imageViewSellerCountGood, imageViewSellerStore,
          imageViewSellerType, imageViewSellerTypeContent, imageViewTopActionBack,
          imageViewTopActionMessage, imageViewTopTipsExpandClose, mAppBarLayout, mCollaspLayout,
          mToolBar, nestedScrollView, progressBidEndTime, recyclerViewProductStatus,
          recyclerViewRecommendItem, recyclerViewTips, rlEmptyPhotoLayout, rlPhotoContainer,
          swipeRefreshLayout, textViewBlackSeller, textViewBuyNowPrice, textViewBuyNowPriceLocal,
          textViewBuyNowPriceTax, textViewBuyNowPriceTitle, textViewBuyNowPriceTitleContent,
          textViewCurrentPrice, textViewCurrentPriceLocal, textViewCurrentPriceTax,
          textViewCurrentPriceTitle, textViewCurrentPriceTitleContent, textViewFaq,
          textViewFavoriteItem, textViewFavoriteSeller, textViewImageCount, textViewItemId,
          textViewRelatedItemTitle, textViewSellerCountBad, textViewSellerCountGood,
          textViewSellerId, textViewSellerRateLabel, textViewSellerStore,
          textViewSellerTypeContent, textViewTip, textViewTopTipsCollapse, textViewTopTipsExpand,
          tvBidEndTimeValue, tvBuyNow, tvDoBid, tvItemTitle, tvPlatform, viewAction,
          viewActionBlackSeller, binding_viewAuctionOrderFlow, viewBidAction, viewBidEndTime,
          viewBlackSeller, viewBuyNowPrice, viewBuyNowPriceTitleContent,
          viewBuyNowPriceTrialCalculation, viewCurrentPrice, viewCurrentPriceTitleContent,
          viewCurrentPriceTrialCalculation, binding_viewError, viewFaq, viewFavoriteItem,
          viewFavoriteSeller, viewFloatingAction, viewItemId, binding_viewLoading,
          binding_viewNoData, viewOnlineService, viewPrice, viewRelatedItem, viewSellerAction,
          viewSellerCount, viewSellerCountBad, viewSellerCountGood, viewSellerId, viewSellerInfo,
          viewSellerRate, viewSellerStore, viewSellerType, viewSellerTypeContent,
          viewSellerTypeInfo, viewTip, viewToTop, viewTopAction, viewTopTips,
          viewTopTipsCollapse, viewTopTipsExpand, vpImg, webviewItemDescription);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full resource
    // name, of the form package:id/entry, e.g. ending in id/vpImg when the pager was the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. A layout lacking
    // a required view fails here at bind time rather than later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
