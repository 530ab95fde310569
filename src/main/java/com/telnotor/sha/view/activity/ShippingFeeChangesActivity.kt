/*
 * Shows the fee adjustment dates for one shipment, looked up from four required string extras: an
 * id, an address id, a box number and an expected date. When all four are present, the view model
 * is attached as a lifecycle observer and its loading, failure and result streams are observed. It
 * is then initialised with a parameter object that holds the parsed date. Results are added to the
 * recycler adapter. A failure clears the list and shows an error panel whose retry button calls
 * back into the view model, and the next loading change hides that panel again. The confirm button
 * closes the screen.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShipFeeByAddressIdEntity
import com.telnotor.sha.databinding.ActivityShippingFeeChangesBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ShippingFeeChangesRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ShippingFeeChangesViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShippingFeeChangesActivity : BaseActivity() {

    companion object {
        const val EXTRA_OOC_ID = "EXTRA_OOC_ID"
        const val EXTRA_ADDRESS_ID = "EXTRA_ADDRESS_ID"
        const val EXTRA_BOX_NUMBER = "EXTRA_BOX_NUMBER"
        const val EXTRA_EXPECT_DATE = "EXTRA_EXPECT_DATE"
    }

    private lateinit var binding: ActivityShippingFeeChangesBinding

    private val shippingFeeChangesViewModel: ShippingFeeChangesViewModel by viewModel()

    /**
     * Created along with the activity instance, before onCreate runs, and attached to the recycler
     * view at the end of onCreate.
     */
    private val shippingFeeChangesRecyclerViewAdapter =
        ShippingFeeChangesRecyclerViewAdapter()

    private val onClickListener = View.OnClickListener { clickView ->
        when (clickView) {
            // Compared by reference against the bound view, so only the confirm button reacts; any
            // other view falls into the empty branch.
            binding.buttonConfirm -> {
                finish()
            }

            else -> {}
        }
    }

    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Every loading change, on or off, hides the error panel, so a previous error is cleared
        // whenever the view model reports a new loading state.
        binding.viewError.root.visibility = View.GONE
    }

    private val failedMessageObserver = Observer<String?> { strErrorMeg ->
        shippingFeeChangesRecyclerViewAdapter.clearData()

        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.also { viewBinding ->
            viewBinding.tvErrorMsg.text = strErrorMeg ?: getString(R.string.common_system_err)
            // Setting the listener again on each failure replaces the previous one, so one tap
            // triggers one retry.
            viewBinding.btnDoRetry.setOnClickListener {
                shippingFeeChangesViewModel.retry()
            }
        }
    }

    private val shipFeeByAddressIdObserver =
        Observer<ShipFeeByAddressIdEntity> { entityData ->
            shippingFeeChangesRecyclerViewAdapter.addFeeAdjustmentDate(
                entityData.feeAdjustmentDateList
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityShippingFeeChangesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(false)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ShippingFeeChangesActivity,
                    R.drawable.color_action_bar
                )
            )
            setHomeAsUpIndicator(R.drawable.icon_close)
        }

        val oocId = intent.getStringExtra(EXTRA_OOC_ID)
        val addressId = intent.getStringExtra(EXTRA_ADDRESS_ID)
        val boxNumber = intent.getStringExtra(EXTRA_BOX_NUMBER)
        val expectDate = intent.getStringExtra(EXTRA_EXPECT_DATE)
        Timber.d("oodId: $oocId, addressId: $addressId, boxNumber: $boxNumber, expectDate: $expectDate")
        // If any extra is missing, no observers are attached and the view model is never
        // initialised, so the screen shows only an empty list and the confirm button.
        if (oocId != null && addressId != null && boxNumber != null && expectDate != null) {
            shippingFeeChangesViewModel.also { viewModel ->
                lifecycle.addObserver(viewModel)
                viewModel.isLoading.observe(this, isLoadingObserver)
                viewModel.failedMessage.observe(this, failedMessageObserver)
                viewModel.shipFeeByAddressId.observe(this, shipFeeByAddressIdObserver)

                // Parsing uses a year-month-day pattern in the default locale. SimpleDateFormat is
                // lenient by default, so out-of-range fields roll over instead of failing, while
                // text that does not match throws and is caught below.
                try {
                    val mDate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(expectDate)!!
                    viewModel.init(
                        ShippingFeeChangesViewModel.ShipFeeParameter(
                            oocId, addressId, boxNumber, mDate
                        )
                    )
                } catch (e: Exception) {
                    // A failed parse is only logged; the observers are already attached, but init
                    // is skipped.
                    Timber.e(e)
                }
            }
        } else {
            Timber.w("oodId or addressId or boxNumber or expectDate is null.")
        }

        // Registered whether or not the extras were valid, so the screen can always be closed.
        binding.buttonConfirm.setOnClickListener(onClickListener)

        binding.recyclerView.also { innerRecyclerView ->
            innerRecyclerView.layoutManager = LinearLayoutManager(
                innerRecyclerView.context,
                RecyclerView.VERTICAL, false
            )
            innerRecyclerView.adapter = shippingFeeChangesRecyclerViewAdapter
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
