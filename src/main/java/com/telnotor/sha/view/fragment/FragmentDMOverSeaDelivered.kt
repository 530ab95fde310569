/*
 * Shows overseas consolidated shipments in a list fed by DMOverSeaDeliveredViewModel, whose
 * LiveData observers are wired in onViewCreated. Scrolling forwards list positions to the view
 * model's reloadData. Swipe-to-refresh, the error view's retry button and retryClick all call
 * retry. Each row can open TrackingShipmentActivity, or confirm receipt through a dialog that
 * calls updateShipOrder; on success the list reloads and the host activity is told to go to the
 * closed-case page. Server callbacks check isAdded before touching the UI, since they can arrive
 * after the fragment is gone.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.FragmentDmOverSeaDeliveredBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.TrackingShipmentActivity
import com.telnotor.sha.view.adapter.OverSeaDeliveredRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DMOverSeaDeliveredViewModel
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 境外集運
 * [FragmentDMOverSeaDelivered.OnFragmentInteractionListener] 介面。
 */
class FragmentDMOverSeaDelivered : BaseFragment() {

    /**
     * Assigned in onCreateView, so the observers below may only run once the view exists.
     */
    private lateinit var binding: FragmentDmOverSeaDeliveredBinding

    /**
     * Created in onViewCreated and shown or dismissed by the updateShipOrder callbacks, so
     * updateShipOrder must not run before the view is created.
     */
    lateinit var mDialog: AlertDialog
    /**
     * Created in onViewCreated before the observers that call add and clear on it are registered.
     */
    private lateinit var overSeaDeliveredRecyclerViewAdapter: OverSeaDeliveredRecyclerViewAdapter
    private val dMOverSeaDeliveredViewModel: DMOverSeaDeliveredViewModel by viewModel()

    /**
     * Set in onAttach and cleared in onDetach; onSuccessful dereferences it with !! only while
     * isAdded is true.
     */
    var mListener: OnFragmentInteractionListener? = null

    /**
     * The position argument is only logged; both actions work from oocId alone.
     */
    private val onItemListener = object : OverSeaDeliveredRecyclerViewAdapter.OnItemListener {
        override fun confirmReceived(position: Int, oocId: String) {
            Timber.d("position: $position, oocId: $oocId")

            confirmReceived(oocId)
        }

        override fun trackingShipment(position: Int, oocId: String) {
            Timber.d("position: $position, oocId: $oocId")

            val intent = Intent(context, TrackingShipmentActivity::class.java)
            // The shipment is identified to the tracking screen only by oocId under the key
            // EXTRA_OOC_ID.
            intent.putExtra("EXTRA_OOC_ID", oocId)
            startActivity(intent)
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The reloadData extension hands the last visible item position and the item count to
            // this lambda, which forwards them unchanged to the view model.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                this@FragmentDMOverSeaDelivered.dMOverSeaDeliveredViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        // The full-page loader appears only while loading with an empty list. For example, loading
        // with 20 rows already shown keeps it hidden so the rows stay visible. With no adapter,
        // null == 0 is false, so it also stays hidden.
        binding.viewLoading.root.isVisible = it && (binding.rvList.adapter?.itemCount == 0)
    }

    private val failedMessageObserver = Observer<String?> {
        binding.viewError.root.visibility = View.VISIBLE
        // A null message falls back to the generic system error text.
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        // The retry click listener is set again on every failure, replacing the previous one.
        binding.viewError.btnDoRetry.setOnClickListener { dMOverSeaDeliveredViewModel.retry() }
    }

    private val entityShipOrderListObserver = Observer<EntityShipOrderList?> {
        // Any delivered value hides the error view, whether or not it is null.
        binding.viewError.root.visibility = View.GONE

        binding.viewNoData.root.visibility = if (it != null) {
            // Items are appended, not replaced, so a full refresh relies on clearAllItem emitting
            // true first.
            overSeaDeliveredRecyclerViewAdapter.add(it.listItems)

            View.GONE
        } else {
            // A null result shows the no-data message and leaves any rows already in the adapter
            // in place.
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)

            View.VISIBLE
        }
    }

