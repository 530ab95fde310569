/*
 * Shows a list of auction entries fetched from the server and keeps it current. Four triggers call
 * getMyAuctionDetail: onResume, swipe-to-refresh, the retry button and a repeating
 * PreciseCountdown timer. A successful response becomes an EntityMyAuctionDetail, and setViews
 * parses it into mList. mList is the same list the adapter holds, so setViews clears and refills
 * it in place and then notifies the adapter. Views come from binding, which must be inflated in
 * onCreateView before any callback touches it. The timer is started in onViewCreated and disposed
 * in onDetach.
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
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail.ListItem
import com.telnotor.sha.databinding.FragmentBidWonListBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.PreciseCountdown
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.BiddingHighestRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The hosting context must implement OnFragmentInteractionListener, or onAttach throws.
 */
class FragmentBiddingHighest : BaseFragment() {
    private val serverApiRepository by inject<ServerApiRepository>()
    /**
     * Assigned only in onSuccessful, so calling setViews before the first successful response
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * Passed to the adapter once and never replaced; updates must mutate it and then call
     * notifyDataSetChanged.
     */
    private val mList = ArrayList<ListItem>()
    private var mListener: OnFragmentInteractionListener? = null
    lateinit var binding: FragmentBidWonListBinding

    private lateinit var mBiddingHighestRecyclerViewAdapter: BiddingHighestRecyclerViewAdapter
    /**
     * True from onStart until setViews or onFinish clears it; nothing here reads it to skip a
     * request.
     */
    var mIsCallAPI: Boolean = false
    private var countDownReload: PreciseCountdown? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        BaiduUtil.recordPageStart(requireContext(), "競標中 - 最高出價者")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBidWonListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host fails fast with a RuntimeException instead of leaving mListener null.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Stops further ticks after detach; the isAdded check in onTick covers a tick that was
        // already posted.
        if (countDownReload != null) {
            countDownReload!!.dispose()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            getMyAuctionDetail()
        }

        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        mBiddingHighestRecyclerViewAdapter = BiddingHighestRecyclerViewAdapter(mList)
        binding.recyclerView.adapter = mBiddingHighestRecyclerViewAdapter
        // countDownReload disposes any earlier timer first, so recreating the view does not leave
        // two timers reloading in parallel.
        countDownReload()

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, in addition to the periodic timer reloads.
        getMyAuctionDetail()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        BaiduUtil.recordPageEnd(requireContext(), "競標中 - 最高出價者")
        super.onDestroy()
    }

    private fun getMyAuctionDetail() {
        // Always requests page 1 with up to 100 items of type "2", ordered by end time ascending.
        serverApiRepository.getMyAuctionDetail(page = 1, count = 100, type = "2",sortField = "endtime_ASC", handler = {
            object : OnCallServerListener {
                override fun onStart() {
                    mIsCallAPI = true
                    // Each callback checks isAdded so a response arriving after the fragment is
                    // removed does not touch its views or context.
                    if (isAdded && mIsCallAPI) {
                        binding.viewLoading.rlLoadingRoot.visibility=View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                        setViews()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        // A failed call only shows a toast; the current list and error view are
                        // left unchanged.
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
                        // Runs after any outcome, so the loading overlay and the swipe spinner are
                        // always cleared.
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        })
    }

    internal fun setViews() {
        mIsCallAPI = false
        mList.clear()
        // The "2" passed to parseBidingItem matches the type used in the request.
        mList.addAll(ToolsUtil.parseBidingItem(mEntityMyAuctionDetail, "2"))
        // Hides any error view left by an earlier setError once a response succeeds.
        binding.viewError.rlErrorRoot.visibility=View.GONE
        // An empty parse result shows the bidding_no_data message instead of a blank list.
        if (mList.size <= 0) {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            binding.recyclerView.visibility=View.GONE
            binding.viewNoData.rlNoDataRoot.visibility=View.VISIBLE
        } else {
            binding.recyclerView.visibility=View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility=View.GONE
        }
        mBiddingHighestRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun countDownReload() {
        countDownReload?.dispose()
        // Reloads the list every 30 seconds while the fragment is attached
        countDownReload = object : PreciseCountdown(3000000, 30000) {
            override fun onTick(timeLeft: Long) {
                if (isAdded) {
                    // Posting to the main looper runs the request and its view updates on the UI
                    // thread, whatever thread onTick is called on.
                    Handler(Looper.getMainLooper()).post {
                        getMyAuctionDetail()
                    }
                }
            }

            override fun onFinished() {

            }
        }.apply { start() }
    }

    /**
     * Invoked by the retry button that setError wires up.
     */
    override fun retryClick() {
        getMyAuctionDetail()
    }

    override fun setError(errorMsg: String) {
        binding.viewError.rlErrorRoot.visibility=View.VISIBLE
        binding.viewError.tvErrorMsg.text=errorMsg
        // The listener is set again on each error, replacing the previous one.
        binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
    }

    interface OnFragmentInteractionListener

    companion object {

        fun newInstance(): FragmentBiddingHighest {
            return FragmentBiddingHighest()
        }
    }

}
