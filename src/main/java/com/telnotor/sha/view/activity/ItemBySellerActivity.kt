/*
 * Shows one seller's listings on a platform as a paged grid or list, with sort buttons, an
 * optional filter page and wish-list hearts. onCreate reads the platform id and seller id from the
 * launching intent, builds the RecyclerView and its adapter, registers observers on
 * ItemsBySellerViewModel and only then calls init. From then on the ViewModel drives the screen:
 * its LiveData append or clear items, redraw the sort bar and show loading, error or no-data
 * panels. User actions go back to the ViewModel through sort taps, scroll-based paging,
 * pull-to-refresh and retry. Detail pages report favorite changes through activity results, which
 * update the adapter row in place.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.FilterUtil
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.databinding.ActivityItemsBySellerBinding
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
import com.telnotor.sha.viewmodel.ItemsBySellerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ItemBySellerActivity : BaseActivity() {
    /**
     * Intent extra keys a caller must supply; onCreate needs EXTRA_PLATFORM_ID to resolve a
     * PlatformType and a non-empty EXTRA_SELLER_ID, while EXTRA_SELLER_NAME is optional and falls
     * back to the seller id in the title.
     */
    companion object {
        const val EXTRA_PLATFORM_ID = "EXTRA_PLATFORM_ID"
        const val EXTRA_SELLER_ID = "EXTRA_SELLER_ID"
        const val EXTRA_SELLER_NAME = "EXTRA_SELLER_NAME"
    }

    /**
     * Assigned at the start of onCreate, so every observer and listener below that touches binding
     * depends on onCreate having run first.
     */
    private lateinit var binding: ActivityItemsBySellerBinding
    /**
     * Resolved lazily through Koin, so the same ViewModel instance serves all observers and click
     * handlers of this activity.
     */
    private val itemsBySellerViewModel by viewModel<ItemsBySellerViewModel>()
    /**
     * Created in onCreate only after the platform type and seller id pass validation; the result
     * callbacks and observers below call it directly.
     */
    private lateinit var itemByCategoryRecyclerViewAdapter: ItemByCategoryRecyclerViewAdapter

    /**
     * Handles the auction detail page's result: it reads back the row index this activity sent in
     * EXTRA_INDEX plus the new favorite state. The default -1 covers a missing index, and the
     * index >= 0 check then skips the update, so only a valid row's heart is redrawn without
     * reloading the list.
     */
    private val itemDetailActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Timber.d("resultCode: ${result.resultCode}")
        when (result.resultCode) {
            RESULT_OK -> {
                result.data?.also {
                    val index = it.getIntExtra("EXTRA_INDEX", -1)
                    val isAdd = it.getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                    Timber.d("index: $index, isAdd: $isAdd")
                    if (index >= 0) {
                        itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                    }
                }
            }
        }
    }

    /**
     * Same contract as itemDetailActivityResult but for shopping-platform products; both read
     * EXTRA_INDEX and EXTRA_FAVORITE_STATE, so either detail page must return those keys for the
     * heart to sync.
     */
    private val shoppingProductDetailActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Timber.d("resultCode: ${result.resultCode}")
        when (result.resultCode) {
            RESULT_OK -> {
                result.data?.also {
                    val index = it.getIntExtra("EXTRA_INDEX", -1)
                    val isAdd = it.getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                    Timber.d("index: $index, isAdd: $isAdd")
                    if (index >= 0) {
                        itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                    }
                }
            }
        }
    }

    /**
     * Runs when the filter page returns RESULT_OK: the list is emptied first, then a
     * CommodityFilter is handed to the ViewModel, so results for the new filter are not appended
     * to the old ones. Any other result code, such as a back press, leaves the list untouched.
     */
    private val filterItemRegisterActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Timber.d("resultCode: ${result.resultCode}")

            when (result.resultCode) {
                RESULT_OK -> {
                    val commodityFilter = CommodityFilter()
                    Timber.d("commodityFilter: $commodityFilter")
                    itemByCategoryRecyclerViewAdapter.clear()
                    itemsBySellerViewModel.setCommodityFilter(commodityFilter)
                }
            }
        }

    /**
     * One shared listener for all seven controls, told apart by comparing the clicked view with
     * binding fields. Sort taps only report the chosen SortType; the resulting order and arrow
     * state come back through getCurrentSortType and are drawn by currentSortTypeObserve.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.textViewSortDefault -> {
                // 防決標, 分數
                itemsBySellerViewModel.setSortType(SortType.SCORE)
            }
            binding.viewCurrentPrice -> {
                // 決標, 目前價格
                itemsBySellerViewModel.setSortType(SortType.CURRENT_PRICE)
            }
            binding.viewLastPrice -> {
                // 決標, 最後售價
                itemsBySellerViewModel.setSortType(SortType.LIST_PRICE)
            }
            binding.viewBidCount -> {
                // 決標, 出價次數
                itemsBySellerViewModel.setSortType(SortType.BID_COUNT)
            }
            binding.viewEndTime -> {
                // 決標, 結束時間
                itemsBySellerViewModel.setSortType(SortType.END_TIME)
            }
            binding.ivFilter -> {
                // 篩選欄位
                val intent = Intent(it.context, CommodityFilterActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable(
                    "EXTRA_PLATFORM_TYPE",
                    itemsBySellerViewModel.getPlatformType()
                )
                bundle.putSerializable(
                    "EXTRA_COMMODITY_FILTER_TYPE",
                    CommodityFilterType.SELLER
                )
                intent.putExtras(bundle)
                filterItemRegisterActivityResult.launch(intent)
            }
            binding.ivShowList -> {
                // 切換方格與清單

                val firstVisibleItemPosition =
                    (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                itemByCategoryRecyclerViewAdapter.isGridLayout =
                    !itemByCategoryRecyclerViewAdapter.isGridLayout

                if (itemByCategoryRecyclerViewAdapter.isGridLayout) {
                    // 目前顯示的格狀
                    binding.ivShowList.setImageResource(R.drawable.icon_list)
                    binding.recyclerView.layoutManager = GridLayoutManager(this, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
                } else {
                    // 目前顯示的清單
                    binding.ivShowList.setImageResource(R.drawable.icon_grid)
                    binding.recyclerView.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                }

                // Reassigning the same adapter makes the RecyclerView rebind its rows under the
                // new layout manager and the flipped isGridLayout. Example: if row 12 was first
                // visible in the grid, the list view is scrolled so row 12 is again in view.
                binding.recyclerView.adapter = itemByCategoryRecyclerViewAdapter
                //固定切換時,顯示的位置
                binding.recyclerView.scrollToPosition(firstVisibleItemPosition)
            }
        }
    }

    /**
     * On every scroll event the RecyclerView.reloadData extension supplies the last visible
     * position and the total item count, and both go to the ViewModel, which decides whether to
     * request the next page.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.reloadData { lastVisibleItem, totalItemCount ->
                itemsBySellerViewModel.reloadData(lastVisibleItem, totalItemCount)
            }
        }
    }

    private val onItemListener = object : ItemByCategoryRecyclerViewAdapter.OnItemListener {
        // Opens the detail page that matches the platform's category. Both branches send the
        // adapter position as EXTRA_INDEX so the result callback can update that same row; note
        // that the auction page gets the id under KEY_ITEM_ID in a Bundle while the shopping page
        // gets EXTRA_ITEM_ID plus the PlatformType.
        override fun onItemClick(position: Int, item: EntityCategoryItem.ListItem) {
            Timber.d("position: $position, item id: ${item.id}")

            val platformType = itemsBySellerViewModel.getPlatformType()

            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    val newIntent = Intent(this@ItemBySellerActivity, ItemDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("KEY_ITEM_ID", item.id)
                    bundle.putInt("EXTRA_INDEX", position)
                    newIntent.putExtras(bundle)
                    itemDetailActivityResult.launch(newIntent)
                }
                PlatformCategory.SHOPPING -> {
                    val newIntent =
                        Intent(
                            this@ItemBySellerActivity,
                            ShoppingProductDetailActivity::class.java
                        )
                    newIntent.putExtra(
                        "EXTRA_PLATFORM_TYPE",
                        platformType
                    )
                    newIntent.putExtra("EXTRA_ITEM_ID", item.id)
                    newIntent.putExtra("EXTRA_INDEX", position)
                    shoppingProductDetailActivityResult.launch(newIntent)
                }
            }
        }

        // nowIsWish is the row's current state, so the ViewModel is asked for the opposite one.
        // The adapter row changes only when getHasWishItem later emits, and a logged-out user is
        // sent to LoginActivity with no change made.
        override fun onWishListClick(
            position: Int,
            nowIsWish: Boolean,
            item: EntityCategoryItem.ListItem
        ) {
            Timber.d("$position, $nowIsWish")
            if (AuthInfo.isLogin()) {
                itemsBySellerViewModel.setWishList(position, !nowIsWish, item.id)
            } else {
                ToolsUtil.ChangeActivity(this@ItemBySellerActivity, LoginActivity::class.java, null)
            }
        }
    }

    /**
     * The full-page loader appears only while loading and with an empty adapter, so paging more
     * rows onto a filled list shows no overlay. If the adapter were null, null == 0 is false and
     * the loader stays hidden.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.isVisible = isLoading && binding.recyclerView.adapter?.itemCount == 0
    }

    /**
     * Transient errors appear as a toast, and a null message falls back to the generic
     * system-error string; list-loading failures go to the error panel through
     * failedMessageByEntityCategoryItemObserver instead.
     */
    private val failedMessageObserver = Observer<String?> { errMsg ->
        Toast.makeText(this, errMsg ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Redraws the whole sort bar from scratch on every emission: all buttons are hidden first,
     * then only those in the platform's sortMenu are shown, so options from an earlier state never
     * linger. A null sort type leaves the whole bar hidden.
     */
    private val currentSortTypeObserve = Observer<ItemCategorySortType?> { currentSortType ->
        binding.textViewSortDefault.visibility = View.GONE
        binding.viewBidCount.visibility = View.GONE
        binding.viewCurrentPrice.visibility = View.GONE
        binding.viewLastPrice.visibility = View.GONE
        binding.viewEndTime.visibility = View.GONE
        binding.viewSortAction.visibility = View.GONE

        when (currentSortType) {
            null -> {
                binding.viewSortAction.visibility = View.GONE
                Timber.w("currentSortType is null.")
            }
            else -> {
                binding.viewSortAction.visibility = View.VISIBLE

                val platformType = itemsBySellerViewModel.getPlatformType()

                platformType.sortMenu.forEach {
                    when (it.sortType) {
                        SortType.SCORE -> { // 系統排序
                            binding.textViewSortDefault.visibility = View.VISIBLE
                        }
                        SortType.CURRENT_PRICE -> { // 決標,目前價格
                            binding.viewCurrentPrice.visibility = View.VISIBLE
                        }
                        SortType.LIST_PRICE -> { // 決標,最終售價
                            // On MERCARI_JP the list-price button stays hidden even when the sort
                            // menu contains LIST_PRICE.
                            if (platformType == PlatformType.MERCARI_JP) {
                                binding.viewLastPrice.visibility = View.GONE
                            } else {
                                binding.viewLastPrice.visibility = View.VISIBLE
                            }
                        }
                        SortType.BID_COUNT -> { // 決標,出價次數
                            binding.viewBidCount.visibility = View.VISIBLE
                        }
                        SortType.END_TIME -> { // 決標,結束時間
                            binding.viewEndTime.visibility = View.VISIBLE
                        }
                        else -> {
                            Timber.w("Not define action. sortType: ${it.sortType}")
                        }
                    }
                }

                // Every title is reset to black and every arrow to the disabled icon before the
                // current sort is highlighted, so exactly one option ends up in colorPrimaryDark.
                // Example: moving from CURRENT_PRICE to END_TIME returns the price title to black
                // and tints only the end-time title.
                binding.textViewSortDefault.setTextColor(Color.BLACK)
                binding.textViewCurrentPriceTitle.setTextColor(Color.BLACK)
                binding.imageViewCurrentPriceState.setImageResource(R.drawable.price_down_disable)
                binding.textViewLastPriceTitle.setTextColor(Color.BLACK)
                binding.imageViewLastPriceState.setImageResource(R.drawable.price_down_disable)
                binding.textViewBidCountTitle.setTextColor(Color.BLACK)
                binding.imageViewBidCountState.setImageResource(R.drawable.price_down_disable)
                binding.textViewEndTimeTitle.setTextColor(Color.BLACK)
                binding.imageViewEndTimeState.setImageResource(R.drawable.price_down_disable)

                when (currentSortType.sortType) {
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
                        // The arrow shows the order direction: UP draws triangle_up, DOWN draws
                        // price_down, and any other order value hides the arrow.
                        when (currentSortType.orderSortType) {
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
                        when (currentSortType.orderSortType) {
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
                        when (currentSortType.orderSortType) {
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
                        when (currentSortType.orderSortType) {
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
                    else -> {
                        Timber.w("Not define action. currentSortType: ${currentSortType.sortType}")
                    }
                }
            }
        }
    }

    /**
     * Any emission hides the error panel first. A null value shows the no-data view; a non-null
     * one appends its list to what the adapter already holds, so clearing happens only through
     * clearAllItem or the filter result.
     */
    private val entityCategoryItemObserver = Observer<EntityCategoryItem?> { entityCategoryItem ->
        binding.viewError.root.visibility = View.GONE
        binding.viewNoData.root.isVisible = entityCategoryItem == null
        entityCategoryItem?.also {
            itemByCategoryRecyclerViewAdapter.add(it.list)
        }
    }

    /**
     * Only a true value empties the adapter, and a false emission does nothing, so the ViewModel
     * must send true before a fresh first page for old rows to go.
     */
    private val clearAllItemObserver = Observer<Boolean> {
        if (it) {
            itemByCategoryRecyclerViewAdapter.clear()
        }
    }

    /**
     * first is the adapter position and second the new wish state; this emission is what updates
     * the heart after onWishListClick.
     */
    private val hasWishItemObserver = Observer<Pair<Int, Boolean>> {
        itemByCategoryRecyclerViewAdapter.updateFavorite(it.first, it.second)
    }

    private val failedMessageByEntityCategoryItemObserver = Observer<String?> { errMsg ->
        setError(errMsg ?: getString(R.string.common_system_err))
    }

    /**
     * A true value selects the inactive filter icon and false the active one.
     */
    private val isDefaultFilterProductObserver = Observer<Boolean> { isDefault ->
        binding.ivFilter.setImageResource(
            if (isDefault) {
                R.drawable.icon_filter_inactive
            } else {
                R.drawable.icon_filter_active
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityItemsBySellerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // The toolbar title is blanked because the seller heading is drawn in textViewTitle
        // instead.
        this.title = ""
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        this.supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            this.setBackgroundDrawable(ContextCompat.getDrawable(this@ItemBySellerActivity, R.drawable.color_action_bar))
        }

        // The double-bang throws when the activity is started with no extras at all, so callers
        // must always attach the EXTRA_* values.
        val bundle = intent.extras!!
        val platformId = bundle.getString(EXTRA_PLATFORM_ID, "")
        val platformType = PlatformType.getPlatformType(platformId)
        val sellerId = bundle.getString(EXTRA_SELLER_ID, "")
        // getString with no default can return null, so the seller id stands in as the display
        // name.
        val sellerName = bundle.getString(EXTRA_SELLER_NAME) ?: sellerId
        Timber.d("platformId: $platformId, platformType: $platformType, sellerId: $sellerId, sellerName: $sellerName")

        val sellerTitle = this.getString(R.string.seller_item_title)
        // The title is filled in before validation, so the heading still shows when the early
        // return below leaves the rest of the page unset.
        binding.textViewTitle.text = java.lang.String.format(sellerTitle, sellerName)

        // An unknown platform id or an empty seller id stops setup here: no adapter, listeners,
        // observers or ViewModel init exist after this return.
        if (platformType == null || sellerId.isEmpty()) {
            Timber.w("categoryPlatformType is null or categoryId or categoryId is empty")
            return
        }

        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            // The swipe spinner is dismissed at once; the ViewModel's own loading state then
            // drives progress through isLoadingObserver.
            setOnRefreshListener {
                isRefreshing = false
                itemsBySellerViewModel.refreshData()
            }
        }

        // 目前 AUCTION 才有篩選
        binding.ivFilter.isVisible = when (platformType.platformCategory) {
            // The when has no else branch, so it must cover every PlatformCategory value; adding a
            // category forces a choice here.
            PlatformCategory.AUCTION -> true
            PlatformCategory.SHOPPING -> false
        }

        // The list starts as a grid with the adapter's SPAN_COUNT columns. The adapter is created
        // inside this block so it exists before any observer or click handler touches it.
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@ItemBySellerActivity, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
            setHasFixedSize(true)
            addOnScrollListener(onScrollListener)
            itemByCategoryRecyclerViewAdapter =
                ItemByCategoryRecyclerViewAdapter(true, false, platformType, onItemListener)
            adapter = itemByCategoryRecyclerViewAdapter
        }

        binding.textViewSortDefault.setOnClickListener(onClickListener)
        binding.viewCurrentPrice.setOnClickListener(onClickListener)
        binding.viewLastPrice.setOnClickListener(onClickListener)
        binding.viewBidCount.setOnClickListener(onClickListener)
        binding.viewEndTime.setOnClickListener(onClickListener)
        binding.ivFilter.setOnClickListener(onClickListener)
        binding.ivShowList.setOnClickListener(onClickListener)

        // All observers are bound with this activity as lifecycle owner, so they stop receiving
        // updates when it is destroyed. They are registered before init so the first emissions
        // reach a ready adapter.
        itemsBySellerViewModel.isLoading().observe(this, isLoadingObserver)
        itemsBySellerViewModel.getFailedMessage().observe(this, failedMessageObserver)
        itemsBySellerViewModel.getCurrentSortType().observe(this, currentSortTypeObserve)
        itemsBySellerViewModel.getEntityCategoryItem().observe(this, entityCategoryItemObserver)
        itemsBySellerViewModel.clearAllItem.observe(this, clearAllItemObserver)
        itemsBySellerViewModel.getHasWishItem().observe(this, hasWishItemObserver)
        itemsBySellerViewModel.getFailedMessageByEntityCategoryItem().observe(this, failedMessageByEntityCategoryItemObserver)
        itemsBySellerViewModel.isFilterProduct().observe(this, isDefaultFilterProductObserver)

        // Last step of setup: it gives the ViewModel the validated platform type and seller id,
        // which starts its data flow.
        itemsBySellerViewModel.init(platformType, sellerId)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Clearing runs after super.finish(), only when the page is closed through finish(), and not
     * when the system recreates or destroys the activity without calling finish.
     */
    override fun finish() {
        super.finish()
        FilterUtil.clearData()
    }

    /**
     * Shows the error panel with the message and binds retry to refreshData; the listener is set
     * again on each error, replacing the previous one, and the panel is hidden again by the next
     * entity emission.
     */
    private fun setError(errorMsg: String) {
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = errorMsg
            btnDoRetry.setOnClickListener {
                itemsBySellerViewModel.refreshData()
            }
        }
    }
}
