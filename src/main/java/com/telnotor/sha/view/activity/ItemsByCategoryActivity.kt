/*
 * Shows a paged list of items for one platform and category, which the caller passes as a
 * Serializable ItemsCategoryData extra. onCreate wires the toolbar, pull-to-refresh, a grid
 * RecyclerView with a scroll listener, the click listeners and the LiveData observers, and calls
 * the view model's init last. User actions (sorting, picking a second category, saving the
 * category, wish toggles, filtering, refresh) go to the view model. Its LiveData then drives the
 * screen: appending or clearing adapter items, redrawing the sort bar and category labels, and
 * showing the loading, error or no-data overlays. Item taps open a detail screen through result
 * launchers, whose results update the favourite flag at the returned list index.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.FilterUtil
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.databinding.ActivityItemsByCategoryBinding
import com.telnotor.sha.enumeration.CommodityFilterType
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.OrderSortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SortType
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ItemByCategoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ItemsByCategoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import timber.log.Timber

// 物品列表
class ItemsByCategoryActivity : BaseActivity() {

    /**
     * Holds the extra key callers use to pass ItemsCategoryData, and the request code that
     * onActivityResult matches when the filter screen returns.
     */
    companion object {
        /**
         * Callers must put an ItemsCategoryData under this key. Without it, onCreate stops after
         * the toolbar setup, and no listeners, observers or view model init are set.
         */
        const val EXTRA_ITEMS_CATEGORY_DATA = "EXTRA_ITEMS_CATEGORY_DATA"

        // 商品篩選請求代號
        private const val REQUEST_CODE_PRODUCT_FILTER = 5678
    }

    /**
     * Inflated first in onCreate. Every listener, observer and helper below reads views through
     * it, so none of them may run before onCreate assigns it.
     */
    private lateinit var binding: ActivityItemsByCategoryBinding

    /**
     * Resolved lazily through Koin's viewModel delegate. It holds the platform type, category and
     * sort state that the observers and click handlers read back.
     */
    private val itemsByCategoryViewModel: ItemsByCategoryViewModel by viewModel()

    /**
     * Assigned only after the intent extra check in onCreate passes. The result callbacks,
     * observers and list toggle all assume it exists.
     */
    private lateinit var itemByCategoryRecyclerViewAdapter: ItemByCategoryRecyclerViewAdapter

    /**
     * The order matters here: binding, then views and listeners, then observers, then init. This
     * way every LiveData emission caused by init already has an observer and an initialised
     * adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // For binding.
        binding = ActivityItemsByCategoryBinding.inflate(layoutInflater)
        // The content view must be set before setSupportActionBar, because the toolbar comes from
        // this inflated layout.
        setContentView(binding.root)

        // Set view's style for loading.
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Create ToolBar
        title = ""
        // The title is blanked before the toolbar is installed, so the action bar shows no
        // activity label; back navigation uses imageViewOnBack instead of the up arrow.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // The nullable cast gives null when the extra is missing. An extra of a different type
        // would instead throw ClassCastException here.
        val itemsCategoryData = intent.extras?.getSerializable(EXTRA_ITEMS_CATEGORY_DATA) as ItemsCategoryData?
        Timber.d("itemsCategoryData: $itemsCategoryData)")
        // Returning here leaves the adapter uninitialised and the view model without init, so the
        // screen shows only the bare layout.
        if (itemsCategoryData == null) {
            Timber.w("itemsCategoryData is null.")
            return
        }

        // Set the current platform type by incoming parameters.
        binding.textViewPlatform.text = getString(itemsCategoryData.platformType.nameByResource)

        // Set refresh view.
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // The spinner is stopped at once. Loading feedback comes from isLoadingObserver, which
        // shows the loading overlay only while the list is empty.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            // Asks the view model to reload. Clearing old rows is expected to arrive through
            // clearAllItem, since entity results are appended.
            itemsByCategoryViewModel.refreshData()
        }

        // The list starts in grid mode, matching the adapter's isGridLayout default that
        // clickShowListBtn later flips.
        binding.recyclerView.also {
            // Create LayoutManager for manage view location.
            binding.recyclerView.layoutManager = GridLayoutManager(this, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)

            // Tells RecyclerView that adapter changes do not resize the view itself, so item
            // inserts skip a full relayout of the parent.
            it.setHasFixedSize(true)

            // Add scroll event to reloading data.
            it.addOnScrollListener(onScrollListener)

            // The platform type is handed to the adapter. onItemListener receives the adapter
            // positions that later return as EXTRA_INDEX from the detail screens.
            itemByCategoryRecyclerViewAdapter = ItemByCategoryRecyclerViewAdapter(
                true,
                false,
                itemsCategoryData.platformType,
                onItemListener
            )

            // Set adapter to view
            it.adapter = itemByCategoryRecyclerViewAdapter
        }

        // Set Click Listener
        binding.imageViewOnBack.setOnClickListener(onClickListener)
        // All of these views share one listener, which tells the clicked view apart by comparing
        // it with the binding's views.
        binding.viewToKeywordSearch.setOnClickListener(onClickListener)
        binding.viewCategorySecond.setOnClickListener(onClickListener)
        binding.imageViewCategorySave.setOnClickListener(onClickListener)
        binding.textViewSortDefault.setOnClickListener(onClickListener)
        binding.viewCurrentPrice.setOnClickListener(onClickListener)
        binding.viewLastPrice.setOnClickListener(onClickListener)
        binding.viewBidCount.setOnClickListener(onClickListener)
        binding.viewEndTime.setOnClickListener(onClickListener)
        // Switches between grid and single-column list; see clickShowListBtn.
        binding.ivShowList.setOnClickListener(onClickListener) // 切換list or grid
        // Opens CommodityFilterActivity; its result arrives in onActivityResult under
        // REQUEST_CODE_PRODUCT_FILTER.
        binding.ivFilter.setOnClickListener(onClickListener)

        // Observe LiveData
        itemsByCategoryViewModel.isLoading.observe(this, isLoadingObserver)
        // Failure toasts are kept separate from failedMessageByEntityCategoryItem, which shows the
        // full-screen error view instead.
        itemsByCategoryViewModel.failedMessage.observe(this, failedMessageObserver)
        itemsByCategoryViewModel.categoryData.observe(this, categoryDataObserver)
        itemsByCategoryViewModel.hasCollectionCategory.observe(this, hasCollectionCategoryObserver)
        itemsByCategoryViewModel.currentSortType.observe(this, currentSortTypeObserve)
        // Each emission is one page of results and is appended to the adapter, not swapped in.
        itemsByCategoryViewModel.entityCategoryItem.observe(this, entityCategoryItemObserver)
        // Pairs with entityCategoryItem: a true value empties the adapter before a fresh first
        // page is appended.
        itemsByCategoryViewModel.clearAllItem.observe(this, clearAllItemObserver)
        itemsByCategoryViewModel.hasWishItem.observe(this, hasWishItemObserver)
        itemsByCategoryViewModel.failedMessageByEntityCategoryItem.observe(
            this,
            failedMessageByEntityCategoryItemObserver
        )
        // Registered last, just before init, so the filter icon reflects the first value init
        // produces.
        itemsByCategoryViewModel.isDefaultFilterProduct.observe(this, isDefaultFilterProductObserver)

        // Passes all five fields of the extra. The view model keeps platformType, which the click
        // handlers and sort-bar observer read back later.
        itemsByCategoryViewModel.init(
            itemsCategoryData.platformType,
            itemsCategoryData.firstCategoryId,
            itemsCategoryData.firstCategoryName,
            itemsCategoryData.secondCategoryId,
            itemsCategoryData.secondCategoryName
        )
    }

    /**
     * Registered as a field initialiser, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val itemDetailActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Timber.d("resultCode: ${it.resultCode}")
            // Any result other than RESULT_OK, including the user backing out, leaves the list
            // unchanged.
            if (it.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            it.data?.run {
                // A missing index defaults to -1, which the check below skips. For example, index
                // 3 with isAdd true marks the fourth row as favourited.
                val index = getIntExtra("EXTRA_INDEX", -1)
                val isAdd = getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                Timber.d("index: $index, isAdd: $isAdd")

                if (index >= 0) {
                    itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                }
            }
        }

    //購物商品詳細頁的回调
    private val shoppingProductDetailActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Timber.d("resultCode: ${it.resultCode}")
            if (it.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            // Same contract as the auction launcher: RESULT_OK with EXTRA_INDEX and
            // EXTRA_FAVORITE_STATE updates that row's favourite flag.
            it.data?.run {
                val index = getIntExtra("EXTRA_INDEX", -1)
                val isAdd = getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                Timber.d("index: $index, isAdd: $isAdd")

                if (index >= 0) {
                    itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                }
            }
        }

    /**
     * Only logs. The shared filter state is cleared in finish, not here.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    // Override methods
    //---------- Override methods BEGIN.... ------------
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the filter screen, which is still started through the request-code API
        // rather than a result launcher.
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("resultCode: $resultCode, requestCode: $requestCode")

        when (requestCode) {
            // A non-OK result or any other request code falls through and changes nothing.
            REQUEST_CODE_PRODUCT_FILTER -> if (resultCode == RESULT_OK) {
                // A new CommodityFilter() is built with no arguments; the returned Intent is not
                // read at this point.
                val commodityFilter = CommodityFilter()
                Timber.d("commodityFilter: $commodityFilter")

                // Clean data.
                itemByCategoryRecyclerViewAdapter.clear()

                itemsByCategoryViewModel.setCommodityFilter(commodityFilter)
                return
            }
            else -> {
            }
        }
    }

    /**
     * super.finish() runs first, then the shared FilterUtil data is cleared. This runs on every
     * finish() call, including the back image button, but not when the activity is destroyed
     * without finishing.
     */
    override fun finish() {
        super.finish()

        // Clear data after to exit this page.
        FilterUtil.clearData()
    }
    //---------- Override methods .... END!! ------------


    // User Events
    //---------- User events BEGIN.... ------------
    private val onClickListener = View.OnClickListener {
        // View does not override equals, so each branch matches by the exact binding view that was
        // tapped.
        when (it) {
            // 1. 回上一頁按鈕
            binding.imageViewOnBack -> finish()

            // 2. 前往搜尋頁面
            binding.viewToKeywordSearch -> {
                ToolsUtil.ChangeActivity(it.context, SearchKeywordActivity::class.java, null)
            }
            // 3. 顯示種類選單
            binding.viewCategorySecond -> {
                // The category data may not have arrived yet. In that case the tap only logs, and
                // no dialog opens.
                val categoryData = itemsByCategoryViewModel.categoryData.value
                if (categoryData != null) {
                    showSecondCategoryDialog(categoryData.secondItemList)
                } else {
                    Timber.w("categoryData is null.")
                }
            }

            // 4. 收藏分類
            binding.imageViewCategorySave -> {
                // A logged-out user is sent to the login screen, and no favourite change reaches
                // the view model.
                when (AuthInfo.isLogin()) {
                    true -> {
                        itemsByCategoryViewModel.setAddOrRemoveFavorites()
                    }
                    else -> {
                        ToolsUtil.ChangeActivity(it.context, LoginActivity::class.java, null)
                    }
                }
            }

            // 5. 排序
            binding.textViewSortDefault -> {
                // Each sort view maps to one SortType. The resulting sort state returns through
                // currentSortTypeObserve to redraw the bar.
                itemsByCategoryViewModel.setSortType(SortType.SCORE)
            }
            binding.viewCurrentPrice -> {
                itemsByCategoryViewModel.setSortType(SortType.CURRENT_PRICE)
            }
            binding.viewLastPrice -> {
                itemsByCategoryViewModel.setSortType(SortType.LIST_PRICE)
            }
            binding.viewBidCount -> {
                itemsByCategoryViewModel.setSortType(SortType.BID_COUNT)
            }
            binding.viewEndTime -> {
                itemsByCategoryViewModel.setSortType(SortType.END_TIME)
            }

            //列表預覽
            binding.ivShowList -> {
                clickShowListBtn()
            }

            //商品篩選
            binding.ivFilter -> {
                // The filter screen gets the current platform and the CATEGORY filter type under
                // these two keys.
                val bundle = Bundle().apply {
                    putSerializable("EXTRA_PLATFORM_TYPE", itemsByCategoryViewModel.platformType)
                    putSerializable("EXTRA_COMMODITY_FILTER_TYPE", CommodityFilterType.CATEGORY)
                }

                ToolsUtil.ChangeActivityForResult(
                    this,
                    CommodityFilterActivity::class.java,
                    bundle,
                    REQUEST_CODE_PRODUCT_FILTER
                )
            }
        }
    }

    //列表預覽點擊
    private fun clickShowListBtn() {
        //設置點擊后的回调、ui更改
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // GridLayoutManager extends LinearLayoutManager, so the cast above works in both modes.
        // The first visible position is captured before the manager is replaced.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // The flag is flipped before the manager swap. The icon then shows the mode a further tap
        // would switch to: in grid mode it shows the list icon.
        itemByCategoryRecyclerViewAdapter.isGridLayout = !itemByCategoryRecyclerViewAdapter.isGridLayout
        if (itemByCategoryRecyclerViewAdapter.isGridLayout) {
            binding.ivShowList.setImageResource(R.drawable.icon_list)
            binding.recyclerView.layoutManager = GridLayoutManager(this, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
        } else {
            binding.ivShowList.setImageResource(R.drawable.icon_grid)
            // A vertical, non-reversed list, so positions keep the same top-to-bottom order as in
            // the grid.
            binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        // Assigning the adapter again makes the RecyclerView rebind its item views under the new
        // layout manager.
        binding.recyclerView.adapter = itemByCategoryRecyclerViewAdapter
        // Restores the captured position; for example, if row 10 was first visible in the grid,
        // the list opens at row 10.
        binding.recyclerView.scrollToPosition(firstVisiblePosition)
    }

    /**
     * onScrolled also fires after layout passes, not only on user drags, so the page check can run
     * without any scrolling.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The reloadData extension hands over the last visible position and the item count;
            // the view model decides whether to fetch the next page. This only forwards them.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                // Reloading data.
                itemsByCategoryViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }

        }
    }

    /**
     * Routes taps by the platform category: auction platforms open ItemDetailActivity, shopping
     * platforms open ShoppingProductDetailActivity.
     */
    private val onItemListener = object : ItemByCategoryRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, item: EntityCategoryItem.ListItem) {
            Timber.d("position: $position, item id: ${item.id}")

            val platformType = itemsByCategoryViewModel.platformType
            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    val intent = Intent(this@ItemsByCategoryActivity, ItemDetailActivity::class.java)
                    val bundle = Bundle().apply {
                        // The two detail screens read different item-id keys: KEY_ITEM_ID here,
                        // EXTRA_ITEM_ID for shopping.
                        putString("KEY_ITEM_ID", item.id)
                        // The adapter position travels to the detail screen and comes back in the
                        // result, so the right row is updated.
                        putInt("EXTRA_INDEX", position)
                    }
                    intent.putExtras(bundle)
                    itemDetailActivityResult.launch(intent)
                }
                PlatformCategory.SHOPPING -> {
                    val intent = Intent(this@ItemsByCategoryActivity, ShoppingProductDetailActivity::class.java)
                    // The shopping detail screen also receives the platform type, which the
                    // auction screen is not given.
                    intent.putExtra("EXTRA_PLATFORM_TYPE", platformType)
                    intent.putExtra("EXTRA_ITEM_ID", item.id)
                    intent.putExtra("EXTRA_INDEX", position)
                    shoppingProductDetailActivityResult.launch(intent)
                }
            }
        }

        // Sends the desired new state rather than the current one. For example, nowIsWish false
        // becomes setWishList(position, true, id), and the outcome returns through
        // hasWishItemObserver.
        override fun onWishListClick(position: Int, nowIsWish: Boolean, item: EntityCategoryItem.ListItem) {
            Timber.d("$position, $nowIsWish")

            if (AuthInfo.isLogin()) {
                itemsByCategoryViewModel.setWishList(position, !nowIsWish, item.id)
            } else {
                // A logged-out user goes to login instead, and the row's wish state stays as it
                // was.
                ToolsUtil.ChangeActivity(this@ItemsByCategoryActivity, LoginActivity::class.java, null)
            }
        }
    }
    //---------- User events .... END!! ------------


    // ViewModel Observer
    //---------- ViewModel Observer BEGIN.... ------------
    private val isLoadingObserver = Observer<Boolean> {
        // Example: while a later page loads with 20 rows already shown, itemCount is 20, so the
        // overlay stays hidden and the visible rows are not covered.
        binding.viewLoading.root.visibility =
            if (it &&
                // Show only while the list is empty.
                binding.recyclerView.adapter?.itemCount == 0
            ) View.VISIBLE
            else View.GONE
    }

    private val failedMessageObserver = Observer<String?> {
        // A null message falls back to the generic system error string.
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    private val categoryDataObserver = Observer<ItemsByCategoryViewModel.CategoryData?> {
        // A null value hides the whole category bar, so no stale labels stay visible.
        if (it == null) {
            Timber.w("categoryData is null.")
            binding.viewCategory.visibility = View.GONE
            return@Observer
        }

        // Takes the first selected entry in each list. If none is selected, or its name is null or
        // empty, the label falls back to the "view all products" string.
        val firstCategoryItem = it.firstItemList.firstOrNull { item -> item.isSelected }
        val secondCategoryItem = it.secondItemList.firstOrNull { item -> item.isSelected }

        val defaultText = getString(R.string.second_category_view_all_products)
        binding.textViewCategoryFirst.text = firstCategoryItem?.name.takeIf { name ->
            !name.isNullOrEmpty()
        } ?: defaultText

        binding.textViewCategorySecond.text = secondCategoryItem?.name.takeIf { name ->
            !name.isNullOrEmpty()
        } ?: defaultText

        // Shown only after both labels are set, so the bar never appears with empty text.
        binding.viewCategory.visibility = View.VISIBLE
    }

    private val hasCollectionCategoryObserver = Observer<Boolean> {
        // true means the category is already saved and shows the saved icon; false shows the save
        // action icon.
        val drawableRes = if (it) R.drawable.icon_saved else R.drawable.icon_save_active
        binding.imageViewCategorySave.setImageResource(drawableRes)
    }

    /**
     * Every sort view is hidden first, then only the options in the platform's sortMenu are shown.
     * A null sort type leaves the whole bar hidden.
     */
    private val currentSortTypeObserve = Observer<ItemCategorySortType?> { currentItemCategorySortType ->
        // Set view's visible.
        binding.textViewSortDefault.visibility = View.GONE
        binding.viewBidCount.visibility = View.GONE
        binding.viewCurrentPrice.visibility = View.GONE
        binding.viewLastPrice.visibility = View.GONE
        binding.viewEndTime.visibility = View.GONE
        binding.viewSortAction.visibility = View.GONE

        if (currentItemCategorySortType == null) {
            Timber.w("currentSortType is null.")
            return@Observer
        }

        // Set visible data by platform type.
        binding.viewSortAction.visibility = View.VISIBLE
        // The sort options vary by platform, so one platform may show a bid-count option that
        // another lacks. Menu entries with other sort types are only logged.
        itemsByCategoryViewModel.platformType.sortMenu.forEach { sortMenuOption ->
            when (sortMenuOption.sortType) {
                SortType.SCORE -> {
                    binding.textViewSortDefault.visibility = View.VISIBLE
                }
                SortType.CURRENT_PRICE -> {
                    binding.viewCurrentPrice.visibility = View.VISIBLE
                }
                SortType.LIST_PRICE -> {
                    binding.viewLastPrice.visibility = View.VISIBLE
                }
                SortType.BID_COUNT -> {
                    binding.viewBidCount.visibility = View.VISIBLE
                }
                SortType.END_TIME -> {
                    binding.viewEndTime.visibility = View.VISIBLE
                }
                else -> {
                    Timber.w("Not define action. sortType: ${sortMenuOption.sortType}")
                }
            }
        }


        // Show current sort type state.
        binding.textViewSortDefault.setTextColor(Color.BLACK)
        binding.textViewCurrentPriceTitle.setTextColor(Color.BLACK)
        binding.imageViewCurrentPriceState.setImageResource(R.drawable.price_down_disable)
        binding.textViewLastPriceTitle.setTextColor(Color.BLACK)
        binding.imageViewLastPriceState.setImageResource(R.drawable.price_down_disable)
        binding.textViewBidCountTitle.setTextColor(Color.BLACK)
        binding.imageViewBidCountState.setImageResource(R.drawable.price_down_disable)
        binding.textViewEndTimeTitle.setTextColor(Color.BLACK)
        binding.imageViewEndTimeState.setImageResource(R.drawable.price_down_disable)


        // UP shows triangle_up and DOWN shows price_down; any other order value hides the arrow.
        // SCORE has no arrow and only changes its text colour.
        when (currentItemCategorySortType.sortType) {
            SortType.SCORE -> {
                binding.textViewSortDefault.setTextColor(
                    ContextCompat.getColor(
                        binding.textViewSortDefault.context,
                        R.color.colorPrimaryDark
                    )
                )
            }
            SortType.CURRENT_PRICE -> {
                binding.textViewCurrentPriceTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.textViewLastPriceTitle.context,
                        R.color.colorPrimaryDark
                    )
                )

                when (currentItemCategorySortType.orderSortType) {
                    OrderSortType.UP -> {
                        binding.imageViewCurrentPriceState.setImageResource(R.drawable.triangle_up)
                        binding.imageViewCurrentPriceState.visibility = View.VISIBLE
                    }
                    OrderSortType.DOWN -> {
                        binding.imageViewCurrentPriceState.setImageResource(R.drawable.price_down)
                        binding.imageViewCurrentPriceState.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.imageViewCurrentPriceState.visibility = View.GONE
                    }
                }
            }
            SortType.LIST_PRICE -> {
                binding.textViewLastPriceTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.textViewLastPriceTitle.context,
                        R.color.colorPrimaryDark
                    )
                )

                when (currentItemCategorySortType.orderSortType) {
                    OrderSortType.UP -> {
                        binding.imageViewLastPriceState.setImageResource(R.drawable.triangle_up)
                        binding.imageViewLastPriceState.visibility = View.VISIBLE
                    }
                    OrderSortType.DOWN -> {
                        binding.imageViewLastPriceState.setImageResource(R.drawable.price_down)
                        binding.imageViewLastPriceState.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.imageViewLastPriceState.visibility = View.GONE
                    }
                }
            }
            SortType.BID_COUNT -> {
                binding.textViewBidCountTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.textViewBidCountTitle.context,
                        R.color.colorPrimaryDark
                    )
                )

                when (currentItemCategorySortType.orderSortType) {
                    OrderSortType.UP -> {
                        binding.imageViewBidCountState.setImageResource(R.drawable.triangle_up)
                        binding.imageViewBidCountState.visibility = View.VISIBLE
                    }
                    OrderSortType.DOWN -> {
                        binding.imageViewBidCountState.setImageResource(R.drawable.price_down)
                        binding.imageViewBidCountState.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.imageViewBidCountState.visibility = View.GONE
                    }
                }
            }
            SortType.END_TIME -> {
                binding.textViewEndTimeTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.textViewEndTimeTitle.context,
                        R.color.colorPrimaryDark
                    )
                )

                when (currentItemCategorySortType.orderSortType) {
                    OrderSortType.UP -> {
                        binding.imageViewEndTimeState.setImageResource(R.drawable.triangle_up)
                        binding.imageViewEndTimeState.visibility = View.VISIBLE
                    }
                    OrderSortType.DOWN -> {
                        binding.imageViewEndTimeState.setImageResource(R.drawable.price_down)
                        binding.imageViewEndTimeState.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.imageViewEndTimeState.visibility = View.GONE
                    }
                }
            }
            else -> Timber.w("Not define action. currentSortType: ${currentItemCategorySortType.sortType}")
        }
    }

    private val entityCategoryItemObserver = Observer<EntityCategoryItem?> {
        // Each result hides the error view, so a successful reload after a failure removes the
        // error screen.
        binding.viewError.root.visibility = View.GONE

        // The no-data view depends only on the entity being null, not on its list being empty.
        binding.viewNoData.root.visibility =
            if (it != null) View.GONE
            else View.VISIBLE

        // Appends the page and sets the save icon from hasCollectionInfo; hasCollectionCategory
        // sets the same icon.
        it?.also { entity ->
            // Add new data to last data.
            itemByCategoryRecyclerViewAdapter.add(entity.list)

            val drawableRes = if (entity.hasCollectionInfo)
                R.drawable.icon_saved else R.drawable.icon_save_active
            binding.imageViewCategorySave.setImageResource(drawableRes)
        }
    }

    private val clearAllItemObserver = Observer<Boolean> {
        // Only true clears the list; false is ignored.
        if (it) {
            itemByCategoryRecyclerViewAdapter.clear()
        }
    }

    private val hasWishItemObserver = Observer<Pair<Int, Boolean>> {
        // first is the adapter position and second is the new wish state, as requested in
        // onWishListClick.
        itemByCategoryRecyclerViewAdapter.updateFavorite(it.first, it.second)
    }

    private val failedMessageByEntityCategoryItemObserver = Observer<String?> {
        // A null message falls back to the generic system error string, shown in the full-screen
        // error view.
        setError(it ?: getString(R.string.common_system_err))
    }

    //是否有使用篩選
    private val isDefaultFilterProductObserver = Observer<Boolean> {
        // true means the default filter is in use, so the inactive icon is shown; any custom
        // filter shows the active icon.
        val defaultDrawable = if (it) R.drawable.icon_filter_inactive else R.drawable.icon_filter_active
        binding.ivFilter.setImageResource(defaultDrawable)
    }
    //---------- ViewModel Observer .... END!! ------------


    /**
     * Show screen for error.
     */
    private fun setError(errorMsg: String) {
        // The retry listener is set again on each error. A retry calls refreshData, and the view
        // stays visible until the next entity result hides it.
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = errorMsg
            btnDoRetry.setOnClickListener {
                itemsByCategoryViewModel.refreshData()
            }
        }
    }

    /**
     * A new dialog is built from dialog_sorting each time, with one row per second-level category.
     */
    private fun showSecondCategoryDialog(items: List<ItemsByCategoryViewModel.CategoryData.Item>) {
        val builder = AlertDialog.Builder(this, R.style.SortDialog)
        val view = View.inflate(this, R.layout.dialog_sorting, null)
        builder.setView(view)
        val dialog = builder.create()
        view.findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.select_category_title)

        val llSortConditions = view.findViewById<LinearLayout>(R.id.llSortConditions)
        items.forEach { item ->
            val childView = View.inflate(this, R.layout.item_sort_condiction, null)
            val textView = childView.findViewById<TextView>(R.id.tvConditionName)

            // Set text.
            textView.text = item.name.takeIf { it.isNotEmpty() } ?: getString(R.string.second_category_view_all_products)

            // Set the color of the currently selected item.
            if (item.isSelected) {
                textView.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                }
            } else {
                textView.apply {
                    setTextColor(ContextCompat.getColor(context, android.R.color.black))
                }
            }

            // Tapping a row sends its id to the view model and closes the dialog. The category bar
            // and list update through the observers.
            textView.setOnClickListener {
                itemsByCategoryViewModel.setSecondCategory(item.id)
                dialog.dismiss()
            }

            llSortConditions.addView(childView)
        }

        // Closing the dialog without picking a row leaves the category unchanged.
        view.findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            dialog.dismiss()
        }

        // The dialog window is centred on screen instead of using the style's default position.
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * For items category data.
     *
     * @param platformType Current platform type.
     * @param firstCategoryId First category id.
     * @param firstCategoryName First category name.
     * @param secondCategoryId Second category id.
     * @param secondCategoryName Second category name.
     */
    class ItemsCategoryData(
        val platformType: PlatformType,
        val firstCategoryId: String,
        val firstCategoryName: String,
        val secondCategoryId: String,
        val secondCategoryName: String
    ) : Serializable {

        /**
         * Lists all five fields for the log line in onCreate. ItemsCategoryData is Serializable so
         * it can travel in the intent extras under EXTRA_ITEMS_CATEGORY_DATA.
         */
        override fun toString(): String {
            return "platformType: $platformType, firstCategoryId: $firstCategoryId, firstCategoryName: $firstCategoryName," +
                    " secondCategoryId: $secondCategoryId, secondCategoryName: $secondCategoryName"
        }
    }
}
