/*
 * Shows one seller's listings in a paged, pull-to-refresh grid or list, and lets the user sort,
 * filter and save the seller. onCreate reads the seller and platform from the intent extras, wires
 * the views and fetches page 1. Every fetch goes through getItemBySeller, whose success path hands
 * the parsed entity to setView, which appends items and advances the page counters. Sorting,
 * filtering, refresh and retry all clear mList, reset the counters to page 1 and refetch with the
 * current sort and filter fields. mIsCallAPI is shared by the fetch and the save/unsave calls, so
 * the load-more and favorite handlers skip work while a request is open.
 */
package com.telnotor.sha.activities

import android.app.Activity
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
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.GetItemBySellerRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetItemBySeller
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.helpers.WishListChange
import com.telnotor.sha.helpers.WishListWatcher
import com.telnotor.sha.interfaces.OnLoadMoreListener
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.FilterUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.util.Observable

import kotlinx.android.synthetic.main.activity_seller_products.*
import org.jetbrains.anko.textColor
import org.json.JSONException
import org.json.JSONObject

class ActivitySellerProducts : BaseActivity() {

  /**
   * Seller and platform come from the KEY_SELLER and KEY_PLATFORM extras, default to an empty
   * string when missing, and are sent with every fetch and save call.
   */
  var mSeller = ""
  var mPlatform = ""
  /**
   * Backing list shared with the adapter by reference, so it is cleared and appended in place and
   * each change is followed by notifyDataSetChanged rather than replacing the list.
   */
  private var mList = ArrayList<EntityGetItemBySeller.ListItem>()
  private var mMenu: Menu? = null
  /**
   * Last successful page response; setView and the favorite menu item read its is_collected flag,
   * and the save and unsave calls flip that flag in place.
   */
  lateinit var mEntityGetItemBySeller: EntityGetItemBySeller
  /**
   * Paging counters: mNowPage is the next page to request and mPreviousPage the last one loaded.
   * Both start at 1, and setView moves them to 1 and 2 after the first non-empty page, which is
   * what lets onLoadMore fire page 2.
   */
  private var mNowPage = 1
  private var mPreviousPage = 1
  /**
   * Stays at Int.MAX_VALUE until a non-empty page reports maxPage, so paging has no upper bound
   * before the first result.
   */
  private var mMaxPage = Int.MAX_VALUE
  private var mIsLoading = false
  private var mScrollPosition = 0
  /**
   * True while a fetch, save or unsave request is open; each onStart sets it, and onFinish,
   * setView and the fetch failure paths clear it.
   */
  var mIsCallAPI = false
  private var mIsScrollDown = false
  var mIsGrid = false
  /**
   * Sort key sent to the server; showSortDialog maps dialog row indices to these keys, with row 0
   * matching this default.
   */
  private var mSelectedSortType = "score"
  private lateinit var mGetItemBySellerRecyclerViewAdapter: GetItemBySellerRecyclerViewAdapter
  private lateinit var sortTypeTitle: Array<String>
  /**
   * Filter values returned by the filter screen in onActivityResult; they stay empty until then
   * and are passed unchanged to each fetch.
   */
  private var price_type = ""
  private var item_status = ""
  private var buynow = ""
  private var offer = ""
  private var new_ = ""
  private var price_min = ""
  private var price_max = ""
  /**
   * Request code that ties the filter screen's result back to onActivityResult.
   */
  private val mRequestCode = 5678
  private lateinit var mDialog: AlertDialog
  /**
   * Row index that wishlist updates apply to; only setSelectedPosition changes it.
   */
  private var mSelectedPosition = 0
  /**
   * Increments on each fetch; callbacks compare their captured serial with it, so only the newest
   * fetch may change the screen.
   */
  private var mRequestSerial = 0

