/*
 * Shows a swipe-to-refresh list of won auction orders, keeping only entries whose order status is
 * "22" and whose shipment status is "5". Each resume, swipe or retry runs getMyAuctionDetail,
 * which requests data from ApiUtil with "3" and "endtime_DESC". On success the JSON becomes an
 * EntityMyAuctionDetail, and setViews filters it into mList, which the adapter holds by reference,
 * then shows either the list or a no-data panel. The mIsCallAPI flag lets a delayed task show the
 * loading overlay only while a request is still running. Baidu page timing is recorded between
 * onCreate and onDestroy.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.SellerDeliveredRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.entities.EntityMyAuctionDetail.ListItem
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentBidWonSellerDelivered : BaseFragment() {
    /**
     * True from a request's onStart until onFinish or setViews, and read by the delayed overlay
     * task.
     */
    private var mIsCallAPI = false
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * The adapter is given this same instance, so it is cleared and refilled in place and never
     * reassigned, or the adapter would keep showing an old list.
     */
    private var mList: ArrayList<ListItem> = ArrayList()
    private lateinit var mSellerDeliveredRecyclerViewAdapter: SellerDeliveredRecyclerViewAdapter
    /**
     * Assigned only by a successful response, so calling setViews before the first success would
     * throw an uninitialized lateinit error.
     */
    private lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail

    companion object {
        fun newInstance(): FragmentBidWonSellerDelivered {
            return FragmentBidWonSellerDelivered()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 上報百度API - 在這頁停留時間
        BaiduUtil.recordPageStart(requireContext(), "已得標 - 賣家已出貨")
    }

    override fun onDestroy() {
        super.onDestroy()

        // 上報百度API - 在這頁停留時間
        BaiduUtil.recordPageEnd(requireContext(), "已得標 - 賣家已出貨")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bid_won_list, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that lacks the interface makes attaching fail at once instead of failing
        // later.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(view.findViewById<SimpleDraweeView>(R.id.drawee))

        // Init SwipeRefreshLayout
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                view.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                // Emptying the list and notifying the adapter before the new request removes stale
                // rows while the spinner shows.
                mList.clear()
                mSellerDeliveredRecyclerViewAdapter.notifyDataSetChanged()
                getMyAuctionDetail()
            }
        })

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        with(view.findViewById<RecyclerView>(R.id.rvList)) {
            setLayoutManager(layoutManager)
        }
        view.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)

        // Created after the refresh listener is registered, which works because that listener
        // reads the adapter only when a swipe happens.
        mSellerDeliveredRecyclerViewAdapter = SellerDeliveredRecyclerViewAdapter(requireContext(), mList)
        view.findViewById<RecyclerView>(R.id.rvList).setAdapter(mSellerDeliveredRecyclerViewAdapter)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from another screen always brings fresh data.
        getMyAuctionDetail()
    }

    private fun getMyAuctionDetail() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // A response in 400 ms clears the flag in onFinish before this 600 ms task runs,
                // so the overlay stays hidden, while a 900 ms response shows it from 600 ms until
                // onFinish.
                view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed(object : Runnable {
                    override fun run() {
                        if (isAdded && mIsCallAPI)
                            view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = VISIBLE
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getMyAuctionDetail("3", "endtime_DESC", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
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
                // Each callback checks isAdded, because a response can arrive after the fragment
                // has left its activity, when view would be null.
                if (isAdded)
                    setError(errMsg)
            }

            /**
             * Runs after success or failure and clears the flag, the overlay and the swipe
             * spinner.
             */
            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = GONE
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }.execute()
    }

    fun setViews() {
        mIsCallAPI = false
        mList.clear()
        // Rows with statuses (22,5), (22,4) and (21,5) yield only the first row.
        mList.addAll(parseList(mEntityMyAuctionDetail, "22"))
        
        hideError()

        // An empty filtered result hides the list and shows the no-data text instead.
        if (mList.size <= 0) {
            view!!.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.bid_won_no_data)
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = GONE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = GONE
        }

        mSellerDeliveredRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun parseList(data: EntityMyAuctionDetail, status:String): ArrayList<ListItem> {
        val arrayList: ArrayList<ListItem> = ArrayList<ListItem>()
        // Scans in response order, so the output keeps the server's order.
        for (i in 0 until data.list.size)
            // Keeps items whose aucorder_status equals status and whose aucshiporder_status is "5".
            if (status == data.list[i].aucorder_status && data.list[i].aucshiporder_status == "5")
                arrayList.add(data.list[i])

        return arrayList
    }

    /**
     * Runs the same request as a resume or a swipe, but does not clear the current list first.
     */
    override fun retryClick() {
        getMyAuctionDetail()
    }

    interface OnFragmentInteractionListener
}
