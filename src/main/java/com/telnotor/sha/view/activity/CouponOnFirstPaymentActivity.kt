/*
 * Lets the user pick a red envelope or coupon for a bid payment and hands the choice back to the
 * launching screen as an activity result. onCreate reads the order id, coupon type and optional
 * current coupon id from the intent, then wires the view model's LiveData to the observers below
 * and calls init. The observers set the titles, toggle the loading and error views, and split the
 * coupon list into a selectable available section and a read-only unavailable one. When
 * selectedCoupon emits, the screen returns RESULT_OK with the type and, if present, the coupon id,
 * then closes.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetFillOutBidDetail
import com.telnotor.sha.databinding.ActivityCouponOnFirstPaymentBinding
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.CouponOnFirstPaymentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.CouponOnFirstPaymentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 競標款付款-紅包/優惠券
 */
class CouponOnFirstPaymentActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or observer is attached, so every callback below
     * can read it.
     */
    private lateinit var binding: ActivityCouponOnFirstPaymentBinding

    //region Property
    private val couponOnFirstPaymentViewModel: CouponOnFirstPaymentViewModel by viewModel()
    //endregion

    //region Callback
    private val onClickListener = View.OnClickListener {
        when (it) {
            // Views are matched by identity, and the submit button is the only view given this
            // listener.
            binding.buttonSubmit -> couponOnFirstPaymentViewModel.confirmSelectCoupon()
        }
    }

    private val onItemClickListenerByAvailableCoupon =
        object : CouponOnFirstPaymentRecyclerViewAdapter.OnItemClickListener {
            // Only the available-coupon adapter receives this listener, so only available coupons
            // can become the selection.
            override fun onItemSelected(position: Int, coupon: EntityGetFillOutBidDetail.Coupon) {
                Timber.d("position: $position, coupon: $coupon")
                couponOnFirstPaymentViewModel.setSelectCoupon(coupon.id)
            }
        }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String> {
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            // A null message falls back to the generic system error text, and each failure
            // re-binds the retry button to the view model.
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener { couponOnFirstPaymentViewModel.retry() }
        }
    }

    private val couponTypeObserver = Observer<CouponType> {
        // Only these two types change the texts, so any other value leaves the titles as they
        // were.
        when (it) {
            CouponType.RED_ENVELOPE -> {
                binding.textViewTitle.text = getString(R.string.coupon_on_payment_by_red_envelope)
                binding.textViewAvailableCouponTitle.text = getString(R.string.coupon_on_payment_available_red_envelope)
                binding.textViewNotAvailableCouponTitle.text = getString(R.string.coupon_on_payment_not_available_red_envelope)
            }
            CouponType.COUPON -> {
                binding.textViewTitle.text = getString(R.string.coupon_on_payment_by_coupon)
                binding.textViewAvailableCouponTitle.text = getString(R.string.coupon_on_payment_available_coupon)
                binding.textViewNotAvailableCouponTitle.text = getString(R.string.coupon_on_payment_not_available_coupon)
            }
        }
    }

    /**
     * Each emission hides the error view and rebuilds both sections. For example, three coupons
     * with two available show two clickable rows and one inert row, while an empty list hides both
     * sections.
     */
    private val couponListObserver = Observer<List<EntityGetFillOutBidDetail.Coupon>> {
        binding.viewError.root.visibility = View.GONE
        binding.viewAvailableCoupon.visibility = when (it.filter { coupon -> coupon.isAvailable() }.isNotEmpty()) {
            true -> {
                binding.recyclerViewAvailableCoupon.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    adapter = CouponOnFirstPaymentRecyclerViewAdapter(
                        true,
                        it.filter { coupon -> coupon.isAvailable() },
                        onItemClickListenerByAvailableCoupon
                    )
                }
                View.VISIBLE
            }
            false -> View.GONE
        }
        binding.viewNotAvailableCoupon.visibility = when (it.filter { coupon -> !coupon.isAvailable() }.isNotEmpty()) {
            true -> {
                binding.recyclerViewNotAvailableCoupon.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // No click listener is passed, so unavailable coupons are shown but cannot be
                    // chosen.
                    adapter = CouponOnFirstPaymentRecyclerViewAdapter(false, it.filter { coupon -> !coupon.isAvailable() })
                }
                View.VISIBLE
            }
            false -> View.GONE
        }
    }

    private val selectedCouponObserver = Observer<EntityGetFillOutBidDetail.Coupon?> {
        // The result needs the current coupon type. If it has no value, only a warning is logged
        // and the screen stays open.
        couponOnFirstPaymentViewModel.couponType.value?.let { couponType ->
            val intent = Intent()
            intent.putExtra(EXTRA_RETURN_BY_COUPON_TYPE, couponType)
            // A null coupon still returns RESULT_OK, but with the type only and no coupon id
            // extra.
            it?.let {
                intent.putExtra(EXTRA_RETURN_BY_COUPON_ID, it.id)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } ?: Timber.w("couponType is null.")
    }
    //endregion

    //region Override Function
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityCouponOnFirstPaymentBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@CouponOnFirstPaymentActivity, R.drawable.color_action_bar))
            setHomeAsUpIndicator(R.drawable.icon_close)
        }

        // The order id and coupon type are required. If either is missing, nothing is wired or
        // loaded and only a warning is logged.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        val couponType = intent.getSerializableExtra(EXTRA_COUPON_TYPE) as CouponType?
        val couponId = intent.getStringExtra(EXTRA_COUPON_ID)
        Timber.d("orderId: $orderId, couponType: $couponType, couponId: $couponId")

        if (orderId != null && couponType != null) {
            binding.buttonSubmit.setOnClickListener(onClickListener)

            //生命週期
            lifecycle.addObserver(couponOnFirstPaymentViewModel)

            //監聽資料
            couponOnFirstPaymentViewModel.isLoading.observe(this, isLoadingObserver)
            couponOnFirstPaymentViewModel.failedMessage.observe(this, failedMessageObserver)
            couponOnFirstPaymentViewModel.couponType.observe(this, couponTypeObserver)
            couponOnFirstPaymentViewModel.couponList.observe(this, couponListObserver)
            couponOnFirstPaymentViewModel.selectedCoupon.observe(this, selectedCouponObserver)

            //初始化
            couponOnFirstPaymentViewModel.init(orderId, couponType, couponId)
        } else {
            Timber.w("orderId or couponType is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
    //endregion

    //region Companion
    companion object {
        /**
         * The first three keys are read from the launching intent. The two return keys label the
         * extras in the result intent that the caller reads.
         */
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val EXTRA_COUPON_TYPE = "EXTRA_COUPON_TYPE"
        const val EXTRA_COUPON_ID = "EXTRA_COUPON_ID"
        const val EXTRA_RETURN_BY_COUPON_TYPE = "EXTRA_RETURN_BY_COUPON_TYPE"
        const val EXTRA_RETURN_BY_COUPON_ID = "EXTRA_RETURN_BY_COUPON_ID"
    }
    //endregion
}
