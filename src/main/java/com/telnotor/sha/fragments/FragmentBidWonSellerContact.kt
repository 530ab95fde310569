/*
 * Shows a swipe-refreshable list of won auction orders fetched from the server, filtered to one
 * order status, and lets the user cancel a payment delay for an order. onResume, swipe refresh and
 * retryClick all call getMyAuctionDetail. Its success callback builds an EntityMyAuctionDetail and
 * calls setViews, which filters through parseList into mList and then switches between the list
 * and the empty message. mList is the same instance the adapter holds, so it is only ever changed
 * in place and followed by notifyDataSetChanged. mIsCallAPI is shared between the delayed loading
 * overlay and the code that ends a request.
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
import com.telnotor.sha.adapters.SellerContactRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentBidWonSellerContact : BaseFragment() {
    /**
     * Set only by a successful response in getMyAuctionDetail; setViews reads it, so calling
     * setViews before a successful load would throw on the uninitialized lateinit.
     */
    internal lateinit var mEntityMyAuctionDetail: EntityMyAuctionDetail
    /**
     * True while a detail request is in flight; the delayed overlay in onStart appears only if
     * this is still true when the delay ends.
     */
    internal var mIsCallAPI = false
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Handed to the adapter in onViewCreated and never reassigned, only cleared and refilled, so
     * the adapter keeps showing its current contents.
     */
    private var mList = ArrayList<EntityMyAuctionDetail.ListItem>()
    private lateinit var mSellerContactRecyclerViewAdapter: SellerContactRecyclerViewAdapter
    /**
     * Created in onViewCreated and used only as the blocking dialog around cancelPayDelay.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same label is passed to recordPageStart here and recordPageEnd in onDestroy, so the
        // two calls pair up.
        BaiduUtil.recordPageStart(context!!, "已得標 - 聯絡賣家")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context!!, "已得標 - 聯絡賣家")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_bid_won_list, container, false)
    }

    /**
     * Throws at attach time if the host does not implement OnFragmentInteractionListener.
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

        mDialog = ViewUtil.getLoadingDialog(context!!)

        val drawee = this.view!!.findViewById<SimpleDraweeView>(R.id.drawee)
        ViewUtil.setPageLoading(drawee)

        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // Empties the list and redraws before refetching, so stale rows are not shown while
            // the new request runs.
            override fun onRefresh() {
                this@FragmentBidWonSellerContact.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                mList.clear()
                mSellerContactRecyclerViewAdapter.notifyDataSetChanged()
                getMyAuctionDetail()
            }
        })

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager
        this.view!!.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        mSellerContactRecyclerViewAdapter = SellerContactRecyclerViewAdapter(this, mList)
        this.view!!.findViewById<RecyclerView>(R.id.rvList).adapter = mSellerContactRecyclerViewAdapter
    }

    /**
     * Refetches on every resume, so returning to the page reloads the list.
     */
    override fun onResume() {
        super.onResume()
        getMyAuctionDetail()
    }

    /**
     * Builds an ApiUtil callback object and calls its execute(), which starts the request and
     * passes the object itself to receive the outcome.
     */
    private fun getMyAuctionDetail() {
        object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {
                mIsCallAPI = true
                // Overlay shows only after 600 ms, and only if the fragment is still added and the
                // call is unfinished; a reply at 200 ms clears mIsCallAPI first, so the delayed
                // check skips it.
                view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    if (isAdded && mIsCallAPI) view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                }, 600)
            }

            override fun execute() {
                ApiUtil.getMyAuctionDetail("3", "endtime_DESC", this)
            }

            override fun onSuccess(result: JSONObject) {
                // The reply can arrive after the fragment is detached, when view!! would throw, so
                // every handler checks isAdded first.
                if (isAdded) {
                    // A result code of 1 is parsed into the entity; any other code shows the
                    // server's message as a toast and leaves the list as it was.
                    when (result.getInt("result")) {
                        1 -> {
                            mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                            setViews()
                        }

                        else -> {
                            val message = result.getString("message")
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) setError(errMsg)
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }.execute()
    }

    internal fun setViews() {
        // Also clears the flag here, so a pending overlay check will not show the overlay after
        // data is already on screen.
        mIsCallAPI = false
        mList.clear()
        mList.addAll(parseList(mEntityMyAuctionDetail, "22"))
        hideError()

        // An empty filtered list hides the RecyclerView and shows the no-data message instead.
        if (mList.size <= 0) {
            view!!.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.bid_won_no_data)
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        }
        mSellerContactRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Returns a new list of items whose aucorder_status equals status and whose
     * aucshiporder_status is neither "5" nor "12"; for items ("22","1"), ("22","5") and ("3","1")
     * with status "22", only the first is kept.
     */
    private fun parseList(entity: EntityMyAuctionDetail, status: String): ArrayList<EntityMyAuctionDetail.ListItem> {
        val result = ArrayList<EntityMyAuctionDetail.ListItem>()
        for (i in 0 until entity.list.size) {
            if (status == entity.list[i].aucorder_status) {
                if (entity.list[i].aucshiporder_status != "5"
                        && entity.list[i].aucshiporder_status != "12")
                    result.add(entity.list[i])
            }
        }
        return result
    }

    override fun retryClick() {
        getMyAuctionDetail()
    }

    /**
     * OK calls cancelPayDelay with the given orderId; Cancel only closes the dialog.
     */
    fun showConfirmDialog(orderId: String) {
        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setMessage(R.string.cancel_delay_payment_confirm)
        mBuilder.setNegativeButton(android.R.string.cancel
        ) { dialogInterface, i -> dialogInterface.cancel() }
        mBuilder.setPositiveButton(R.string.common_str_ok
        ) { dialog, which -> cancelPayDelay(orderId) }
        val dialog = mBuilder.create()
        dialog.show()
    }

    /**
     * Uses the blocking mDialog rather than the delayed overlay, so the user cannot act while the
     * cancel request runs.
     */
    private fun cancelPayDelay(orderId: String) {
        object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {
                if (isAdded) mDialog.show()
            }

            override fun execute() {
                ApiUtil.cancelPayDelay(orderId, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    when (result.getInt("result")) {
                        1 -> {
                            val message = getString(R.string.cancel_delay_payment_done)
                            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                            toast.show()
                            // After a successful cancel the list is emptied and fetched again so
                            // the changed order shows its new state.
                            mList.clear()
                            mSellerContactRecyclerViewAdapter.notifyDataSetChanged()
                            getMyAuctionDetail()
                        }
                        else -> {
                            val message = result.getString("message")
                            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                }
            }

            /**
             * Dismisses the dialog and shows the error view; onFinish dismisses it again.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mDialog.dismiss()
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Declares no methods; it is used only by the type check in onAttach.
     */
    interface OnFragmentInteractionListener

    companion object {

        /**
         * Creates the fragment with no arguments Bundle, since the fragment reads no arguments.
         */
        fun newInstance(): FragmentBidWonSellerContact {
            return FragmentBidWonSellerContact()
        }
    }
}
