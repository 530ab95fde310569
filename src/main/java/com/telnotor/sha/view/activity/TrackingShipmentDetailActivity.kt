/*
 * Shows one package of a shipping order, using an order id and package index taken from the
 * launching intent. The activity hands both values to its view model and then only renders what
 * the view model publishes through four LiveData streams: loading state, failure message, ship
 * order and tracking data. The ship-order observer builds the RecyclerView adapter around a
 * one-element list. The tracking observer can only update that adapter once it exists. The
 * adapter's load callback asks the view model for tracking data, and tapping the product picture
 * opens the customs screen using the view model's current order state.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrder
import com.telnotor.sha.databinding.ActivityTrackingShipmentDetailBinding
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.TrackingShipmentType
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.TrackingShipmentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.TrackingShipmentDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TrackingShipmentDetailActivity: BaseActivity() {

    private lateinit var binding: ActivityTrackingShipmentDetailBinding
    internal val trackingShipmentDetailViewModel: TrackingShipmentDetailViewModel by viewModel()

    companion object {
        const val EXTRA_OOC_ID = "EXTRA_OOC_ID"
        const val EXTRA_POSITION = "EXTRA_POSITION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityTrackingShipmentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Loading
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@TrackingShipmentDetailActivity, R.drawable.color_action_bar))
        }

        val oocId = intent.getStringExtra(EXTRA_OOC_ID)
        // -1 is the sentinel for a missing position, so the check below can reject it.
        val position = intent.getIntExtra(EXTRA_POSITION, -1)
        Timber.d("oocId: $oocId, position: $position")

        // Returning here skips both observer registration and init, so nothing is ever requested
        // for this screen.
        if (oocId == null || position == -1) {
            Timber.w("oocId or packageId is null.")
            return
        }

        trackingShipmentDetailViewModel.apply {
            // Registers the view model as a lifecycle observer of this activity. Init runs only
            // after every observer below is attached, so no emission from it is missed.
            lifecycle.addObserver(this)
            isLoading.observe(this@TrackingShipmentDetailActivity, isLoadingObserver)
            failedMessage.observe(this@TrackingShipmentDetailActivity, failedMessageObserver)
            entityShipOrder.observe(this@TrackingShipmentDetailActivity, entityShipOrderObserver)
            trackingShipmentData.observe(this@TrackingShipmentDetailActivity, trackingShipmentDataObserver)
            init(oocId, position)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * The observers are properties created when the activity is constructed, so they exist before
     * onCreate passes them to observe. They read binding only when they fire, which is after
     * inflation.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error. Each failure replaces the retry
     * listener, which hides the error view before calling retry.
     */
    private val failedMessageObserver = Observer<String?> { message ->
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = (message ?: getString(R.string.common_system_err))
            btnDoRetry.setOnClickListener {
                root.visibility = View.GONE
                trackingShipmentDetailViewModel.retry()
            }
        }
    }

    private val entityShipOrderObserver = Observer<EntityShipOrder> { entityShipOrder ->
        try {
            //Title
            binding.textViewTitle.text = getString(TrackingShipmentType.WAITING_FOR_PICKUP.stringResource)

            //Setup Entity
            val position = trackingShipmentDetailViewModel.position
            // Only the package at the view model's position is shown. An out-of-range index
            // throws, the catch below logs it, and the list stays without an adapter.
            val entityShipOrderEntities = arrayListOf(entityShipOrder.listPackages[position])
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // A new adapter is built on every ship-order emission, replacing any tracking
                // state the previous adapter held.
                adapter = TrackingShipmentRecyclerViewAdapter(entityShipOrderEntities, object : TrackingShipmentRecyclerViewAdapter.OnLoadListener {
                    override fun onLoadTrackingShipment(position: Int) {
                        Timber.d("position: $position")
                        trackingShipmentDetailViewModel.getTraceShipment()
                    }
                }, object : TrackingShipmentRecyclerViewAdapter.OnItemListener {
                    override fun onItemClickByReviewAllTrackingShipment(position: Int) {
                        Timber.d("position: $position")
                    }

                    override fun onItemClickByProductOfPicture(position: Int) {
                        // The list has a single row, so the package index comes from the view
                        // model rather than from the clicked row position.
                        val boxPosition = trackingShipmentDetailViewModel.position
                        Timber.d("position: $position, boxPosition: $boxPosition")

                        val entityGetOrderDetailByOOCId = trackingShipmentDetailViewModel.entityGetOrderDetailByOOCId.value
                        val entityShipOrder = trackingShipmentDetailViewModel.entityShipOrder.value

                        if (entityGetOrderDetailByOOCId == null || entityShipOrder == null) {
                            Timber.e("entityGetOrderDetailByOOCId or entityShipOrder is null.")
                            return
                        }

                        // The same index selects both the box and the item, so mBoxes and
                        // listItems must line up with listPackages.
                        val currentBox = entityGetOrderDetailByOOCId.mBoxes[boxPosition]
                        val currentItem = entityShipOrder.listItems[boxPosition]

                        // Customs are shown unless the transport type is "7" or the country id is "234"
                        val isCrossBorderway =
                            currentItem.aucshiporder_receivertransportoversea == "7" ||
                            currentBox.mUserAddressInfo.countryId == CountryType.JAPAN.id

                        // isCrossBorderway is inverted into the customs flag. For example, a
                        // Japanese address gives true here and so KEY_IS_SHOW_CUSTOMS false.
                        Bundle().apply {
                            putInt("EXTRA_BOX_POSITION", boxPosition)
                            putString("KEY_ORDER_ID", trackingShipmentDetailViewModel.oocId)
                            putBoolean("KEY_IS_SHOW_CUSTOMS", !isCrossBorderway)
                            ToolsUtil.ChangeActivity(this@TrackingShipmentDetailActivity, ActivityOrderDetailCustoms::class.java, this)
                        }
                    }

                    override fun onItemClickByCopyTrackingNumber(
                        position: Int,
                        trackingNumber: String
                    ) {
                        Timber.d("position: $position, trackingNumber: $trackingNumber")
                        // This method only shows a confirmation toast; the tracking number itself
                        // is just logged here.
                        Toast.makeText(context, getString(R.string.tracking_shipment_copied), Toast.LENGTH_SHORT).show()
                    }
                }, false)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private val trackingShipmentDataObserver = Observer<TrackingShipmentDetailViewModel.TrackingShipmentData> { trackingShipmentData ->
        try {
            // If tracking data arrives before the ship order has built the adapter, it is dropped
            // rather than queued.
            val adapter = binding.recyclerView.adapter ?: return@Observer

            //Title
            val stringResource = trackingShipmentData.trackingShipmentEntity?.trackingShipmentType?.stringResource ?: TrackingShipmentType.WAITING_FOR_PICKUP.stringResource
            // A null tracking entity or type falls back to the waiting-for-pickup title, the same
            // one the ship-order observer sets.
            binding.textViewTitle.text = getString(stringResource)

            //Tracking
            (adapter as TrackingShipmentRecyclerViewAdapter).updateTrackingShipment(0, trackingShipmentData.trackingShipmentEntity)

        } catch (ex: Exception) {
            // A failed cast to TrackingShipmentRecyclerViewAdapter, or any other error, is logged,
            // and the title set above stays.
            Timber.e(ex)
        }
    }
}
