/*
 * Shows a paged list of one seller's items on one platform, with sorting and filtering. The seller
 * and platform come from the launching intent. onCreate sets up the grid/list RecyclerView,
 * pull-to-refresh, the sort dialog and the filter screen, then asks getItemBySeller for page 1;
 * the adapter's load-more callback asks for each later page. A successful response goes through
 * setView, which appends items and moves the page counters forward; a first-page failure goes
 * through setError. A sort change, filter result or refresh clears mList and resets paging before
 * requesting page 1 again, and a wish-list observer patches the row at mSelectedPosition.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.local.sharedpreferences.FilterUtil
import com.telnotor.sha.data.remote.entity.EntityGetItemBySeller
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.helper.WishListChange
import com.telnotor.sha.helper.WishListWatcher
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.listener.OnLoadMoreListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.GetItemBySellerRecyclerViewAdapter

import java.util.Observable

import kotlinx.android.synthetic.main.activity_seller_products.*

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ActivitySellerProducts : BaseActivity() {

    /**
     * Loading dialog built in onCreate; onDestroy dismisses it if it is still showing, so
     * onDestroy relies on onCreate having reached that assignment.
     */
    private lateinit var mDialog: AlertDialog
    /**
     * Set true in each request's onStart and cleared by onFinish, onFail, a JSON error or setView;
     * load-more will not start a request while it is true.
     */
    private var mIsCallAPI: Boolean = false
    private lateinit var mEntityGetItemBySeller: EntityGetItemBySeller
    private var mMenu: Menu? = null
    /**
     * False while the two-column grid set up in onCreate is on screen; ivShowList flips it after
     * each layout switch.
     */
    var mIsGrid = false
    /**
     * Set true when load-more fires a request; any load-more callback whose gate fails sets it
     * back to false, as do refresh and a filter result.
     */
    private var mIsLoading = false
    /**
     * Records the direction of the last scroll, so load-more only fetches while the user is
     * scrolling down.
     */
    private var mIsScrollDown = false
    /**
     * First visible row, saved just before a grid/list switch and scrolled back to right after it.
     */
    private var mScrollPosition: Int = 0
    /**
     * Index into mList that the wish-list watcher updates; only setSelectedPosition writes it.
     */
    private var mSelectedPosition: Int = 0
    /**
     * Labels from a string array; the index of each label is mapped to a sort key in
     * showSortDialog, so the array order must match that mapping. Entry 0 is shown at start and
     * pairs with the default "score".
     */
    private lateinit var sortTypeTitle: Array<String>
    /**
     * Seller and platform read from the intent extras and sent with every item request.
     */
    var mSeller = ""
    var mPlatform = ""
    /**
     * Passed to the adapter at construction; this class clears and appends to this same list and
     * then calls notifyDataSetChanged.
     */
    private var mList = ArrayList<EntityGetItemBySeller.ListItem>()
    private lateinit var mGetItemBySellerRecyclerViewAdapter: GetItemBySellerRecyclerViewAdapter
    /**
     * Next page to request. A page is only requested by load-more when it is greater than
     * mPreviousPage and not above mMaxPage.
     */
    private var mNowPage = 1
    /**
     * Last page that returned items; setView sets it to the page just loaded.
     */
    private var mPreviousPage = 1
    /**
     * Starts at Int.MAX_VALUE so paging is not capped before the first response supplies the real
     * maximum page count.
     */
    private var mMaxPage = Int.MAX_VALUE
    private var mSelectedSortType = "score" //排序方式
    private var price_type: String = "" //價格區間類型
    private var item_status = ""//物品狀態
    /**
     * Filter flags kept as the string form of the ints returned by the filter screen; empty until
     * a filter result arrives.
     */
    private var buynow = ""
    private var offer = ""
    private var new_ = ""
    private var price_min = ""//商品最低價
    private var price_max = ""//商品最高價
    /**
     * When not empty, getItemBySeller switches to the keyword-search call, still limited to
     * mSeller.
     */
    private var mQueryStr = ""
    /**
     * Not assigned anywhere in this class; passed as-is to the keyword-search call.
     */
    private var mSelectedCategoryId = ""
    private var mSelectedCategoryName = ""

    /**
     * Tags the filter screen launch so onActivityResult can recognise its result.
     */
    private val mRequestCode: Int = 5678

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_products)
        Timber.d("onCreate()")

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        BaiduUtil.recordPageStart(this, "賣家商品頁")

        // Throws if the activity is started without extras; a missing key falls back to an empty
        // string.
        intent.extras!!.run {
            mSeller = getString(KEY_SELLER, "")
            mPlatform = getString(KEY_PLATFORM, "")
        }

        sortTypeTitle = resources.getStringArray(R.array.arr_category_search_order_type)

        // Shows the label that matches the default sort key "score".
        tvSort.text = sortTypeTitle[0]

        ViewUtil.setPageLoading(simpleDraweeView)

        mDialog = ViewUtil.getLoadingDialog(this)

        // The default activity title is emptied, and toolbar_title shows the seller name through
        // the seller_item_title format instead.
        title = ""
        toolbar_title.text = String.format(getString(R.string.seller_item_title),
                mSeller)

        // On Lollipop and newer, lets the window draw its own status bar background instead of a
        // translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this,
                    R.drawable.color_action_bar))
        }

        // Registered here; both finish and onDestroy remove it.
        WishListChange.instance.addObserver(mWishListWatcher)

        swipe.setColorSchemeResources(R.color.colorPrimary)

        // Pull-to-refresh clears the list and reloads from page 1.
        swipe.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipe.isRefreshing = true
                doRefresh()
            }
        })

        // Initial layout is a two-column grid, which is why mIsGrid starts false.
        val layoutManager = GridLayoutManager(this@ActivitySellerProducts,
                2)

        rvSellerItemList.layoutManager = layoutManager
        rvSellerItemList.setHasFixedSize(true)
        rvSellerItemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                mIsScrollDown = dy > 0
            }
        })

        mGetItemBySellerRecyclerViewAdapter = GetItemBySellerRecyclerViewAdapter(this,
                mList)

        // Example: after page 1 loads, mPreviousPage is 1 and mNowPage is 2. Scrolling down with
        // no call running and mIsLoading false then requests page 2, as long as 2 does not exceed
        // mMaxPage.
        mGetItemBySellerRecyclerViewAdapter.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(position: Int) {
                if (mIsScrollDown) {
                    if (mNowPage <= mMaxPage) {
                        if (mNowPage > mPreviousPage && !mIsLoading &&
                                !mIsCallAPI) {

                            Timber.d("mMaxPage: " + mMaxPage + ", mNowPage: " +
                                    mNowPage + ", mPreviousPage: " + mPreviousPage)

                            mIsLoading = true

                            getItemBySeller(mNowPage, mSelectedSortType, item_status,
                                    price_type, price_min, price_max, buynow, offer,
                                    new_)

                        } //end if

                        else {
                            mIsLoading = false
                        }
                    } //end if
                } else {
                    mIsLoading = false
                }
            }
        })

        rvSellerItemList.adapter = mGetItemBySellerRecyclerViewAdapter

        llSort.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showSortDialog()
            }
        })

        ivShowList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Works for both layouts, because GridLayoutManager is a subclass of
                // LinearLayoutManager.
                mScrollPosition = (rvSellerItemList.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()


                // When mIsGrid is true the list layout is showing, so the click switches back to
                // the grid, and the reverse.
                if (mIsGrid) {
                    ivShowList.setImageResource(R.drawable.icon_list)

                    rvSellerItemList.layoutManager = GridLayoutManager(this@ActivitySellerProducts,
                            2)
                    rvSellerItemList.scrollToPosition(mScrollPosition)
                } else {
                    ivShowList.setImageResource(R.drawable.icon_grid)

                    rvSellerItemList.layoutManager = LinearLayoutManager(this@ActivitySellerProducts,
                            LinearLayoutManager.VERTICAL, false)
                    rvSellerItemList.scrollToPosition(mScrollPosition)
                }

                mIsGrid = !mIsGrid

                // Reattaches the same adapter so its rows are laid out again for the new layout
                // manager.
                rvSellerItemList.adapter = mGetItemBySellerRecyclerViewAdapter
            }
        })

        ivFilter.setOnClickListener {
            // Opens the filter screen for a result; the chosen filters come back in
            // onActivityResult under mRequestCode.
            ToolsUtil.ChangeActivityForResult(this@ActivitySellerProducts, ActivityFilterSeller::class.java,
                    null, mRequestCode)

        }

        // First load: page 1 with the default sort and empty filters.
        getItemBySeller(mNowPage, mSelectedSortType, item_status, price_type, price_min, price_max, buynow, offer, new_)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("requestCode: $requestCode")
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            // Needs result extras holding every string key read below; a missing key throws at the
            // !! unwrap.
            val extras = data!!.extras

            price_type = extras!!.getString("price_type")!!
            item_status = extras.getString("item_status")!!

            // Bundle.getInt returns 0 for an absent key, so these flags become "0" rather than
            // empty.
            buynow = extras.getInt("buynow").toString()
            offer = extras.getInt("offer").toString()
            new_ = extras.getInt("new").toString()
            price_min = extras.getString("price_min")!!
            price_max = extras.getString("price_max")!!

            // A non-empty "q" makes later requests use the keyword-search call.
            mQueryStr = extras.getString("q")!!
            Timber.d("mQueryStr: $mQueryStr")
            //有篩選的東西顯示已啟用
            mList.clear()
            // The list and paging are reset before page 1 is requested with the new filters.
            // Otherwise stale rows would stay, and the new results would be appended after the old
            // pages.
            mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()
            mIsLoading = false
            mNowPage = 1
            mPreviousPage = 1

            ivFilter.setImageResource(R.drawable.icon_filter_active)

            getItemBySeller(mNowPage, mSelectedSortType, item_status, price_type, price_min, price_max, buynow, offer, new_)
        }
    }

    private
    /**
     * Applies a wish-list add or remove to the row at mSelectedPosition. The cast throws if the
     * notification carries any other type. Only an empty list is guarded, so mSelectedPosition
     * must be a valid index whenever the list has items.
     */
    val mWishListWatcher = object : WishListWatcher() {
        override fun update(o: Observable?, data: Any?) {
            super.update(o, data)

            val status = data as WishListChange.WishListStatus

            if (mList.isNotEmpty()) {
                mList[mSelectedPosition].in_wishlist = status.isAdd
                mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Records the page end, stops wish-list updates, clears the stored filter data and plays the
     * exit animation. Removing an observer that is not registered does nothing in
     * java.util.Observable, so the second removal in onDestroy has no effect.
     */
    override fun finish() {
        super.finish()

        BaiduUtil.recordPageEnd(this, "賣家商品頁")

        WishListChange.instance.deleteObserver(mWishListWatcher)

        FilterUtil.clearData()

        overridePendingTransition(R.anim.stay, R.anim.pop_exit)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The up arrow enabled in onCreate behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        if (mDialog.isShowing) {
            mDialog.dismiss()
        }

        WishListChange.instance.deleteObserver(mWishListWatcher)

        super.onDestroy()
    }

    /**
     * Builds one callback for this request and sends it to one of two endpoints. The page and
     * filter values come in as arguments, while the query, category, seller and platform are read
     * from fields.
     */
    private fun getItemBySeller(page: Int, sortType: String, item_status: String,
                                price_type: String, price_min: String, price_max: String,
                                buy_now: String, offer: String, new_: String) {
        val listener = object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                if (!isFinishing && mIsCallAPI) {
                    // The full-screen loading overlay only appears for page 1; later pages load
                    // beneath the list already shown.
                    if (page == 1) {
                        rlLoadingRoot.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSuccess(responseCode: ResponseCode,
                                   message: String,
                                   result: JSONObject) {
                try {
                    if (responseCode === ResponseCode.SUCCESS) {
                        // Drops a response for a page that is no longer expected. Example: page 3
                        // is in flight and the user refreshes, so mNowPage becomes 1; when page 3
                        // returns it is ignored instead of appended.
                        if (page != mNowPage) return

                        // Parsing may throw JSONException, which the catch below handles like a
                        // failed request.
                        mEntityGetItemBySeller = EntityGetItemBySeller(result)

                        setView()

                        rlDataArea.visibility = View.VISIBLE

                        rlErrorRoot.visibility = View.GONE

                        // Puts the seller title back in case an earlier setError replaced it.
                        toolbar_title.text = String.format(getString(R.string.seller_item_title),
                                mSeller)

                    } //end if
                    else {
                        // A first-page failure replaces the content with the error view; a
                        // later-page failure only shows a toast, so the items already loaded stay
                        // visible.
                        if (page == 1) {
                            setError(message)
                        } //end if
                        else {
                            Toast.makeText(this@ActivitySellerProducts,
                                    message, Toast.LENGTH_SHORT).show()
                        } //end else
                    } //end else
                } //end try
                catch (e: JSONException) {
                    Timber.e(e)
                    mIsCallAPI = false

                    if (page == 1) {
                        setError(getString(R.string.common_system_err))
                    } //end if
                    else {
                        Toast.makeText(this@ActivitySellerProducts,
                                getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    } //end else
                }//end catch
            }

            override fun onFail(errMsg: String) {

                // Results that arrive after the activity starts finishing are ignored.
                if (!isFinishing) {
                    mIsCallAPI = false

                    if (page == 1) {
                        setError(errMsg)
                    } //end if
                    else {
                        ToolsUtil.showToast(this@ActivitySellerProducts,
                                getString(R.string.common_system_err))
                    }
                }
            }

            // Runs for every request, so the loading overlay and the refresh spinner are always
            // cleared here.
            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        }

        // Keyword search takes over whenever a query came back from the filter screen; otherwise
        // the plain seller listing is used.
        if (mQueryStr.isNotEmpty()) {
            ApiUtil.getItemByKeyword(page, mSelectedCategoryId, mQueryStr, mPlatform, sortType,
                    item_status,
                    "", price_type, price_min, price_max, buy_now, offer, new_, mSelectedCategoryName, 0,
                    mSeller,
                    listener)
        } else {
            ApiUtil.getItemBySeller(mSeller, mPlatform, sortType, page, item_status,
                    price_type, price_min, price_max,
                    buy_now, offer, new_, listener)
        }
    }

    private fun createSeller() {
        ApiUtil.createSeller(mSeller, "P0001", object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun onSuccess(responseCode: ResponseCode, message: String,
                                   result: JSONObject) {
                if (!isFinishing) {
                    try {
                        if (responseCode === ResponseCode.SUCCESS) {
                            mEntityGetItemBySeller.set_collected(true)
                            mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivitySellerProducts, R.drawable.icon_saved_header)
                        } //end if
                        else {
                            Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
                        } //end else
                    } //end try
                    catch (e: Exception) {
                        Toast.makeText(this@ActivitySellerProducts,
                                getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    } //end catch
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivitySellerProducts, getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                mIsCallAPI = false
            }
        })
    }

    private fun removeSeller() {
        ApiUtil.removeSeller(mSeller, "P0001", object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun onSuccess(responseCode: ResponseCode, message: String,
                                   result: JSONObject) {
                if (!isFinishing) {
                    try {
                        if (responseCode === ResponseCode.SUCCESS) {
                            mEntityGetItemBySeller.set_collected(false)
                            mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this@ActivitySellerProducts,
                                    R.drawable.icon_save_header)
                        } //end if
                        else {
                            Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
                        } //end else
                    } //end try
                    catch (e: Exception) {
                        Toast.makeText(this@ActivitySellerProducts,
                                getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    } //end catch
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivitySellerProducts, getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                mIsCallAPI = false
            }
        })
    }

    /**
     * Appends one received page to mList and moves the page counters forward; nothing happens once
     * the activity is finishing.
     */
    private fun setView() {
        if (!isFinishing) {

            mIsCallAPI = false

            // Example: page 2 returns items, so mPreviousPage becomes 2, mNowPage becomes 3, and
            // mMaxPage is taken from the response.
            if (mEntityGetItemBySeller.list.size > 0) {

                mMaxPage = mEntityGetItemBySeller.maxPage
                mPreviousPage = mNowPage
                mNowPage = mPreviousPage + 1
                mList.addAll(mEntityGetItemBySeller.list)

                mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()

                swipe.visibility = View.VISIBLE
                rvSellerItemList.visibility = View.VISIBLE
                rlNoDataRoot.visibility = View.GONE

            } //end if
            else {
                // An empty first page shows the no-data view. An empty later page changes nothing,
                // so mNowPage still exceeds mPreviousPage and a later scroll may ask for the same
                // page again.
                if (mNowPage == 1) {
                    swipe.visibility = View.GONE
                    rvSellerItemList.visibility = View.GONE
                    rlNoDataRoot.visibility = View.VISIBLE
                } //end if
            } //end else
        }
    }

    /**
     * Replaces the title and the data area with the error view. The retry button reloads from page
     * 1 through doRefresh, and its listener is set again on each call.
     */
    private fun setError(errorMsg: String) {
        toolbar_title.text = getString(R.string.error_title)
        rlDataArea.visibility = View.GONE
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                doRefresh()
            }
        })
    }


    /**
     * Builds one row per sort label and highlights the row whose text equals the label currently
     * shown in tvSort.
     */
    private fun showSortDialog() {
        val builder = AlertDialog.Builder(this, R.style.SortDialog)
        val dialogView = View.inflate(this, R.layout.dialog_sorting,
                null)
        builder.setView(dialogView)

        val alertDialog = builder.create()

        val llSortConditions = dialogView.findViewById<LinearLayout>(R.id.llSortConditions)

        for (i in sortTypeTitle.indices) {
            val itemView = View.inflate(this@ActivitySellerProducts,
                    R.layout.item_sort_condiction, null)
            val tvConditionName = itemView.findViewById(R.id.tvConditionName) as TextView
            tvConditionName.text = sortTypeTitle[i]

            val currentTitle = tvSort.text.toString()

            if (currentTitle == sortTypeTitle[i]) {
                tvConditionName.setTextColor(ContextCompat.getColor(this@ActivitySellerProducts,
                        R.color.colorPrimaryDark))
            } else {
                tvConditionName.setTextColor(ContextCompat.getColor(this@ActivitySellerProducts,
                        android.R.color.black))
            }

            tvConditionName.setOnClickListener(object : View.OnClickListener {
                // Picking a row resets to page 1, clears the list, maps the row index to a sort
                // key and requests the first page.
                override fun onClick(v: View) {
                    Timber.d("sortTypeTitle: " + sortTypeTitle[i])
                    tvSort.text = sortTypeTitle[i]
                    mNowPage = 1
                    mList.clear()
                    mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()

                    // Indices above 8 keep the previous sort key, so a longer label array would
                    // show a new label without changing the request.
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

                        else -> {
                        }
                    }

                    tvSort.text = sortTypeTitle[i]
                    getItemBySeller(mNowPage, mSelectedSortType, item_status, price_type, price_min, price_max, buynow, offer, new_)
                    alertDialog.dismiss()

                    // The data area stays hidden until a successful response makes it visible
                    // again; a failed first page leaves it hidden behind setError.
                    rlDataArea.visibility = View.GONE
                }
            })

            llSortConditions.addView(itemView)
        }

        val imgDismiss = dialogView.findViewById<ImageView>(R.id.imgDismiss)
        imgDismiss.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
            }
        })

        val dialogWindow = alertDialog.window
        // Anchors the sort dialog at the bottom of the screen, centred horizontally.
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

        alertDialog.show()
    }

    /**
     * Sets the row that the next wish-list notification will update.
     */
    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
    }

    /**
     * Clears the list and resets both page counters before requesting page 1 with the current sort
     * and filters, so load-more can start counting from page 2 again.
     */
    private fun doRefresh() {
        mList.clear()

        mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()

        mIsLoading = false
        mNowPage = 1
        mPreviousPage = 1

        getItemBySeller(1, mSelectedSortType, item_status, price_type, price_min, price_max, buynow, offer, new_)
    }

    companion object {
        /**
         * Keys of the intent extras read in onCreate; callers must supply both.
         */
        const val KEY_SELLER = "KEY_SELLER"
        const val KEY_PLATFORM = "KEY_PLATFORM"
    }
}
