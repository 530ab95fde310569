/*
 * Shows the user's favorite sellers in a list where rows can be ticked for deletion, sends the
 * chosen ones to the server, then reloads the list. The host activity supplies the title and
 * closing through OnFragmentInteractionListener. The sort and order arguments feed every list
 * request. mList backs the adapter, and mSelectedList holds the ticked rows, which the adapter
 * reports back through setDeleteList. A successful delete clears the selection and reloads with
 * isDoDelete set, so the done toast appears over fresh data, and an empty result asks the host to
 * finish.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.FavoriteSellerDeleteRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetSellerList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ApiUtil.Companion.ServerCallback
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_favorite_seller_delete.*

import org.json.JSONObject

class FragmentFavoriteSellerDelete : BaseFragment() {
    /**
     * Set in onAttach and nulled in onDetach; the !! uses in view and callback code expect the
     * fragment to be attached.
     */
    var mListener: OnFragmentInteractionListener? = null
    lateinit var mEntityGetSellerList: EntityGetSellerList
    var mSortType = ""
    var mOrderType = ""
    /**
     * True from the start of a list request until success, a server-reported failure or onFinish;
     * the delayed loading view checks it, so a quick response never shows the spinner.
     */
    var mIsCallAPI = false

    /**
     * The same instance is handed to the adapter, so it is refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val mList = ArrayList<EntityGetSellerList.ListItem>()
    private lateinit var mFavoriteSellerDeleteRecyclerViewAdapter: FavoriteSellerDeleteRecyclerViewAdapter
    /**
     * Holds references to rows in mList; removal in setDeleteList depends on how ListItem defines
     * equality.
     */
    private var mSelectedList = ArrayList<EntityGetSellerList.ListItem>()
    /**
     * Drives the select-all toggle in place of the widget's own checked state; updateMenuItemText
     * keeps the two in step.
     */
    private var mIsSelectAll = false

    /**
     * Loading dialog for delete requests, built in onViewCreated and dismissed in onDetach.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance always puts both keys, so the !! holds for fragments created through it.
            mSortType = it.getString(ARG_SORT_TYPE)!!
            mOrderType = it.getString(ARG_ORDER_TYPE)!!
        }
        BaiduUtil.recordPageStart(context!!, "\u522a\u9664\uff1a\u6536\u85cf\u8ce3\u5bb6")
    } //end onCreate fun

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context!!, "\u522a\u9664\uff1a\u6536\u85cf\u8ce3\u5bb6")
    } //end onDestroy fun

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_seller_delete, container, false)
    } //end onCreateView fun

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListener!!.setTitle(getString(R.string.favorite_delete_seller_title))

        mDialog = ViewUtil.getLoadingDialog(context!!)

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvFavoriteSellerList.layoutManager = mLayoutManager
        rvFavoriteSellerList.setHasFixedSize(true)
        // The adapter receives this fragment so that ticking a row can call setDeleteList.
        mFavoriteSellerDeleteRecyclerViewAdapter = FavoriteSellerDeleteRecyclerViewAdapter(context!!, mList, this@FragmentFavoriteSellerDelete)
        rvFavoriteSellerList.adapter = mFavoriteSellerDeleteRecyclerViewAdapter

        // The checked state is set explicitly in both branches because the toggle follows
        // mIsSelectAll, not whatever the click did to the widget.
        rbSelectAll.setOnClickListener {
            if (mIsSelectAll) {
                clearAll()
                rbSelectAll.isChecked = false
            } //end if
            else {
                rbSelectAll.isChecked = true
                selectAll()
            } //end else
        } //end rbSelectAll.setOnClickListener

        btnDelete.setOnClickListener {
            showConfirmDialog()
        } //end btnDelete.setOnClickListener

        // The first load passes false, so no "deleted" toast is shown.
        getSellerList(false)
    } //end onViewCreated fun

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the interface fails here at attach time with the host's
        // toString in the message.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        } //end if
    } //end onAttach fun

    override fun onDetach() {
        super.onDetach()
        mListener = null

        mDialog.dismiss()
    } //end onDetach fun

    interface OnFragmentInteractionListener {
        fun setTitle(title : String)
        fun finish()
    } //end OnFragmentInteractionListener

    companion object {
        private const val ARG_SORT_TYPE = "ARG_SORT_TYPE"
        private const val ARG_ORDER_TYPE = "ARG_ORDER_TYPE"

        /**
         * For example, newInstance("a", "b") stores "a" and "b" in the arguments, which onCreate
         * reads back into mSortType and mOrderType.
         */
        fun newInstance(sortType : String, orderType : String) = FragmentFavoriteSellerDelete().apply {
            arguments = Bundle().apply {
                putString(ARG_SORT_TYPE, sortType)
                putString(ARG_ORDER_TYPE, orderType)
            }
        }
    } //end companion object

    /**
     * isDoDelete only tells setView whether to show the done toast after a reload triggered by a
     * delete.
     */
    private fun getSellerList(isDoDelete: Boolean) {
        object : ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // Show the loading view only if the request is still running after a short delay
                rlLoadingRoot.postDelayed({
                    if (isAdded && mIsCallAPI) {
                        rlLoadingRoot.visibility = View.VISIBLE
                    } //end if
                }, 600L)
            } //end onStart

            override fun execute() {
                ApiUtil.getSellerList(mSortType, mOrderType, this)
            } //end execute

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 means success; any other value shows the server's message and
                    // clears the flag so the pending loading view stays hidden.
                    if (result.getInt("result") == 1) {
                        mEntityGetSellerList = EntityGetSellerList(result)
                        setView(isDoDelete)
                    } //end if
                    else {
                        mIsCallAPI = false
                        Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                    } //end else
                } //end if
            } //end onSuccess

            /**
             * On a transport failure the title becomes the error title, the list is hidden and the
             * error view from BaseFragment is shown, where retryClick can reload.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mListener!!.setTitle(getString(R.string.error_title))
                    rvFavoriteSellerList.visibility = View.GONE
                    setError(errMsg)
                } //end if
            } //end onFail

            override fun onFinish() {
                // Guarded by isAdded because the views may be gone once the fragment is detached.
                if (isAdded) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                } //end if
            } //end onFinish
        }.execute()
    } //end getSellerList fun

    override fun retryClick() {
        getSellerList(false)
    } //end retryClick fun

    /**
     * Both arguments are "||"-joined strings built in showConfirmDialog, with ids and platform ids
     * in matching positions.
     */
    private fun removeSeller(itemIdStr : String, platFormIdStr : String) {
        object : ServerCallback() {
            override fun onStart() {
                mDialog.show()
            } //end onStart

            override fun execute() {
                ApiUtil.removeSeller(itemIdStr, platFormIdStr, this)
            } //end execute

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    try {
                        // On success the selection is cleared before the reload so the button goes
                        // back to its disabled "delete" state; the reload passes true to get the
                        // done toast.
                        if (result.getInt("result") == 1) {
                            mSelectedList.clear()
                            updateMenuItemText(mSelectedList.size)
                            getSellerList(true)
                        } //end if
                        else {
                            showSimpleDialog(String.format(getString(R.string.favorite_delete_failed), result.getString("message")))
                        } //end else
                    } catch (e : Exception) {
                        Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    } //end catch
                } //end if
            } //end onSuccess

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                } //end if
            } //end onFail

            /**
             * Dismisses the dialog whatever the outcome.
             */
            override fun onFinish() {
                super.onFinish()
                mDialog.dismiss()
            } //end onFinish
        }.execute()
    } //end removeSeller fun

    /**
     * Runs after a successful list response and resets the title and error view that onFail may
     * have changed.
     */
    fun setView(isDoDelete : Boolean) {
        mIsCallAPI = false
        mListener!!.setTitle(getString(R.string.favorite_delete_seller_title))
        hideError()

        // An empty list shows the no-data message and asks the host to finish, so deleting the
        // last seller closes this screen.
        if (mEntityGetSellerList.itemList.size <= 0) {
            tvNoDataMsg.text = getString(R.string.no_data_favorite_seller)
            rlNoDataRoot.visibility = View.VISIBLE
            mListener!!.finish()
        } //end if
        else {
            // Rows are replaced from the new entity and the list scrolls back to the top.
            mList.clear()
            mList.addAll(mEntityGetSellerList.itemList)
            mFavoriteSellerDeleteRecyclerViewAdapter.notifyDataSetChanged()
            rvFavoriteSellerList.visibility = View.VISIBLE
            rvFavoriteSellerList.scrollToPosition(0)
            rlNoDataRoot.visibility = View.GONE

            if (isDoDelete) {
                Toast.makeText(activity, getString(R.string.favorite_delete_done), Toast.LENGTH_SHORT).show()
            } //end if
        } //end else
    } //end setView fun

    /**
     * Copies every row into mSelectedList and sets each row's isSelected flag so the adapter draws
     * them ticked.
     */
    private fun selectAll() {
        mSelectedList.clear()
        mSelectedList.addAll(mList)
        for (i in 0 until mList.size) {
            mList[i].isSelected = true
        } //end for
        mFavoriteSellerDeleteRecyclerViewAdapter.notifyDataSetChanged()

        mIsSelectAll = true
        updateMenuItemText(mSelectedList.size)
    } //end selectAll fun

    /**
     * Reverse of selectAll: empties the selection and clears each row's flag.
     */
    private fun clearAll() {
        mSelectedList.clear()
        for (i in 0 until mList.size) {
            mList[i].isSelected = false
        } //end for
        mFavoriteSellerDeleteRecyclerViewAdapter.notifyDataSetChanged()

        mIsSelectAll = false
        updateMenuItemText(mSelectedList.size)
    } //end clearAll fun

    /**
     * Updates the delete button and the select-all toggle from the selected count. For example,
     * with 4 rows, ticking a third row gives count 3, so the button reads the count format with 3,
     * is enabled, and select-all stays unchecked. Ticking the fourth makes count equal the size,
     * which checks select-all. A count of 0 restores the plain disabled button.
     */
    private fun updateMenuItemText(count: Int) {
        if (count > 0) {
            btnDelete.text = String.format(getString(R.string.favorite_delete_count), count)
            btnDelete.isEnabled = true
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
        } //end if
        else {
            btnDelete.text = getString(R.string.common_delete)
            btnDelete.isEnabled = false
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        } //end else

        if (count < mList.size) {
            mIsSelectAll = false
            rbSelectAll.isChecked = false
        } //end if
        else if (count == mList.size) {
            mIsSelectAll = true
            rbSelectAll.isChecked = true
        } //end else if
    } //end updateMenuItemText fun

    /**
     * Adds or removes a single row from the selection, then recomputes the button and select-all
     * state from the new size.
     */
    fun setDeleteList(item: EntityGetSellerList.ListItem, isAdd: Boolean) {
        if (isAdd) {
            mSelectedList.add(item)
        } //end if
        else {
            mSelectedList.remove(item)
        } //end else
        updateMenuItemText(mSelectedList.size)
    } //end setDeleteList fun

    /**
     * The positive button's label repeats the number of selected rows; cancel just closes the
     * dialog.
     */
    private fun showConfirmDialog() {
        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setTitle(R.string.common_delete)
        mBuilder.setMessage(R.string.favorite_delete_confirm)

        mBuilder.setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
            dialogInterface.cancel()
        } //end mBuilder.setNegativeButton

        mBuilder.setPositiveButton(String.format(getString(R.string.favorite_delete_count),
                mSelectedList.size)) { _, _ ->
            // Join the selected ids and platform ids with "||"
            val itemIdStr = StringBuilder()
            // For example, selections with ids 5 and 9 give "5||9", and their platform ids are
            // joined in the same order.
            val platFormIdStr = StringBuilder()
            for (i in 0 until mSelectedList.size) {
                if (i == mSelectedList.size - 1) {
                    itemIdStr.append(mSelectedList[i].id)
                    platFormIdStr.append(mSelectedList[i].platform_id)
                } //end if
                else {
                    itemIdStr.append(mSelectedList[i].id).append("||")
                    platFormIdStr.append(mSelectedList[i].platform_id).append("||")
                } //end else
            } //end for

            removeSeller(itemIdStr.toString(), platFormIdStr.toString())
        } //end mBuilder.setPositiveButton

        val mDialog = mBuilder.create()
        mDialog.show()
        val mPositiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The button is fetched after show(), because AlertDialog creates its buttons only when it
        // is shown; it is then tinted red.
        mPositiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000))
    } //end showConfirmDialog fun
} //end FragmentFavoriteSellerDelete class
