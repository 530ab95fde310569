/*
 * Lists lost bids from BidLoseViewModel in a RecyclerView, with pull-to-refresh, paging on scroll,
 * and loading, error and no-data overlays. onCreate builds the adapter and scroll listener and
 * registers the ViewModel as a lifecycle observer. It then observes four LiveData streams: each
 * non-null EntityMyAuctionDetail is turned into list items by ToolsUtil.parseBidingItem and
 * appended, and a true clearAllItem empties the adapter. The listener and observer properties are
 * declared below onCreate but are set when the object is constructed, so they already exist when
 * onCreate uses them.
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
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.ActivityBidLoseBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.BiddingLoseRecyclerViewAdapter
import com.telnotor.sha.viewmodel.BidLoseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Suppress("DEPRECATION")
class ActivityBidLose : BaseActivity() {
    private lateinit var binding: ActivityBidLoseBinding
    private val bidLoseViewModel: BidLoseViewModel by viewModel()
    private lateinit var biddingLoseRecyclerViewAdapter: BiddingLoseRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityBidLoseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        binding.swipe.setOnRefreshListener {
            // The swipe spinner is stopped at once; progress is shown by the isLoading overlay
            // instead.
            binding.swipe.isRefreshing = false
            bidLoseViewModel.retry()
        }

        binding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        biddingLoseRecyclerViewAdapter = BiddingLoseRecyclerViewAdapter()
        binding.rvList.adapter = biddingLoseRecyclerViewAdapter
        binding.rvList.addOnScrollListener(onScrollListener)

        // Registering the ViewModel lets it receive this activity's lifecycle events.
        lifecycle.addObserver(bidLoseViewModel)
        bidLoseViewModel.isLoading.observe(this, isLoadingObserver)
        bidLoseViewModel.failedMessage.observe(this, failedMessageObserver)
        bidLoseViewModel.entityMyAuctionDetail.observe(this, entityMyAuctionDetailObserver)
        bidLoseViewModel.clearAllItem.observe(this, clearAllItemObserver)
    }

    // <editor-fold defaultstate="collapsed" desc="RecyclerViewListener">

    // 載入更多資料
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Runs on every scroll event and passes the ViewModel's reloadData as the callback;
            // the reloadData extension decides whether to request more data.
            recyclerView.reloadData(bidLoseViewModel::reloadData)
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ViewModel/LiveData Register">
    private val isLoadingObserver = Observer<Boolean> {
        // The full-page loader appears only while loading with an empty list. If 10 items are
        // already shown, the comparison is false, so paging leaves the loader hidden. A null
        // adapter also compares unequal to 0 and gives GONE.
        binding.viewLoading.root.visibility = if (it && binding.rvList.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> {
        binding.viewError.root.visibility = View.VISIBLE
        // A null message falls back to the generic common_system_err text.
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        // The retry click listener is replaced on every failure, so only one handler stays
        // attached.
        binding.viewError.btnDoRetry.setOnClickListener {
            bidLoseViewModel.retry()
        }
    }

    private val entityMyAuctionDetailObserver = Observer<EntityMyAuctionDetail?> {
        // Any delivered result hides the error view. A null result shows the no-data message but
        // keeps any items already in the adapter.
        binding.viewError.root.visibility = View.GONE
        if (it != null) {
            binding.viewNoData.root.visibility = View.GONE
            biddingLoseRecyclerViewAdapter.add(ToolsUtil.parseBidingItem(it, "71"))
        } else {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            binding.viewNoData.root.visibility = View.VISIBLE
        }
    }


    private val clearAllItemObserver = Observer<Boolean> {
        // A false value is ignored; only true clears the list.
        if (it) biddingLoseRecyclerViewAdapter.clear()
    }

    // </editor-fold>

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
