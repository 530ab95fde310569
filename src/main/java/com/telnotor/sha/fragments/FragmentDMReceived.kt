/*
 * Shows a list of ship orders loaded from the server, and lets the member either start a
 * delivery-notice flow or open the service screen. Every onResume, swipe-to-refresh and retryClick
 * runs getMyShipOrderList. Its callback builds mEntityShipOrderList and hands it to setViews,
 * which refills mList in place and then notifies the adapter. The bottom button's text and action
 * depend on the member's loan balance. A successful result from the notice flow is reported to the
 * host activity through OnFragmentInteractionListener.
 */
package com.telnotor.sha.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityDeliverNoticedStep1
import com.telnotor.sha.activities.ActivityService
import com.telnotor.sha.adapters.OverSeaReceivedRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.util.ArrayList

import org.json.JSONObject

class FragmentDMReceived : BaseFragment() {
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Set on each scroll event: true when the last vertical delta was positive (dy > 0), false
     * otherwise, including for purely horizontal scrolls.
     */
    private var mIsScrollDown: Boolean = false
    private var mIsCallAPI: Boolean = false
    /**
     * Holds the button text as inflated from the layout, so setViews can restore it after the loan
     * message has replaced it.
     */
    private var mInformShipLabel: CharSequence? = null
    /**
     * The adapter holds this same list instance. It is cleared and refilled, never reassigned, so
     * notifyDataSetChanged sees the new items.
     */
    private val mList = ArrayList<EntityShipOrderList.ListItem>()

    private lateinit var mOverSeaReceivedRecyclerViewAdapter: OverSeaReceivedRecyclerViewAdapter
    /**
     * Assigned only in onSuccess, just before setViews runs. Both setViews and the button click
     * read it, so neither may run before a successful fetch.
     */
    private lateinit var mEntityShipOrderList: EntityShipOrderList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaiduUtil.recordPageStart(context, "出貨管理 - 海外已收貨")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "出貨管理 - 海外已收貨")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_dm_received, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnFragmentInteractionListener {
        fun toShipInformed()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(requireView().findViewById<SimpleDraweeView>(R.id.drawee))
        // Read here, before any setViews call can change the button text.
        mInformShipLabel = requireView().findViewById<Button>(R.id.btnInformShip).text

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
            getMyShipOrderList()
        }

        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mIsScrollDown = dy > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            }
        })

        mOverSeaReceivedRecyclerViewAdapter = OverSeaReceivedRecyclerViewAdapter(context, mList)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mOverSeaReceivedRecyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, so returning from the notice flow or any other screen reloads
        // the list.
        getMyShipOrderList()
    }

    private fun getMyShipOrderList() {
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                // Requests page 1 with up to 2000 items, so one call loads the whole list and no
                // further pages are fetched.
                ApiUtil.getMyShipOrderList(1, 2000, "6", "receivetime_DESC", this)
            }

            override fun onSuccess(result: JSONObject) {
                // A reply can arrive after the fragment has been removed; the isAdded check keeps
                // requireView and getString from throwing on a detached fragment.
                if (isAdded) {
                    // Only result == 1 counts as success. Any other value shows the server's
                    // message and leaves the current rows as they were.
                    if (result.getInt("result") == 1) {
                        mEntityShipOrderList = EntityShipOrderList(result)
                        setViews()
                    } else {
                        mIsCallAPI = false
                        ToolsUtil.showToast(context, result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }.execute()
    }

    private fun setViews() {
        mIsCallAPI = false
        mList.clear()

        // With zero items, the no-data panel replaces the bottom block, so the button cannot be
        // pressed while the order list is empty.
        if (mEntityShipOrderList.listItems.size <= 0) {
            requireView().findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.no_data_oversea_received)
            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llBottomBlock).visibility = View.GONE
        } else {
            mList.addAll(mEntityShipOrderList.listItems)

            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llBottomBlock).visibility = View.VISIBLE

            if (EntityGetMember.MemberData.member_loanbalance.isNotEmpty()
                    && EntityGetMember.MemberData.member_loanbalance.toDouble() > 0) {

                // 會員是借貸
                requireView().findViewById<Button>(R.id.btnInformShip).text = getString(R.string.received_mem_has_loan)
                requireView().findViewById<Button>(R.id.btnInformShip).setOnClickListener {
                    // 開啟客服視窗
                    ToolsUtil.ChangeActivity(context, ActivityService::class.java, null)
                }

            } else {

                requireView().findViewById<Button>(R.id.btnInformShip).text = mInformShipLabel
                // Passes the whole order entity as a Serializable extra, not just the visible
                // rows. Request code 6322 ties the returned result back to onActivityResult.
                requireView().findViewById<Button>(R.id.btnInformShip).setOnClickListener {
                    val bundle = Bundle()
                    bundle.putSerializable("KEY_ORDER_LIST_ENTITY", mEntityShipOrderList)
                    val intent = Intent()
                    intent.putExtras(bundle)
                    intent.setClass(activity, ActivityDeliverNoticedStep1::class.java)
                    startActivityForResult(intent, 6322)

                }

            }

        }

        // Runs in both branches, so an empty result also clears rows left over from a previous
        // load.
        mOverSeaReceivedRecyclerViewAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the flow started with 6322 is forwarded; canceled or other results
        // are ignored.
        if (requestCode == 6322) {
            if (resultCode == Activity.RESULT_OK) {
                // 剛剛是成功通知出貨
                mListener!!.toShipInformed()
            }
        }
    }

    /**
     * Repeats the same fetch that onResume and swipe-to-refresh use.
     */
    override fun retryClick() {
        getMyShipOrderList()
    }

    companion object {
        fun newInstance(): FragmentDMReceived {
            return FragmentDMReceived()
        }
    }
}
