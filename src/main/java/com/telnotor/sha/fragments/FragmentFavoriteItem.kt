/*
 * Shows the member's favorite items in a list, loaded from the server through ApiUtil.getWishList
 * with two filters: a bidding type ("11" or "12", chosen by the radio group) and a sort value
 * (chosen in a bottom dialog). onViewCreated wires up the swipe refresh, the radio group and the
 * sort label, and onResume starts the first load. Each load runs a ServerCallback. On success it
 * builds an EntityFavoriteItem, and setView copies its items into mList, which is the same list
 * the adapter draws from. mIsCallAPI marks a request in flight so the delayed loading overlay only
 * appears while the request is pending.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityFavoriteDelete
import com.telnotor.sha.adapters.FavoriteItemRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityFavoriteItem
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_favorite_item.*

import org.json.JSONObject

/**
 * 收藏：商品頁面
 */
class FragmentFavoriteItem : BaseFragment() {

    private lateinit var mFavoriteItemRecyclerViewAdapter: FavoriteItemRecyclerViewAdapter
    /**
     * This instance is handed to the adapter in onViewCreated; it is cleared and refilled in
     * place, then the adapter is notified, so reassigning it would leave the adapter on a stale
     * list.
     */
    private var mList: ArrayList<EntityFavoriteItem.ListItem> = ArrayList()
    internal lateinit var mEntityFavoriteItem: EntityFavoriteItem

    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Set true in onStart; set false in onFinish, in setView, or on a non-1 result; read by the
     * delayed overlay runnable.
     */
    internal var mIsCallAPI = false
    private lateinit var sortTypeTitle: Array<String>
    private lateinit var sortTypeArr: Array<String>
    /**
     * Empty until onViewCreated sets it to sortTypeArr[1]; onResume runs after that, so the first
     * request already carries a sort value.
     */
    internal var mSelectedSortType = ""
    /**
     * "11" is used while radioBiding is checked, "12" for the other radio option.
     */
    internal var mSelectedBidingType = "11"//預設為出價記錄

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Paired with recordPageEnd in onDestroy under the same page label.
        BaiduUtil.recordPageStart(context, "收藏：商品")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "收藏：商品")
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_delete_text, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                Log.e("action_delete", "action_delete")
                // The delete screen is only opened when rows exist; otherwise a toast explains
                // there is no data.
                if (mList.size <= 0) {
                    Toast.makeText(activity, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
                } else {
                    val bundle = Bundle()
                    // Forwards the current sort and bidding filters along with delete type 0.
                    bundle.putInt("TYPE_DELETE_TYPE_KEY", 0)
                    bundle.putString("TYPE_ITEM_SORT_KEY", mSelectedSortType)
                    bundle.putString("TYPE_ITEM_BIDING_TYPE_KEY", mSelectedBidingType)
                    ToolsUtil.ChangeActivity(context, ActivityFavoriteDelete::class.java, bundle)
                }
            }
        }
        // Returns true for every item id, including ids not handled above.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_favorite_item, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement the listener, or attaching throws.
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
        // The two arrays are read by the same index: sortTypeTitle[i] is the label shown for
        // sortTypeArr[i], and each needs at least two entries for the default at index 1.
        sortTypeTitle = resources.getStringArray(R.array.arr_favorite_item_type)
        sortTypeArr = resources.getStringArray(R.array.arr_favorite_sort_type)

        swipe.setColorSchemeResources(R.color.colorPrimary)
        swipe.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Rows are cleared before the request so stale data disappears. The true flag
                // keeps the delayed overlay hidden because the swipe spinner already shows
                // progress.
                swipe.isRefreshing = true
                mList.clear()
                mFavoriteItemRecyclerViewAdapter.notifyDataSetChanged()
                getWishList(true)
            }
        })
        val mSimpleDraweeView = drawee as SimpleDraweeView
        ViewUtil.setPageLoading(mSimpleDraweeView)

        val mLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mLinearLayoutManager.setAutoMeasureEnabled(true)
        rvFavoriteItemList.layoutManager = mLinearLayoutManager
        rvFavoriteItemList.setHasFixedSize(true)
        rvFavoriteItemList.isFocusable = false

        mFavoriteItemRecyclerViewAdapter = FavoriteItemRecyclerViewAdapter(context, mList)
        rvFavoriteItemList.adapter = mFavoriteItemRecyclerViewAdapter

        rgType.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Fires on each check change, and both branches reload with the new bidding type
                // as a refresh.
                if (radioBiding.isChecked) {
                    mSelectedBidingType = "11"
                    getWishList(true)
                } else {
                    mSelectedBidingType = "12"
                    getWishList(true)
                }
            }
        })
        // The second entry is the default sort, and its title is shown on tvSort.
        mSelectedSortType = sortTypeArr[1]
        tvSort.text = sortTypeTitle[1]
        tvSort.setOnClickListener { showSortDialog() }
    }

    override fun onResume() {
        super.onResume()
        getWishList(false)
    }

    private fun showSortDialog() {
        val builder = AlertDialog.Builder(context, R.style.SortDialog)
        val view = View.inflate(context, R.layout.dialog_sorting, null)
        builder.setView(view)
        val alertDialog = builder.create()

        //set選項
        val llSortConditions = view.findViewById(R.id.llSortConditions) as LinearLayout

        // One row is built per sort option, and the currently selected value is highlighted in
        // colorPrimaryDark while the rest are black.
        for (i in sortTypeTitle.indices) {
            val mItemView = View.inflate(context, R.layout.item_sort_condiction, null)
            val tvConditionName = mItemView.findViewById(R.id.tvConditionName) as TextView
            tvConditionName.text = sortTypeTitle[i]
            if (mSelectedSortType == sortTypeArr[i]) {
                tvConditionName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            } else {
                tvConditionName.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }
            tvConditionName.setOnClickListener {
                Log.e("sortTypeTitle", sortTypeTitle[i])
                Log.e("sortTypeArr", sortTypeArr[i])
                // Picking a row stores the value, updates the label, reloads, closes the dialog
                // and hides the data area until setView shows it again.
                mSelectedSortType = sortTypeArr[i]
                tvSort.text = sortTypeTitle[i]
                getWishList(true)
                alertDialog.dismiss()
                llDataArea.visibility = View.GONE
            }

            llSortConditions.addView(mItemView)
        }

        val imgDismiss = view.findViewById(R.id.imgDismiss) as ImageView
        imgDismiss.setOnClickListener { alertDialog.dismiss() }

        // Anchors the dialog to the bottom centre of the screen.
        alertDialog.window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        alertDialog.show()
    }

    /**
     * 會員願望清單清單列表
     */
    private fun getWishList(isRefresh: Boolean) {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // The overlay shows only if, 600 ms later, the fragment is still added, the
                // request is still pending, and this is not a refresh. If the response arrives
                // after 400 ms, mIsCallAPI is already false, so the overlay never appears.
                rlLoadingRoot.postDelayed({ if (isAdded && mIsCallAPI && !isRefresh) rlLoadingRoot.visibility = View.VISIBLE }, 600)
            }

            override fun execute() {
                // The callback passes itself to the API call, so results come back to the
                // overrides below.
                ApiUtil.getWishList(mSelectedBidingType, mSelectedSortType, this)
            }

            override fun onSuccess(result: JSONObject) {
                // Each result handler checks isAdded first, because the response may arrive after
                // the fragment has left its activity.
                if (isAdded) {
                    // A result of 1 means success. Any other value shows the server's message and
                    // leaves the current list untouched.
                    if (result.getInt("result") == 1) {
                        mEntityFavoriteItem = EntityFavoriteItem(result)
                        setView()
                    } else {
                        mIsCallAPI = false
                        ToolsUtil.showToast(context, result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // Hides the list and shows the error view; retryClick reloads from there.
                    llDataArea.visibility = View.GONE
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        }
        callback.execute()
    }

    /**
     * 設定畫面物件資料值
     */
    internal fun setView() {
        // Rebuilds mList from the latest entity. An empty item list hides the list and shows the
        // no-data message instead.
        mIsCallAPI = false
        mList.clear()
        hideError()
        if (mEntityFavoriteItem.itemList.size > 0) {
            mList.addAll(mEntityFavoriteItem.itemList)
            llDataArea.visibility = View.VISIBLE
            rvFavoriteItemList.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
        } else {
            llDataArea.visibility = View.GONE
            rvFavoriteItemList.visibility = View.GONE
            tvNoDataMsg.text = getString(R.string.no_data_favorite_item)
            rlNoDataRoot.visibility = View.VISIBLE
        }
        // Runs after both branches, so the adapter reflects either the refilled list or the empty
        // one.
        mFavoriteItemRecyclerViewAdapter.notifyDataSetChanged()
    }

    override fun retryClick() {
        // Retry passes false, so the delayed loading overlay may appear.
        getWishList(false)
    }

    interface OnFragmentInteractionListener

    companion object {
        /**
         * Takes no arguments; the filters start from their field defaults.
         */
        fun newInstance(): FragmentFavoriteItem {
            return FragmentFavoriteItem()
        }
    }
}
