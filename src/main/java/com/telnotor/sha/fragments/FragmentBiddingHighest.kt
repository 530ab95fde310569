/*
 * Loads one filtered set of auction items from the server ("2", sorted by "endtime_ASC") and shows
 * them in a RecyclerView with pull-to-refresh, an empty-state panel, an error state and a delayed
 * loading overlay. getMyAuctionDetail is the single load path: onResume, the swipe gesture, the
 * periodic countdown and retryClick all call it. On success the parsed entity is stored and
 * setViews refills mList, the same list the adapter holds. mIsCallAPI is shared between the
 * request callbacks and the delayed overlay runnable. The countdown is created in onViewCreated
 * and disposed in onDetach.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.BiddingHighestRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.PreciseCountdown
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_bid_won_list.view.*

import org.json.JSONObject

class FragmentBiddingHighest : BaseFragment() {

    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place rather
     * than reassigned, and notifyDataSetChanged then redraws it.
     */
    private val mList = ArrayList<EntityMyAuctionDetail.ListItem>()
    private lateinit var mBiddingHighestRecyclerViewAdapter: BiddingHighestRecyclerViewAdapter
    private var mListener: OnFragmentInteractionListener? = null
    lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * Set in onStart and cleared in onFinish or setViews; the delayed overlay runnable reads it to
     * decide whether a request is still running.
     */
    var mIsCallAPI = false
    /**
     * Disposed before a new timer replaces it and again in onDetach, so an older timer does not
     * keep firing reloads.
     */
    private var countDownReload: PreciseCountdown? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaiduUtil.recordPageStart(context!!, "競標中 - 最高出價者")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context!!, "競標中 - 最高出價者")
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
            // Attaching to a host that does not implement the interface throws at once.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        countDownReload?.dispose()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(this.view!!.drawee)
        this.view!!.swipe.setColorSchemeResources(R.color.colorPrimary)
        // The spinner is turned on here and turned off in onFinish.
        this.view!!.swipe.setOnRefreshListener { this.view!!.swipe.isRefreshing = true;getMyAuctionDetail() }

        val linearLayoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false
        )
        this.view!!.rvList.layoutManager = linearLayoutManager
        this.view!!.rvList.setHasFixedSize(true)

        mBiddingHighestRecyclerViewAdapter = BiddingHighestRecyclerViewAdapter(context!!, mList)
        this.view!!.rvList.adapter = mBiddingHighestRecyclerViewAdapter
        // Started only after the adapter is assigned, because each reload ends in setViews, which
        // uses the adapter.
        countDownReload()

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed when the user returns to this screen.
        getMyAuctionDetail()
    }

    interface OnFragmentInteractionListener

    fun getMyAuctionDetail() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // The overlay appears only if the request is still running after 600 ms, so a fast
                // response never flashes it; isAdded guards against the fragment being gone by
                // then.
                view!!.rlLoadingRoot.postDelayed({
                    if (isAdded && mIsCallAPI) {
                        view!!.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getMyAuctionDetail("2", "endtime_ASC", serverCallback = this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 means success; anything else shows the first entry of the
                    // message array as a toast and leaves the current list unchanged.
                    if (result.getInt("result") == 1) {
                        mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                        setViews()
                    } else {
                        val msg = result.getJSONArray("message")[0].toString()
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    setError(errMsg)
                }
            }

            /**
             * Clears the flag, the overlay and the refresh spinner whether the request succeeded
             * or failed.
             */
            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.rlLoadingRoot.visibility = View.GONE
                    view!!.swipe.isRefreshing = false
                }

            }
        }.execute()
    }

    fun setViews() {
        // Clearing the flag here too stops a pending overlay runnable from showing the overlay
        // over freshly shown data.
        mIsCallAPI = false
        mList.clear()
        mList.addAll(ToolsUtil.parseBidingItem(mEntityMyAuctionDetail, "2"))
        hideError()
        // An empty result hides the list and shows the no-data panel with its message.
        if (mList.size <= 0) {
            view!!.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            view!!.rvList.visibility = View.GONE
            view!!.rlNoDataRoot.visibility = View.VISIBLE
        } else {
            view!!.rvList.visibility = View.VISIBLE
            view!!.rlNoDataRoot.visibility = View.GONE
        }
        mBiddingHighestRecyclerViewAdapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(): FragmentBiddingHighest {
            return FragmentBiddingHighest()
        }
    }

    private fun countDownReload() {
        countDownReload?.dispose()
        // The first argument evaluates to 60 * 50000 = 3,000,000; onTick is the only place that
        // triggers a reload.
        countDownReload = object : PreciseCountdown(60 * 50000L, 30000) {
            override fun onTick(timeleft: Long) {
                if (isAdded) {
                    // The reload is posted to the main looper because it touches views; isAdded
                    // and view are checked again inside, since the fragment may lose its view
                    // before the runnable runs.
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            if (isAdded && view != null) getMyAuctionDetail()
                        }
                    })
                }
            }

            override fun onFinished() {
            }
        }
        countDownReload!!.start()
    }

    /**
     * Retrying from the error state reruns the same load.
     */
    override fun retryClick() {
        getMyAuctionDetail()
    }

}
