/*
 * Shows the bidding records in a vertical RecyclerView, fed by BiddingRecordViewModel. onCreate
 * builds the binding, toolbar, pull-to-refresh and list first, then registers the view model as a
 * lifecycle observer and attaches four LiveData observers. Loading, error, record and clear events
 * each switch one overlay panel or change the adapter's contents. Scrolling and swipe-to-refresh
 * only forward events to the view model, which decides what to emit next.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityBidingRecord
import com.telnotor.sha.databinding.ActivityBiddingRecordBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.BiddingRecordRecyclerViewAdapter
import com.telnotor.sha.viewmodel.BiddingRecordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ActivityBiddingRecord : BaseActivity() {

    /**
     * Assigned in onCreate before any observer is attached, so the observers below never see it
     * uninitialised.
     */
    private lateinit var binding : ActivityBiddingRecordBinding

    private val biddingRecordViewModel: BiddingRecordViewModel by viewModel()

    /**
     * Created while the list is set up, which runs before the record and clear observers are
     * registered; both observers call it.
     */
    private lateinit var biddingRecordRecyclerViewAdapter: BiddingRecordRecyclerViewAdapter

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Runs on every scroll callback and passes the last visible position and the item
            // count to the view model.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                biddingRecordViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    /**
     * The spinner shows only for a load into an empty list. For example, loading true with 5 items
     * gives GONE, so later loads never cover rows already shown. A null adapter gives null, which
     * is not 0, so it also hides.
     */
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility =
            if (it && binding.rvList.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Each emission shows the error panel and sets a new retry listener, which replaces the old
     * one. A null message falls back to the generic system error string.
     */
    private val failedMessageObserver = Observer<String?> {
        with(binding.viewError) {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)

            btnDoRetry.setOnClickListener { biddingRecordViewModel.retry() }
        }
    }

    /**
     * Any record emission hides the error panel. A null record shows the no-data panel. A non-null
     * record appends its list to the adapter rather than replacing it, so emptying the adapter
     * depends on clearAllItem.
     */
    private val entityBidingRecordObserver = Observer<EntityBidingRecord?> {
        binding.viewError.root.visibility = View.GONE
        binding.viewNoData.root.visibility = if (it == null) {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            View.VISIBLE
        } else {
            biddingRecordRecyclerViewAdapter.add(it.list)

            View.GONE
        }
    }

    /**
     * Only true empties the adapter; a false emission is ignored.
     */
    private val clearAllItemObserver = Observer<Boolean> {
        if (it) {
            biddingRecordRecyclerViewAdapter.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityBiddingRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""

        /*--------------------toolbar 沉浸模式-------------------*/
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Clearing translucency and enabling system bar backgrounds lets the window paint the
        // status bar itself rather than overlaying it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        /*--------------------toolbar 沉浸模式-------------------*/

        /*--------------------UI 初始化-------------------*/
        with(binding.viewLoading.simpleDraweeView) {
            ViewUtil.setPageLoading(this)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.color_action_bar
                )
            )
        }

        with(binding.swipe) {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The swipe spinner is stopped at once. Progress is then shown only by the loading
                // view, and only while the list is empty.
                isRefreshing = false
                biddingRecordViewModel.retry()
            }
        }

        with(binding.rvList) {
            layoutManager = LinearLayoutManager(
                this@ActivityBiddingRecord,
                RecyclerView.VERTICAL,
                false
            )
            biddingRecordRecyclerViewAdapter = BiddingRecordRecyclerViewAdapter()
            adapter = biddingRecordRecyclerViewAdapter
            addOnScrollListener(onScrollListener)
        }
        /*-------------------UI 初始化--------------------*/

        /*-------------------ViewModel 初始化-------------------*/
        lifecycle.addObserver(biddingRecordViewModel)

        with(biddingRecordViewModel) {
            isLoading().observe(this@ActivityBiddingRecord, isLoadingObserver)
            failedMessage.observe(this@ActivityBiddingRecord, failedMessageObserver)
            entityBidingRecord.observe(this@ActivityBiddingRecord, entityBidingRecordObserver)
            clearAllItem.observe(this@ActivityBiddingRecord, clearAllItemObserver)
        }
        /*-------------------ViewModel 初始化-------------------*/
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
