/*
 * Shows a two-level category picker for one platform, driven by a view model. newInstance stores
 * the platform type in the fragment arguments. onViewCreated reads it back, wires swipe-to-refresh
 * and the second list's adapter, binds observers to the view model's live data, and then calls
 * init. A tap on a first-level row asks the view model for that row's children, and the answer
 * comes back through secondCategoryState. A tap on a second-level row either drills down further
 * or opens ItemsByCategoryActivity for the chosen category. Loading, error and empty states are
 * shown by toggling included views in the binding.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CategoryEntity
import com.telnotor.sha.databinding.FragmentChooseCategoryOnPlatformBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemsByCategoryActivity
import com.telnotor.sha.view.adapter.FirstCategoryRecyclerViewAdapter
import com.telnotor.sha.view.adapter.SecondCategoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ChooseCategoryOnPlatformViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ChooseCategoryOnPlatformFragment : BaseFragment() {

    companion object {

        private const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"

        /**
         * The platform type is stored as a Serializable under EXTRA_PLATFORM_TYPE, the same key
         * onViewCreated reads. A fragment built without this factory has no arguments, so it only
         * logs a warning and loads nothing.
         */
        fun newInstance(platformType: PlatformType) =
            ChooseCategoryOnPlatformFragment().also {
                val bundle = Bundle()
                bundle.putSerializable(EXTRA_PLATFORM_TYPE, platformType)
                it.arguments = bundle
            }
    }

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment, so every listener
     * and observer below shares one instance.
     */
    private val chooseCategoryOnPlatformViewModel: ChooseCategoryOnPlatformViewModel by viewModel()
    private lateinit var binding: FragmentChooseCategoryOnPlatformBinding

    private val onItemListenerByFirstCategory =
        object : FirstCategoryRecyclerViewAdapter.OnItemListener {
            // Nothing is returned here: the second-level rows for item.id arrive later through
            // secondCategoryStateObserver.
            override fun onItemClick(position: Int, item: CategoryEntity.Item) {
                Timber.d("position: $position,  item: $item")
                chooseCategoryOnPlatformViewModel.getSecondCategory(item.id)
            }
        }

    private val onItemListenerBySecondCategory =
        object : SecondCategoryRecyclerViewAdapter.OnItemListener {
            override fun onItemClick(position: Int, itemData: SecondCategoryRecyclerViewAdapter.ItemData) {
                Timber.d("position: $position, itemData: $itemData")
                // Copying context into a local lets the null check smart-cast for the whole
                // branch; context is null while the fragment is detached, and then the tap is only
                // logged.
                val context = context
                if (context != null) {
                    when (itemData.itemViewType) {
                        // All four level-two row variants drill down the same way, by asking the
                        // view model for the children of the tapped item's id.
                        SecondCategoryRecyclerViewAdapter.ItemViewType.LEVEL_TWO_ITEM,
                        SecondCategoryRecyclerViewAdapter.ItemViewType.LEVEL_TWO_AFTER_ITEM,
                        SecondCategoryRecyclerViewAdapter.ItemViewType.LEVEL_TWO_AFTER_NOT_FORCE_ITEM,
                        SecondCategoryRecyclerViewAdapter.ItemViewType.LEVEL_TWO_AFTER_FORCE_ITEM -> {
                            chooseCategoryOnPlatformViewModel.getSecondAfterCategory(itemData.item.id)
                        }
                        // "Review all" at level one opens the item list for the parent category,
                        // which is the first selected row in the current firstCategoryState, not
                        // the tapped row.
                        SecondCategoryRecyclerViewAdapter.ItemViewType.LEVEL_ONE_REVIEW_ALL_ITEM -> {
                            val bundle = Bundle()
                            val platformType = chooseCategoryOnPlatformViewModel.getPlatformType()
                            val parentItem =
                                chooseCategoryOnPlatformViewModel.firstCategoryState.value?.categoryItems?.firstOrNull { it.isSelected }
                            // When no first-level row is selected, the bundle carries no category
                            // data, yet the activity below is still started.
                            if (parentItem != null) {
                                bundle.putSerializable(
                                    "EXTRA_ITEMS_CATEGORY_DATA",
                                    ItemsByCategoryActivity.ItemsCategoryData(
                                        platformType,
                                        parentItem.id,
                                        parentItem.name,
                                        "",
                                        ""
                                    )
                                )
                            } else {
                                Timber.w("parentItem is null.")
                            }
                            ToolsUtil.ChangeActivity(
                                context,
                                ItemsByCategoryActivity::class.java,
                                bundle
                            )
                        }
                        // "Review all" below level two uses the tapped row's own id and name,
                        // unlike the level-one case, which looks up the selected parent.
                        SecondCategoryRecyclerViewAdapter.ItemViewType.LEVEL_TWO_AFTER_REVIEW_ALL_ITEM -> {
                            val bundle = Bundle()
                            val platformType = chooseCategoryOnPlatformViewModel.getPlatformType()
                            bundle.putSerializable(
                                "EXTRA_ITEMS_CATEGORY_DATA",
                                ItemsByCategoryActivity.ItemsCategoryData(
                                    platformType,
                                    itemData.item.id,
                                    itemData.item.name,
                                    "",
                                    ""
                                )
                            )
                            ToolsUtil.ChangeActivity(
                                context,
                                ItemsByCategoryActivity::class.java,
                                bundle
                            )
                        }
                    }
                } else {
                    Timber.w("context is null.")
                }
            }
        }

    //[Observer]
    private val isLoadingObserver = Observer<Boolean> {
        // Only the overlay's visibility changes; the lists underneath keep their contents while
        // loading.
        if (it) {
            binding.viewLoading.root.visibility = View.VISIBLE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    private val failedMessageObserver = Observer<String?> {
        // A null message falls back to the generic system error string.
        Toast.makeText(context, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT)
            .show()
    }

    private val firstCategoryStateObserver = Observer<ChooseCategoryOnPlatformViewModel.FirstCategoryState> {
        // On success the error view is hidden; each non-empty emission builds a fresh layout
        // manager and adapter, so the first list is replaced rather than updated.
        if (it.isSuccess) {
            binding.viewError.root.visibility = View.GONE
            val categoryItem = it.categoryItems
            if (categoryItem != null) {
                if (categoryItem.isNotEmpty()) {
                    binding.viewNoData.root.visibility = View.GONE
                    binding.recyclerViewFirstCategory.apply {
                        val linearLayoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        layoutManager = linearLayoutManager
                        adapter = FirstCategoryRecyclerViewAdapter(
                            categoryItem,
                            onItemListenerByFirstCategory
                        )
                    }
                } else {
                    binding.viewNoData.root.visibility = View.VISIBLE
                }
            } else {
                // A null list changes no view, so whatever the no-data and list views showed
                // before stays visible.
                Timber.w("categoryItems is null.")
            }
        } else {
            // On failure the error view shows the message, and its retry button calls retry on the
            // view model; the listener is reset on every failed emission.
            val message = it.failedMessage ?: getString(R.string.common_system_err)
            val viewError = binding.viewError
            viewError.root.visibility = View.VISIBLE
            viewError.tvErrorMsg.text = message
            viewError.btnDoRetry.setOnClickListener {
                chooseCategoryOnPlatformViewModel.retry()
            }
        }
    }

    /**
     * Unlike the first list, the second list keeps one adapter created in onViewCreated and is
     * updated in place through updateItemData.
     */
    private val secondCategoryStateObserver = Observer<ChooseCategoryOnPlatformViewModel.SecondCategoryState> {
        if (it.isSuccess) {
            val categoryItems = it.newCategoryItems
            if (categoryItems != null) {
                binding.recyclerViewSecondCategory.adapter?.apply {
                    (this as SecondCategoryRecyclerViewAdapter).updateItemData(categoryItems)
                }
                // The first adapter is null until a successful firstCategoryState has arrived, and
                // then this step is skipped. Inside apply, "it" still means the state, because
                // apply binds the adapter to "this".
                binding.recyclerViewFirstCategory.adapter?.apply {
                    (this as FirstCategoryRecyclerViewAdapter).showForceSelectedItem = it.isFirstCategoryItemForce
                }
            } else {
                Timber.w("categoryItems is null.")
            }
        } else {
            // A failure only shows a toast; both lists keep their current contents.
            val message = it.failedMessage ?: getString(R.string.common_system_err)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    //[/Observer]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated with attachToParent false, because the fragment manager adds the
        // returned root to the container itself.
        binding = FragmentChooseCategoryOnPlatformBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // A missing arguments bundle or key yields null through the nullable cast, which sends
        // control to the warning branch below.
        val platformType = arguments?.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        Timber.d("platformType: $platformType")
        if (platformType != null) {
            binding.swipeRefreshLayout.apply {
                setColorSchemeResources(R.color.colorPrimary)
                setOnRefreshListener {
                    // The swipe spinner is cleared at once, so progress during the retry shows
                    // only through the isLoading overlay.
                    isRefreshing = false
                    chooseCategoryOnPlatformViewModel.retry()
                }
            }

            binding.recyclerViewSecondCategory.apply {
                val linearLayoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                layoutManager = linearLayoutManager
                // The second list starts with an empty adapter; rows arrive only after a
                // first-level tap, via secondCategoryStateObserver.
                adapter = SecondCategoryRecyclerViewAdapter(onItemListenerBySecondCategory)
            }

            //[Observer]
            val viewModel = chooseCategoryOnPlatformViewModel
            // The view model watches the fragment's own lifecycle, while the live data below are
            // bound to viewLifecycleOwner, so their observers are dropped when the view is
            // destroyed.
            lifecycle.addObserver(viewModel)
            viewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            viewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            viewModel.firstCategoryState.observe(viewLifecycleOwner, firstCategoryStateObserver)
            viewModel.secondCategoryState.observe(viewLifecycleOwner, secondCategoryStateObserver)
            //[/Observer]

            viewModel.init(platformType)
        } else {
            Timber.w("platformType is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun retryClick() {

    }
}
