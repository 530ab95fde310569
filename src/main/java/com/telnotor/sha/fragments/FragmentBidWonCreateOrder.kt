/*
 * Shows a pull-to-refresh list of won auction items, keeping only those whose order status is
 * "21". The list is fetched again on every resume, on each swipe refresh and on retry.
 * getMyAuctionDetail builds a callback: onStart raises mIsCallAPI and schedules a delayed loading
 * overlay, onSuccess parses the response and calls setViews, and onFinish clears the flag and both
 * spinners. mList is handed to the adapter once, so setViews clears and refills that same instance
 * instead of replacing it.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.CreateShipOrderRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentBidWonCreateOrder : BaseFragment() {

    /**
     * Assigned only in onSuccess when result is 1, so calling setViews before a successful
     * response throws UninitializedPropertyAccessException.
     */
    private lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * Holds only items that passed the status filter in setViews; the adapter is built from this
     * instance.
     */
    private var mList = ArrayList<EntityMyAuctionDetail.ListItem>()
    private lateinit var mCreateShipOrderRecyclerViewAdapter : CreateShipOrderRecyclerViewAdapter

    /**
     * True from onStart until setViews or onFinish clears it; the delayed overlay check reads it
     * to tell whether the request is still running.
     */
    var mIsCallAPI = false

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BaiduUtil.recordPageStart(requireContext(), "已得標 - 委託單")
    }

    override fun onDestroy() {
        super.onDestroy()

        BaiduUtil.recordPageEnd(requireContext(), "已得標 - 委託單")
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_bid_won_list, container, false)
    }

    /**
     * A host that does not implement the interface fails attach with RuntimeException; a null
     * context reaches the !! and throws NullPointerException instead.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context!!.toString() + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lottieAnimationView = requireView().findViewById<SimpleDraweeView>(R.id.drawee)
        ViewUtil.setPageLoading(lottieAnimationView)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)

        // A swipe starts the same request as onResume; onFinish turns the refresh indicator off
        // again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                    getMyAuctionDetail()
                }
            })

        val linearLayoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = linearLayoutManger

        requireView().findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // Built here so that setViews, which runs only after a response, can call
        // notifyDataSetChanged on it.
        mCreateShipOrderRecyclerViewAdapter = CreateShipOrderRecyclerViewAdapter(requireContext(), mList)

        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mCreateShipOrderRecyclerViewAdapter
    }

    /**
     * Runs on every return to the foreground, so the list is always refetched rather than
     * restored.
     */
    override fun onResume() {
        super.onResume()

        getMyAuctionDetail()
    }

    private fun getMyAuctionDetail() {
        // The callback passes itself to ApiUtil in execute so that results come back through the
        // overrides below.
        val userCoupon = object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {
                mIsCallAPI = true

                // Show the loading view only if the request is still running after a short delay
                requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed(object :
                    Runnable {
                    // With the 600 ms delay, a request finishing at 400 ms has already cleared
                    // mIsCallAPI, so the overlay is never shown; one still running at 600 ms shows
                    // it until onFinish hides it.
                    override fun run() {
                        if (isAdded && mIsCallAPI) {
                            requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                        }
                    }

                }, 600)
            }

            override fun execute() {
                ApiUtil.getMyAuctionDetail("3", "endtime_DESC", this)
            }

            override fun onSuccess(result: JSONObject) {
                // The response can arrive after the fragment is detached, and requireView would
                // then throw, so nothing is touched unless the fragment is still added and its view
                // still exists.
                if (isAdded && view != null) {
                    // Any result other than 1 shows the first entry of the message array as a
                    // toast and leaves the current list unchanged.
                    if (result.getInt("result") == 1) {
                        mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                        setViews()
                    } else {
                        Toast.makeText(activity, result.getJSONArray("message").get(0).toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded && view != null) {
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded && view != null) {
                    mIsCallAPI = false
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }
        userCoupon.execute()
    }

    internal fun setViews() {
        // Clearing the flag here means a pending overlay check stays hidden even before onFinish
        // runs.
        mIsCallAPI = false

        mList.clear()
        mList.addAll(parseBidingItem(mEntityMyAuctionDetail, "21"))

        hideError()

        // An empty filtered list swaps the RecyclerView for the no-data panel with the won-nothing
        // message.
        if (mList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.bid_won_no_data)
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        }

        // Needed because the list was changed in place; without it the adapter would keep drawing
        // the old rows.
        mCreateShipOrderRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Linear scan that keeps the server's order and compares status by string equality; an empty
     * entity list gives an empty result.
     */
    private fun parseBidingItem(entity: EntityMyAuctionDetail, status: String): ArrayList<EntityMyAuctionDetail.ListItem> {
        val list = ArrayList<EntityMyAuctionDetail.ListItem>()
        for (i in 0 until entity.list.size) {
            if (status == entity.list.get(i).aucorder_status) {
                list.add(entity.list.get(i))
            }
        }
        return list
    }

    /**
     * Retry uses the same request path as refresh, so it gets the same loading and error handling.
     */
    override fun retryClick() {
        getMyAuctionDetail()
    }

    companion object {
        fun newInstance(): FragmentBidWonCreateOrder {
            val fragmentBidWonList = FragmentBidWonCreateOrder()

            return fragmentBidWonList
        }
    }

    interface OnFragmentInteractionListener {
    }
}
