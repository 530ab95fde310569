/*
 * Shows a paged list of the user's favorite items that can be filtered by a bidding-type radio
 * group, a sort dialog and a status dialog. Each choice is handed to FavoriteItemViewModel, which
 * owns the current filters and the loading. Its LiveData is watched here and drives the adapter
 * and the loading, error and no-data overlays. onViewCreated must load the string arrays and
 * create the adapter before any listener or observer can fire, because those callbacks read them.
 * onDelete sends the current filters on to ActivityFavoriteDelete.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityFavoriteItem
import com.telnotor.sha.databinding.FragmentFavoriteItemBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityFavoriteDelete
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.adapter.FavoriteItemRecyclerViewAdapter
import com.telnotor.sha.viewmodel.FavoriteItemViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * retryClick and onDelete are overrides, so they are called from outside this class as well as
 * from the refresh and retry handlers below.
 */
class FragmentFavoriteItem : BaseFragment(), FragmentFavorite.OnItemClickListener {

    companion object {
        fun newInstance() = FragmentFavoriteItem()
    }

    /**
     * Assigned in onCreateView; every observer and listener here reads it, and the observers are
     * bound to viewLifecycleOwner so they stop with the view.
     */
    private lateinit var binding: FragmentFavoriteItemBinding


    /**
     * Koin delegate, resolved lazily and scoped to this fragment, so filters held in it outlive a
     * view recreation.
     */
    private val favoriteItemViewModel: FavoriteItemViewModel by viewModel()

    private lateinit var favoriteItemRecyclerViewAdapter: FavoriteItemRecyclerViewAdapter

    /**
     * Paired by index with sortTypeArr: sortTypeTitle[i] is the label shown and sortTypeArr[i] the
     * value sent to the view model; the dialog loops over title indices, so the value array must
     * be at least as long.
     */
    private lateinit var sortTypeTitle: Array<String>

    private lateinit var sortTypeArr: Array<String>

    /**
     * Paired by index with statusTypeArr in the same way as the sort arrays.
     */
    private lateinit var statusTitle: Array<String>

