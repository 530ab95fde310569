/*
 * Shows the packing-stage detail of one order, whose id arrives in the launching extras. onCreate
 * reads the extras, fills the fixed fee titles and list layout, registers the view model as a
 * lifecycle observer, subscribes to its LiveData streams and then calls init with the id. An order
 * detail response builds the box list adapter, the weight and fee rows and the final amount. A
 * ship order response fills destination, enhancement, memo and delivery type, and tracking results
 * are pushed back into the existing adapter by row position. Two flags, read once from the extras,
 * decide which fee rows show and what the adapter and follow-on screens receive.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.EntityShipOrder
import com.telnotor.sha.databinding.ActivityOrderDetailPackingBinding
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.OrderDetailPackingRecyclerViewAdapter
import com.telnotor.sha.viewmodel.OrderDetailPackingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale

class ActivityOrderDetailPacking : BaseActivity() {
    private lateinit var binding: ActivityOrderDetailPackingBinding
    private val orderDetailPackingViewModel: OrderDetailPackingViewModel by viewModel()
    /**
     * Set once in onCreate. It controls the clear-customs fee row, is passed to the adapter and
     * fee detail screens, and switches off the customs section in box detail.
     */
    private var isClearCustoms = false
    private var isDisplayTrackingShipment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityOrderDetailPackingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        title = ""

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        //顯示返回鍵
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityOrderDetailPacking, R.drawable.color_action_bar))
        }
        // The screen must be started with extras, since a missing bundle throws here. A missing
        // order id falls back to an empty string, and both flags default to false.
        val extras = intent.extras!!
        val oocId = extras.getString(KEY_OOCID, "")
        isClearCustoms = extras.getBoolean(KEY_IS_CLEAR_CUSTOMS, false)
        isDisplayTrackingShipment = extras.getBoolean(EXTRA_IS_DISPLAY_TRACKING_SHIPMENT, false)
        // initial variables
        binding.run {
            tvOrderNum.text = oocId
            tvShowItemFee.text = HtmlCompat.fromHtml(getString(R.string.second_payment_item_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvShowPackingFee.text = HtmlCompat.fromHtml(getString(R.string.second_payment_packing_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvShowStorageFee.text = HtmlCompat.fromHtml( getString(R.string.second_payment_storage_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvShowClearCustomsFee.text = HtmlCompat.fromHtml(getString(R.string.second_payment_clear_customs_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@ActivityOrderDetailPacking, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = false
            }
        }
        // initial ViewModel
        lifecycle.addObserver(orderDetailPackingViewModel)
        // Each stream is subscribed with this activity as lifecycle owner before init receives the
        // order id.
        orderDetailPackingViewModel.apply {
            isLoading.observe(this@ActivityOrderDetailPacking, isLoadingObserver)
            failedMessage.observe(this@ActivityOrderDetailPacking, failedMessageObserver)
            entityGetOrderDetailByOOCId.observe(this@ActivityOrderDetailPacking, entityGetOrderDetailByOOCIdObserver)
            entityShipOrder.observe(this@ActivityOrderDetailPacking, entityShipOrderObserver)
            trackingShipmentData.observe(this@ActivityOrderDetailPacking, trackingShipmentDataObserver)
            init(oocId)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * The adapter reports a row position when that row needs tracking data. The view model fetches
     * it and posts a TrackingShipmentData, which trackingShipmentDataObserver hands back to the
     * adapter at the same position.
     */
    private val onLoadListener: OrderDetailPackingRecyclerViewAdapter.OnLoadListener =
        object : OrderDetailPackingRecyclerViewAdapter.OnLoadListener {
            override fun onLoadTrackingShipment(position: Int) {
                Timber.d("position: $position")
                orderDetailPackingViewModel.getTraceShipment(position)
            }
        }

    private val onItemListener: OrderDetailPackingRecyclerViewAdapter.OnItemListener =
        object : OrderDetailPackingRecyclerViewAdapter.OnItemListener {
            override fun onItemClickByDetailBox(position: Int, entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId) {
                Timber.d("position: $position")
                // The position indexes mBoxes directly, so it has to be a box index inside that
                // list.
                val box = entityGetOrderDetailByOOCId.mBoxes[position]
                when {
                    // An empty recipient name counts as no address chosen, so only a toast appears
                    // and no screen opens.
                    box.mUserAddressInfo.userName.isEmpty() -> Toast.makeText(this@ActivityOrderDetailPacking, getString(R.string.second_payment_not_choose_address), Toast.LENGTH_SHORT).show()
                    else -> Bundle().run {
                        putInt("EXTRA_BOX_POSITION", position)
                        putString("KEY_ORDER_ID", orderDetailPackingViewModel.oocId)
                        // The customs section is shown only when customs are not cleared here and
                        // the box goes to a country other than Japan. For example, isClearCustoms
                        // false with a non-Japan countryId gives true.
                        putBoolean("KEY_IS_SHOW_CUSTOMS", !isClearCustoms && box.mUserAddressInfo.countryId != CountryType.JAPAN.id)
                        ToolsUtil.ChangeActivity(this@ActivityOrderDetailPacking, ActivityOrderDetailCustoms::class.java, this)
                    }
                }
            }

            override fun onItemClickByTrackingShipment(position: Int) {
                Timber.d("position: $position")
                Intent(this@ActivityOrderDetailPacking, TrackingShipmentDetailActivity::class.java).apply {
                    putExtra("EXTRA_OOC_ID", orderDetailPackingViewModel.oocId)
                    putExtra("EXTRA_POSITION", position)
                    startActivity(this)
                }
            }

            // This opens the same tracking detail screen with the same two extras as the
            // single-item tap.
            override fun onItemClickByReviewAllTrackingShipment(position: Int) {
                Timber.d("position: $position")
                val intent = Intent(this@ActivityOrderDetailPacking, TrackingShipmentDetailActivity::class.java)
                intent.putExtra("EXTRA_OOC_ID", orderDetailPackingViewModel.oocId)
                intent.putExtra("EXTRA_POSITION", position)
                startActivity(intent)
            }
        }

    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
    /**
     * A null message falls back to the generic system error text.
     */
    private val failedMessageObserver = Observer<String?> { message ->
        Toast.makeText(this, message ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }
    private val entityGetOrderDetailByOOCIdObserver = Observer<EntityGetOrderDetailByOOCId> { response ->
        setOrderDetailView(response)
    }
    private val entityShipOrderObserver = Observer<EntityShipOrder> { response ->
        setMyShipOrder(response)
    }
    /**
     * The cast expects the adapter set in setOrderDetailView. If no adapter is set yet, the update
     * is skipped, and any exception from the cast or the update is logged and dropped.
     */
    private val trackingShipmentDataObserver = Observer<OrderDetailPackingViewModel.TrackingShipmentData> { trackingShipmentData ->
        try {
            binding.recyclerView.adapter?.let { (it as OrderDetailPackingRecyclerViewAdapter).updateTrackingShipment(trackingShipmentData.position, trackingShipmentData.trackingShipmentEntity) }
        } catch (e: Exception) {
            Timber.e(e)
            return@Observer
        }
    }

    /**
     * Every new detail response replaces the adapter and rebinds the fee click listeners, so they
     * always capture the latest entity.
     */
    private fun setOrderDetailView(entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId) {
        binding.run {
            //商品費用
            tvShowItemFee.setOnClickListener { showFeeDetail(entityGetOrderDetailByOOCId, ActivityFeeDetail.FEE_ITEM) }
            //打包費用
            tvShowPackingFee.setOnClickListener { showFeeDetail(entityGetOrderDetailByOOCId, ActivityFeeDetail.FEE_BOX) }
            //保管費用
            tvShowStorageFee.setOnClickListener { showFeeDetail(entityGetOrderDetailByOOCId, ActivityFeeDetail.FEE_STORAGE) }
            //清關費用
            tvShowClearCustomsFee.setOnClickListener { showFeeDetail(entityGetOrderDetailByOOCId, ActivityFeeDetail.FEE_CLEAR_CUSTOMS) }
            recyclerView.adapter = OrderDetailPackingRecyclerViewAdapter(entityGetOrderDetailByOOCId, isClearCustoms, onItemListener, isDisplayTrackingShipment, onLoadListener)
            // 總體積重
            val size = entityGetOrderDetailByOOCId.mBoxes.size
            // The total weight is the sum of every box weight. For example, boxes of 1.2 and 0.35
            // give 1.55, which is formatted to two decimals with the device locale's separator.
            var total = 0.toDouble()
            for (i in 0 until size) {
                total += entityGetOrderDetailByOOCId.mBoxes[i].boxWeight.toDouble()
            }
            val totalWeight = String.format(Locale.getDefault(), "%.2f", total)
            tvTotalWeight.text = String.format(getString(R.string.second_payment_total_weight), totalWeight)

            // The clear-customs total is customs declaration plus international shipping plus
            // local shipping. For example, 100 + 250 + 50 = 400.0, passed as the string "400.0" to
            // formattedPrice.
            if (isClearCustoms) {
                val customsFee = entityGetOrderDetailByOOCId.mBoxFeeInfo.totalCustomDeclaration.toDouble()
                val internationalFee = entityGetOrderDetailByOOCId.mBoxFeeInfo.totalInternationalShipFee.toDouble()
                val localFee = entityGetOrderDetailByOOCId.mBoxFeeInfo.totalLocalShipFee.toDouble()
                val total = customsFee + internationalFee + localFee
                tvClearCustoms.text = ToolsUtil.formattedPrice(total.toString())
                llClearCustoms.visibility = View.VISIBLE
            } else {
                llClearCustoms.visibility = View.GONE
            }
            // 費用明細
            tvFeeDetail.setOnClickListener {
                val bundle = Bundle().apply {
                    putSerializable("KEY_ENTITY", entityGetOrderDetailByOOCId)
                    putBoolean(KEY_IS_CLEAR_CUSTOMS, isClearCustoms)
                }
                ToolsUtil.ChangeActivity(this@ActivityOrderDetailPacking, ActivityFeeDetail::class.java, bundle)
            }
            // 打包費
            val totalWmsBoxesFee = try {
                entityGetOrderDetailByOOCId.mBoxFeeInfo.totalWmsBoxesFee.toInt()
            } catch (e: Exception) {
                Timber.e(e)
                0
            }
            tvPackingFee.text = ToolsUtil.formattedPrice((totalWmsBoxesFee + entityGetOrderDetailByOOCId.mProductFeeInfo.totalLocalFee.toInt()).toString())
            // 平均匯率
            tvExRate.text = entityGetOrderDetailByOOCId.averageExchangeRate
            // 保管費
            when {
                // The storage row is hidden when the total is zero or negative. Otherwise only the
                // price text is set and the row keeps its layout visibility.
                entityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee.toDouble() <= 0 -> llStorage.visibility = View.GONE
                else -> tvStorageFee.text = ToolsUtil.formattedPrice(entityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee)
            }
            // 優惠折扣
            val couponDiscountTotal = entityGetOrderDetailByOOCId.boxUseCouponList.sumOf { it.discount }
            viewCouponDiscount.visibility = if (couponDiscountTotal <= 0) View.GONE else {
                textViewCouponDiscountTitle.text = String.format(getString(R.string.second_payment_coupon_discount_format), entityGetOrderDetailByOOCId.boxUseCouponList.first().title)
                textViewCouponDiscount.text = couponDiscountTotal.formatByPrice()
                View.VISIBLE
            }
            // 總金額
            tvFinalPay.text = ToolsUtil.formattedPrice(entityGetOrderDetailByOOCId.totalSecondPayShouldPay)
            // Either response handler can reveal the content, so the scroll view appears after
            // whichever result arrives first.
            scrollView.visibility = View.VISIBLE
        }

    }

    /**
     * The type picks which fee section ActivityFeeDetail shows. The general fee detail link builds
     * the same bundle without a type.
     */
    private fun showFeeDetail(entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId, type: Int) {
        val bundle = Bundle().apply {
            putSerializable("KEY_ENTITY", entityGetOrderDetailByOOCId)
            putBoolean(KEY_IS_CLEAR_CUSTOMS, isClearCustoms)
            putInt("KEY_SHOW_TYPE", type)
        }
        ToolsUtil.ChangeActivity(this, ActivityFeeDetail::class.java, bundle)
    }

    private fun setMyShipOrder(entityShipOrder: EntityShipOrder) {
        binding.run {
            // Only the first ship order item is read, so listItems must hold at least one entry.
            tvDestination.text = getString(entityShipOrder.listItems[0].deliverCountryResource)
            // Any enhancement charge above zero shows the "yes" text, and zero or less shows "no".
            tvIsEnhance.text = getString(if (entityShipOrder.listItems[0].aucshiporder_enhancecharge.toDouble() > 0) R.string.ship_order_detail_delay_yes else R.string.ship_order_detail_delay_no)
            // 操作留言
            if (entityShipOrder.listItems[0].aucshiporder_mmsmemo.trim().isNotEmpty()) tvInformMemo.text = entityShipOrder.listItems[0].aucshiporder_mmsmemo else tvInformMemo.text = getString(R.string.common_none)
            // 託運方式
            if (entityShipOrder.isCCL)
                tvDeliverType.text = getString(R.string.ship_informed_ship_type_24)
            else
                tvDeliverType.text = getString(R.string.ship_informed_ship_type_7)
            scrollView.visibility = View.VISIBLE
        }
    }


    /**
     * These are the extra keys callers use to start this screen. KEY_IS_CLEAR_CUSTOMS is also
     * reused when forwarding to ActivityFeeDetail.
     */
    companion object {
        const val KEY_OOCID = "KEY_OOCID"
        const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"
        const val EXTRA_IS_DISPLAY_TRACKING_SHIPMENT = "EXTRA_IS_DISPLAY_TRACKING_SHIPMENT"
    }
}
