/*
 * Shows a pull-to-refresh list of ship orders fetched from the server and opens
 * ActivitySecondPayment for a chosen order. Every onResume, swipe refresh and retry click calls
 * getMyShipOrderList, whose callback parses the response into an EntityShipOrderList and refills
 * mList. The adapter built in onViewCreated holds that same mList and is then notified. mIsCallAPI
 * is raised while a request runs and cleared when it ends. When the payment screen returns
 * RESULT_OK, the host activity, which must implement OnFragmentInteractionListener, is told
 * through toReadyShipped.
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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivitySecondPayment
import com.telnotor.sha.adapters.SecondPaymentRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

/**
 * 出货管理 - 再付款
 */
class FragmentDMSecPayment : BaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach; onActivityResult dereferences it with !!, so it
     * must be attached then.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * True from a request's onStart until onSuccess, onFail or onFinish clears it.
     */
    private var mIsCallAPI = false
    /**
     * Assigned only in onSuccess when result is 1, just before setViews reads it, so setViews
     * never sees it uninitialized.
     */
    private lateinit var mEntityShipOrderList: EntityShipOrderList
    /**
     * The adapter keeps this exact instance, so setViews changes its contents in place.
     */
    private val mList = arrayListOf<EntityShipOrderList.ListItem>()
    private lateinit var mSecondPaymentRecyclerViewAdapter: SecondPaymentRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with recordPageEnd in onDestroy under the identical label.
        BaiduUtil.recordPageStart(context!!, "出貨管理 - 第二次付款")
    }

    override fun onDestroy() {
        super.onDestroy()

        BaiduUtil.recordPageEnd(context!!, "出貨管理 - 第二次付款")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_dm_sec_payment, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // A host that does not implement the listener makes attaching fail at once.
            throw RuntimeException("${context!!} must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rlLoadingRoot overlay shown here is hidden only in the request's onFinish.
        ViewUtil.setPageLoading(requireView().findViewById<SimpleDraweeView>(R.id.drawee))

        // set SwipeRefresh
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            // The spinner stays on until onFail or onFinish turns it off.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
            getMyShipOrderList()
        }

        // set RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)

        // Built after the view exists; it shows an empty mList until the first response arrives.
        mSecondPaymentRecyclerViewAdapter = SecondPaymentRecyclerViewAdapter(this, mList)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mSecondPaymentRecyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()

        // Refetches on every resume, including on return from ActivitySecondPayment.
        getMyShipOrderList()
    }

    private fun getMyShipOrderList() {
        // execute is called directly at the end of this method, passing the callback itself to
        // ApiUtil so results come back through onSuccess, onFail and onFinish.
        val serverCallback = object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                // Asks for page 1 of up to 20000 rows sorted by the informtime_DESC key; the "8"
                // argument is passed as is.
                ApiUtil.getMyShipOrderList(1, 20000, "8", "informtime_DESC", this)
            }

            override fun onSuccess(result: JSONObject) {
                // Skips all view work once the fragment is no longer added.
                if (isAdded) {
                    // A result of 1 means success; any other value shows the server's message as a
                    // toast and leaves the list unchanged.
                    when (result.getInt("result")) {
                        1 -> {
                            mEntityShipOrderList = EntityShipOrderList(result)

                            setViews()
                        }
                        else -> {
                            mIsCallAPI = false

                            Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false

                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false

                    // setError receives the failure text; retryClick later reruns the same fetch.
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false

                    // Hides the first-load overlay whatever the outcome.
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }

        serverCallback.execute()
    }

    private fun setViews() {
        mIsCallAPI = false

        // Clears error text left by an earlier failure.
        requireView().findViewById<TextView>(R.id.tvErrorMsg).text = ""

        // Cleared before refilling, so a refresh replaces the rows instead of appending
        // duplicates.
        mList.clear()

        if (mEntityShipOrderList.listItems.size > 0) {
            mList.addAll(mEntityShipOrderList.listItems)

            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        } else {
            // With zero items the rows stay empty and the no-data panel explains why.
            requireView().findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.second_payment_empty)
            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        }

        mSecondPaymentRecyclerViewAdapter.notifyDataSetChanged()
    }

    fun toSecondPay(item: EntityShipOrderList.ListItem) {
        val bundle = Bundle()
        bundle.putString("KEY_ORDER_ID", item.aucshiporder_oocid)
        // True only when the field equals "7" exactly.
        bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS", item.aucshiporder_receivertransportoversea == "7")
        // True when shipstatusText3 has any text at all.
        bundle.putBoolean("KEY_HAS_QUOTATION", item.shipstatusText3.isNotEmpty())

        val intent = Intent()
        intent.putExtras(bundle)
        intent.setClass(activity, ActivitySecondPayment::class.java)
        // The result is routed back to onActivityResult by REQUEST_CODE_SECOND_PAYMENT.
        startActivityForResult(intent, REQUEST_CODE_SECOND_PAYMENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_SECOND_PAYMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK forwards to the host; any other result leaves this screen,
                    // which refreshes itself in onResume.
                    mListener!!.toReadyShipped()
                }
            }
        }
    }

    override fun retryClick() {
        getMyShipOrderList()
    }

    interface OnFragmentInteractionListener {
        fun toReadyShipped()
    }

    companion object {

        const val REQUEST_CODE_SECOND_PAYMENT = 6536

        /**
         * Takes no arguments, so the fragment reads nothing from its own bundle.
         */
        fun newInstance(): FragmentDMSecPayment = FragmentDMSecPayment()
    }
}
