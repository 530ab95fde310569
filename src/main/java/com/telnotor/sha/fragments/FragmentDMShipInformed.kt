/*
 * Shows, inside a pull-to-refresh list, the ship orders returned by ApiUtil.getMyShipOrderList,
 * with a no-data panel and an error path. onResume, a swipe and retryClick all call
 * getMyShipOrderList. Its callback parses a successful response into EntityShipOrderList, and
 * setViews copies the items into mList, which the adapter also holds, then notifies the adapter.
 * Views and the adapter are set up in onViewCreated, which has to run before any response is
 * handled. BaiduUtil records the page start in onCreate and the page end in onDestroy.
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
import com.telnotor.sha.adapters.ShipInformedRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * 出货管理 - 已通知出货
 */
class FragmentDMShipInformed : BaseFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var mShipInformedRecyclerViewAdapter: ShipInformedRecyclerViewAdapter
    private lateinit var mEntityShipOrderList: EntityShipOrderList
    /**
     * The adapter keeps this same list instance, so setViews clears and refills it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private var mList = ArrayList<EntityShipOrderList.ListItem>()

    private var mIsCallAPI: Boolean = false       // 是否正在呼叫API

    companion object {

        fun newInstance(): FragmentDMShipInformed {
            return FragmentDMShipInformed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaiduUtil.recordPageStart(context, "出貨管理 - 已通知出貨")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "出貨管理 - 已通知出貨")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_dm_ship_informed, container, false)
    }

    /**
     * The host context must implement OnFragmentInteractionListener, or attaching throws a
     * RuntimeException naming the context. A null context fails at the !! instead.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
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

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(this.view.findViewById<SimpleDraweeView>(R.id.drawee))

        // 下拉更新
        this.view.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        // The listener turns the spinner on and refetches. onFail or onFinish turns it off again.
        this.view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            this.view.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
            getMyShipOrderList()
        }

        this.view.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        mShipInformedRecyclerViewAdapter = ShipInformedRecyclerViewAdapter(context, mList)
        this.view.findViewById<RecyclerView>(R.id.rvList).adapter = mShipInformedRecyclerViewAdapter
    }

    /**
     * Fetching here reloads the list every time the fragment comes back to the foreground, not
     * only on first display.
     */
    override fun onResume() {
        super.onResume()
        getMyShipOrderList()
    }

    /**
     * API：获已取出货資料
     */
    private fun getMyShipOrderList(){
        // The callback object is built and executed at once. Each handler checks isAdded so that
        // no view or activity is touched once the fragment has left its host.
        object : ApiUtil.Companion.ServerCallback {

            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                // Page 1 with a page size of 20000 makes one request return the whole list. The
                // two string arguments are passed through as given.
                ApiUtil.getMyShipOrderList(1, 20000, "7", "informtime_DESC", this)
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 counts as success. Any other value shows the server's message
                    // in a toast. A missing field makes getInt throw JSONException, which is
                    // declared through @Throws.
                    if (result.getInt("result") == 1) {
                        mEntityShipOrderList = EntityShipOrderList(result)
                        setViews()
                    } else {
                        mIsCallAPI = false
                        val message = result.getString("message")
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    view.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    // Hides the loading overlay that onViewCreated started with
                    // ViewUtil.setPageLoading.
                    view.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    view.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }.execute()
    }

    /**
     * 更新畫面
     */
    private fun setViews(){
        // Clears any earlier error text before showing data. For example, 3 items fill the list
        // and hide the no-data panel, while 0 items leave the list empty and show the deliver
        // notice.
        mIsCallAPI = false
        view.findViewById<TextView>(R.id.tvErrorMsg).text = ""
        mList.clear()

        // 如果有資料顯示清單的畫面
        if (mEntityShipOrderList.listItems.size > 0) {
            mList.addAll(mEntityShipOrderList.listItems)
            view.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.no_data_notice_deliver)
            view.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        }

        mShipInformedRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Retrying reruns the same fetch, and its callbacks then reset the error text, the spinner and
     * the panels.
     */
    override fun retryClick() {
        getMyShipOrderList()
    }

    /**
     * Declares no methods. A host implements it only to pass the check in onAttach.
     */
    interface OnFragmentInteractionListener {

    }

}
