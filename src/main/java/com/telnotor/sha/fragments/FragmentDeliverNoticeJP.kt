/*
 * Shows the items of one shipping order in a list, lets the user pick items, and sends the user to
 * the second step of the shipping notice. The adapter holds the selection, and each tap reads back
 * from it: selected items, selected packages and their total weight, which setTips turns into the
 * summary line. On confirm, an empty selection only shows a toast. Otherwise the second step opens
 * directly if every selected item has finished its special service, or after a confirmation dialog
 * if not. When that step returns RESULT_OK, the result is passed to the host activity, which is
 * then asked to finish.
 */
package com.telnotor.sha.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityDeliverNoticedStep2
import com.telnotor.sha.adapters.DeliverNoticedJapanRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityShipOrderList

import java.text.DecimalFormat

class FragmentDeliverNoticeJP : Fragment() {
    //region Setup Variable
    companion object {
        /**
         * Key that newInstance uses to store the entity and onCreate uses to read it back.
         */
        private const val ARG_ENTITY = "ARG_ENTITY"
        /**
         * The entity goes into the arguments Bundle as Serializable, so it is restored if the
         * system recreates the fragment.
         */
        fun newInstance(entity: EntityShipOrderList): FragmentDeliverNoticeJP {
            val fragment = FragmentDeliverNoticeJP()
            val args = Bundle()
            args.putSerializable(ARG_ENTITY, entity)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only in onCreate from the arguments, so the fragment must be created through newInstance
     * before onViewCreated reads it.
     */
    private lateinit var mEntityShipOrderList: EntityShipOrderList
    private lateinit var mDeliverNoticedJapanRecyclerViewAdapter: DeliverNoticedJapanRecyclerViewAdapter
    /**
     * Current select-all state; every tap on tvSelectAll passes its opposite to setSelectAll.
     */
    private var mIsSelectedAll: Boolean = false
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Weight text from the last setTips call, with two decimals.
     */
    private var mTotalWeight: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mEntityShipOrderList = it.getSerializable(ARG_ENTITY) as EntityShipOrderList
        }

        // 百度统计
        BaiduUtil.recordPageStart(context, "準備通知出貨：日本")
    }

    /**
     * Closes the page record opened in onCreate; the label must match the one passed to
     * recordPageStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "準備通知出貨：日本")
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_deliver_notice_jp, container, false)
    }

    /**
     * The host activity must implement the listener, so a wrong host fails at attach time rather
     * than later when finish is needed.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("${context!!} must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Drops the activity reference so the detached fragment does not hold it.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }
    //endregion

    override fun onViewCreated(
        view: View?,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        Log.e("mGroups", mEntityShipOrderList.mGroups.size.toString())

        // =============================================================================================
        // setup rv adapter
        this.view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)

        // The adapter receives this fragment and the order entity, and keeps the selection state
        // that setTips, checkServiceFinish and the confirm button read.
        mDeliverNoticedJapanRecyclerViewAdapter =
            DeliverNoticedJapanRecyclerViewAdapter(this, mEntityShipOrderList)

        this.view!!.findViewById<RecyclerView>(R.id.rvList).adapter =
            mDeliverNoticedJapanRecyclerViewAdapter

        // Fills the summary before the user has selected anything.
        setTips()

        this.view!!.findViewById<TextView>(R.id.tvSelectAll).setOnClickListener { setSelectAll(!mIsSelectedAll) }
        this.view!!.findViewById<Button>(R.id.btnToConfirmInform).setOnClickListener {
            if (mDeliverNoticedJapanRecyclerViewAdapter.selectedItem.size == 0) {
                Toast.makeText(
                    activity,
                    getString(R.string.inform_deliver_empty),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // checkServiceFinish decides whether the user must confirm before continuing.
                if (checkServiceFinish()) {
                    toStep02()
                } else {
                    showConfirmDialog()
                }
            }
        }
    }

    /**
     * Scans the selection and returns false at the first item whose special service is unfinished.
     * For example, with three selected items where the second is unfinished, it stops at index 1.
     * An empty selection returns true, but the caller only calls this after checking for one.
     */
    private fun checkServiceFinish(): Boolean {
        val items = mDeliverNoticedJapanRecyclerViewAdapter.selectedItem
        for (position in 0 until items.size) {
            if (!items[position].hasSpecialServiceFinished) {
                return false
            }
        }
        return true
    }

    /**
     * 弹出确认弹框
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.received_inform_ship)
        builder.setMessage(R.string.inform_deliver_has_service)
        // Choosing "next" leads to the same step as the no-dialog path; cancel just closes the
        // dialog.
        builder.setPositiveButton(R.string.common_str_next) { _, _ -> toStep02() }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    private fun toStep02() {
        val bundle = Bundle()
        // Sends the whole order entity, not only the selected items, under the key the step-two
        // activity has to read.
        bundle.putSerializable("KEY_ORDER_LIST_ENTITY", mEntityShipOrderList)
        val i = Intent()
        i.putExtras(bundle)
        i.setClass(activity, ActivityDeliverNoticedStep2::class.java)
        // Request code 6322 must match the check in onActivityResult.
        startActivityForResult(i, 6322)
    }

    /**
     * 如果用户在下个页面继续操作了出荷
     * 直接finish
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("requestCode", requestCode.toString())
        // Only an OK result from this request closes the page; a cancel or any other result leaves
        // the list open.
        if (requestCode == 6322 && resultCode == Activity.RESULT_OK) {
            // Sets the host's result before finishing, so whatever opened the host also sees
            // RESULT_OK.
            activity!!.setResult(Activity.RESULT_OK)
            mListener!!.finish()
        }
    }

    /**
     * Recomputes the summary from the adapter's current selection. The pattern always gives two
     * decimals: 3.5 becomes "3.50", 0 becomes "0.00", 1234.567 becomes "1234.57". The format
     * arguments are package count, item count, then weight, in the order the string resource's
     * placeholders expect.
     */
    fun setTips() {
        val selectedItemCount = mDeliverNoticedJapanRecyclerViewAdapter.selectedItem.size
        val selectedPackageCount = mDeliverNoticedJapanRecyclerViewAdapter.selectedPackage.size

        val df = DecimalFormat("#####0.00")
        mTotalWeight = df.format(
            mDeliverNoticedJapanRecyclerViewAdapter.selectedItemWeight
        )

        view!!.findViewById<TextView>(R.id.tvSelectCount).text =
            String.format(
                getString(R.string.inform_deliver_selected_count),
                selectedPackageCount,
                selectedItemCount,
                mTotalWeight
            )
    }

    /**
     * Sets the icon first, then tells the adapter, and stores the flag last, so the next tap sends
     * the opposite value.
     */
    private fun setSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            view!!.findViewById<TextView>(R.id.tvSelectAll).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_button_selected,
                0,
                0,
                0
            )
        } else {
            view!!.findViewById<TextView>(R.id.tvSelectAll).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_button_deselected,
                0,
                0,
                0
            )
        }

        mDeliverNoticedJapanRecyclerViewAdapter.selectAll(isSelectAll)
        mIsSelectedAll = isSelectAll
    }

    interface OnFragmentInteractionListener {
        fun finish()
    }
}
