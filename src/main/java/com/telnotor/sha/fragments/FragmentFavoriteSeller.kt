/*
 * Shows the user's favorite sellers in a pull-to-refresh list that is fetched from the server in a
 * chosen sort order, and lets the user edit a seller's memo or open a delete screen. getSellerList
 * runs on every resume, on refresh, after a sort choice and after a memo save succeeds. On a
 * successful response it builds an EntityGetSellerList, and setView copies that into mList, which
 * is the same list the adapter reads. mSelectedSortType and mOrderType are the pair of codes sent
 * with each fetch and passed on to the delete screen.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityFavoriteDelete
import com.telnotor.sha.adapters.FavoriteSellerRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetSellerList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentFavoriteSeller : BaseFragment() {

    /**
     * True from the callback's onStart until setView, a non-1 result or onFinish clears it. The
     * delayed loading check reads it, so a call that ends within 600 ms never shows the overlay.
     */
    internal var mIsCallAPI = false
    /**
     * Assigned only in getSellerList's onSuccess when result is 1, just before setView. Calling
     * setView before any such response would throw UninitializedPropertyAccessException.
     */
    internal lateinit var mEntityGetSellerList: EntityGetSellerList

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place, never
     * reassigned. Each change is followed by notifyDataSetChanged. Its size also decides whether
     * the delete menu item opens the delete screen.
     */
    private var mList = ArrayList<EntityGetSellerList.ListItem>()
    private lateinit var mFavoriteSellerRecyclerViewAdapter: FavoriteSellerRecyclerViewAdapter

    /**
     * Filled from resources in onViewCreated. Its index 0 is the initial sort label, and
     * showSortDialog maps indexes to the code pair below.
     */
    private lateinit var sortTypeTitle: Array<String>
    /**
     * The defaults "4" and "0" are the same codes showSortDialog assigns for index 0, which is
     * also the first label shown in tvSort.
     */
    internal var mSelectedSortType = "4"
    internal var mOrderType = "0"

    /**
     * Held only between onAttach and onDetach.
     */
    private var mListener: OnFragmentInteractionListener? = null

    companion object {
        fun newInstance() = FragmentFavoriteSeller()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Paired with recordPageEnd in onDestroy under the same page name, so the two records
        // match.
        BaiduUtil.recordPageStart(context, "收藏：賣家")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "收藏：賣家")
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_delete_text, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Every item selection returns true, so the fragment consumes all of them, not just delete.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                Log.e("mList.size", mList.size.toString())
                if (mList.size <= 0) {
                    Toast.makeText(activity, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
                } else {
                    val bundle = Bundle()
                    // The delete screen receives type 1, the current sort and order codes and an
                    // empty bidding type, so it can request the list in the same order shown here.
                    bundle.putInt("TYPE_DELETE_TYPE_KEY", 1)
                    bundle.putString("TYPE_ITEM_SORT_KEY", mSelectedSortType)
                    bundle.putString("TYPE_ITEM_BIDING_TYPE_KEY", "")
                    bundle.putString("TYPE_ITEM_ORDER_KEY", mOrderType)
                    ToolsUtil.ChangeActivity(context, ActivityFavoriteDelete::class.java, bundle)
                }
                return true
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        return inflater!!.inflate(R.layout.fragment_favorite_seller, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the interface fails fast here. A null context throws a
        // NullPointerException from the !! instead.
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

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(this.view.findViewById(R.id.drawee) as SimpleDraweeView)

        sortTypeTitle = resources.getStringArray(R.array.arr_favorite_seller_sort_type)
        this.view.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        // The list is emptied and the adapter notified before fetching, so old rows disappear
        // while the spinner runs. setView refills the list when the response arrives.
        this.view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                this@FragmentFavoriteSeller.view.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                mList.clear()
                mFavoriteSellerRecyclerViewAdapter.notifyDataSetChanged()
                getSellerList()
            }
        })

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view.findViewById<RecyclerView>(R.id.rvFavoriteSellerList).layoutManager = layoutManager
        this.view.findViewById<RecyclerView>(R.id.rvFavoriteSellerList).setHasFixedSize(true)
        // The adapter is given mList and this fragment. Because mList is mutated in place, every
        // change must be followed by notifyDataSetChanged to keep the adapter in step.
        mFavoriteSellerRecyclerViewAdapter = FavoriteSellerRecyclerViewAdapter(context, mList, this)
        this.view.findViewById<RecyclerView>(R.id.rvFavoriteSellerList).adapter = mFavoriteSellerRecyclerViewAdapter

        // showSortDialog compares this label text with each title to decide which row to
        // highlight.
        this.view.findViewById<TextView>(R.id.tvSort).text = sortTypeTitle[0]
        this.view.findViewById<TextView>(R.id.tvSort).setOnClickListener {
            showSortDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches whenever the fragment returns to the foreground, so the list reloads after
        // another screen closes.
        getSellerList()
    }

    override fun retryClick() {
    }

    interface OnFragmentInteractionListener
    /**
     * Builds a one-off callback and runs it. execute passes the current sort and order codes, plus
     * the callback itself, to ApiUtil.getSellerList. The handlers below reach the fragment's view,
     * so they check isAdded before touching it.
     */
    private fun getSellerList(){
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // Show the loading view only if the call is still running after the delay
                view.findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    // The runnable can fire after the fragment is gone, so both checks are needed.
                    // For example, if the response arrives at 400 ms, onFinish has already cleared
                    // mIsCallAPI and nothing happens at 600 ms.
                    if (isAdded && mIsCallAPI) {
                        view.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility =
                            View.VISIBLE
                    }
                }, 600L)
            }

            override fun execute() {
                ApiUtil.getSellerList(mSelectedSortType, mOrderType, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // Only result 1 counts as success. On any other value setView is skipped, so
                    // the flag is cleared here and the server's message is shown. A missing key
                    // makes getInt throw JSONException.
                    if (result.getInt("result") == 1) {
                        mEntityGetSellerList = EntityGetSellerList(result)
                        setView()
                    } else {
                        mIsCallAPI = false
                        ToolsUtil.showToast(context,result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // Hides the data area so the error from setError is shown in its place.
                    view.findViewById<LinearLayout>(R.id.llDataArea).visibility = View.GONE
                    setError(errMsg)
                }
            }

            /**
             * Shared cleanup for both outcomes: it clears the flag, hides the overlay and stops
             * the swipe spinner.
             */
            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility =
                        View.GONE
                    view.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing =
                        false
                }
            }

        }.execute()
    }

    /**
     * Sends the seller's id, platform_id and the new memo. On result 1 it reloads the whole list,
     * so the edited memo appears. It defines no onStart or onFinish, so no loading overlay is
     * shown.
     */
    private fun updateSeller(item: EntityGetSellerList.ListItem, memo: String) {
        object : ApiUtil.Companion.ServerCallback() {

            override fun execute() {
                ApiUtil.updateSeller(item.id, item.platform_id, memo, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isAdded) return
                if (result.getInt("result") == 1) {
                    getSellerList()
                } else {
                    ToolsUtil.showToast(context, result.getString("message"))
                }
            }

            override fun onFail(errMsg: String) {
                // Shows a generic system error string rather than errMsg.
                if (isAdded) ToolsUtil.showToast(context, getString(R.string.common_system_err))
            }

        }.execute()
    }

    /**
     * Requires mEntityGetSellerList to be set. Clearing mList first stops repeated fetches from
     * adding duplicate rows. An empty item list hides the data area and the list and shows the
     * no-data panel; otherwise the reverse happens.
     */
    internal fun setView(){
        if (isAdded) {
            mIsCallAPI = false
            mList.clear()
            hideError()
            if (mEntityGetSellerList.itemList.size <= 0) {
                view.findViewById<LinearLayout>(R.id.llDataArea).visibility =
                    View.GONE
                view.findViewById<RecyclerView>(R.id.rvFavoriteSellerList).visibility =
                    View.GONE
                view.findViewById<TextView>(R.id.tvNoDataMsg).text =
                    getString(R.string.no_data_favorite_seller)
                view.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility =
                    View.VISIBLE
            } else {
                mList.addAll(mEntityGetSellerList.itemList)
                view.findViewById<LinearLayout>(R.id.llDataArea).visibility =
                    View.VISIBLE
                view.findViewById<RecyclerView>(R.id.rvFavoriteSellerList).visibility =
                    View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility =
                    View.GONE
            }
            mFavoriteSellerRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    private fun showSortDialog() {
        val dialogBuilder = AlertDialog.Builder(context, R.style.SortDialog)

        val dialogView = View.inflate(context, R.layout.dialog_sorting, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        val llSortConditions = dialogView.findViewById<View>(R.id.llSortConditions) as LinearLayout

        // Adds one clickable row per title, so the dialog always offers exactly the titles from
        // the resource array.
        for (i in sortTypeTitle.indices) {
            val itemView = View.inflate(context, R.layout.item_sort_condiction, null)
            val tvConditionName =
                itemView.findViewById<View>(R.id.tvConditionName) as TextView

            // The current tvSort text marks the active choice in the primary dark color; every
            // other row is black.
            if (view.findViewById<TextView>(R.id.tvSort).text == sortTypeTitle[i]) {
                tvConditionName.setTextColor(
                    ContextCompat.getColor(context, R.color.colorPrimaryDark)
                )
            } else {
                tvConditionName.setTextColor(
                    ContextCompat.getColor(context, android.R.color.black)
                )
            }
            tvConditionName.text = sortTypeTitle[i]
            tvConditionName.setOnClickListener {
                Log.e("sortTypeTitle", sortTypeTitle[i])
                // Index 0 selects codes 4/0 and index 1 selects 2/1 before the new list is
                // fetched.
                if (i == 0) {
                    mSelectedSortType = "4"
                    mOrderType = "0"
                } else if (i == 1) {
                    mSelectedSortType = "2"
                    mOrderType = "1"
                }
                view.findViewById<TextView>(R.id.tvSort).text = sortTypeTitle[i]
                getSellerList()
                alertDialog.dismiss()
                // The data area stays hidden until setView shows it again with the new result.
                view.findViewById<LinearLayout>(R.id.llDataArea).visibility =
                    View.GONE
            }
            llSortConditions.addView(itemView)
        }
        val imgDismiss = dialogView.findViewById<View>(R.id.imgDismiss) as ImageView
        imgDismiss.setOnClickListener {
            alertDialog.dismiss()
        }

        // Anchors the sort sheet to the bottom center of the screen.
        alertDialog.window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        alertDialog.show()
    }

    /**
     * Opens an edit box prefilled with the seller's current memo, then saves it through
     * updateSeller.
     */
    fun showUpdateDialog(item: EntityGetSellerList.ListItem) {
        val dialogView = View.inflate(context, R.layout.dialog_update_category_memo, null)
        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setView(dialogView)

        val etMemo = dialogView.findViewById<View>(R.id.etMemo) as EditText
        etMemo.setText(item.memo)
        // Puts the cursor after the existing text. For example, a memo "abc" gives selection 3.
        etMemo.setSelection(etMemo.text.toString().length)

        mBuilder.setNegativeButton(android.R.string.cancel
        ) { dialogInterface, _ -> dialogInterface.cancel() }
        // A no-op handler still makes the button exist. Its real listener is attached after show,
        // because getButton returns the buttons only once the dialog is shown.
        mBuilder.setPositiveButton(R.string.common_save) { _, _ -> }

        val dialog = mBuilder.create()
        // Keeps the soft keyboard open as soon as the dialog appears.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()
        // Replace the default positive handler so the dialog closes only after saving starts
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { view ->
            updateSeller(item, etMemo.text.toString())
            // The dialog closes right after the request starts. The result is then handled only by
            // updateSeller's callbacks.
            dialog.dismiss()
        }
    }
}
