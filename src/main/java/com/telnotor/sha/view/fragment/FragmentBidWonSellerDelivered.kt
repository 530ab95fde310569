/*
 * Shows a vertical list of auction detail items fetched through the injected server repository,
 * keeping only those that match one order status and one shipping status. A request goes out on
 * each resume, each swipe-to-refresh and each retry tap. On success the callback rebuilds the
 * fragment's list, which the adapter holds by reference, and then switches between the list,
 * no-data and error views. Callbacks touch the views only while the fragment is added. The host
 * context must implement the nested interface, or attaching fails.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.FragmentBidWonListBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.SellerDeliveredRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class FragmentBidWonSellerDelivered : BaseFragment() {

    lateinit var binding: FragmentBidWonListBinding

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mSellerDeliveredRecyclerViewAdapter: SellerDeliveredRecyclerViewAdapter
    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * This is set only in onSuccessful, so reading it before the first successful response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * The adapter keeps this same instance, so it is cleared and refilled in place and never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private var mList: ArrayList<EntityMyAuctionDetail.ListItem> = ArrayList()
    /**
     * This is true from onStart until onFinish or setViews resets it.
     */
    var mIsCallAPI = false

    companion object {
        fun newInstance(): FragmentBidWonSellerDelivered {
            return FragmentBidWonSellerDelivered()
        }
    }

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
        // A host activity that lacks the interface crashes here when the fragment is attached.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is stopped at once, and the loading overlay shown in onStart marks
            // progress instead.
            binding.swipeRefreshLayout.isRefreshing = false
            getMyAuctionDetail()
        }

        // The adapter is created each time the view is created, always wrapping the one mList.
        mSellerDeliveredRecyclerViewAdapter = SellerDeliveredRecyclerViewAdapter(mList)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mSellerDeliveredRecyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps the list current when the user returns to this screen.
        getMyAuctionDetail()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getMyAuctionDetail(){
        // The arguments are fixed, and the listener is handed over through a function that yields
        // it.
        serverApiRepository.getMyAuctionDetail(1, 100, "3", "endtime_DESC", { object :
            OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                if (isAdded && mIsCallAPI) {
                    binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun onSuccessful(result: JSONObject) {
                // The isAdded check stops a late response from touching the binding or resources
                // after the fragment is detached.
                if (isAdded) {
                    mEntityMyAuctionDetail =
                        EntityMyAuctionDetail(result)
                    setViews()
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    // A failure only shows a toast and leaves the list as it was, while onError
                    // shows the error view.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    setError(message)
                }
            }

            /**
             * This runs after success or failure and hides both the overlay and the swipe spinner.
             */
            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        } })
    }

    internal fun setViews(){
        mIsCallAPI = false
        // Clearing first stops a refresh from duplicating rows: three matches refreshed still give
        // three rows, not six.
        mList.clear()
        mList.addAll(parseList(mEntityMyAuctionDetail, "22"))

        // This hides any error view left by an earlier setError.
        binding.viewError.rlErrorRoot.visibility = View.GONE

        if(mList.isEmpty()){
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bid_won_no_data)
            binding.recyclerView.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        }

        // The whole list is rebound, because the contents may have changed completely.
        mSellerDeliveredRecyclerViewAdapter.notifyDataSetChanged()
    }

    // Keeps only the items whose order status is the given status and whose shipping order status is "5"
    private fun parseList(entity: EntityMyAuctionDetail, status: String): ArrayList<EntityMyAuctionDetail.ListItem> {
        val list = ArrayList<EntityMyAuctionDetail.ListItem>()
        for (i in 0 until entity.list.size) {
            // With no such item the list is empty, which shows the no-data view.
            if(status == entity.list[i].aucorder_status && entity.list[i].aucshiporder_status == "5") {
                list.add(entity.list[i])

            }
        }
        return list
    }

    override fun retryClick() {
        getMyAuctionDetail()
    }

    override fun setError(errorMsg: String) {
        binding.viewError.rlErrorRoot.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = errorMsg
        // Retry sends a new request, and the error view stays visible until a successful response
        // reaches setViews.
        binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
    }

    /**
     * The interface has no members and is used only as the type check in onAttach.
     */
    interface OnFragmentInteractionListener
}
