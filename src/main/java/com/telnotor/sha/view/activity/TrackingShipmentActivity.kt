/*
 * Shows shipment tracking for one order id passed in the launching intent. It sets up the toolbar
 * and pull-to-refresh, registers the view model as a lifecycle observer, subscribes to its five
 * LiveData streams, then calls init with the id. Order detail data fills in the order id and the
 * total box weight. Ship order data builds the recycler adapter, whose load callback asks the view
 * model for one package's trace by row position. The resulting trace data is pushed back into that
 * adapter row. Item clicks open the customs screen or the full tracking detail screen, passing the
 * order id and the row position.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.EntityShipOrder
import com.telnotor.sha.databinding.ActivityTrackingShipmentBinding
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.TrackingShipmentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.TrackingShipmentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale

class TrackingShipmentActivity : BaseActivity() {

    private val trackingShipmentViewModel: TrackingShipmentViewModel by viewModel()
    private lateinit var binding: ActivityTrackingShipmentBinding

    companion object {
        /**
         * Intent key the caller must fill with the order id; without it the screen never loads
         * data.
         */
        const val EXTRA_OOC_ID = "EXTRA_OOC_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // 初始化介面設定
        binding = ActivityTrackingShipmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            this.setDisplayHomeAsUpEnabled(true)
            this.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@TrackingShipmentActivity,
                    R.drawable.color_action_bar
                )
            )
        }

        // 取得資訊
        val oocId = intent.getStringExtra(EXTRA_OOC_ID)
        Timber.d("oocId: $oocId")
        // A missing id returns before refresh, observers and init are set up, so the page keeps
        // only its toolbar and whatever the loading view shows by default.
        if (oocId == null) {
            Timber.w("oocId is null.")
            return
        }

        binding.swipeRefreshLayout.run {
            this.setColorSchemeResources(R.color.colorPrimary)
            this.setOnRefreshListener {

                // The swipe spinner is cleared at once; ongoing work is shown by the isLoading
                // overlay driven by the view model after retry.
                this.isRefreshing = false
                trackingShipmentViewModel.retry()
            }
        }

        // 初始化 ViewModel.
        lifecycle.addObserver(trackingShipmentViewModel)

        // 監控 ViewModel
        trackingShipmentViewModel.isLoading.observe(this, isLoadingObserver)
        trackingShipmentViewModel.failedMessage.observe(this, failedMessageObserver)
        trackingShipmentViewModel.entityGetOrderDetailByOOCId.observe(
            this,
            entityGetOrderDetailByOOCIdObserver
        )
        trackingShipmentViewModel.entityShipOrder.observe(this, entityShipOrderObserver)
        trackingShipmentViewModel.trackingShipmentData.observe(this, trackingShipmentDataObserver)

        // 取得貨態狀態
        trackingShipmentViewModel.init(oocId)
    }

    override fun onDestroy() {

        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * Any value other than true, including null, hides the loading overlay.
     */
    private val isLoadingObserver = Observer<Boolean> {

        when (it) {
            true -> binding.viewLoading.root.visibility = View.VISIBLE
            else -> binding.viewLoading.root.visibility = View.GONE
        }
    }

    /**
     * Every failure message shows the error panel, and a null message falls back to the common
     * system error text. The retry button hides the panel before calling retry, and its listener
     * is replaced on each new message.
     */
    private val failedMessageObserver = Observer<String> {

        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener {
            binding.viewError.root.visibility = View.GONE
            trackingShipmentViewModel.retry()
        }
    }

    private val entityGetOrderDetailByOOCIdObserver =
        Observer<EntityGetOrderDetailByOOCId> { entity ->

            try {

                // The order id shown comes from the view model, not from the received entity.
                binding.textViewOrderId.text = trackingShipmentViewModel.oocId
                // Sums each box's boxWeight parsed as a double; for example boxes "1.2" and "0.35"
                // give 1.55, shown as "1.55" with two decimals in the default locale inside the
                // total weight string. An unparsable weight throws and is only logged, so the
                // order id is set but the weight text is not.
                var totalWeight = 0.0
                entity.mBoxes.forEach { box ->
                    totalWeight += box.boxWeight.toDouble()
                }
                binding.textViewOrderWeight.text = String.format(
                    getString(R.string.second_payment_total_weight),
                    String.format(Locale.getDefault(), "%.2f", totalWeight)
                )
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }

    /**
     * Each new ship order replaces the layout manager and adapter, so the new adapter starts from
     * entity.listPackages alone and traces filled into the old adapter are not carried over.
     */
    private val entityShipOrderObserver = Observer<EntityShipOrder> { entity ->

        binding.recyclerView.run {

            this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            this.adapter = TrackingShipmentRecyclerViewAdapter(entity.listPackages,
                object : TrackingShipmentRecyclerViewAdapter.OnLoadListener {

                    // The view model loads the trace for this position and publishes it through
                    // trackingShipmentData, which trackingShipmentDataObserver writes back into
                    // this adapter.
                    override fun onLoadTrackingShipment(position: Int) {

                        Timber.d("position: $position")
                        trackingShipmentViewModel.getTraceShipment(position)
                    }
                },
                object : TrackingShipmentRecyclerViewAdapter.OnItemListener {

                    // This callback only logs and shows the copied toast.
                    override fun onItemClickByCopyTrackingNumber(
                        position: Int,
                        trackingNumber: String
                    ) {

                        Timber.d("position: $position, trackingNumber: $trackingNumber")
                        Toast.makeText(
                            this@run.context,
                            getString(R.string.tracking_shipment_copied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onItemClickByProductOfPicture(position: Int) {

                        Timber.d("position: $position")
                        val entityGetOrderDetailByOOCId =
                            trackingShipmentViewModel.entityGetOrderDetailByOOCId.value
                        val entityShipOrder = trackingShipmentViewModel.entityShipOrder.value
                        // Both values are read from the view model at click time; if either has
                        // not arrived yet the click is ignored.
                        if (entityGetOrderDetailByOOCId == null || entityShipOrder == null) {

                            Timber.e("entityGetOrderDetailByOOCId or entityShipOrder is null.")
                            return
                        }
                        // The same position indexes the order-detail boxes and the ship order's
                        // listItems, so both lists must line up with the adapter rows; a position
                        // beyond either list throws.
                        val box = entityGetOrderDetailByOOCId.mBoxes[position]
                        val isSea =
                            entityShipOrder.listItems[position].aucshiporder_receivertransportoversea == "7"
                        val bundle = Bundle().apply {
                            this.putInt("EXTRA_BOX_POSITION", position)
                            this.putString(
                                "KEY_ORDER_ID",
                                trackingShipmentViewModel.oocId
                            )
                            // Customs info is shown only when the item's transport code is not "7"
                            // and the box's country id differs from Japan's; a non-"7" item to a
                            // Japanese address therefore hides customs.
                            this.putBoolean(
                                "KEY_IS_SHOW_CUSTOMS",
                                !isSea && box.mUserAddressInfo.countryId != CountryType.JAPAN.id
                            )
                        }
                        ToolsUtil.ChangeActivity(
                            this@TrackingShipmentActivity,
                            ActivityOrderDetailCustoms::class.java,
                            bundle
                        )
                    }

                    override fun onItemClickByReviewAllTrackingShipment(position: Int) {

                        Timber.d("position: $position")
                        val intent = Intent(
                            this@TrackingShipmentActivity,
                            TrackingShipmentDetailActivity::class.java
                        )
                        // The detail screen receives the order id under the same key this screen
                        // reads, plus the clicked row position.
                        intent.putExtra("EXTRA_OOC_ID", trackingShipmentViewModel.oocId)
                        intent.putExtra("EXTRA_POSITION", position)
                        startActivity(intent)
                    }
                })
        }
    }

    private val trackingShipmentDataObserver =
        Observer<TrackingShipmentViewModel.TrackingShipmentData> { data ->

            try {
                // Updates only the row at data.position. If no adapter is set yet the data is
                // dropped, and a failed cast or update is logged rather than thrown.
                binding.recyclerView.adapter?.let { adapter ->
                    (adapter as TrackingShipmentRecyclerViewAdapter).updateTrackingShipment(
                        data.position,
                        data.trackingShipmentEntity
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
}
