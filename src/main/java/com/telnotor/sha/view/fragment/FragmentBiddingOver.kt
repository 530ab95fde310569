/*
 * Shows the user's auction entries in a scrolling list and keeps them current by fetching from the
 * server on resume, on pull-to-refresh, on retry and on each tick of a repeating countdown. Every
 * fetch goes through getMyAuctionDetail, whose listener toggles the loading overlay, then on
 * success parses the JSON and hands it to setViews. setViews filters the result into mList, the
 * one list the adapter holds, and switches between the list and the no-data panel. Server failures
 * only show a toast, while errors open the error panel, whose retry button starts the same fetch
 * again.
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
import com.telnotor.sha.view.adapter.BiddingOverRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [FragmentBiddingOver.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [FragmentBiddingOver.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FragmentBiddingOver : BaseFragment() {
    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    lateinit var binding: FragmentBidWonListBinding
    private lateinit var mBiddingOverRecyclerViewAdapter: BiddingOverRecyclerViewAdapter
    lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * Set true when a request starts; set false by setViews and by onFinish.
     */
    var mIsCallAPI = false
    /**
     * Kept so it can be disposed on detach and before a new countdown is created, which stops an
     * old timer from triggering fetches as well.
     */
    private var countDownReload: PreciseCountdown? = null
    private val serverApiRepository: ServerApiRepository by inject()

    private val mList = ArrayList<EntityMyAuctionDetail.ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        //記錄頁面開始
        BaiduUtil.recordPageStart(context!!, "競標中 - 被超價")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBidWonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at once with a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Stopping the countdown here prevents ticks from requesting data for a detached fragment.
        countDownReload?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // 若有下拉更新的事件，請於此實作
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // The spinner stays visible until onFinish resets it, whatever the result of the request.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            getMyAuctionDetail()
        }

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.setHasFixedSize(true)

        // The adapter gets mList itself, so setViews must refill this same instance instead of
        // replacing it.
        mBiddingOverRecyclerViewAdapter = BiddingOverRecyclerViewAdapter(mList)
        binding.recyclerView.adapter = mBiddingOverRecyclerViewAdapter

        countDownReload()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, and also on the first display, after the
        // countdown has already been started.
        getMyAuctionDetail()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        //記錄頁面結束
        BaiduUtil.recordPageEnd(context!!, "競標中 - 被超價")
        super.onDestroy()
    }

    private fun getMyAuctionDetail() {
        serverApiRepository.getMyAuctionDetail(1, 100, "2", "endtime_ASC") {
            object : OnCallServerListener {
                override fun onStart() {
                    this@FragmentBiddingOver.mIsCallAPI = true
                    // mIsCallAPI was just set, so only isAdded decides here; all callbacks check
                    // isAdded before touching binding, because the response can arrive after the
                    // fragment has left its activity.
                    if (isAdded && mIsCallAPI) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        // Stored in a field because setViews reads it instead of taking a
                        // parameter.
                        mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                        setViews()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        // Only a toast: the list already on screen stays visible.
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
                        // Runs after success, failure and error alike, so the loading overlay and
                        // refresh spinner are always cleared.
                        mIsCallAPI = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        }
    }

    fun setViews() {
        mIsCallAPI = false

        mList.clear()
        // Filters the parsed entity with the selector "3"; the result replaces the whole previous
        // content.
        mList.addAll(ToolsUtil.parseBidingItem(mEntityMyAuctionDetail, "3"))

        // A successful load hides any error panel left over from an earlier failed request.
        binding.viewError.rlErrorRoot.visibility = View.GONE

        // For an empty result, the no-data message replaces the list.
        if (mList.size <= 0) {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            binding.recyclerView.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        }

        // A full refresh, because the list's contents were replaced in place.
        mBiddingOverRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun countDownReload() {
        countDownReload?.dispose()
        countDownReload = object : PreciseCountdown(3000000, 30000) {
            override fun onTick(timeLeft: Long) {
                if (isAdded) {
                    // The Handler uses the main looper, so the fetch and the view updates it
                    // causes begin on the UI thread no matter which thread calls onTick.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post { getMyAuctionDetail() }
                }
            }

            // Nothing happens when the countdown ends, so automatic reloads stop after that.
            override fun onFinished() {

            }
        }
        // Non-null is guaranteed because the field was assigned on the line above.
        countDownReload!!.start()
    }

    override fun retryClick() {
        getMyAuctionDetail()
    }

    override fun setError(errorMsg: String) {
        binding.viewError.rlErrorRoot.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = errorMsg
        // The listener is set again on every error; each time it replaces the earlier one instead
        // of adding a second.
        binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
    }

    /**
     *
     *
     * Fragment 溝通用
     *
     */
    interface OnFragmentInteractionListener

    /**
     * The factory takes no arguments, so every instance starts in the same state.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment FragmentBiddingOver.
         */
        fun newInstance(): FragmentBiddingOver {
            return FragmentBiddingOver()
        }
    }
}
