/*
 * Shows an order list backed by DMCaseClosedViewModel. Rows are added to a RecyclerView as the
 * user scrolls, and each row opens a detail screen, a rating screen or a delete confirmation. The
 * fragment sends pull-to-refresh, scroll positions, retry requests and deletions to its own view
 * model. It renders that view model's loading, failure, list and clear signals through LiveData
 * observers tied to the view lifecycle. A done-status emitted by the activity-scoped
 * DeliverManagementViewModel also triggers a reload, so a change made elsewhere in the host
 * activity reaches this list.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.FragmentDmcaseClosedBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityDeliverManagement
import com.telnotor.sha.view.activity.ActivityOrderDetailPacking
import com.telnotor.sha.view.activity.ActivityRating
import com.telnotor.sha.view.adapter.CaseClosedRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DMCaseClosedViewModel
import com.telnotor.sha.viewmodel.DeliverManagementViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The host activity must implement OnFragmentInteractionListener, or attaching throws.
 */
class FragmentDMCaseClosed : BaseFragment() {

    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments Bundle.
         */
        fun newInstance(): FragmentDMCaseClosed {
            return FragmentDMCaseClosed()
        }
    }

    /**
     * Assigned in onCreateView, so the observers below must not fire before the view exists.
     */
    private lateinit var binding: FragmentDmcaseClosedBinding
    /**
     * Created in onViewCreated and used by the list and clear observers.
     */
    private lateinit var caseClosedRecyclerViewAdapter: CaseClosedRecyclerViewAdapter
    /**
     * Scoped to the hosting activity, so it is shared with the activity's other screens.
     */
    private val deliverManagementViewModel by activityViewModel<DeliverManagementViewModel>()
    /**
     * Scoped to this fragment alone.
     */
    private val dMCaseClosedViewModel by viewModel<DMCaseClosedViewModel>()

    private var mListener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Fails fast at attach time, before any view is created.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentDmcaseClosedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.swipe.also {
            it.setColorSchemeResources(R.color.colorPrimary)
            it.setOnRefreshListener {
                // The swipe spinner is hidden at once, so the loading view driven by isLoading is
                // the only progress indicator.
                it.isRefreshing = false
                dMCaseClosedViewModel.retry()
            }
        }
        binding.rvList.also {
            it.layoutManager = LinearLayoutManager(it.context,
                LinearLayoutManager.VERTICAL, false)
            caseClosedRecyclerViewAdapter = CaseClosedRecyclerViewAdapter(onItemClickListener)
            it.adapter = caseClosedRecyclerViewAdapter
            it.addOnScrollListener(onScrollListener)
        }

        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never touch a stale binding.
        deliverManagementViewModel.refreshStatus.observe(viewLifecycleOwner, refreshStatusObserver)
        dMCaseClosedViewModel.also {
            // Registered on the fragment lifecycle, not the view lifecycle, so the view model
            // receives the fragment's own lifecycle events.
            lifecycle.addObserver(it)
            it.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            it.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            it.entityShipOrderList.observe(viewLifecycleOwner, entityShipOrderListObserver)
            it.clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops the detached fragment from holding the activity.
        mListener = null
    }

    override fun retryClick() {
        dMCaseClosedViewModel.retry()
    }

    private val onItemClickListener = object : CaseClosedRecyclerViewAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, orderId: String, isClearCustoms: Boolean,
                                 isDisplayTrackingShipment: Boolean) {
            Timber.d("position: $position, orderId: $orderId")
            // Context is null while detached, and then only a warning is logged and no screen
            // opens.
            context?.also {
                val bundle = Bundle().apply {
                    putString("KEY_OOCID", orderId)
                    putBoolean("KEY_IS_CLEAR_CUSTOMS", isClearCustoms)
                    putBoolean("EXTRA_IS_DISPLAY_TRACKING_SHIPMENT",
                        isDisplayTrackingShipment)
                }
                // The detail screen receives the order id, the customs flag and the tracking flag
                // from the clicked row.
                ToolsUtil.ChangeActivity(it, ActivityOrderDetailPacking::class.java, bundle)
            } ?: run {
                Timber.w("context is null.")
            }
        }

        override fun onItemRatingClick(position: Int, orderId: String) {
            Timber.d("position: $position, orderId: $orderId")
            context?.also {
                val bundle = Bundle().apply {
                    putString("KEY_OOCID", orderId)
                }
                ToolsUtil.ChangeActivity(it, ActivityRating::class.java, bundle)
            } ?: run {
                Timber.w("context is null.")
            }
        }

        override fun onItemDeleteOrderClick(position: Int, orderId: String) {
            Timber.d("position: $position, orderId: $orderId")
            // Nothing is deleted here; deletion waits for the dialog's positive button.
            showConfirmDeleteOrderDialog(orderId)
        }
    }

    /**
     * It has no members; it only serves as the check in onAttach.
     */
    interface OnFragmentInteractionListener

    private fun showConfirmDeleteOrderDialog(orderId: String) {
        context?.also {
            AlertDialog.Builder(it).apply {
                setTitle(getString(R.string.case_closed_delete_order_confirm))
                setMessage(getString(R.string.case_closed_delete_order_description))
                // Only this button calls deleteOrder. Cancel and other dismissals leave the order
                // as it was.
                setPositiveButton(R.string.case_closed_delete_order_confirm_delete) { dialog, which ->
                    dMCaseClosedViewModel.deleteOrder(orderId)
                    dialog.dismiss()
                }
                setNegativeButton(R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                }
                show()
            }
        } ?: run {
            Timber.w("context is null.")
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Each scroll event passes the last visible position and item count from reloadData on to
            // the view model.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                dMCaseClosedViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    private val refreshStatusObserver = Observer<Int> {
        // Only refresh status ORDER_STATUS_ORDER_DONE from the shared activity view model triggers a
        // reload; every other value is ignored.
        if (it == ActivityDeliverManagement.ORDER_STATUS_ORDER_DONE) {
            dMCaseClosedViewModel.retry()
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) {
            // The overlay appears only when the list is empty, so loading more pages never covers
            // existing rows. For example, an itemCount of 0 shows it and 20 hides it, and a
            // missing adapter (null is not 0) also hides it.
            if (binding.rvList.adapter?.itemCount == 0) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }

    private val failedMessageObserver = Observer<String?> { message ->
        binding.viewError.also {
            it.root.visibility = View.VISIBLE
            // A null message falls back to the generic system error text.
            it.tvErrorMsg.text = message ?: getString(R.string.common_system_err)
            // The click listener is reassigned on each failure, replacing the previous one.
            it.btnDoRetry.setOnClickListener {
                dMCaseClosedViewModel.retry()
            }
        }
    }

    private val entityShipOrderListObserver = Observer<EntityShipOrderList?> {

        // Any list emission, even a null one, clears a previous error and no-data state before the
        // list is shown.
        binding.viewError.root.visibility = View.GONE

        binding.viewNoData.root.visibility = View.GONE
        it?.also {
            // Items go to the adapter's add method. Clearing happens only through
            // clearAllItemObserver.
            caseClosedRecyclerViewAdapter.add(it.listItems)
        } ?: run {
            // A null list shows the no-data message and leaves the adapter's current rows
            // untouched.
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            binding.viewNoData.root.visibility = View.VISIBLE
        }
    }

    private val clearAllItemObserver = Observer<Boolean> {
        // A false value is ignored, so only a true emission empties the adapter.
        if (it) {
            caseClosedRecyclerViewAdapter.clear()
        }
    }
}
