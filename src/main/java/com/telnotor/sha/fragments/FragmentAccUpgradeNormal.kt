/*
 * Loads a list of deposit tiers from the server, shows them in a grid, lets the user pick one and
 * submits the pick as a member level change. onViewCreated builds the three-column list and
 * disables the commit button, then calls getDepositList. On success, setView fills mList and
 * preselects the tier whose id equals the current member level. setSelectedItem is public and the
 * adapter receives this fragment; it keeps the summary fields and button state in step with the
 * choice. The commit button runs updateMemberLevel, which on success asks the host activity to
 * reload the member and finish.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.DepositListRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityDepositList
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentAccUpgradeNormal : BaseFragment() {
    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mDialog: AlertDialog
    private val mList = arrayListOf<EntityDepositList.ListItem>()
    private var mSelectedItem: EntityDepositList.ListItem? = null
    private lateinit var mDepositListRecyclerViewAdapter: DepositListRecyclerViewAdapter

    internal var mEntityDepositList: EntityDepositList? = null
    /**
     * True from the list request's onStart until setView, an error result or onFinish clears it;
     * the delayed loading overlay checks it before it appears.
     */
    internal var mIsCallAPI = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaiduUtil.recordPageStart(context, "保證金：一般")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "保證金：一般")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_acc_upgrade_normal, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // The host activity must implement the listener, so mListener is non-null while the
            // fragment is attached, which updateMemberLevel relies on with its non-null
            // assertions.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mDialog is lateinit and only assigned here, so updateMemberLevel's callbacks depend on
        // this view having been created first.
        mDialog = ViewUtil.getLoadingDialog(context)

        mDepositListRecyclerViewAdapter = DepositListRecyclerViewAdapter(context, mList, this)
        val layoutManager = GridLayoutManager(context, 3)
        this.view.findViewById<RecyclerView>(R.id.rvNormalDepositList).layoutManager = layoutManager
        this.view.findViewById<RecyclerView>(R.id.rvNormalDepositList).setHasFixedSize(true)
        this.view.findViewById<RecyclerView>(R.id.rvNormalDepositList).adapter = mDepositListRecyclerViewAdapter

        this.view.findViewById<Button>(R.id.btnNormalDepositCommit).setOnClickListener {
            if (mSelectedItem != null) {
                updateMemberLevel()
            }
        }

        // The button stays disabled until setSelectedItem picks a tier whose id differs from the
        // current member level.
        this.view.findViewById<Button>(R.id.btnNormalDepositCommit).isEnabled = false

        getDepositList()
    }

    private fun getDepositList() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.getDepositList("general", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    when (result.getInt("result")) {
                        1 -> {
                            // A result of 1 means success; any other value carries a server
                            // message, which is shown through setError while the content root is
                            // hidden.
                            mEntityDepositList = EntityDepositList(result)
                            setView()
                            hideError()
                        }
                        else -> {
                            mIsCallAPI = false
                            view.findViewById<RelativeLayout>(R.id.llRoot).visibility = View.GONE
                            setError(result.getString("message"))
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    view.findViewById<RelativeLayout>(R.id.llRoot).visibility = View.GONE
                    setError(errMsg)
                }
            }

            override fun onStart() {
                mIsCallAPI = true
                // Show the loading overlay only if the request is still running after a short delay
                view.findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    // If the request finishes within 600 ms, onFinish has already cleared
                    // mIsCallAPI, so the overlay is never shown; isAdded covers the fragment being
                    // detached before the delay ends.
                    if (isAdded && mIsCallAPI) {
                        view.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                    }
                }, 600)
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        }.execute()
    }

    private fun updateMemberLevel() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.updateLevel(mSelectedItem!!.id, "general", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isAdded) return
                when (result.getInt("result")) {
                    1 -> {
                        Toast.makeText(activity, getString(R.string.common_save_done), Toast.LENGTH_SHORT).show()
                        // Ask the host to reload the member data before it finishes, so the new
                        // level can be picked up.
                        mListener!!.getMember()
                        mListener!!.finish()
                    }
                    else -> {
                        mIsCallAPI = false
                        showSimpleDialog(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    // Re-enabling here lets the user try again after a network failure; onStart
                    // disabled the button to block double submits.
                    view.findViewById<Button>(R.id.btnNormalDepositCommit).isEnabled = true
                    showSimpleDialog(getString(R.string.common_system_err))
                }
            }

            override fun onStart() {
                if (isAdded) {
                    mDialog.show()
                    view.findViewById<Button>(R.id.btnNormalDepositCommit).isEnabled = false
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                    view.findViewById<Button>(R.id.btnNormalDepositCommit).isEnabled = true
                }
            }
        }.execute()
    }

    /**
     * Reissues the list request.
     */
    override fun retryClick() {
        getDepositList()
    }

    internal fun setView() {
        if (isAdded) {
            mIsCallAPI = false
            mList.clear()
            mList.addAll(mEntityDepositList!!.itemList)
            val setPositionList = mutableListOf<Int>()
            // Collects every position whose id matches the member level. If several match, each is
            // selected in turn and the last one wins, because setSelectedItem clears all others.
            // If none match, nothing is preselected and the button stays disabled.
            mList.indices.forEach { position ->
                if (mList[position].id == EntityGetMember.MemberData.member_level) {
                    setPositionList.add(position)
                }
            }
            setPositionList.forEach {
                setSelectedItem(it)
            }
            // setSelectedItem already refreshes the adapter when something is selected; this call
            // also covers the case where nothing matched.
            mDepositListRecyclerViewAdapter.notifyDataSetChanged()
            view.findViewById<RelativeLayout>(R.id.llRoot).visibility = View.VISIBLE
        }
    }

    /**
     * Marks only the item at position as selected, clears the flag on all others, and stores that
     * item in mSelectedItem. A position outside mList clears every flag but leaves mSelectedItem
     * at its previous value.
     */
    fun setSelectedItem(position: Int) {
        (0 until mList.size).forEach { i ->
            if (i == position) {
                mList[i].selected = true
                mSelectedItem = mList[i]
            } else {
                mList[i].selected = false
            }
        }

        if (mSelectedItem != null) {
            // The tier's id, bid count and JPY and USD limits are all shown through the same price
            // formatter.
            view.findViewById<TextView>(R.id.tvDepositLevel).text = ToolsUtil.formattedPrice(mSelectedItem!!.id)
            view.findViewById<TextView>(R.id.tvBidCount).text = ToolsUtil.formattedPrice(mSelectedItem!!.auctionNum)
            view.findViewById<TextView>(R.id.tvDepositJPY).text = ToolsUtil.formattedPrice(mSelectedItem!!.amountLimitJPY)
            view.findViewById<TextView>(R.id.tvDepositUSD).text = ToolsUtil.formattedPrice(mSelectedItem!!.amountLimitUSD)

            mDepositListRecyclerViewAdapter.notifyDataSetChanged()
            // For example, with member_level 3, selecting the tier with id 3 disables the button,
            // while selecting the tier with id 5 enables it.
            view.findViewById<Button>(R.id.btnNormalDepositCommit).isEnabled = mSelectedItem!!.id != EntityGetMember.MemberData.member_level
        }
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces.
     */
    interface OnFragmentInteractionListener {
        fun finish()
        fun getMember()
    }

    companion object {
        fun newInstance(): FragmentAccUpgradeNormal {
            val fragment = FragmentAccUpgradeNormal()
            return fragment
        }
    }
}
