/*
 * Shows the user's favorite items as a selectable list and deletes the chosen ones in one batch
 * request. getWishList loads the list through an ApiUtil callback, and setView copies it into
 * mList, the same list instance the adapter displays. Selections collect in mSelectedList from
 * setDeleteList and from the two radio buttons, and the mIsSelectAll and mIsSelectEndBid flags
 * decide whether the next tap on each button selects or clears. On confirmation the selected ids
 * go to batchDeleteWishList, which reloads the list on success; onAttach must supply the listener
 * before onViewCreated uses it.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.FavoriteItemDeleteRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityFavoriteItem
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_favorite_item_delete.*

import org.json.JSONObject

/**
 * DELETE fragment
 */
class FragmentFavoriteItemDelete : BaseFragment() {

    /**
     * Read from the fragment arguments in onCreate; getWishList unwraps it with !!, so the
     * fragment must be built through newInstance or given this argument.
     */
    private var mSortType: String? = null
    private var mBidingType: String? = null

    private lateinit var mDialog: AlertDialog
    private lateinit var mFavoriteItemDeleteRecyclerViewAdapter: FavoriteItemDeleteRecyclerViewAdapter
    /**
     * True while the list request is in flight; the delayed loading overlay checks it so that it
     * only appears for slow requests.
     */
    var mIsCallAPI: Boolean = false

    /**
     * Toggle state for the select-all button: when true, the next tap clears every item instead of
     * selecting them.
     */
    private var mIsSelectAll: Boolean = false
    /**
     * Toggle state for the ended-items button; any other selection change through
     * updateMenuItemText resets it to false.
     */
    private var mIsSelectEndBid: Boolean = false

    private var mListener: OnFragmentInteractionListener? = null
    lateinit var mEntityFavoriteItem: EntityFavoriteItem

