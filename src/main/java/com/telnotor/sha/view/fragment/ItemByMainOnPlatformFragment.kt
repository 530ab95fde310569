/*
 * Shows a paged grid of items for one platform type, read from the fragment arguments, and keeps
 * it in step with a fragment-scoped view model. The view model drives the screen through LiveData
 * for loading state, item pages, list clearing, wish-list changes and errors. The host activity's
 * shared view model supplies search input. Scrolling asks the view model for more data. Tapping an
 * item opens an auction or shopping detail screen for a result, and the favorite state sent back
 * updates the same row. The list, refresh and observers are set up only when newInstance supplied
 * the platform type.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.databinding.FragmentItemByMainOnPlatformBinding
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.activity.ShoppingProductDetailActivity
import com.telnotor.sha.view.adapter.ItemByCategoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ItemsByMainOnPlatformViewModel
import com.telnotor.sha.viewmodel.MainOfPlatformViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ItemByMainOnPlatformFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it is usable in onViewCreated and the observers.
     */
    private lateinit var binding: FragmentItemByMainOnPlatformBinding
    /**
     * Assigned only in onViewCreated, and only when a platform type argument exists.
     */
    private lateinit var itemByCategoryRecyclerViewAdapter: ItemByCategoryRecyclerViewAdapter

    /**
     * Shared with the host activity, so search input set there reaches this page.
     */
    private val mainOfPlatformViewModel: MainOfPlatformViewModel by activityViewModel()
    private val itemsByMainOnPlatformViewModel: ItemsByMainOnPlatformViewModel by viewModel()

    /**
     * Handles the result from the auction detail screen. A missing index defaults to -1 and is
     * ignored. For example, index 3 with state true calls updateFavorite(3, true) on that row.
     */
    private val itemDetailActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("resultCode: ${result.resultCode}")
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val index = intent.getIntExtra("EXTRA_INDEX", -1)
                    val isAdd = intent.getBooleanExtra("EXTRA_FAVORITE_STATE", false)

                    Timber.d("index: $index, isAdd: $isAdd")

                    if (index >= 0) {
                        itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                    }
                }
            }
        }

    /**
     * Same handling for the shopping detail screen, through its own launcher so each target has a
     * registered callback.
     */
    private val shoppingProductDetailActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("resultCode: ${result.resultCode}")
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val index = intent.getIntExtra("EXTRA_INDEX", -1)
                    val isAdd = intent.getBooleanExtra("EXTRA_FAVORITE_STATE", false)

                    Timber.d("index: $index, isAdd: $isAdd")

                    if (index >= 0) {
                        itemByCategoryRecyclerViewAdapter.updateFavorite(index, isAdd)
                    }
                }
            }
        }

    /**
     * On every scroll event, the reloadData extension supplies the last visible position and the
     * item count. Those go to the view model's reloadData.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                itemsByMainOnPlatformViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    private val onItemListener = object : ItemByCategoryRecyclerViewAdapter.OnItemListener {
        // The view model's platform category picks the detail screen. The row position travels as
        // EXTRA_INDEX so the returned result can address the same row.
        override fun onItemClick(position: Int, item: EntityCategoryItem.ListItem) {
            Timber.d("position: $position, item id: ${item.id}")
            val platformType = itemsByMainOnPlatformViewModel.platformType

            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    // Auction details get the id and index in a bundle, with the id under
                    // KEY_ITEM_ID.
                    Intent(context, ItemDetailActivity::class.java).apply {
                        val bundle = Bundle().apply {
                            putString("KEY_ITEM_ID", item.id)
                            putInt("EXTRA_INDEX", position)
                        }
                        this.putExtras(bundle)
                        itemDetailActivityResult.launch(this)
                    }
                }
                PlatformCategory.SHOPPING -> {
                    // Shopping details also receive the platform type, and the item id goes under
                    // EXTRA_ITEM_ID.
                    Intent(context, ShoppingProductDetailActivity::class.java).apply {
                        this.putExtra("EXTRA_PLATFORM_TYPE", platformType)
                        this.putExtra("EXTRA_ITEM_ID", item.id)
                        this.putExtra("EXTRA_INDEX", position)
                        shoppingProductDetailActivityResult.launch(this)
                    }
                }
            }
        }

        // Requests the inverted wish state for a logged-in user. A logged-out user is sent to the
        // login screen and no change is requested. A confirmed change comes back through
        // hasWishItem.
        override fun onWishListClick(position: Int, nowIsWish: Boolean, item: EntityCategoryItem.ListItem) {
            Timber.d("$position, $nowIsWish")

            when (AuthInfo.isLogin()) {
                true -> {
                    itemsByMainOnPlatformViewModel.setWishList(position, !nowIsWish, item.id)
                }
                false -> {
                    context?.let {
                        ToolsUtil.ChangeActivity(it, LoginActivity::class.java, null)
                    }
                }
            }
        }
    }

    /**
     * The full-page loader shows only while loading and the grid is empty. Loading a later page
     * with 20 items already shown gives GONE, so the grid stays visible. A missing adapter gives a
     * null count, which is not 0, so the result is also GONE.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = when(isLoading) {
            true -> when(binding.recyclerView.adapter?.itemCount == 0) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            else -> View.GONE
        }
    }

    /**
     * A null message falls back to the generic system error text.
     */
    private val failedMessageObserver = Observer<String?> { failedMsg ->
        Toast.makeText(context, failedMsg ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * Any delivered page hides the error view. Pages are appended, not replaced, so clearing is a
     * separate signal. A null value shows the no-data view instead.
     */
    private val entityCategoryItemObserver = Observer<EntityCategoryItem> { entityCategoryItem ->
        binding.viewError.root.visibility = View.GONE

        binding.viewNoData.root.visibility = when(entityCategoryItem != null) {
            true -> {
                itemByCategoryRecyclerViewAdapter.add(entityCategoryItem.list)
                View.GONE
            }
            else -> View.VISIBLE
        }
    }

    /**
     * Empties the adapter only when the signal is true. This runs before fresh data is appended.
     */
    private val clearAllItemObserver = Observer<Boolean> {
        if (it) {
            itemByCategoryRecyclerViewAdapter.clear()
        }
    }

    /**
     * The first value is the row index and the second is the new favorite state.
     */
    private val hasWishItemObserver = Observer<Pair<Int, Boolean>> {
        itemByCategoryRecyclerViewAdapter.updateFavorite(it.first, it.second)
    }

    /**
     * A failed page load shows the in-page error view with a retry button, rather than the short
     * toast used for other failures.
     */
    private val failedMessageByEntityCategoryItemObserver = Observer<String?> { failedMsg ->
        setError(failedMsg ?: getString(R.string.common_system_err))
    }

    /**
     * Passes the activity's search keyword and translate flag to this page's view model.
     */
    private val searchDataObserver = Observer<MainOfPlatformViewModel.SearchData> { searchData ->
        itemsByMainOnPlatformViewModel.setSearchData(searchData.searchKeyword, searchData.isTranslate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here, because the fragment manager adds it to the container.
        binding = FragmentItemByMainOnPlatformBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Cast to nullable, so a missing argument yields null instead of throwing.
        val platformType = arguments?.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        Timber.d("platformType: $platformType")

        if (platformType != null) {
            binding.swipeRefreshLayout.apply {
                this.setColorSchemeResources(R.color.colorPrimary)
                // The swipe spinner is cleared at once, and loading progress is shown by the
                // loader view instead.
                this.setOnRefreshListener {
                    this.isRefreshing = false
                    itemsByMainOnPlatformViewModel.refreshData()
                }
            }

            binding.recyclerView.apply {
                // The span count comes from the adapter so the layout matches its grid cells.
                this.layoutManager = GridLayoutManager(binding.recyclerView.context, ItemByCategoryRecyclerViewAdapter.SPAN_COUNT)
                // improve performance
                this.setHasFixedSize(true)

                this.addOnScrollListener(onScrollListener)

                // Created before any observer is registered, because the observers call into it.
                itemByCategoryRecyclerViewAdapter = ItemByCategoryRecyclerViewAdapter(
                    isGridLayout = true,
                    isDisplayViewTopGapByGrid = true,
                    platformType = platformType,
                    onItemListener = onItemListener
                )
                this.adapter = itemByCategoryRecyclerViewAdapter
            }

            // Bound to viewLifecycleOwner so the observers stop when the view is destroyed, even
            // if the fragment stays.
            with(itemsByMainOnPlatformViewModel) {
                this.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
                this.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
                this.entityCategoryItem.observe(viewLifecycleOwner, entityCategoryItemObserver)
                this.clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
                this.hasWishItem.observe(viewLifecycleOwner, hasWishItemObserver)
                this.failedMessageByEntityCategoryItem.observe(viewLifecycleOwner, failedMessageByEntityCategoryItemObserver)

                this.init(platformType)
            }

            // Search changes are observed only after this page's view model has its platform type.
            mainOfPlatformViewModel.searchData.observe(viewLifecycleOwner, searchDataObserver)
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
     * The retry listener is reset on each call and asks the view model to refresh. The view is
     * hidden again when the next item page arrives.
     */
    override fun setError(errorMsg: String) {
        binding.viewError.apply {

            this.root.visibility = View.VISIBLE
            this.tvErrorMsg.setText(errorMsg)
            this.btnDoRetry.setOnClickListener {
                itemsByMainOnPlatformViewModel.refreshData()
            }
        }
    }

    /**
     * Retry is handled by the button set in setError, so this override does nothing.
     */
    override fun retryClick() { }

    companion object {
        private const val EXTRA_PLATFORM_TYPE: String = "EXTRA_PLATFORM_TYPE"

        /**
         * Packs the platform type as a serializable argument. Without it, onViewCreated only logs
         * a warning.
         */
        fun newInstance(platformType: PlatformType): ItemByMainOnPlatformFragment {
            return ItemByMainOnPlatformFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_PLATFORM_TYPE, platformType)
                }
            }
        }
    }
}
