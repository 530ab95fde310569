/*
 * Shows the user's auctions that are waiting for a bid, reloading them from the server on resume,
 * on pull-to-refresh, on retry and on a repeating 30-second timer. Each reload goes through
 * getMyAuctionDetail, whose callback sets mIsCallAPI and the loading indicators. On success it
 * builds mEntityMyAuctionDetail, and setViews then refills mList and switches between the list and
 * the empty message. The timer is created in onViewCreated and disposed in onDetach. The host
 * activity must implement OnFragmentInteractionListener or attaching fails.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.BiddingWaitRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.PreciseCountdown
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONException
import org.json.JSONObject

class FragmentBiddingWait : BaseFragment() {
    private var mListener: OnFragmentInteractionListener? = null
    internal lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    private val mList = ArrayList<EntityMyAuctionDetail.ListItem>()
    private lateinit var mBiddingWaitRecyclerViewAdapter: BiddingWaitRecyclerViewAdapter
    private var countDownReload: PreciseCountdown? = null
    /**
     * True from a request's onStart until onFinish or setViews; the delayed check in onStart reads
     * it, so a response within 600 ms never shows the loading overlay.
     */
    internal var mIsCallAPI: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaiduUtil.recordPageStart(context!!, "競標中：等待出價")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same page label as onCreate so the analytics start and end records pair up.
        BaiduUtil.recordPageEnd(context!!, "競標中：等待出價")
    }

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_bid_won_list, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // A host without the listener interface fails here at attach time; a null context
            // fails earlier on the !! with a NullPointerException.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        if (countDownReload != null)
            // Stops the reload timer so its ticks no longer trigger requests once the fragment has
            // no host.
            countDownReload!!.dispose()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(this.view!!.findViewById(R.id.drawee))

        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            // onFinish clears this spinner whether the request succeeded or failed.
            this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
            getMyAuctionDetail()
        }

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = linearLayoutManager
        this.view!!.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // The adapter keeps a reference to mList, so setViews changes that same list in place and
        // then notifies the adapter rather than replacing the list.
        mBiddingWaitRecyclerViewAdapter = BiddingWaitRecyclerViewAdapter(context!!, mList)
        this.view!!.findViewById<RecyclerView>(R.id.rvList).adapter = mBiddingWaitRecyclerViewAdapter

        // Started only after the adapter is assigned, because a tick can lead to setViews, which
        // uses the lateinit adapter.
        countDownReload()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first display right after
        // onViewCreated.
        getMyAuctionDetail()
    }

    internal fun getMyAuctionDetail() {
        val mRequestCall = object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {
                mIsCallAPI = true
                // Show the loading indicator only if the call is still running after 600 ms
                view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    if (isAdded) {
                        if (mIsCallAPI) {
                            view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                        }
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getMyAuctionDetail("2", "endtime_ASC", this)
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                // The response can arrive after the fragment is removed, when view would be null;
                // isAdded guards every callback that touches views.
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                        setViews()
                    } else {
                        val mToast =
                                Toast.makeText(
                                        activity,
                                        result.getJSONArray("message").get(0).toString(),
                                        Toast.LENGTH_SHORT
                                )
                        mToast.show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }
        mRequestCall.execute()
    }

    internal fun setViews() {
        mIsCallAPI = false
        mList.clear()
        mList.addAll(ToolsUtil.parseBidingItem(mEntityMyAuctionDetail, "1"))

        hideError()

        // An empty parse result, for example zero items, hides the list and shows the no-data
        // message instead.
        if (mList.size <= 0) {
            view!!.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.bidding_no_data)
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        }
        mBiddingWaitRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun countDownReload() {
        // Disposing any earlier countdown keeps a recreated view from running two timers at once.
        countDownReload?.dispose()
        // Per the tick comment below, the second argument is the interval, so a reload is
        // requested every 30,000 ms.
        countDownReload = object : PreciseCountdown(3000000L, 30000L) {
            override fun onTick(timeLeft: Long) {
                if (isAdded) {
                    // The request is posted to the main looper because it touches views; isAdded
                    // and view are checked again because they can change before the posted block
                    // runs.
                    Handler(Looper.getMainLooper()).post { if (isAdded && view != null) getMyAuctionDetail() }
                }// This is called every `interval`
            }

            override fun onFinished() {
                // Countdown is finished
            }
        }
        countDownReload!!.start()
    }

    override fun retryClick() {
        // Reruns the same request after a failure that onFail reported through setError.
        getMyAuctionDetail()
    }

    companion object {

        /**
         * Takes no arguments; the fragment needs no state before it loads its own data.
         */
        fun newInstance(): FragmentBiddingWait {
            return FragmentBiddingWait()
        }
    }

    interface OnFragmentInteractionListener
}
