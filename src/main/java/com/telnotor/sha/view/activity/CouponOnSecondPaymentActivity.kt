/*
 * Shows an order's coupons in two lists, usable and not usable, and returns the coupon the user
 * confirms to the calling screen as an activity result. onCreate reads the order and coupon ids
 * from the intent, attaches observers to the view model's LiveData, then calls init. Loading,
 * error, list and selection states all come back through those observers. Tapping a usable row
 * records its id in the view model, the submit button asks the view model to confirm, and the
 * selectedCoupon emission closes the screen.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.databinding.ActivityCouponOnFirstPaymentBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.CouponOnSecondPaymentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.CouponOnSecondPaymentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CouponOnSecondPaymentActivity : BaseActivity() {

    companion object {
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val EXTRA_COUPON_ID = "EXTRA_COUPON_ID"

        /**
         * Key of the result extra holding the confirmed coupon's id; it is left out of the result
         * when the confirmed coupon is null.
         */
        const val EXTRA_RETURN_BY_COUPON_ID = "EXTRA_RETURN_BY_COUPON_ID"
    }

    /**
     * Assigned in onCreate before any listener or observer is attached, so every callback below
     * can use it.
     */
    private lateinit var binding: ActivityCouponOnFirstPaymentBinding

    private val couponOnSecondPaymentViewModel by viewModel<CouponOnSecondPaymentViewModel>()

    /**
     * Compares the clicked view by reference against the binding's views; only buttonSubmit is
     * handled, and any other view does nothing.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.buttonSubmit -> {
                // 代金券選択
                couponOnSecondPaymentViewModel.confirmSelectCoupon()
            }
        }
    }

    // **********************************************************************************************
    // region LISTENER

    private val onItemClickListenerByAvailableCoupon = object: CouponOnSecondPaymentRecyclerViewAdapter.OnItemClickListener {
        override fun onItemSelected(position: Int, coupon: EntityGetOrderDetailByOOCId.Coupon) {
            Timber.d("position: $position, coupon: $coupon")
            // Only the id is handed to the view model; nothing is returned until the submit button
            // confirms the choice.
            couponOnSecondPaymentViewModel.setSelectCoupon(coupon.id)
        }
    }

    // endregion LISTENER

    // **********************************************************************************************
    // region OBSERVER

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error text. Each emission sets a new retry
     * listener that replaces the previous one. The error panel is hidden again only when a coupon
     * list arrives.
     */
    private val failedMessageObserver = Observer<String?> { failedMessage ->
        with(binding.viewError) {
            root.visibility = View.VISIBLE

            tvErrorMsg.text = failedMessage ?: getString(R.string.common_system_err)

            btnDoRetry.setOnClickListener {
                couponOnSecondPaymentViewModel.retry()
            }
        }
    }

    /**
     * Each emission rebuilds both sections from scratch, with a new layout manager and a new
     * adapter. For example, 3 coupons with 2 available show the available section with 2 rows and
     * the unavailable section with 1. A section whose filtered list is empty is hidden entirely.
     */
    private val couponListObserver = Observer<List<EntityGetOrderDetailByOOCId.Coupon>> { couponList ->
        binding.viewError.root.visibility = View.GONE

        // 使用可能代金券の設定
        couponList.filter {
            it.isAvailable()
        }.also {
            binding.viewAvailableCoupon.visibility = if (it.isEmpty()) {
                View.GONE
            } else {
                with(binding.recyclerViewAvailableCoupon) {
                    layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    adapter =
                        CouponOnSecondPaymentRecyclerViewAdapter(
                            true,
                            it,
                            onItemClickListenerByAvailableCoupon
                        )
                }

                View.VISIBLE
            }
        }

        // 使用不可代金券の設定
        couponList.filter {
            !it.isAvailable()
        }.also {
            binding.viewNotAvailableCoupon.visibility = if (it.isEmpty()) {
                View.GONE
            } else {
                with(binding.recyclerViewNotAvailableCoupon) {
                    layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    // No click listener is passed here, so rows in the unavailable list never
                    // reach setSelectCoupon.
                    adapter =
                        CouponOnSecondPaymentRecyclerViewAdapter(false, it)
                }

                View.VISIBLE
            }
        }
    }

    /**
     * Any emission ends the screen with RESULT_OK. When the coupon is null, the result intent
     * carries no coupon extra.
     */
    private val selectedCouponObserver = Observer<EntityGetOrderDetailByOOCId.Coupon?> { coupon ->
        val returnIntent = Intent()

        coupon?.let {
            // 選択した代金券を返す
            returnIntent.putExtra(EXTRA_RETURN_BY_COUPON_ID, it.id)
        }

        setResult(RESULT_OK, returnIntent)
        finish()
    }

    // endregion OBSERVER

    // **********************************************************************************************
    // region Activity標準事象

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivityCouponOnFirstPaymentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // set Page Loading
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // set header & title
        title = ""
        // Adds a close icon in the home-up position; its click handling is not set in this class.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_close)
        }
        binding.apply {
            textViewTitle.text = getString(R.string.coupon_on_payment_by_coupon)
            textViewAvailableCouponTitle.text =
                getString(R.string.coupon_on_payment_available_coupon)
            textViewNotAvailableCouponTitle.text =
                getString(R.string.coupon_on_payment_not_available_coupon)
        }

        // Both extras may be null. Only orderId is required, and couponId is passed to init as it
        // is.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        val couponId = intent.getStringExtra(EXTRA_COUPON_ID)
        Timber.d("orderId: $orderId, couponId: $couponId")
        when {
            // Without an order id, nothing is observed or loaded and submit gets no listener, so
            // only the static titles appear.
            orderId != null -> {
                // set Listener & Observer.
                binding.buttonSubmit.setOnClickListener(onClickListener)

                couponOnSecondPaymentViewModel.apply {
                    // Lets the view model follow this activity's lifecycle. The observers are
                    // attached before init so that loading starts only after every observer is in
                    // place.
                    lifecycle.addObserver(this)

                    isLoading.observe(this@CouponOnSecondPaymentActivity, isLoadingObserver)
                    failedMessage.observe(
                        this@CouponOnSecondPaymentActivity,
                        failedMessageObserver
                    )
                    couponList.observe(this@CouponOnSecondPaymentActivity, couponListObserver)
                    selectedCoupon.observe(
                        this@CouponOnSecondPaymentActivity,
                        selectedCouponObserver
                    )

                    init(
                        orderId,
                        couponId
                    )
                }
            }
            else -> {
                Timber.w("orderId is null.")
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    // endregion Activity標準事象
}
