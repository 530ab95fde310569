/*
 * Shows one platform's search-keyword results in a paged RecyclerView, with sorting, a grid/list
 * toggle, a filter screen and wish-list toggling. The keyword comes from the activity-scoped
 * SearchKeywordResultViewModel and is pushed into the fragment's own
 * ItemsBySearchKeywordOnPlatformViewModel. Its LiveData streams then drive the adapter and the
 * sort, filter, loading, error and empty views through the observer fields. onViewCreated needs
 * the platform type from the arguments set by newInstance. It creates the adapter before any
 * observer can fire and calls init before observing search data. Detail screens are launched with
 * the row position, and they return the favorite state so the adapter can update that row in
 * place.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.databinding.FragmentItemBySearchKeywordOnPlatformBinding
import com.telnotor.sha.enumeration.CommodityFilterType
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.OrderSortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SortType
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.CommodityFilterActivity
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.activity.ShoppingProductDetailActivity
import com.telnotor.sha.view.adapter.ItemByCategoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ItemsBySearchKeywordOnPlatformViewModel
import com.telnotor.sha.viewmodel.SearchKeywordResultViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Must be created through newInstance. Without the platform-type argument, onViewCreated sets up
 * nothing and the page stays blank.
 */
class ItemBySearchKeywordOnPlatformFragment : BaseFragment() {

    /**
     * Inflated in onCreateView. Every listener and observer below reads it, so none may run before
     * the view exists.
     */
    private lateinit var binding: FragmentItemBySearchKeywordOnPlatformBinding

    /**
     * Scoped to the host activity through Koin, so it is shared with the activity and any sibling
     * fragment that asks for the same type. It is the source of the search keyword.
     */
    private val searchKeywordResultViewModel by activityViewModel<SearchKeywordResultViewModel>()
    /**
     * Scoped to this fragment, so each platform tab gets its own paging, sort and filter state.
     */
    internal val itemsBySearchKeywordOnPlatformViewModel by viewModel<ItemsBySearchKeywordOnPlatformViewModel>()

    /**
     * Assigned only in onViewCreated when a platform type is present. Observers and result
     * callbacks that touch it rely on that having happened.
     */
    private lateinit var itemByCategoryRecyclerViewAdapter: ItemByCategoryRecyclerViewAdapter

