/*
 * Shows the current user's pending bids as a list, with loading, error and empty states. The
 * screen state comes from the fragment's own BidingWaitViewModel, which is fetched again on demand
 * through retry(). Pull-to-refresh, the error panel's retry button and retryClick all call
 * retry(). So does each new date posted to refreshDate on the activity-scoped
 * BidingOrderViewModel. The binding is created in onCreateView, and the observers that touch it
 * are registered in onViewCreated.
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
import com.telnotor.sha.view.adapter.BiddingWaitRecyclerViewAdapter
import com.telnotor.sha.viewmodel.BidingOrderViewModel
import com.telnotor.sha.viewmodel.BidingWaitViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class BiddingWaitFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so a refreshDate posted by any screen sharing this activity
     * reaches this fragment.
     */
    private val bidingOrderViewModel by activityViewModel<BidingOrderViewModel>()
    private val bidingWaitViewModel by viewModel<BidingWaitViewModel>()
    private lateinit var binding: FragmentBidWonListBinding

    companion object {
        fun newInstance() = BiddingWaitFragment()
    }

    /**
     * The date's value is ignored; any emission triggers a reload.
     */
    private val refreshDateObserver: Observer<Date> = Observer {
        bidingWaitViewModel.retry()
    }


    private val isLoadingObserver: Observer<Boolean> = Observer {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver: Observer<String?> = Observer { message ->
        binding.viewError.also {
            it.root.visibility = View.VISIBLE
            // A null failure message falls back to the generic system error text.
            it.tvErrorMsg.text = message ?: getString(R.string.common_system_err)
            // Setting the listener again on each failure replaces the previous one, so one tap
            // causes one retry.
            it.btnDoRetry.setOnClickListener {
                bidingWaitViewModel.retry()
            }
        }
    }


    private val entityMyAuctionDetailObserver: Observer<EntityMyAuctionDetail> = Observer {
        setViews(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timber.log.Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentBidWonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ViewUtil.setPageLoading(viewLoading.simpleDraweeView)
            swipeRefreshLayout.also {
                it.setColorSchemeResources(R.color.colorPrimary)
                it.setOnRefreshListener {
                    // The swipe spinner is cleared at once; progress is shown by the loading
                    // overlay, which isLoadingObserver drives.
                    it.isRefreshing = false
                    bidingWaitViewModel.retry()

                }
            }
        }

        // Observing with viewLifecycleOwner stops callbacks when the view is destroyed, so
        // observers never touch a binding whose view is gone.
        bidingOrderViewModel.refreshDate.observe(
            viewLifecycleOwner,
            refreshDateObserver
        )
        // The view model is tied to the fragment's lifecycle rather than the view's.
        lifecycle.addObserver(bidingWaitViewModel)


        bidingWaitViewModel.apply {

            isLoading.observe(
                viewLifecycleOwner,
                isLoadingObserver
            )
            failedMessage.observe(viewLifecycleOwner, failedMessageObserver)

            entityMyAuctionDetail.observe(
                viewLifecycleOwner,
                entityMyAuctionDetailObserver
            )
        }

    }



    override fun onDestroy() {
        timber.log.Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun retryClick() {
        bidingWaitViewModel.retry()
    }

    private fun setViews(entityMyAuctionDetail: EntityMyAuctionDetail) {

        binding.apply {
            viewError.rlErrorRoot.visibility = View.GONE
            // The fixed arguments select which auction items are parsed into list rows.
            val list = ToolsUtil.parseBidingItem(entityMyAuctionDetail, "1", "255")
            if (list.isNotEmpty()) {
                recyclerView.apply {
                    // Each emission builds a fresh layout manager and adapter, replacing the whole
                    // list.
                    layoutManager = LinearLayoutManager(context)
                    adapter = BiddingWaitRecyclerViewAdapter(list)
                    visibility = View.VISIBLE
                }
                viewNoData.rlNoDataRoot.visibility = View.GONE

            } else {
                // An empty parsed list hides the recycler and shows the no-data panel instead.
                viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
                recyclerView.visibility = View.GONE
                viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            }
        }


    }


}
