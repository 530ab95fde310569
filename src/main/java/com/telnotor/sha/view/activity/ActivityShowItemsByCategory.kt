/*
 * Shows a paged, sortable and filterable list of items for the category named in the launching
 * intent. Pages are fetched through ApiUtil and appended to mList, which
 * GetItemByCategoryRecyclerViewAdapter shows as a two-column grid or a single-column list. Every
 * fetch goes through getCategoryItemList, whose listener hands a successful page to setView;
 * setView appends the items and advances mPreviousPage and mNowPage, which the adapter's load-more
 * callback compares before asking for the next page. Sorting, a filter result, swipe-to-refresh
 * and retry each clear mList and start again at page 1. A WishListChange observer updates the
 * wishlist flag of the chosen row.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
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
import com.telnotor.sha.data.local.sharedpreferences.UserInfo
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.helper.WishListChange
import com.telnotor.sha.helper.WishListWatcher
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.listener.OnLoadMoreListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.GetItemByCategoryRecyclerViewAdapter

import java.util.Observable
import java.util.Observer

import kotlinx.android.synthetic.main.activity_show_items_by_category.*

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ActivityShowItemsByCategory : BaseActivity() {
    /**
     * Index in mList of the row that the wishlist observer updates; it is set through
     * setSelectedPosition and must be a valid index of mList whenever a WishListChange update
     * arrives.
     */
    private var mSelectedPosition: Int = 0

    /**
     * Read from the launching intent in onCreate and sent with every list, add and remove request;
     * each is empty when its key is missing.
     */
    var mCategoryId: String = ""
    var mCategoryName: String = ""
    var mCategoryPlatform: String = ""

    //API
    private lateinit var mEntityCategoryItem: EntityCategoryItem

    //Data
    private var mList: ArrayList<EntityCategoryItem.ListItem> = ArrayList()
    /**
     * Starts false while the two-column grid is shown; the layout toggle flips it, so true means
     * the single-column list is showing.
     */
    var mIsGrid: Boolean = false

    /**
     * Last page number reported by the server; it stays at Int.MAX_VALUE until the first non-empty
     * page, so load-more has no upper limit before then.
     */
    private var mMaxPage: Int = Int.MAX_VALUE
    /**
     * True from a request's onStart until its onFinish, onFail or setView; load-more and the
     * favorite menu item do nothing while it is set.
     */
    private var mIsCallAPI: Boolean = false
    private var mScrollPosition: Int = 0
    private var mIsScrollDown: Boolean = false
    /**
     * Set when load-more starts a fetch and not cleared by a successful page, so a later
     * onLoadMore call that does not fetch clears it, and only a call after that can fetch.
     */
    private var mIsLoading: Boolean = false
    private lateinit var mDialog: AlertDialog

    lateinit private var sortTypeTitle: Array<String>
    /**
     * Server sort key; its default matches the first entry of sortTypeTitle, which onCreate shows
     * in tvSort.
     */
    private var mSelectedSortType: String = "score"

    //篩選
    private var price_type: String = ""
    /**
     * Filter values taken from ActivityFilter's result and resent with every page request; all
     * start empty, and a non-empty q switches requests to the keyword endpoint.
     */
    private var seller_type: String = ""
    private var item_status: String = ""
    private var buynow: String = ""
    private var offer: String = ""
    private var new_: String = ""
    private var price_min: String = ""
    private var price_max: String = ""
    private var q: String = ""

    //handle menu
    private var mMenu: Menu? = null


    //request code
    private val mRequestCode = 5678

    //Info
    private var mPreviousPage: Int = 1
    /**
     * mNowPage is the next page to request and mPreviousPage the last page appended; load-more
     * fires only while mNowPage is the greater. After page 1 loads, setView sets them to 2 and 1,
     * so the next request is for page 2.
     */
    private var mNowPage = 1

    private lateinit var mAdapter: GetItemByCategoryRecyclerViewAdapter

    /**
     * Mirrors q.isNotEmpty() after a filter result; it chooses getItemByKeyword over
     * getItemByCategory and stops setView from changing the favorite icon.
     */
    private var mHasKeyword: Boolean = false

    // for Receiver
    private val mMyReceiver = object : WishListWatcher() {
        // Runs on each WishListChange notification; data must be a WishListStatus or the cast
        // throws, and only the row at mSelectedPosition changes before the whole adapter is
        // redrawn.
        override fun update(observable: Observable?, data: Any?) {
            super.update(observable, data)
            data as WishListChange.WishListStatus
            mList[mSelectedPosition].in_wishlist = data.isAdd
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_items_by_category)

        Timber.d("onCreate()")
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this@ActivityShowItemsByCategory, "搜尋結果：商品分類")
        // The activity requires launch extras; without them this throws before any view is set up.
        val mBundle = intent.extras!!

        mCategoryId = mBundle.getString(KEY_CATEGORY_ID, "")
        mCategoryName = mBundle.getString(KEY_CATEGORY_NAME, "")
        mCategoryPlatform = mBundle.getString(KEY_CATEGORY_PLATFORM, "")

        // The sort dialog and the sort label share this array; the first entry is shown because
        // mSelectedSortType starts at the key for position 0.
        sortTypeTitle = this@ActivityShowItemsByCategory.resources.getStringArray(R.array.arr_category_search_order_type)
        tvSort!!.text = sortTypeTitle[0]
        ViewUtil.setPageLoading(simpleDraweeView)
        mDialog = ViewUtil.getLoadingDialog(this@ActivityShowItemsByCategory)

        title = ""
        // The error screen replaces this title, and setView puts the category name back after the
        // next successful page.
        toolbar_title!!.text = mCategoryName
        // 由視窗繪製狀態欄背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityShowItemsByCategory, R.drawable.color_action_bar))
        }

        // Registered here and removed in both finish and onDestroy;
        // java.util.Observable.deleteObserver ignores an observer that is no longer registered, so
        // the second removal does nothing.
        WishListChange.getInstance().addObserver(mMyReceiver as Observer)

        tvOnlineService!!.setOnClickListener {
            ToolsUtil.ChangeActivity(this@ActivityShowItemsByCategory, ActivityService::class.java, null)
        }

        swipe!!.setColorSchemeResources(R.color.colorPrimary)

        // A pull reloads from page 1; onFinish of that request turns the spinner off again.
        swipe!!.setOnRefreshListener {
            swipe!!.isRefreshing = true
            doRefresh()
        }

        // The screen starts as a two-column grid, which matches mIsGrid being false.
        val mLayoutManager = GridLayoutManager(this@ActivityShowItemsByCategory, 2)

        rvCategoryItemList!!.layoutManager = mLayoutManager
        rvCategoryItemList!!.setHasFixedSize(true)
        // Records the direction of the last scroll so load-more only fetches while the user
        // scrolls toward the end.
        rvCategoryItemList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mIsScrollDown = dy > 0
            }
        })

        // Each change to mList below is followed by notifyDataSetChanged so that the adapter
        // redraws.
        mAdapter = GetItemByCategoryRecyclerViewAdapter(this@ActivityShowItemsByCategory, mList)

        mAdapter.setOnLoadMoreListener(object : OnLoadMoreListener {
            // Called by the adapter with a position. It requests mNowPage only when the user is
            // scrolling down, mNowPage is at most mMaxPage, mNowPage is above mPreviousPage, and
            // neither mIsLoading nor mIsCallAPI is set. With mMaxPage 3 and mNowPage 4 it returns
            // at once.
            override fun onLoadMore(position: Int) {
                if (mIsScrollDown) {
                    if (mNowPage > mMaxPage) {
                        return
                    }

                    if (mNowPage > mPreviousPage && !mIsLoading && !mIsCallAPI) {
                        Timber.d("mMaxPage: $mMaxPage, mNowPage: $mNowPage, mPreviousPage: $mPreviousPage")
                        mIsLoading = true
                        getCategoryItemList(mNowPage, mSelectedSortType, item_status, seller_type, price_type, price_min, price_max, buynow, offer, new_)
                    } else {
                        mIsLoading = false
                    }
                } else {
                    mIsLoading = false
                }
            }
        })
        rvCategoryItemList!!.adapter = mAdapter

        //Sort
        llSort!!.setOnClickListener { showSortDialog() }
        ivShowList!!.setOnClickListener {
            // GridLayoutManager extends LinearLayoutManager, so this cast works in both modes; it
            // keeps the first visible row across the switch.
            mScrollPosition = (rvCategoryItemList!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            if (mIsGrid) {
                ivShowList!!.setImageResource(R.drawable.icon_list)
                rvCategoryItemList!!.layoutManager = GridLayoutManager(this@ActivityShowItemsByCategory, 2)
                rvCategoryItemList!!.scrollToPosition(mScrollPosition)
            } else {
                ivShowList!!.setImageResource(R.drawable.icon_grid)
                rvCategoryItemList!!.layoutManager = LinearLayoutManager(this@ActivityShowItemsByCategory, LinearLayoutManager.VERTICAL, false)
                rvCategoryItemList!!.scrollToPosition(mScrollPosition)
            }

            mIsGrid = !mIsGrid
            // Setting the adapter again drops the current rows so they are created again under the
            // new layout manager.
            rvCategoryItemList!!.adapter = mAdapter

        }

        //Filter
        ivFilter!!.setOnClickListener {
            // Opens ActivityFilter for new filter values; the answer comes back in
            // onActivityResult with mRequestCode.
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_FILTER_CATEGORY", true)
            bundle.putString("KEY_SEARCH_KEYWORD", "")
            ToolsUtil.ChangeActivityForResult(this@ActivityShowItemsByCategory, ActivityFilter::class.java, bundle, mRequestCode)

        }

        //Api
        getCategoryItemList(mNowPage, mSelectedSortType, item_status, seller_type, price_type, price_min, price_max, buynow, offer, new_)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_category_favorite, menu)
        // Kept for setView and the favorite callbacks, which change the icon of the first menu
        // item; they need this method to have run first.
        mMenu = menu
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("requestCode: $requestCode")
        // Only an OK result from the filter screen is used; every string extra must be present
        // because each read is forced non-null.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            val bundle = data!!.extras
            price_type = bundle!!.getString("price_type")!!
            seller_type = bundle.getString("seller_type")!!
            item_status = bundle.getString("item_status")!!

            // These three flags arrive as ints and are stored as text, so a missing one becomes
            // "0".
            buynow = bundle.getInt("buynow").toString()
            offer = bundle.getInt("offer").toString()
            new_ = bundle.getInt("new").toString()


            price_min = bundle.getString("price_min")!!
            price_max = bundle.getString("price_max")!!
            q = bundle.getString("q")!!

            mHasKeyword = q.isNotEmpty()

            // A new filter discards the loaded pages and starts again at page 1 with the current
            // sort.
            mList.clear()
            mAdapter.notifyDataSetChanged()

            mIsLoading = false
            mNowPage = 1
            mPreviousPage = 1

            ivFilter!!.setImageResource(R.drawable.icon_filter_active)

            getCategoryItemList(mNowPage, mSelectedSortType, item_status, seller_type, price_type, price_min, price_max, buynow, offer, new_)
        }
    }

    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this@ActivityShowItemsByCategory, "搜尋結果：商品分類")
        WishListChange.getInstance().deleteObserver(mMyReceiver as Observer)
        FilterUtil.clearData()
        this@ActivityShowItemsByCategory.overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId
        var result: Boolean
        when (id) {
        //respond to menu item selection
            android.R.id.home -> {
                onBackPressed()
                result = true
            }
            // Toggles the saved state of the category. A user who is not signed in is sent to
            // login. Nothing happens before a first page has produced mEntityCategoryItem, or
            // while another request is running. collection_info decides whether to add or remove.
            R.id.action_favorite -> {
                result = true

                //如果沒有登入會員
                if (UserInfo.member_id.isEmpty()) {
                    ToolsUtil.ChangeActivity(this@ActivityShowItemsByCategory, ActivityLogin::class.java, null)
                    return result
                }

                if (!mIsCallAPI && this::mEntityCategoryItem.isInitialized) {
                    if (mEntityCategoryItem.collection_info) {
                        removeCategory()
                    } else {
                        createCategory()
                    }
                }
            }
            else -> result = super.onOptionsItemSelected(item)
        }

        return result

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        // The loading dialog is dismissed here only if it is still showing, so it does not outlive
        // the activity.
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
        WishListChange.getInstance().deleteObserver(mMyReceiver as Observer)
        super.onDestroy()
    }

    /**
     * 取得類別商品列表
     * [page] 頁數
     * [sortType] 排序方式
     * [price_type] 交易方式
     * [item_status] 商品狀態
     * [seller_type] 賣家型態
     */
    private fun getCategoryItemList(
        page: Int,
        sortType: String,
        item_status: String,
        seller_type: String,
        price_type: String,
        price_min: String,
        price_max: String,
        buy_now: String,
        offer: String,
        newFlag: String
    ) {

        // One listener serves page 1 and later pages; page decides whether a problem replaces the
        // screen with the error view or only shows a toast.
        val mListener: OnCallServerListener = object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                // Only a first page covers the screen with rlLoadingRoot; later pages load below
                // the existing list.
                if (!this@ActivityShowItemsByCategory.isFinishing && mIsCallAPI && page == 1) {
                    rlLoadingRoot!!.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                try {
                    if (responseCode == ResponseCode.SUCCESS) {
                        // Drops a response for a page that is no longer wanted. After a sort
                        // resets mNowPage to 1, a late answer for page 3 does not match 1 and is
                        // ignored.
                        if (page != mNowPage) return
                        // A JSONException thrown while building the entity or showing it is
                        // handled by the catch below.
                        mEntityCategoryItem = EntityCategoryItem(result)
                        setView()
                        rlDataArea!!.visibility = View.VISIBLE
                        rlErrorRoot!!.visibility = View.GONE
                    } else {
                        if (page == 1) {
                            setError(message)
                        } else {
                            Toast.makeText(this@ActivityShowItemsByCategory, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e1: JSONException) {
                    Timber.e(e1)
                    mIsCallAPI = false
                    if (page == 1) {
                        setError(getString(R.string.common_system_err))
                    } else {
                        Toast.makeText(this@ActivityShowItemsByCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

            }


            override fun onFail(errMsg: String) {

                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    mIsCallAPI = false
                    if (page == 1) {
                        setError(errMsg)
                    } else {
                        ToolsUtil.showToast(this@ActivityShowItemsByCategory, getString(R.string.common_system_err))
                    }

                }
            }

            // Clears the in-flight flag, the full-screen spinner and the pull-to-refresh spinner
            // unless the activity is finishing.
            override fun onFinish() {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot!!.visibility = View.GONE
                    swipe!!.isRefreshing = false
                }
            }
        }

        // Inside this method item_status, seller_type, price_type, price_min, price_max and offer
        // refer to the parameters, which shadow the fields with the same names.
        if (mHasKeyword) {
            ApiUtil.getItemByKeyword(page,
                mCategoryId,
                q,
                mCategoryPlatform,
                sortType,
                item_status,
                seller_type,
                price_type,
                price_min,
                price_max,
                buy_now,
                offer,
                newFlag,
                mCategoryName,
                0, "", mListener)
        } else {
            ApiUtil.getItemByCategory(page, mCategoryId,
                mCategoryPlatform,
                sortType, item_status,
                seller_type,
                price_type,
                price_min,
                price_max,
                buy_now,
                offer,
                newFlag,
                mCategoryName,
                mListener)
        }

    }

    /**
     * 將類別加入收藏
     */
    private fun createCategory() {
        // Adds the category to the collection. On success the first menu item shows the saved icon
        // and collection_info is set, so the next tap removes it.
        val mListener = object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    try {
                        if (responseCode == ResponseCode.SUCCESS) {

                            mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivityShowItemsByCategory, R.drawable.icon_saved_header)
                            mEntityCategoryItem.collection_info = true

                        } else {
                            ToolsUtil.showToast(this@ActivityShowItemsByCategory, message)
                        }
                    } catch (e: JSONException) {
                        Timber.e(e)
                        mIsCallAPI = false
                        ToolsUtil.showToast(this@ActivityShowItemsByCategory, getString(R.string.common_system_err))
                    }

                }
            }

            override fun onFail(errMsg: String) {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    mIsCallAPI = false
                    ToolsUtil.showToast(this@ActivityShowItemsByCategory, getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    mIsCallAPI = false
                }
            }
        }
        ApiUtil.createCategory(mCategoryId, "Yahoo Auction", mCategoryPlatform, mCategoryName, mListener)
    }

    /**
     * 將類別從收藏移除
     */
    private fun removeCategory() {
        // Removes the category from the collection and sets the icon and collection_info back; a
        // server error only shows its message.
        val mListener = object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    if (responseCode == ResponseCode.SUCCESS) {

                        mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivityShowItemsByCategory, R.drawable.icon_save_header)
                        mEntityCategoryItem.collection_info = false

                    } else {
                        mIsCallAPI = false
                        ToolsUtil.showToast(this@ActivityShowItemsByCategory, message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    mIsCallAPI = false
                    ToolsUtil.showToast(this@ActivityShowItemsByCategory, getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    mIsCallAPI = false
                }
            }
        }
        ApiUtil.removeCategory(mCategoryId, "", mCategoryPlatform, mListener)
    }


    //設定畫面
    private fun setView() {
        // Needs a completed fetch: mEntityCategoryItem must be set, and mMenu must exist, before
        // this runs.
        if (!this@ActivityShowItemsByCategory.isFinishing) {
            mIsCallAPI = false
            toolbar_title!!.text = mCategoryName

            // The favorite icon is left unchanged while a keyword filter is active.
            if (!mHasKeyword) {
                //setting menu favorite icon
                if (mEntityCategoryItem.collection_info) {
                    mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivityShowItemsByCategory, R.drawable.icon_saved_header)
                } else {
                    mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivityShowItemsByCategory, R.drawable.icon_save_header)
                }
            }
            //沒有商品
            if (mEntityCategoryItem.list.size <= 0) {

                // An empty later page changes nothing and leaves the counters as they are; only an
                // empty first page replaces the list with the no-data view.
                if (mNowPage == 1) {
                    swipe!!.visibility = View.GONE
                    rvCategoryItemList!!.visibility = View.GONE

                    rlNoDataRoot!!.visibility = View.VISIBLE
                }

                //有商品
            } else {
                // Advances the counters by one page. After page 2 arrives, mPreviousPage is 2 and
                // mNowPage is 3, so load-more asks for page 3 next as long as 3 is at most
                // mMaxPage.
                mMaxPage = mEntityCategoryItem.maxPage
                mPreviousPage = mNowPage
                mNowPage = mPreviousPage + 1

                mList.addAll(mEntityCategoryItem.list)
                mAdapter.notifyDataSetChanged()

                // These are shown again here because an earlier empty first page may have hidden
                // them.
                swipe!!.visibility = View.VISIBLE
                rvCategoryItemList!!.visibility = View.VISIBLE
                rlNoDataRoot!!.visibility = View.GONE

            }

        }
    }


    /**
     * 錯誤畫面
     */
    private fun setError(errorMsg: String) {
        // Hides the data area and shows the message; retry runs doRefresh, which starts again at
        // page 1 with the current sort and filters.
        toolbar_title!!.text = getString(R.string.error_title)
        rlDataArea!!.visibility = View.GONE
        rlErrorRoot!!.visibility = View.VISIBLE
        tvErrorMsg!!.text = errorMsg

        //重試
        btnDoRetry!!.setOnClickListener { doRefresh() }
    }


    /**
     * 顯示排序對話框
     */
    private fun showSortDialog() {
        // Builds one row for each entry of sortTypeTitle and highlights the row whose text equals
        // tvSort.
        val builder = AlertDialog.Builder(this@ActivityShowItemsByCategory, R.style.SortDialog)
        val view = View.inflate(this@ActivityShowItemsByCategory, R.layout.dialog_sorting, null)
        builder.setView(view)
        val aD = builder.create()
        val llSortConditions = view.findViewById<View>(R.id.llSortConditions) as LinearLayout
        for (i in sortTypeTitle.indices) {
            val item = View.inflate(this@ActivityShowItemsByCategory, R.layout.item_sort_condiction, null)
            val tvConditionName = item.findViewById<TextView>(R.id.tvConditionName)
            tvConditionName.text = sortTypeTitle[i]
            val type = tvSort!!.text.toString()
            if (type == sortTypeTitle[i]) {
                tvConditionName.setTextColor(ContextCompat.getColor(this@ActivityShowItemsByCategory, R.color.colorPrimaryDark))
            } else {
                tvConditionName.setTextColor(ContextCompat.getColor(this@ActivityShowItemsByCategory, android.R.color.black))
            }
            tvConditionName.setOnClickListener(View.OnClickListener {
                Timber.d("sortTypeTitle: " + sortTypeTitle[i])
                tvSort!!.text = sortTypeTitle[i]
                // Choosing a sort clears the list and asks for page 1 again; mPreviousPage and
                // mIsLoading keep their values until setView resets the counters.
                mNowPage = 1
                mList.clear()
                mAdapter.notifyDataSetChanged()
                // The position in arr_category_search_order_type picks the server key, so the
                // array must keep this order; a position past 8 keeps the previous key.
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
                tvSort!!.text = sortTypeTitle[i]
                getCategoryItemList(mNowPage, mSelectedSortType, this@ActivityShowItemsByCategory.item_status, this@ActivityShowItemsByCategory.seller_type, this@ActivityShowItemsByCategory.price_type, this@ActivityShowItemsByCategory.price_min, this@ActivityShowItemsByCategory.price_max, this@ActivityShowItemsByCategory.buynow, this@ActivityShowItemsByCategory.offer, this@ActivityShowItemsByCategory.new_)
                aD.dismiss()
                // The data area stays hidden until the new first page arrives, and onSuccess then
                // shows it again.
                rlDataArea!!.visibility = View.GONE
            })
            llSortConditions.addView(item)
        }
        val imgDismiss = view.findViewById<ImageView>(R.id.imgDismiss)
        imgDismiss.setOnClickListener { aD.dismiss() }
        val window = aD.window
        // Places the dialog at the bottom of the screen, centred horizontally.
        window!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        aD.show()
    }


    /**
     * Stores which row the next wishlist update applies to.
     */
    fun setSelectedPosition(position: Int) {
        this.mSelectedPosition = position
    }

    /**
     * Used by swipe-to-refresh and by retry on the error screen; it resets every paging counter
     * before fetching page 1 with the current sort and filters.
     */
    private fun doRefresh() {
        mList.clear()
        mAdapter.notifyDataSetChanged()

        mIsLoading = false
        mNowPage = 1
        mPreviousPage = 1
        getCategoryItemList(mNowPage, mSelectedSortType, item_status, seller_type, price_type, price_min, price_max, buynow, offer, new_)
    }

    companion object {

        /**
         * Intent extra keys that the launching screen fills; onCreate reads each one with an empty
         * default.
         */
        const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        const val KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME"
        const val KEY_CATEGORY_PLATFORM = "KEY_CATEGORY_PLATFORM"
    }

}
