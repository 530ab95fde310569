/*
 * Acts as a menu screen whose five entries each open another activity through one shared click
 * listener. The listener picks the target by matching the clicked view against the binding's
 * views. onCreate inflates the binding, sets up the toolbar with a custom back icon and attaches
 * the listener to all five entries. It also registers the view model as a lifecycle observer,
 * which is the only use of the view model in this screen.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityGiftBagBinding
import com.telnotor.sha.viewmodel.GiftBagViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class GiftBagActivity : BaseActivity() {
    private lateinit var binding: ActivityGiftBagBinding

    private val giftBagViewModel : GiftBagViewModel by viewModel()

    /**
     * The listener is built before the binding exists, which works because binding is read only
     * when a click arrives after onCreate has assigned it.
     */
    private val onClickListener = View.OnClickListener() {
        // The when branches compare by equality, so a view not listed here does nothing on click.
        when(it) {
            binding.viewMyCoupon -> startActivity(Intent(it.context, MyCouponActivity::class.java))
            binding.viewReviewReward -> startActivity(Intent(it.context, ReviewRewardActivity::class.java))
            binding.viewReviewRewardRecord -> startActivity(Intent(it.context, ReviewRewardRecordActivity::class.java))
            binding.viewExchangeActivityCode -> startActivity(Intent(it.context, ExchangeActivityCodeActivity::class.java))
            binding.viewExchangeActivityCodeRecord -> startActivity(Intent(it.context, ExchangeActivityCodeOnUsageHistoryActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityGiftBagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }
        binding.viewMyCoupon.setOnClickListener(onClickListener)
        binding.viewReviewReward.setOnClickListener(onClickListener)
        binding.viewReviewRewardRecord.setOnClickListener(onClickListener)
        binding.viewExchangeActivityCode.setOnClickListener(onClickListener)
        binding.viewExchangeActivityCodeRecord.setOnClickListener(onClickListener)
        giftBagViewModel.apply {
            // This first access creates the lazily injected view model.
            lifecycle.addObserver(this)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

}
