/*
 * Shows one shop item's detail page and the bid and buy actions that apply to it. The item id,
 * list index and view-only flag are read from the intent extras, and the id is passed to
 * ItemDetailModel.init after every LiveData observer is registered. From then on the model's
 * states drive the screen. A successful detail state runs setViews, which fills every section and
 * ends in setBidingButtons. The block-list state can hide those buttons or rebuild them, and the
 * remaining-time state overrides them once the item expires. The click listeners, menu handlers
 * and observers all read and write the shared fields isFavorite, mShareItemUrl, mMenu and mHasPic,
 * so a change to one of these fields affects all of them.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.BidingData
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.local.sharedpreferences.AppSetting
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.data.remote.entity.EntityShopItemRelated
import com.telnotor.sha.databinding.ActivityItemDetailBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.PurchaseType
import com.telnotor.sha.extension.copy
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.PurchaseNotesOnBindingActivity.ExtraData
import com.telnotor.sha.view.adapter.ImageViewPagerAdapter
import com.telnotor.sha.view.adapter.MoreItemRecyclerViewAdapter.MoreItem
import com.telnotor.sha.view.adapter.ShopItemRelatedRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ShoppingProductStatusRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ShoppingProductStatusRecyclerViewAdapter.ProductStatus
import com.telnotor.sha.view.adapter.ShoppingProductTipRecyclerViewAdapter
import com.telnotor.sha.view.fragment.ChooseMoreItemBottomSheetDialogFragment
import com.telnotor.sha.viewmodel.ItemDetailModel
import com.telnotor.sha.viewmodel.ItemDetailModel.AddWishListState
import com.telnotor.sha.viewmodel.ItemDetailModel.BlockListState
import com.telnotor.sha.viewmodel.ItemDetailModel.DeleteWishListState
import com.telnotor.sha.viewmodel.ItemDetailModel.EntityShopItemDetailState
import com.telnotor.sha.viewmodel.ItemDetailModel.EntityShopItemRelatedState
import com.telnotor.sha.viewmodel.ItemDetailModel.MyMessageState
import com.telnotor.sha.viewmodel.ItemDetailModel.RemainingTimeState
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The activity renders whatever the model last published. Most click handlers read the current
 * detail entity from entityShopItemDetailState.value instead of keeping their own copy, so they
 * log a warning and do nothing while no detail has loaded.
 */
class ItemDetailActivity : BaseActivity() {
    companion object {
        /**
         * EXTRA_FAVORITE_STATE and EXTRA_INDEX are both written into the result by setWishList.
         * EXTRA_INDEX is also read from the incoming extras, so the index the caller sent comes
         * back unchanged.
         */
        const val EXTRA_FAVORITE_STATE = "EXTRA_FAVORITE_STATE"
        const val EXTRA_INDEX = "EXTRA_INDEX"
        const val KEY_IS_VIEW_ONLY = "KEY_IS_VIEW_ONLY"
        const val KEY_ITEM_ID = "KEY_ITEM_ID"
        /**
         * Caps the related-items grid: setRelatedViews copies at most this many entries, so a list
         * of 10 shows only its first 4.
         */
        private const val RELATED_DISPLAY_LIMIT = 4
    }
    private lateinit var binding: ActivityItemDetailBinding
    private val itemDetailModel: ItemDetailModel by viewModel()

    /**
     * Flipped as soon as the wish-list button is tapped, before the model answers. The add and
     * delete observers set it back when the request fails.
     */
    private var isFavorite: Boolean = false
    /**
     * Set by setViews according to whether the item has images. The app bar listener reads it so
     * that expanding the bar never shows the "1/N" counter for an item without pictures.
     */
    private var mHasPic: Boolean = false
    /**
     * True only until the first setViews call. That first call decides whether the image counter
     * is visible; after it, only the app bar listener changes that visibility.
     */
    private var mIsFirstCreate: Boolean = true
    private var mIsViewOnly: Boolean = false
    /**
     * Stays null until onCreateOptionsMenu runs, so every use goes through a null-safe let and
     * does nothing before the menu exists.
     */
    private var mMenu: Menu? = null
    /**
     * Keeps -1 when the caller sent no index, and setWishList returns that value as it is.
     */
    private var index = -1
    private var mItemId: String = ""
    /**
     * The related-items adapter holds this same list instance, so setRelatedViews must clear and
     * refill it in place and then notify the adapter. Assigning a new list would leave the adapter
     * with stale data.
     */
    private val mList: ArrayList<EntityShopItemRelated.ListItem> = ArrayList()
    private lateinit var mShopItemRelatedRecyclerViewAdapter: ShopItemRelatedRecyclerViewAdapter
    /**
     * Stays empty until a detail loads. While it is empty, the bottom sheet opens without the
     * share option and the SHARE branch does nothing.
     */
    private var mShareItemUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityItemDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts the animation inside the loading overlay. The overlay is shown and hidden later
        // by isLoadingObserver.
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Cleared so the toolbar shows no activity label. The collapsing layout gets the item
        // title later, in setViews.
        title = ""
        setSupportActionBar(binding.mToolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // If the intent has no extras, the defaults stay in place: index -1, an empty item id and
        // view-only false. The empty id is still passed to itemDetailModel.init.
        intent.extras?.let { bundle ->
            index = bundle.getInt(EXTRA_INDEX, -1)
            mItemId = bundle.getString(KEY_ITEM_ID, "")
            mIsViewOnly = bundle.getBoolean(KEY_IS_VIEW_ONLY, false)
        }
        Timber.d("index: $index, mItemId: $mItemId, mIsViewOnly: $mIsViewOnly")

        binding.swipeRefreshLayout.also { swipeRefreshLayout ->
            // Configure the swipeRefreshLayout
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
            swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is dismissed at once. Progress is then left to the loading
                // overlay, because retry is asked to show loading.
                swipeRefreshLayout.isRefreshing = false

                itemDetailModel.retry(isShowLoading = true)
            }
        }

