/*
 * Lists won-bid items that still need a shipping order and routes each row's actions either to
 * another screen or to the view model. The Koin-provided view model drives the screen through
 * LiveData: a loading flag, the list state, results for cancelling and continuing a payment, and a
 * timer tick. onCreateView must set the binding, and onViewCreated must build the adapter, before
 * subscribing, because the observers use both lateinit fields. A list result either fills the
 * adapter and shows or hides the no-data view, or shows an error panel. A successful
 * continue-payment result opens the returned QR code URL in another app.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.FragmentBidWonListBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityCreateShipOrder
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.adapter.CreateShipOrderRecyclerViewAdapter
import com.telnotor.sha.viewmodel.BidWonCreateOrderViewModel

import java.util.Date

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * 得標物訂單建立頁
 *
 */
class FragmentBidWonCreateOrder : BaseFragment() {

    companion object {
        fun newInstance(): FragmentBidWonCreateOrder {
            return FragmentBidWonCreateOrder()
        }
    }

    /**
     * Assigned in onCreateView; any observer reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBidWonListBinding
    /**
     * Created in onViewCreated before the timer observer is registered, because that observer
     * calls notifyDataSetChanged on it.
     */
    private lateinit var createShipOrderRecyclerViewAdapter: CreateShipOrderRecyclerViewAdapter

    /**
     * Resolved lazily by Koin on first access, which here is in onViewCreated.
     */
    private val bidWonCreateOrderViewModel: BidWonCreateOrderViewModel by viewModel()

