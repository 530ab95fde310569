/*
 * Shows the user's highest-bid auction items in a list with swipe-to-refresh. The list comes from
 * a view model scoped to this screen, which also observes the fragment's lifecycle. A new refresh
 * date from the activity-scoped BidingOrderViewModel, a swipe or a retry tap each call retry() on
 * that model. Its loading, failure and detail LiveData then toggle a loading overlay, an error
 * panel with a retry button, and either the list or a no-data panel.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.FragmentBidWonListBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.BiddingHighestRecyclerViewAdapter
import com.telnotor.sha.viewmodel.BidingHighestViewModel
import com.telnotor.sha.viewmodel.BidingOrderViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

class BiddingHighestFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the observers read it only while the view lifecycle is active, so
     * it is set by then.
     */
    private lateinit var binding: FragmentBidWonListBinding

    /**
     * Scoped to the activity, so other fragments of that activity share its refreshDate, and each
     * new date reloads this list.
     */
    private val bidingOrderViewModel: BidingOrderViewModel by activityViewModel()
    private val bidingHighestViewModel: BidingHighestViewModel by viewModel()

    companion object {
        fun newInstance() = BiddingHighestFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBidWonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The swipe spinner is cleared at once, so progress then shows only through the
                // isLoading overlay.
                isRefreshing = false
                bidingHighestViewModel.retry()
            }
        }

        bidingOrderViewModel.refreshDate.observe(viewLifecycleOwner, refreshDateObserver)

        // Added to the fragment lifecycle, not viewLifecycleOwner, so the model follows the whole
        // fragment rather than each view instance.
        lifecycle.addObserver(bidingHighestViewModel)
        bidingHighestViewModel.isLoading().observe(viewLifecycleOwner, isLoadingObserver)
        bidingHighestViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)

        bidingHighestViewModel.entityMyAuctionDetail.observe(viewLifecycleOwner, entityMyAuctionDetailObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun retryClick() {
        bidingHighestViewModel.retry()
    }

    private val refreshDateObserver = Observer<Date> {
        bidingHighestViewModel.retry()
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error text; the click listener is replaced
     * on every failure.
     */
    private val failedMessageObserver = Observer<String?> {
        binding.viewError.root.visibility = View.VISIBLE

        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener {
            bidingHighestViewModel.retry()
        }
    }

    private val entityMyAuctionDetailObserver = Observer<EntityMyAuctionDetail> {
        setViews(it)
    }

    private fun setViews(entityMyAuctionDetail: EntityMyAuctionDetail) {
        // Fresh data hides any earlier error panel.
        binding.viewError.rlErrorRoot.visibility = View.GONE

        // The detail and "2" go to parseBidingItem; an empty result shows the no-data panel
        // instead of the list.
        val list = ToolsUtil.parseBidingItem(entityMyAuctionDetail, "2")
        if (list.isNotEmpty()) {
            binding.recyclerView.apply {
                // A new layout manager and adapter are built on every emission instead of updating
                // the old adapter.
                layoutManager = LinearLayoutManager(context)
                adapter = BiddingHighestRecyclerViewAdapter(list)
                visibility = View.VISIBLE
            }

            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        } else {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            binding.recyclerView.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
        }
    }
}
