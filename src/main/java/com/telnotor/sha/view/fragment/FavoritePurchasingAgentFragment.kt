/*
 * Shows the user's favorited purchasing-agent products as a list that can be filtered by platform.
 * Its state comes from a Koin-injected view model, and the fragment observes that model's loading
 * flag, failure message, selected platform filter and product list once the view exists. Tapping
 * an item opens the product detail screen for a result, and when that screen reports the item as
 * un-favorited the row is removed locally by its index. The delete action opens a bulk-delete
 * screen for the current platform and reloads everything through retry() when it returns OK. The
 * platform dialog passes the chosen platform to the view model.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductWishEntity
import com.telnotor.sha.databinding.FragmentFavoritePurchasingAgentBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityFavoriteDelete
import com.telnotor.sha.view.activity.ShoppingProductDetailActivity
import com.telnotor.sha.view.adapter.FavoritePurchasingAgentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.FavoritePurchasingAgentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 我的收藏 - 代购品收藏 Fragment
 */
class FavoritePurchasingAgentFragment : BaseFragment(), FragmentFavorite.OnItemClickListener {

    /**
     * Assigned in onCreateView. The observers and click listeners all read it, so they are
     * registered only in onViewCreated, and the LiveData observers are tied to viewLifecycleOwner.
     */
    private lateinit var binding: FragmentFavoritePurchasingAgentBinding

    // 代购品的ViewModel
    private val favoritePurchasingAgentViewModel: FavoritePurchasingAgentViewModel by viewModel()