    /**
     * Passed to the adapter, which calls back with the tapped row's position and item.
     */
    private val onItemListener = object : CreateShipOrderRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, item: EntityMyAuctionDetail.ListItem) {
            Timber.d("position: $position, item.id: ${item.aucorder_itemid}")
            // When the fragment is detached, context is null, so the tap is only logged and no
            // screen opens.
            context?.let {
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", item.aucorder_itemid)
                ToolsUtil.ChangeActivity(it, ItemDetailActivity::class.java, bundle)
            } ?: Timber.w("context is null.")
        }

        override fun onClickByCreateOrder(position: Int, item: EntityMyAuctionDetail.ListItem) {
            Timber.d("position: $position, item.id: ${item.aucorder_itemid}")
            context?.let {
                val bundle = Bundle()
                // The order screen receives the auction order id and both won prices as strings
                // under these keys.
                bundle.putString("KEY_AUCORDER_ID", item.aucorder_id)
                bundle.putString("KEY_WON_PRICE", item.wonprice)
                bundle.putString("KEY_WON_PRICE_LOCAL", item.wonpriceLocal)
                ToolsUtil.ChangeActivity(it, ActivityCreateShipOrder::class.java, bundle)
            } ?: Timber.w("context is null.")
        }

        override fun onClickByContinuePayment(position: Int, item: EntityMyAuctionDetail.ListItem) {
            val paymentDetailItem = item.paymentDetail
            Timber.d("position: $position, item.id: ${item.aucorder_itemid}, item.paymentDetail: $paymentDetailItem")
            // The outcome arrives later through continueOrderPaymentStateObserver, not as a return
            // value.
            bidWonCreateOrderViewModel.continueOrderPayment(
                paymentDetailItem.orderNumber,
                paymentDetailItem.paymentNumber,
                paymentDetailItem.paymentType
            )
        }

        override fun onClickByCancelPayment(position: Int, item: EntityMyAuctionDetail.ListItem) {
            val paymentDetailItem = item.paymentDetail
            Timber.d("position: $position, item.id: ${item.aucorder_itemid}, item.paymentDetail: $paymentDetailItem")
            // Only a failed cancellation is surfaced, as a toast from
            // cancelOrderPaymentStateObserver.
            bidWonCreateOrderViewModel.cancelOrderPayment(
                paymentDetailItem.orderNumber,
                paymentDetailItem.paymentNumber,
                paymentDetailItem.paymentType
            )
        }
    }

    /**
     * 是否顯示Loading畫面.
     */
    private val isLoadingObserver = Observer<Boolean> {
        // GONE rather than INVISIBLE, so the overlay takes no layout space when hidden.
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * 取得我的拍賣列表訂單狀態
     */
    private val myAuctionDetailStateObserver =
        Observer<BidWonCreateOrderViewModel.MyAuctionDetailState> {
            if (it.isSuccess) {
                val item = it.entityMyAuctionDetail
                // A success with a null entity is only logged, so the rows already shown stay on
                // screen.
                if (item != null) {
                    updateView(item)
                } else {
                    Timber.w("entityMyAuctionDetail is null.")
                }
            } else {
                binding.viewError.root.visibility = View.VISIBLE
                // Falls back to the generic system error text when the view model gives no
                // message.
                val failedDes = it.failedMessage ?: getString(R.string.common_system_err)
                binding.viewError.tvErrorMsg.text = failedDes
                // The click listener is set again on every failure, replacing the earlier one, so
                // one tap triggers a single retry.
                binding.viewError.btnDoRetry.setOnClickListener {
                    bidWonCreateOrderViewModel.retry()
                }
            }
        }

    /**
     * 取消訂單付款狀態
     */
    private val cancelOrderPaymentStateObserver =
        Observer<BidWonCreateOrderViewModel.CancelOrderPaymentState> {
            if (!it.isSuccess) {
                val errMsg = it.failedMessage ?: getString(R.string.common_system_err)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * 繼續訂單付款狀態
     */
    private val continueOrderPaymentStateObserver =
        Observer<BidWonCreateOrderViewModel.ContinueOrderPaymentState> {
            if (it.isSuccess) {
                val item = it.continueOrderPaymentEntity
                if (item != null) {
                    // The catch covers a URL that no installed app can open, for example
                    // ActivityNotFoundException; the error is logged and no message is shown.
                    try {
                        val url = item.qrcodeUrl
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                } else {
                    Timber.w("continueOrderPaymentEntity is null.")
                }
            } else {
                val errMsg = it.failedMessage ?: getString(R.string.common_system_err)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * 即時更新畫面上的倒數計時
     */
    private val timerUpdateObserver = Observer<Date> {
        // Each tick rebinds every row so the countdowns redraw, even when no data has changed.
        createShipOrderRecyclerViewAdapter.notifyDataSetChanged()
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
        binding = FragmentBidWonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 設定Loading畫面背景與樣式
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // 設定SwipeRefreshLayout顏色
        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is cleared at once instead of waiting for the reload to finish.
            swipeRefreshLayout.isRefreshing = false
            bidWonCreateOrderViewModel.retry()
        }
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        createShipOrderRecyclerViewAdapter =
            CreateShipOrderRecyclerViewAdapter(onItemListener)
        recyclerView.adapter = createShipOrderRecyclerViewAdapter

        bidWonCreateOrderViewModel.also {
            // Registered with the fragment's own lifecycle, not the view lifecycle, so the view
            // model gets events for the whole life of the fragment.
            lifecycle.addObserver(it)
            // Observing with viewLifecycleOwner detaches these observers when the view is
            // destroyed, so binding is not touched afterwards, and a recreated view subscribes
            // again without duplicate observers.
            it.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            it.myAuctionDetailState.observe(viewLifecycleOwner, myAuctionDetailStateObserver)
            it.cancelOrderPaymentState.observe(viewLifecycleOwner, cancelOrderPaymentStateObserver)
            it.continueOrderPaymentState.observe(
                viewLifecycleOwner,
                continueOrderPaymentStateObserver
            )
            it.timerUpdate.observe(viewLifecycleOwner, timerUpdateObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun updateView(entityMyAuctionDetail: EntityMyAuctionDetail) {

        // Clears an error panel left by an earlier failed load once data arrives.
        binding.viewError.rlErrorRoot.visibility = View.GONE

        val filterList =
            ToolsUtil.parseBidingItem(entityMyAuctionDetail, "21") // ｜21創建訂單
        // The adapter is updated even when the list is empty, so rows from an earlier result are
        // removed.
        createShipOrderRecyclerViewAdapter.updateItem(filterList)

        if (filterList.isNotEmpty()) {
            // 有資料
            binding.recyclerView.visibility = View.VISIBLE
            binding.viewNoData.root.visibility = View.GONE
        } else {
            // 無資料
            binding.recyclerView.visibility = View.GONE
            // The no-data text is set here each time, so the page shows the won-bid message
            // instead of a layout default.
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bid_won_no_data)
            binding.viewNoData.root.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing here; retries come from the error panel button and from pull-to-refresh.
     */
    override fun retryClick() {

    }

}
