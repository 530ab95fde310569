/*
 * Loads quotations from the server for the host's OOCId and shows only those whose quote_boxno
 * equals the host's packageId, so the user can pick one and continue. onResume and the
 * swipe-to-refresh gesture both call getQuoteList, and its callback builds an EntityGetQuoteList
 * and hands off to setView. setView refills the shared mList that the adapter displays and
 * restores the selection. The Next button passes mSelectedQuotation to the host, and the host must
 * implement OnFragmentInteractionListener, which onAttach enforces.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.SecPaymentSelectQuotationRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetQuoteList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentSelectAddQuotation : Fragment() {
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * The adapter holds this same list instance, so setView changes it in place and never
     * reassigns it; a new list would leave the adapter showing stale rows.
     */
    private val mList: ArrayList<EntityGetQuoteList.ListItem> = ArrayList()
    /**
     * Assigned only after a successful response and read only by setView, which runs right after
     * that assignment.
     */
    private lateinit var mEntityGetQuoteList: EntityGetQuoteList
    /**
     * Kept across reloads, so setView can mark the item with the same address_id again after a
     * refresh.
     */
    private var mSelectedQuotation: EntityGetQuoteList.ListItem? = null
    private lateinit var mSecPaymentSelectQuotationRecyclerViewAdapter: SecPaymentSelectQuotationRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        BaiduUtil.recordPageStart(requireContext(), "選擇收件地址")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(requireContext(), "選擇收件地址")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_add_quotation, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here means every mListener!! call made between attach and detach finds a host.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        // A pull sets the spinner and reloads, and onFinish clears the spinner when the request
        // ends.
        this.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                getQuoteList()
            }
        })

        ViewUtil.setPageLoading(requireView().findViewById<SimpleDraweeView>(R.id.drawee)) //Loading Animation

        val layout = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        layout.isAutoMeasureEnabled = true
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = layout

        this.requireView().findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // The adapter gets this fragment as well as mList; setSelectQuotation is public, so the
        // selection can be set from outside this class.
        mSecPaymentSelectQuotationRecyclerViewAdapter = SecPaymentSelectQuotationRecyclerViewAdapter(requireContext(), mList, this@FragmentSelectAddQuotation)
        this.requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mSecPaymentSelectQuotationRecyclerViewAdapter

        this.requireView().findViewById<Button>(R.id.btnDoNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With nothing chosen, the host is not called and the user sees a toast instead.
                if (mSelectedQuotation != null) {
                    mListener!!.toSelectDeliverQuotation(mSelectedQuotation!!)
                } else {
                    Toast.makeText(activity, getString(R.string.second_payment_address_empty), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, including when the user returns from the next
        // screen.
        getQuoteList()
    }

    private fun getQuoteList() {
        // The callback object's execute() is called straight away and passes the object itself to
        // ApiUtil.getQuoteList.
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                // Each callback returns early once the fragment is no longer added, because
                // requireView would throw without a view.
                if (!isAdded) return
                requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
            }

            override fun execute() {
                ApiUtil.getQuoteList(this, mListener!!.OOCId)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isAdded) return
                // Only result 1 replaces the entity; any other value shows the server's message
                // and leaves the current list as it is.
                if (result.getInt("result") == 1) {
                    mEntityGetQuoteList = EntityGetQuoteList(result)
                    setView()
                } else {
                    Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                if (!isAdded) return
                requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                if (!isAdded) return
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
            }
        }.execute()
    }

    private fun setView() {
        mList.clear()
        // Keeps only the items whose quote_boxno matches packageId. For example, with box numbers
        // A, B, A and packageId A, mList ends up holding items 0 and 2.
        mList.addAll(mEntityGetQuoteList.mList
                .indices
                .filter { mEntityGetQuoteList.mList[it].quote_boxno == mListener!!.packageId }
                .map { mEntityGetQuoteList.mList[it] })
        if (mList.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.rlDataArea).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.second_payment_address_quotation_none)
            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlDataArea).visibility = View.VISIBLE

            // A single remaining quotation is marked and selected automatically, so the user can
            // press Next without tapping it.
            if (mList.size == 1) {
                mList[0].isSelected = true
                setSelectQuotation(mList[0])
            }

            // The new entity holds fresh item objects, so the earlier choice is matched by
            // address_id, and every matching item is marked.
            if (mSelectedQuotation != null) {
                for (i in mList.indices.filter { mSelectedQuotation!!.address_id == mList[it].address_id }) {
                    mList[i].isSelected = true
                }
            }

            requireView().findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        }

        // Runs in both branches, so an empty result also clears rows that were shown before.
        mSecPaymentSelectQuotationRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Only stores the reference; it does not change any isSelected flag and does not notify the
     * adapter.
     */
    fun setSelectQuotation(quotation: EntityGetQuoteList.ListItem) {
        mSelectedQuotation = quotation
    }

    /**
     * The host supplies the request id and the box filter, and receives the chosen quotation.
     */
    interface OnFragmentInteractionListener {
        val OOCId: String
        val packageId: String
        fun toSelectDeliverQuotation(quotation: EntityGetQuoteList.ListItem)
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads its inputs from the host through the
         * listener.
         */
        fun newInstance(): FragmentSelectAddQuotation {
            return FragmentSelectAddQuotation()
        }
    }
}
