/*
 * Shows a list of exchange activity code usage history, driven by three LiveData streams from a
 * Koin-injected view model. onCreate inflates the binding, sets up the toolbar, registers the view
 * model as a lifecycle observer, then attaches observers for loading state, failure message and
 * the loaded entity. A failure shows the error panel with a retry button that calls the view
 * model's retry. A successful load hides the error panel and builds the list. The binding is
 * assigned before any observer is registered, which the observers depend on.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.UsageExchangeActivityCodeEntity
import com.telnotor.sha.databinding.ActivityExchangeActivityCodeOnUsageHistoryBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ExchangeActivityCodeOnUsageHistoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ExchangeActivityCodeOnUsageHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ExchangeActivityCodeOnUsageHistoryActivity : BaseActivity() {
    private lateinit var binding: ActivityExchangeActivityCodeOnUsageHistoryBinding

    private val exchangeActivityCodeOnUsageHistoryViewModel : ExchangeActivityCodeOnUsageHistoryViewModel by viewModel()

    private val isLoadingObserver = Observer<Boolean>  {
        if (it){
            binding.viewLoading.root.visibility = View.VISIBLE
        }else{
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    private val failedMessageObserver = Observer<String?> {
        binding.viewError.root.visibility = View.VISIBLE
        // A null failure message falls back to the generic system error string.
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        // The click listener is replaced on each failure, so one retry tap triggers one retry
        // however many failures came before.
        binding.viewError.btnDoRetry.setOnClickListener{
            exchangeActivityCodeOnUsageHistoryViewModel.retry()
        }
    }

    private val usageExchangeActivityCodeEntityObserver = Observer<UsageExchangeActivityCodeEntity> {
        // Only the error panel is hidden here; the loading panel is left to the isLoading stream.
        binding.viewError.root.visibility = View.GONE
        // A new layout manager and adapter are created on every emission, so each load replaces
        // the whole list instead of updating it in place.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = ExchangeActivityCodeOnUsageHistoryRecyclerViewAdapter(it.usageExchangeActivityCodeList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityExchangeActivityCodeOnUsageHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@ExchangeActivityCodeOnUsageHistoryActivity, R.drawable.color_action_bar))
        }
        exchangeActivityCodeOnUsageHistoryViewModel.apply {
            // addObserver takes a LifecycleObserver, so the view model must implement it and
            // receives this activity's lifecycle events.
            lifecycle.addObserver(this)
            // Observers are tied to this activity's lifecycle, so values are delivered only while
            // it is started and the observers are removed when it is destroyed.
            isLoading.observe(this@ExchangeActivityCodeOnUsageHistoryActivity, isLoadingObserver)
            failedMessage.observe(this@ExchangeActivityCodeOnUsageHistoryActivity, failedMessageObserver)
            usageExchangeActivityCodeEntity.observe(this@ExchangeActivityCodeOnUsageHistoryActivity, usageExchangeActivityCodeEntityObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
