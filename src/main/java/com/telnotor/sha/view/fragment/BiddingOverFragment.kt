/*
 * Shows the user's finished auction entries, which BidingOverWaitViewModel loads. The list reloads
 * on a swipe-down, the error view's retry button, retryClick, or any refreshDate emission from the
 * activity-scoped BidingOrderViewModel. Data flows from observers set up in onViewCreated into
 * setViews, which builds a BiddingOverRecyclerViewAdapter. Tapping a row opens ItemDetailActivity;
 * tapping its bid/buy control asks the view model for shop item detail, and when that arrives
 * bidOrBuyFlow fills and saves a BidingData and starts ActivityBiding.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.BidingData
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.databinding.FragmentBidWonListBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityBiding
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.adapter.BiddingOverRecyclerViewAdapter
import com.telnotor.sha.viewmodel.BidingOrderViewModel
import com.telnotor.sha.viewmodel.BidingOverWaitViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

class BiddingOverFragment : BaseFragment() {

    companion object {
        fun newInstance(): BiddingOverFragment = BiddingOverFragment()
    }

    private lateinit var binding: FragmentBidWonListBinding
    /**
     * Scoped to the host activity, so a refreshDate emitted by the activity or by any other
     * fragment sharing it reaches this screen.
     */
    private val bidingOrderViewModel: BidingOrderViewModel by activityViewModel()
    /**
     * Scoped to this fragment, so its list state is separate from any other fragment's.
     */
    private val bidingOverWaitViewModel: BidingOverWaitViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every observer below touches binding, so it must be assigned before they are registered
        // in onViewCreated.
        binding = FragmentBidWonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 全域基礎Loading動畫
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // 下拉更新邏輯
        binding.swipeRefreshLayout.let { swipeRefreshLayout ->
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)

            swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is cleared at once; loading progress is then shown only by the
                // overlay that isLoadingObserver drives.
                swipeRefreshLayout.isRefreshing = false
                bidingOverWaitViewModel.retry()
            }
        }
        // Activity訂閱資料更新Event
        bidingOrderViewModel.refreshDate.observe(viewLifecycleOwner, refreshDateObserver)

        // Registered on the fragment's own lifecycle, not viewLifecycleOwner, so the view model
        // gets lifecycle events beyond the view's lifetime.
        lifecycle.addObserver(bidingOverWaitViewModel)
        // LiveData訂閱
        bidingOverWaitViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        bidingOverWaitViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
        bidingOverWaitViewModel.entityMyAuctionDetail.observe(viewLifecycleOwner, entityMyAuctionDetailObserver)
        bidingOverWaitViewModel.entityShopItemDetailState.observe(viewLifecycleOwner, entityShopItemDetailStateObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    //region RecyclerView Adapter
    private val onItemListener = object : BiddingOverRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, item: EntityMyAuctionDetail.ListItem) {
            Timber.d("position: $position")
            context?.let {
                val bundle = Bundle().apply {
                    // Only the item id is passed to the detail screen, under the key KEY_ITEM_ID.
                    putString("KEY_ITEM_ID", item.aucorder_itemid)
                }

                ToolsUtil.ChangeActivity(it, ItemDetailActivity::class.java, bundle)
            } ?: Timber.w("context is null.")

        }

        override fun onBidOrBuyItemClick(position: Int, item: EntityMyAuctionDetail.ListItem) {
            Timber.d("position: $position")
            // The context is only checked, not used: when the fragment is detached, no detail
            // request is made.
            context?.let {
                val itemId = item.aucorder_itemid
                bidingOverWaitViewModel.getShopItemDetail(itemId)
            } ?: Timber.w("context is null.")
        }
    }
    //endregion

    //region LiveData Observer
    private val refreshDateObserver = Observer<Date> {
        bidingOverWaitViewModel.retry()
    }

    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A failure overlays the error view without hiding the list, and the retry listener is set
     * again on each failure.
     */
    private val failedMessageObserver = Observer<String?> { failedMessage ->
        binding.viewError.run {
            root.visibility = View.VISIBLE
            // A null message shows the generic common_system_err text instead of an empty error.
            tvErrorMsg.text = failedMessage ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener { bidingOverWaitViewModel.retry() }
        }
    }

    private val entityMyAuctionDetailObserver = Observer<EntityMyAuctionDetail> {
        setViews(it)
    }

    private val entityShopItemDetailStateObserver = Observer<BidingOverWaitViewModel.EntityShopItemDetailState> {
        // Success alone is not enough: a null entityShopItemDetail is only logged, and no bid or
        // buy flow starts.
        it.isSuccess.let { isSuccess ->
            if (isSuccess) {

                it.entityShopItemDetail?.let { entityShopItemDetail ->
                    bidOrBuyFlow(it.itemId, entityShopItemDetail)
                } ?: Timber.w("entityShopItemDetail is null.")

            } else {
                Toast.makeText(context, it.failedMessage
                    ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }
    }
    //endregion

    //region 其他方法
    override fun retryClick() {
        bidingOverWaitViewModel.retry()
    }

    private fun setViews(entityMyAuctionDetail: EntityMyAuctionDetail) {
        // Runs on every successful load, so the error view from an earlier failure disappears once
        // data arrives.
        binding.viewError.rlErrorRoot.visibility = View.GONE
        // Only the items that parseBidingItem returns for the "3" argument are listed.
        val biddingOverItems = ToolsUtil.parseBidingItem(entityMyAuctionDetail, "3")

        if (biddingOverItems.isNotEmpty()) {
            binding.recyclerView.let {
                // A new layout manager and adapter are created on each emission, replacing the
                // whole list instead of updating it.
                it.layoutManager =
                    LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                it.adapter = BiddingOverRecyclerViewAdapter(biddingOverItems, onItemListener)
                it.visibility = View.VISIBLE
            }

            binding.viewNoData.rlNoDataRoot.visibility = View.GONE

        } else {
            // An empty parse result hides the list and shows the bidding_no_data message instead.
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            binding.recyclerView.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the mode from two flags. Both true lets the user choose in a dialog. Bid only starts
     * bidding with isBuyNow false. Buy only starts buying with isBuyNow true and the item's
     * purchaseType. Both false only logs a warning.
     */
    private fun bidOrBuyFlow(itemId: String, entityShopItemDetail: EntityShopItemDetail) {
        val enableToBid = entityShopItemDetail.enableToBid
        val enableToPurchase = entityShopItemDetail.enableToPurchase
        val purchases = entityShopItemDetail.purchaseType

        Timber.d("itemId: $itemId, " +
                "enableToBid: $enableToBid, " +
                "enableToPurchase: $enableToPurchase, " +
                "purchaseType: $purchases")

        if (enableToBid && enableToPurchase) {
            context?.let {
                // 可標可購
                AlertDialog.Builder(it).apply {
                    setMessage(getString(R.string.bidding_over_select_method))
                    // The positive button selects bidding, the negative button selects buying, and
                    // the neutral button closes the dialog without saving anything.
                    setPositiveButton(R.string.bidding_over_select_method_bind) { dialog, _ ->
                        BidingData().apply {
                            this.itemId = itemId
                            this.isBuyNow = false
                            // Bidding clears purchaseType, so only the buy path carries a purchase
                            // type.
                            this.purchaseType = null
                            saveData()
                        }

                        // The intent carries no extras; the item id and mode are in the BidingData
                        // saved just before this call.
                        startActivity(Intent(it, ActivityBiding::class.java))
                        dialog.dismiss()
                    }
                    setNegativeButton(R.string.bidding_over_select_method_buy) { dialog, _ ->
                        BidingData().apply {
                            this.itemId = itemId
                            this.isBuyNow = true
                            // Buying keeps the item's purchaseType, for example the value logged
                            // above as purchaseType.
                            this.purchaseType = purchases
                            saveData()
                        }

                        startActivity(Intent(it, ActivityBiding::class.java))
                        dialog.dismiss()
                    }
                    setNeutralButton(R.string.common_close) { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()

                }
            } ?: Timber.w("context is null.")

        } else if (enableToBid && !enableToPurchase) {
            // 只能標
            BidingData().apply {
                // With only one allowed mode there is no dialog: the choice is saved and
                // ActivityBiding opens at once.
                this.itemId = itemId
                this.isBuyNow = false
                this.purchaseType = null
                saveData()
            }

            startActivity(Intent(context, ActivityBiding::class.java))

        } else if (!enableToBid && enableToPurchase) {
            // 只能購
            BidingData().apply {
                this.itemId = itemId
                this.isBuyNow = true
                this.purchaseType = purchases
                saveData()
            }

            startActivity(Intent(context, ActivityBiding::class.java))

        } else {
            // Nothing is saved or opened here, and the user sees no message; the case appears only
            // in the log.
            Timber.w("Not define action. enableToBid and enableToPurchase are false.")
        }
    }
    //endregion

}
