/*
 * Shows a three-column grid of special deposit levels fetched from the server, preselects the
 * level matching the member's current special seller level, and lets the user submit a different
 * level as an upgrade. getDepositList runs when the view is created and on retry. Its success path
 * parses the response into mEntityDepositList and calls setView, which refills mList and passes
 * the matching index to setSelectedItem to update the detail texts and the commit button. The
 * commit button triggers updateMemberLevel, which on success asks the host, through
 * OnFragmentInteractionListener, to reload the member and then finish. The load callbacks share
 * mIsCallAPI to decide whether the delayed loading overlay should still appear.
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

import com.telnotor.sha.R
import com.telnotor.sha.adapters.DepositListSpecialRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityDepositList
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentAccUpgradeSpecial : BaseFragment() {
    //widget
    private lateinit var mDepositListSpecialRecyclerViewAdapter: DepositListSpecialRecyclerViewAdapter
    /**
     * Built in onViewCreated and shown only while updateMemberLevel runs; being lateinit, it must
     * not be used before the view exists.
     */
    private lateinit var mDialog: AlertDialog

    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Stays null until setSelectedItem runs; the commit click does nothing while it is null.
     */
    private var mSelectedItem: EntityDepositList.ListItem? = null

    //data
    private val mList = ArrayList<EntityDepositList.ListItem>()
    var mEntityDepositList: EntityDepositList? = null
    /**
     * Set when a deposit list request starts and cleared when data is shown, an error result
     * arrives or the request finishes; the delayed overlay check reads it.
     */
    var mIsCallAPI = false

    companion object {
        fun newInstance(): FragmentAccUpgradeSpecial {
            return FragmentAccUpgradeSpecial()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start and end are recorded under the same page name so the two records pair up.
        BaiduUtil.recordPageStart(requireContext(), "保證金：特殊")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(requireContext(), "保證金：特殊")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_acc_upgrade_special, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDialog = ViewUtil.getLoadingDialog(requireContext())
        mDepositListSpecialRecyclerViewAdapter = DepositListSpecialRecyclerViewAdapter(requireContext(), mList, this)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.rvNormalDepositList).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvNormalDepositList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvNormalDepositList).adapter = mDepositListSpecialRecyclerViewAdapter

        // The button's enabled state is set separately in setSelectedItem; this check only guards
        // against having no selection.
        requireView().findViewById<Button>(R.id.btnNormalDepositCommit).setOnClickListener {
            if (mSelectedItem != null) {
                updateMemberLevel()
            }
        }

        //API
        getDepositList()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement the listener or attaching throws, which is what the later
        // mListener!! calls rely on.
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

    private fun getDepositList() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // The overlay appears only if the request is still running 600 ms later and the
                // fragment is still added, so quick responses never flash it.
                requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    if (isAdded && mIsCallAPI) {
                        requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getDepositList("special", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 means success; any other value hides the content and shows the
                    // server's message through setError.
                    if (result.getInt("result") == 1) {
                        mEntityDepositList = EntityDepositList(result)
                        setView()

                        hideError()
                        requireView().findViewById<RelativeLayout>(R.id.llRoot).visibility = View.VISIBLE
                    } else {
                        mIsCallAPI = false

                        requireView().findViewById<RelativeLayout>(R.id.llRoot).visibility = View.GONE

                        val message = result.getString("message")
                        setError(message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    requireView().findViewById<RelativeLayout>(R.id.llRoot).visibility = View.GONE
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        }.execute()
    }

    override fun retryClick() {
        getDepositList()
    }

    private fun updateMemberLevel() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (isAdded) {
                    mDialog.show()
                }
            }

            override fun execute() {
                // Sends the selected item's id as the new level, with the same "special" type used
                // for the list request.
                ApiUtil.updateLevel(mSelectedItem!!.id, "special", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        // The host reloads member data before finishing; a non-1 result shows the
                        // server message in a dialog, and onFail shows the generic system error
                        // string instead.
                        mListener!!.getMember()
                        mListener!!.finish()
                    } else {
                        mIsCallAPI = false
                        val message = result.getString("message")
                        showSimpleDialog(message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    showSimpleDialog(getString(R.string.common_system_err))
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
     * Requires mEntityDepositList to be set first. For example, with item ids 1, 2, 3 and a member
     * special seller level of 2, only index 1 is selected and the commit button ends up disabled.
     */
    fun setView() {
        if (isAdded) {
            mIsCallAPI = false

            mList.clear()
            mList.addAll(mEntityDepositList!!.itemList)

            //自動選擇與會員等級一樣的 item
            for (i in mList.indices.filter { mList[it].id == EntityGetMember.MemberData.member_specialseller }) {
                setSelectedItem(i)
            }
            mDepositListSpecialRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Flags only the item at position as selected and clears all others, then copies that item's
     * id, auction count and JPY and USD limits into the detail texts.
     */
    fun setSelectedItem(position: Int) {
        for (i in mList.indices) {
            if (i == position) {
                mList[i].setSelected(true)
                mSelectedItem = mList[i]
            } else {
                mList[i].setSelected(false)
            }
        }

        if (mSelectedItem != null) {
            requireView().findViewById<TextView>(R.id.tvDepositLevel).text = ToolsUtil.formattedPrice(mSelectedItem!!.id)
            requireView().findViewById<TextView>(R.id.tvBidCount).text = ToolsUtil.formattedPrice(mSelectedItem!!.auctionNum)
            requireView().findViewById<TextView>(R.id.tvDepositJPY).text = ToolsUtil.formattedPrice(mSelectedItem!!.amountLimitJPY)
            requireView().findViewById<TextView>(R.id.tvDepositUSD).text = ToolsUtil.formattedPrice(mSelectedItem!!.amountLimitUSD)
            mDepositListSpecialRecyclerViewAdapter.notifyDataSetChanged()
            // Enabled only when the chosen level differs from the member's current special seller
            // level, so the level already held cannot be submitted.
            requireView().findViewById<Button>(R.id.btnNormalDepositCommit).isEnabled = mSelectedItem!!.id != EntityGetMember.MemberData.member_specialseller
        }
    }

    /**
     * Implemented by the host activity; after a successful upgrade, getMember is called before
     * finish.
     */
    interface OnFragmentInteractionListener {
        fun finish()
        fun getMember()
    }
}
