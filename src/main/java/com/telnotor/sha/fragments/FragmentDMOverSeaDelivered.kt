/*
 * Shows a list of overseas shipping orders that have already shipped and lets the user mark one as
 * arrived. Once the view is created, the fragment builds the list, the swipe-to-refresh control
 * and the loading dialog, then loads the orders through ApiUtil. setViews copies each loaded
 * response into mList, the same list the adapter holds. confirmReceived asks the user to confirm,
 * then updateShipOrder sends the update, reloads the list and tells the host activity through
 * OnFragmentInteractionListener.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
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
import com.telnotor.sha.adapters.OverSeaDeliveredRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentDMOverSeaDelivered : BaseFragment() {

    /**
     * Created in onViewCreated with a reference to mList, so the adapter sees every later change
     * made to that list.
     */
    private lateinit var mOverSeaDeliveredRecyclerViewAdapter: OverSeaDeliveredRecyclerViewAdapter
    /**
     * Set only by a successful list response; setViews reads it, so setViews must not run before
     * that.
     */
    private lateinit var mEntityShipOrderList: EntityShipOrderList
    private var mList = ArrayList<EntityShipOrderList.ListItem>()
    private var mListener: OnFragmentInteractionListener? = null
    private var mIsCallAPI: Boolean = false
    /**
     * Built in onViewCreated; updateShipOrder shows and dismisses it, so that call needs the view
     * to have been created first.
     */
    private lateinit var mDialog: AlertDialog

    companion object {
        fun newInstance() = FragmentDMOverSeaDelivered()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page-start record here pairs with the page-end record in onDestroy, using the same
        // page label.
        BaiduUtil.recordPageStart(context!!, "出貨管理 - 海外已出貨")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context!!, "出貨管理 - 海外已出貨")
    }


    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater!!.inflate(R.layout.fragment_dmdeliver_ready, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement the listener, because updateShipOrder calls
        // toCaseClosed on it after a successful update.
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
        mDialog = ViewUtil.getLoadingDialog(context!!)

        val drawee = getView()!!.findViewById(R.id.drawee) as SimpleDraweeView
        ViewUtil.setPageLoading(drawee)
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        // A pull sets the refreshing state and reloads the list; onFail and onFinish of the load
        // clear that state again.
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                getMyShipOrderList()
            }
        })
        getView()!!.findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)

        mOverSeaDeliveredRecyclerViewAdapter = OverSeaDeliveredRecyclerViewAdapter(this, mList)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).adapter = mOverSeaDeliveredRecyclerViewAdapter

        // The first load starts as soon as the view is ready, while the loading image set above is
        // on screen.
        getMyShipOrderList()
    }

    /*
     * 取得已出貨清單
     */
    private fun getMyShipOrderList() {
        // Every handler checks isAdded because the response can arrive after the fragment has left
        // its activity, when view and activity could be null.
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                // Asks for the first page with a page size of 20000, sorted by ship time in
                // descending order.
                ApiUtil.getMyShipOrderList(1, 20000, "10", "shiptime_DESC", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result field of 1 means success; any other value shows the server's
                    // message as a toast and leaves the current list as it is.
                    if (result.getInt("result") == 1) {
                        mEntityShipOrderList = EntityShipOrderList(result)
                        setViews()
                    } else {
                        mIsCallAPI = false
                        Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    // Hides the first-load overlay and stops the refresh spinner, whether the
                    // request succeeded or failed.
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }
        callback.execute()
    }

    /*
     * 海外已出貨-更新物流單狀態為已抵達
     */
    private fun updateShipOrder(oocid: String) {
        // Shows the blocking loading dialog for as long as the update request runs.
        val callback = object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {
                if (isAdded) mDialog.show()
            }

            override fun execute() {
                // Sends the logged-in member's id, the order id and the current UTC time.
                ApiUtil.UpdateShipOrder(this, EntityMemberLogin.UserInfo.member_id, oocid, ToolsUtil.getCurrentUTC())
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        Toast.makeText(activity, getString(R.string.oversea_delivered_received_done), Toast.LENGTH_SHORT)
                            .show()
                        // On success the list is reloaded, so the order no longer shows here, and
                        // the host is asked to move on to the closed cases.
                        retryClick()
                        mListener!!.toCaseClosed()
                    } else {
                        showFailDialog(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mDialog.dismiss()
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                if (isAdded) {
                    mDialog.dismiss()
                }
            }
        }
        callback.execute()
    }

    /**
     * Replaces the contents of mList in place rather than assigning a new list, because the
     * adapter keeps the original list. For example, an empty response clears mList and shows the
     * no-data message.
     */
    private fun setViews() {
        mIsCallAPI = false
        view!!.findViewById<TextView>(R.id.tvErrorMsg).text = ""
        mList.clear()
        if (mEntityShipOrderList.listItems.size <= 0) {
            view!!.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.oversea_delivered_empty)
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        } else {
            mList.addAll(mEntityShipOrderList.listItems)
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        }
        // Without this call the adapter would still draw the old rows after mList changes.
        mOverSeaDeliveredRecyclerViewAdapter.notifyDataSetChanged()

    }

    private fun showFailDialog(msg: String) {
        // Shows an update rejection in a dialog that stays until the user dismisses it, rather
        // than in a short toast.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.oversea_delivered_received_fail).toString())
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.common_str_confirm, { dialog, _ -> dialog.dismiss() })
        builder.show()
    }

    interface OnFragmentInteractionListener {
        fun toCaseClosed()
    }

    /**
     * Overrides the base fragment's retry action so that a retry runs the same list load.
     */
    override fun retryClick() {
        getMyShipOrderList()
    }

    /**
     * The update is sent only if the user presses the positive button; cancel just closes the
     * dialog.
     */
    fun confirmReceived(oocId: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.received_confirm)
        builder.setMessage(R.string.oversea_delivered_confirm_received_msg)
        builder.setPositiveButton(R.string.oversea_delivered_received, { dialog, _ ->
            updateShipOrder(oocId)
            dialog.dismiss()
        })
        builder.setNegativeButton(R.string.cancel, { dialog, _ ->
            dialog.dismiss()
        })
        builder.show()
    }
}
