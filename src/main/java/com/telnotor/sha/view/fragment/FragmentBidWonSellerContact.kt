/*
 * Loads the user's auction detail list from the server, keeps only items matching fixed status
 * values and shows them in a vertical list with a loading overlay, a no-data view and an error
 * view with retry. Each fetch runs on every resume, swipe-refresh or retry: onStart shows the
 * overlay, onSuccessful parses the JSON into mEntityMyAuctionDetail and setViews filters it into
 * mList, and onFinish hides the overlay. A confirm dialog can trigger a cancel request for one
 * order, which shows a modal loading dialog and reloads the list when it succeeds.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.FragmentBidWonListBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.SellerContactRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class FragmentBidWonSellerContact : BaseFragment() {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * Holds the host activity only between onAttach and onDetach.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Refilled in place and never reassigned, so the object given to the adapter's constructor
     * stays the one being updated.
     */
    var mList: ArrayList<EntityMyAuctionDetail.ListItem> = arrayListOf()
    lateinit var binding: FragmentBidWonListBinding
    lateinit var mSellerContactRecyclerViewAdapter: SellerContactRecyclerViewAdapter
    /**
     * Set true in onStart and false in onFinish or setViews.
     */
    var mIsCallAPI: Boolean = false
    /**
     * Assigned only in onSuccessful before setViews reads it; calling setViews earlier throws
     * because it is lateinit.
     */
    lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * Created in onViewCreated, so cancelPayDelay must not run before the view exists.
     */
    lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBidWonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Attaching to a host that does not implement the interface fails immediately.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mDialog = ViewUtil.getLoadingDialog(requireContext())

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once because the loading overlay shown in onStart
            // signals progress instead.
            binding.swipeRefreshLayout.isRefreshing = false
            getMyAuctionDetail()
        }

        // init recyclerView
        mSellerContactRecyclerViewAdapter = SellerContactRecyclerViewAdapter(
            this@FragmentBidWonSellerContact, mList
        )

        binding.recyclerView.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = mSellerContactRecyclerViewAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, including the first display, so the list is
        // never fetched in onViewCreated.
        getMyAuctionDetail()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 連結到server取得資料
     */
    fun getMyAuctionDetail() {
        val listener = object : OnCallServerListener {

            override fun onStart() {
                // 是否進行API連線
                mIsCallAPI = true

                // Callbacks may arrive after the fragment is detached, so each one touches views
                // only while isAdded is true.
                if (isAdded) {
                    if (mIsCallAPI) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSuccessful(json: JSONObject) {
                if (isAdded) {
                    mEntityMyAuctionDetail = EntityMyAuctionDetail(json)
                    setViews()
                }
            }

            override fun onFailed(message: String, code: StatusCode) {
                if (isAdded) {
                    // A failure only shows a toast and leaves the current list and views
                    // unchanged.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    setError(message)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    // Runs after success or failure, so the overlay and spinner are cleared either
                    // way.
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
        // Paging and filter values are passed as fixed arguments; the trailing lambda just returns
        // the listener built above.
        serverApiRepository.getMyAuctionDetail(1, 100, "3", "endtime_DESC") { listener }
    }

    /**
     * 設定view的顯示
     */
    fun setViews() {
        // reset
        mIsCallAPI = false
        mList.clear()
        // Only items whose order status equals "22" are kept, after the earlier contents were
        // cleared.
        mList.addAll(parseList(mEntityMyAuctionDetail, "22"))
        // Hides any error view left from an earlier failed request once data arrives.
        binding.viewError.rlErrorRoot.visibility = View.GONE

        if (mList.isEmpty()) {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bid_won_no_data)
            binding.recyclerView.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        }
        // Full refresh because the list contents were replaced wholesale.
        mSellerContactRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * 解析資料
     */
    private fun parseList(
        entity: EntityMyAuctionDetail,
        status: String
    ): ArrayList<EntityMyAuctionDetail.ListItem> {

        val result = arrayListOf<EntityMyAuctionDetail.ListItem>()

        // Keeps an item only if its order status equals status and its ship status is neither "5"
        // nor "12"; for status "22", an item with order "22" and ship "3" is kept, while order
        // "22" with ship "5" or order "3" with ship "3" is dropped. An empty source list gives an
        // empty result.
        for (i in 0 until entity.list.size) {
            if (status == entity.list[i].aucorder_status) {
                if (entity.list[i].aucshiporder_status != "5" &&
                    entity.list[i].aucshiporder_status != "12"
                ) {
                    result.add(entity.list[i])
                }

            }
        }
        return result
    }

    /**
     * set error
     *
     * @param errorMsg
     */
    override fun setError(errorMsg: String) {
        binding.viewError.rlErrorRoot.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = errorMsg
        // Each call replaces the click listener, so repeated errors do not stack retries.
        binding.viewError.btnDoRetry.setOnClickListener {
            retryClick()
        }
    }

    /**
     * do retry on error click
     */
    override fun retryClick() {
        getMyAuctionDetail()
    }

    /**
     * Has no members; onAttach uses it only as a type check on the host.
     */
    interface OnFragmentInteractionListener

    fun showConfirmDialog(orderId: String) {
        val dialog = AlertDialog
            .Builder(requireContext())
            .setMessage(R.string.cancel_delay_payment_confirm)
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(R.string.common_str_ok) { _, _ -> cancelPayDelay(orderId) }
            .create()
        dialog.show()
    }

    private fun cancelPayDelay(orderId: String) {
        serverApiRepository.cancelPayDelay(orderId) {
            object : OnCallServerListener {
                override fun onStart() {
                    if (isAdded) {
                        // Shows the modal loading dialog, which blocks input until one of the
                        // later callbacks dismisses it.
                        mDialog.show()
                    }
                }

                override fun onSuccessful(json: JSONObject) {
                    if (isAdded) {
                        Toast.makeText(context, getString(R.string.cancel_delay_payment_done), Toast.LENGTH_SHORT).show()

                        // Clears the rows before reloading so items from before the cancel are not
                        // shown while the fetch runs; the dialog itself is dismissed in onFinish.
                        mList.clear()
                        mSellerContactRecyclerViewAdapter.notifyDataSetChanged()
                        getMyAuctionDetail()
                    }
                }

                override fun onFailed(message: String, code: StatusCode) {
                    if (isAdded) {
                        mDialog.dismiss()
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        mDialog.dismiss()
                        setError(message)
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

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to be created.
         */
        fun newInstance(): FragmentBidWonSellerContact = FragmentBidWonSellerContact()
    }
}
