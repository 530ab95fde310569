/*
 * Shows paginated search results for one keyword in a RecyclerView, fetching each page through
 * ApiUtil.getItemByKeyword with the current sort key and filter values. The paging counters
 * mNowPage, mPreviousPage and mMaxPage advance in setView after each non-empty page. Swipe
 * refresh, retry, the filter result and the sort dialog each go back to page 1 and request it
 * again. Filter values first come from saved JSON keyed by the search text and later from
 * ActivityFilter's result; the first request starts from onViewCreated through getSavedFilterData.
 * A wish list observer, registered in onCreate and removed in onDestroy, updates the item whose
 * index the adapter reports through setSelectedPosition.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.local.sharedpreferences.FilterUtil
import com.telnotor.sha.data.local.sharedpreferences.SearchConditionJson
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.helper.WishListChange
import com.telnotor.sha.helper.WishListWatcher
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.listener.OnLoadMoreListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityFilter
import com.telnotor.sha.view.activity.ActivitySearchResult.SearchType
import com.telnotor.sha.view.activity.ActivityService
import com.telnotor.sha.view.adapter.SearchResultRecyclerViewAdapter

import java.util.Observable

import kotlinx.android.synthetic.main.fragment_search_result.view.*

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The host context must implement OnFragmentInteractionListener, which onAttach enforces, and
 * arguments are expected in the form newInstance builds.
 */
class FragmentSearchResult : BaseFragment() {
    /**
     * This is also the key under which saved filter conditions are looked up, and it is sent to
     * ActivityFilter as the search keyword.
     */
    var mSearchText = ""
    private var mPlatform = ""
    /**
     * Holds a SearchType ordinal; it only selects which page name is reported to BaiduUtil on
     * start and end.
     */
    private var mSearchType = SearchType.KEYWORD.ordinal
    /**
     * Passed through to the API request unchanged.
     */
    var mIsTranslate = 1
    /**
     * Starts false while the two-column grid is shown; the toggle sets it true after switching to
     * a linear list, so true means the list layout is showing.
     */
    var mIsGrid: Boolean = false
    /**
     * True from the request's onStart until onFinish, setView or a JSON parse error, and load-more
     * refuses to fire while it is true.
     */
    private var mIsCallAPI: Boolean = false
    /**
     * Set when load-more issues a request; cleared by resetSearchData, the filter result and any
     * load-more call that does not qualify.
     */
    private var mIsLoading: Boolean = false
    /**
     * Direction of the latest scroll, since load-more only fetches while the user scrolls down.
     */
    private var mIsScrollDown: Boolean = false
    /**
     * First visible index, kept so the layout toggle can return to the same item.
     */
    private var mScrollPosition: Int = 0
    private var mSearchResultRecyclerViewAdapter: SearchResultRecyclerViewAdapter? = null
    /**
     * Assigned only on a successful response, just before setView reads it.
     */
    private lateinit var mEntityCategoryItem: EntityCategoryItem
    /**
     * Loaded in onViewCreated; the title's index decides the sort key in showSortDialog.
     */
    private lateinit var sortTypeTitle: Array<String>
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * The adapter holds this same list, so clearing or appending must be followed by
     * notifyDataSetChanged.
     */
    private var mList = ArrayList<EntityCategoryItem.ListItem>()
    /**
     * Category id taken from the saved filter JSON or from the filter result.
     */
    private var cid: String = ""

    /**
     * Next page to request: after page n loads, setView sets it to n + 1.
     */
    private var mNowPage = 1
    /**
     * Last page that loaded with items; load-more needs mNowPage greater than this.
     */
    private var mPreviousPage = 1
    /**
     * Effectively unlimited until a response supplies maxPage.
     */
    private var mMaxPage = Integer.MAX_VALUE
    /**
     * Default sort key, matching index 0 of the sort dialog mapping.
     */
    private var mSelectedSortType = "score"
    /**
     * Identifies the ActivityFilter result in onActivityResult.
     */
    private val mRequestCode = 6255

