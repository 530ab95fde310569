/*
 * Shows a pull-to-refresh list of auction entries fetched from the server, and reloads them on
 * resume, on swipe, on retry and on each countdown tick. getMyAuctionDetail builds a callback and
 * runs it. onStart marks a call as running and schedules a delayed loading overlay. onSuccess
 * parses the response into mEntityMyAuctionDetail, and setViews then refills the shared mList that
 * the adapter displays. onFinish clears the flag and hides both spinners. The host activity must
 * implement OnFragmentInteractionListener, or attaching throws.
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

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.BiddingOverRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.PreciseCountdown
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentBiddingOver : BaseFragment() {
    private var mListener: OnFragmentInteractionListener? = null

    private var countDownReload: PreciseCountdown? = null

    private lateinit var mBiddingOverRecyclerViewAdapter: BiddingOverRecyclerViewAdapter

    private val mList = ArrayList<EntityMyAuctionDetail.ListItem>()

    internal var mIsCallAPI = false
    internal lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same label as onDestroy, so the analytics start and end records pair up.
        BaiduUtil.recordPageStart(context!!, "競標中 - 被超價")
    }

    override fun onDestroy() {
        super.onDestroy()

        BaiduUtil.recordPageEnd(context!!, "競標中 - 被超價")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_bid_won_list, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // If context is null, the !! throws a NullPointerException before this message is
            // built.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null

        // Disposing the countdown here stops periodic reloads after the fragment leaves its
        // activity.
        countDownReload?.dispose()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(this.view!!.findViewById(R.id.drawee) as SimpleDraweeView)

        (this.view!!.findViewById(R.id.swipe) as SwipeRefreshLayout).setColorSchemeResources(R.color.colorPrimary)
        (this.view!!.findViewById(R.id.swipe) as SwipeRefreshLayout).setOnRefreshListener {
            (this.view!!.findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing = true
            // The refresh spinner stays on until onFinish turns it off.
            getMyAuctionDetail()
        }

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        (this.view!!.findViewById(R.id.rvList) as RecyclerView).layoutManager = linearLayoutManager
        (this.view!!.findViewById(R.id.rvList) as RecyclerView).setHasFixedSize(true)
        // The adapter keeps a reference to mList, so setViews changes the list in place and then
        // notifies the adapter instead of replacing it.
        mBiddingOverRecyclerViewAdapter = BiddingOverRecyclerViewAdapter(context!!, mList)
        (this.view!!.findViewById(R.id.rvList) as RecyclerView).adapter = mBiddingOverRecyclerViewAdapter

        // Started only after the views exist, because each tick ends in getMyAuctionDetail, which
        // uses view!!.
        countDownReload()
    }

    override fun onResume() {
        super.onResume()
        getMyAuctionDetail()
    }

    internal fun getMyAuctionDetail() {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                // The overlay appears only if the call is still running 600 ms later and the
                // fragment is still added, so quick responses never flash it.
                mIsCallAPI = true
                (view!!.findViewById(R.id.rlLoadingRoot) as RelativeLayout).postDelayed({
                    if (isAdded && mIsCallAPI) {
                        (view!!.findViewById(R.id.rlLoadingRoot) as RelativeLayout).visibility = View.VISIBLE
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getMyAuctionDetail("2", "endtime_ASC", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 counts as success. Any other value, such as 0 with a message
                    // array, shows the array's first element as a toast.
                    when (result.getInt("result")) {
                        1 -> {
                            mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                            setViews()
                        }
                        else -> {
                            Toast.makeText(activity, result.getJSONArray("message").get(0).toString(), Toast.LENGTH_SHORT).show()
                        }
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
                    (view!!.findViewById(R.id.rlLoadingRoot) as RelativeLayout).visibility = View.GONE
                    (view!!.findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing = false
                }
            }

        }
        callback.execute()
    }

    internal fun setViews() {
        // Clearing the flag here also stops a pending 600 ms post from showing the overlay after
        // data has arrived.
        mIsCallAPI = false
        mList.clear()
        // The list is rebuilt from the parsed entity on every load, so stale items from earlier
        // loads are dropped.
        mList.addAll(ToolsUtil.parseBidingItem(mEntityMyAuctionDetail, "3"))
        hideError()

        // An empty result hides the RecyclerView and shows the no-data panel with the bidding
        // message.
        if (mList.size <= 0) {
            (view!!.findViewById(R.id.tvNoDataMsg) as TextView).text = getString(R.string.bidding_no_data)
            (view!!.findViewById(R.id.rvList) as RecyclerView).visibility = View.GONE
            (view!!.findViewById(R.id.rlNoDataRoot) as RelativeLayout).visibility = View.VISIBLE
        } else {
            (view!!.findViewById(R.id.rvList) as RecyclerView).visibility = View.VISIBLE
            (view!!.findViewById(R.id.rlNoDataRoot) as RelativeLayout).visibility = View.GONE
        }

        mBiddingOverRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun countDownReload() {
        // Any earlier countdown is disposed first, so recreating the view does not stack a second
        // timer.
        countDownReload?.dispose()
        // The arguments work out to 1000*60*50 = 3,000,000 ms (50 minutes) and 1000*30 = 30,000 ms
        // (30 seconds).
        countDownReload = object : PreciseCountdown((1000 * 60 * 50).toLong(), (1000 * 30).toLong()) {
            override fun onTick(timeLeft: Long) {
                if (isAdded) {
                    // The reload is posted to the main looper because it touches views. isAdded
                    // and view are checked again since the fragment can detach before the post
                    // runs.
                    Handler(Looper.getMainLooper()).post { if (isAdded && view != null) getMyAuctionDetail() }
                }
            }

            override fun onFinished() {
            }

        }
        countDownReload!!.start()
    }

    /**
     * Called from the base fragment's retry action, and it repeats the same load as a swipe.
     */
    override fun retryClick() {
        getMyAuctionDetail()
    }

    interface OnFragmentInteractionListener

    companion object {
        fun newInstance(): FragmentBiddingOver {
            return FragmentBiddingOver()
        }
    }

}
