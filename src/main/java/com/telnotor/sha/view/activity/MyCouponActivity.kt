/*
 * Shows the member's coupons and red envelopes as two fragment pages under a tab layout. This
 * screen owns the loading overlay and the failure toast, both driven by its view model.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityMyCouponBinding
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import com.telnotor.sha.view.fragment.CouponFragment
import com.telnotor.sha.view.fragment.RedEnvelopeFragment
import com.telnotor.sha.viewmodel.MyCouponViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 我的優惠券: the member's coupons and cash red envelopes, one tab each.
 */
class MyCouponActivity : BaseActivity() {
    private lateinit var binding: ActivityMyCouponBinding

    private val myCouponViewModel: MyCouponViewModel by viewModel()

    /**
     * The loading overlay follows the view model's busy state.
     */
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Each failure shows a short toast, with the generic system error when no message came.
     */
    private val failedMessageObserver = Observer<String?> {
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityMyCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }
        binding.textViewTitle.text = getString(R.string.my_coupon_title)

        // Page order is tab order: coupons first, red envelopes second. Each addFrag call passes
        // the page's title string.
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFrag(CouponFragment.newInstance(), getString(R.string.coupon_on_payment_by_coupon))
            addFrag(RedEnvelopeFragment.newInstance(), getString(R.string.coupon_on_payment_by_red_envelope))
        }
        // Builds the tabs from the adapter's pages and keeps the tab and page selection in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        myCouponViewModel.apply {
            // Lets the view model follow this screen's lifecycle before its values are observed.
            lifecycle.addObserver(this)
            isLoading.observe(this@MyCouponActivity, isLoadingObserver)
            failedMessage.observe(this@MyCouponActivity, failedMessageObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
