/*
 * Shows paged search results for a keyword and platform, fetching pages from ApiUtil and appending
 * them to one shared list that the adapter renders as a grid or a linear list. Every load goes
 * through getItemByKeyword, whose callback hands good data to setView; setView then advances
 * mNowPage and mPreviousPage, which the load-more gate in onViewCreated reads. Refresh, retry, a
 * new sort order or a new filter each clear the list and reset paging before asking for page one
 * again. Filter values come from saved JSON or from the filter screen's result, and every request
 * sends them. A wish-list observer, registered in onCreate and removed in onDestroy, updates the
 * row recorded by setSelectedPosition.
 */
package com.telnotor.sha.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityFilter
import com.telnotor.sha.activities.ActivitySearchResult
import com.telnotor.sha.adapters.SearchResultRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityCategoryItem
import com.telnotor.sha.helpers.WishListChange
import com.telnotor.sha.helpers.WishListWatcher
import com.telnotor.sha.interfaces.OnLoadMoreListener
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.FilterUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.util.Observable

import org.jetbrains.anko.setTextColor
import org.json.JSONException
import org.json.JSONObject

class FragmentSearchResult : BaseFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Marks a load-more request as started; it is cleared only by the gate's else branches and by
     * the reset paths.
     */
    private var mIsLoading: Boolean = false
    /**
     * Set by the scroll listener on each scroll event, so load-more only fires while the user is
     * moving down the list.
     */
    private var mIsScrollDown: Boolean = false
    /**
     * First visible row, captured before the layout manager is swapped so the new layout can
     * scroll back to it.
     */
    private var mScrollPosition = 0

    var mIsGrid = false
    private lateinit var mEntityCategoryItem: EntityCategoryItem
    private var mSearchResultRecyclerViewAdapter: SearchResultRecyclerViewAdapter? = null
    /**
     * True from onStart until onFinish, setView or a JSON error clears it; the delayed loading
     * overlay and the load-more gate both read it.
     */
    private var mIsCallAPI = false

    private lateinit var sortTypeTitle: Array<String>

    var mSearchText: String = ""
    private var mPlatform: String = ""
    private var mSearchType: Int = ActivitySearchResult.SearchType.KEYWORD.ordinal
    var mIsTranslate: Int = 1

    private var mList = ArrayList<EntityCategoryItem.ListItem>()
    /**
     * Next page to request; setView bumps it only after a non-empty page arrives.
     */
    private var mNowPage = 1
    /**
     * Last page that loaded with data; load-more needs mNowPage to be ahead of it.
     */
    private var mPreviousPage = 1
    /**
     * Starts unbounded and takes the server's maxPage after the first non-empty page.
     */
    private var mMaxPage = Int.MAX_VALUE

    /**
     * Default sort key, matching index 0 of the sort titles that onViewCreated shows first.
     */
    private var mSelectedSortType: String = "score"

    /**
     * Tags the filter screen request so onActivityResult handles only that screen's reply.
     */
    private val mRequestCode = 6255

    companion object {

        // Parameter
        private const val ARG_SEARCH = "search"
        private const val ARG_PLATFORM = "platform"
        private const val ARG_SEARCH_TYPE = "search_type"
        private const val ARG_SEARCH_TRANSLATE = "search_translate"

        /**
         * Builds the fragment with its search inputs packed into arguments, which onCreate reads
         * back under the same keys.
         */
        fun newInstance(text: String, platform: String, searchType: Int, searchTranslate: Int): FragmentSearchResult {

            val fragment = FragmentSearchResult()

            val bundle = Bundle()
            bundle.putString(ARG_SEARCH, text)
            bundle.putString(ARG_PLATFORM, platform)
            bundle.putInt(ARG_SEARCH_TYPE, searchType)
            bundle.putInt(ARG_SEARCH_TRANSLATE, searchTranslate)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {

            mSearchText = arguments!!.getString(ARG_SEARCH)
            mPlatform = arguments!!.getString(ARG_PLATFORM)
            mSearchType = arguments!!.getInt(ARG_SEARCH_TYPE)
            mIsTranslate = arguments!!.getInt(ARG_SEARCH_TRANSLATE)
        }

        // Picks a page name by search type and starts page tracking; onDetach ends tracking under
        // the same name. Other search types are not tracked.
        if (mSearchType == ActivitySearchResult.SearchType.KEYWORD.ordinal) {
            BaiduUtil.recordPageStart(context, "搜尋關鍵字")
        } else if (mSearchType == ActivitySearchResult.SearchType.HOT_KEYWORD.ordinal) {
            BaiduUtil.recordPageStart(context, "熱門關鍵字")
        } else if (mSearchType == ActivitySearchResult.SearchType.SEARCH_RECORD.ordinal) {
            BaiduUtil.recordPageStart(context, "搜尋紀錄")
        }

        // Subscribes to wish-list changes; the matching deleteObserver in onDestroy stops updates
        // after the fragment is gone.
        WishListChange.instance.addObserver(mWishListWatcher)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onAttach(context: Context?) {

        super.onAttach(context)

        // The host activity must implement the listener interface, or attaching fails at once with
        // a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context

        } else {
            throw RuntimeException("${context!!} must implement OnFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sort titles come from a resource array, and their order must match the index-to-key
        // table in showSortDialog.
        sortTypeTitle = resources.getStringArray(R.array.arr_category_search_order_type)
        this.view!!.findViewById<TextView>(R.id.tvSort).text = sortTypeTitle[0]

        mSearchResultRecyclerViewAdapter = SearchResultRecyclerViewAdapter(context, mList, this)

        mSearchResultRecyclerViewAdapter!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            // Requests the next page only when scrolling down, when mNowPage has not passed
            // mMaxPage, when it is ahead of mPreviousPage (the last page loaded) and when no load
            // or call is running; otherwise it clears mIsLoading. Example: with maxPage 3, once
            // page 3 loads, mNowPage becomes 4 and no further request is made.
            override fun onLoadMore(position: Int) {

                if (mIsScrollDown) {

                        if (mNowPage <= mMaxPage) {

                            if (mNowPage > mPreviousPage) {

                                if (!mIsLoading && !mIsCallAPI) {

                                    Log.e("mMaxPage", mMaxPage.toString())
                                    Log.e("mNowPage", mNowPage.toString())
                                    Log.e("mPreviousPage", mPreviousPage.toString())

                                    mIsLoading = true

                                    getItemByKeyword(mNowPage)

                                } else {
                                    mIsLoading = false
                                }

                            } else {
                                mIsLoading = false
                            }

                        }
                } else {
                    mIsLoading = false
                }
            }
        })

        val layoutManager = GridLayoutManager(context, 2)

        this.view!!.findViewById<RecyclerView>(R.id.rvItemList).layoutManager = layoutManager
        this.view!!.findViewById<RecyclerView>(R.id.rvItemList).setHasFixedSize(true)
        this.view!!.findViewById<RecyclerView>(R.id.rvItemList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Any downward movement (positive dy) marks the scroll as downward; upward or zero
                // movement clears it.
                mIsScrollDown = dy > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

                if (mIsScrollDown) {

                }

                super.onScrollStateChanged(recyclerView, newState)

            }
        })

        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        // Pull-to-refresh drops all loaded rows and resets paging, so the following request is for
        // page one.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {

            val swipe = this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe)
            swipe.isRefreshing = true

            resetSearchData()
            getItemByKeyword(mNowPage)
        }

        this.view!!.findViewById<RecyclerView>(R.id.rvItemList).adapter = mSearchResultRecyclerViewAdapter

        this.view!!.findViewById<ImageView>(R.id.ivShowList).setOnClickListener {

            // The cast works for both layouts because GridLayoutManager extends
            // LinearLayoutManager.
            mScrollPosition =
                    (this.view!!.findViewById<RecyclerView>(R.id.rvItemList).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            // mIsGrid starts false while the initial layout is a two-column grid, so the first tap
            // switches to a linear list and shows the grid icon; each tap flips the flag.
            if(mIsGrid) {
                this.view!!.findViewById<ImageView>(R.id.ivShowList).setImageResource(R.drawable.icon_list)
                this.view!!.findViewById<RecyclerView>(R.id.rvItemList).layoutManager = GridLayoutManager(context, 2)
                this.view!!.findViewById<RecyclerView>(R.id.rvItemList).scrollToPosition(mScrollPosition)
            } else {
                this.view!!.findViewById<ImageView>(R.id.ivShowList).setImageResource(R.drawable.icon_grid)
                this.view!!.findViewById<RecyclerView>(R.id.rvItemList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.view!!.findViewById<RecyclerView>(R.id.rvItemList).scrollToPosition(mScrollPosition)
            }

            mIsGrid = !mIsGrid

            // The same adapter is set again after the layout manager changes so rows rebind for
            // the new layout.
            this.view!!.findViewById<RecyclerView>(R.id.rvItemList).adapter = mSearchResultRecyclerViewAdapter
        }

        this.view!!.findViewById<ImageView>(R.id.ivFilter).setOnClickListener {

            // Opens the filter screen for keyword search (not category) and passes the current
            // search text; the reply comes back through onActivityResult.
            val intent = Intent(context, ActivityFilter::class.java)
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_FILTER_CATEGORY", false)
            bundle.putString("KEY_SEARCH_KEYWORD", mSearchText)
            intent.putExtras(bundle)

            startActivityForResult(intent, mRequestCode)
        }

        this.view!!.findViewById<LinearLayout>(R.id.llSort).setOnClickListener {

            showSortDialog()
        }

        // Page loading view
        ViewUtil.setPageLoading(this.view!!.findViewById<SimpleDraweeView>(R.id.drawee))

        // Get saved filter data
        getSavedFilterData()
    }

    /**
     * Loads filters saved for this exact search text from a shared JSON string, marks the filter
     * icon active when they exist, and then always requests the first page.
     */
    private fun getSavedFilterData() {

        if (ToolsUtil.SearchConditionJson.searchConditionJson.isNotEmpty()) {

            val saveJson = JSONObject(ToolsUtil.SearchConditionJson.searchConditionJson)
            Log.e("saveJson", saveJson.toString())

            // The saved JSON is keyed by search text, so filters saved for another keyword are
            // ignored and the icon shows inactive.
            if (saveJson.has(mSearchText)) {

                val dataObj = saveJson.getJSONObject(mSearchText)

                price_type      = ToolsUtil.getJsonValue(dataObj, "price_type")
                seller_type     = ToolsUtil.getJsonValue(dataObj, "seller_type")
                item_status     = ToolsUtil.getJsonValue(dataObj, "item_status")
                buynow          = ToolsUtil.getJsonValue(dataObj, "buynow")
                offer           = ToolsUtil.getJsonValue(dataObj, "offer")
                new_            = ToolsUtil.getJsonValue(dataObj, "new")
                price_min       = ToolsUtil.getJsonValue(dataObj, "price_min")
                price_max       = ToolsUtil.getJsonValue(dataObj, "price_max")
                cid             = ToolsUtil.getJsonValue(dataObj, "cid")
                category_name   = ToolsUtil.getJsonValue(dataObj, "category_name")

                view!!.findViewById<ImageView>(R.id.ivFilter).setImageResource(R.drawable.icon_filter_active)

            } else {

                view!!.findViewById<ImageView>(R.id.ivFilter).setImageResource(R.drawable.icon_filter_inactive)
            }
        }

        getItemByKeyword(mNowPage)
    }

    /**
     * Clears shared filter state and ends the page tracking that onCreate started, using the same
     * search-type branches.
     */
    override fun onDetach() {
        super.onDetach()
        FilterUtil.clearData()
        mListener = null

        if (mSearchType == ActivitySearchResult.SearchType.KEYWORD.ordinal) {
            BaiduUtil.recordPageEnd(context, "搜尋關鍵字")
        } else if (mSearchType == ActivitySearchResult.SearchType.HOT_KEYWORD.ordinal) {
            BaiduUtil.recordPageEnd(context, "熱門關鍵字")
        } else if (mSearchType == ActivitySearchResult.SearchType.SEARCH_RECORD.ordinal) {
            BaiduUtil.recordPageEnd(context, "搜尋紀錄")
        }
    }

    /**
     * Filter parameters sent with every request; they stay empty until getSavedFilterData or the
     * filter screen's result fills them.
     */
    private var price_type = ""
    private var seller_type = ""
    private var item_status = ""
    private var buynow = ""
    private var offer = ""
    private var new_ = ""
    private var price_min = ""
    private var price_max = ""
    private var cid = ""
    private var category_name = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("requestCode", requestCode.toString())
        if (requestCode == mRequestCode) {
            if (resultCode == Activity.RESULT_OK) {

                // String extras are copied as is, and int extras become strings; a missing int
                // reads as 0 and is sent as "0".
                val bundle = data!!.extras
                price_type = bundle.getString("price_type")
                seller_type = bundle.getString("seller_type")
                item_status = bundle.getString("item_status")
                buynow = bundle.getInt("buynow").toString()
                offer = bundle.getInt("offer").toString()
                new_ = bundle.getInt("new").toString()
                price_min = bundle.getString("price_min")
                price_max = bundle.getString("price_max")
                cid = bundle.getString("category_id")
                category_name = bundle.getString("category_name")

                // A new filter invalidates the loaded rows and the wish-list row index, so paging
                // restarts from page one before reloading.
                mList.clear()
                mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()
                mIsLoading = false
                mNowPage = 1
                mPreviousPage = 1
                mSelectedPosition = -1
                view!!.findViewById<ImageView>(R.id.ivFilter).setImageResource(R.drawable.icon_filter_active)
                getItemByKeyword(mNowPage)
            }
        }
    }

    /**
     * Does nothing until the fragment is added and onViewCreated has made the adapter; mMaxPage is
     * kept until the next non-empty page replaces it.
     */
    fun resetSearchData() {
        if (isAdded && mSearchResultRecyclerViewAdapter != null) {
            mList.clear()
            mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()

            mIsLoading = false
            mNowPage = 1
            mPreviousPage = 1
            // Clearing the list makes any stored row index stale, so wish-list updates are
            // switched off until a row is chosen again.
            mSelectedPosition = -1
        }
    }

    /**
     * Runs one request for the given page through a ServerCallback. Page one failures replace the
     * data block with an error view, while later pages only show a toast so the loaded rows stay
     * visible.
     */
    fun getItemByKeyword(page: Int) {

        object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {

                mIsCallAPI = true

                // The loading overlay appears only for page one, and only if the call is still
                // running 600 ms later, so quick replies skip the overlay.
                if (page == 1) {

                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot)
                        .postDelayed({
                            if (isAdded && mIsCallAPI) {
                                view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility =
                                    View.GONE
                                view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility =
                                    View.VISIBLE
                            }
                        }, 600)
                }
            }

            override fun execute() {

                ApiUtil.getItemByKeyword(page, cid,
                                        mSearchText, mPlatform, mSelectedSortType, item_status,
                                        seller_type, price_type, price_min, price_max,
                                        buynow, offer, new_, this, category_name, mIsTranslate)
            }

            override fun onSuccess(result: JSONObject) {

                if (isAdded) {

                    try {

                        // A result value of 1 means success and the JSON is parsed into
                        // mEntityCategoryItem; any other value shows the server's message.
                        if (result.getInt("result") == 1) {

                            mEntityCategoryItem = EntityCategoryItem(result)
                            view!!.findViewById<LinearLayout>(R.id.llDataBlock).visibility =
                                View.VISIBLE
                            setView()
                            hideError()

                        } else {

                            if (page == 1) {

                                view!!.findViewById<LinearLayout>(R.id.llDataBlock).visibility = View.GONE
                                setError(result.getString("message"))
                            } else {

                                Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                            }
                        }

                    } catch (e: JSONException) {
                        // A parse failure clears the call flag here, because setView, which
                        // normally clears it, is never reached.
                        e.printStackTrace()
                        mIsCallAPI = false

                        if (page == 1) {

                            view!!.findViewById<LinearLayout>(R.id.llDataBlock).visibility = View.GONE
                            // Falls back to the common system error text when the reply has no
                            // message field.
                            setError(result.optString("message", getString(R.string.common_system_err)))
                        } else {

                            Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {

                if (isAdded) {

                    if (page == 1) {

                        view!!.findViewById<LinearLayout>(R.id.llDataBlock).visibility = View.GONE
                        setError(errMsg)
                    } else {
                        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFinish() {

                if (isAdded) {
                    // Hides the loading overlay and stops the refresh spinner whatever the
                    // outcome, but only while the fragment is still added.
                    mIsCallAPI = false
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }.execute()
    }

    /**
     * Applies the parsed page. An empty first page switches to the no-data view, and an empty
     * later page leaves the list as it is. A non-empty page records maxPage, moves paging forward
     * and appends rows; e.g. loading page 1 with maxPage 5 leaves mPreviousPage 1 and mNowPage 2.
     */
    fun setView() {

        if (isAdded) {

            mIsCallAPI = false

            if (mEntityCategoryItem.list.size <= 0) { // 無資料顯示

                if (mNowPage == 1) {

                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.rvItemList).visibility = View.GONE

                    view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.imgNoDataIcon).setImageResource(R.drawable.graph_no_result)
                }
            } else {

                mMaxPage = mEntityCategoryItem.maxPage
                mPreviousPage = mNowPage
                mNowPage ++

                mList.addAll(mEntityCategoryItem.list)
                mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()

                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).visibility =
                    View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rvItemList).visibility =
                    View.VISIBLE

                view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility =
                    View.GONE
            }

            view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
        }
    }

    /**
     * Retry from the error view starts over at page one with the current filters and sort order.
     */
    override fun retryClick() {
        resetSearchData()
        getItemByKeyword(mNowPage)
    }

    /**
     * Builds a bottom-aligned dialog with one row per sort title and highlights the row whose text
     * matches the current sort label.
     */
    private fun showSortDialog() {

        val dialogBuilder = AlertDialog.Builder(context, R.style.SortDialog)
        val dialogView = View.inflate(context, R.layout.dialog_sorting, null)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()

        val llSortConditions = dialogView.findViewById<LinearLayout>(R.id.llSortConditions)

        for (i in 0 until sortTypeTitle.size) {

            val itemView = View.inflate(context, R.layout.item_sort_condiction, null)

            val tvConditionName = itemView.findViewById<TextView>(R.id.tvConditionName)
            tvConditionName.text = sortTypeTitle[i]

            val selectedText = view!!.findViewById<TextView>(R.id.tvSort).text.toString()

            if (selectedText == sortTypeTitle[i]) {

                tvConditionName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            } else {

                tvConditionName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.black
                    )
                )
            }

            tvConditionName.setOnClickListener {

                Log.e("sortTypeTitle", sortTypeTitle[i])

                val sortTypeArr = sortTypeTitle[i]

                Log.e("sortTypeArr", sortTypeTitle[i])

                view!!.findViewById<TextView>(R.id.tvSort).text = sortTypeArr
                // Changing sort clears the rows and restarts at page one; the index-to-key table
                // below turns the row index into the API sort key, and an index past 8 keeps the
                // previous key.
                mNowPage = 1
                mSelectedPosition = -1
                mList.clear()
                mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()

                when (i) {
                    0 -> mSelectedSortType = "score"
                    1 -> mSelectedSortType = "currentPriceDesc"
                    2 -> mSelectedSortType = "currentPriceAsc"
                    3 -> mSelectedSortType = "listPriceDesc"
                    4 -> mSelectedSortType = "listPriceAsc"
                    5 -> mSelectedSortType = "bidCountDesc"
                    6 -> mSelectedSortType = "bidCountAsc"
                    7 -> mSelectedSortType = "endTimeLatest"
                    8 -> mSelectedSortType = "endTimeSoonest"
                }

                view!!.findViewById<TextView>(R.id.tvSort).text = sortTypeTitle[i]

                getItemByKeyword(mNowPage)
                alertDialog.dismiss()
            }

            llSortConditions.addView(itemView)
        }

        val imgDismiss = dialogView.findViewById<ImageView>(R.id.imgDismiss)
        imgDismiss.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        alertDialog.show()
    }

    /**
     * The host activity has to implement this to attach; it declares no methods.
     */
    interface OnFragmentInteractionListener

    // Change wish list
    private var mSelectedPosition = -1

    /**
     * Applies a wish-list add or remove to the stored row and redraws the list; it acts only when
     * a row index has been set.
     */
    private val mWishListWatcher = object : WishListWatcher() {

        override fun update(o: Observable?, arg: Any?) {
            super.update(o, arg)

            if (mSelectedPosition > -1) {

                val mData = arg as WishListChange.WishListStatus
                mList[mSelectedPosition].in_wishlist = mData.isAdd
                mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Records which row the next wish-list change applies to; the adapter gets this fragment when
     * it is built.
     */
    fun setSelectedPosition(position: Int) {
        this.mSelectedPosition = position
    }

    override fun onDestroy() {
        super.onDestroy()
        WishListChange.instance.deleteObserver(mWishListWatcher)
    }
}
