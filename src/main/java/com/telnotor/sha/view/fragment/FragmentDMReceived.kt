/*
 * Shows a list of received orders supplied by DMReceivedViewModel, switching between loading,
 * error and empty-data panels as the view model's LiveData streams emit. onViewCreated sets up
 * swipe refresh and the RecyclerView with its paging scroll listener, then registers the view
 * model as a lifecycle observer and subscribes to its four streams. Each non-null order list is
 * appended to the adapter and also decides what the bottom button does: a member with a positive
 * loan balance is sent to customer service, and any other member starts the ship-notice flow. A
 * RESULT_OK return from that flow is passed to the host activity through
 * OnFragmentInteractionListener.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.FragmentDmReceivedBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityDeliverNoticedStep1
import com.telnotor.sha.view.activity.CustomerServiceActivity
import com.telnotor.sha.view.adapter.OverSeaReceivedRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DMReceivedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FragmentDMReceived : BaseFragment() {
    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var binding: FragmentDmReceivedBinding
    private lateinit var overSeaReceivedRecyclerViewAdapter: OverSeaReceivedRecyclerViewAdapter
    private val dMReceivedViewModel: DMReceivedViewModel by viewModel()
    private var informShipText: CharSequence? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener, or attaching fails at once; this is what lets
        // onActivityResult use the non-null assertion while the fragment is attached.
        mListener = if (context is OnFragmentInteractionListener) {
            context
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
    ): View? {
        binding = FragmentDmReceivedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        // Keeps the layout's original button label so it can be put back when a later list arrives
        // after the loan-balance label replaced it.
        informShipText = binding.btnInformShip.text

        binding.swipe.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The refresh spinner is dismissed at once; progress is shown only by the loading
                // panel driven by isLoadingObserver.
                isRefreshing = false
                dMReceivedViewModel.retry()
            }
        }

        binding.textViewStorageFeeDescription.text = HtmlCompat.fromHtml(getString(R.string.received_storage_fee_description), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            overSeaReceivedRecyclerViewAdapter = OverSeaReceivedRecyclerViewAdapter()
            adapter = overSeaReceivedRecyclerViewAdapter
            // Requests more data from the view model as the user scrolls toward the end of the
            // list.
            addOnScrollListener(onScrollListener)
        }

        dMReceivedViewModel.apply {
            // The view model observes the fragment's own lifecycle, not viewLifecycleOwner, while
            // its LiveData is observed with the view lifecycle.
            lifecycle.addObserver(this)
            isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            entityShipOrderList.observe(viewLifecycleOwner, entityShipOrderListObserver)
            clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 6322 is the same request code passed to startActivityForResult for
        // ActivityDeliverNoticedStep1 below; any other code or result is ignored.
        if (requestCode == 6322 && resultCode == Activity.RESULT_OK) {
            mListener!!.toShipInformed()
        }
    }

    override fun retryClick() {
        dMReceivedViewModel.retry()
    }

    interface OnFragmentInteractionListener {
        fun toShipInformed()
    }

    companion object {
        fun newInstance() = FragmentDMReceived()
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The reloadData extension supplies the last visible position and the item count,
            // which are forwarded unchanged to the view model.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                dMReceivedViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }


    private val isLoadingObserver = Observer<Boolean> {
        // The loading panel appears only while the adapter is empty, so loading further pages
        // never hides rows that are already shown.
        binding.viewLoading.root.visibility = if (it && binding.rvList.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String> {
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            // The retry listener is set again on every message, replacing the previous one.
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                dMReceivedViewModel.retry()
            }
        }
    }

    private val entityShipOrderListObserver = Observer<EntityShipOrderList?> {

        // Every emitted list, including null, hides the error panel.
        binding.viewError.root.visibility = View.GONE

        binding.viewNoData.root.visibility = if (it != null) {
            // add appends; existing rows are removed only when clearAllItem emits true.
            overSeaReceivedRecyclerViewAdapter.add(it.listItems)

            // Empty text is skipped before parsing; for example "150" parses to 150.0, which is
            // above 0 and takes the loan branch, while "0" takes the normal branch.
            if( MemberInfo.member_loanbalance.isNotEmpty() && MemberInfo.member_loanbalance.toDouble() > 0){//--有欠款
                binding.btnInformShip.text = getString(R.string.received_mem_has_loan)
                binding.btnInformShip.setOnClickListener { view: View ->
                    ToolsUtil.ChangeActivity(view.context, CustomerServiceActivity::class.java, null)
                }
            }else{
                // Restoring the saved label means a member whose balance has dropped to zero sees
                // the normal text again.
                binding.btnInformShip.text = informShipText
                binding.btnInformShip.setOnClickListener {
                    startActivityForResult(Intent(it.context, ActivityDeliverNoticedStep1::class.java), 6322)
                }
            }

            View.GONE
        } else {
            // A null list means there is nothing to show, so the empty-data panel becomes visible
            // with its message.
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            View.VISIBLE
        }
    }

    private val clearAllItemObserver = Observer<Boolean> {
        // Only true clears the adapter; false is ignored.
        if (it.not()) return@Observer
        overSeaReceivedRecyclerViewAdapter.clear()
    }
}
