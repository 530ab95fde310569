/*
 * Loads the ready-to-ship shipment list and shows it in a pull-to-refresh RecyclerView. It follows
 * the same flow as the closed-case screen: onViewCreated binds an adapter to mList and calls
 * getMyShipOrderList, whose anonymous ApiUtil callback hands a successful reply to setViews.
 * setViews refills mList in place and toggles the empty panel. This fragment has no onResume
 * reload, so the list is fetched only when the view is created, on swipe refresh and on retry.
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
import com.telnotor.sha.adapters.DeliverReadyRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil
import org.json.JSONObject

class FragmentDMDeliverReady : BaseFragment() {

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mDeliverReadyRecyclerViewAdapter: DeliverReadyRecyclerViewAdapter
    /**
     * This is assigned in onSuccess just before setViews reads it, and nothing else reads it.
     */
    private lateinit var mEntityShipOrderList: EntityShipOrderList
    private var mIsCallAPI = false
    /**
     * mList is shared with the adapter, so it is mutated in place and never reassigned.
     */
    private var mList = ArrayList<EntityShipOrderList.ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must stay paired with recordPageEnd in onDestroy, which uses the identical label.
        BaiduUtil.recordPageStart(context!!, "出貨管理 - 准备出货")

    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context!!, "出貨管理 - 准备出货")
    }

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_dmdeliver_ready, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that does not implement OnFragmentInteractionListener throws. A null
        // context fails at the !! instead.
        mListener = when (context) {
            is OnFragmentInteractionListener -> context
            else -> throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // 로딩화면붙이기
        val drawee: SimpleDraweeView = getView()!!.findViewById(R.id.drawee)
        ViewUtil.setPageLoading(drawee)
        super.onViewCreated(view, savedInstanceState)
        // 새로고침설정
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refreshing is cleared only by onFail or onFinish.
                getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                getMyShipOrderList()
            }
        })
        // 리스트설정
        getView()!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // 어댑터설정
        mDeliverReadyRecyclerViewAdapter = DeliverReadyRecyclerViewAdapter(this, mList)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).adapter = mDeliverReadyRecyclerViewAdapter

        // 리스트받기
        getMyShipOrderList()
    }

    // 출화물신청건정보얻기
    private fun getMyShipOrderList() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                // Compared with the closed-case request, only the third and fourth arguments
                // change here.
                ApiUtil.getMyShipOrderList(1, 20000, "9", "secconfirmtime_DESC", this)
            }

            // 호출성공
            override fun onSuccess(result: JSONObject) {
                // A reply that arrives after removal is ignored, so a detached fragment never
                // touches its views.
                if (isAdded) {
                    // getInt throws JSONException if the key is missing. Any value other than 1
                    // shows the server message as a toast and leaves the list unchanged.
                    if (result.getInt("result") == 1) {
                        mEntityShipOrderList = EntityShipOrderList(result)
                        setViews()

                    } else {
                        mIsCallAPI = false

                        val msg: String = result.getString("message")
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // 호출실패
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    // swipe리셋
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                    // setError belongs to BaseFragment, and the rows shown before are kept.
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    // This hides the loading panel that the drawee animated from onViewCreated
                    // onward.
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    // swipe리셋
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }

        }.execute()

    }

    // 화면초기화
    private fun setViews() {
        mIsCallAPI = false
        // 화면들 설정
        view!!.findViewById<TextView>(R.id.tvErrorMsg).text = ""
        // 데이터들 area
        mList.clear()
        // Example: an empty reply clears mList and shows the oversea_delivered_empty text. Five
        // items fill five rows and hide the panel.
        if (mEntityShipOrderList.getListItems().size <= 0) {
            view!!.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.oversea_delivered_empty)
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        } else {
            mList.addAll(mEntityShipOrderList.getListItems())
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        }

        // 데이터들 재확인
        mDeliverReadyRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * This re-issues the request from the BaseFragment retry hook.
     */
    override fun retryClick() {
        getMyShipOrderList()
    }


    interface OnFragmentInteractionListener

    companion object {

        /**
         * The fragment is created without arguments.
         */
        fun newInstance(): FragmentDMDeliverReady = FragmentDMDeliverReady()
    }
}
