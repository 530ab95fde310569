/*
 * Shows the ship orders that are ready for delivery in a paged list, with loading, error and
 * empty-state overlays and pull-to-refresh. The fragment observes LiveData from its own
 * DMDeliverReadyViewModel and from a DeliverManagementViewModel shared with the host activity.
 * Swiping, scrolling, the error retry button and a matching refresh status all call back into
 * retry or reloadData on the fragment's view model. Each emitted page is appended to the adapter,
 * which is emptied only when clearAllItem emits true.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.FragmentDmdeliverReadyBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityDeliverManagement
import com.telnotor.sha.view.adapter.DeliverReadyRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DMDeliverReadyViewModel
import com.telnotor.sha.viewmodel.DeliverManagementViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FragmentDMDeliverReady : BaseFragment() {

    /**
     * activityViewModel gives the instance scoped to the host activity, so other screens of that
     * activity see the same refreshStatus, while viewModel gives one scoped to this fragment.
     */
    private val deliverManagementViewModel: DeliverManagementViewModel by activityViewModel()
    private val dMDeliverReadyViewModel: DMDeliverReadyViewModel by viewModel()

    private lateinit var deliverReadyRecyclerViewAdapter: DeliverReadyRecyclerViewAdapter
    private lateinit var binding: FragmentDmdeliverReadyBinding
    private var mListener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interface, otherwise attaching throws; mListener is released
        // again in onDetach.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, before any observer that touches it is registered in
        // onViewCreated.
        binding = FragmentDmdeliverReadyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The swipe spinner is hidden at once; progress is shown by the isLoading overlay
                // instead.
                isRefreshing = false
                dMDeliverReadyViewModel.retry()
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this.context)
            // A new adapter is created each time the view is recreated, replacing the lateinit
            // field.
            deliverReadyRecyclerViewAdapter = DeliverReadyRecyclerViewAdapter()
            adapter = deliverReadyRecyclerViewAdapter

            addOnScrollListener(onScrollListener)
        }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so they do not touch a stale binding.
        deliverManagementViewModel.refreshStatus.observe(viewLifecycleOwner, refreshStatusObserver)

        dMDeliverReadyViewModel.run {
            // Registers the view model on the fragment's lifecycle so it can react to lifecycle
            // events.
            lifecycle.addObserver(this)

            isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            entityShipOrderList.observe(viewLifecycleOwner, entityShipOrderListObserver)
            clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            // The extension passes the last visible position and the item count; whether to fetch
            // another page is decided by the view model.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                dMDeliverReadyViewModel.reloadData(
                    lastVisibleItemPosition,
                    itemCount
                )
            }
        }
    }

    // ORDER_STATUS_READY_SHIPPED asks every page to reload its data
    private val refreshStatusObserver = Observer<Int> { status ->
        if (status == ActivityDeliverManagement.ORDER_STATUS_READY_SHIPPED) dMDeliverReadyViewModel.retry()
    }

    /**
     * The full-page overlay shows only while loading an empty list, e.g. loading with 20 rows
     * keeps it gone so existing rows stay visible during a page fetch.
     */
    private val isLoadingObserver = Observer<Boolean> { data ->
        binding.viewLoading.root.visibility =
            if (data && binding.recyclerView.adapter != null && binding.recyclerView.adapter!!.itemCount == 0) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> { data ->
        binding.viewError.run {
            root.visibility = View.VISIBLE
            // A null message falls back to the generic system error text.
            tvErrorMsg.text = data ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                dMDeliverReadyViewModel.retry()
            }
        }
    }

    /**
     * A non-null result hides the error and appends its items; null shows the no-data message but
     * leaves earlier rows in the adapter.
     */
    private val entityShipOrderListObserver = Observer<EntityShipOrderList?> { data ->
        binding.viewError.root.visibility = View.GONE

        binding.viewNoData.run {
            if (data != null) {
                deliverReadyRecyclerViewAdapter.add(data.listItems)
                root.visibility = View.GONE
            } else {
                tvNoDataMsg.text = getString(R.string.bidding_no_data)
                root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A false emission is ignored.
     */
    private val clearAllItemObserver = Observer<Boolean> { data ->
        if (data) deliverReadyRecyclerViewAdapter.clear()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Retry requested through BaseFragment goes to the same reload path as the swipe and error
     * button.
     */
    override fun retryClick() = dMDeliverReadyViewModel.retry()

    interface OnFragmentInteractionListener

    companion object {
        fun newInstance() = FragmentDMDeliverReady()
    }
}
