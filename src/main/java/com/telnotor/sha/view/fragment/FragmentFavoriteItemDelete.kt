/*
 * Shows the user's favorite items for one sort, bidding type and status, and lets them tick items
 * one at a time, all at once, or only those whose auction has ended, then deletes the ticked items
 * in one server call. newInstance stores the three filters as arguments, and onCreate reads them
 * back. onViewCreated sets the title from the status, attaches the adapter over mList, wires the
 * two radio buttons and fetches the list. mSelectedList holds what will be deleted and sets the
 * delete button's label and enabled state. A successful delete clears the selection and fetches
 * the list again with isDoDelete true, and an empty result asks the host to finish.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityFavoriteItem
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.FavoriteItemDeleteRecyclerViewAdapter

import kotlinx.android.synthetic.main.fragment_favorite_item_delete.*

import org.json.JSONObject

import timber.log.Timber

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws a
 * RuntimeException.
 */
class FragmentFavoriteItemDelete : BaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach; every use goes through !!, so those calls must run
     * while the fragment is attached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Assigned only after a fetch whose response code is SUCCESS, and setView reads it, so setView
     * must not run before such a fetch.
     */
    private lateinit var mEntityFavoriteItem: EntityFavoriteItem
    /**
     * Modal loading dialog, shown only while a batch delete is running; the list fetch uses the
     * rlLoadingRoot overlay instead.
     */
    private lateinit var mDialog: AlertDialog
    private lateinit var mFavoriteItemDeleteRecyclerViewAdapter: FavoriteItemDeleteRecyclerViewAdapter

    /**
     * These three filters are passed straight to ApiUtil.getWishList; mStatus also chooses the
     * screen title.
     */
    private var mSortType: String = ""
    private var mBidingType: String = ""
    private var mStatus: String = ""
    /**
     * Written in several callbacks but read only by the check in getWishList's onStart.
     */
    private var mIsCallAPI = false
    /**
     * Radio buttons cannot be unchecked by a second click, so these flags record which choice is
     * active; every method that sets one to true sets the other to false, so at most one is ever
     * true.
     */
    private var mIsSelectAll = false
    private var mIsSelectEndBid = false

    /**
     * Backing list handed to the adapter's constructor; every change to it is followed by
     * notifyDataSetChanged.
     */
    private var mList: ArrayList<EntityFavoriteItem.ListItem> = ArrayList()
    /**
     * Items to be deleted; holds the same object references as mList, and remove() drops the first
     * element equal to the item.
     */
    private var mSelectedList: ArrayList<EntityFavoriteItem.ListItem> = ArrayList()

    companion object {
        private const val ARG_SORT_TYPE = "ARG_SORT_TYPE"
        private const val ARG_BIDING_TYPE = "ARG_BIDING_TYPE"
        private const val ARG_STATUS = "ARG_STATUS"

        // The filters go into the arguments Bundle so they survive re-creation of the fragment;
        // onCreate reads them back with !!.
        fun newInstance(
            sort: String,
            biding: String,
            status: String
        ): FragmentFavoriteItemDelete {
            val fragment = FragmentFavoriteItemDelete()
            val args = Bundle()
            args.putString(ARG_SORT_TYPE, sort)
            args.putString(ARG_BIDING_TYPE, biding)
            args.putString(ARG_STATUS, status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // With no arguments every filter stays "", which onViewCreated maps to the ended-auction
        // title.
        arguments?.let {
            mSortType = it.getString(ARG_SORT_TYPE)!!
            mBidingType = it.getString(ARG_BIDING_TYPE)!!
            mStatus = it.getString(ARG_STATUS)!!
        }
        // Uses the same page label as recordPageEnd in onDestroy.
        BaiduUtil.recordPageStart(
            context!!,
            "刪除：收藏商品"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorite_item_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A status other than "", "0" or "1" leaves the title unchanged.
        when (mStatus) {
            "" -> {
                mListener!!.setTitle(getString(R.string.favorite_delete_item_title_time_end))
            }
            "0" -> {
                mListener!!.setTitle(getString(R.string.favorite_delete_item_title_not_bidding))
            }
            "1" -> {
                mListener!!.setTitle(getString(R.string.favorite_delete_item_title_has_bid))
            }
        }
        mDialog = ViewUtil.getLoadingDialog(context!!)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvFavoriteItemList.layoutManager = layoutManager
        rvFavoriteItemList.setHasFixedSize(true)
        mFavoriteItemDeleteRecyclerViewAdapter =
            FavoriteItemDeleteRecyclerViewAdapter(mList, this)
        rvFavoriteItemList.adapter = mFavoriteItemDeleteRecyclerViewAdapter
        // A second click on an already active "select all" deselects every item; otherwise the
        // group is cleared first so that only this button ends up checked.
        rbSelectAll.setOnClickListener {
            if (mIsSelectAll) {
                clearAll()
                rgSelect.clearCheck()
            }else {
                rgSelect.clearCheck()
                rbSelectAll.isChecked = true
                selectAll()
            }
        }
        // Same toggle as above, but applied to ended auctions only.
        rbEndBiding.setOnClickListener {
            if (mIsSelectEndBid) {
                clearBidEnd()
                rgSelect.clearCheck()
            }else {
                rgSelect.clearCheck()
                rbEndBiding.isChecked = true
                selectBidEnd()
            }
        }
        btnDelete.setOnClickListener { showConfirmDialog() }
        // The first load passes false, so no "delete done" toast appears.
        getWishList(false)
    }

    override fun retryClick() {
        getWishList(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        mDialog.dismiss()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        BaiduUtil.recordPageEnd(
            context!!,
            "刪除：收藏商品"
        )
        super.onDestroy()
    }

    // ******************************************************************
    // Call API
    // ******************************************************************
    private fun getWishList(isDoDelete: Boolean) {
        ApiUtil.getWishList(
            mBidingType,
            mSortType,
            mStatus,
            object : OnCallServerListener {
                override fun onStart() {
                    mIsCallAPI = true
                    if (isAdded && mIsCallAPI) {
                        rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                    if (isAdded) {
                        if (responseCode == ResponseCode.SUCCESS) {
                            mEntityFavoriteItem = EntityFavoriteItem(result)
                            setView(isDoDelete)
                        } else {
                            // A response code other than SUCCESS shows the server message and
                            // leaves the list as it was.
                            mIsCallAPI = false
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        mIsCallAPI = false
                        rlLoadingRoot.visibility = View.GONE
                    }
                }

                override fun onFail(errMsg: String) {
                    if (isAdded) {
                        // A failed call hides the list and passes errMsg to setError; retryClick
                        // then repeats the fetch.
                        rvFavoriteItemList.visibility = View.GONE
                        setError(errMsg)
                    }
                }
            }
        )
    }

    /**
     * Takes the "||"-joined strings built in showConfirmDialog. On success it empties the
     * selection, resets the button, and reloads with isDoDelete true so that setView confirms the
     * delete.
     */
    private fun batchDeleteWishList(itemIdStr: String, platFormIdStr: String) {
        ApiUtil.batchDeleteWishList(itemIdStr, platFormIdStr, object : OnCallServerListener {
            override fun onStart() {
                mDialog.show()
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (isAdded) {
                    try {
                        if (responseCode == ResponseCode.SUCCESS) {
                            mSelectedList.clear()
                            updateMenuItemText(mSelectedList.size)
                            getWishList(true)
                        } else {
                            // The server's message is put into the favorite_delete_failed template
                            // inside a dialog.
                            showSimpleDialog(String.format(getString(R.string.favorite_delete_failed),message.toString()))
                        }
                    } catch (e: Exception) {
                        Toast.makeText(getContext(), getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    Toast.makeText(getContext(), getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    // ******************************************************************
    // Set View
    // ******************************************************************
    private fun setView(isDoDelete: Boolean) {
        mIsCallAPI = false

        if (mEntityFavoriteItem.itemList.size <= 0) {
            tvNoDataMsg.text = getString(R.string.no_data_favorite_item)
            rlNoDataRoot.visibility = View.VISIBLE

            mListener!!.finish()
        } else {
            mList.clear()
            mList.addAll(mEntityFavoriteItem.itemList)
            mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
            rvFavoriteItemList.scrollToPosition(0)
            rvFavoriteItemList.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE

            if (isDoDelete) {
                Toast.makeText(getContext(), getString(R.string.favorite_delete_done), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets the button and keeps "select all" in step with the count. For example, with 3 items, 2
     * selected unchecks it and 3 selected checks it. With 0 items and 0 selected, the equal branch
     * checks it.
     */
    private fun updateMenuItemText(selectCount: Int) {
        if (selectCount > 0) {
            btnDelete.text = String.format(getString(R.string.favorite_delete_count),selectCount)
            btnDelete.isEnabled = true
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
        } else {
            btnDelete.text = getString(R.string.common_delete)
            btnDelete.isEnabled = false
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }

        if (selectCount < mList.size) {
            rgSelect.clearCheck()
            rbSelectAll.isChecked = false
            mIsSelectAll = false
        } else if (selectCount == mList.size) {
            rgSelect.clearCheck()
            rbSelectAll.isChecked = true
        }
        // Any change made through this path ends the ended-auction mode.
        mIsSelectEndBid = false
    }

    /**
     * Public so the adapter, which receives this fragment, can report a single tick. isAdd true
     * appends without checking for duplicates, and false removes the item.
     */
    fun setDeleteList(item: EntityFavoriteItem.ListItem, isAdd: Boolean) {
        if (isAdd) {
            mSelectedList.add(item)
        } else {
            mSelectedList.remove(item)
        }
        updateMenuItemText(mSelectedList.size)
    }

    // ******************************************************************
    // Select All/None
    // ******************************************************************
    private fun selectAll() {
        mSelectedList.clear()
        mSelectedList.addAll(mList)

        for (i in 0 until mList.size) {
            mList[i].selected = true
        }
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = true
        mIsSelectEndBid = false

        updateMenuItemText(mSelectedList.size)
    }
    /**
     * Empties the selection and unflags every item, which disables the delete button.
     */
    private fun clearAll() {
        mSelectedList.clear()

        for (i in 0 until mList.size) {
            mList[i].selected = false
        }
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = false

        updateMenuItemText(mSelectedList.size)
    }
    /**
     * An item counts as ended when its formatted remaining-time text is empty. For example, with 5
     * items of which 2 have ended, 2 are selected. updateBidEndText is used because
     * updateMenuItemText would uncheck this radio button and reset mIsSelectEndBid, since 2 is
     * less than 5.
     */
    private fun selectBidEnd() {
        mSelectedList.clear()

        for (i in 0 until mList.size) {
            // An empty remaining-time text means the auction has ended
            val timeStr = ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[i].endTimeLocal))
            if (timeStr.isEmpty()) {
                mList[i].selected = true
                mSelectedList.add(mList[i])
            } else {
                mList[i].selected = false
            }
        }
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = true

        updateBidEndText(mSelectedList.size)
    }
    /**
     * Unflags only the ended items, but still empties the whole selection, so the count becomes 0
     * and the button is disabled.
     */
    private fun clearBidEnd() {
        mSelectedList.clear()

        for (i in 0 until mList.size) {
            val timeStr = ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[i].endTimeLocal))
            if (timeStr.isEmpty()) {
                mList[i].selected = false
            }
        }
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = false

        updateBidEndText(mSelectedList.size)
    }
    /**
     * Same button logic as the first half of updateMenuItemText, without touching the radio group.
     */
    private fun updateBidEndText(selectCount: Int) {
        if (selectCount > 0) {
            btnDelete.text = String.format(getString(R.string.favorite_delete_count),selectCount)
            btnDelete.isEnabled = true
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
        } else {
            btnDelete.text = getString(R.string.common_delete)
            btnDelete.isEnabled = false
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }
    }

    // ******************************************************************
    // Dialog
    // ******************************************************************
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.common_delete)
        builder.setMessage(R.string.favorite_delete_confirm)
        builder.setNegativeButton(R.string.cancel
        ) { dialogInterface, _ -> dialogInterface.cancel() }
        builder.setPositiveButton(String.format(getString(R.string.favorite_delete_count),mSelectedList.size)) { _, _ ->
            // Item ids and platform ids are sent as "||"-separated lists
            val idStr = StringBuilder()
            val typeStr = StringBuilder()
            // Joins the ids with "||" between them, and no separator after the last one. For
            // example, item ids 11, 12 with platform ids 1, 2 give "11||12" and "1||2"; the same
            // order keeps each id paired with its platform by position.
            for (i in 0 until mSelectedList.size) {
                if (i == mSelectedList.size - 1) {
                    idStr.append(mSelectedList[i].aucorder_itemid)
                    typeStr.append(mSelectedList[i].aucorder_platform_id)
                } else {
                    idStr.append(mSelectedList[i].aucorder_itemid).append("||")
                    typeStr.append(mSelectedList[i].aucorder_platform_id).append("||")
                }
            }
            batchDeleteWishList(idStr.toString(), typeStr.toString())
        }
        val dialog = builder.create()
        dialog.show()
        // getButton is called after show(), because the dialog's buttons exist only once it has
        // been shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context!!, R.color.color_FF0000))
    }

    /**
     * setTitle is called from onViewCreated, and finish() is called when a fetch returns no items.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun finish()
    }
}
