/*
 * Shows the user's auctions awaiting a bid: each fetch from the server repository is parsed into
 * mList, which the adapter displays, and the view then switches between list, empty message and
 * error panel. A fetch runs on every resume, on swipe-to-refresh, on retry, and on each tick of a
 * countdown that starts when the view is created and is disposed on detach. The host activity must
 * implement OnFragmentInteractionListener, or attaching throws.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.FragmentBidWonListBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.PreciseCountdown
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.BiddingWaitRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class FragmentBiddingWait : BaseFragment() {
    lateinit var binding: FragmentBidWonListBinding
    /**
     * Set by countDownReload and disposed in onDetach, so the reload ticks do not outlive the
     * attachment.
     */
    private var countDownReload: PreciseCountdown? = null
    private lateinit var mBiddingWaitRecyclerViewAdapter: BiddingWaitRecyclerViewAdapter
    lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * Set true when a request starts, and cleared when it finishes or when setViews runs.
     */
    var mIsCallAPI = false
    private var mListener: OnFragmentInteractionListener? = null
    private val serverApiRepository: ServerApiRepository by inject()
    /**
     * The adapter holds this same instance, so setViews refills it in place; assigning a new list
     * would leave the adapter showing stale items.
     */
    private var mList: ArrayList<EntityMyAuctionDetail.ListItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Paired with recordPageEnd in onDestroy under the same label; context!! throws if the
        // fragment is not attached.
        BaiduUtil.recordPageStart(context!!, "競標中：等待出價")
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
            // Fails fast so a host without the listener is caught when the fragment is attached.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        countDownReload?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            getMyAuctionDetail()
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        mBiddingWaitRecyclerViewAdapter = BiddingWaitRecyclerViewAdapter(mList)
        binding.recyclerView.adapter = mBiddingWaitRecyclerViewAdapter
        // Disposes any earlier timer before starting a new one, so a recreated view never runs two
        // reload loops.
        countDownReload()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return to the foreground, in addition to the timer ticks.
        getMyAuctionDetail()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        BaiduUtil.recordPageEnd(context!!, "競標中：等待出價")
        super.onDestroy()
    }

    //region mTelnotor API
    /**
     * Get my auction details
     */
    private fun getMyAuctionDetail() {
        // The trailing lambda's value is the listener object, and every call sends the same fixed
        // arguments. Each callback checks isAdded because the reply can arrive after the fragment
        // has left its activity, when context-based calls would fail.
        serverApiRepository.getMyAuctionDetail(1, 100, "2", "endtime_ASC") { object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                if (isAdded && mIsCallAPI) {
                    binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    // This must be assigned before setViews, which reads it.
                    mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                    setViews()
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    // On failure only a toast appears; the list and the error panel keep their
                    // earlier state.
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
                    // Runs after both success and failure, so the loading overlay and the refresh
                    // spinner are always cleared.
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        } }
    }

    /**
     * Set views
     */
    internal fun setViews() {
        mIsCallAPI = false
        mList.clear()
        mList.addAll(ToolsUtil.parseBidingItem(mEntityMyAuctionDetail, "1", "255"))
        // Hides any error panel left by an earlier failed fetch.
        binding.viewError.rlErrorRoot!!.visibility = View.GONE

        // An empty parse result shows the no-data message in place of the list.
        if (mList.size <= 0) {
            binding.viewNoData.tvNoDataMsg!!.text = getString(R.string.bidding_no_data)

            binding.recyclerView.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot!!.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot!!.visibility = View.GONE
        }

        // The whole list is replaced, so a full data-set refresh is used.
        mBiddingWaitRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Count down reload: reloads the list every 30 seconds for 50 minutes
     */
    private fun countDownReload() {
        countDownReload?.dispose()
        // A 3,000,000 ms span with 30,000 ms steps gives a reload every 30 s for 50 min, which is
        // about 100 ticks.
        countDownReload = object : PreciseCountdown(3000000L, 30000L) {
            override fun onTick(timeLeft: Long) {
                if (isAdded) {
                    // Posts the fetch to the main thread, so the request and its view updates
                    // start there whatever thread runs onTick.
                    Handler(Looper.getMainLooper()).post { getMyAuctionDetail() }
                }
            }

            // After 50 min the periodic reload stops until the view is created again.
            override fun onFinished() {}
        }
        countDownReload!!.start()
    }
    //endregion

    //region override function
    override fun retryClick() = getMyAuctionDetail()
    //endregion

    override fun setError(errorMsg: String) {
        binding.viewError.rlErrorRoot!!.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg!!.text = errorMsg
        // The retry button re-fetches; the panel stays visible until a successful setViews hides
        // it.
        binding.viewError.btnDoRetry!!.setOnClickListener { retryClick() }
    }

    /**
     * Has no members; it only makes the host type check in onAttach possible.
     */
    interface OnFragmentInteractionListener {

    }

    companion object {

        fun newInstance(): FragmentBiddingWait {
            return FragmentBiddingWait()
        }
    }

}
