/*
 * Shows the user's favorite categories in a pull-to-refresh list and reloads them from the server
 * each time the fragment resumes. getCategoryList runs an ApiUtil callback whose onSuccess builds
 * mEntityGetCategoryList and calls setView, which refills mList and notifies the adapter. The
 * adapter is given this fragment, and showUpdateDialog and showCategoryItems are public so it can
 * start a memo edit or open a category. Saving a memo goes through updateCategoryList, which
 * reloads the whole list on success. mIsCallAPI is shared by the callbacks and a delayed runnable,
 * so the loading overlay appears only for calls still running.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityFavoriteDelete
import com.telnotor.sha.activities.ActivityShowItemsByCategory
import com.telnotor.sha.adapters.FavoriteCategoryRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetCategoryList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_favorite_category.*

import org.json.JSONObject

class FragmentFavoriteCategory : BaseFragment() {
    /**
     * True from a call's onStart until onFinish, setView or a non-1 result resets it; the delayed
     * overlay runnable reads it to decide whether to show itself.
     */
    var mIsCallAPI = false

    lateinit var mEntityGetCategoryList: EntityGetCategoryList
    private lateinit var mFavoriteCategoryRecyclerViewAdapter: FavoriteCategoryRecyclerViewAdapter
    private var mDialog: AlertDialog? = null

    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Passed to the adapter once in onViewCreated, then only cleared and refilled in place, each
     * time followed by notifyDataSetChanged.
     */
    private var mList = arrayListOf<EntityGetCategoryList.ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called, and the delete action never appears.
        setHasOptionsMenu(true)
        // The same page name is used in onDestroy, so start and end events pair up.
        BaiduUtil.recordPageStart(context, "收藏：分類")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "收藏：分類")
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_delete_text, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // With no categories loaded, a toast is shown instead of opening the delete
                // screen.
                if (mList.size <= 0)
                    Toast.makeText(activity, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
                else {
                    val bundle = Bundle()
                    bundle.putInt("TYPE_DELETE_TYPE_KEY", 2)
                    bundle.putString("TYPE_ITEM_SORT_KEY", "1")
                    bundle.putString("TYPE_ITEM_BIDING_TYPE_KEY", "")
                    ToolsUtil.ChangeActivity(context, ActivityFavoriteDelete::class.java, bundle)
                }
            }
        }

        // Returns true for every item, including ids the when does not handle, so each menu event
        // counts as consumed here.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_favorite_category, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(drawee)
        mDialog = ViewUtil.getLoadingDialog(context)

        swipe.setColorSchemeResources(R.color.colorPrimary)
        // The list is emptied and the adapter notified before the reload, so old rows disappear
        // while the request runs.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            mList.clear()
            mFavoriteCategoryRecyclerViewAdapter.notifyDataSetChanged()
            getCategoryList()
        }

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvFavoriteCategoryList.layoutManager = mLayoutManager
        rvFavoriteCategoryList.setHasFixedSize(true)
        mFavoriteCategoryRecyclerViewAdapter = FavoriteCategoryRecyclerViewAdapter(context, mList, this@FragmentFavoriteCategory)
        rvFavoriteCategoryList.adapter = mFavoriteCategoryRecyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again after returning from the delete or
        // item screens.
        getCategoryList()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws at once.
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

    private fun getCategoryList() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // Show the loading overlay only if the call is still running after the delay
                rlLoadingRoot.postDelayed({
                    // isAdded is checked because the runnable can fire after the fragment is
                    // detached; a call that ends within 600 ms never shows the overlay.
                    if (isAdded && mIsCallAPI)
                        rlLoadingRoot.visibility = View.VISIBLE
                }, 600L)
            }

            override fun execute() {
                ApiUtil.getCategoryList(
                        "",
                        "P0001",
                        "1",
                        "1",
                        this
                )
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 counts as success; any other value shows the server's message
                    // and leaves the current rows as they are.
                    if (result.getInt("result") == 1) {
                        mEntityGetCategoryList = EntityGetCategoryList(result)
                        rvFavoriteCategoryList.visibility = View.VISIBLE

                        setView()
                    } else {
                        mIsCallAPI = false
                        ToolsUtil.showToast(context, result.getString("message"))
                    }
                }
            }

            /**
             * The list is hidden and setError takes over; retryClick below runs the same request
             * again.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    rvFavoriteCategoryList.visibility = View.GONE
                    setError(errMsg)
                }
            }

            /**
             * Clears the flag, overlay and refresh spinner for both outcomes, but only while still
             * attached.
             */
            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        }.execute()
    }

    override fun retryClick() {
        getCategoryList()
    }

    /**
     * Sends the edited memo along with the item's id and platform fields; on success it refreshes
     * the entire list rather than updating the one row.
     */
    private fun updateCategoryList(item: EntityGetCategoryList.ListItem, memo: String) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.updateCategory(
                        item.id,
                        item.platform,
                        item.platform_id,
                        memo,
                        this
                )
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        getCategoryList()
                    } else {
                        ToolsUtil.showToast(context, result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // The generic system error string is shown here, not errMsg.
                    ToolsUtil.showToast(context, getString(R.string.common_system_err))
                }
            }
        }.execute()
    }

    /**
     * Needs mEntityGetCategoryList to be assigned first, because reading a lateinit property
     * before that throws. An empty itemList hides the list and shows the no-data message. With
     * three items, mList holds those three and the no-data view is hidden.
     */
    internal fun setView() {
        if (isAdded) {
            mIsCallAPI = false
            mList.clear()
            hideError()

            if (mEntityGetCategoryList.itemList.size <= 0) {
                rvFavoriteCategoryList.visibility = View.GONE
                tvNoDataMsg.text = getString(R.string.no_data_favorite_category)
                rlNoDataRoot.visibility = View.VISIBLE
            } else {
                mList.addAll(mEntityGetCategoryList.itemList)
                rvFavoriteCategoryList.visibility = View.VISIBLE
                rlNoDataRoot.visibility = View.GONE
            }

            mFavoriteCategoryRecyclerViewAdapter.notifyDataSetChanged()
            swipe.isRefreshing = false
        }
    }

    fun showUpdateDialog(item: EntityGetCategoryList.ListItem) {
        val dialogView = View.inflate(context, R.layout.dialog_update_category_memo, null)
        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setView(dialogView)

        val etMemo = dialogView.findViewById<EditText>(R.id.etMemo)
        etMemo.setText(item.memo)
        // Places the cursor after the existing memo, for example at position 3 for "abc".
        etMemo.setSelection(etMemo.text.toString().length)

        mBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        // An empty listener is set so that the dialog creates the positive button; getButton only
        // returns it after show().
        mBuilder.setPositiveButton(R.string.common_save) { _, _ -> }

        val dialog = mBuilder.create()
        // Asks for the keyboard to open with the dialog so the memo can be typed at once.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()

        // Replace the default listener so the dialog closes only after the update is sent
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            updateCategoryList(item, etMemo.text.toString())
            dialog.dismiss()
        }
    }

    fun showCategoryItems(item: EntityGetCategoryList.ListItem) {
        val bundle = Bundle()
        bundle.putString("KEY_CATEGORY_ID", item.id)
        bundle.putString("KEY_CATEGORY_NAME", item.name)
        // Uses the same platform code that getCategoryList sends.
        bundle.putString("KEY_CATEGORY_PLATFORM", "P0001")
        ToolsUtil.ChangeActivity(context, ActivityShowItemsByCategory::class.java, bundle)
    }

    interface OnFragmentInteractionListener

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance() =
                FragmentFavoriteCategory().apply { }
    }
}