    /**
     *  替代StartActivityForResult
     *  flow: ItemBySearchKeywordOnPlatformFragment(launch) -> ActivityItemDetail(setResult) -> ItemBySearchKeywordOnPlatformFragment(registerForActivityResult)
     */
    private val itemDetailActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Timber.d("resultCode: ${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            // A RESULT_OK without an intent carries no index, so nothing is updated.
            if (data == null) {
                return@registerForActivityResult
            } else {
                // The index is the adapter position sent as EXTRA_INDEX when the detail screen was
                // launched. For example, a tap on row 3 comes back as 3 and row 3's favorite flag
                // is set to isAdd. A missing extra gives -1, which the check below skips, and a
                // missing favorite state reads as false.
                val index = data.getIntExtra("EXTRA_INDEX", -1)
                val isAdd = data.getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                Timber.d("index: $index, isAdd: $isAdd")
                if (index >= 0) {
                    itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                }
            }
        }
    }

    /**
     *  替代StartActivityForResult
     *  flow: ItemBySearchKeywordOnPlatformFragment(launch) -> ShoppingProductDetailActivity(setResult) -> ItemBySearchKeywordOnPlatformFragment(registerForActivityResult)
     */
    private val shoppingProductDetailActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Timber.d("resultCode: ${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data == null) {
                return@registerForActivityResult
            } else {
                // Same contract as the item-detail result: position 3 goes out, position 3 comes
                // back, and -1 means the extra was absent and nothing changes.
                val index = data.getIntExtra("EXTRA_INDEX", -1)
                val isAdd = data.getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                Timber.d("index: $index, isAdd: $isAdd")
                if (index >= 0) {
                    itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                }
            }
        }
    }

    /**
     * On RESULT_OK a freshly constructed CommodityFilter is handed to the ViewModel, and the
     * result intent is not read. The adapter is cleared first because the entity observer only
     * appends, so the new results would otherwise land under the old rows.
     */
    private val filterItemRegisterActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        Timber.d("resultCode: ${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            val commodityFilter = CommodityFilter()
            Timber.d("commodityFilter: $commodityFilter")
            itemByCategoryRecyclerViewAdapter.clear()
            itemsBySearchKeywordOnPlatformViewModel.setCommodityFilter(commodityFilter = commodityFilter)
        }
    }

    /**
     * One listener is shared by all five sort, price, layout and filter views and dispatches on
     * view identity. It therefore runs only after binding exists.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v) {
            binding.viewSortByAuction -> {
                showSortByAuctionDialog()
            }
            binding.tvSortTitleByShopping -> {
                // 最適合
                val position = itemsBySearchKeywordOnPlatformViewModel.platformType.sortMenu.lastIndexOf(ItemCategorySortType.SCORE)
                // setSortType takes a position in the platform's sortMenu, not the sort type
                // itself. lastIndexOf returns -1 when SCORE is not in that menu, and the click is
                // then ignored.
                if (position >= 0) {
                    itemsBySearchKeywordOnPlatformViewModel.setSortType(orderBySortMenu = position)
                }
            }
            binding.viewPrice -> {
                itemsBySearchKeywordOnPlatformViewModel.switchPriceSort()
            }
            binding.ivShowList -> {
                // The first visible position is captured before the layout manager is replaced so
                // the list can return to it. The cast works in both modes because
                // GridLayoutManager extends LinearLayoutManager.
                val firstVisibleItem = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                itemByCategoryRecyclerViewAdapter.isGridLayout = !itemByCategoryRecyclerViewAdapter.isGridLayout
                // The icon shows the mode the next tap switches to: grid mode shows the list icon,
                // and list mode shows the grid icon.
                if (itemByCategoryRecyclerViewAdapter.isGridLayout) {
                    binding.ivShowList.setImageResource(R.drawable.icon_list)
                    binding.recyclerView.layoutManager = GridLayoutManager(v.context, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
                }
                else {
                    binding.ivShowList.setImageResource(R.drawable.icon_grid)
                    binding.recyclerView.layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.VERTICAL, false)
                }
                // The same adapter is reattached after the layout manager swap, so its loaded rows
                // are kept.
                binding.recyclerView.adapter = itemByCategoryRecyclerViewAdapter
                binding.recyclerView.scrollToPosition(firstVisibleItem)
            }
            binding.ivFilter -> {
                // Launches only while the fragment is attached to an activity. The filter screen
                // gets the platform type and the SEARCH_KEYWORD filter type, and its result is
                // handled by filterItemRegisterActivityResult.
                activity?.let {
                    val intent = Intent(context, CommodityFilterActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable(EXTRA_PLATFORM_TYPE, itemsBySearchKeywordOnPlatformViewModel.platformType)
                    bundle.putSerializable("EXTRA_COMMODITY_FILTER_TYPE", CommodityFilterType.SEARCH_KEYWORD)
                    intent.putExtras(bundle)
                    filterItemRegisterActivityResult.launch(intent)
                }
            }
        }
    }

    // ANALYSIS: 分页加载，以及加载更多...
    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // This runs on every scroll callback. reloadData supplies the last visible position and the
            // item count.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                itemsBySearchKeywordOnPlatformViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    private val onItemListener = object : ItemByCategoryRecyclerViewAdapter.OnItemListener {

        // The detail screen depends on the platform category, and categories other than AUCTION
        // and SHOPPING ignore the tap. Both branches send the row position as EXTRA_INDEX so the
        // result callbacks can update the same row. The item id key differs, though: KEY_ITEM_ID
        // inside a bundle for auctions, and EXTRA_ITEM_ID as a plain extra for shopping.
        override fun onItemClick(position: Int, item: EntityCategoryItem.ListItem) {
            Timber.d("position: $position, item id: ${item.id}")

            // ANALYSIS: 每个商品条目点击后，根据平台类型，拉起不同的详情页面。

            val platformType = itemsBySearchKeywordOnPlatformViewModel.platformType
            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    val intent = Intent(context, ItemDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("KEY_ITEM_ID", item.id)
                    bundle.putInt("EXTRA_INDEX", position)
                    intent.putExtras(bundle)
                    itemDetailActivityResult.launch(intent)
                }

                PlatformCategory.SHOPPING -> {
                    val intent = Intent(context, ShoppingProductDetailActivity::class.java)
                    intent.putExtra(EXTRA_PLATFORM_TYPE, platformType)
                    intent.putExtra("EXTRA_ITEM_ID", item.id)
                    intent.putExtra("EXTRA_INDEX", position)
                    shoppingProductDetailActivityResult.launch(intent)
                }

                else -> {}
            }

        }

        // The requested state is the inverse of the current one, so a row showing as wished asks
        // for removal. The adapter is not changed here; the outcome returns through hasWishItem. A
        // logged-out user is sent to the login screen and no state changes.
        override fun onWishListClick(position: Int, nowIsWish: Boolean, item: EntityCategoryItem.ListItem) {
            Timber.d("$position, $nowIsWish")
            if (AuthInfo.isLogin()) {
                itemsBySearchKeywordOnPlatformViewModel.setWishList(position, !nowIsWish, item.id)
            } else {
                context?.let {
                    ToolsUtil.ChangeActivity(it, LoginActivity::class.java, null)
                }
            }
        }
    }

    /**
     * The full-page loader appears only while loading with an empty list, so fetching later pages
     * under existing rows does not cover them. With no adapter attached, itemCount is null, which
     * is not 0, so the loader stays hidden.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading && binding.recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system-error text.
     */
    private val failedMessageObserver = Observer<String?> { msg ->
        Toast.makeText(context, msg ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * AUCTION platforms show a single label with the chosen sort's name. SHOPPING platforms
     * highlight either the best-match title or the price title. In price mode the arrow follows
     * the order: up, down, or hidden for any other order.
     */
    private val currentSortTypeObserve = Observer<ItemCategorySortType> { type ->
        when (itemsBySearchKeywordOnPlatformViewModel.platformType.platformCategory) {
            PlatformCategory.AUCTION -> {
                binding.viewSortByAuction.visibility = View.VISIBLE
                binding.tvSortByAuction.text = getString(type.stringResource)
                binding.viewSortByShopping.visibility = View.GONE
            }

            PlatformCategory.SHOPPING -> {
                binding.viewSortByAuction.visibility = View.GONE
                binding.viewSortByShopping.visibility = View.VISIBLE
                if (type.sortType == SortType.LIST_PRICE) {
                    binding.tvSortTitleByShopping.setTextColor(Color.BLACK)
                    binding.textViewPriceTitle.setTextColor(ContextCompat.getColor(binding.textViewPriceTitle.context, R.color.colorPrimaryDark))
                    // A neutral triangle is set first, then replaced by the up or down arrow when
                    // the order has a direction.
                    binding.imageViewPriceState.setImageResource(R.drawable.shape_triangle_d7d7d7)
                    when (type.orderSortType) {
                        OrderSortType.UP -> {
                            binding.imageViewPriceState.setImageResource(R.drawable.triangle_up)
                            binding.imageViewPriceState.visibility = View.VISIBLE
                        }
                        OrderSortType.DOWN -> {
                            binding.imageViewPriceState.setImageResource(R.drawable.price_down)
                            binding.imageViewPriceState.visibility = View.VISIBLE
                        }
                        else -> binding.imageViewPriceState.visibility = View.GONE
                    }
                } else {
                    binding.tvSortTitleByShopping.setTextColor(ContextCompat.getColor(binding.tvSortTitleByShopping.context, R.color.colorPrimaryDark))
                    binding.textViewPriceTitle.setTextColor(Color.BLACK)
                    binding.imageViewPriceState.setImageResource(R.drawable.shape_triangle_d7d7d7)
                }
            }

            else -> {}
        }
    }

    /**
     * Each emission hides the error view. A non-null page is appended to the rows already shown. A
     * null page shows the no-data view but leaves existing rows in place.
     */
    private val entityCategoryItemObserver = Observer<EntityCategoryItem?> { entity ->
        binding.viewError.root.visibility = View.GONE
        binding.viewNoData.root.visibility = if (entity != null) View.GONE else View.VISIBLE
        if (entity != null) {
            itemByCategoryRecyclerViewAdapter.add(entity.list)
        }
    }

    /**
     * Only a true emission clears the list; false is ignored.
     */
    private val clearAllItemObserver = Observer<Boolean> { isClear ->
        if (isClear) {
            itemByCategoryRecyclerViewAdapter.clear()
        }
    }

    /**
     * The pair's first value is the adapter position and its second is the new favorite state. It
     * carries the ViewModel's reply to setWishList.
     */
    private val hasWishItemObserver = Observer<Pair<Int, Boolean>> { pair ->
        itemByCategoryRecyclerViewAdapter.updateFavorite(pair.first, pair.second)
    }

    /**
     * Failures loading the list use the full error view with a retry button, while other failures
     * only show a toast.
     */
    private val failedMessageByEntityCategoryItemObserver = Observer<String?> { message ->
        setError(message ?: getString(R.string.common_system_err))
    }

    /**
     * True means the default filter is in effect and shows the inactive icon; any custom filter
     * shows the active icon.
     */
    private val isDefaultFilterProductObserver = Observer<Boolean> { isDefaultFilterProduct ->
        binding.ivFilter.setImageResource(if (isDefaultFilterProduct) R.drawable.icon_filter_inactive else R.drawable.icon_filter_active)
    }

    /**
     * Every emission of the shared search data pushes the keyword and the translate flag into this
     * tab's ViewModel.
     */
    private val searchDataObserver = Observer<SearchKeywordResultViewModel.SearchData> { searchData ->
        itemsBySearchKeywordOnPlatformViewModel.setSearchData(keyword = searchData.searchKeyword, isTranslate = searchData.isTranslate)
    }



    /********************************************************************************************************
     ****                                                                                                ****
     ****       START: __ 页面生命周期函数                                                                  ****
     ****                                                                                                ****
     ********************************************************************************************************/


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = FragmentItemBySearchKeywordOnPlatformBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // When the argument is missing, the whole setup below is skipped: no adapter, no listeners
        // and no observers.
        val platformType = arguments?.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        Timber.d("platformType: $platformType")

        if (platformType != null) {
            // set up views and UI stuff here.
            binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
            binding.swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is hidden at once. Progress then shows only through the
                // full-page loader, which needs an empty list.
                binding.swipeRefreshLayout.isRefreshing = false
                itemsBySearchKeywordOnPlatformViewModel.refreshData()
            }

            // The page starts in grid mode with SPAN_COUNT columns, the same layout the toggle
            // switches back to.
            binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.addOnScrollListener(onScrollListener)

            itemByCategoryRecyclerViewAdapter = ItemByCategoryRecyclerViewAdapter(true,false, platformType, onItemListener)
            binding.recyclerView.adapter = itemByCategoryRecyclerViewAdapter

            binding.viewSortByAuction.setOnClickListener(onClickListener)
            binding.tvSortTitleByShopping.setOnClickListener(onClickListener)
            binding.viewPrice.setOnClickListener(onClickListener)
            binding.ivShowList.setOnClickListener(onClickListener)
            binding.ivFilter.setOnClickListener(onClickListener)

            // Observers are bound to the view lifecycle, so they stop when the view is destroyed
            // even though the fragment can outlive it.
            itemsBySearchKeywordOnPlatformViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            itemsBySearchKeywordOnPlatformViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            itemsBySearchKeywordOnPlatformViewModel.currentSortType.observe(viewLifecycleOwner, currentSortTypeObserve)
            itemsBySearchKeywordOnPlatformViewModel.entityCategoryItem.observe(viewLifecycleOwner, entityCategoryItemObserver)
            itemsBySearchKeywordOnPlatformViewModel.clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
            itemsBySearchKeywordOnPlatformViewModel.hasWishItem.observe(viewLifecycleOwner, hasWishItemObserver)
            itemsBySearchKeywordOnPlatformViewModel.failedMessageByEntityCategoryItem.observe(viewLifecycleOwner, failedMessageByEntityCategoryItemObserver)
            itemsBySearchKeywordOnPlatformViewModel.isFilterProduct.observe(viewLifecycleOwner, isDefaultFilterProductObserver)

            // Runs before searchData is observed. LiveData replays its latest value to a new
            // observer, so a keyword already held by the shared ViewModel reaches a ViewModel that
            // already knows its platform.
            itemsBySearchKeywordOnPlatformViewModel.init(platformType = platformType)

            searchKeywordResultViewModel.searchData.observe(viewLifecycleOwner, searchDataObserver)
        }
        else {
            Timber.w("platformType is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }


    /**
     * Retry is wired in setError instead, where the error view's button calls refreshData.
     */
    override fun retryClick() {
    }

    /********************************************************************************************************
     ****                                                                                                ****
     ****       START: __ UI相关函数                                                                       ****
     ****                                                                                                ****
     ********************************************************************************************************/

    override fun setError(errorMsg: String) {
        // The error view stays visible until the next list emission hides it. Each call rebinds
        // the retry button to refreshData.
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = errorMsg
        binding.viewError.btnDoRetry.setOnClickListener {
            itemsBySearchKeywordOnPlatformViewModel.refreshData()
        }
    }

    /**
     * Rows are built from the platform's sortMenu, and a tapped row sends its menu index to
     * setSortType. For example, with a sortMenu of [A, B, C] and B current, B is drawn in the
     * highlight color, and tapping C calls setSortType(2) and dismisses the dialog.
     */
    private fun showSortByAuctionDialog() {
        context?.let {context ->
            val dialogBuilder = AlertDialog.Builder(context, R.style.SortDialog)
            val dialogView = View.inflate(context, R.layout.dialog_sorting, null)
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()

            val llSortConditions = dialogView.findViewById<LinearLayout>(R.id.llSortConditions)
            itemsBySearchKeywordOnPlatformViewModel.platformType.sortMenu.forEachIndexed{index, itemCategorySortType ->
                val itemSortCondictionView = View.inflate(context, R.layout.item_sort_condiction, null)
                val tvConditionName = itemSortCondictionView.findViewById<TextView>(R.id.tvConditionName)
                tvConditionName.text = getString(itemCategorySortType.stringResource)
                // The value is compared with the current sort type, so a null current sort
                // highlights no row.
                if (itemsBySearchKeywordOnPlatformViewModel.currentSortType.value == itemCategorySortType) {
                    tvConditionName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                }
                else {
                    tvConditionName.setTextColor(ContextCompat.getColor(context, android.R.color.black))
                }
                tvConditionName.setOnClickListener {
                    itemsBySearchKeywordOnPlatformViewModel.setSortType(index)
                    dialog.dismiss()
                }
                llSortConditions.addView(itemSortCondictionView)
            }
            val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
            imageViewClose.setOnClickListener {
                dialog.dismiss()
            }
            // Centers the dialog, because the window may be null before show and the call is then
            // skipped.
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.show()
        }

    }



    companion object {
        private const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"

        /**
         * Stores the platform type under the same key onViewCreated reads. This is the only shown
         * way the fragment receives its platform.
         */
        fun newInstance(platformType: PlatformType): ItemBySearchKeywordOnPlatformFragment {
            val fragment = ItemBySearchKeywordOnPlatformFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_PLATFORM_TYPE, platformType)
            fragment.arguments = args
            return fragment
        }
    }
}