    // filter
    private var category_name = ""
    /**
     * All filter values are strings; buynow, offer and new_ hold integer flags as text when they
     * come from the filter result.
     */
    private var price_type: String = ""
    private var seller_type: String = ""
    private var item_status: String = ""
    private var buynow: String = ""
    private var offer: String = ""
    private var new_: String = ""
    private var price_min: String = ""
    private var price_max: String = ""
    /**
     * Index into mList of the item whose wish list state may change; -1 means none, and every list
     * reset sets it back to -1.
     */
    private var mSelectedPosition = -1
    /**
     * Reacts to WishListChange notifications by copying the add/remove status onto the selected
     * item.
     */
    private val mWishListWatcher = object : WishListWatcher() {
        override fun update(observable: Observable?, data: Any?) {
            super.update(observable, data)
            // Skips updates when no item is selected, so a stale index is not used after the list
            // has been cleared.
            if (mSelectedPosition > -1) {
                // The cast assumes every notification carries a WishListStatus.
                val status = data as WishListChange.WishListStatus
                mList[mSelectedPosition].in_wishlist = status.isAdd
                mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_result, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // The !! on both strings means the fragment must be created with non-null text and
        // platform, as newInstance does.
        arguments?.apply {
            mSearchText = getString(ARG_SEARCH)!!
            mPlatform = getString(ARG_PLATFORM)!!
            mSearchType = getInt(ARG_SEARCH_TYPE)
            mIsTranslate = getInt(ARG_SEARCH_TRANSLATE)
        }

        when {
            // Reports a page start under a name chosen by search type; any other type reports
            // nothing, and onDetach reports the matching end.
            mSearchType == SearchType.KEYWORD.ordinal -> BaiduUtil.recordPageStart(context!!, "搜尋關鍵字")
            mSearchType == SearchType.HOT_KEYWORD.ordinal -> BaiduUtil.recordPageStart(context!!, "熱門關鍵字")
            mSearchType == SearchType.SEARCH_RECORD.ordinal -> BaiduUtil.recordPageStart(context!!, "搜尋紀錄")
        }
        // Paired with deleteObserver in onDestroy, so the observer lives exactly as long as the
        // fragment instance.
        WishListChange.getInstance().addObserver(mWishListWatcher)
    }

    /**
     * Fails fast if the host does not implement the listener interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first title is shown at start, matching the default "score" sort key.
        sortTypeTitle = resources.getStringArray(R.array.arr_category_search_order_type)
        requireView().tvSort.text = sortTypeTitle[0]

        // Created here, after the view exists, so resetSearchData does nothing while this is still
        // null.
        mSearchResultRecyclerViewAdapter = SearchResultRecyclerViewAdapter(mList, this@FragmentSearchResult)
        mSearchResultRecyclerViewAdapter!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(current_page: Int) {
                // Example: after page 1 loads, mPreviousPage is 1 and mNowPage is 2, so scrolling
                // down requests page 2. The next request waits until setView moves the counters to
                // 2 and 3.
                if (mIsScrollDown) {
                    // With maxPage 3, loading page 3 makes mNowPage 4, and no further pages are
                    // requested.
                    if (mNowPage <= mMaxPage) {
                        if (mNowPage > mPreviousPage && !mIsLoading && !mIsCallAPI) {
                            Timber.d("mMaxPage: $mMaxPage, mNowPage: $mNowPage, mPreviousPage: $mPreviousPage")
                            mIsLoading = true
                            getItemByKeyword(mNowPage)
                        } else {
                            mIsLoading = false
                        }
                    }
                } else {
                    mIsLoading = false
                }
            }
        })

        // The list starts as a two-column grid, which is consistent with mIsGrid being false.
        val layoutManager = GridLayoutManager(context, 2)
        requireView().rvItemList.layoutManager = layoutManager
        requireView().rvItemList.setHasFixedSize(true)
        // Only tracks scroll direction for the load-more check.
        requireView().rvItemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mIsScrollDown = dy > 0
            }
        })

        // swipe
        requireView().swipe.setColorSchemeResources(R.color.colorPrimary)
        // Clears the list and counters, then requests page 1 with the current filters and sort.
        requireView().swipe.setOnRefreshListener {
            requireView().swipe.isRefreshing = true
            resetSearchData()
            getItemByKeyword(mNowPage)
        }

        requireView().rvItemList.adapter = mSearchResultRecyclerViewAdapter

        // show list item type
        requireView().ivShowList.setOnClickListener {
            // The cast works for both layouts because GridLayoutManager extends
            // LinearLayoutManager.
            mScrollPosition = (requireView().rvItemList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (mIsGrid) {
                requireView().ivShowList.setImageResource(R.drawable.icon_list)
                requireView().rvItemList.layoutManager = GridLayoutManager(context, 2)
                requireView().rvItemList.scrollToPosition(mScrollPosition)
            } else {
                requireView().ivShowList.setImageResource(R.drawable.icon_grid)
                requireView().rvItemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                requireView().rvItemList.scrollToPosition(mScrollPosition)
            }
            mIsGrid = !mIsGrid
            // Setting the adapter again rebinds all items under the new layout manager.
            requireView().rvItemList.adapter = mSearchResultRecyclerViewAdapter
        }

        // filter
        requireView().ivFilter.setOnClickListener {
            // Opens the filter screen for this keyword; its result comes back through
            // onActivityResult under mRequestCode.
            val i = Intent(context, ActivityFilter::class.java)
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_FILTER_CATEGORY", false)
            bundle.putString("KEY_SEARCH_KEYWORD", mSearchText)
            i.putExtras(bundle)
            startActivityForResult(i, mRequestCode)
        }

        // sort
        requireView().llSort.setOnClickListener {
            showSortDialog()
        }

        // online service
        requireView().tvOnlineService.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, ActivityService::class.java, null)
        }

        // Starts the loading animation shown while the first page loads.
        ViewUtil.setPageLoading(requireView().simpleDraweeView)

        // This call also makes the first page request, whether or not saved filters exist.
        getSavedFilterData()
    }

    /**
     * The saved conditions are one JSON object keyed by search text. If the stored string is
     * empty, it is not parsed and the filter icon keeps its layout default. A keyword with saved
     * values switches the icon to active, and one without switches it to inactive.
     */
    private fun getSavedFilterData() {
        if (SearchConditionJson.getSearchConditionJson().isNotEmpty()) {
            val saveJson = JSONObject(SearchConditionJson.getSearchConditionJson())
            Timber.d("saveJson: $saveJson")
            if (saveJson.has(mSearchText)) {
                saveJson.getJSONObject(mSearchText).apply {
                    price_type = ToolsUtil.getJsonValue(this, "price_type")
                    seller_type = ToolsUtil.getJsonValue(this, "seller_type")
                    item_status = ToolsUtil.getJsonValue(this, "item_status")
                    buynow = ToolsUtil.getJsonValue(this, "buynow")
                    offer = ToolsUtil.getJsonValue(this, "offer")
                    new_ = ToolsUtil.getJsonValue(this, "new")
                    price_min = ToolsUtil.getJsonValue(this, "price_min")
                    price_max = ToolsUtil.getJsonValue(this, "price_max")
                    cid = ToolsUtil.getJsonValue(this, "cid")
                    category_name = ToolsUtil.getJsonValue(this, "category_name")
                }
                requireView().ivFilter.setImageResource(R.drawable.icon_filter_active)
            } else {
                requireView().ivFilter.setImageResource(R.drawable.icon_filter_inactive)
            }
        }
        // Requests mNowPage, which is 1 on first entry.
        getItemByKeyword(mNowPage)
    }

    /**
     * Clears the shared FilterUtil data and reports the page end matching the start reported in
     * onCreate.
     */
    override fun onDetach() {
        super.onDetach()
        FilterUtil.clearData()
        mListener = null
        when {
            mSearchType == SearchType.KEYWORD.ordinal -> BaiduUtil.recordPageEnd(context!!, "搜尋關鍵字")
            mSearchType == SearchType.HOT_KEYWORD.ordinal -> BaiduUtil.recordPageEnd(context!!, "熱門關鍵字")
            mSearchType == SearchType.SEARCH_RECORD.ordinal -> BaiduUtil.recordPageEnd(context!!, "搜尋紀錄")
        }
    }

    /**
     * Applies a confirmed filter, then reloads from page 1; a cancelled filter changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("requestCode: $requestCode")
        if (requestCode == mRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The extras must contain every string key, and buynow, offer and new are read as
                // ints and stored as text.
                data!!.extras!!.let {
                    price_type = it.getString("price_type")!!
                    seller_type = it.getString("seller_type")!!
                    item_status = it.getString("item_status")!!
                    buynow = it.getInt("buynow").toString()
                    offer = it.getInt("offer").toString()
                    new_ = it.getInt("new").toString()
                    price_min = it.getString("price_min")!!
                    price_max = it.getString("price_max")!!
                    cid = it.getString("category_id")!!
                    category_name = it.getString("category_name")!!
                }
                // Resets the list and paging the same way as resetSearchData, while mMaxPage keeps
                // its previous value.
                mList.clear()
                mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()
                mIsLoading = false
                mNowPage = 1
                mPreviousPage = 1
                mSelectedPosition = -1
                requireView().ivFilter.setImageResource(R.drawable.icon_filter_active)
                getItemByKeyword(mNowPage)
            }
        }
    }

    /**
     * Only clears state; callers request the page afterward. It does nothing when the fragment is
     * not added or the adapter is not yet created.
     */
    fun resetSearchData() {
        if (!isAdded) {
            return
        }
        if (mSearchResultRecyclerViewAdapter != null) {
            mList.clear()
            mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()
            mIsLoading = false
            mNowPage = 1
            mPreviousPage = 1
            mSelectedPosition = -1
        }
    }

    /**
     * The callbacks run in the order onStart, then onSuccess or onFail, then onFinish. Page 1
     * errors replace the list with the error view, while errors on later pages only show a toast.
     */
    fun getItemByKeyword(page: Int) {
        ApiUtil.getItemByKeyword(
            page,
            cid,
            mSearchText,
            mPlatform,
            mSelectedSortType,
            item_status,
            seller_type,
            price_type,
            price_min,
            price_max,
            buynow,
            offer,
            new_,
            category_name,
            mIsTranslate,
            "",
            object : OnCallServerListener {
                override fun onStart() {
                    // The full-screen loading overlay is shown only for page 1; later pages load
                    // behind the visible list.
                    mIsCallAPI = true
                    if (page == 1) {
                        if (!isAdded)
                            return
                        if (mIsCallAPI) {
                            requireView().rlNoDataRoot.visibility = View.GONE
                            requireView().rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }
                }

                // A non-SUCCESS code on page 1 hides the data block and shows the message as an
                // error.
                override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                    if (!isAdded) {
                        return
                    }
                    try {
                        if (responseCode === ResponseCode.SUCCESS) {
                            mEntityCategoryItem = EntityCategoryItem(result)
                            requireView().llDataBlock.visibility = View.VISIBLE
                            setView()
                            hideError()
                        } else {
                            if (page == 1) {
                                requireView().llDataBlock.visibility = View.GONE
                                setError(message)
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: JSONException) {
                        Timber.e(e)
                        // A parse failure clears the in-flight flag, so later load-more calls are
                        // not blocked.
                        mIsCallAPI = false
                        if (page == 1) {
                            requireView().llDataBlock.visibility = View.GONE
                            setError(message)
                        } else {
                            Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFail(errMsg: String) {
                    if (!isAdded)
                        return
                    if (page == 1) {
                        requireView().llDataBlock.visibility = View.GONE
                        setError(errMsg)
                    } else {
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show()
                    }
                }

                // Clears the in-flight flag and hides both the loading overlay and the refresh
                // spinner.
                override fun onFinish() {
                    if (!isAdded)
                        return
                    mIsCallAPI = false
                    requireView().rlLoadingRoot.visibility = View.GONE
                    requireView().swipe.isRefreshing = false
                }
            })
    }

    /**
     * An empty page 1 shows the no-result view. An empty later page leaves the list and counters
     * unchanged, so mNowPage is not advanced. A non-empty page appends its items and moves the
     * counters forward by one.
     */
    private fun setView() {
        if (!isAdded)
            return
        mIsCallAPI = false
        if (mEntityCategoryItem.list.size <= 0) {
            if (mNowPage.toInt() == 1) {
                requireView().swipe.visibility = View.GONE
                requireView().rvItemList.visibility = View.GONE
                requireView().rlNoDataRoot.visibility = View.VISIBLE
                requireView().imgNoDataIcon.setImageResource(R.drawable.graph_no_result)
            }
        } else {
            // maxPage from the response caps how far load-more can go.
            mMaxPage = mEntityCategoryItem.maxPage
            mPreviousPage = mNowPage
            mNowPage = mPreviousPage + 1
            mList.addAll(mEntityCategoryItem.list)
            mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()
            requireView().swipe.visibility = View.VISIBLE
            requireView().rvItemList.visibility = View.VISIBLE
            requireView().rlNoDataRoot.visibility = View.GONE
        }
        requireView().swipe.isRefreshing = false
    }

    /**
     * Reloads from page 1 with the current filters and sort.
     */
    override fun retryClick() {
        resetSearchData()
        getItemByKeyword(mNowPage)
    }

    /**
     * Builds one row per sort title and colours the row whose title matches tvSort as the current
     * choice. Picking a row clears the list, maps the row index to a sort key and requests page 1.
     */
    private fun showSortDialog() {
        val builder = AlertDialog.Builder(context!!, R.style.SortDialog)
        val rootView: View = View.inflate(context, R.layout.dialog_sorting, null)
        builder.setView(rootView)
        val alertDialog = builder.create()
        // sort conditions
        rootView.findViewById<LinearLayout>(R.id.llSortConditions).let { llSort ->
            sortTypeTitle.forEachIndexed { index, title ->
                val layoutInflater = View.inflate(context, R.layout.item_sort_condiction, null)
                val tvCondiction = layoutInflater.findViewById<TextView>(R.id.tvConditionName)
                tvCondiction.text = title
                requireView().tvSort.apply {
                    if (text.toString() == title) {
                        tvCondiction.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                    } else {
                        tvCondiction.setTextColor(ContextCompat.getColor(context!!, android.R.color.black))
                    }
                }
                tvCondiction.setOnClickListener {
                    Timber.d("sortTypeTitle: ${sortTypeTitle[index]}")
                    requireView().tvSort.text = sortTypeTitle[index]
                    mNowPage = 1
                    mSelectedPosition = -1
                    mList.clear()
                    mSearchResultRecyclerViewAdapter!!.notifyDataSetChanged()
                    // Indexes 0 to 8 map to API sort keys; any other index keeps the previous key.
                    when (index) {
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
                    requireView().tvSort.text = sortTypeTitle[index]
                    getItemByKeyword(mNowPage)
                    alertDialog.dismiss()
                }
                llSort.addView(layoutInflater)
            }
        }

        // dismiss dialog
        rootView.findViewById<ImageView>(R.id.imgDismiss).setOnClickListener { alertDialog.dismiss() }
        // show the dialog at the bottom
        alertDialog.window!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // Shown at the bottom, centred horizontally, using the SortDialog style.
        alertDialog.show()
    }

    /**
     * Records which item a following wish list change applies to.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        mSelectedPosition = selectedPosition
    }

    /**
     * Removes the observer so WishListChange no longer calls into this fragment.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        // Remove Observer
        WishListChange.getInstance().deleteObserver(mWishListWatcher)

        super.onDestroy()
    }

    /**
     * Marker interface with no members; onAttach only checks that the host implements it.
     */
    interface OnFragmentInteractionListener

    companion object {

        private const val ARG_SEARCH = "search"
        private const val ARG_PLATFORM = "platform"
        private const val ARG_SEARCH_TYPE = "search_type"
        private const val ARG_SEARCH_TRANSLATE = "search_translate"

        /**
         * Stores the search text, platform, search type ordinal and translate flag as arguments,
         * which onCreate reads back with the same keys.
         */
        fun newInstance(text: String, platform: String, searchType: Int, searchTranslate: Int): FragmentSearchResult {
            val fragment = FragmentSearchResult()
            val args = Bundle()
            args.putString(ARG_SEARCH, text)
            args.putString(ARG_PLATFORM, platform)
            args.putInt(ARG_SEARCH_TYPE, searchType)
            args.putInt(ARG_SEARCH_TRANSLATE, searchTranslate)
            fragment.arguments = args
            return fragment
        }
    }
}
