/*
 * Lets a purchasing agent pick one coupon or red envelope for an order's first payment, then
 * returns that choice to the calling screen. onCreate reads the order id, coupon type and current
 * coupon id from the launching intent. Only when the order id and type are both present does it
 * attach LiveData observers and call the view model's init. Item taps feed setSelectCoupon and the
 * submit button calls confirmSelectCoupon. The screen finishes with RESULT_OK only when
 * selectedCoupon emits.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductsBySellerOnPurchaseOrderEntity
import com.telnotor.sha.databinding.ActivityCouponOnFirstPaymentBinding
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.CouponOnFirstPaymentByPurchasingAgentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CouponOnFirstPaymentByPurchasingAgentActivity: BaseActivity() {
    /**
     * Resolved through Koin's viewModel delegate, so the instance is tied to this activity.
     */
    private val couponOnFirstPaymentByPurchasingAgentViewModel: CouponOnFirstPaymentByPurchasingAgentViewModel by viewModel()

    companion object {
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val EXTRA_COUPON_TYPE = "EXTRA_COUPON_TYPE"
        const val EXTRA_COUPON_ID = "EXTRA_COUPON_ID"

        // Result keys for the caller: the type is always put, the coupon id only when a coupon is
        // selected.
        const val EXTRA_RETURN_BY_COUPON_TYPE = "EXTRA_RETURN_BY_COUPON_TYPE"
        const val EXTRA_RETURN_BY_COUPON_ID = "EXTRA_RETURN_BY_COUPON_ID"
    }

    private lateinit var binding: ActivityCouponOnFirstPaymentBinding

    /**
     * Only the submit button is handled; the result is sent later by selectedCouponObserver, not
     * here.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.buttonSubmit -> {
                couponOnFirstPaymentByPurchasingAgentViewModel.confirmSelectCoupon()
            }
        }
    }

    /**
     * Attached only to the available-coupon adapter; a tap just records the id in the view model
     * and does not close the screen.
     */
    private val onItemClickListenerByAvailableCoupon = object : CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter.OnItemClickListener {
        override fun onItemSelected(position: Int, coupon: ProductsBySellerOnPurchaseOrderEntity.Coupon) {
            Timber.d("position: $position, coupon: $coupon")
            couponOnFirstPaymentByPurchasingAgentViewModel.setSelectCoupon(coupon.id)
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        it.let {
            binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null message falls back to the generic system error text; the panel stays visible until
     * couponListObserver hides it on the next list.
     */
    private val failedMessageObserver = Observer<String?> {
        binding.viewError.apply {
            root.visibility = View.VISIBLE

            tvErrorMsg.text = it ?: getString(R.string.common_system_err)

            btnDoRetry.setOnClickListener {
                couponOnFirstPaymentByPurchasingAgentViewModel.retry()
            }
        }
    }

    /**
     * Switches the three headings between the red-envelope and coupon wording.
     */
    private val couponTypeObserver = Observer<CouponType> {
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
     * Splits one list into two sections by isAvailable and hides a section whose subset is empty,
     * so an empty list hides both. For example, three coupons with two available give a two-row
     * selectable section and a one-row section. Adapters are rebuilt on every emission.
     */
    private val couponListObserver = Observer<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>> {
        binding.viewError.root.visibility = View.GONE

        val availableCouponList = it.filter { coupon -> coupon.isAvailable() }
        binding.viewAvailableCoupon.apply {
            if (availableCouponList.isNotEmpty()) {
                binding.recyclerViewAvailableCoupon.apply {
                    layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
                    adapter = CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter(true, availableCouponList, onItemClickListenerByAvailableCoupon)
                }

                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        val notAvailableCouponList = it.filterNot { coupon -> coupon.isAvailable() }
        binding.viewNotAvailableCoupon.apply {
            if (notAvailableCouponList.isNotEmpty()) {
                binding.recyclerViewNotAvailableCoupon.apply {
                    layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
                    // Built without an item click listener, unlike the available list.
                    adapter = CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter(false, notAvailableCouponList)
                }

                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Any emission, even null, sets RESULT_OK and finishes; a null coupon simply omits the id
     * extra. If couponType has no value yet, nothing is returned and the screen stays open.
     */
    private val selectedCouponObserver = Observer<ProductsBySellerOnPurchaseOrderEntity.Coupon?> {
        couponOnFirstPaymentByPurchasingAgentViewModel.couponType.value?.let { couponType ->
            val intent = Intent().apply {
                putExtra(EXTRA_RETURN_BY_COUPON_TYPE, couponType)
                it?.let { coupon ->
                    putExtra(EXTRA_RETURN_BY_COUPON_ID, coupon.id)
                }
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        } ?: run {
            Timber.w("couponType is null.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityCouponOnFirstPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // loading
        binding.viewLoading.simpleDraweeView.let {
            // Prepares the loading overlay's image, which isLoadingObserver shows or hides.
            ViewUtil.setPageLoading(it)
        }

        // action bar
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@CouponOnFirstPaymentByPurchasingAgentActivity, R.drawable.color_action_bar))
            setHomeAsUpIndicator(R.drawable.icon_close)
        }

        // data from intent
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        // Null when the extra is absent; a non-null value that is not a CouponType would throw
        // here.
        val couponType = intent.getSerializableExtra(EXTRA_COUPON_TYPE) as CouponType?
        val couponId = intent.getStringExtra(EXTRA_COUPON_ID)
        Timber.d("orderId: $orderId, couponType: $couponType, couponId: $couponId")

        // If either extra is missing, no observers are attached and init is never called, so the
        // screen shows no data. A null couponId is still passed on.
        if (orderId != null && couponType != null) {
            binding.buttonSubmit.setOnClickListener(onClickListener)

            with(couponOnFirstPaymentByPurchasingAgentViewModel) {
                // Registers the view model on this lifecycle, which requires it to be a
                // LifecycleObserver.
                lifecycle.addObserver(this)
                isLoading.observe(this@CouponOnFirstPaymentByPurchasingAgentActivity, isLoadingObserver)
                failedMessage.observe(this@CouponOnFirstPaymentByPurchasingAgentActivity, failedMessageObserver)
                this.couponType.observe(this@CouponOnFirstPaymentByPurchasingAgentActivity, couponTypeObserver)
                couponList.observe(this@CouponOnFirstPaymentByPurchasingAgentActivity, couponListObserver)
                selectedCoupon.observe(this@CouponOnFirstPaymentByPurchasingAgentActivity, selectedCouponObserver)
                // Called after all observers are attached.
                init(orderId, couponType, couponId)
            }
        } else {
            Timber.w("orderId or couponType is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