        binding.mCollaspLayout.also { collapsingToolbarLayout ->
            collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.SERIF)
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE)
            collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.SERIF)
            // A transparent expanded-title colour means the item title only appears once the
            // toolbar has collapsed. While the bar is expanded, the image pager is shown without
            // text over it.
            collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT)
        }

        binding.recyclerViewRecommendItem.also { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.setHasFixedSize(true)

            // The adapter receives the mList reference itself, which is why setRelatedViews
            // refills that list instead of replacing it.
            mShopItemRelatedRecyclerViewAdapter = ShopItemRelatedRecyclerViewAdapter(this@ItemDetailActivity, mList)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = mShopItemRelatedRecyclerViewAdapter
        }

        // Switches the toolbar between its expanded and collapsed styles according to how far the
        // app bar has scrolled. A verticalOffset of 0 means fully expanded, and the value grows
        // more negative as the bar collapses.
        binding.mAppBarLayout.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {
            // Starts at -1 so the first callback, which normally reports offset 0, differs from it
            // and applies the expanded style.
            var lastOffset = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The back-to-top button is hidden only when the bar is fully expanded at offset
                // 0. Any scroll at all shows it.
                binding.viewToTop.visibility = if (verticalOffset == 0) View.INVISIBLE else View.VISIBLE

                // The work below is skipped when the offset has not changed, so the action view is
                // not inflated again for repeated callbacks with the same value.
                if (lastOffset != verticalOffset) {
                    lastOffset = verticalOffset

                    // Past 200 pixels of collapse the collapsed style is used. An offset of -250
                    // gives the icon_back arrow and the view_more_1 menu view, and hides the image
                    // counter. An offset of -150 takes the else branch instead. The action view is
                    // a newly inflated view each time, so its click listener and unread-message
                    // dot have to be applied again. If no message state has arrived yet, the dot
                    // keeps its inflated default.
                    if (verticalOffset < -200) {
                        supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this@ItemDetailActivity, R.drawable.icon_back))

                        mMenu?.let {menu ->
                            menu.getItem(0).actionView = View.inflate(this@ItemDetailActivity, R.layout.view_more_1, null).also {
                                it.setOnClickListener(onClickListenerByMenu)

                                itemDetailModel.myMessageState.value?.let { myMessageState ->
                                    setMoreRedUi(myMessageState, it)
                                }
                            }
                        }
                        binding.textViewImageCount.visibility = View.GONE
                    } else {
                        // The expanded style uses the icon_productn_back arrow and the view_more_2
                        // menu view, the same view onCreateOptionsMenu installs first.
                        supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this@ItemDetailActivity, R.drawable.icon_productn_back))

                        mMenu?.let {menu ->
                            menu.getItem(0).actionView = View.inflate(this@ItemDetailActivity, R.layout.view_more_2, null).also {
                                it.setOnClickListener(onClickListenerByMenu)

                                itemDetailModel.myMessageState.value?.let { myMessageState ->
                                    setMoreRedUi(myMessageState, it)
                                }
                            }
                        }
                        // The counter is shown again only for items that have images. With no
                        // images it stays GONE.
                        if (mHasPic) {
                            binding.textViewImageCount.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        // Each of these views shares the one onClickListener, which dispatches by comparing view
        // identity. tvBuyNow and tvDoBid get the same listener later, from setBidingButtons.
        binding.viewItemId.setOnClickListener(onClickListener)
        binding.viewCurrentPriceTrialCalculation.setOnClickListener(onClickListener)
        binding.viewBuyNowPriceTrialCalculation.setOnClickListener(onClickListener)
        binding.buttonToTranslate.setOnClickListener(onClickListener)
        binding.viewSellerType.setOnClickListener(onClickListener)
        binding.viewOnlineService.setOnClickListener(onClickListener)
        binding.viewToTop.setOnClickListener(onClickListener)
        binding.viewBlackSeller.setOnClickListener(onClickListener)

        // addObserver requires a LifecycleObserver, so the model receives this activity's
        // lifecycle events from here on.
        lifecycle.addObserver(itemDetailModel)

        // The observer properties are declared further down but are initialised when the activity
        // is constructed, before onCreate runs, so they are non-null here.
        itemDetailModel.isLoading.observe(this@ItemDetailActivity, isLoadingObserver)
        itemDetailModel.failedMessage.observe(this@ItemDetailActivity, failedMessageObserver)
        itemDetailModel.entityShopItemDetailState.observe(this@ItemDetailActivity, entityShopItemDetailStateObserver)
        itemDetailModel.entityShopItemRelatedState.observe(this@ItemDetailActivity, entityShopItemRelatedStateObserver)
        itemDetailModel.blockListState.observe(this@ItemDetailActivity, blockListStateObserver)
        itemDetailModel.isAddSellerFavorite.observe(this@ItemDetailActivity, isAddSellerFavoriteObserver)
        itemDetailModel.failedMessageUseSnackbar.observe(this@ItemDetailActivity, failedMessageUseSnackbarObserver)
        itemDetailModel.addWishListState.observe(this@ItemDetailActivity, addWishListStateObserver)
        itemDetailModel.deleteWishListState.observe(this@ItemDetailActivity, deleteWishListStateObserver)
        itemDetailModel.myMessageState.observe(this@ItemDetailActivity, myMessageStateObserver)
        itemDetailModel.remainingTimeState.observe(this@ItemDetailActivity, remainingTimeStateObserver)

        // Called last, so every observer above is already attached when the model starts
        // publishing states for this id.
        itemDetailModel.init(mItemId)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Installs view_more_2, the expanded style, as the action view of the first menu item. A tap
     * on it opens the bottom sheet. The menu is kept in mMenu so the app bar listener and the
     * message observer can later replace or update that action view. This relies on
     * menu_share_white having at least one item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_share_white, menu)

        menu.getItem(0).actionView = View.inflate(this, R.layout.view_more_2, null)
        menu.getItem(0).actionView?.setOnClickListener(onClickListenerByMenu)

        mMenu = menu

        return true
    }

    /**
     * Rebuilds the whole data view from a successful detail state. It runs again on each retry, so
     * every listener set in here replaces the one set before. deliveryWayOnShippingEntity may be
     * null, and in that case no shipping-fee row is added. The last step, setBidingButtons,
     * chooses which action buttons are shown.
     */
    private fun setViews(entityShopItemDetail: EntityShopItemDetail, deliveryWayOnShippingEntity: DeliveryWayOnShippingEntity?) {
        binding.cdlData.visibility = View.VISIBLE
        binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        binding.viewError.rlErrorRoot.visibility = View.GONE

        mShareItemUrl = entityShopItemDetail.item.shareItemUrl

        // 圖片
        val listImg = entityShopItemDetail.item.img
        val listImgDesc = entityShopItemDetail.item.img_desc
        val title = entityShopItemDetail.item.title
        val frameContainer: FrameLayout = binding.frameContainer
        //viewPager adapter
        val imageViewPagerAdapter = ImageViewPagerAdapter(this, listImg, listImgDesc, title, frameContainer)
        binding.vpImg.adapter = imageViewPagerAdapter

        // With images, the counter starts at the first page. For 5 images it is formatted from "1"
        // and "5". Without images, the empty-photo placeholder is shown in place of the pager.
        if (entityShopItemDetail.item.img.isNotEmpty()) {
            mHasPic = true
            if (mIsFirstCreate) {
                binding.textViewImageCount.visibility = View.VISIBLE
            }
            binding.textViewImageCount.text = String.format(getString(R.string.value_value), 1.toString(), imageViewPagerAdapter.count.toString())
            binding.rlEmptyPhotoLayout.visibility = View.GONE

            // viewPager listener
            binding.vpImg.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Pager positions are zero-based. Selecting the second of 5 pages gives
                    // position 1, and the counter is formatted from "2" and "5".
                    binding.textViewImageCount.text = String.format(getString(R.string.value_value), (position+1).toString(), imageViewPagerAdapter.count.toString())
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        } else {
            mHasPic = false
            if (mIsFirstCreate) {
                binding.textViewImageCount.visibility = View.GONE
            }
            binding.rlEmptyPhotoLayout.visibility = View.VISIBLE
        }
        // viewPager設定
        binding.vpImg.offscreenPageLimit = 1

        mIsFirstCreate = false  // 只在第一次指定是否要顯示, 之後因該由使用者來操作展開與收合

        // 商品警語
        val topTips: List<String> = entityShopItemDetail.topTips

        // The warning section is GONE when topTips is empty. Otherwise at most the first three
        // tips are joined with newlines, so ["a","b","c","d"] becomes "a\nb\nc". The close icon
        // and the collapsed bar cross-fade between the expanded and collapsed forms.
        binding.viewTopTipsExpand.visibility = if (topTips.isEmpty()) View.GONE else {
            val expandSb = StringBuffer().apply {
                topTips
                    .take(3)
                    .forEachIndexed { index, s ->
                        if (index > 0) this.append("\n")
                        this.append(s)
                    }
            }
            binding.textViewTopTipsExpand.text = expandSb.toString()
            binding.imageViewTopTipsExpandClose.setOnClickListener { crossFadeViews(binding.viewTopTipsExpand, binding.viewTopTipsCollapse) }
            binding.viewTopTipsCollapse.setOnClickListener { crossFadeViews(binding.viewTopTipsCollapse, binding.viewTopTipsExpand) }

            View.VISIBLE
        }

        //商品名稱
        binding.mCollaspLayout.title = entityShopItemDetail.item.title

        //商品名稱
        binding.tvItemTitle.text = entityShopItemDetail.item.title

        // 長按複製文字
        binding.tvItemTitle.setOnLongClickListener {
            ToolsUtil.copyText(entityShopItemDetail.item.title, this@ItemDetailActivity)
            true
        }

        //商家標籤
        binding.tvPlatform.platformTag(PlatformType.getPlatformType(entityShopItemDetail.platform_id))

        // ITEM ID
        binding.viewItemId.visibility = if (entityShopItemDetail.item.auctionID.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textViewItemId.text = entityShopItemDetail.item.auctionID

        //目前售價Tax
        binding.textViewCurrentPriceTax.also {
            val currentTaxPrice = entityShopItemDetail.item.currentTaxPrice
            if (currentTaxPrice > 0.0) {
                it.text = String.format(getString(R.string.item_detail_product_tax_price), ToolsUtil.formattedPrice(currentTaxPrice.toString()))
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        //目前售價
        binding.textViewCurrentPrice.text = String.format(getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(entityShopItemDetail.item.currentPrice.toLong().toString()))

        //目前售價Local
        binding.textViewCurrentPriceLocal.text = entityShopItemDetail.item.currentTaxPriceLocal.let {
            if (it > 0.0) {
                String.format(getString(R.string.item_detail_product_tax_price_rmb), ToolsUtil.formattedPrice(it.toString()))
            } else {
                HtmlCompat.fromHtml(String.format(getString(R.string.category_item_rmb_price), ToolsUtil.formattedPrice(entityShopItemDetail.item.currentPriceLocal.toString())), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        // 一口價Tax
        binding.textViewBuyNowPriceTax.also {
            val bidOrBuyTaxPrice = entityShopItemDetail.item.bidOrBuyTaxPrice
            if (bidOrBuyTaxPrice > 0.0) {
                it.text = String.format(getString(R.string.item_detail_product_tax_price), ToolsUtil.formattedPrice(bidOrBuyTaxPrice.toString()))
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        //一口價
        binding.textViewBuyNowPrice.text = String.format(getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(entityShopItemDetail.item.bidOrBuy.toString()))

        //Local一口價
        binding.textViewBuyNowPriceLocal.text = entityShopItemDetail.item.taxBidOrBuyLocal.let {
            if (it > 0.0) {
                String.format(getString(R.string.item_detail_product_tax_price_rmb), ToolsUtil.formattedPrice(it.toString()))
            } else {
                entityShopItemDetail.item.bidOrBuyLocal.let { value ->
                    HtmlCompat.fromHtml(String.format(getString(R.string.category_item_rmb_price), ToolsUtil.formattedPrice(value.toString())), HtmlCompat.FROM_HTML_MODE_LEGACY).also {
                        binding.textViewBuyNowPriceLocal.visibility = if (value > 0.0) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        val seller = entityShopItemDetail.item.seller
        //賣家類型
        if (seller.isStore) {
            binding.imageViewSellerTypeContent.setImageResource(R.drawable.icon_seller_type_business)
            binding.textViewSellerTypeContent.text = getString(R.string.shopping_product_detail_seller_type_business)
        } else {
            binding.imageViewSellerTypeContent.setImageResource(R.drawable.icon_seller_type_normal)
            binding.textViewSellerTypeContent.text = getString(R.string.shopping_product_detail_seller_type_normal)
        }

        //賣家名稱
        binding.textViewSellerId.text = seller.name

        //賣家評價
        val sellerRating = seller.rating
        // The rating label is an HTML template filled with item.seller_ratintg. The good and bad
        // counts come from seller.rating.
        binding.textViewSellerRateLabel.text = HtmlCompat.fromHtml(String.format(getString(R.string.item_detail_rate), entityShopItemDetail.item.seller_ratintg), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.textViewSellerCountGood.text = sellerRating.totalGoodRating.toString()
        binding.textViewSellerCountBad.text = sellerRating.totalBadRating.toString()

        // Adding the seller to favourites requires a login, and a guest is sent to LoginActivity
        // instead. The result comes back through isAddSellerFavoriteObserver.
        binding.viewFavoriteSeller.setOnClickListener {
            if (AuthInfo.isLogin()) {
                itemDetailModel.setSellerByFavorites()
            } else {
                ToolsUtil.ChangeActivity(this@ItemDetailActivity, LoginActivity::class.java, null)
            }
        }
        // Opens the seller's item list with the same three extras that the seller-type row sends
        // from onClickListener.
        binding.viewSellerStore.setOnClickListener {
            val bundle = Bundle().also {
                it.putString("EXTRA_SELLER_ID", entityShopItemDetail.item.seller.id)
                it.putString("EXTRA_PLATFORM_ID", entityShopItemDetail.platform_id)
                it.putString("EXTRA_SELLER_NAME", entityShopItemDetail.item.seller.name)
            }
            ToolsUtil.ChangeActivity(this@ItemDetailActivity, ItemBySellerActivity::class.java, bundle)
        }

        // 商品狀態列表
        mutableListOf<ProductStatus>().apply {
            val itemStatusText = convertItemStatusText(entityShopItemDetail.item.itemStatus.itemstatus)
            if (itemStatusText.isNotEmpty()) {
                this.add(ProductStatus(getString(R.string.item_detail_item_status), itemStatusText, ProductStatus.ProductStatusType.TEXT))
            }
            this.add(ProductStatus(getString(R.string.item_detail_item_count), entityShopItemDetail.item.quantity, ProductStatus.ProductStatusType.TEXT))
            // initprice is a String and is passed to formattedPrice as it stands. setBidingButtons
            // parses the same field after removing commas.
            this.add(ProductStatus(getString(R.string.item_detail_default_bid_price), ToolsUtil.formattedPrice(entityShopItemDetail.item.initprice), ProductStatus.ProductStatusType.TEXT))
            this.add(ProductStatus(getString(R.string.item_detail_bid_number), entityShopItemDetail.item.auctionID, ProductStatus.ProductStatusType.TEXT))

            //競價開始
            this.add(ProductStatus(
                getString(R.string.item_detail_start_time),
                entityShopItemDetail.item.startTimeLocal.let {
                    if (it.isNotEmpty()) {
                        String.format(
                            resources.getString(R.string.common_time_left),
                            ToolsUtil.formatUtcDatetimeToHumanReadableTimeString(it)
                        )
                    } else {
                        String()
                    }
                },
                ProductStatus.ProductStatusType.TEXT
            ))

            //競價結束
            this.add(ProductStatus(
                getString(R.string.item_detail_end_time),
                entityShopItemDetail.item.endTimeLocal.let {
                    if (it.isNotEmpty()) {
                        String.format(
                            resources.getString(R.string.common_time_left),
                            ToolsUtil.formatUtcDatetimeToHumanReadableTimeString(it)
                        )
                    } else {
                        String()
                    }
                },
                ProductStatus.ProductStatusType.TEXT
            ))

            this.add(ProductStatus(
                getString(R.string.item_detail_auto_extend),
                if (entityShopItemDetail.item.isAutomaticExtension) {
                    getString(R.string.common_has)
                } else {
                    getString(R.string.common_none)
                },
                ProductStatus.ProductStatusType.TEXT))

            this.add(ProductStatus(getString(R.string.item_detail_bid_count), entityShopItemDetail.item.bids, ProductStatus.ProductStatusType.TEXT))

            //最高得標者
            this.add(ProductStatus(
                getString(R.string.item_detail_highest_bidder),
                entityShopItemDetail.item.highestBidders.displayName.firstOrNull()?.let {
                    it.ifEmpty { getString(R.string.common_none) }
                } ?: getString(R.string.common_none),
                ProductStatus.ProductStatusType.TEXT
            ))

            //集運說明
            deliveryWayOnShippingEntity?.let {
                if ((deliveryWayOnShippingEntity.methodItems.isNotEmpty()).also { result ->
                        if (result) {
                            for (methodItem in deliveryWayOnShippingEntity.methodItems) {
                                methodItem.let { item ->
                                    if (item.price > 0.0) {
                                        this.add(ProductStatus(
                                            getString(R.string.item_detail_shipping_fee),
                                            getString(R.string.item_detail_shipping_fee_review_detail),
                                            ProductStatus.ProductStatusType.LOCATION_SHIP
                                        ))
                                        break
                                    }
                                }
                            }
                        }
                    }
                ) {
                }
            }
        }.also{ productStatusList ->
            with(binding.recyclerViewProductStatus) {
                // A new adapter is attached on every setViews call. Tapping a LOCATION_SHIP row
                // opens ShippingFeeInstructionActivity with the model's current platform type and
                // item id, and every other row only logs the tap.
                if (productStatusList.isNotEmpty()) {
                    this.apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = ShoppingProductStatusRecyclerViewAdapter(productStatusList, object: ShoppingProductStatusRecyclerViewAdapter.OnItemListener {
                            override fun onItemClick(position: Int, productStatus: ProductStatus) {
                                Timber.d("position: $position, productStatus: $productStatus")
                                if (productStatus.productStatusType == ProductStatus.ProductStatusType.LOCATION_SHIP) {
                                    val platformType = itemDetailModel.platformType
                                    val itemId = itemDetailModel.itemId

                                    val intent = Intent(context, ShippingFeeInstructionActivity::class.java).also {
                                        it.putExtra("EXTRA_PLATFORM_TYPE", platformType)
                                        it.putExtra("EXTRA_ITEM_ID", itemId)
                                    }
                                    startActivity(intent)
                                }
                            }
                        })
                        visibility = View.VISIBLE
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }

        //商品說明
        binding.webviewItemDescription.also { webView ->
            webView.settings.also {
                it.domStorageEnabled = true
                it.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                it.javaScriptEnabled = true
                it.useWideViewPort = true           //適應屏幕
                it.loadWithOverviewMode = true      //適應屏幕
                it.loadsImagesAutomatically = true

                // config font size
                it.defaultFontSize = webView.resources.getDimension(R.dimen.webview_text_size).toInt()
            }

            webView.webViewClient = ItemDetailWebViewClient()
            // A null base URL loads the HTML as about:blank, so relative links and images in the
            // description have no site to resolve against.
            webView.loadDataWithBaseURL(null, entityShopItemDetail.item.description, "text/html", "UTF-8", null)
        }

        //競標溫馨提示
        (entityShopItemDetail.warningTips + entityShopItemDetail.tips).let { combinedTips ->
            binding.viewTip.visibility = if (combinedTips.isEmpty()) View.GONE else {
                binding.recyclerViewTips.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = ShoppingProductTipRecyclerViewAdapter(combinedTips)
                }

                View.VISIBLE
            }
        }

        //商品收藏
        isFavorite = (entityShopItemDetail.collected == 1)
        if (isFavorite) {
            binding.imageViewFavoriteItem.setImageResource(R.drawable.icon_saved)
        } else {
            binding.imageViewFavoriteItem.setImageResource(R.drawable.icon_save_active)
        }

        // 常見問題
        binding.viewFaq.setOnClickListener {
            val bundle = Bundle().also {
                it.putString("KEY_ITEM_ID", entityShopItemDetail.item.auctionID)
                it.putString("KEY_PLATFORM", entityShopItemDetail.platform_id)
                it.putBoolean("KEY_EXPIRE", itemDetailModel.isExpired())
            }
            ToolsUtil.ChangeActivity(this@ItemDetailActivity, ActivityShopItemDetailQNA::class.java, bundle)
        }

        // 收藏商品
        binding.viewFavoriteItem.setOnClickListener {
            if (AuthInfo.isLogin()) {
                if (isFavorite) {
                    itemDetailModel.deleteWishList(entityShopItemDetail.item.auctionID)
                    isFavorite = false
                } else {
                    itemDetailModel.addWishList(entityShopItemDetail.item.auctionID)
                    isFavorite = true
                }
            } else {
                ToolsUtil.ChangeActivity(this@ItemDetailActivity, LoginActivity::class.java, null)
            }
        }

        // In view-only mode the action bar is hidden and no countdown is started. Otherwise
        // startRemainTimeTask begins feeding remainingTimeState, and that observer can later
        // override the buttons.
        if (mIsViewOnly) {
            binding.viewAction.visibility = View.GONE
        } else {
            itemDetailModel.startRemainTimeTask()

            binding.viewAction.visibility = View.VISIBLE
        }

        setBidingButtons(entityShopItemDetail)
    }

    /**
     * Chooses the visibility, text, background and click handler of tvBuyNow and tvDoBid, and of
     * the current and buy-now price rows. The steps run in a fixed order, and each later one can
     * overwrite the earlier ones. First comes the bidstatus check, then the
     * enableToBid/enableToPurchase combination, then the bidstatustext override, and finally the
     * login checks. It is called from setViews and, for sellers that are not blocked, from
     * updateBlockView.
     */
    private fun setBidingButtons(entityShopItemDetail: EntityShopItemDetail) {
        // 競標狀態
        if (setOf("21", "22", "29", "71").contains(entityShopItemDetail.bidstatus)) {
            binding.tvBuyNow.visibility = View.GONE
            binding.tvDoBid.also {
                it.visibility = View.VISIBLE
                it.setBackgroundResource(R.drawable.bg_action_unable)
                it.text = getString(R.string.item_detail_bought)
                it.setOnClickListener(null)
            }

            //無一口價或起標價等同一口價
            if (entityShopItemDetail.item.bidOrBuy == 0.0
                || (entityShopItemDetail.item.initprice.replace(",", "").toDoubleOrNull() ?: 0.0) == entityShopItemDetail.item.bidOrBuy
            ) {
                binding.viewBuyNowPrice.visibility = View.GONE
            }
        } else {
            //還在競標時間 && 不可一口價
            if (entityShopItemDetail.enableToBid == true && entityShopItemDetail.enableToPurchase == false) {
                binding.viewBuyNowPrice.visibility = View.GONE
                binding.tvBuyNow.visibility = View.GONE
                binding.tvDoBid.also {
                    it.visibility = View.VISIBLE
                    it.setBackgroundResource(R.drawable.bg_action_single_bid)
                    it.text = getString(R.string.item_detail_bidding)
                    it.setOnClickListener(onClickListener)
                }
            } else if (entityShopItemDetail.enableToBid == false && entityShopItemDetail.enableToPurchase == true) {
                //還在競標時間 && 可以一口價
                binding.viewCurrentPrice.visibility = View.GONE
                binding.tvDoBid.visibility = View.GONE
                binding.viewBuyNowPrice.visibility = View.VISIBLE
                binding.tvBuyNow.visibility = View.VISIBLE

                entityShopItemDetail.purchaseType?.let { purchaseType ->
                    setTextByPurchaseType(purchaseType)
                }

                binding.tvBuyNow.setBackgroundResource(R.drawable.bg_action_single_bid)
                binding.tvBuyNow.setOnClickListener(onClickListener)
            } else if (entityShopItemDetail.enableToBid == true && entityShopItemDetail.enableToPurchase == true) {
                //還在競標時間 && 可以競標也可以一口價
                binding.viewBuyNowPrice.visibility = View.VISIBLE
                binding.tvBuyNow.also {
                    it.visibility = View.VISIBLE

                    entityShopItemDetail.purchaseType?.let { purchaseType ->
                        setTextByPurchaseType(purchaseType)
                    }

                    it.setOnClickListener(onClickListener)
                }

                binding.viewCurrentPrice.visibility = View.VISIBLE
                binding.tvDoBid.also {
                    it.visibility = View.VISIBLE
                    it.text = getString(R.string.item_detail_bidding)
                    it.setOnClickListener(onClickListener)
                }
            } else {
                // This branch covers neither action, including any null flag. The bid button is
                // relabelled item_detail_unable_bid_other and opens BidReleaseSupportedActivity
                // when enableToSelfUnlock is true, or BidReleaseUnsupportedActivity otherwise. The
                // buy-now price row is shown only when bidOrBuyLocal is above 0.0, and any
                // exception there is logged and the row is hidden.
                binding.viewCurrentPrice.visibility = View.VISIBLE

                binding.viewBuyNowPrice.visibility = try {
                    if ((entityShopItemDetail.item.bidOrBuyLocal > 0.0)) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                    Timber.e(e)
                    View.GONE
                }

                binding.tvBuyNow.visibility = View.GONE
                binding.tvDoBid.also {
                    it.visibility = View.VISIBLE
                    it.setBackgroundResource(R.drawable.bg_action_single_bid)
                    it.text = getString(R.string.item_detail_unable_bid_other)
                    it.setOnClickListener {
                        if (entityShopItemDetail.enableToSelfUnlock == true) {
                            Intent(it.context, BidReleaseSupportedActivity::class.java).also { intent ->
                                intent.putExtra("EXTRA_ITEM_ID", entityShopItemDetail.item.auctionID)
                                startActivity(intent)
                            }
                        } else {
                            Intent(it.context, BidReleaseUnsupportedActivity::class.java).also { intent ->
                                intent.putExtra("EXTRA_ITEM_ID", entityShopItemDetail.item.auctionID)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }

            // A non-empty status text from the server replaces the bid button's label and gives
            // back onClickListener, even after the "unable" branch above. The buy-now button is
            // placed beside it only when a separate buy-now price exists, which is the opposite of
            // the test made for the finished state. For example, bidOrBuy 3000.0 with initprice
            // "1,000" shows both buttons.
            if (entityShopItemDetail.bidstatustext?.isNotEmpty() == true) {
                //無一口價或起標價等同一口價
                if (entityShopItemDetail.item.bidOrBuy != 0.0
                    && (entityShopItemDetail.item.initprice.replace(",", "").toDoubleOrNull() ?: 0.0) != entityShopItemDetail.item.bidOrBuy
                ) {
                    binding.tvBuyNow.also {
                        it.visibility = View.VISIBLE

                        entityShopItemDetail.purchaseType?.let { purchaseType ->
                            setTextByPurchaseType(purchaseType)
                        }
                    }

                    binding.tvDoBid.setBackgroundResource(R.drawable.bg_action_right)
                    binding.tvBuyNow.setOnClickListener(onClickListener)
                } else {
                    binding.tvBuyNow.visibility = View.GONE
                    binding.tvDoBid.setBackgroundResource(R.drawable.bg_action_single_bid)
                }

                binding.tvDoBid.text = entityShopItemDetail.bidstatustext
                binding.tvDoBid.setOnClickListener(onClickListener)
            }

            // These checks apply only to logged-in members and run last, so they override
            // everything above. Because the account-lock check comes after the phone check, a
            // member who is both unverified and locked sees the locked message, which leads to
            // customer service.
            if (AuthInfo.isLogin()) {
                //未手機驗證
                if (!MemberInfo.member_mphoneisauth) {
                    binding.tvBuyNow.visibility = View.GONE
                    binding.tvDoBid.also {
                        it.visibility = View.VISIBLE
                        it.setBackgroundResource(R.drawable.bg_action_single_bid)
                        it.text = getString(R.string.item_detail_bid_phone_not_verify)
                        it.setOnClickListener {
                            ToolsUtil.ChangeActivity(it.context, ActivityAccVerify::class.java, null)
                        }
                    }
                }

                //帳號被鎖定
                if (MemberInfo.member_lockuser) {
                    binding.tvBuyNow.visibility = View.GONE
                    binding.tvDoBid.also {
                        it.visibility = View.VISIBLE
                        it.setBackgroundResource(R.drawable.bg_action_single_bid)
                        it.text = getString(R.string.item_detail_unable_bid_acc_disable)
                        it.setOnClickListener {
                            ToolsUtil.ChangeActivity(it.context, CustomerServiceActivity::class.java, null)
                        }
                    }
                }
            }
        }
        // The bid area is made visible on every path. updateBlockView hides it again for a blocked
        // seller.
        binding.viewBidAction.visibility = View.VISIBLE
    }

    /**
     * For a blocked seller, the blacklist notice takes the place of the bid area. Otherwise the
     * notice is hidden and the buttons are rebuilt from the latest detail value, because
     * setBidingButtons is also what makes the bid area visible again. If no detail has loaded yet,
     * only a warning is logged.
     */
    private fun updateBlockView(isBlack: Boolean) {
        if (isBlack) {
            binding.viewActionBlackSeller.visibility = View.VISIBLE
            binding.viewBidAction.visibility = View.GONE
        } else {
            binding.viewActionBlackSeller.visibility = View.GONE

            itemDetailModel.entityShopItemDetailState.value?.entityShopItemDetail?.let {
                setBidingButtons(it)
            } ?: run {
                Timber.w("entityShopItemDetail is null.")
            }
        }
    }

    /**
     * The section is shown only when recommended content is enabled in AppSetting and the list is
     * non-empty; otherwise it is INVISIBLE and keeps its space. The shared list is refilled in
     * place with at most RELATED_DISPLAY_LIMIT items, followed by a full adapter refresh.
     */
    private fun setRelatedViews(entityShopItemRelated: EntityShopItemRelated) {
        // 推薦商品
        binding.viewRelatedItem.visibility = if (AppSetting.enableRecommendedContent && entityShopItemRelated.list.isNotEmpty())
            View.VISIBLE else View.INVISIBLE
        mList.clear()
        mList.addAll(entityShopItemRelated.list.take(RELATED_DISPLAY_LIMIT))
        mShopItemRelatedRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * The incoming view's alpha is reset to 0 before it becomes visible and fades to 1, so it
     * fades in even if an earlier fade left its alpha at 1. The outgoing view fades to 0 and is
     * set to GONE only when its animation ends. Both animations run together for duration
     * milliseconds, 250 by default.
     */
    private fun crossFadeViews(fadeOut: View, fadeIn: View, duration: Long = 250) {
        fadeIn.alpha = 0f
        fadeIn.visibility = View.VISIBLE
        fadeIn.animate().alpha(1f).setDuration(duration).start()
        fadeOut.animate().alpha(0f).setDuration(duration).withEndAction {
            fadeOut.visibility = View.GONE
        }.start()
    }

    /**
     * Matches the clicked view by identity against the bound views. A view that is not listed here
     * does nothing.
     */
    private val onClickListener = View.OnClickListener { view ->
        when {
            view === binding.viewItemId -> {
                // The copy extension returns whether the text was copied, and the toast is shown
                // only when it returns true.
                if (binding.textViewItemId.copy()) {
                    Toast.makeText(view.context, getString(R.string.tracking_shipment_copied), Toast.LENGTH_SHORT).show()
                }
            }

            view === binding.viewCurrentPriceTrialCalculation -> {
                val entityShopItemDetail = itemDetailModel.entityShopItemDetailState.value?.entityShopItemDetail

                if (entityShopItemDetail != null) {
                    Intent(view.context, ShippingCalculatorActivity::class.java).also {
                        // The trial calculator gets the current price truncated to whole units, so
                        // 1234.9 is sent as "1234". The buy-now branch below truncates bidOrBuy in
                        // the same way.
                        it.putExtra("EXTRA_PRODUCT_PRICE", entityShopItemDetail.item.currentPrice.toLong().toString())
                        startActivity(it)
                    }
                } else {
                    Timber.w("entityShopItemDetail is null.")
                }
            }
            
            view === binding.viewBuyNowPriceTrialCalculation -> {
                val entityShopItemDetail = itemDetailModel.entityShopItemDetailState.value?.entityShopItemDetail

                if (entityShopItemDetail != null) {
                    Intent(view.context, ShippingCalculatorActivity::class.java).also {
                        it.putExtra("EXTRA_PRODUCT_PRICE", entityShopItemDetail.item.bidOrBuy.toLong().toString())
                        startActivity(it)
                    }
                } else {
                    Timber.w("entityShopItemDetail is null.")
                }
            }

            view === binding.buttonToTranslate -> {
                val entityShopItemDetail = itemDetailModel.entityShopItemDetailState.value?.entityShopItemDetail

                if (entityShopItemDetail != null) {
                    val bundle = Bundle()
                    bundle.putString("ACTIVITY_KEY_TITLE", getString(R.string.item_detail_item_desc))
                    // The translation page URL is the configured base with the auction id appended
                    // directly, with no separator added.
                    bundle.putString("ACTIVITY_KEY_URL", AppConfigInfo.translateUrlByShopping + entityShopItemDetail.item.auctionID)
                    ToolsUtil.ChangeActivity(this@ItemDetailActivity, ShowWebActivity::class.java, bundle)
                } else {
                    Timber.w("entityShopItemDetail is null.")
                }
            }

            //賣家商品
            view === binding.viewSellerType -> {
                val entityShopItemDetail = itemDetailModel.entityShopItemDetailState.value?.entityShopItemDetail

                if (entityShopItemDetail != null) {
                    val bundle = Bundle().also {
                        it.putString("EXTRA_SELLER_ID", entityShopItemDetail.item.seller.id)
                        it.putString("EXTRA_PLATFORM_ID", entityShopItemDetail.platform_id)
                        it.putString("EXTRA_SELLER_NAME", entityShopItemDetail.item.seller.name)
                    }
                    ToolsUtil.ChangeActivity(this@ItemDetailActivity, ItemBySellerActivity::class.java, bundle)
                } else {
                    Timber.w("entityShopItemDetail is null.")
                }
            }

            //直接買
            view === binding.tvBuyNow -> {
                // Buying now requires a login. A BidingData record with isBuyNow true and the
                // item's purchaseType is saved before either screen opens. If the model asks for
                // purchase notes, PurchaseNotesOnBindingActivity receives the item, platform and
                // seller ids plus the warning tips; otherwise ActivityBiding opens directly.
                if (AuthInfo.isLogin()) {
                    itemDetailModel.entityShopItemDetailState.value?.entityShopItemDetail?.let { entityShopItemDetail ->
                        BidingData().apply {
                            this.itemId = itemDetailModel.itemId
                            this.isBuyNow = true      //直接買
                            this.purchaseType = entityShopItemDetail.purchaseType
                            this.saveData()
                        }

                        if (itemDetailModel.isShowPurchaseNotes()) {       // 顯示購買注意事項
                            Intent(this@ItemDetailActivity, PurchaseNotesOnBindingActivity::class.java).also {
                                it.putExtra(
                                    "EXTRA_DATA", ExtraData(itemDetailModel.itemId,
                                        entityShopItemDetail.platform_id, entityShopItemDetail.item.seller.id)
                                )
                                it.putStringArrayListExtra(
                                    "EXTRA_PURCHASE_NOTES",
                                    ArrayList(entityShopItemDetail.warningTips)
                                )
                                startActivity(it)
                            }
                        } else {
                            startActivity(Intent(this@ItemDetailActivity, ActivityBiding::class.java))
                        }
                    } ?: run {
                        Timber.w("entityShopItemDetail is null.")
                    }
                } else {
                    //開啟登入頁
                    startActivity(Intent(this@ItemDetailActivity, LoginActivity::class.java))
                }
            }

            //進行競標
            view === binding.tvDoBid -> {
                // Same flow as buying now, except that the saved BidingData has isBuyNow false and
                // no purchaseType.
                if (AuthInfo.isLogin()) {
                    itemDetailModel.entityShopItemDetailState.value?.entityShopItemDetail?.let { entityShopItemDetail ->
                        BidingData().apply {
                            this.itemId = itemDetailModel.itemId
                            this.isBuyNow = false
                            this.purchaseType = null
                            this.saveData()
                        }

                        if (itemDetailModel.isShowPurchaseNotes()) {       // 顯示購買注意事項
                            Intent(this@ItemDetailActivity, PurchaseNotesOnBindingActivity::class.java).also {
                                it.putExtra(
                                    "EXTRA_DATA", ExtraData(itemDetailModel.itemId,
                                        entityShopItemDetail.platform_id, entityShopItemDetail.item.seller.id)
                                )
                                it.putStringArrayListExtra(
                                    "EXTRA_PURCHASE_NOTES",
                                    ArrayList(entityShopItemDetail.warningTips)
                                )
                                startActivity(it)
                            }
                        } else {
                            startActivity(Intent(this@ItemDetailActivity, ActivityBiding::class.java))
                        }
                    } ?: run {
                        Timber.w("entityShopItemDetail is null.")
                    }
                } else {
                    //開啟登入頁
                    startActivity(Intent(this@ItemDetailActivity, LoginActivity::class.java))
                }
            }

            // 客服
            view === binding.viewOnlineService -> {
                ToolsUtil.ChangeActivity(view.context, CustomerServiceActivity::class.java, null)
            }

            // 回頂部
            view === binding.viewToTop -> {
                // Expands the app bar and scrolls the content to the top together, which also
                // hides the back-to-top button through the offset listener.
                binding.mAppBarLayout.setExpanded(true, true)
                binding.nestedScrollView.smoothScrollTo(0, 0)
            }

            // 黑名單賣家
            view === binding.viewBlackSeller -> {
                // The result comes back through blockListStateObserver, which updates this row and
                // the bid area.
                itemDetailModel.setSellerByBlack()
            }
        }
    }

    @Suppress("PrivatePropertyName")
    private val onClickListenerByMenu = View.OnClickListener {
        val openHasShare = mShareItemUrl.isNotEmpty()
        ChooseMoreItemBottomSheetDialogFragment
            .newInstance(openHasShare, onItemListener)
            .show(supportFragmentManager, null)
    }

    @Suppress("PrivatePropertyName")
    private val onItemListener = object: ChooseMoreItemBottomSheetDialogFragment.OnItemListener {
        override fun onItem(moreItem: MoreItem) {
            Timber.d("moreItem: $moreItem")
            // HOME, SEARCH and SHARE work without a login, while MY_MESSAGE sends a guest to
            // LoginActivity. SHARE sends the collapsing-toolbar title, a newline and the share URL
            // through the system chooser, and does nothing while the URL is empty.
            when (moreItem) {
                MoreItem.HOME -> {
                    val intent = Intent(this@ItemDetailActivity, MainActivity::class.java)
                    startActivity(intent)
                }

                MoreItem.MY_MESSAGE -> {
                    if (AuthInfo.isLogin()) {
                        val intent = Intent(this@ItemDetailActivity, MyMessageActivity::class.java)
                        startActivity(intent)
                    } else {
                        ToolsUtil.ChangeActivity(this@ItemDetailActivity, LoginActivity::class.java, null)
                    }
                }

                MoreItem.SEARCH -> {
                    val intent = Intent(this@ItemDetailActivity, SearchKeywordActivity::class.java)
                    startActivity(intent)
                }

                MoreItem.SHARE -> {
                    // 分享
                    if (mShareItemUrl.isNotEmpty()) {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        sendIntent.putExtra(Intent.EXTRA_TEXT, binding.mCollaspLayout.title.toString() + "\n" + mShareItemUrl)
                        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.common_share_to))
                        startActivity(shareIntent)
                    }
                }
            }
        }

        override fun onCancel() {
            Timber.d("onCancel()")
        }
    }

    /**
     * Maps the server's status keys to localised strings. Any other key, including an empty one,
     * returns the fixed literal 其他 instead of a resource, so the status row is always added.
     */
    private fun convertItemStatusText(status: String): String {
        return when (status) {
            "item_status_noobvold" -> getString(R.string.item_status_noobvold)
            "item_status_littleold" -> getString(R.string.item_status_littleold)
            "item_status_default" -> getString(R.string.item_status_default)
            "item_status_nearnew" -> getString(R.string.item_status_nearnew)
            "item_status_obvold" -> getString(R.string.item_status_obvold)
            "item_status_notgood" -> getString(R.string.item_status_notgood)
            "new" -> getString(R.string.item_status_new)
            "used" -> getString(R.string.item_detail_item_status_used)
            "other" -> getString(R.string.item_status_other)
            "seller_not_fill" -> getString(R.string.item_status_seller_not_fill)
            else -> "其他"
        }
    }

    /* ****************************** LiveData Observers ****************************** */

    private val isLoadingObserver = Observer<Boolean> {
        // The whole-page loading overlay follows the model's isLoading flag.
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String> {
        // A null message falls back to the generic common_system_err text.
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * A success state must carry a non-null entity, because the !! throws otherwise. Both failure
     * paths hide the data and show the no-data view. Only when there is no failure message is the
     * error panel also shown, and its retry button asks the model to reload with the loading
     * overlay on.
     */
    private val entityShopItemDetailStateObserver = Observer<EntityShopItemDetailState> { state ->
        if (state.isSuccess) {
            setViews(state.entityShopItemDetail!!, state.deliveryWayOnShippingEntity)
        } else {
            if (state.failedMessage != null) {
                binding.cdlData.visibility = View.GONE
                binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            } else {
                binding.cdlData.visibility = View.GONE
                binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
                binding.viewError.also {
                    it.rlErrorRoot.visibility = View.VISIBLE
                    it.tvErrorMsg.text = getString(R.string.common_system_err)
                    it.btnDoRetry.setOnClickListener {
                        itemDetailModel.retry(isShowLoading = true)
                    }
                }
            }
        }
    }

    private val entityShopItemRelatedStateObserver = Observer<EntityShopItemRelatedState> { state ->
        if (state.isSuccess) {
            // Only successful states are handled, so a failed related-items request leaves the
            // section as it was.
            setRelatedViews(state.entityShopItemRelated!!)
        }
    }

    private val blockListStateObserver = Observer<BlockListState> { state ->
        if (state.isSuccess) {
            // The icon and label show the current block state. updateBlockView then either hides
            // the bid area or rebuilds the buttons.
            if (state.isBlack) {
                binding.imageViewBlackSeller.setImageResource(R.drawable.icon_seller_black_activity)
                binding.textViewBlackSeller.text = getString(R.string.item_detail_seller_cancel_black)
            } else {
                binding.imageViewBlackSeller.setImageResource(R.drawable.icon_seller_black_inactivity)
                binding.textViewBlackSeller.text = getString(R.string.item_detail_seller_add_black)
            }

            updateBlockView(state.isBlack)
        }
    }

    private val isAddSellerFavoriteObserver = Observer<Boolean> { isAdd ->
        if (isAdd) {
            //+ 我的賣場[顯示 - 已加入]
            binding.imageViewFavoriteSeller.setImageResource(R.drawable.icon_seller_favorite_activity)
            binding.textViewFavoriteSeller.text = getString(R.string.remove_favorite_seller)
        } else {
            //- 我的賣場[顯示 - 加入賣家收藏]
            binding.imageViewFavoriteSeller.setImageResource(R.drawable.icon_seller_favorite_inactivity)
            binding.textViewFavoriteSeller.text = getString(R.string.add_favorite_seller)
        }
    }

    private val failedMessageUseSnackbarObserver = Observer<String> {
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * On success the result is updated and the saved icon is shown. On failure the optimistic flag
     * goes back to false and the icon is left as it was, with the server message if one was given
     * or the generic error otherwise.
     */
    private val addWishListStateObserver = Observer<AddWishListState> { state ->
        if (state.isSuccess) {
            setWishList(true)
            binding.imageViewFavoriteItem.setImageResource(R.drawable.icon_saved)
        } else {
            isFavorite = false
            if (state.failedMessage != null) {
                Toast.makeText(this, state.failedMessage, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val deleteWishListStateObserver = Observer<DeleteWishListState> { state ->
        if (state.isSuccess) {
            // Mirrors the add observer: on failure the flag goes back to true, so the next tap
            // tries the delete again.
            setWishList(false)
            binding.imageViewFavoriteItem.setImageResource(R.drawable.icon_save_active)
        } else {
            isFavorite = true
            if (state.failedMessage != null) {
                Toast.makeText(this, state.failedMessage, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val myMessageStateObserver = Observer<MyMessageState> {
        mMenu?.let { menu ->
            setMoreRedUi(it, menu.getItem(0).actionView!!)
        }
    }

    private val remainingTimeStateObserver = Observer<RemainingTimeState> { state ->
        binding.progressBidEndTime.also {
            // For example, a total of 86400 with 3600 remaining leaves about 4% of the bar filled.
            it.max = state.totalSeconds
            it.progress = state.remainingSeconds
        }

        // Once the item has expired, this overrides whatever setBidingButtons chose: the buy
        // button is hidden and the bid button is disabled. States that have not expired only
        // update the time text, so the buttons are not restored afterwards.
        if (state.isExpired) {
            binding.tvBidEndTimeValue.text = getString(R.string.item_detail_bought)
            binding.tvBuyNow.visibility = View.GONE
            binding.tvDoBid.also {
                it.setBackgroundResource(R.drawable.bg_action_unable)
                it.text = getString(R.string.item_detail_bought)
                it.visibility = View.VISIBLE
                it.setOnClickListener(null)
            }
        } else {
            // The day and time parts are joined with no separator, so any spacing has to come from
            // the model's texts.
            binding.tvBidEndTimeValue.text = state.dayText + state.timeText
        }
    }

    /**
     * Sets RESULT_OK with the index received at launch and the new favourite state. Each
     * successful add or delete overwrites the result, so an add followed by a delete returns
     * false.
     */
    private fun setWishList(isAdd: Boolean) {
        val result = Intent().apply {
            this.putExtra(EXTRA_INDEX, index)
            this.putExtra(EXTRA_FAVORITE_STATE, isAdd)
        }
        setResult(Activity.RESULT_OK, result)
    }

    private fun setTextByPurchaseType(purchaseType: PurchaseType) {
        // Because this when is used as an expression it must be exhaustive, so a new PurchaseType
        // value would not compile until it gets a label here.
        binding.tvBuyNow.text = when (purchaseType) {
            PurchaseType.NORMAL -> getString(R.string.item_detail_buy_now)
            PurchaseType.SHOPPING -> getString(R.string.item_detail_buy_now_by_shopping)
        }
    }

    private fun setMoreRedUi(myMessageState: MyMessageState, view: View) {
        // Both view_more_1 and view_more_2 must contain imageViewMoreRed, because this method is
        // called on whichever of them is installed. The dot is hidden only when every message is
        // read.
        val imageViewMoreRed = view.findViewById<ImageView>(R.id.imageViewMoreRed)

        imageViewMoreRed.visibility = if (myMessageState.isAllRead) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Used only for the item description WebView set up in setViews.
     */
    private inner class ItemDetailWebViewClient : WebViewClient() {
        // 證書錯誤時取消載入
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        // 处理WebView尝试加载URL事件
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Timber.d("url: $url")
            // Every navigated URL is loaded in this same WebView, and returning true tells the
            // WebView that the navigation has already been handled.
            view.loadUrl(url)
            return true
        }
    }
}
