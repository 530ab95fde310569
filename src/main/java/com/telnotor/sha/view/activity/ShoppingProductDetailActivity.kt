/*
 * Shows one shopping product's detail page and lets the user act on it: favorite the product or
 * seller, block the seller, add to cart, share, and open related screens. onCreate reads the
 * platform type, item id and list index from the launch extras, subscribes the observers below to
 * the view model's LiveData, then calls init so the view model loads the product. Data flows back
 * through those observers: product data fills the page via updateItemUi, and flags such as
 * favorite, block state and cart badge restyle single views. The app bar offset listener and the
 * options menu share optionsMenu and isAppBarCollapsed to swap the toolbar icons and the "more"
 * action view as the header collapses.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity
import com.telnotor.sha.databinding.ActivityShoppingProductDetailBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.convertItemStatusString
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.showDefault
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ImageViewPagerAdapter
import com.telnotor.sha.view.adapter.MoreItemRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ShoppingProductStatusRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ShoppingProductTipRecyclerViewAdapter
import com.telnotor.sha.view.fragment.ChooseMoreItemBottomSheetDialogFragment
import com.telnotor.sha.view.fragment.ChooseShopProductBottomSheetDialogFragment
import com.telnotor.sha.viewmodel.ShoppingProductDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShoppingProductDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or observer is attached, so every callback below
     * can use it.
     */
    private lateinit var binding: ActivityShoppingProductDetailBinding

    /**
     * Resolved through Koin; onCreate also registers it as a lifecycle observer of this activity.
     */
    private val shoppingProductDetailViewModel: ShoppingProductDetailViewModel by viewModel()

    /**
     * Written only by the offset listener. updateItemUi reads it so a product that loads while the
     * header is collapsed keeps the picture counter hidden.
     */
    private var isAppBarCollapsed: Boolean = false

    /**
     * Null until onCreateOptionsMenu runs. Every callback that needs the menu skips that part
     * while it is null.
     */
    private var optionsMenu: Menu? = null

    /**
     * Restyles the toolbar as the collapsing header scrolls. It switches between a collapsed look
     * (icon_back, view_more_1) and an expanded look (icon_productn_back, view_more_2).
     */
    private val onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {

        // Starts at -1, which no real first offset matches, so the first callback (usually 0)
        // always applies a style.
        private var lastOffset: Int = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // The to-top button is hidden only while the header is fully expanded, at offset 0.
            // Any scroll, even -1, shows it.
            binding.viewToTop.visibility = if (verticalOffset == 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // AppBarLayout reports offsets often. Skipping repeats avoids inflating a new action
            // view on every callback with the same offset.
            if (lastOffset != verticalOffset) {
                lastOffset = verticalOffset
                // Treat the app bar as collapsed once it has scrolled past 200px
                if (verticalOffset < -200) {
                    // Example: -250 counts as collapsed. -200 itself and -150 take the expanded
                    // branch, because the test is strictly less than -200.
                    isAppBarCollapsed = true
                    val upArrow: Drawable? = ContextCompat.getDrawable(
                            this@ShoppingProductDetailActivity,
                            R.drawable.icon_back
                    )
                    // Non-null because onCreate calls setSupportActionBar before it adds this
                    // listener.
                    supportActionBar!!.setHomeAsUpIndicator(upArrow)

                    // A new action view is inflated on each style change. The menu click listener
                    // and the unread red dot must therefore be reapplied to it, or the fresh view
                    // would lose both.
                    optionsMenu?.let { menu: Menu ->
                        val moreMenu: MenuItem = menu.getItem(0)
                        val view: View = View.inflate(this@ShoppingProductDetailActivity, R.layout.view_more_1, null)
                        view.setOnClickListener(onClickListenerByMenu)

                        // With no message state emitted yet, the dot keeps whatever visibility the
                        // layout gives it.
                        shoppingProductDetailViewModel.myMessageState.value?.let { state: ShoppingProductDetailViewModel.MyMessageState ->
                            setMoreRedUi(state, view)
                        }

                        moreMenu.actionView = view
                    }
                    // The image counter sits over the photo pager, so it is hidden while the
                    // header is collapsed.
                    binding.textTextPictureCount.visibility = View.GONE
                } else {
                    isAppBarCollapsed = false
                    val upArrow: Drawable? = ContextCompat.getDrawable(
                            this@ShoppingProductDetailActivity,
                            R.drawable.icon_productn_back
                    )
                    supportActionBar!!.setHomeAsUpIndicator(upArrow)

                    optionsMenu?.let { menu: Menu ->
                        val moreMenu: MenuItem = menu.getItem(0)
                        val view: View = View.inflate(this@ShoppingProductDetailActivity, R.layout.view_more_2, null)
                        view.setOnClickListener(onClickListenerByMenu)

                        shoppingProductDetailViewModel.myMessageState.value?.let { state: ShoppingProductDetailViewModel.MyMessageState ->
                            setMoreRedUi(state, view)
                        }

                        moreMenu.actionView = view
                    }

                    // The counter is shown again only when product data is loaded and has at least
                    // one image. Without data it keeps its previous visibility.
                    shoppingProductDetailViewModel.shoppingProductDetailData.value?.shoppingProductDetailEntity?.let { shoppingProductDetailEntity: ShoppingProductDetailEntity ->
                        binding.textTextPictureCount.visibility = if (shoppingProductDetailEntity.imageUrls.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * shareUrlNotEmpty stays false if the data, the entity or its share URL is missing, or if the
     * URL is empty. The sheet is told whether a share URL exists, and its choice comes back
     * through onItemListener.
     */
    private val onClickListenerByMenu: View.OnClickListener = View.OnClickListener {
        var shareUrlNotEmpty: Boolean = false
        shoppingProductDetailViewModel.shoppingProductDetailData.value?.shoppingProductDetailEntity?.shareItemUrl?.let { shareItemUrl: String ->
            shareUrlNotEmpty = shareItemUrl.isNotEmpty()
        }
        ChooseMoreItemBottomSheetDialogFragment.newInstance(shareUrlNotEmpty, onItemListener)
            .show(supportFragmentManager, null)
    }

    /**
     * One listener serves every clickable view. The `when` picks the branch by comparing the
     * clicked view with each binding view. Views without a branch, or never registered, do
     * nothing.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { view: View ->
        when (view) {
            binding.imageViewCloseTopTips -> {
                binding.viewTopTips.visibility = View.GONE
            }
            binding.imageViewPriceCalculator -> {
                // The calculator opens only after the product has loaded. It receives the product
                // price under the key "EXTRA_PRODUCT_PRICE". Otherwise the click is only logged.
                val shoppingProductDetailEntity: ShoppingProductDetailEntity? = shoppingProductDetailViewModel.shoppingProductDetailData.value?.shoppingProductDetailEntity
                if (shoppingProductDetailEntity != null) {
                    val intent = Intent(view.context, ShippingCalculatorActivity::class.java)
                    intent.putExtra(
                        "EXTRA_PRODUCT_PRICE",
                        shoppingProductDetailEntity.price
                    )
                    startActivity(intent)
                } else {
                    Timber.w("shoppingProductDetailEntity is null.")
                }
            }
            binding.viewFavoriteSeller -> {
                // Favorite, cart and add-to-cart actions all check login first. A logged-out user
                // is sent to LoginActivity instead.
                if (AuthInfo.isLogin()) {
                    shoppingProductDetailViewModel.setSellerByFavorites()
                } else {
                    ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
                }
            }
            binding.viewSellerStore -> {
                // If the view model has no seller id yet, the click does nothing. Otherwise the
                // seller's item list opens with the seller id and platform id.
                val platformType: PlatformType = shoppingProductDetailViewModel.platformType
                shoppingProductDetailViewModel.sellerId?.let { sellerId: String ->
                    val bundle: Bundle = Bundle().apply {
                        putString("EXTRA_SELLER_ID", sellerId)
                        putString("EXTRA_PLATFORM_ID", platformType.id)
                    }
                    ToolsUtil.ChangeActivity(this, ItemBySellerActivity::class.java, bundle)
                }
            }
            binding.viewShopCart -> {
                if (AuthInfo.isLogin()) {
                    val intent = Intent(this, ShopCartActivity::class.java)
                    startActivity(intent)
                } else {
                    ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
                }
            }
            binding.textViewFavorite -> {
                if (AuthInfo.isLogin()) {
                    shoppingProductDetailViewModel.setProductFavorite()
                } else {
                    ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
                }
            }
            binding.buttonAddShopCart -> {
                if (AuthInfo.isLogin()) {
                    // The spec and quantity sheet opens only when product data exists. Its
                    // confirmation returns through onSelectClickListener.
                    shoppingProductDetailViewModel.shoppingProductDetailData.value?.shoppingProductDetailEntity?.let { shoppingProductDetailEntity: ShoppingProductDetailEntity ->
                        ChooseShopProductBottomSheetDialogFragment.newInstance(shoppingProductDetailEntity, onSelectClickListener)
                            .show(supportFragmentManager, null)
                    }
                } else {
                    ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
                }
            }
            binding.viewOnlineService -> {
                ToolsUtil.ChangeActivity(view.context, CustomerServiceActivity::class.java, null)
            }
            binding.viewToTop -> {
                // Expanding the app bar and scrolling the nested content are both needed: the
                // header collapse and the scroll position are tracked separately, and doing only
                // one would leave the page partly scrolled.
                binding.appBarLayout.setExpanded(true, true)
                binding.nestedScrollView.smoothScrollTo(0, 0)
            }
            binding.viewBlackSeller -> {
                // Not login-gated, unlike the favorite actions. The outcome arrives through
                // blockListStateObserver.
                shoppingProductDetailViewModel.setSellerByBlack()
            }
        }
    }

    /**
     * Receives the choice from the add-to-cart sheet. Progress and result come back through
     * isLoadingByAddItemInShopCartObserver and isAddItemInShopCartObserver.
     */
    private val onSelectClickListener: ChooseShopProductBottomSheetDialogFragment.OnClickListener = object : ChooseShopProductBottomSheetDialogFragment.OnClickListener {
        override fun onConfirm(quantity: Int, memo: String, productSpec: String) {
            Timber.d("quantity: $quantity, memo: $memo, productSpec: $productSpec")
            shoppingProductDetailViewModel.addItemByShopCart(quantity, memo, productSpec)
        }

    }

    /**
     * Only onPageSelected does work. It keeps the "current/total" picture counter in step with the
     * pager.
     */
    private val onPageChangeListenerByItemPhoto: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            binding.viewPagerPhoto.adapter?.let { adapter: PagerAdapter ->
                if (adapter is ImageViewPagerAdapter) {
                    // The position is 0-based, so one is added. Example: the third of five images
                    // (position 2) formats with 3 and 5.
                    binding.textTextPictureCount.text = String.format(getString(R.string.value_value), position + 1, adapter.count)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Handles the item picked in the "more" sheet. Home and search open directly, messages need
     * login, and share needs a loaded product with a share URL.
     */
    private val onItemListener: ChooseMoreItemBottomSheetDialogFragment.OnItemListener = object : ChooseMoreItemBottomSheetDialogFragment.OnItemListener {
        override fun onItem(moreItem: MoreItemRecyclerViewAdapter.MoreItem) {
            Timber.d("moreItem: $moreItem")
            when (moreItem) {
                MoreItemRecyclerViewAdapter.MoreItem.HOME -> {
                    val intent = Intent(this@ShoppingProductDetailActivity, MainActivity::class.java)
                    startActivity(intent)
                }
                MoreItemRecyclerViewAdapter.MoreItem.SEARCH -> {
                    val intent = Intent(this@ShoppingProductDetailActivity, SearchKeywordActivity::class.java)
                    startActivity(intent)
                }
                MoreItemRecyclerViewAdapter.MoreItem.MY_MESSAGE -> {
                    if (AuthInfo.isLogin()) {
                        val intent = Intent(this@ShoppingProductDetailActivity, MyMessageActivity::class.java)
                        startActivity(intent)
                    } else {
                        ToolsUtil.ChangeActivity(this@ShoppingProductDetailActivity, LoginActivity::class.java, null)
                    }
                }
                MoreItemRecyclerViewAdapter.MoreItem.SHARE -> {
                    shoppingProductDetailViewModel.shoppingProductDetailData.value?.shoppingProductDetailEntity?.let { shoppingProductDetailEntity: ShoppingProductDetailEntity ->
                        if (shoppingProductDetailEntity.shareItemUrl.isNotEmpty()) {
                            val shareIntent = Intent().apply {
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                                // The shared text is the product title, a newline, then the share
                                // URL. The app name is the subject.
                                putExtra(Intent.EXTRA_TEXT, "${shoppingProductDetailEntity.title}\n${shoppingProductDetailEntity.shareItemUrl}")
                            }
                            startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    getString(R.string.common_share_to)
                                )
                            )
                        } else {
                            Timber.w("shareItemUrl is empty.")
                        }
                    }
                }
            }
        }

        override fun onCancel() {
            Timber.d("onCancel()")
        }
    }

    /**
     * Drives the shared loading overlay, which isLoadingByAddItemInShopCartObserver also toggles.
     * Whichever emits last decides whether the overlay is visible.
     */
    private val isLoadingObserver: Observer<Boolean> = Observer { isLoading: Boolean ->
        binding.viewLoading.root.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private val failedMessageObserver: Observer<String?> = Observer { failedMessage: String? ->
        val errorMsg: String = failedMessage ?: getString(R.string.common_system_err)
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Updates the unread dot on menu item 0's action view. That view is installed by
     * onCreateOptionsMenu and replaced by the offset listener. Before the menu exists the update
     * is skipped, and the offset listener later copies the current state onto the new view.
     */
    private val myMessageStateObserver: Observer<ShoppingProductDetailViewModel.MyMessageState> = Observer { it: ShoppingProductDetailViewModel.MyMessageState ->
        optionsMenu?.let { menu: Menu ->
            val view: View = menu.getItem(0).actionView!!
            setMoreRedUi(it, view)
        }
    }

    /**
     * A failed product load shows the full error panel with a retry button, not the toast used for
     * other failures.
     */
    private val shoppingProductFailedMessageObserver: Observer<String?> = Observer { it: String? ->
        val errorMsg: String = it ?: getString(R.string.common_system_err)
        setError(errorMsg)
    }

    /**
     * Null emissions are ignored. The error panel is hidden first, so a successful retry clears an
     * earlier error.
     */
    private val shoppingProductDetailDataObserver: Observer<ShoppingProductDetailViewModel.ShoppingProductDetailData?> = Observer { it: ShoppingProductDetailViewModel.ShoppingProductDetailData? -> it ?: return@Observer
        binding.viewError.root.visibility = View.GONE

        val shoppingProductDetailEntity: ShoppingProductDetailEntity? = it.shoppingProductDetailEntity
        // A loaded response without a product entity shows the no-data panel. Otherwise
        // updateItemUi fills the page, and the no-data panel is hidden.
        val isNoData: Boolean = shoppingProductDetailEntity == null
        if (isNoData) {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.common_no_data)
        } else {
            updateItemUi(shoppingProductDetailEntity!!, it.deliveryWayOnShippingEntity)
        }
        binding.viewNoData.root.visibility = if (isNoData) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * true means the seller is already a favorite, so the label offers removal. false offers
     * adding.
     */
    private val isAddSellerFavoriteObserver: Observer<Boolean> = Observer { isAddSellerFavorite: Boolean ->
        if (isAddSellerFavorite) {
            binding.imageViewFavoriteSeller.setImageResource(R.drawable.icon_seller_favorite_activity)
            binding.textViewFavoriteSeller.text = getString(R.string.remove_favorite_seller)
        } else {
            binding.imageViewFavoriteSeller.setImageResource(R.drawable.icon_seller_favorite_inactivity)
            binding.textViewFavoriteSeller.text = getString(R.string.add_favorite_seller)
        }
    }

    private val blockListStateObserver: Observer<ShoppingProductDetailViewModel.BlockListState> = Observer { it: ShoppingProductDetailViewModel.BlockListState ->
        if (it.isSuccess) {
            val isBlack: Boolean = it.isBlack
            if (isBlack) {
                binding.imageViewBlackSeller.setImageResource(R.drawable.icon_seller_black_activity)
                binding.textViewBlackSeller.text = getString(R.string.item_detail_seller_cancel_black)
            } else {
                binding.imageViewBlackSeller.setImageResource(R.drawable.icon_seller_black_inactivity)
                binding.textViewBlackSeller.text = getString(R.string.item_detail_seller_add_black)
            }

            // A blocked seller also has the add-to-cart button replaced. See updateBlockView.
            updateBlockView(it.isBlack)
        }
    }

    /**
     * Besides switching the icon, each change sets RESULT_OK with the list index and the new
     * favorite state. The launching screen can then update its row. The index is -1 when it was
     * not passed in.
     */
    private val isAddProductFavoriteObserver: Observer<Boolean> = Observer { isAddProductFavorite: Boolean ->
        binding.textViewFavorite.apply {
            if (isAddProductFavorite) {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_saved, 0, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save_active, 0, 0)
            }
        }

        val intent: Intent = Intent().apply {
            putExtra(EXTRA_INDEX, shoppingProductDetailViewModel.index)
            putExtra(EXTRA_FAVORITE_STATE, isAddProductFavorite)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Null is ignored. Zero or a negative count hides the badge, and a positive count shows it as
     * text.
     */
    private val shopCartBadgeNumberObserver: Observer<Int?> = Observer { shopCartBadgeNumber: Int? -> shopCartBadgeNumber ?: return@Observer
        binding.textViewShopCartBadge.apply {
            if (shopCartBadgeNumber > 0) {
                text = shopCartBadgeNumber.toString()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private val isLoadingByAddItemInShopCartObserver: Observer<Boolean> = Observer { isLoading: Boolean ->
        binding.viewLoading.root.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * On success the server message is ignored and a fixed "added" text is shown. On failure the
     * server message is used, or the generic error if there is none.
     */
    private val isAddItemInShopCartObserver: Observer<Pair<Boolean, String?>> = Observer { pair: Pair<Boolean, String?> ->
        val isSuccess: Boolean = pair.first
        var message: String? = pair.second
        if (isSuccess) {
            message = getString(R.string.shopping_product_detail_added_item_in_shop_car)
        } else if (message == null) {
            message = getString(R.string.common_system_err)
        }
        Snackbar.make(binding.root, message!!, Snackbar.LENGTH_SHORT).showDefault()
    }

    /**
     * Setup order matters: binding and toolbar first, then the offset listener, then extras, click
     * listeners, observers, and finally init, which starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityShoppingProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        setSupportActionBar(binding.toolbar)
        // The activity title is blanked. The collapsing toolbar shows the product title instead,
        // once it is loaded.
        title = ""

        window.apply {
            // Clearing translucency and enabling system bar background drawing lets the window
            // paint the status bar itself.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.collapsingToolbarLayout.run {
            setCollapsedTitleTypeface(Typeface.SERIF)
            setCollapsedTitleTextColor(Color.WHITE)

            setExpandedTitleTypeface(Typeface.SERIF)
            // The expanded title is transparent, so the product title is visible only once the
            // header collapses.
            setExpandedTitleColor(Color.TRANSPARENT)
        }

        binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)

        // Launching without extras throws here. Callers must pass at least the platform type and
        // item id.
        val extras: Bundle = intent.extras!!
        val platformType: PlatformType? = extras.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        val itemId: String? = extras.getString(EXTRA_ITEM_ID)
        val index: Int = extras.getInt(EXTRA_INDEX, -1)
        Timber.d("platformType: $platformType, itemId: $itemId, index: $index")
        // With a missing platform type or item id, setup stops. No click listeners or observers
        // are attached and nothing loads, leaving an inert page.
        if (platformType == null || itemId == null) {
            Timber.w("platformType or itemId is null.")
            return
        }

        binding.imageViewCloseTopTips.setOnClickListener(onClickListener)
        binding.imageViewPriceCalculator.setOnClickListener(onClickListener)
        binding.viewFavoriteSeller.setOnClickListener(onClickListener)
        binding.viewBlackSeller.setOnClickListener(onClickListener)
        binding.viewSellerStore.setOnClickListener(onClickListener)
        binding.textViewFavorite.setOnClickListener(onClickListener)
        binding.buttonAddShopCart.setOnClickListener(onClickListener)
        binding.viewOnlineService.setOnClickListener(onClickListener)
        binding.viewToTop.setOnClickListener(onClickListener)

        shoppingProductDetailViewModel.run {
            // The view model is added as a lifecycle observer, so it receives this activity's
            // lifecycle events.
            lifecycle.addObserver(this)

            isLoading.observe(this@ShoppingProductDetailActivity, isLoadingObserver)
            failedMessage.observe(this@ShoppingProductDetailActivity, failedMessageObserver)
            myMessageState.observe(this@ShoppingProductDetailActivity, myMessageStateObserver)
            shoppingProductFailedMessage.observe(this@ShoppingProductDetailActivity, shoppingProductFailedMessageObserver)
            shoppingProductDetailData.observe(this@ShoppingProductDetailActivity, shoppingProductDetailDataObserver)
            isAddSellerFavorite.observe(this@ShoppingProductDetailActivity, isAddSellerFavoriteObserver)
            blockListState.observe(this@ShoppingProductDetailActivity, blockListStateObserver)
            isAddProductFavorite.observe(this@ShoppingProductDetailActivity, isAddProductFavoriteObserver)
            shopCartBadgeNumber.observe(this@ShoppingProductDetailActivity, shopCartBadgeNumberObserver)
            isLoadingByAddItemInShopCart.observe(this@ShoppingProductDetailActivity, isLoadingByAddItemInShopCartObserver)
            isAddItemInShopCart.observe(this@ShoppingProductDetailActivity, isAddItemInShopCartObserver)

            // Hands the ids to the view model and starts the product load. Results arrive through
            // the observers registered above.
            init(platformType, itemId, index)
        }
    }

    /**
     * Reuses this instance for a new item by calling init again with the new extras. Missing ids
     * are ignored, and any exception, such as missing extras, is only logged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        try {
            val extras: Bundle = intent.extras!!
            val platformType: PlatformType? = extras.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
            val itemId: String? = extras.getString(EXTRA_ITEM_ID)
            val index: Int = extras.getInt(EXTRA_INDEX, -1)
            Timber.d("platformType: $platformType, itemId: $itemId, index: $index")
            if (platformType == null || itemId == null) {
                return
            }

            shoppingProductDetailViewModel.init(platformType, itemId, index)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * The first menu item gets the expanded-style view_more_2, matching the offset listener's
     * non-collapsed branch. This is the state the page opens in.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share_white, menu)

        menu.children.firstOrNull()?.apply {
            actionView = View.inflate(this@ShoppingProductDetailActivity, R.layout.view_more_2, null)
            actionView?.setOnClickListener(onClickListenerByMenu)
        }

        optionsMenu = menu

        return true
    }

    /**
     * Fills every product section from one loaded entity. Each section is shown or hidden
     * depending on whether its data is present. It runs on each product emission, so adapters and
     * texts are rebuilt each time.
     */
    private fun updateItemUi(
        shoppingProductDetailEntity: ShoppingProductDetailEntity,
        deliveryWayOnShippingEntity: DeliveryWayOnShippingEntity?
    ) {
        binding.viewContent.visibility = View.VISIBLE

        binding.collapsingToolbarLayout.title = shoppingProductDetailEntity.title
        // The adapter gets the image URLs, descriptions, title and the photo frame. The pager is
        // replaced with a fresh adapter on every call.
        val imageViewPagerAdapter: ImageViewPagerAdapter = ImageViewPagerAdapter(
                this,
                shoppingProductDetailEntity.imageUrls,
                shoppingProductDetailEntity.imageDescription,
                shoppingProductDetailEntity.title,
                binding.frameLayoutPhoto
        )
        binding.viewPagerPhoto.adapter = imageViewPagerAdapter
        if (shoppingProductDetailEntity.imageUrls.isNotEmpty()) {
            // Respects the current collapse state, so a load while collapsed does not show the
            // counter over the toolbar.
            binding.textTextPictureCount.visibility = if (isAppBarCollapsed) View.GONE else View.VISIBLE
            // The first page is always shown as "1" of the adapter's count. Later pages are
            // updated by onPageChangeListenerByItemPhoto.
            val imageCount: String = String.format(getString(R.string.value_value), "1", imageViewPagerAdapter.count)
            binding.textTextPictureCount.text = imageCount
            binding.viewEmptyPhoto.visibility = View.GONE

            binding.viewPagerPhoto.setOnPageChangeListener(onPageChangeListenerByItemPhoto)
        } else {
            binding.textTextPictureCount.visibility = View.GONE
            binding.viewEmptyPhoto.visibility = View.VISIBLE
        }
        // Keeps one page on each side of the current photo alive.
        binding.viewPagerPhoto.offscreenPageLimit = 1

        val viewTopTips: View = binding.viewTopTips
        if (shoppingProductDetailEntity.topTips.isNotEmpty()) {
            // Only the first top tip is shown, even when the list holds several.
            binding.textViewTopTips.text = shoppingProductDetailEntity.topTips.first()
            viewTopTips.visibility = View.VISIBLE
        } else {
            viewTopTips.visibility = View.GONE
        }

        binding.textViewPlatform.platformTag(shoppingProductDetailEntity.platformType)
        binding.textViewTitle.text = shoppingProductDetailEntity.title
        // The price uses the yen format, and the local price string is parsed as HTML in legacy
        // mode so its markup renders.
        binding.textViewPrice.text = String.format(getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(shoppingProductDetailEntity.price))
        binding.textViewPriceLocal.text = androidx.core.text.HtmlCompat.fromHtml(String.format(getString(R.string.category_item_rmb_price), ToolsUtil.formattedPrice(shoppingProductDetailEntity.localPrice)), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

        val viewSellerInfo: View = binding.viewSellerInfo
        // No seller hides the seller type block. The elvis branch runs only when seller is null,
        // because the let block returns Unit otherwise.
        shoppingProductDetailEntity.seller?.let { seller: ShoppingProductDetailEntity.Seller ->
            if (seller.sellerType == ShoppingProductDetailEntity.Seller.SellerType.BUSINESS) {
                binding.imageViewSellerTypeContent.setImageResource(R.drawable.icon_seller_type_business)
                binding.textViewSellerTypeContent.text = getString(R.string.shopping_product_detail_seller_type_business)
            } else {
                binding.imageViewSellerTypeContent.setImageResource(R.drawable.icon_seller_type_normal)
                binding.textViewSellerTypeContent.text = getString(R.string.shopping_product_detail_seller_type_normal)
            }

            viewSellerInfo.visibility = View.VISIBLE
        } ?: viewSellerInfo.let { view: View ->
            view.visibility = View.GONE
        }

        shoppingProductDetailEntity.seller?.let { seller: ShoppingProductDetailEntity.Seller ->
            binding.textViewSellerId.text = seller.id

            val viewSellerRate: View = binding.viewSellerRate
            // If rating.isCount() is true, good, normal and bad counts are shown. Otherwise a star
            // bar is shown with ceil(rate) stars, at least 1, filled to detailRate. Example: rate
            // 4.3 gives 5 stars, and rate 0 gives 1 star.
            if (seller.rating != null) {
                seller.rating.let { rating: ShoppingProductDetailEntity.Seller.Rating ->
                    if (rating.isCount()) {
                        binding.textViewSellerCountGood.text = "${rating.good}"
                        binding.textViewSellerCountNormal.text = "${rating.normal}"
                        binding.textViewSellerCountBad.text = "${rating.bad}"

                        binding.viewSellerCount.visibility = View.VISIBLE
                        binding.viewSellerRateContent.visibility = View.GONE
                    } else {
                        val detailRate: Double = rating.detailRate
                        binding.ratingBarSeller.apply {
                            numStars = Math.ceil(rating.rate).toInt().coerceAtLeast(1)
                            this.rating = detailRate.toFloat()
                        }
                        binding.textViewSellerRate.text = "$detailRate"

                        binding.viewSellerCount.visibility = View.GONE
                        binding.viewSellerRateContent.visibility = View.VISIBLE
                    }
                }

                viewSellerRate.visibility = View.VISIBLE
            } else {
                viewSellerRate.visibility = View.GONE
            }
        }

        binding.viewTip.apply {
            // The tips list and its container appear only when the entity has tips.
            if (shoppingProductDetailEntity.tips.isNotEmpty()) {
                binding.recyclerViewTips.run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = ShoppingProductTipRecyclerViewAdapter(shoppingProductDetailEntity.tips)
                }

                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Rows are added in a fixed order: item condition first, then each information entry, then
        // the shipping fee row.
        val productStatusList: MutableList<ShoppingProductStatusRecyclerViewAdapter.ProductStatus> = mutableListOf()

        val itemStatusText: String = convertItemStatusString(shoppingProductDetailEntity.itemStatus)
        // An item status with no text mapping yields an empty string and adds no row.
        if (itemStatusText.isNotEmpty()) {
            productStatusList.add(ShoppingProductStatusRecyclerViewAdapter.ProductStatus(
                    title = getString(R.string.shopping_product_detail_product_state),
                    description = itemStatusText,
                    productStatusType = ShoppingProductStatusRecyclerViewAdapter.ProductStatus.ProductStatusType.TEXT
            ))
        }

        val newList: List<ShoppingProductStatusRecyclerViewAdapter.ProductStatus> = shoppingProductDetailEntity.informationList.map { information: ShoppingProductDetailEntity.Information ->
            ShoppingProductStatusRecyclerViewAdapter.ProductStatus(
                    title = information.title,
                    description = information.content,
                    productStatusType = ShoppingProductStatusRecyclerViewAdapter.ProductStatus.ProductStatusType.TEXT
            )
        }
        productStatusList.addAll(newList)

        // true only if some delivery method costs more than 0. A missing delivery entity or method
        // list counts as false. Example: method prices 0 and 500 give true, and the fee row is
        // added.
        val hasFee: Boolean = deliveryWayOnShippingEntity?.methodItems?.any { methodItem: DeliveryWayOnShippingEntity.MethodItem ->
            methodItem.price > 0
        } ?: false
        if (hasFee) {
            productStatusList.add(ShoppingProductStatusRecyclerViewAdapter.ProductStatus(
                    title = getString(R.string.shopping_product_detail_shipping_fee),
                    description = getString(R.string.shopping_product_detail_shipping_fee_review_detail),
                    productStatusType = ShoppingProductStatusRecyclerViewAdapter.ProductStatus.ProductStatusType.LOCATION_SHIP
            ))
        }

        binding.recyclerViewProductStatus.apply {
            if (productStatusList.isNotEmpty()) {
                layoutManager = LinearLayoutManager(context)
                adapter = ShoppingProductStatusRecyclerViewAdapter(
                        shoppingProductStatusList = productStatusList,
                        onItemListener = object : ShoppingProductStatusRecyclerViewAdapter.OnItemListener {
                            // Only the LOCATION_SHIP row reacts to a click. It opens the shipping
                            // fee instructions for the same platform type and item id the view
                            // model holds.
                            override fun onItemClick(position: Int, productStatus: ShoppingProductStatusRecyclerViewAdapter.ProductStatus) {
                                Timber.d("position: $position, productStatus: $productStatus")
                                if (productStatus.productStatusType == ShoppingProductStatusRecyclerViewAdapter.ProductStatus.ProductStatusType.LOCATION_SHIP) {
                                    val platformType: PlatformType = shoppingProductDetailViewModel.platformType
                                    val itemId: String = shoppingProductDetailViewModel.itemId
                                    val intent = Intent(context, ShippingFeeInstructionActivity::class.java).apply {
                                        putExtra(EXTRA_PLATFORM_TYPE, platformType)
                                        putExtra(EXTRA_ITEM_ID, itemId)
                                    }
                                    startActivity(intent)
                                }
                            }
                        }
                )

                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Renders the product description HTML with no base URL or history URL. JavaScript, DOM
        // storage and wide viewport are turned on, and the default font size is the dimension's
        // pixel value truncated to an Int.
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true

            settings.domStorageEnabled = true
            settings.defaultFontSize = resources.getDimension(R.dimen.webview_text_size).toInt()

            loadDataWithBaseURL(
                    null,
                    shoppingProductDetailEntity.description,
                    "text/html",
                    "utf-8",
                    null
            )
        }

        // The cart button is wired only here, so it does nothing until the first product data
        // arrives.
        binding.viewShopCart.setOnClickListener(onClickListener)
    }

    /**
     * Shows the error panel with the message. The retry button reloads through the view model,
     * which uses the ids it received in init.
     */
    private fun setError(errorMessage: String) {
        binding.viewError.run {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = errorMessage
            btnDoRetry.setOnClickListener {
                shoppingProductDetailViewModel.getShoppingProductDetail()
            }
        }
    }

    /**
     * The view must come from view_more_1 or view_more_2, which contain imageViewMoreRed. The dot
     * is hidden when every message is read.
     */
    private fun setMoreRedUi(myMessageState: ShoppingProductDetailViewModel.MyMessageState, view: View) {
        view.findViewById<ImageView>(R.id.imageViewMoreRed).apply {
            visibility = if (myMessageState.isAllRead) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * For a blocked seller, the add-to-cart button is replaced by the block action view, and
     * unblocking reverses this. Only this method toggles these two views.
     */
    private fun updateBlockView(isBlack: Boolean) {
        if (isBlack) {
            binding.viewActionBlackSeller.visibility = View.VISIBLE
            binding.buttonAddShopCart.visibility = View.GONE
        } else {
            binding.viewActionBlackSeller.visibility = View.GONE
            binding.buttonAddShopCart.visibility = View.VISIBLE
        }
    }

    /**
     * Keys for the launch extras and for the result intent. EXTRA_INDEX is used in both, and
     * EXTRA_FAVORITE_STATE only in the result.
     */
    companion object {
        const val EXTRA_PLATFORM_TYPE: String = "EXTRA_PLATFORM_TYPE"
        const val EXTRA_ITEM_ID: String = "EXTRA_ITEM_ID"
        const val EXTRA_INDEX: String = "EXTRA_INDEX"
        const val EXTRA_FAVORITE_STATE: String = "EXTRA_FAVORITE_STATE"
    }
}