    private lateinit var statusTypeArr: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 頁面載入
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        // 匯入 sorting 要排序的 type
        sortTypeTitle = resources.getStringArray(R.array.arr_favorite_item_type)
        // 取得 sort 的 api 字串
        sortTypeArr = resources.getStringArray(R.array.arr_favorite_sort_type)
        // 得到競標狀態的標題
        statusTitle = resources.getStringArray(R.array.arr_favorite_item_status)
        // 得到 Status 的 api 字串
        statusTypeArr = resources.getStringArray(R.array.arr_favorite_item_status_type)
        // 下拉更新
        with(binding.swipeRefreshLayout) {
            setColorSchemeResources(R.color.colorPrimary)
            // The spinner is stopped at once; the adapter is cleared first so the reloaded page
            // replaces the list instead of being appended, and the empty adapter then lets the
            // full-page loading view show.
            setOnRefreshListener {
                isRefreshing = false
                favoriteItemRecyclerViewAdapter.clear()
                retryClick()
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addOnScrollListener(onScrollListener)
            // Created before the observers below are registered, since they all call into this
            // lateinit adapter.
            favoriteItemRecyclerViewAdapter = FavoriteItemRecyclerViewAdapter(onItemListener)
            adapter = favoriteItemRecyclerViewAdapter
        }

        // A checked radioBiding means "11", and any other choice means "12"; the list reloads.
        binding.rgType.setOnCheckedChangeListener { _, _ ->
            if (binding.radioBiding.isChecked) {
                favoriteItemViewModel.setBidingType("11")
            } else {
                favoriteItemViewModel.setBidingType("12")
            }
        }

        // Lets the view model receive this fragment's lifecycle events, not the view's.
        lifecycle.addObserver(favoriteItemViewModel)
        favoriteItemViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        favoriteItemViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
        favoriteItemViewModel.entityFavoriteItem.observe(viewLifecycleOwner, entityFavoriteItemObserver)
        // The defaults passed to init next (sort entry 1, status entry 0, bidding "11") must match
        // the labels set on tvSort and tvStatus right after, or the UI would show a filter that is
        // not in effect.
        favoriteItemViewModel.clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
        // 取初始化值
        favoriteItemViewModel.init(sortTypeArr[1], statusTypeArr[0], "11")
        // 設定排序預設值
        binding.tvSort.text = sortTypeTitle[1]
        // 排序點擊
        binding.tvSort.setOnClickListener {
            showSortDialog()
        }

        // 設定狀態預設值
        binding.tvStatus.text = statusTitle[0]
        // 狀態點擊
        binding.tvStatus.setOnClickListener {
            showStatusDialog()
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 排序
     */
    private fun showSortDialog() {
        // Builds a new dialog on every call, so rows never pile up from earlier opens.
        val builder = AlertDialog.Builder(requireContext(), R.style.SortDialog)
        val view = View.inflate(context, R.layout.dialog_sorting, null)
        builder.setView(view)

        // Created before the rows are built so each row's click listener can capture it and
        // dismiss it.
        val dialog = builder.create()

        // 排序下拉選單
        val llSortCondictionsView = view.findViewById<LinearLayout>(R.id.llSortConditions)
        for (i in sortTypeTitle.indices) {
            val itemSortCondictionView = View.inflate(context, R.layout.item_sort_condiction, null)
            val tvConditionNameView = itemSortCondictionView.findViewById<TextView>(R.id.tvConditionName)
            tvConditionNameView.text = sortTypeTitle[i]

            // Highlights the row whose value equals the view model's current sortType; with the
            // defaults from init, row 1 is highlighted.
            if (favoriteItemViewModel.sortType == sortTypeArr[i]) {
                tvConditionNameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
            } else {
                tvConditionNameView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            }

            // Updates the visible label and the view model together, keeping tvSort in step with
            // the filter that is actually applied.
            tvConditionNameView.setOnClickListener {
                Timber.d("sortTypeTitle: ${sortTypeTitle[i]}, sortTypeArr: ${sortTypeArr[i]}")
                binding.tvSort.text = sortTypeTitle[i]
                favoriteItemViewModel.setSortType(sortTypeArr[i])
                dialog.dismiss()
            }
            llSortCondictionsView.addView(itemSortCondictionView)
        }

        val imageViewCloseView = view.findViewById<ImageView>(R.id.imageViewClose)
        // 關閉對話框
        imageViewCloseView.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * 狀態
     */
    private fun showStatusDialog() {
        // Reuses the sort dialog layout and only replaces its title, so the row and close-button
        // handling mirrors showSortDialog.
        val builder = AlertDialog.Builder(requireContext(), R.style.SortDialog)
        val view = View.inflate(context, R.layout.dialog_sorting, null)
        builder.setView(view)

        val dialog = builder.create()

        val textViewTitleView = view.findViewById<TextView>(R.id.textViewTitle)
        textViewTitleView.text = getString(R.string.type_sort_dialog_title)

        // 狀態下拉選單
        val llSortCondictionsView = view.findViewById<LinearLayout>(R.id.llSortConditions)
        for (i in statusTitle.indices) {
            val itemSortCondictionView = View.inflate(context, R.layout.item_sort_condiction, null)
            val tvConditionNameView = itemSortCondictionView.findViewById<TextView>(R.id.tvConditionName)
            tvConditionNameView.text = statusTitle[i]
            // The highlight compares against statusType, which is whatever setStatusType stored
            // for the chosen branch below.
            if (favoriteItemViewModel.statusType == statusTypeArr[i]) {
                tvConditionNameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
            } else {
                tvConditionNameView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            }
            tvConditionNameView.setOnClickListener {
                Timber.d("statusTitle: ${statusTitle[i]}, statusTypeArr: ${statusTypeArr[i]}")
                binding.tvStatus.text = statusTitle[i]
                // 狀態為 "12" 時以不同參數呼叫
                if (statusTypeArr[i] == "12") {
                    // Example: an entry whose value is "12" calls setStatusType("", "12"); any
                    // other value v calls setStatusType(v, "11").
                    favoriteItemViewModel.setStatusType("", statusTypeArr[i])
                } else {
                    favoriteItemViewModel.setStatusType(statusTypeArr[i], "11")
                }
                dialog.dismiss()
            }
            llSortCondictionsView.addView(itemSortCondictionView)
        }

        val imageViewCloseView = view.findViewById<ImageView>(R.id.imageViewClose)
        // 關閉對話框
        imageViewCloseView.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * Shared by pull-to-refresh and the error view's retry button; the view model decides what
     * reloading involves.
     */
    override fun retryClick() {
        favoriteItemViewModel.refreshData()
    }

    /**
     * Opens the delete screen only when the adapter holds items; otherwise it just shows a toast.
     */
    override fun onDelete() {
        if (favoriteItemRecyclerViewAdapter.entityFavoriteItemItemList.isEmpty()) {
            Toast.makeText(context, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
        } else {
            val bundle = Bundle()
            // 我的最愛商品
            bundle.putInt("TYPE_DELETE_TYPE_KEY", ActivityFavoriteDelete.TYPE_DELETE_ITEM)
            // 商品排序方式
            bundle.putString("TYPE_ITEM_SORT_KEY", favoriteItemViewModel.sortType)
            // 商品競標方式
            bundle.putString("TYPE_ITEM_BIDING_TYPE_KEY", favoriteItemViewModel.bidingType)
            // 商品狀態
            bundle.putString("TYPE_ITEM_STATUS_KEY", favoriteItemViewModel.statusType)
            // The string keys above must match the ones ActivityFavoriteDelete reads, so it can
            // rebuild the same filtered list.
            ToolsUtil.ChangeActivity(requireContext(), ActivityFavoriteDelete::class.java, bundle)
        }
    }

    /**
     * 滾動時判斷是否載入更多資料
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Runs on every scroll event; the reloadData extension passes the last visible position
        // and item count, and the view model's reloadData receives them to decide whether to fetch
        // the next page.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 透過擴展函數判斷底部
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                // 透過 ViewModel 更新資料
                favoriteItemViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    /**
     * Item 點擊事件監聽
     */
    private val onItemListener = object : FavoriteItemRecyclerViewAdapter.OnItemListener {
        // position indexes the adapter's list directly, so it must still be valid when the click
        // arrives.
        override fun onCheck(position: Int) {
            Timber.d("position: $position")

            val item = favoriteItemRecyclerViewAdapter.entityFavoriteItemItemList[position]

            // Opens the detail screen with the item's aucorder_itemid under "KEY_ITEM_ID".
            val intent = Intent(context, ItemDetailActivity::class.java)
            intent.putExtra("KEY_ITEM_ID", item.aucorder_itemid)
            startActivity(intent)
        }
    }


    /**
     * The full-page loader appears only while loading with an empty list, so page-append loads do
     * not cover rows already shown.
     */
    private val isLoadingObserver = Observer<Boolean> {
        // Example: true with 0 items shows it, and true with 20 items hides it. A null adapter
        // compares unequal to 0, so the loader stays hidden.
        binding.viewLoading.root.visibility =
            if (it && binding.recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
        binding.viewError.root.visibility = View.GONE
    }

    /**
     * A null message falls back to common_system_err; the retry listener is set again on each
     * failure, replacing the previous one.
     */
    private val failedMessageObserver = Observer<String?> {
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
    }

    /**
     * Any emission hides the error view.
     */
    private val entityFavoriteItemObserver = Observer<EntityFavoriteItem?> {
        binding.viewError.root.visibility = View.GONE

        if (it != null) {
            // Appends rather than replaces, which is how paging builds up the list; a fresh load
            // therefore depends on the adapter being cleared first.
            favoriteItemRecyclerViewAdapter.add(it.itemList)
            binding.viewNoData.root.visibility = View.GONE
        } else {
            // The no-data view appears only for a null result; a non-null result with an empty
            // itemList leaves it hidden.
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_item)
            binding.viewNoData.root.visibility = View.VISIBLE
        }
    }

    /**
     * Only a true value clears the list; false is ignored.
     */
    private val clearAllItemObserver = Observer<Boolean> {
        if (it) {
            favoriteItemRecyclerViewAdapter.clear()
        }
    }
}
