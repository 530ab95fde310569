/*
 * Shows the user's favorite categories in a list, lets them pick some or all, and after
 * confirmation deletes them in one request before reloading the list. getCategoryList fetches the
 * list and hands it to setView, which refills mList in place for the adapter. Row toggles come
 * back through setDeleteList into mSelectedList, whose size drives the delete button and the
 * select-all radio. The delete button opens a confirm dialog that joins the selected fields for
 * removeCategory, and on success that method reloads with a flag that adds a "done" toast. The
 * host must implement OnFragmentInteractionListener, which is attached in onAttach before
 * onViewCreated uses it.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.FavoriteCategoryDeleteRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetCategoryList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentFavoriteCategoryDelete : BaseFragment() {
    /**
     * Read from the fragment arguments in onCreate; newInstance is the code that puts it there.
     */
    private var mSortType: String? = null
    private lateinit var mEntityGetCategoryList: EntityGetCategoryList
    /**
     * True while a list request is running; the delayed loading-view reveal checks it, so clearing
     * it on a result stops a late spinner.
     */
    private var mIsCallAPI = false
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Passed to the adapter in onViewCreated, so it is cleared and refilled in place rather than
     * replaced.
     */
    private var mList: ArrayList<EntityGetCategoryList.ListItem> = ArrayList()
    private lateinit var mFavoriteCategoryDeleteRecyclerViewAdapter: FavoriteCategoryDeleteRecyclerViewAdapter
    /**
     * Items chosen for deletion; its size sets the delete button label and state and the
     * select-all radio.
     */
    private var mSelectedList: ArrayList<EntityGetCategoryList.ListItem> = ArrayList()
    /**
     * Tracks the select-all state by hand, because tapping a checked RadioButton does not uncheck
     * it.
     */
    private var mIsSelectAll = false
    /**
     * Blocking loading dialog shown while a delete request runs; created in onViewCreated and
     * dismissed in onDetach.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mSortType = it.getString(ARG_SORT_TYPE)
        }
        // Starts page tracking under the same label that onDestroy uses to end it.
        BaiduUtil.recordPageStart(context, "刪除：收藏分類")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "刪除：收藏分類")
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?)
            : View? {
        return inflater!!.inflate(R.layout.fragment_favorite_category_delete, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mListener is set by now, because onAttach runs first and throws if the host lacks the
        // interface.
        mListener!!.setTitle(getString(R.string.favorite_delete_category_title))
        mDialog = ViewUtil.getLoadingDialog(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.rvFavoriteCategoryList).layoutManager = layoutManager
        this.view!!.findViewById<RecyclerView>(R.id.rvFavoriteCategoryList).setHasFixedSize(true)
        // The fragment passes itself in, which lets row selection reach setDeleteList.
        mFavoriteCategoryDeleteRecyclerViewAdapter = FavoriteCategoryDeleteRecyclerViewAdapter(context, mList, this)
        this.view!!.findViewById<RecyclerView>(R.id.rvFavoriteCategoryList).adapter = mFavoriteCategoryDeleteRecyclerViewAdapter
        // Toggles the radio manually using mIsSelectAll, since the widget would otherwise stay
        // checked after the first tap.
        this.view!!.findViewById<RadioButton>(R.id.rbSelectAll).setOnClickListener {
            if (mIsSelectAll) {
                clearAll()
                this.view!!.findViewById<RadioButton>(R.id.rbSelectAll).isChecked = false
            } else {
                this.view!!.findViewById<RadioButton>(R.id.rbSelectAll).isChecked = true
                selectAll()
            }
        }
        this.view!!.findViewById<Button>(R.id.btnDelete).setOnClickListener {
            showConfirmDialog()
        }
        // The first load passes false, so no "delete done" toast appears.
        getCategoryList(false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("${context!!}" + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Dismisses any showing loading dialog so it does not outlive the host it was created
        // with.
        mDialog.dismiss()
    }

    /**
     * Loads the category list; isDoDelete is passed to setView and only decides whether the
     * success toast is shown.
     */
    private fun getCategoryList(isDoDelete: Boolean) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // Show the loading view only if the call is still running after a short delay
                view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    // The spinner appears only for slow calls. If a reply arrives at 400 ms,
                    // onFinish has already cleared mIsCallAPI and this does nothing. At 900 ms the
                    // view shows at 600 ms and is hidden in onFinish.
                    if (isAdded && mIsCallAPI) {
                        view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                    }
                }, 600L)
            }

            override fun execute() {
                ApiUtil.getCategoryList("", "P0001", "1", "1", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A "result" of 1 is the only success case here; any other value shows the
                    // server "message" as a toast.
                    if (result.getInt("result") == 1) {
                        mEntityGetCategoryList = EntityGetCategoryList(result)
                        setView(isDoDelete)
                    } else {
                        mIsCallAPI = false
                        Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // Hides the list and shows the error view from setError; retryClick reloads
                    // from there.
                    view!!.findViewById<RecyclerView>(R.id.rvFavoriteCategoryList).visibility = View.GONE
                    setError(errMsg)
                }
            }

            /**
             * Runs after both success and failure, so the flag and the loading view are always
             * reset here.
             */
            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * Reload from the error view, again without the deletion toast.
     */
    override fun retryClick() {
        getCategoryList(false)
    }

    /**
     * Each argument is a "||"-joined string built in showConfirmDialog, so one request covers
     * every selected item.
     */
    private fun removeCategory(category: String, platform: String, platform_id: String) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mDialog.show()
            }

            override fun execute() {
                ApiUtil.removeCategory(category, platform, platform_id, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        // Clears the selection and resets the button to the disabled "delete"
                        // state before the list is reloaded.
                        mSelectedList.clear()
                        updateMenuItemText(mSelectedList.size)
                        // Success
                        getCategoryList(true)
                    } else {
                        mIsCallAPI = false
                        // The server message is formatted into the failure text and shown in a
                        // dialog rather than a toast.
                        showSimpleDialog(String.format(getString(R.string.favorite_delete_failed), result.getString("message").toString()))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    // Error
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                if (isAdded) {
                    // The blocking dialog is dismissed here, so it closes on both success and
                    // failure.
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Applies a successful list result, either to the no-data view or to the refilled list.
     */
    private fun setView(isDoDelete: Boolean) {
        mIsCallAPI = false
        hideError()
        // For example, deleting every remaining category returns an empty list. The no-data
        // message is shown, and the host is told to finish.
        if (mEntityGetCategoryList.itemList.size <= 0){
            view!!.findViewById<RecyclerView>(R.id.rvFavoriteCategoryList).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.no_data_favorite_category)
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
            mListener!!.finish()
        } else {
            mList.clear()
            mList.addAll(mEntityGetCategoryList.itemList)
            mFavoriteCategoryDeleteRecyclerViewAdapter.notifyDataSetChanged()
            view!!.findViewById<RecyclerView>(R.id.rvFavoriteCategoryList).visibility = View.VISIBLE
            // After a reload, the view jumps back to the top of the refreshed list.
            view!!.findViewById<RecyclerView>(R.id.rvFavoriteCategoryList).scrollToPosition(0)
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE

            if (isDoDelete) Toast.makeText(activity, getString(R.string.favorite_delete_done), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Syncs the button and the select-all radio with the selection count. With 3 of 5 selected,
     * the button shows the count format with 3 and is enabled, and the radio is unchecked. With 5
     * of 5 selected, the radio is checked. With 0 selected, the button is disabled. A count above
     * mList.size changes neither radio branch.
     */
    private fun updateMenuItemText(count: Int) {
        if (count > 0) {
            view!!.findViewById<Button>(R.id.btnDelete).text = String.format(getString(R.string.favorite_delete_count), count)
            view!!.findViewById<Button>(R.id.btnDelete).isEnabled = true
            view!!.findViewById<Button>(R.id.btnDelete).setBackgroundResource(R.drawable.bg_primary_button)
        } else {
            view!!.findViewById<Button>(R.id.btnDelete).text = getString(R.string.common_delete)
            view!!.findViewById<Button>(R.id.btnDelete).isEnabled = false
            view!!.findViewById<Button>(R.id.btnDelete).setBackgroundResource(R.drawable.bg_primary_button_disable)
        }
        if (count < mList.size) {
            mIsSelectAll = false
            view!!.findViewById<RadioButton>(R.id.rbSelectAll).isChecked = false
        } else if (count == mList.size) {
            mIsSelectAll = true
            view!!.findViewById<RadioButton>(R.id.rbSelectAll).isChecked = true
        }
    }

    /**
     * Marks every row item selected so the adapter redraws them checked, and copies all items into
     * mSelectedList.
     */
    private fun selectAll() {
        mSelectedList.clear()
        mSelectedList.addAll(mList)
        for (i in 0 until mList.size) {
            mList[i].isSelected = true
        }
        mFavoriteCategoryDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = true
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * Unselects every row item and empties the selection, which disables the delete button.
     */
    private fun clearAll() {
        mSelectedList.clear()
        for (i in 0 until mList.size) {
            mList[i].isSelected = false
        }
        mFavoriteCategoryDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * Public entry point for row toggles. remove matches by equals, and removing an item that is
     * not in the list leaves it unchanged.
     */
    fun setDeleteList(item: EntityGetCategoryList.ListItem, isAdd: Boolean) {
        if (isAdd) {
            mSelectedList.add(item)
        } else {
            mSelectedList.remove(item)
        }
        updateMenuItemText(mSelectedList.size)
    }

    private fun showConfirmDialog() {
        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setTitle(R.string.common_delete)
        mBuilder.setMessage(R.string.favorite_delete_confirm)
        mBuilder.setNegativeButton(android.R.string.cancel
        ) { dialogInterface, _ -> dialogInterface.cancel() }
        // The confirm button label repeats the number of items about to be deleted.
        mBuilder.setPositiveButton(String.format(getString(R.string.favorite_delete_count), mSelectedList.size)
        ) { _, _ ->

            // Join the selected items' fields with "||" separators
            val itemIdStr = StringBuilder()
            val platFormStr = StringBuilder()
            val platFormIdStr = StringBuilder()
            // With ids a, b and c this builds "a||b||c". A single item gets no separator, and the
            // three strings stay aligned by position.
            for (i in 0 until mSelectedList.size) {
                if (i == mSelectedList.size - 1) {
                    itemIdStr.append(mSelectedList[i].id)
                    platFormStr.append(mSelectedList[i].platform)
                    platFormIdStr.append(mSelectedList[i].platform_id)
                } else {
                    itemIdStr.append(mSelectedList[i].id).append("||")
                    platFormStr.append(mSelectedList[i].platform).append("||")
                    platFormIdStr.append(mSelectedList[i].platform_id).append("||")
                }
            }
            removeCategory(itemIdStr.toString(), platFormStr.toString(), platFormIdStr.toString())
        }
        val dialog = mBuilder.create()
        dialog.show()
        // getButton is read only after show(), because the dialog's buttons do not exist until
        // then.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000))
    }

    /**
     * Must be implemented by the host activity: setTitle sets the screen title, and finish is
     * called when no categories remain.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun finish()
    }

    companion object {
        private const val ARG_SORT_TYPE = "ARG_SORT_TYPE"

        /**
         * Puts the sort value in the arguments Bundle, which onCreate reads back.
         */
        fun newInstance(sort: String): FragmentFavoriteCategoryDelete {
            val fragment = FragmentFavoriteCategoryDelete()
            val args = Bundle()
            args.putString(ARG_SORT_TYPE, sort)
            fragment.arguments = args
            return fragment
        }
    }
}
