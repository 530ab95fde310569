/*
 * Shows the shipping fee instructions for one item. The platform type and item id come from the
 * launching intent, and the view model is registered as this activity's lifecycle observer. Its
 * loading flag and state LiveData are observed before init is called. A loading flag toggles the
 * loading overlay. A successful state fills in the warehouse text, the location image and name,
 * and a vertical list built from the delivery method items. A failed state shows the error view,
 * whose retry button calls the view model's retry.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.databinding.ActivityShippingFeeInstructionBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ShippingFeeInstructionRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ShippingFeeInstructionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShippingFeeInstructionActivity : BaseActivity() {
    private lateinit var binding: ActivityShippingFeeInstructionBinding

    private val shippingFeeInstructionViewModel: ShippingFeeInstructionViewModel by viewModel()

    /**
     * true shows the loading overlay, false removes it from layout entirely (GONE), so it takes no
     * space while hidden.
     */
    private val isLoadingObserver = Observer<Boolean> {
        if (it) {
            binding.viewLoading.root.visibility = View.VISIBLE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    private val shippingFeeInstructionStateObserver = object : Observer<ShippingFeeInstructionViewModel.ShippingFeeInstructionState> {
        override fun onChanged(state: ShippingFeeInstructionViewModel.ShippingFeeInstructionState) {
            if (state.isSuccess) {
                binding.viewError.root.visibility = View.GONE
                binding.viewContent.visibility = View.VISIBLE
                // A success state must carry both location data and the delivery entity; if either
                // is null, these assertions throw NullPointerException.
                val locationShipData = state.locationShipData!!
                val deliveryWayOnShippingEntity = state.deliveryWayOnShippingEntity!!
                updateView(locationShipData, deliveryWayOnShippingEntity)

            } else {
                val failedMessage = state.failedMessage
                binding.viewError.root.visibility = View.VISIBLE
                // A null failure message falls back to the common system error string.
                binding.viewError.tvErrorMsg.text = failedMessage ?: getString(R.string.common_system_err)
                // setOnClickListener replaces any earlier listener, so repeated failures still
                // leave a single retry handler on the button.
                binding.viewError.btnDoRetry.setOnClickListener {
                    shippingFeeInstructionViewModel.retry()
                }
            }
        }
    }

    /**
     * 生命周期开始。
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        this.binding = ActivityShippingFeeInstructionBinding.inflate(layoutInflater)
        val view = this.binding.root
        setContentView(view)

        this.title = ""
        setSupportActionBar(this.binding.toolbar)

        ViewUtil.setPageLoading(this.binding.viewLoading.simpleDraweeView)

        // Get a support ActionBar corresponding to this toolbar
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            val actionBarDrawable = ContextCompat.getDrawable(this, R.drawable.color_action_bar)
            actionBar.setBackgroundDrawable(actionBarDrawable)
        }

        // A missing extra yields null here, and a value of another type makes the cast throw.
        val platformType = this.intent.getSerializableExtra(EXTRA_PLATFORM_TYPE) as PlatformType?
        val itemId = this.intent.getStringExtra(EXTRA_ITEM_ID)
        Timber.d("platformType: $platformType, itemId: $itemId")
        // With either extra missing, the method returns before any observer is attached or init is
        // called, so the page never loads data and stays in its inflated layout.
        if (platformType == null || itemId == null) {
            Timber.w("platformType is null or itemId is null.")
            return
        }

        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(shippingFeeInstructionViewModel)
        this.shippingFeeInstructionViewModel.isLoading.observe(this, this.isLoadingObserver)
        this.shippingFeeInstructionViewModel.shippingFeeInstructionState.observe(this, this.shippingFeeInstructionStateObserver)
        // init comes after both observe calls, so the observers are already in place for the
        // states it produces.
        this.shippingFeeInstructionViewModel.init(platformType, itemId)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Runs on every success state and installs a fresh layout manager and adapter each time,
     * replacing the previous list rather than appending to it.
     */
    private fun updateView(locationShipData: ShippingFeeInstructionViewModel.LocationShipData, deliveryWayOnShippingEntity: DeliveryWayOnShippingEntity) {
        binding.textViewWarehouseLocal.text = getString(R.string.shipping_fee_instruction_warehouse_in_kanagawa)

        binding.simpleDraweeView.setImageFromUri(locationShipData.locationImageUrl)
        binding.textViewShippingLocal.text = locationShipData.location

        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        val adapter = ShippingFeeInstructionRecyclerViewAdapter(deliveryWayOnShippingEntity.methodItems)
        recyclerView.adapter = adapter
    }

    /**
     * Intent extra keys callers must supply; both are required, see the early return in onCreate.
     */
    companion object {

        /**
         * 輸入: 平台類型 (PlatformType)
         */
        const val EXTRA_PLATFORM_TYPE: String = "EXTRA_PLATFORM_TYPE"

        /**
         * 輸入: 商品ID (String)
         */
        const val EXTRA_ITEM_ID: String = "EXTRA_ITEM_ID"
    }
}