  /**
   * Runs when the shared WishListChange notifies; the argument is cast to WishListStatus, its
   * isAdd flag is copied onto the row at mSelectedPosition, and the whole adapter is redrawn.
   */
  private val mWishListWatcher = object : WishListWatcher() {
    override fun update(o: Observable?, arg: Any?) {
      super.update(o, arg)
      val mData = arg as WishListChange.WishListStatus

      mList[mSelectedPosition].in_wishlist = mData.isAdd

      mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_seller_products)
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
    // Paired with recordPageEnd in finish, using the same page label.
    BaiduUtil.recordPageStart(this, "賣家商品頁")
    val bundle = intent.extras
    mSeller = bundle.getString(KEY_SELLER, "")
    mPlatform = bundle.getString(KEY_PLATFORM, "")
    // The order of this array must match the index-to-key mapping in showSortDialog; the label
    // starts on entry 0, matching the default score key.
    sortTypeTitle =
        resources.getStringArray(R.array.arr_category_search_order_type)
    tvSort.text = sortTypeTitle[0]
    ViewUtil.setPageLoading(drawee)
    mDialog = ViewUtil.getLoadingDialog(this)
    title = ""
    toolbar_title.text = String.format(getString(R.string.seller_item_title), mSeller)
    // On Lollipop and later, clearing translucent status and enabling system bar backgrounds lets
    // the activity draw its own status bar colour.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      val window = window
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
    setSupportActionBar(toolbar)
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setBackgroundDrawable(
          ContextCompat.getDrawable(this,
              R.drawable.color_action_bar))
    }
    // The observer stays registered until finish() or onDestroy().
    WishListChange.getInstance().addObserver(mWishListWatcher)
    swipe.setColorSchemeResources(R.color.colorPrimary)
    swipe.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        swipe.isRefreshing = true
        doRefresh()
      }
    })

    // Starts as a two-column grid while mIsGrid is false; the toggle below swaps layout managers.
    val layoutManager: RecyclerView.LayoutManager =
        GridLayoutManager(this, 2)
    rvSellerItemList.layoutManager = layoutManager
    rvSellerItemList.setHasFixedSize(true)
    rvSellerItemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Records the latest scroll direction; onLoadMore only requests more when the last
        // movement was downward.
        mIsScrollDown = dy > 0
      }
    })
    mGetItemBySellerRecyclerViewAdapter =
        GetItemBySellerRecyclerViewAdapter(this, mList)
    mGetItemBySellerRecyclerViewAdapter.setOnLoadMoreListener(object : OnLoadMoreListener {
      override fun onLoadMore(position: Int) {
        // A request is sent only while scrolling down, while mNowPage has not passed mMaxPage,
        // while mNowPage is ahead of mPreviousPage and while no request is open. Example: after
        // page 1 loads, mNowPage=2 and mPreviousPage=1, so page 2 is fetched; with maxPage 3, once
        // page 3 loads mNowPage becomes 4 and no further page is requested.
        if (mIsScrollDown) {
          if (mNowPage <= mMaxPage) {
            if (mNowPage > mPreviousPage && !mIsLoading && !mIsCallAPI) {
              Log.e("mMaxPage", "" + mMaxPage)
              Log.e("mNowPage", "" + mNowPage)
              Log.e("mPreviousPage", "" + mPreviousPage)
              mIsLoading = true
              getItemBySeller(
                  mNowPage,
                  mSelectedSortType,
                  item_status,
                  price_type,
                  price_min,
                  price_max,
                  buynow,
                  offer,
                  new_
              )
            } else {
              // The else branches are the only places here that clear mIsLoading, so a successful
              // load leaves it true until a later callback lands in one of them.
              mIsLoading = false
            }
          }
        } else {
          mIsLoading = false
        }
      }
    })

    rvSellerItemList.adapter = mGetItemBySellerRecyclerViewAdapter

    llSort.setOnClickListener {
      showSortDialog()
    }

    ivShowList.setOnClickListener {
      // The cast works for both managers because GridLayoutManager extends LinearLayoutManager;
      // the first visible position is kept so the new layout scrolls back to the same item.
      mScrollPosition = (rvSellerItemList.layoutManager as
          LinearLayoutManager).findFirstVisibleItemPosition()
      if (mIsGrid) {
        ivShowList.setImageResource(R.drawable.icon_list)
        rvSellerItemList.layoutManager =
            GridLayoutManager(this, 2)
        rvSellerItemList.scrollToPosition(mScrollPosition)
      } else {
        ivShowList.setImageResource(R.drawable.icon_grid)
        rvSellerItemList.layoutManager =
            LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        rvSellerItemList.scrollToPosition(mScrollPosition)
      }
      mIsGrid = !mIsGrid
      // Reassigning the adapter makes the recycler rebuild its views for the new layout manager.
      rvSellerItemList.adapter = mGetItemBySellerRecyclerViewAdapter
    }

    ivFilter.setOnClickListener {
      // The filter screen returns its choices to onActivityResult under mRequestCode.
      ToolsUtil.ChangeActivityForResult(
          this,
          ActivityFilterSeller::class.java, null, mRequestCode
      )
    }

    // First fetch of page 1, with the default sort and empty filters.
    getItemBySeller(
        mNowPage,
        mSelectedSortType,
        item_status,
        price_type,
        price_min,
        price_max,
        buynow,
        offer,
        new_
    )
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_category_favorite, menu)
    mMenu = menu
    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    Log.v("requestCode", "" + requestCode)

    // Only an OK result for the filter request is handled. The string extras are read as they are,
    // and the int flags buynow, offer and new become decimal strings; for example, 1 becomes "1".
    if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
      price_type = data!!.extras!!.getString("price_type")
      item_status = data.extras!!.getString("item_status")
      buynow = data.extras!!.getInt("buynow").toString()
      offer = data.extras!!.getInt("offer").toString()
      new_ = data.extras!!.getInt("new").toString()
      price_min = data.extras!!.getString("price_min")
      price_max = data.extras!!.getString("price_max")

      // Same reset as doRefresh, so the filtered results start again from page 1 with an empty
      // list.
      mList.clear()
      mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()
      mIsLoading = false
      mNowPage = 1
      mPreviousPage = 1

      ivFilter.setImageResource(R.drawable.icon_filter_active)

      getItemBySeller(
          mNowPage,
          mSelectedSortType,
          item_status,
          price_type,
          price_min,
          price_max,
          buynow,
          offer,
          new_
      )
    }
  }

  /**
   * Cleanup also runs in onDestroy; removing an observer that is already gone does nothing for
   * java.util.Observable. FilterUtil.clearData drops the stored filter choices when this screen
   * closes.
   */
  override fun finish() {
    super.finish()
    BaiduUtil.recordPageEnd(this, "賣家商品頁")
    WishListChange.getInstance().deleteObserver(mWishListWatcher)

    FilterUtil.clearData()

    overridePendingTransition(R.anim.stay, R.anim.pop_exit)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {

      android.R.id.home -> {
        onBackPressed()
        return true
      }

      // A user with an empty member_id is sent to login. Otherwise the seller is saved or unsaved
      // according to the last response's is_collected, and taps are ignored while any request is
      // open.
      R.id.action_favorite -> {

        val user = EntityMemberLogin.UserInfo

        if (user.member_id.isEmpty()) {
          ToolsUtil.ChangeActivity(this, ActivityLogin::class.java, null)
        } else {
          if (!mIsCallAPI) {
            if (mEntityGetItemBySeller.is_collected) {
              removeSeller()
            } else {
              createSeller()
            }
          }
        }
        return true
      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onDestroy() {
    super.onDestroy()
    WishListChange.getInstance().deleteObserver(mWishListWatcher)
    if (mDialog.isShowing) {
      mDialog.dismiss()
    }
  }

  /**
   * Fetches one page of the seller's items with the given sort and filter strings. The serial is
   * captured before the callback. For example, if a sort change starts request 4 while request 3
   * is still open, request 3's onSuccess, onFail and onFinish return at once.
   */
  private fun getItemBySeller(
      page: Int,
      sortType: String,
      item_status: String,
      price_type: String,
      price_min: String,
      price_max: String,
      buy_now: String,
      offer: String,
      new_: String
  ) {
    val serial = ++mRequestSerial
    object : ApiUtil.Companion.ServerCallback() {
      override fun onStart() {
        mIsCallAPI = true
        // The loading overlay appears only if page 1 is still loading 600 ms later, so quick
        // responses and load-more pages never show it.
        rlLoadingRoot.postDelayed({
          if (!this@ActivitySellerProducts.isFinishing()) {
            if (mIsCallAPI) {
              if (page == 1) {
                rlLoadingRoot.visibility = View.VISIBLE
              }
            }
          }
        }, 600)
      }

      override fun execute() {
        ApiUtil.getItemBySeller(
            this,
            mSeller,
            mPlatform,
            sortType,
            page,
            item_status,
            price_type,
            price_min,
            price_max,
            buy_now,
            offer,
            new_
        )
      }

      override fun onSuccess(result: JSONObject) {
        if (serial != mRequestSerial) return
        try {
          val resultValue = result.getInt("result")
          // A result value of 1 means success. Any other value shows the server message, as a full
          // error screen on page 1 and as a toast on later pages.
          if (resultValue == 1) {
            // The parsed entity replaces the previous one before setView reads it.
            mEntityGetItemBySeller = EntityGetItemBySeller(result)
            setView()

            //ui

            toolbar_title.text = String.format(getString(R.string.seller_item_title), mSeller)
            rlDataArea.visibility = View.VISIBLE
            rlErrorRoot.visibility = View.GONE
          } else {
            //error
            if (page == 1) {
              setError(result.getString("message"))
            } else {
              val message = result.getString("message")
              Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
            }
          }
        } catch (e: JSONException) {
          // A malformed response clears mIsCallAPI here, since setView is not reached.
          mIsCallAPI = false
          e.printStackTrace()
          if (page == 1) {
            setError(getString(R.string.common_system_err))
          } else {
            val message = getString(R.string.common_system_err)
            Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
          }
        }
      }

      override fun onFail(errMsg: String) {
        if (serial != mRequestSerial) return
        if (!this@ActivitySellerProducts.isFinishing()) {
          mIsCallAPI = false
          if (page == 1) {
            setError(errMsg)
          } else {
            ToolsUtil.showToast(this@ActivitySellerProducts, getString(R.string.common_system_err))
          }
        }
      }

      override fun onFinish() {
        if (serial != mRequestSerial) return
        // Clears the busy flag, hides the overlay and stops the refresh spinner, unless the
        // activity is finishing.
        if (!this@ActivitySellerProducts.isFinishing()) {
          mIsCallAPI = false
          rlLoadingRoot.visibility = View.GONE
          swipe.isRefreshing = false
        }
      }

    }.execute()
  }

  /**
   * Saves this seller with the fixed code argument. On success the flag and menu icon switch to
   * the saved state; otherwise the server or generic message is shown as a toast. These calls do
   * not check mRequestSerial, so a new fetch does not silence their callbacks.
   */
  private fun createSeller() {
    object : ApiUtil.Companion.ServerCallback() {
      override fun onStart() {
        mIsCallAPI = true
      }

      override fun execute() {
        ApiUtil.createSeller(mSeller, "P0001", this)
      }

      override fun onSuccess(result: JSONObject) {
        if (!this@ActivitySellerProducts.isFinishing()) {
          try {
            val resultStatus = result.getInt("result")
            if (resultStatus == 1) {
              mEntityGetItemBySeller.is_collected = true
              //set success icon
              mMenu!!.getItem(0).icon = ContextCompat.getDrawable(
                  this@ActivitySellerProducts,
                  R.drawable.icon_saved_header
              )
            } else {
              val message = result.getString("message").toString()
              Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
            }
          } catch (e: Exception) {
            val message = getString(R.string.common_system_err)
            Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
          }
        }
      }

      override fun onFail(errMsg: String) {
        if (!this@ActivitySellerProducts.isFinishing()) {
          val message = getString(R.string.common_system_err)
          Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
        }
      }

      override fun onFinish() {
        super.onFinish()
        mIsCallAPI = false
      }

    }.execute()
  }

  /**
   * Mirror of createSeller: unsaves the seller, then switches the flag and icon back to the
   * unsaved state on success.
   */
  private fun removeSeller() {
    object : ApiUtil.Companion.ServerCallback() {
      override fun onStart() {
        mIsCallAPI = true
      }

      override fun execute() {
        ApiUtil.removeSeller(mSeller, "P0001", this)
      }

      override fun onSuccess(result: JSONObject) {
        if (!this@ActivitySellerProducts.isFinishing()) {
          try {
            val resultStatus = result.getInt("result")
            if (resultStatus == 1) {
              mEntityGetItemBySeller.is_collected = false
              //change icon
              mMenu!!.getItem(0).icon = ContextCompat.getDrawable(
                  this@ActivitySellerProducts,
                  R.drawable.icon_save_header
              )
            } else {
              val message = result.getString("message").toString()
              Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
            }
          } catch (e: Exception) {
            val message = getString(R.string.common_system_err)
            Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
          }
        }
      }

      override fun onFail(errMsg: String) {
        if (!this@ActivitySellerProducts.isFinishing()) {
          val message = getString(R.string.common_system_err)
          Toast.makeText(this@ActivitySellerProducts, message, Toast.LENGTH_SHORT).show()
        }
      }

      override fun onFinish() {
        super.onFinish()
        mIsCallAPI = false
      }

    }.execute()
  }

  /**
   * Applies a successful page. It syncs the favorite icon with is_collected, then either shows the
   * empty state (only when page 1 had no items) or appends the items and advances the counters. An
   * empty later page leaves the list and counters unchanged.
   */
  fun setView() {
    if (!this@ActivitySellerProducts.isFinishing()) {

      mIsCallAPI = false
      if (mEntityGetItemBySeller.is_collected) {
        mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.icon_saved_header)
      } else {
        mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.icon_save_header)
      }

      if (mEntityGetItemBySeller.list.size <= 0) {
        /* no items */
        if (mNowPage == 1) {
          swipe.visibility = View.GONE
          rvSellerItemList.visibility = View.GONE
          rlNoDataRoot.visibility = View.VISIBLE
        }
      } else {
        /* has items */
        mMaxPage = mEntityGetItemBySeller.maxPage
        // The counters advance here rather than when the request is sent, so mNowPage moves ahead
        // of mPreviousPage only after a success.
        mPreviousPage = mNowPage
        mNowPage++
        mList.addAll(mEntityGetItemBySeller.list)
        mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()

        swipe.visibility = View.VISIBLE
        rvSellerItemList.visibility = View.VISIBLE
        rlNoDataRoot.visibility = View.GONE
      }
    }
  }

  /**
   * Switches to the error screen; the retry button runs the full refresh from page 1.
   */
  fun setError(errorMsg: String) {
    toolbar_title.text = getString(R.string.error_title)
    rlDataArea.visibility = View.GONE
    rlErrorRoot.visibility = View.VISIBLE

    tvErrorMsg.text = errorMsg
    btnDoRetry.setOnClickListener {
      doRefresh()
    }
  }

  /**
   * Builds a dialog pinned to the bottom with one row per sort title, highlighting the row whose
   * text equals the current label.
   */
  private fun showSortDialog() {

    val dialogBuilder = AlertDialog.Builder(this, R.style.SortDialog)
    val dialogView = View.inflate(this, R.layout.dialog_sorting, null)
    dialogBuilder.setView(dialogView)
    val alertDialog = dialogBuilder.create()

    val llSortConditions = dialogView.findViewById(
        R.id
            .llSortConditions
    ) as
        LinearLayout

    for (i in sortTypeTitle.indices) {
      val itemView = View.inflate(this, R.layout.item_sort_condiction, null)
      val tvConditionName = itemView.findViewById(R.id.tvConditionName) as TextView
      tvConditionName.text = sortTypeTitle[i]

      //set selected color
      val title = tvSort.text.toString()
      if (title == sortTypeTitle[i]) {
        tvConditionName.textColor =
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            )
      } else {
        tvConditionName.textColor =
            ContextCompat.getColor(
                this,
                android.R.color.black
            )
      }

      tvConditionName.setOnClickListener {
        Log.e("sortTypeTitle", sortTypeTitle[i])
        Log.e("sortTypeArr", sortTypeTitle[i])
        tvSort.text = sortTypeTitle[i]

        mNowPage = 1
        mList.clear()
        mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()

        // The row index picks the sort key; for example, tapping the third row (i=2) sends
        // currentPriceAsc. An index above 8 keeps the previous key.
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

        getItemBySeller(
            mNowPage,
            mSelectedSortType,
            item_status,
            price_type,
            price_min,
            price_max,
            buynow,
            offer,
            new_
        )
        alertDialog.dismiss()
        // The data area stays hidden until the new page 1 succeeds and onSuccess shows it again.
        rlDataArea.visibility = View.GONE
      }
      llSortConditions.addView(itemView)
    }

    val imgDismiss = dialogView.findViewById(R.id.imgDismiss) as ImageView
    imgDismiss.setOnClickListener { alertDialog.dismiss() }

    alertDialog.window!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    alertDialog.show()
  }

  /**
   * The wishlist watcher uses this position to choose which row to update.
   */
  fun setSelectedPosition(position: Int) {
    mSelectedPosition = position
  }

  /**
   * Clears the list and resets paging and the loading flag, then fetches page 1 with the current
   * sort and filters; pull-to-refresh and the error retry button both use it.
   */
  private fun doRefresh() {
    mList.clear()
    mGetItemBySellerRecyclerViewAdapter.notifyDataSetChanged()
    mIsLoading = false
    mNowPage = 1
    mPreviousPage = 1

    getItemBySeller(
        mNowPage,
        mSelectedSortType,
        item_status,
        price_type,
        price_min,
        price_max,
        buynow,
        offer,
        new_
    )
  }

  /**
   * Extra keys that callers use to pass the seller and platform into this activity.
   */
  companion object {
    const val KEY_SELLER = "KEY_SELLER"
    const val KEY_PLATFORM = "KEY_PLATFORM"
  }
}