    /**
     * Backing list shared with the adapter by reference, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private var mList = ArrayList<EntityFavoriteItem.ListItem>()
    /**
     * Items marked for deletion; its size drives the delete button label and the select-all check
     * state.
     */
    private var mSelectedList = ArrayList<EntityFavoriteItem.ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mSortType = arguments!!.getString(ARG_SORT_TYPE)
            mBidingType = arguments!!.getString(ARG_BIDING_TYPE)
        }

        // Paired with the recordPageEnd call in onDestroy using the same page label.
        BaiduUtil.recordPageStart(context, "刪除：收藏商品")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "刪除：收藏商品")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_favorite_item_delete, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListener!!.setTitle(getString(R.string.favorite_delete_item_title))

        mDialog = ViewUtil.getLoadingDialog(context)

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvFavoriteItemList.layoutManager = linearLayoutManager
        rvFavoriteItemList.setHasFixedSize(true)
        // The adapter is handed this fragment as well as mList, so it can reach the fragment's
        // public members such as setDeleteList.
        mFavoriteItemDeleteRecyclerViewAdapter = FavoriteItemDeleteRecyclerViewAdapter(context, mList, this@FragmentFavoriteItemDelete)
        rvFavoriteItemList.adapter = mFavoriteItemDeleteRecyclerViewAdapter

        // select all items
        rbSelectAll.setOnClickListener {
            // A second tap on an already active select-all clears both the selection and the radio
            // group, so the radio button behaves like a toggle.
            if(mIsSelectAll){
                clearAll()
                rgSelect.clearCheck()
            }
            else{
                rgSelect.clearCheck()
                rbSelectAll.isChecked = true
                selectAll()
            }
        }

        rbEndBiding.setOnClickListener {
            if(mIsSelectEndBid){
                clearBidEnd()
                rgSelect.clearCheck()
            }else{
                // The group is cleared first and this button re-checked so that select-all never
                // stays checked alongside it.
                rgSelect.clearCheck()
                rbEndBiding.isChecked = true
                selectBidEnd()
            }
        }

        btnDelete.setOnClickListener {
            showConfirmDialog()
        }

        // The first load passes false so that no deletion-done toast appears.
        getWishList(false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // The host activity must implement OnFragmentInteractionListener; any other host fails
            // immediately on attach.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        mDialog.dismiss()
    }

    /**
     * isDoDelete is only forwarded to setView, where it decides whether to show the deletion-done
     * toast after the list reloads.
     */
    private fun getWishList(isDoDelete: Boolean) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // The overlay is posted 600 ms later and shown only if the fragment is still added
                // and the call has not finished, so a fast response never flashes it.
                rlLoadingRoot.postDelayed(object :Runnable{
                    override fun run() {
                        if(isAdded && mIsCallAPI){
                            rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }
                },600)
            }

            override fun execute() {
                ApiUtil.getWishList("10", mSortType!!, this)
            }

            override fun onSuccess(result: JSONObject) {
                // Each callback returns early once the fragment is detached, because the views and
                // resources it touches are no longer usable.
                if (!isAdded) {
                    return
                }

                if (result.getInt("result") == 1) {
                    // Only result == 1 counts as success; any other value shows the server's
                    // message field as a toast instead.
                    mEntityFavoriteItem = EntityFavoriteItem(result)
                    setView(isDoDelete)
                } else {
                    mIsCallAPI = false
                    Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                if (!isAdded) {
                    return
                }
                rvFavoriteItemList.visibility = View.GONE
                setError(errMsg)
            }

            override fun onFinish() {
                if (!isAdded) {
                    return
                }
                // Runs after success or failure, clearing the flag before the delayed runnable
                // checks it, so the overlay is hidden and stays hidden.
                mIsCallAPI = false
                rlLoadingRoot.visibility = View.GONE
            }

        }.execute()
    }

    /**
     * Both arguments are "||"-joined strings built in showConfirmDialog, with ids in matching
     * positions in the two strings.
     */
    private fun batchDeleteWishList(itemIdStr:String,platFormIdStr:String) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mDialog.show()
            }

            override fun execute() {
                ApiUtil.batchDeleteWishList(itemIdStr, platFormIdStr,this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isAdded) {
                    return
                }
                try {
                    if (result.getInt("result") == 1) {
                        // The selection is emptied before the reload, so the button returns to its
                        // disabled state while fresh items replace mList.
                        mSelectedList.clear()
                        updateMenuItemText(mSelectedList.size)
                        getWishList(true)
                    } else{
                        // A rejected batch shows the server message inside the failure text in a
                        // dialog, and the current list and selection stay as they were.
                        showSimpleDialog(String.format(getString(R.string.favorite_delete_failed),result.getString("message")))
                    }
                } catch (e: Exception){
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                if (!isAdded) {
                    return
                }
                Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                super.onFinish()
                if (!isAdded) {
                    return
                }
                mDialog.dismiss()
            }
        }.execute()
    }

    fun setView(isDoDelete: Boolean) {
        mIsCallAPI = false
        // An empty result shows the no-data message and asks the host to finish, which also covers
        // deleting every remaining item.
        if (mEntityFavoriteItem.itemList.size <= 0) {
            tvNoDataMsg.text = getString(R.string.no_data_favorite_item)
            rlNoDataRoot.visibility = View.VISIBLE
            mListener!!.finish()
        } else {
            mList.clear()
            mList.addAll(mEntityFavoriteItem.itemList)
            mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
            // After a reload the list jumps back to the top, since positions from before a
            // deletion no longer match.
            rvFavoriteItemList.scrollToPosition(0)
            rvFavoriteItemList.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
            if(isDoDelete){
                Toast.makeText(activity, getString(R.string.favorite_delete_done), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Worked example: with 3 items in mList, a count of 3 checks select-all, a count of 2 unchecks
     * it, and a count of 0 also disables the delete button. A count above mList.size changes
     * neither radio state.
     */
    private fun updateMenuItemText(count: Int) {
        if(count > 0){
            btnDelete.text = String.format(getString(R.string.favorite_delete_count),count)
            btnDelete.isEnabled = true
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
        }
        else{
            btnDelete.text = getString(R.string.common_delete)
            btnDelete.isEnabled = false
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }

        if(count < mList.size){
            rgSelect.clearCheck()
            rbSelectAll.isChecked = false
            mIsSelectAll = false
        } else if(count == mList.size){
            rgSelect.clearCheck()
            rbSelectAll.isChecked = true
            mIsSelectAll = true
        }

        // Any change routed through here ends the ended-items selection mode, so a later tap on
        // that button selects again rather than clears.
        mIsSelectEndBid = false
    }

    /**
     * remove drops the first element equal to item; the button text and select-all state are then
     * recomputed from the new size.
     */
    fun setDeleteList(item: EntityFavoriteItem.ListItem, isAdd: Boolean) {
        if (isAdd) {
            mSelectedList.add(item)
        } else {
            mSelectedList.remove(item)
        }
        updateMenuItemText(mSelectedList.size)
    }

    private fun selectAll(){
        mSelectedList.clear()
        // Copies the same item objects from mList, so setting isSelected below also applies to the
        // entries in mSelectedList.
        mSelectedList.addAll(mList)
        for (i in 0 until mList.size)
            mList[i].isSelected = true
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = true
        mIsSelectEndBid = false
        updateMenuItemText(mSelectedList.size)
    }

    private fun clearAll(){
        mSelectedList.clear()
        for (i in 0 until mList.size)
            mList[i].isSelected = false
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = false
        updateMenuItemText(mSelectedList.size)
    }

    private fun selectBidEnd(){
        mSelectedList.clear()
        for(i in 0 until mList.size){
            // An item counts as ended when the remaining-time text built from its endTimeLocal is
            // empty; only those items are selected and all others are deselected.
            if(ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[i].endTimeLocal)).isEmpty()){
                mList[i].isSelected = true
                mSelectedList.add(mList[i])
            }else{
                mList[i].isSelected = false
            }
        }
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = true
        // Uses updateBidEndText rather than updateMenuItemText so that mIsSelectEndBid stays true
        // and the select-all radio is left alone.
        updateBidEndText(mSelectedList.size)
    }

    private fun clearBidEnd(){
        mSelectedList.clear()
        for(i in 0 until mList.size){
            // Only ended items are unmarked here; isSelected on other items is left unchanged
            // while mSelectedList is emptied.
            if(ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[i].endTimeLocal)).isEmpty()){
                mList[i].isSelected = false
            }
        }
        mFavoriteItemDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = false
        updateBidEndText(mSelectedList.size)
    }

    /**
     * Same button states as updateMenuItemText but without touching the radio group or either
     * toggle flag.
     */
    private fun updateBidEndText(count: Int) {
        if(count > 0){
            btnDelete.text = String.format(getString(R.string.favorite_delete_count),count)
            btnDelete.isEnabled = true
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
        }
        else{
            btnDelete.text = getString(R.string.common_delete)
            btnDelete.isEnabled = false
            btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }
    }

    private fun showConfirmDialog(){
        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setTitle(R.string.common_delete)
        mBuilder.setMessage(R.string.favorite_delete_confirm)
        mBuilder.setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.cancel()
            }
        })
        // The positive button label shows how many items were selected when the dialog opened.
        mBuilder.setPositiveButton(String.format(getString(R.string.favorite_delete_count),mSelectedList.size), object : DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                val itemIdStr = StringBuilder()
                val platFormIdStr = StringBuilder()
                for(i in 0 until mSelectedList.size){
                    // The last element gets no separator; for example, items with ids A, B and C
                    // produce "A||B||C", and the platform ids are joined the same way in the same
                    // order.
                    if(i == mSelectedList.size - 1){
                        itemIdStr.append(mSelectedList[i].aucorder_itemid)
                        platFormIdStr.append(mSelectedList[i].aucorder_platform_id)
                    }else{
                        itemIdStr.append(mSelectedList[i].aucorder_itemid).append("||")
                        platFormIdStr.append(mSelectedList[i].aucorder_platform_id).append("||")
                    }
                }
                batchDeleteWishList(itemIdStr.toString(),platFormIdStr.toString())
            }
        })

        val dialog = mBuilder.create()
        dialog.show()
        // The positive button only exists after show(), so its color is set after the dialog is
        // displayed.
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000))
    }

    /**
     * Host contract: setTitle is used in onViewCreated, and finish is called when the reloaded
     * list is empty.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun finish()
    }

    /**
     * Reloads with false, the same as the first load, so a retry never shows the deletion-done
     * toast.
     */
    override fun retryClick() {
        getWishList(false)
    }


    companion object {

        private const val ARG_SORT_TYPE = "ARG_SORT_TYPE"
        private const val ARG_BIDING_TYPE = "ARG_BIDING_TYPE"

        /**
         * The biding value is stored in the arguments next to sort, and onCreate reads both back
         * into the matching fields.
         */
        fun newInstance(sort: String ,biding: String): FragmentFavoriteItemDelete {
            val fragment = FragmentFavoriteItemDelete()
            val args = Bundle()
            args.putString(ARG_SORT_TYPE, sort)
            args.putString(ARG_BIDING_TYPE, biding)
            fragment.arguments = args
            return fragment
        }
    }

}
