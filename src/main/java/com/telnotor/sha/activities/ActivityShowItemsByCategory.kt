/*
 * Shows a category's items as a paged, sortable, filterable list and lets a logged-in member save
 * or unsave the category. onCreate reads the category from the intent, wires the RecyclerView,
 * sort dialog, filter launcher and swipe refresh, then requests page 1 through
 * getCategoryItemList. Each successful response goes through setView, which appends items and
 * advances the page counters that the load-more listener reads. Sorting, filtering, swipe refresh
 * and retry all clear the list and request page 1 again, and each page-1 request bumps a
 * generation number so that onSuccess drops older responses. The mIsCallAPI flag is set by both
 * list requests and save/unsave calls, and both load-more and the favorite action wait while it is
 * set.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.adapters.GetItemByCategoryRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityCategoryItem
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.helpers.WishListChange
import com.telnotor.sha.helpers.WishListWatcher
import com.telnotor.sha.interfaces.OnLoadMoreListener
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.FilterUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import kotlinx.android.synthetic.main.activity_show_items_by_category.*
import org.json.JSONException
import org.json.JSONObject
import java.util.Observable

@Suppress("DEPRECATION")
class ActivityShowItemsByCategory : BaseActivity() {

    /**
     * Intent extra keys that onCreate reads, where a missing key becomes an empty string.
     */
    companion object {
        const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        const val KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME"
        const val KEY_CATEGORY_PLATFORM = "KEY_CATEGORY_PLATFORM"
    }

    /**
     * Category identity from the intent, sent with every list, save and remove request;
     * mCategoryName is also the toolbar title.
     */
    var mCategoryId = ""
    var mCategoryName = ""
    var mCategoryPlatform = ""

    /**
     * Starts false while the grid layout is shown. The toggle switches to the linear list when
     * this is false and then flips it, so true means the linear list is showing.
     */
    var mIsGrid: Boolean = false
    /**
     * True from a request's onStart until its onFinish, onFail or setView. It is shared by list
     * and save/unsave requests, and both load-more and the favorite action skip their call while
     * it is set.
     */
    internal var mIsCallAPI = false
    /**
     * Set by the scroll listener when the last scroll moved down; load-more fetches only in that
     * case.
     */
    private var mIsScrollDown: Boolean = false
    private var mIsLoading: Boolean = false
    /**
     * Incremented for each page-1 request; onSuccess ignores a response whose captured generation
     * differs.
     */
    private var mRequestGeneration = 0

    /**
     * First visible position, saved before swapping layout managers so the new one scrolls back to
     * it.
     */
    private var mScrollPosition = 0
    /**
     * Row index that the wishlist watcher updates, set from outside through setSelectedPosition.
     */
    private var mSelectedPosition = 0
    private var mMenu: Menu? = null
    private var mNowPage: Int = 1
    private var mPreviousPage = 1
    /**
     * Stays at Int.MAX_VALUE until a non-empty page reports maxPage, so load-more is unbounded
     * before that. With maxPage 3, mNowPage is 4 after page 3 arrives, 4 <= 3 fails, and no
     * further page is requested.
     */
    private var mMaxPage: Int = Int.MAX_VALUE
    /**
     * Sort key sent to the API. showSortDialog maps index 0 of the sort titles to this default,
     * matching the title that onCreate places in tvSort.
     */
    private var mSelectedSortType = "score"
    /**
     * Created in onCreate and dismissed in onDestroy if it is still showing.
     */
    private lateinit var mDialog: AlertDialog

    /**
     * Latest parsed list response, assigned only in getCategoryItemList's onSuccess. Its
     * collection_info decides whether the favorite action saves or removes, so it must be assigned
     * before that action is used.
     */
    internal lateinit var mEntityCategoryItem: EntityCategoryItem

    private lateinit var mGetItemByCategoryRecyclerViewAdapter: GetItemByCategoryRecyclerViewAdapter
    private lateinit var sortTypeTitle: Array<String>

    /**
     * Backing list shared with the adapter. It is mutated in place and followed by
     * notifyDataSetChanged, and is not reassigned in this class, so the adapter keeps seeing the
     * same list.
     */
    private var mList = ArrayList<EntityCategoryItem.ListItem>()

    /**
     * Filter values from ActivityFilter, empty until a filter result arrives; every list request
     * passes them unchanged.
     */
    private var price_type = ""
    private var seller_type = ""
    private var item_status = ""
    private var buynow = ""
    private var offer = ""
    private var new_ = ""
    private var price_min = ""
    private var price_max = ""

    /**
     * Keyword from the filter. When it is non-empty, mHasKeyword routes requests to the keyword
     * endpoint and setView stops updating the favorite icon.
     */
    internal var q = ""
    internal var mHasKeyword = false

    /**
     * Request code that onActivityResult uses to match the filter screen's result.
     */
    private val mRequestCode = 5678

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_items_by_category)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        //百度
        BaiduUtil.recordPageStart(this, "搜尋結果：商品分類")
        val bundleIn = intent.extras
        // getString with a default turns a missing extra into an empty string.
        mCategoryId = bundleIn.getString(KEY_CATEGORY_ID, "")
        mCategoryName = bundleIn.getString(KEY_CATEGORY_NAME, "")
        mCategoryPlatform = bundleIn.getString(KEY_CATEGORY_PLATFORM, "")

        sortTypeTitle = resources.getStringArray(R.array.arr_category_search_order_type)
        // The first title corresponds to the default "score" sort; showSortDialog highlights the
        // row whose title equals this text.
        tvSort.text = sortTypeTitle.get(0)
        //頁面樣式
        ViewUtil.setPageLoading(drawee)
        mDialog = ViewUtil.getLoadingDialog(this)
        title = ""
        toolbar_title.text = mCategoryName

        //layouts color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Registered here and removed in finish and onDestroy. mWishListWatcher is a property
        // initialized at construction, so it already exists here even though it is declared lower
        // in the class.
        WishListChange.getInstance().addObserver(mWishListWatcher)

        swipe.setColorSchemeResources(R.color.colorPrimary)
        // Pull-to-refresh clears the list and reloads from page 1; the request's onFinish stops
        // the spinner.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            doRefresh()
        }
        val grid = GridLayoutManager(this, 2)
        rvCategoryItemList.layoutManager = grid
        rvCategoryItemList.setHasFixedSize(true)
        rvCategoryItemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Records direction only; a positive dy means the user is scrolling down the list.
                mIsScrollDown = dy > 0
            }
        })
        mGetItemByCategoryRecyclerViewAdapter = GetItemByCategoryRecyclerViewAdapter(this, mList)
        // Called by the adapter. Fetching needs a downward scroll, a page within mMaxPage, an
        // advanced page counter and no request running.
        mGetItemByCategoryRecyclerViewAdapter!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(position: Int) {
                if (mIsScrollDown) {
                    //先判斷是否超過最大頁數
                    if (mNowPage <= mMaxPage) {
                        // mNowPage is the next page to request and mPreviousPage the last page
                        // that returned items, so this fires only after setView has advanced
                        // mNowPage. For example, after page 1 arrives the values are 2 and 1, and
                        // page 2 may be requested. mIsLoading is set before a fetch and cleared
                        // when the fetch finishes, by a later call that does not fetch, by
                        // scrolling up, by refresh, or by a new filter result.
                        if (mNowPage > mPreviousPage && !mIsLoading && !mIsCallAPI) {
                            Log.e("mMaxPage", mMaxPage.toString())
                            Log.e("mNowPage", mNowPage.toString())
                            Log.e("mPreviousPage", mPreviousPage.toString())
                            mIsLoading = true
                            getCategoryItemList(mNowPage, mSelectedSortType,
                                    item_status, seller_type, price_type, price_min, price_max, buynow, offer, new_)
                        } else {
                            mIsLoading = false
                        }
                    }
                } else {
                    mIsLoading = false
                }
            }
        })
        rvCategoryItemList.adapter = mGetItemByCategoryRecyclerViewAdapter

        llSort.setOnClickListener { showSortDialog() }
        ivShowList.setOnClickListener {
            // GridLayoutManager extends LinearLayoutManager, so this cast holds for both layouts.
            val layoutManager = rvCategoryItemList.layoutManager as LinearLayoutManager
            mScrollPosition = layoutManager.findFirstVisibleItemPosition()

            if (mIsGrid) {
                ivShowList.setImageResource(R.drawable.icon_list)
                rvCategoryItemList.layoutManager = GridLayoutManager(this, 2)
                rvCategoryItemList.scrollToPosition(mScrollPosition)
            } else {
                ivShowList.setImageResource(R.drawable.icon_grid)
                //create linear layout
                rvCategoryItemList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                rvCategoryItemList.scrollToPosition(mScrollPosition)
            }
            mIsGrid = !mIsGrid
            // Setting the adapter again makes the RecyclerView bind its items again under the new
            // layout manager.
            rvCategoryItemList.adapter = mGetItemByCategoryRecyclerViewAdapter
        }

        ivFilter.setOnClickListener {
            val bundle = Bundle()
            // Tells ActivityFilter it is filtering a category, with an empty keyword; its result
            // comes back through onActivityResult with mRequestCode.
            bundle.putBoolean("KEY_IS_FILTER_CATEGORY", true)
            bundle.putString("KEY_SEARCH_KEYWORD", "")
            ToolsUtil.ChangeActivityForResult(this, ActivityFilter::class.java, bundle, mRequestCode)
        }

        // Initial page-1 load, which also bumps mRequestGeneration.
        getCategoryItemList(mNowPage, mSelectedSortType, item_status, seller_type, price_type, price_min, price_max,
                buynow, offer, new_)
    }

    /**
     * Keeps the menu so that setView and the save/unsave callbacks can change the icon of item 0,
     * which is taken as the favorite action.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_category_favorite, menu)
        mMenu = menu
        return true
    }

    /**
     * Only an OK result from the filter screen is acted on; any other result leaves the current
     * list and filters as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("requestCode", requestCode.toString())
        if (requestCode == mRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val extras = data!!.extras
                price_type = extras!!.getString("price_type")
                seller_type = extras.getString("seller_type")
                item_status = extras.getString("item_status")
                // Integer flags are stored as strings because every list request takes string
                // parameters, so buynow 1 becomes "1".
                buynow = extras.getInt("buynow").toString()
                offer = extras.getInt("offer").toString()
                new_ = extras.getInt("new").toString()
                price_min = extras.getString("price_min")
                price_max = extras.getString("price_max")
                q = extras.getString("q")

                // Any non-empty q switches requests to the keyword search path.
                mHasKeyword = q.length > 0

                // Clears the list and paging before the new page-1 request so items from the old
                // filter are not kept; the page-1 request also makes any older response stale.
                mList.clear()
                mGetItemByCategoryRecyclerViewAdapter!!.notifyDataSetChanged()

                mIsLoading = false
                mNowPage = 1
                mPreviousPage = 1

                ivFilter.setImageResource(R.drawable.icon_filter_active)
                getCategoryItemList(mNowPage, mSelectedSortType, item_status, seller_type, price_type, price_min, price_max,
                        buynow, offer, new_)
            }
        }
    }

    //百度統計結束
    override fun finish() {
        // Closes the Baidu page timing opened in onCreate under the same label.
        // FilterUtil.clearData runs whenever finish is called.
        super.finish()
        BaiduUtil.recordPageEnd(this, "搜尋結果：商品分類")
        // The observer is removed in finish and again in onDestroy, which also covers
        // recreation without finish.
        WishListChange.getInstance().deleteObserver(mWishListWatcher)
        FilterUtil.clearData()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var bool = false
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                bool = true
            }

            R.id.action_favorite -> {
                // An empty member_id is treated as logged out and sends the user to login instead
                // of saving.
                if (EntityMemberLogin.UserInfo.member_id.length == 0) {
                    ToolsUtil.ChangeActivity(this, ActivityLogin::class.java, null)
                } else {
                    // Ignored while any request is running. Otherwise collection_info picks remove
                    // or create, and the success callbacks flip it so the next tap does the
                    // opposite.
                    if (!mIsCallAPI) {
                        if (mEntityCategoryItem.collection_info) {
                            removeCategory()
                        } else {
                            createCategory()
                        }
                    }
                }
                bool = true
            }

            else -> bool = super.onOptionsItemSelected(item)
        }
        return bool
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer again for the case where the activity is destroyed without finish.
        WishListChange.getInstance().deleteObserver(mWishListWatcher)
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    /**
     * Runs one list request for the given page with the current sort and filters. Errors on page 1
     * replace the screen with the error view, while errors on later pages only show a toast and
     * keep the loaded items.
     */
    private fun getCategoryItemList(page: Int, sortType: String,
                                    item_status: String, seller_type: String, price_type: String, price_min: String, price_max: String, buy_now: String, offer: String, new_: String) {
        if (page == 1) {
            mRequestGeneration++
        }
        // Captured per request and compared in onSuccess. For example, a page-2 request sent in
        // generation 3 and answered after a refresh moved the counter to 4 is dropped.
        val generation = mRequestGeneration
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // The overlay appears only if a page-1 request is still running after 600 ms, so a
                // quick response never shows it.
                rlLoadingRoot.postDelayed({
                    if (!this@ActivityShowItemsByCategory.isFinishing) {
                        if (mIsCallAPI && page == 1) {
                            rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }
                }, 600)
            }

            override fun execute() {
                // mHasKeyword picks the keyword endpoint, which also receives q, over the plain
                // category endpoint.
                if (mHasKeyword) {
                    ApiUtil.getItemByKeyword(page, mCategoryId, q, mCategoryPlatform, sortType, item_status, seller_type, price_type,
                            price_min, price_max, buy_now, offer, new_, this, mCategoryName,0)
                } else {
                    ApiUtil.getItemByCategory(page, mCategoryId, mCategoryPlatform, sortType, item_status, seller_type, price_type,
                            price_min, price_max, buy_now, offer, new_, this, mCategoryName)
                }
            }

            override fun onSuccess(result: JSONObject) {
                // Only onSuccess checks the generation; onFail and onFinish have no such check.
                if (generation != mRequestGeneration) return
                try {
                    val apiResult = result.getInt("result")
                    if (apiResult == 1) {
                        // The parsed entity is stored before setView, which reads it for the icon,
                        // the item list and maxPage.
                        mEntityCategoryItem = EntityCategoryItem(result)
                        setView()
                        // Restores the title that setError may have replaced.
                        toolbar_title.text = mCategoryName
                        rlDataArea.visibility = View.VISIBLE
                        rlErrorRoot.visibility = View.GONE
                    } else {
                        // A failed result on page 1 leaves no list to keep, so the error view
                        // takes over; on later pages the loaded items stay and only a toast shows.
                        if (page == 1) {
                            setError(result.getString("message"))
                        } else {
                            Toast.makeText(this@ActivityShowItemsByCategory, result.getString("message"), Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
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

            /**
             * Runs after success or failure unless the activity is finishing. It clears both
             * request flags, hides the overlay and stops the refresh spinner.
             */
            override fun onFinish() {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    mIsCallAPI = false
                    mIsLoading = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        }.execute()
    }

    /**
     * Saves this category for the member. On result 1 the favorite icon shows as saved and
     * collection_info becomes true; otherwise the server message is shown.
     */
    private fun createCategory() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                // The second argument is a fixed string here and an empty string in
                // removeCategory.
                ApiUtil.createCategory(mCategoryId, "Yahoo Auction", mCategoryPlatform, mCategoryName, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    try {
                        val apiResult = result.getInt("result")
                        if (apiResult == 1) {
                            mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivityShowItemsByCategory, R.drawable.icon_saved_header)
                            mEntityCategoryItem.collection_info = true
                        } else {
                            ToolsUtil.showToast(this@ActivityShowItemsByCategory, result.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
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
        }.execute()
    }

    /**
     * Mirror of createCategory: on result 1 the icon shows as unsaved and collection_info becomes
     * false.
     */
    private fun removeCategory() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                ApiUtil.removeCategory(mCategoryId, "", mCategoryPlatform, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!this@ActivityShowItemsByCategory.isFinishing) {
                    val apiResult = result.getInt("result")
                    if (apiResult == 1) {
                        mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivityShowItemsByCategory, R.drawable.icon_save_header)
                        mEntityCategoryItem.collection_info = false
                    } else {
                        mIsCallAPI = false
                        ToolsUtil.showToast(this@ActivityShowItemsByCategory, result.getString("message"))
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
        }.execute()
    }

    /**
     * Applies mEntityCategoryItem to the screen. A non-empty page appends its items and advances
     * paging: with mNowPage 1 and maxPage 5, mMaxPage becomes 5, mPreviousPage 1 and mNowPage 2.
     * An empty page shows the no-data view only on page 1, and on later pages the list and
     * counters stay as they are.
     */
    internal fun setView() {
        if (!this@ActivityShowItemsByCategory.isFinishing) {
            mIsCallAPI = false
            // With a keyword the favorite icon is left unchanged.
            if (!mHasKeyword) {
                if (mEntityCategoryItem.collection_info) {
                    mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.icon_saved_header)
                } else {
                    mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.icon_save_header)
                }
            }
            if (mEntityCategoryItem.list.size <= 0) {
                if (mNowPage == 1) {
                    swipe.visibility = View.GONE
                    rvCategoryItemList.visibility = View.GONE

                    rlNoDataRoot.visibility = View.VISIBLE
                }
            } else {
                mMaxPage = mEntityCategoryItem.maxPage
                mPreviousPage = mNowPage
                mNowPage++

                mList.addAll(mEntityCategoryItem.list)
                mGetItemByCategoryRecyclerViewAdapter!!.notifyDataSetChanged()

                swipe.visibility = View.VISIBLE
                rvCategoryItemList.visibility = View.VISIBLE

                rlNoDataRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Swaps the data area for the error view with the given message. Retry runs doRefresh, which
     * reloads from page 1, and calling this again just replaces the retry listener.
     */
    internal fun setError(errorMsg: String) {
        toolbar_title.text = getString(R.string.error_title)
        rlDataArea.visibility = View.GONE
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener {
            doRefresh()
        }
    }

    /**
     * Builds a bottom dialog with one row per sort title and highlights the current choice by
     * comparing each title with tvSort's text.
     */
    private fun showSortDialog() {
        val dialogBuilder = AlertDialog.Builder(this, R.style.SortDialog)
        val dialogView = View.inflate(this, R.layout.dialog_sorting, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()

        val llSortConditions = dialogView.findViewById<View>(R.id.llSortConditions) as LinearLayout

        for (i in sortTypeTitle.indices) {
            val itemView = View.inflate(this, R.layout.item_sort_condiction, null)
            val tvConditionName = itemView.findViewById<View>(R.id.tvConditionName) as TextView
            tvConditionName.text = sortTypeTitle[i]

            val sortingType = tvSort.text.toString()

            if (sortingType == sortTypeTitle[i]) {
                tvConditionName.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            } else {
                tvConditionName.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            }

            tvConditionName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    //點選檔次後自動排序
                    Log.e("sortTypeTitle", sortTypeTitle[i])
                    Log.e("sortTypeArr", sortTypeTitle[i])

                    tvSort.text = sortTypeTitle[i]
                    // Choosing a sort restarts from page 1 with an empty list.
                    mNowPage = 1

                    mList.clear()
                    mGetItemByCategoryRecyclerViewAdapter!!.notifyDataSetChanged()

                    // The index follows the order of arr_category_search_order_type, and an index
                    // above 8 keeps the previous sort key.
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

                    tvSort.text = sortTypeTitle[i]
                    getCategoryItemList(mNowPage, mSelectedSortType,
                            item_status, seller_type, price_type, price_min, price_max, buynow, offer, new_)
                    alertDialog.dismiss()
                    // The data area stays hidden until the new page-1 response succeeds and
                    // onSuccess shows it again.
                    rlDataArea.visibility = View.GONE
                }
            })
            llSortConditions.addView(itemView)
        }

        val imgDismiss = dialogView.findViewById<View>(R.id.imgDismiss) as ImageView
        imgDismiss.setOnClickListener { alertDialog.dismiss() }


        alertDialog.window!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        alertDialog.show()
    }

    /**
     * Observer on the shared WishListChange. Each update casts arg1 to WishListStatus and copies
     * isAdd into the item at mSelectedPosition, so the position must be set before the change is
     * broadcast.
     */
    private val mWishListWatcher = object : WishListWatcher() {
        override fun update(arg0: Observable?, arg1: Any?) {
            Log.e("update", "update")
            super.update(arg0, arg1)
            val mData = arg1 as WishListChange.WishListStatus
            mList[mSelectedPosition].in_wishlist = mData.isAdd
            mGetItemByCategoryRecyclerViewAdapter!!.notifyDataSetChanged()

        }
    }

    /**
     * Records which row the next wishlist update applies to.
     */
    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
    }

    /**
     * Used by swipe refresh and the error retry. It empties the list, resets paging and loading,
     * and requests page 1 with the current sort and filters, which starts a new generation.
     */
    private fun doRefresh() {
        mList.clear()
        mGetItemByCategoryRecyclerViewAdapter!!.notifyDataSetChanged()

        mIsLoading = false
        mNowPage = 1
        mPreviousPage = 1
        getCategoryItemList(mNowPage, mSelectedSortType,
                item_status, seller_type, price_type, price_min, price_max, buynow, offer, new_)
    }
}