    // 商品詳情返回後，若已取消收藏則移除該項目
    private val shoppingProductDetailActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            Timber.d("resultCode: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                if (data != null) {
                    // A missing index falls back to -1 and a missing state falls back to false.
                    // The index >= 0 check below therefore skips removal when no index came back.
                    // For example, EXTRA_INDEX=3 with EXTRA_FAVORITE_STATE=false removes row 3,
                    // while EXTRA_FAVORITE_STATE=true leaves the list unchanged.
                    val index = data.getIntExtra(
                        "EXTRA_INDEX",
                        -1
                    )
                    val isAdd = data.getBooleanExtra(
                        "EXTRA_FAVORITE_STATE",
                        false
                    )
                    Timber.d("index: $index, isAdd: $isAdd")
                    // The index is the position sent as EXTRA_INDEX in onItemClick. The cast is
                    // nullable, so when the empty-list branch of productsObserver has set the
                    // adapter to null, nothing is removed.
                    if (index >= 0 && !isAdd) {
                        (binding.recyclerView.adapter as FavoritePurchasingAgentRecyclerViewAdapter?)?.remove(
                            index
                        )
                    }
                }
            }
        }

    // 刪除我的收藏
    private val deleteFavoriteActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            Timber.d("resultCode: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                // After a bulk delete the whole list is reloaded rather than edited row by row.
                // Any result other than OK leaves the list as it is.
                favoritePurchasingAgentViewModel.retry()
            }
        }

    companion object {
        fun newInstance(): FavoritePurchasingAgentFragment {
            return FavoritePurchasingAgentFragment()
        }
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
        binding = FragmentFavoritePurchasingAgentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // 下拉刷新事件
        binding.swipeRefreshLayout.let {
            it.setColorSchemeResources(R.color.colorPrimary)
            it.setOnRefreshListener {
                // The swipe indicator is turned off at once. Progress is then shown by the
                // fragment's own loading view through isLoadingObserver.
                it.isRefreshing = false
                retryClick()
            }
        }

        binding.viewPlatformTypeFilter.setOnClickListener(onClickListener)

        favoritePurchasingAgentViewModel.apply {
            // Adds the view model as an observer of the fragment's lifecycle, not the view's
            // lifecycle, so it receives the fragment's lifecycle events.
            lifecycle.addObserver(this)
            isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            filterPlatformType.observe(
                viewLifecycleOwner,
                filterPlatformTypeObserver
            )
            products.observe(
                viewLifecycleOwner,
                productsObserver
            )
        }
    }

    // 此 fragment 將被釋放時執行
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    // 重試事件
    override fun retryClick() {
        favoritePurchasingAgentViewModel.retry()
    }

    // 刪除我的收藏
    override fun onDelete() {
        // When allProducts is empty the fragment shows a toast and launches nothing.
        if (favoritePurchasingAgentViewModel.allProducts.isEmpty()) {
            Toast.makeText(context, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(context, ActivityFavoriteDelete::class.java)

            // This value can be null. Both the dialog and filterPlatformTypeObserver label a null
            // platform type as the common "all" string, and it is passed to the delete screen
            // unchanged.
            val platformType =
                favoritePurchasingAgentViewModel.filterPlatformType.value?.platformType

            val bundle = Bundle()
            bundle.putInt("TYPE_DELETE_TYPE_KEY", ActivityFavoriteDelete.TYPE_DELETE_ITEM_BY_PURCHASING_AGENT)
            bundle.putSerializable("EXTRA_PLATFORM_TYPE", platformType)
            intent.putExtras(bundle)

            deleteFavoriteActivityResult.launch(intent)
        }
    }

    // 平台類別
    private fun showFilterPlatformTypeDialog() {
        // Builds the dialog with one clickable row for each entry in filterPlatformTypes, in list
        // order. The chosen row's listener passes that entry's platform to the view model.
        val builder = AlertDialog.Builder(requireContext(), R.style.SortDialog)
        val dialogView = View.inflate(context, R.layout.dialog_sorting, null)
        builder.setView(dialogView)
        val dialog = builder.create()

        dialogView.findViewById<TextView>(R.id.textViewTitle).text =
            getString(R.string.filter_dialog_platform_title)

        //添加排序字段
        val llSortConditions: LinearLayout = dialogView.findViewById(R.id.llSortConditions)

        favoritePurchasingAgentViewModel.filterPlatformTypes.forEach { filterPlatformType ->
            val llCondition: View = View.inflate(
                context,
                R.layout.item_sort_condiction,
                null
            )
            val tvConditionName: TextView = llCondition.findViewById(R.id.tvConditionName)
            // An entry with a null platformType is labelled with the common "all" string.
            tvConditionName.text =
                getString(filterPlatformType.platformType?.nameByResource ?: R.string.common_str_all)
            // 判斷當前選中的分類
            if (favoritePurchasingAgentViewModel.filterPlatformType.value?.platformType ==
                filterPlatformType.platformType
            ) {
                tvConditionName.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )
            } else {
                tvConditionName.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.black
                    )
                )
            }

            tvConditionName.setOnClickListener {

                // 切換平台類別
                Timber.d("filterPlatformType: $filterPlatformType")
                // Only the platform type is passed to the view model. The dialog closes right
                // after, without waiting for any reload.
                favoritePurchasingAgentViewModel.setPlatformTypeByShoppingCategory(
                    platformType = filterPlatformType.platformType
                )

                dialog.dismiss()
            }

            //添加模块
            llSortConditions.addView(llCondition)
        }

        // 关闭
        val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }

        // The window can be null, so gravity is set with a safe call before show().
        val window: Window? = dialog.window
        // 顯示位置
        window?.setGravity(Gravity.CENTER)

        //顯示 Dialog
        dialog.show()
    }

    //  設置點擊事件
    private val onClickListener = View.OnClickListener { view: View ->

        when (view) {
            //  平台類別分類
            binding.viewPlatformTypeFilter -> {
                // The view is matched by identity. Clicks from any other view fall through the
                // when and do nothing.
                showFilterPlatformTypeDialog()
            }
        }
    }

    // 點擊代購品的事件
    private val onItemListener = object : FavoritePurchasingAgentRecyclerViewAdapter.OnItemListener {

        override fun onItemClick(position: Int, product: ProductWishEntity.Product) {

            Timber.d("position: $position, product: $product")
            // The intent carries the platform derived from product.platformId, the item ID and the
            // row position. The detail screen is expected to send that position back as
            // EXTRA_INDEX so the result callback can remove the right row.
            val intent = Intent(context, ShoppingProductDetailActivity::class.java)

            // 平台類型
            intent.putExtra(
                "EXTRA_PLATFORM_TYPE",
                PlatformType.getPlatformType(product.platformId)
            )

            // 商品ID
            intent.putExtra(
                "EXTRA_ITEM_ID",
                product.itemId
            )

            // 索引值
            intent.putExtra(
                "EXTRA_INDEX",
                position
            )

            shoppingProductDetailActivityResult.launch(intent)
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
        // The error view is hidden on every loading change, whether loading starts or stops. A
        // later failure message shows it again.
        binding.viewError.root.visibility = View.GONE  // 讀取中時，隱藏次頁錯誤提示
    }

    private val failedMessageObserver = Observer<String?> { message: String? ->
        binding.viewError.apply {
            // Every emitted message shows the error view, and a null message falls back to the
            // generic system error text. The retry listener is set again on each emission.
            root.visibility = View.VISIBLE
            tvErrorMsg.text = message ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                retryClick()
            }
        }
    }

    // 切換平台
    private val filterPlatformTypeObserver =
        Observer<FavoritePurchasingAgentViewModel.FilterPlatformType> {
            val text =
                it.platformType?.nameByResource ?: R.string.common_str_all
            // The label comes from the same resource mapping the dialog uses, so a null platform
            // shows as "all".
            binding.textViewPlatformTypeFilter.text = getString(text)
        }

    private val productsObserver = Observer<List<ProductWishEntity.Product>> {
        try {
            // Product emissions are ignored while exchangeRate is null. Only a warning is logged,
            // and the list, error view and empty view stay as they were.
            val exchangeRate = favoritePurchasingAgentViewModel.exchangeRate
            if (exchangeRate != null) {
                // 清空錯誤訊息
                binding.viewError.root.visibility = View.GONE

                // An empty list removes the adapter instead of leaving stale rows. It then shows
                // the no-favorites message.
                if (it.isEmpty()) {
                    binding.recyclerView.adapter = null
                    binding.viewNoData.tvNoDataMsg.text =
                        getString(R.string.no_data_favorite_item)
                    binding.viewNoData.root.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        // A new adapter and layout manager are created on every emission. The
                        // adapter gets ArrayList(it), a new list built from the emitted one, so
                        // its remove() changes that copy and not the list the LiveData holds.
                        adapter = FavoritePurchasingAgentRecyclerViewAdapter(
                            exchangeRate,
                            ArrayList(it),
                            onItemListener
                        )

                        binding.viewNoData.root.visibility = View.GONE
                    }
                }
            } else {
                Timber.w("exchangeRate is null.")
            }
        } catch (e: Exception) {
            // Any exception thrown while binding the list is logged and swallowed. The screen
            // keeps whatever state it had before this emission.
            Timber.e(e)
        }
    }
}
