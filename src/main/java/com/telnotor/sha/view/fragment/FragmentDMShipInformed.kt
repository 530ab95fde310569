/*
 * Shows a list of ship orders in a RecyclerView, with DMShipInformedViewModel deciding what to
 * load and when. The swipe refresh, the error view's retry button and retryClick all call the
 * ViewModel's retry. Scroll positions go to the ViewModel for paging. Four LiveData observers then
 * switch between the loading, error, empty and list states. Non-null list emissions append to the
 * adapter, and a true clearAllItem emission empties it, so the ViewModel decides whether new data
 * extends or replaces the list.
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
import com.telnotor.sha.databinding.FragmentDmShipInformedBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ShipInformedRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DMShipInformedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 告知貨主現況 Fragment
 */
class FragmentDMShipInformed : BaseFragment() {

    companion object {
        fun newInstance() = FragmentDMShipInformed()
    }

    private lateinit var binding: FragmentDmShipInformedBinding
    private val dMShipInformedViewModel: DMShipInformedViewModel by viewModel()
    private lateinit var shipInformedRecyclerViewAdapter: ShipInformedRecyclerViewAdapter

    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener throws. mListener
     * holds the host only between this call and onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is OnFragmentInteractionListener -> mListener = context
            else -> throw RuntimeException("$context must implement OnFragmentInteractionListener")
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
        // The observers and the scroll listener read this lateinit binding. They are registered in
        // onViewCreated, after this assignment, so they never see it uninitialised.
        binding = FragmentDmShipInformedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.swipe.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The swipe spinner is dismissed at once; any loading indicator after that comes
                // from isLoadingObserver.
                isRefreshing = false
                dMShipInformedViewModel.retry()
            }
        }

        // RecyclerView 綁定一個 adapter 即可
        binding.rvList.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            shipInformedRecyclerViewAdapter = ShipInformedRecyclerViewAdapter()
            adapter = shipInformedRecyclerViewAdapter
            addOnScrollListener(onScrollListener)
        }

        lifecycle.addObserver(dMShipInformedViewModel)

        // 監聽資料
        with(dMShipInformedViewModel) {
            // Observing with viewLifecycleOwner detaches these observers when the view is
            // destroyed, so they never touch a binding whose view is gone.
            this.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            this.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            this.entityShipOrderList.observe(viewLifecycleOwner, entityShipOrderListObserver)
            this.clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            with(recyclerView) {
                // On every scroll, the last visible position and item count are passed on, and the
                // ViewModel decides whether to load more.
                reloadData { lastVisibleItemPosition, itemCount ->
                    dMShipInformedViewModel.reloadData(lastVisibleItemPosition, itemCount)
                }
            }
        }
    }

    /**
     * The full-page loader shows only while the adapter is empty. For example, loading a second
     * page with 20 items already listed keeps it GONE. A null adapter makes the comparison false,
     * which also gives GONE.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility =
            if (isLoading && binding.rvList.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Nothing here hides the error view again; entityShipOrderListObserver does that on the next
     * emission. A null message falls back to common_system_err.
     */
    private val failedMessageObserver = Observer<String> { errorMessage ->
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = errorMessage ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener { dMShipInformedViewModel.retry() }
        }
    }

    /**
     * A null list shows the no-data message but does not clear the adapter, so items already
     * loaded stay in it.
     */
    private val entityShipOrderListObserver = Observer<EntityShipOrderList?> { entityShipOrderList ->
        binding.viewError.root.visibility = View.GONE

        val tvNoData = binding.viewNoData.root
        when (entityShipOrderList) {
            null -> {
                binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
                tvNoData.visibility = View.VISIBLE
            }
            else -> {
                // Items are appended to what the adapter already holds; clearing happens only
                // through clearAllItemObserver.
                shipInformedRecyclerViewAdapter.add(entityShipOrderList.listItems)
                tvNoData.visibility = View.GONE
            }
        }
    }

    /**
     * A false value is ignored, so only a true emission empties the adapter.
     */
    private val clearAllItemObserver = Observer<Boolean> { clearAllItem ->
        if (clearAllItem) {
            shipInformedRecyclerViewAdapter.clear()
        }
    }

    /**
     * Does the same as the swipe refresh and the error view's retry button.
     */
    override fun retryClick() {
        dMShipInformedViewModel.retry()
    }

    /**
     * 宿主 Activity 須 implement 此介面
     */
    interface OnFragmentInteractionListener
}
