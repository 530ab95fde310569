/*
 * Shows the results of a keyword search on one platform: the user can refresh, page by scrolling,
 * re-sort, filter, switch platforms from an end-side drawer, favorite the keyword and open item
 * details. onCreate reads the platform, keyword and translate flag from the intent, wires views
 * and listeners, subscribes to the view model's LiveData and then calls init. If the platform
 * extra is missing, none of this wiring happens and the screen stays bare. User actions call view
 * model methods, and the view model answers through LiveData whose observers update the adapter
 * and header views. Detail and filter screens are opened through activity result launchers whose
 * callbacks patch favorites or reset the filter.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.databinding.ActivitySearchKeywordResultBinding
import com.telnotor.sha.enumeration.CommodityFilterType
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.OrderSortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SortType
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ChoosePlatformRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ItemByCategoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.SearchKeywordResultViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SearchKeywordResultActivity : BaseActivity() {

    /**
     * Keys callers put in the starting intent; onCreate reads all three from intent.extras, so a
     * caller must pass at least an extras bundle.
     */
    companion object {
        const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"    // PlatformType
        const val EXTRA_KEYWORD = "EXTRA_KEYWORD"    // STRING
        const val EXTRA_SEARCH_TRANSLATE = "EXTRA_SEARCH_TRANSLATE"    // BOOLEAN
    }

    /**
     * Obtained through Koin's viewModel delegate, so it is created on first access and kept across
     * configuration changes; onCreate also registers it as a lifecycle observer.
     */
    private val searchKeywordResultViewModel by viewModel<SearchKeywordResultViewModel>()
    /**
     * Assigned first in onCreate; every listener and observer below dereferences it, so none of
     * them may run before setContentView.
     */
    private lateinit var binding: ActivitySearchKeywordResultBinding

    /**
     * Assigned only inside the non-null platform branch of onCreate; the listeners and observers
     * that use it are also attached only in that branch, so they are never reached while it is
     * unset.
     */
    private lateinit var itemByCategoryRecyclerViewAdapter: ItemByCategoryRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivitySearchKeywordResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts the loading animation on the drawee before any data arrives; whether the loading
        // view is shown is decided later by isLoadingObserver.
        ViewUtil.setPageLoading(binding.viewSearchKeywordResultContent.viewLoading.simpleDraweeView)

        // Blank title so the toolbar installed below as the support action bar shows no title
        // text.
        this.title = ""

        setSupportActionBar(binding.viewSearchKeywordResultContent.toolbar)
        // No up arrow; leaving the screen goes through imageViewOnBack or the back press instead.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Enabled so back presses reach handleCustomBackPressed, which closes the drawer before
        // falling back to the base behaviour.
        interceptorBackPressedCallback.isEnabled = true

        // Drawer width is a fraction of the full display width from system resources; with a
        // factor of 0.8 on a 1080-pixel screen this gives 864, and toInt truncates any fraction.
        binding.navigationView.layoutParams = (binding.navigationView.layoutParams as DrawerLayout.LayoutParams).apply {
            width = (Resources.getSystem().displayMetrics.widthPixels * SearchKeywordActivity.NAVIGATION_VIEW_WIDTH).toInt()
        }

        // The !! throws if the activity was started without extras.
        val bundle = intent.extras!!
        // A missing key gives null and sends control to the logging-only branch at the end of
        // onCreate.
        val platformType = bundle.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        val keyword = bundle.getString(EXTRA_KEYWORD, "")
        // Defaults to false when the caller did not pass the flag.
        val isTranslate = bundle.getBoolean(EXTRA_SEARCH_TRANSLATE, false)
        Timber.d("platformType: $platformType, keyword: $keyword, isTranslate: $isTranslate")
        platformType?.also { pt ->
            binding.viewSearchKeywordResultContent.swipeRefreshLayout.also { srl ->
                srl.setColorSchemeResources(R.color.colorPrimary)
                // The pull spinner is dismissed at once; progress feedback comes from the loading
                // view driven by isLoading.
                srl.setOnRefreshListener {
                    srl.isRefreshing = false
                    searchKeywordResultViewModel.refreshData()
                }
            }

            val recyclerView = binding.viewSearchKeywordResultContent.recyclerView.apply {
                // Starts in grid mode; the ivShowList button swaps this layout manager at runtime.
                layoutManager = GridLayoutManager(context, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
                setHasFixedSize(true)
                // Scrolling is what triggers loading of further pages, see onScrollListener.
                addOnScrollListener(onScrollListener)
            }
            // The adapter is bound to the platform from the intent; row and wish-button taps come
            // back through onItemListener.
            itemByCategoryRecyclerViewAdapter = ItemByCategoryRecyclerViewAdapter(true, false, pt, onItemListener)
            recyclerView.adapter = itemByCategoryRecyclerViewAdapter

            binding.viewSearchKeywordResultContent.editTextSearchText.also {
                // Clears focus on open so the soft keyboard does not pop up over the results.
                it.clearFocusAndHideSoftInput(binding.root)
                it.setOnEditorActionListener(onEditorActionListener)
            }

            binding.viewSearchKeywordNavigation.recyclerView.also {
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                // The drawer lists the platforms returned by getActivityOfPlatformType; a pick is
                // handled by onItemListenerByChoosePlatform.
                it.adapter = ChoosePlatformRecyclerViewAdapter(PlatformType.getActivityOfPlatformType(), onItemListenerByChoosePlatform)
            }

            // All clickable views share one listener that dispatches on the clicked view's
            // identity.
            binding.viewSearchKeywordResultContent.imageViewOnBack.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.imageViewChangePlatform.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.imageViewFavorite.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.textViewSortDefault.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.viewCurrentPrice.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.viewLastPrice.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.viewBidCount.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.viewEndTime.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.ivShowList.setOnClickListener(onClickListener)
            binding.viewSearchKeywordResultContent.ivFilter.setOnClickListener(onClickListener)
            binding.viewSearchKeywordNavigation.buttonClose.setOnClickListener(onClickListener)

            // The view model receives this activity's lifecycle events, and each LiveData observer
            // below is tied to this activity, so updates stop once it is destroyed.
            lifecycle.addObserver(searchKeywordResultViewModel)
            searchKeywordResultViewModel.isLoading.observe(this, isLoadingObserver)
            searchKeywordResultViewModel.failedMessage.observe(this, failedMessageObserver)
            searchKeywordResultViewModel.currentSortType.observe(this, currentSortTypeObserve)
            searchKeywordResultViewModel.entityCategoryItem.observe(this, entityCategoryItemObserver)
            searchKeywordResultViewModel.clearAllItem.observe(this, clearAllItemObserver)
            searchKeywordResultViewModel.hasWishItem.observe(this, hasWishItemObserver)
            searchKeywordResultViewModel.failedMessageByEntityCategoryItem.observe(this, failedMessageByEntityCategoryItemObserver)
            searchKeywordResultViewModel.isFilterProduct.observe(this, isDefaultFilterProductObserver)
            searchKeywordResultViewModel.searchData.observe(this, searchDataObserver)
            searchKeywordResultViewModel.isFavoriteFromKeyword.observe(this, isFavoriteFromKeywordObserver)

            // Runs last, after every observer is attached, and hands the view model the search
            // inputs taken from the intent.
            searchKeywordResultViewModel.init(pt, keyword, isTranslate)
        } ?: run {
            // Only a warning is logged; listeners, adapter and observers stay unset.
            Timber.w("platformType is null")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * A back press first closes the end drawer if it is open and reports the press as handled;
     * otherwise the base class decides.
     */
    override fun handleCustomBackPressed(): Boolean {
        return if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            true
        } else {
            super.handleCustomBackPressed()
        }
    }

    /**
     * The when compares the clicked view against each binding view in turn; a view that matches
     * none is ignored.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.viewSearchKeywordResultContent.imageViewOnBack -> {
                finish()
            }
            binding.viewSearchKeywordResultContent.imageViewChangePlatform -> {
                binding.drawerLayout.openDrawer(Gravity.END)
            }
            // A logged-out user is sent to LoginActivity, and the favorite action is not retried
            // after returning.
            binding.viewSearchKeywordResultContent.imageViewFavorite -> {
                when (AuthInfo.isLogin()) {
                    true -> searchKeywordResultViewModel.favoriteToSearchKeyword()
                    false -> {
                        val intent = Intent(view.context, LoginActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            // Each sort button passes only its SortType; the highlighted button and arrow
            // direction come back through currentSortType.
            binding.viewSearchKeywordResultContent.textViewSortDefault -> {
                searchKeywordResultViewModel.setSortType(SortType.SCORE)
            }
            binding.viewSearchKeywordResultContent.viewCurrentPrice -> {
                searchKeywordResultViewModel.setSortType(SortType.CURRENT_PRICE)
            }
            binding.viewSearchKeywordResultContent.viewLastPrice -> {
                searchKeywordResultViewModel.setSortType(SortType.LIST_PRICE)
            }
            binding.viewSearchKeywordResultContent.viewBidCount -> {
                searchKeywordResultViewModel.setSortType(SortType.BID_COUNT)
            }
            binding.viewSearchKeywordResultContent.viewEndTime -> {
                searchKeywordResultViewModel.setSortType(SortType.END_TIME)
            }
            binding.viewSearchKeywordResultContent.ivShowList -> {
                // This cast works in both modes because GridLayoutManager is a subclass of
                // LinearLayoutManager.
                val layoutManager = binding.viewSearchKeywordResultContent.recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() // 取得目前顯示區域的第一筆資料索引
                // The adapter flag is flipped before the layout manager is swapped, so rows
                // rebound afterwards use the new mode.
                itemByCategoryRecyclerViewAdapter.isGridLayout = !itemByCategoryRecyclerViewAdapter.isGridLayout
                if (itemByCategoryRecyclerViewAdapter.isGridLayout) {
                    binding.viewSearchKeywordResultContent.ivShowList.setImageResource(R.drawable.icon_list)
                    binding.viewSearchKeywordResultContent.recyclerView.layoutManager = GridLayoutManager(view.context, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
                } else {
                    binding.viewSearchKeywordResultContent.ivShowList.setImageResource(R.drawable.icon_grid)
                    binding.viewSearchKeywordResultContent.recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                }
                // Setting the adapter again drops the existing item views so every row is rebound
                // under the new layout.
                binding.viewSearchKeywordResultContent.recyclerView.adapter = itemByCategoryRecyclerViewAdapter
                // Restores the row that was at the top, e.g. if row 12 was first visible in grid
                // mode it is scrolled to in list mode.
                binding.viewSearchKeywordResultContent.recyclerView.scrollToPosition(firstVisiblePosition)
            }
            binding.viewSearchKeywordResultContent.ivFilter -> {
                val intent = Intent(view.context, CommodityFilterActivity::class.java)
                intent.putExtras(Bundle().apply {
                    // Plain string keys here must match the names CommodityFilterActivity reads.
                    putSerializable("EXTRA_PLATFORM_TYPE", searchKeywordResultViewModel.platformType)
                    putSerializable("EXTRA_COMMODITY_FILTER_TYPE", CommodityFilterType.SEARCH_KEYWORD)
                })
                // The outcome is handled by filterItemRegisterActivityResult.
                filterItemRegisterActivityResult.launch(intent)
            }
            binding.viewSearchKeywordNavigation.buttonClose -> {
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
        }
    }

    /**
     * On every scroll callback the reloadData extension supplies the last visible position and the
     * item count, and both are passed on to the view model, which handles loading more.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.reloadData { lastVisibleItemPosition, itemCount -> searchKeywordResultViewModel.reloadData(lastVisibleItemPosition, itemCount) }
        }
    }

    /**
     * Result launchers are registered as field initializers because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val itemDetailActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        Timber.d("resultCode: ${activityResult.resultCode}")
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                activityResult.data?.also { data ->
                    val index = data.getIntExtra("EXTRA_INDEX", -1)
                    val isAdd = data.getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                    Timber.d("index: $index, isAdd: $isAdd")
                    if (index >= 0) itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                }
            }
        }
    }

    /**
     * Same result contract as itemDetailActivityResult, used for shopping-platform products.
     */
    private val shoppingProductDetailActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        Timber.d("resultCode: ${activityResult.resultCode}")
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                activityResult.data?.also { data ->
                    val index = data.getIntExtra("EXTRA_INDEX", -1)
                    val isAdd = data.getBooleanExtra("EXTRA_FAVORITE_STATE", false)
                    Timber.d("index: $index, isAdd: $isAdd")
                    if (index >= 0) itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                }
            }
        }
    }

    /**
     * On RESULT_OK the list is cleared before a new CommodityFilter() is handed to the view model,
     * so filtered results do not append to the old rows; cancel or other codes change nothing.
     */
    private val filterItemRegisterActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        Timber.d("resultCode: ${activityResult.resultCode}")
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                CommodityFilter().apply {
                    Timber.d("commodityFilter: $this")
                    itemByCategoryRecyclerViewAdapter.clear()
                    searchKeywordResultViewModel.setCommodityFilter(this)
                }
            }
        }
    }

    /**
     * Item taps open a detail screen chosen by the current platform's category; the position
     * travels along so the result can update that row.
     */
    private val onItemListener = object : ItemByCategoryRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, item: EntityCategoryItem.ListItem) {
            Timber.d("position: $position, item id: ${item.id}")
            when (searchKeywordResultViewModel.platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    val intent = Intent(this@SearchKeywordResultActivity, ItemDetailActivity::class.java)
                    val bundle = Bundle().apply {
                        // The auction detail takes the id under KEY_ITEM_ID, while the shopping
                        // detail below takes EXTRA_ITEM_ID.
                        putString("KEY_ITEM_ID", item.id)
                        putInt("EXTRA_INDEX", position)
                    }
                    intent.putExtras(bundle)
                    itemDetailActivityResult.launch(intent)
                }

                PlatformCategory.SHOPPING -> {
                    val intent = Intent(this@SearchKeywordResultActivity, ShoppingProductDetailActivity::class.java)
                    intent.putExtra("EXTRA_PLATFORM_TYPE", searchKeywordResultViewModel.platformType)
                    intent.putExtra("EXTRA_ITEM_ID", item.id)
                    intent.putExtra("EXTRA_INDEX", position)
                    shoppingProductDetailActivityResult.launch(intent)
                }
            }
        }

        // nowIsWish is the row's current state and the inverse is requested, e.g. a wished row 3
        // calls setWishList(3, false, id); the row itself changes when hasWishItem emits.
        override fun onWishListClick(position: Int, nowIsWish: Boolean, item: EntityCategoryItem.ListItem) {
            Timber.d("$position, $nowIsWish")
            when (AuthInfo.isLogin()) {
                true -> searchKeywordResultViewModel.setWishList(position, !nowIsWish, item.id)
                // A logged-out user is sent to LoginActivity through ToolsUtil.ChangeActivity
                // instead.
                false -> ToolsUtil.ChangeActivity(this@SearchKeywordResultActivity, LoginActivity::class.java, null)
            }
        }
    }

    /**
     * Picking a platform only informs the view model and closes the drawer; the header text
     * follows via searchDataObserver.
     */
    private val onItemListenerByChoosePlatform = object : ChoosePlatformRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, platformType: PlatformType) {
            Timber.d("position: $position, platformType: $platformType")
            searchKeywordResultViewModel.setPlatformType(platformType)
            binding.drawerLayout.closeDrawer(Gravity.END)
        }
    }

    /**
     * Only the IME search action with non-blank text is consumed; the text is trimmed first, so "
     * shoes " searches "shoes", and the box is cleared after submitting.
     */
    private val onEditorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                view.text.toString().trim().run {
                    if (this.isNotEmpty()) {
                        ToolsUtil.hideSoftKeyboard(this@SearchKeywordResultActivity)
                        searchKeywordResultViewModel.searchKeyword(this)
                        binding.viewSearchKeywordResultContent.editTextSearchText.text?.clear()
                        return@OnEditorActionListener true
                    }
                }
            }
        }
        // Returning false leaves other editor actions and blank searches to the default handling.
        return@OnEditorActionListener false
    }

    /**
     * The loading view is shown only while loading with an empty list, so paging beneath existing
     * rows shows no overlay; a missing adapter compares null to 0 and also gives GONE.
     */
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewSearchKeywordResultContent.viewLoading.root.visibility = if (it) {
            if (binding.viewSearchKeywordResultContent.recyclerView.adapter?.itemCount == 0) View.VISIBLE
            else View.GONE
        } else View.GONE
    }

    /**
     * A null message falls back to the generic system-error string.
     */
    private val failedMessageObserver = Observer<String?> {
        Toast.makeText(this@SearchKeywordResultActivity, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * Every sort control starts hidden; a non-null sort type then shows the bar, reveals only the
     * buttons in the platform's sortMenu, resets their colours and highlights the active one.
     */
    private val currentSortTypeObserve = Observer<ItemCategorySortType?> { sortType ->
        binding.viewSearchKeywordResultContent.run {
            this.textViewSortDefault.visibility = View.GONE
            this.viewBidCount.visibility = View.GONE
            this.viewCurrentPrice.visibility = View.GONE
            this.viewLastPrice.visibility = View.GONE
            this.viewEndTime.visibility = View.GONE
            this.viewSortAction.visibility = View.GONE
        }
        sortType?.also {
            binding.viewSearchKeywordResultContent.viewSortAction.visibility = View.VISIBLE
            // The menu comes from the view model's current platform, so switching platforms can
            // change which buttons appear; unknown sort types are only logged.
            val actionSortMenu = searchKeywordResultViewModel.platformType.sortMenu
            actionSortMenu.forEach { sortMenuOption ->
                when (sortMenuOption.sortType) {
                    SortType.SCORE -> binding.viewSearchKeywordResultContent.textViewSortDefault.visibility = View.VISIBLE
                    SortType.CURRENT_PRICE -> binding.viewSearchKeywordResultContent.viewCurrentPrice.visibility = View.VISIBLE
                    SortType.LIST_PRICE -> binding.viewSearchKeywordResultContent.viewLastPrice.visibility = View.VISIBLE
                    SortType.BID_COUNT -> binding.viewSearchKeywordResultContent.viewBidCount.visibility = View.VISIBLE
                    SortType.END_TIME -> binding.viewSearchKeywordResultContent.viewEndTime.visibility = View.VISIBLE
                    else -> Timber.w("Not define action. sortType: ${sortMenuOption.sortType}")
                }
            }

            // All titles are reset to black with the disabled arrow first, so the previously
            // active button loses its highlight.
            binding.viewSearchKeywordResultContent.run {
                this.textViewSortDefault.setTextColor(Color.BLACK)
                this.textViewCurrentPriceTitle.setTextColor(Color.BLACK)
                this.imageViewCurrentPriceState.setImageResource(R.drawable.price_down_disable)
                this.textViewLastPriceTitle.setTextColor(Color.BLACK)
                this.imageViewLastPriceState.setImageResource(R.drawable.price_down_disable)
                this.textViewBidCountTitle.setTextColor(Color.BLACK)
                this.imageViewBidCountState.setImageResource(R.drawable.price_down_disable)
                this.textViewEndTimeTitle.setTextColor(Color.BLACK)
                this.imageViewEndTimeState.setImageResource(R.drawable.price_down_disable)
            }

            // E.g. CURRENT_PRICE with DOWN turns the current-price title colorPrimaryDark with the
            // price_down arrow, while the others stay black; SCORE has no arrow, and any other
            // order type hides the arrow.
            when (it.sortType) {
                SortType.SCORE -> {
                    binding.viewSearchKeywordResultContent.textViewSortDefault.setTextColor(ContextCompat.getColor(binding.viewSearchKeywordResultContent.textViewSortDefault.context, R.color.colorPrimaryDark))
                }
                SortType.CURRENT_PRICE -> {
                    binding.viewSearchKeywordResultContent.textViewCurrentPriceTitle.setTextColor(ContextCompat.getColor(binding.viewSearchKeywordResultContent.textViewLastPriceTitle.context, R.color.colorPrimaryDark))
                    when (it.orderSortType) {
                        OrderSortType.UP -> {
                            binding.viewSearchKeywordResultContent.imageViewCurrentPriceState.setImageResource(R.drawable.triangle_up)
                            binding.viewSearchKeywordResultContent.imageViewCurrentPriceState.visibility = View.VISIBLE
                        }
                        OrderSortType.DOWN -> {
                            binding.viewSearchKeywordResultContent.imageViewCurrentPriceState.setImageResource(R.drawable.price_down)
                            binding.viewSearchKeywordResultContent.imageViewCurrentPriceState.visibility = View.VISIBLE
                        }
                        else -> binding.viewSearchKeywordResultContent.imageViewCurrentPriceState.visibility = View.GONE
                    }
                }
                SortType.LIST_PRICE -> {
                    binding.viewSearchKeywordResultContent.textViewLastPriceTitle.setTextColor(ContextCompat.getColor(binding.viewSearchKeywordResultContent.textViewLastPriceTitle.context, R.color.colorPrimaryDark))
                    when (it.orderSortType) {
                        OrderSortType.UP -> {
                            binding.viewSearchKeywordResultContent.imageViewLastPriceState.setImageResource(R.drawable.triangle_up)
                            binding.viewSearchKeywordResultContent.imageViewLastPriceState.visibility = View.VISIBLE
                        }
                        OrderSortType.DOWN -> {
                            binding.viewSearchKeywordResultContent.imageViewLastPriceState.setImageResource(R.drawable.price_down)
                            binding.viewSearchKeywordResultContent.imageViewLastPriceState.visibility = View.VISIBLE
                        }
                        else -> binding.viewSearchKeywordResultContent.imageViewLastPriceState.visibility = View.GONE
                    }
                }
                SortType.BID_COUNT -> {
                    binding.viewSearchKeywordResultContent.textViewBidCountTitle.setTextColor(ContextCompat.getColor(binding.viewSearchKeywordResultContent.textViewBidCountTitle.context, R.color.colorPrimaryDark))
                    when (it.orderSortType) {
                        OrderSortType.UP -> {
                            binding.viewSearchKeywordResultContent.imageViewBidCountState.setImageResource(R.drawable.triangle_up)
                            binding.viewSearchKeywordResultContent.imageViewBidCountState.visibility = View.VISIBLE
                        }
                        OrderSortType.DOWN -> {
                            binding.viewSearchKeywordResultContent.imageViewBidCountState.setImageResource(R.drawable.price_down)
                            binding.viewSearchKeywordResultContent.imageViewBidCountState.visibility = View.VISIBLE
                        }
                        else -> binding.viewSearchKeywordResultContent.imageViewBidCountState.visibility = View.GONE
                    }
                }
                SortType.END_TIME -> {
                    binding.viewSearchKeywordResultContent.textViewEndTimeTitle.setTextColor(ContextCompat.getColor(binding.viewSearchKeywordResultContent.textViewEndTimeTitle.context, R.color.colorPrimaryDark))
                    when (it.orderSortType) {
                        OrderSortType.UP -> {
                            binding.viewSearchKeywordResultContent.imageViewEndTimeState.setImageResource(R.drawable.triangle_up)
                            binding.viewSearchKeywordResultContent.imageViewEndTimeState.visibility = View.VISIBLE
                        }
                        OrderSortType.DOWN -> {
                            binding.viewSearchKeywordResultContent.imageViewEndTimeState.setImageResource(R.drawable.price_down)
                            binding.viewSearchKeywordResultContent.imageViewEndTimeState.visibility = View.VISIBLE
                        }
                        else -> binding.viewSearchKeywordResultContent.imageViewEndTimeState.visibility = View.GONE
                    }
                }
                else -> Timber.w("Not define action. currentSortType: ${it.sortType}")
            }

        } ?: run {
            // A null sort type hides the whole sort bar.
            binding.viewSearchKeywordResultContent.viewSortAction.visibility = View.GONE
            Timber.w("currentSortType is null.")
        }
    }

    /**
     * Each emission hides the error view; a non-null page is appended to the adapter and hides the
     * no-data view, while null shows no-data without touching existing rows.
     */
    private val entityCategoryItemObserver = Observer<EntityCategoryItem?> {
        binding.viewSearchKeywordResultContent.viewError.root.visibility = View.GONE
        binding.viewSearchKeywordResultContent.viewNoData.root.visibility = View.VISIBLE
        it?.also { model ->
            itemByCategoryRecyclerViewAdapter.add(model.list)
            binding.viewSearchKeywordResultContent.viewNoData.root.visibility = View.GONE
        }
    }

    /**
     * Only true clears the adapter; false emissions are ignored.
     */
    private val clearAllItemObserver = Observer<Boolean> {
        if (it) itemByCategoryRecyclerViewAdapter.clear()
    }

    /**
     * The pair holds the row index and the favorite state to apply to that row.
     */
    private val hasWishItemObserver = Observer<Pair<Int, Boolean>> {
        itemByCategoryRecyclerViewAdapter.updateFavorite(it.first, it.second)
    }

    /**
     * Shows the error view with the message or the generic fallback; the retry listener is
     * replaced on each emission and calls refreshData.
     */
    private val failedMessageByEntityCategoryItemObserver = Observer<String?> {
        binding.viewSearchKeywordResultContent.viewError.also { viewErrorBinding ->
            viewErrorBinding.root.visibility = View.VISIBLE
            viewErrorBinding.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            viewErrorBinding.btnDoRetry.setOnClickListener { searchKeywordResultViewModel.refreshData() }
        }
    }

    /**
     * true selects the inactive filter icon, false the active one.
     */
    private val isDefaultFilterProductObserver = Observer<Boolean> {
        binding.viewSearchKeywordResultContent.ivFilter.setImageResource(if (it) R.drawable.icon_filter_inactive else R.drawable.icon_filter_active)
    }

    /**
     * The keyword is the argument of the search_keyword_result_item format string, and the
     * platform label comes from its string resource.
     */
    private val searchDataObserver = Observer<SearchKeywordResultViewModel.SearchData> {
        binding.viewSearchKeywordResultContent.textViewPlatform.text = getString(it.platformType.nameByResource)
        binding.viewSearchKeywordResultContent.textViewKeywordResult.text = String.format(getString(R.string.search_keyword_result_item), it.searchKeyword)
    }

    /**
     * isFavorite picks which of the two favorite drawables the toolbar button shows.
     */
    private val isFavoriteFromKeywordObserver = Observer<SearchKeywordResultViewModel.FavoriteSearchKeyword> {
        binding.viewSearchKeywordResultContent.imageViewFavorite.setImageResource(if (it.isFavorite) R.drawable.group_3998 else R.drawable.group_3999)
    }
}