    private val clearAllItemObserver = Observer<Boolean> {
        // Only true clears the adapter; false does nothing.
        if (it) {
            overSeaDeliveredRecyclerViewAdapter.clear()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface fails at attach time instead of at the
        // later toCaseClosed call.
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
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDmOverSeaDeliveredBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // for dialog
        mDialog = ViewUtil.getLoadingDialog(context!!)

        // for page loading
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // for swipe
        with(binding.swipe) {
            // 改變 SwipeRefreshLayout 開始轉動提示圈時的顏色
            setColorSchemeResources(R.color.colorPrimary)

            setOnRefreshListener {
                // The swipe spinner is stopped at once; loading progress is shown by
                // isLoadingObserver instead.
                this.isRefreshing = false

                dMOverSeaDeliveredViewModel.retry()
            }
        }

        // for recyclerView
        binding.rvList.run {
            // 使用 線性布局
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            overSeaDeliveredRecyclerViewAdapter = OverSeaDeliveredRecyclerViewAdapter(onItemListener)
            adapter = overSeaDeliveredRecyclerViewAdapter
            addOnScrollListener(onScrollListener)
        }

        // for viewModel
        dMOverSeaDeliveredViewModel.run {
            // The view model observes the fragment's own lifecycle, not the view's, while the
            // LiveData below is tied to viewLifecycleOwner so observers stop when the view is
            // destroyed.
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

    /**
     * Sends the receipt for oocid with AuthInfo.mId; the trailing lambda returns the listener that
     * drives the loading dialog and the result handling.
     */
    private fun updateShipOrder(oocid: String) {
        dMOverSeaDeliveredViewModel.serverApiRepository.updateShipOrder(
            AuthInfo.mId,
            oocid
        ) {
            object : OnCallServerListener {
                override fun onStart() {
                    if (isAdded) {
                        mDialog.show()
                    }
                }

                /**
                 * The loading dialog is not dismissed here; among these callbacks, only onFailed,
                 * onError and onFinish dismiss it.
                 */
                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        Toast.makeText(
                            context,
                            getString(R.string.oversea_delivered_received_done),
                            Toast.LENGTH_SHORT
                        ).show()

                        // Reload the data
                        retryClick()

                        // Go to case closed fragment
                        mListener!!.toCaseClosed()
                    }
                }

                /**
                 * A failure reported by the server shows its message in a dialog, while onError
                 * below only shows a generic toast.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        mDialog.dismiss()

                        showFailDialog(message)
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        mDialog.dismiss()

                        Toast.makeText(
                            context,
                            getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        mDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Uses context!!, so it is only called from callbacks that have already checked isAdded.
     */
    fun showFailDialog(msg: String) {
        val builder = AlertDialog.Builder(context!!)

        builder.setTitle(getString(R.string.oversea_delivered_received_fail))
        builder.setMessage(msg)

        builder.setPositiveButton(R.string.common_str_confirm) { dialog, _ -> dialog.dismiss() }

        builder.show()
    }

    /**
     * Same as a swipe refresh: it asks the view model to reload from the start.
     */
    public override fun retryClick() {
        dMOverSeaDeliveredViewModel.retry()
    }

    /**
     * The server is contacted only if the user presses the positive button; cancel just closes the
     * dialog.
     */
    fun confirmReceived(oocId: String) {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.received_confirm)
        builder.setMessage(R.string.oversea_delivered_confirm_received_msg)

        builder.setPositiveButton(R.string.oversea_delivered_received) { dialog, _ ->
            // inform the server
            updateShipOrder(oocId)

            dialog.dismiss()
        }

        // Cancel
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }

        // Show the dialog
        builder.show()
    }

    // 提供給 Activity 所必須實作的 Interface
    // 進到 收件確認 頁面
    interface OnFragmentInteractionListener {
        /**
         * Called once a receipt update succeeds, after the list reload has been requested.
         */
        fun toCaseClosed()
    }

    /**
     * Takes no arguments; the fragment needs no bundle because all data comes from the view model.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment FragmentDMOverSeaDelivered.
         */
        fun newInstance() = FragmentDMOverSeaDelivered()
    }
}
