/*
 * Shows the user's saved keyword searches in a pull-to-refresh RecyclerView and reloads them from
 * the server on every resume, refresh and retry. getSearchList calls ApiUtil, parses a successful
 * response into mEntityGetSearchList, and then setView copies its items into mList. mList is the
 * same list object the adapter holds, so it is cleared and refilled, never replaced. Editing a
 * memo goes through showUpdateDialog and updateCategoryList, which then reloads the whole list.
 * showItems opens a search for a saved keyword. The host activity must implement
 * OnFragmentInteractionListener.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityGetSearchList
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityFavoriteDelete
import com.telnotor.sha.view.activity.ActivitySearchResult
import com.telnotor.sha.view.adapter.FavoriteSearchListRecyclerViewAdapter

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_favorite_keyword.*

import org.json.JSONObject

import timber.log.Timber

class FragmentFavoriteKeyword : BaseFragment() {
    /**
     * Assigned only when getSearchList gets a SUCCESS response, and setView reads it only after
     * that assignment.
     */
    private lateinit var mEntityGetSearchList: EntityGetSearchList
    /**
     * Created in onViewCreated; the refresh listener and setView both depend on it being set
     * first.
     */
    private lateinit var mFavoriteSearchListRecyclerViewAdapter: FavoriteSearchListRecyclerViewAdapter
    private var mDialog: AlertDialog? = null
    /**
     * Handed to the adapter by reference, so any change here must be followed by
     * notifyDataSetChanged.
     */
    private var mList: ArrayList<EntityGetSearchList.ListItem> = ArrayList()
    /**
     * Set to true when a request starts. It is set back to false on finish, in setView, and on a
     * non-success response.
     */
    private var mIsCallAPI = false

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")
        // Without this the fragment never gets onCreateOptionsMenu, and the delete action would
        // not appear.
        setHasOptionsMenu(true)


        // 百度分析
        BaiduUtil.recordPageStart(context!!, "收藏：關鍵字")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_keyword, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time when the host does not implement the interface.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null

        // 百度分析
        BaiduUtil.recordPageEnd(context!!, "收藏：關鍵字")
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made elsewhere, for example after returning
        // from ActivityFavoriteDelete.
        getSearchList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete_text, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * 選項功能機能
     *
     * @param item 被選擇的選項
     * @return 回傳選項功能的結果。
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // With no rows loaded, a toast is shown instead of opening the delete screen.
                if (mList.size <= 0) {
                    Toast.makeText(context, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
                } else {
                    // The Bundle is passed to the next activity as extras, with fixed values under
                    // these keys.
                    val intent = Bundle()
                    intent.putInt("TYPE_DELETE_TYPE_KEY", 3)
                    intent.putString("TYPE_ITEM_SORT_KEY", "1")
                    intent.putString("TYPE_ITEM_BIDING_TYPE_KEY", "")
                    ToolsUtil.ChangeActivity(context!!, ActivityFavoriteDelete::class.java, intent)
                }
            }
        }

        // Returns true for every item, so all menu selections count as handled here.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(simpleDraweeView)
        mDialog = ViewUtil.getLoadingDialog(context!!)

        // 設定下拉刷新
        swipe.setColorSchemeResources(R.color.colorPrimary)
        // The rows are emptied before reloading. If the response is not SUCCESS, the non-success
        // branch then finds mList empty and shows the error view.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            mList.clear()
            mFavoriteSearchListRecyclerViewAdapter.notifyDataSetChanged()
            getSearchList()
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvList.layoutManager = layoutManager
        rvList.setHasFixedSize(true)
        mFavoriteSearchListRecyclerViewAdapter = FavoriteSearchListRecyclerViewAdapter(mList, this)
        rvList.adapter = mFavoriteSearchListRecyclerViewAdapter
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 取得搜尋清單
     *
     */
    private fun getSearchList() {
        // onStart shows the page spinner and onFinish hides it and stops the refresh indicator.
        // The result arrives through onSuccess or onFail.
        ApiUtil.getSearchList(object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                // 頁面轉圈圈
                if (isAdded && mIsCallAPI) {
                    rlLoadingRoot!!.visibility = View.VISIBLE
                }
            }

            override fun onFinish() {
                // Callbacks can arrive after the fragment is detached, when its views and context
                // are gone, so each one checks isAdded first.
                if (isAdded) {
                    mIsCallAPI = false
                    // 頁面不轉圈圈
                    rlLoadingRoot!!.visibility = View.GONE
                    // 停止下拉刷新
                    swipe.isRefreshing = false
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (isAdded) {
                    if (responseCode == ResponseCode.SUCCESS) {
                        mEntityGetSearchList = EntityGetSearchList(result)
                        rvList!!.visibility = View.VISIBLE
                        this@FragmentFavoriteKeyword.setView()
                    } else {
                        // A non-success code keeps the previously shown rows and shows the server
                        // message; when no rows are left the error view is shown.
                        mIsCallAPI = false
                        ToolsUtil.showToast(context!!, message)
                        if (mList.isEmpty()) {
                            rvList!!.visibility = View.GONE
                            setError(message)
                        }
                    }
                }
            }

            // Unlike a non-success response, a request failure hides the list even when rows are
            // already shown.
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    rvList!!.visibility = View.GONE
                    setError(errMsg)
                }
            }
        })
    }

    /**
     * 更新搜尋備註
     *
     */
    private fun updateCategoryList(item: EntityGetSearchList.ListItem, memo: String) {
        // The memo is sent with the item's id. On SUCCESS the whole list is fetched again rather
        // than patching the single row. onStart and onFinish are empty, so no spinner is shown.
        ApiUtil.updateSearch(item.id, memo, object : OnCallServerListener {
            override fun onStart() {

            }

            override fun onFinish() {

            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (isAdded) {
                    if (responseCode == ResponseCode.SUCCESS) {
                        this@FragmentFavoriteKeyword.getSearchList()
                    } else {
                        ToolsUtil.showToast(context!!, message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // A failed request shows the generic system error string instead of errMsg.
                    val message = getString(R.string.common_system_err)
                    ToolsUtil.showToast(context!!, message)
                }
            }
        })
    }

    /**
     * 設定畫面資訊
     *
     */
    private fun setView() {
        if (isAdded) {
            mIsCallAPI = false
            // Example: with 3 server items, mList holds 3 rows, the list is visible and the
            // no-data view is hidden. With 0 items the list is hidden and the keyword no-data
            // message is shown.
            mList.clear()

            hideError()

            if (mEntityGetSearchList.itemList.size <= 0) {
                rvList!!.visibility = View.GONE
                tvNoDataMsg!!.text = getString(R.string.no_data_favorite_keyword)
                rlNoDataRoot!!.visibility = View.VISIBLE
            } else {
                mList.addAll(mEntityGetSearchList.itemList)
                rvList!!.visibility = View.VISIBLE
                rlNoDataRoot!!.visibility = View.GONE
            }

            // Notifying after both branches makes the adapter drop old rows even when the new
            // result is empty.
            mFavoriteSearchListRecyclerViewAdapter.notifyDataSetChanged()
            swipe.isRefreshing = false
        }
    }

    /**
     * The retry action runs the same reload as onResume.
     */
    override fun retryClick() {
        getSearchList()
    }

    /**
     * Opens a dialog prefilled with the item's memo. The real save handler is attached after
     * show(), because AlertDialog.getButton returns the button only once the dialog is shown.
     */
    fun showUpdateDialog(item: EntityGetSearchList.ListItem) {
        val dialogView = View.inflate(context, R.layout.dialog_update_category_memo, null)
        val builder = AlertDialog.Builder(context!!)
        builder.setView(dialogView)

        val etMemo = dialogView.findViewById<EditText>(R.id.etMemo)
        etMemo.setText(item.memo)
        // Puts the cursor at the end of the text. For a memo "abc" the selection is 3.
        etMemo.setSelection(etMemo.text.toString().length)

        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        builder.setPositiveButton(R.string.common_save) { _, _ -> }
        val dialog = builder.create()
        // Asks for the soft keyboard to open with the dialog, so the memo can be typed at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        // 點擊儲存時由此處理，以便送出更新後再關閉對話框
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            this@FragmentFavoriteKeyword.updateCategoryList(item, etMemo.text.toString())
            // The dialog closes as soon as the request is sent. A failure later shows up only as a
            // toast.
            dialog.dismiss()
        }
    }

    /**
     * Opens ActivitySearchResult as a keyword search for the item's q value, passing the enum's
     * ordinal.
     */
    fun showItems(item: EntityGetSearchList.ListItem) {
        val intent = Bundle()
        intent.putString("KEY_SEARCH_STR", item.q)
        intent.putInt("KEY_SEARCH_TYPE", ActivitySearchResult.SearchType.KEYWORD.ordinal)

        ToolsUtil.ChangeActivity(context!!, ActivitySearchResult::class.java, intent)
    }

    /**
     * Has no members. It is only checked against the host in onAttach.
     */
    interface OnFragmentInteractionListener

    companion object {
        /**
         * Creates the fragment with no arguments bundle, since it needs no input to load its list.
         */
        fun newInstance(): FragmentFavoriteKeyword {
            return FragmentFavoriteKeyword()
        }
    }
}
