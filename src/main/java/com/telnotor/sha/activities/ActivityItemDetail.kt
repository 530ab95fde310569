/*
 * Shows the detail page for one shop item. It reads the item id and two display flags from the
 * launching intent, then fetches the item again on every onResume. Each successful response fills
 * the collapsing header, the image pager, the prices, the bid buttons, the seller links, the
 * description WebView and the tips. A successful load also starts follow-up requests: related
 * items when that block is shown, and a viewed-item record plus the member's block list when a
 * member is logged in. Wish-list toggles call add or delete requests and publish the result
 * through the WishListChange singleton. A remaining-time countdown is started at most once per
 * activity instance.
 */
package com.telnotor.sha.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.ImageViewPagerAdapter
import com.telnotor.sha.adapters.ShopItemRelatedRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAppConfig
import com.telnotor.sha.entities.EntityBlockList
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.entities.EntityShopItemDetail
import com.telnotor.sha.entities.EntityShopItemRelated
import com.telnotor.sha.helpers.WishListChange
import com.telnotor.sha.helpers.WishListWatcher
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.PreciseCountdown
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_item_detail.*

import org.json.JSONObject

class ActivityItemDetail : BaseActivity() {

    /**
     * Flipped at click time, before the wish-list request answers, and flipped back when the
     * request fails. The icon changes only when the server returns result 1.
     */
    private var isFavorite = false

    /**
     * Built once in onCreate around mList. setRelatedViews changes that same list in place and
     * then notifies this adapter, so the list instance must never be replaced.
     */
    private lateinit var mShopItemRelatedRecyclerViewAdapter: ShopItemRelatedRecyclerViewAdapter

    /**
     * True until the first setViews call. The picture-counter visibility is set from data only on
     * that first bind; on later reloads from onResume the app-bar listener keeps control of it.
     */
    private var mIsFirstCreate = true

    /**
     * Read from KEY_ITEM_ID, defaulting to an empty string. It is the id sent to ApiUtil.getItem
     * and the KEY_BID_ITEM_ID passed to ActivityBiding.
     */
    private var mItemId = ""

    /**
     * Read from KEY_IS_SHOW_RELATED_ITEMS, default true. It decides whether llRelatedBlock is
     * visible and whether setViews requests related items at all.
     */
    private var mIsShowRelatedItems = true

    /**
     * Read from KEY_IS_VIEW_ONLY, default false. When true, the end-time row, the bottom action
     * bar and the negotiate label are hidden, no countdown starts, and the seller id and seller
     * icon get no click handlers.
     */
    private var mIsViewOnly = false

    /**
     * Added to WishListChange in onResume and removed again in both finish and onDestroy.
     */
    private val mWishListWatcher = WishListWatcher()

    /**
     * Holds at most four related items, copied in by setRelatedViews.
     */
    private var mList = arrayListOf<com.telnotor.sha.entities.EntityShopItemRelated.ListItem>()

    /**
     * Null until onCreateOptionsMenu runs. The app-bar offset listener swaps the icon of item 0 in
     * this menu, which is the share action.
     */
    private var mMenu: Menu? = null

    /**
     * Empty until a detail response is bound. While it is empty, the share action consumes the
     * click but sends nothing.
     */
    private var mShareItemUrl = ""

    /**
     * Tracks whether the bound item has at least one image. The app-bar listener uses it so that
     * expanding the bar restores the picture counter only when there are pictures to count.
     */
    private var mHasPic = false

    /**
     * Created by startRemainTimeTask and disposed in onDestroy.
     */
    private var countDown: PreciseCountdown? = null

    /**
     * Set to true before the first countdown starts. Every later setViews call from onResume then
     * skips startRemainTimeTask, so only one remaining-time countdown ever runs.
     */
    private var mHasCountDown = false

    /**
     * Set to true by countDownReload. Nothing in this class ever resets it.
     */
    var mIsReloading = false

    /**
     * At most one reload countdown exists at a time, because countDownReload disposes the previous
     * one before creating the next. onDestroy disposes whichever one is current.
     */
    private var countDownReload: PreciseCountdown? = null

    /**
     * Extra keys that onCreate reads from the launching intent.
     */
    companion object {
        const val KEY_ITEM_ID = "KEY_ITEM_ID"
        const val KEY_IS_SHOW_RELATED_ITEMS = "KEY_IS_SHOW_RELATED_ITEMS"
        const val KEY_IS_VIEW_ONLY = "KEY_IS_VIEW_ONLY"
    }

    /**
     * Sets up the layout, the toolbar, the related-items grid and the app-bar listener, and shows
     * the loading overlay. The data itself is fetched in onResume, which runs right after
     * onCreate, not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_item_detail)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        ViewUtil.setPageLoading(drawee)
        // Records the page start under a fixed label. finish records the page end under the same
        // label.
        BaiduUtil.recordPageStart(this, "\u5546\u54c1\u9801")
        // Each intent read here uses extras!!, so this activity must be started with an extras
        // bundle even when every flag keeps its default.
        mItemId = intent.extras!!.getString(ActivityItemDetail.KEY_ITEM_ID, "")
        Log.e("mItemId", mItemId)
        mIsShowRelatedItems =
            intent.extras!!.getBoolean(ActivityItemDetail.KEY_IS_SHOW_RELATED_ITEMS, true)
        mIsViewOnly = intent.extras!!.getBoolean(ActivityItemDetail.KEY_IS_VIEW_ONLY, false)

        if (mIsViewOnly) {
            rlEndTime.visibility = View.GONE
        }

        if (mIsShowRelatedItems) {
            llRelatedBlock.visibility = View.VISIBLE
        } else {
            llRelatedBlock.visibility = View.GONE
        }

        setSupportActionBar(mToolBar)
        title = ""

        // On API 21 and above, the window stops using a translucent status bar and draws the
        // system bar backgrounds itself.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        val supportActionBar = supportActionBar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The collapsed title color -1 is opaque white as an ARGB int, and the expanded color 0 is
        // fully transparent. So the item title only appears once the bar has collapsed.
        mCollaspLayout.setCollapsedTitleTypeface(Typeface.SERIF)
        mCollaspLayout.setCollapsedTitleTextColor(-1)
        mCollaspLayout.setExpandedTitleTypeface(Typeface.SERIF)
        mCollaspLayout.setExpandedTitleColor(0)

        // Two-column grid. Nested scrolling is turned off below, so the list scrolls together with
        // the outer page instead of on its own.
        val rvRecommendItemLayoutManager = GridLayoutManager(this, 2)
        rvRecommendItem.layoutManager = rvRecommendItemLayoutManager
        rvRecommendItem.setHasFixedSize(true)
        mShopItemRelatedRecyclerViewAdapter = ShopItemRelatedRecyclerViewAdapter(this, mList)
        rvRecommendItem.isNestedScrollingEnabled = false
        rvRecommendItem.adapter = mShopItemRelatedRecyclerViewAdapter


        // Swaps the back and share icons and toggles the picture counter as the collapsing header
        // moves.
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // Starts at -1 so the first callback, which reports offset 0 when fully expanded,
            // always applies. Later repeats of the same offset are skipped.
            var lastOffset = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (lastOffset != verticalOffset) {
                    lastOffset = verticalOffset
                    // AppBarLayout reports 0 when fully expanded and larger negative values as it
                    // collapses. At -250 the collapsed icons are used and the counter hides; at
                    // -150 the expanded icons return.
                    if (verticalOffset < -200) {
                        val drawableBack =
                            ContextCompat.getDrawable(this@ActivityItemDetail, R.drawable.icon_back)
                        this@ActivityItemDetail.supportActionBar!!.setHomeAsUpIndicator(drawableBack)

                        val item = mMenu!!.getItem(0)
                        item.icon =
                            ContextCompat.getDrawable(
                                this@ActivityItemDetail,
                                R.drawable.icon_share_white
                            )

                        tvPicCount.visibility = View.GONE
                    } else {
                        val drawableBack =
                            ContextCompat.getDrawable(
                                this@ActivityItemDetail,
                                R.drawable.icon_productn_back
                            )
                        this@ActivityItemDetail.supportActionBar!!.setHomeAsUpIndicator(drawableBack)
                        if (mMenu != null) {
                            val item = mMenu!!.getItem(0)
                            item.icon =
                                ContextCompat.getDrawable(
                                    this@ActivityItemDetail,
                                    R.drawable.icon_share
                                )
                        }

                        // The counter comes back only for items that have images. An item without
                        // images keeps it hidden.
                        if (mHasPic) {
                            tvPicCount.visibility = View.VISIBLE
                        }
                    }

                }
            }
        })

        // Stays visible until the onFinish of the detail request hides it.
        rlLoadingRoot.visibility = View.VISIBLE

    }

    /**
     * The item is fetched again on every resume, so coming back from bidding, login or
     * verification screens shows fresh status. The observer is also re-added here each time.
     */
    override fun onResume() {
        super.onResume()
        getShopItemDetail()
        WishListChange.getInstance().addObserver(mWishListWatcher)
    }

    /**
     * Removes the observer and disposes both countdowns. countDown is non-null only if
     * startRemainTimeTask ever ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        WishListChange.getInstance().deleteObserver(mWishListWatcher)
        if (countDown != null) {
            countDown!!.dispose()
        }
        countDownReload?.dispose()
    }

    /**
     * Records the page end, stops observing wish-list changes and plays the exit animation that
     * matches the enter animation set in onCreate.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "\u5546\u54c1\u9801")
        WishListChange.getInstance().deleteObserver(mWishListWatcher)
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    /**
     * Inflates the share menu and keeps a reference to it so the app-bar listener can recolor the
     * share icon.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_share_white, menu)
        mMenu = menu

        return true
    }

    /**
     * Home behaves like back. Share builds a plain-text intent from the collapsed title and the
     * share URL. For a title "A" and URL "u", the text sent is "A\nu".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_share -> {
                if (mShareItemUrl.isNotEmpty()) {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    share.putExtra(
                        Intent.EXTRA_TEXT,
                        "${mCollaspLayout.title}\n${mShareItemUrl}"
                    )
                    startActivity(Intent.createChooser(share, getString(R.string.common_share_to)))
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a ServerCallback whose execute sends the request with the callback itself attached,
     * then runs it. Every handler checks isFinishing first, so responses that arrive after the
     * activity began closing do not touch its views.
     */
    private fun getShopItemDetail() {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.getItem(mItemId, callback = this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    // A result of 1 binds the item. A result of 0 shows the no-data screen only
                    // when the data array is empty. Any other result leaves the current screen as
                    // it is.
                    if (result.getInt("result") == 1) {
                        val entity =
                            EntityShopItemDetail(
                                result,
                                this@ActivityItemDetail
                            )
                        setViews(entity)
                        // Uses the first image URL, or an empty string when the item has no
                        // images.
                        var img = ""
                        if (entity.item.img.isNotEmpty()) {
                            img = entity.item.img[0]
                        }
                        // The history record and the block list are requested only for a logged-in
                        // member, meaning a non-empty member_id.
                        if (EntityMemberLogin.UserInfo.member_id.isNotEmpty()) {
                            createHistoryViewProduct(
                                entity.item.auctionID,
                                entity.item.title,
                                img,
                                entity.item.categoryID,
                                entity.item.endTimeLocal,
                                entity.item.bids
                            )
                            // Sent after setViews has already run setBidingButtons, so a
                            // block-list match in setBlockLayout overrides whatever bid button
                            // that method chose.
                            getBlockList(entity.item.seller.id, entity.platform_id)
                        }
                    } else if (result.getInt("result") == 0) {
                        val dataArray = result.getJSONArray("data")
                        if (dataArray.length() == 0) {
                            setNoData()
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    setError(errMsg)
                }
            }

            // Hides the loading overlay that onCreate showed.
            override fun onFinish() {
                if (!isFinishing) {
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        }
        callback.execute()
    }

    /**
     * Replaces the data area with the empty-state layout.
     */
    private fun setNoData() {
        cdlData.visibility = View.GONE
        rlNoDataRoot.visibility = View.VISIBLE
    }

    /**
     * Fetches related items for one category id. A result of 1 fills the grid, other results toast
     * the server message, and a failure toasts a generic system error.
     */
    private fun getShopItemRelated(cataid: String) {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.getRelated(callback = this, cataid = cataid)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        val entity = EntityShopItemRelated(result)
                        setRelatedViews(entity)

                    } else {
                        Toast.makeText(
                            this@ActivityItemDetail,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(
                        this@ActivityItemDetail,
                        getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        callback.execute()
    }

    /**
     * Hides the data area and shows both the no-data and error layouts with the message. Retry
     * reruns the full detail request, and each call to this method installs a fresh retry
     * listener.
     */
    private fun setError(errorMsg: String) {
        cdlData.visibility = View.GONE
        rlNoDataRoot.visibility = View.VISIBLE
        rlErrorRoot.visibility = View.VISIBLE

        mCollaspLayout.title = getString(R.string.error_title)

        tvErrorMsg.text = errorMsg

        btnDoRetry.setOnClickListener {
            getShopItemDetail()
        }
    }

    /**
     * Reports the viewed item to the server. On result 1 it calls ToolsUtil.hasViewItem(true). It
     * overrides neither onFail nor onFinish, so no toast or UI change follows a failure here.
     */
    fun createHistoryViewProduct(
        aucorder_itemid: String,
        aucorder_title: String,
        aucorder_img: String,
        aucorder_categoryid: String,
        aucorder_endtime: String,
        bidCount: String
    ) {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.createHistoryViewProduct(
                    callback = this,
                    aucorder_itemid = aucorder_itemid,
                    aucorder_title = aucorder_title,
                    aucorder_img = aucorder_img,
                    aucorder_categoryid = aucorder_categoryid,
                    aucorder_endtime = aucorder_endtime,
                    bids = bidCount
                )
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        ToolsUtil.hasViewItem(true)
                    }
                }
            }
        }
        callback.execute()
    }

    /**
     * Loads the member's block list for the item's platform. On result 1, setBlockLayout compares
     * every entry against the seller id; other results and failures only toast.
     */
    fun getBlockList(seller_id: String, platform_id: String) {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.getBlockList(callback = this, platform_id = platform_id)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        setBlockLayout(seller_id, EntityBlockList(result))
                    } else {
                        Toast.makeText(
                            this@ActivityItemDetail,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(
                        this@ActivityItemDetail,
                        getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        callback.execute()
    }

    /**
     * Adds the item to the wish list. Only on result 1 does it publish the change and show the
     * saved icon. A non-1 result or a failure puts isFavorite back to false, and onFinish always
     * re-enables the button that the click handler disabled.
     */
    private fun addWishList(pid: String) {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.addWishList(callback = this, pid = pid)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        setWishList(true, pid)
                        tvFavorite.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.icon_saved,
                            0,
                            0
                        )
                    } else {
                        isFavorite = false
                        Toast.makeText(
                            this@ActivityItemDetail,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // isFavorite is reverted before the isFinishing check, so the flag stays consistent
            // even while the activity is closing.
            override fun onFail(errMsg: String) {
                isFavorite = false
                if (!isFinishing) {
                    Toast.makeText(
                        this@ActivityItemDetail,
                        getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                tvFavorite.isEnabled = true
            }
        }
        callback.execute()
    }

    /**
     * Mirror of addWishList. On result 1 it publishes the removal and shows the unsaved icon;
     * otherwise isFavorite goes back to true, and onFinish re-enables the button.
     */
    private fun deleteWishList(pid: String) {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.deleteWishList(callback = this, pid = pid)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        setWishList(false, pid)
                        tvFavorite.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.icon_save,
                            0,
                            0
                        )
                    } else {
                        isFavorite = true
                        Toast.makeText(
                            this@ActivityItemDetail,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                isFavorite = true
                if (!isFinishing) {
                    Toast.makeText(
                        this@ActivityItemDetail,
                        getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                tvFavorite.isEnabled = true
            }
        }
        callback.execute()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setViews(entity: EntityShopItemDetail) {
        cdlData.visibility = View.VISIBLE
        rlNoDataRoot.visibility = View.GONE
        rlErrorRoot.visibility = View.GONE

        // Stored for the share menu action.
        mShareItemUrl = entity.item.shareItemUrl

        // A new pager adapter is made for every load. It also gets the image descriptions, the
        // title and frame_container.
        val vpItems = ImageViewPagerAdapter(
            this@ActivityItemDetail, entity.item.img, entity.item.img_desc, entity.item.title,
            frame_container
        )
        vpImg.adapter = vpItems

        if (!entity.item.img.isEmpty()) {
            mHasPic = true

            // Only the first bind decides visibility here. After that, the app-bar listener
            // controls it through mHasPic.
            if (mIsFirstCreate) {
                tvPicCount.visibility = View.VISIBLE
            }

            // Starts at page 1. With 5 images, the values passed are "1" and 5, and selecting
            // position 2 later passes 3 and 5.
            tvPicCount.text =
                String.format(
                    getString(R.string.value_value),
                    "1",
                    vpItems.count
                )
            rlEmptyPhotoLayout.visibility = View.GONE

            vpImg.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    tvPicCount.text = String.format(
                        getString(R.string.value_value),
                        position + 1,
                        vpItems.count
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            mHasPic = false
            if (mIsFirstCreate) {
                tvPicCount.visibility = View.GONE
            }
            rlEmptyPhotoLayout.visibility = View.VISIBLE

        }
        vpImg.offscreenPageLimit = 1

        mIsFirstCreate = false

        // Joins the tips with newlines and no trailing newline, so ["a", "b"] becomes "a\nb". If
        // the list is empty, rlTopTips is left in whatever visibility state it already had.
        if (!entity.item.toptips.isEmpty()) {
            rlTopTips.visibility = View.VISIBLE
            val sbTips = StringBuffer()
            var i = 0
            val z = entity.item.toptips.size
            while (i < z) {
                sbTips.append(entity.item.toptips[i])
                if (i != entity.item.toptips.size - 1) {
                    sbTips.append("\n")
                }
                i++
            }

            tvTopTips.text = sbTips.toString()
        }

        // Closing only hides the banner. The next load with non-empty tips shows it again.
        imgCloseTips.setOnClickListener {
            rlTopTips.visibility = View.GONE
        }

        mCollaspLayout.title = entity.item.title

        tvItemTitle.text = entity.item.title

        // The price-not-reached label follows entity.reservedNotMet.
        if (entity.reservedNotMet) {
            tvPriceNotReach.visibility = View.VISIBLE
        } else {
            tvPriceNotReach.visibility = View.GONE
        }

        // A long press copies the item title.
        tvItemTitle.setOnLongClickListener {
            ToolsUtil.copyText(entity.item.title, this)
            true
        }

        ToolsUtil.setPlatform(this, entity.platform_id, tvPlatform)

        // The two no-tax price labels appear only when isstore is "1".
        if (entity.item.isstore == "1") {
            tvItemCurrentPriceNoTax.visibility = View.VISIBLE
            tvItemBuyNowPriceLocalNoTax.visibility = View.VISIBLE
        } else {
            tvItemCurrentPriceNoTax.visibility = View.GONE
            tvItemBuyNowPriceLocalNoTax.visibility = View.GONE
        }

        tvItemCurrentPrice.text =
            String.format(
                getString(R.string.item_detail_default_bid_price_format),
                entity.item.currentPrice
            )

        tvItemCurrentPriceLocal.text =
            String.format(
                getString(R.string.category_item_rmb_price),
                entity.item.currentPriceLocal
            )

        tvItemBuyNowPrice.text =
            String.format(
                getString(R.string.item_detail_default_bid_price_format),
                entity.item.bidorbuy
            )

        tvItemBuyNowPriceLocal.text =
            String.format(
                getString(R.string.category_item_rmb_price),
                entity.item.bidorbuyLocal
            )

        // Runs before the end-time check below. When no time is left, that check overwrites the
        // bid button this call set up.
        setBidingButtons(entity)

        if (entity.item.isOffer) {
            tvPriceNegotiate.visibility = View.VISIBLE
            tvPriceNegotiate.setOnClickListener {
                showNegotiateDialog()
            }
        } else {
            tvPriceNegotiate.visibility = View.INVISIBLE
        }

        // start the countdown only once, and not in view only mode
        if (!mHasCountDown && !mIsViewOnly) {
            startRemainTimeTask(entity.item.endTimeLocal)
        }

        tvBidCount.text = entity.item.bids

        // Shared layout params for llRelatedBlock. A running auction gets a 200-pixel bottom
        // margin here, and view-only mode later resets the bottom margin to 32.
        val floatingBarParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // An empty formatted remaining time counts as ended. Buy-now is hidden and the bid button
        // becomes a disabled "bid ended" button with no click handler.
        if (ToolsUtil.formatRemainingTimeFirstBigText(
                ToolsUtil.getRemainMillis(entity.item.endTimeLocal)
            ).isEmpty()
        ) {
            tvBuyNow.visibility = View.GONE
            tvDoBid.setBackgroundResource(R.drawable.bg_action_unable)
            tvDoBid.text = getString(R.string.common_bid_end)
            tvDoBid.visibility = View.VISIBLE
            tvDoBid.setOnClickListener(null)
        } else {
            floatingBarParam.setMargins(0, 0, 0, 200)
            llRelatedBlock.layoutParams = floatingBarParam
        }

        tvDefaultBidPrice.text =
            String.format(
                getString(R.string.item_detail_default_bid_price_format),
                entity.item.initprice
            )

        // A flag value of "1" shows the positive text; any other value shows the negative text.
        if (entity.item.isEarlyClosing == "1") {
            tvIsCloseEarly.text = getString(R.string.common_can)
        } else {
            tvIsCloseEarly.text = getString(R.string.common_can_not)
        }

        if (entity.item.isAutomaticExtension == "1") {
            tvAutoExtend.text = getString(R.string.common_has)
        } else {
            tvAutoExtend.text = getString(R.string.common_none)
        }

        tvSellerId.text = entity.item.seller.id
        // In view-only mode the seller id is shown in plain black with no click handler. Otherwise
        // both the id and the icon open that seller's products. The seller item list link opens
        // them in either mode.
        if (mIsViewOnly) {
            tvSellerId.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        } else {
            tvSellerId.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_SELLER", entity.item.seller.id)
                bundle.putString("KEY_PLATFORM", entity.platform_id)
                ToolsUtil.ChangeActivity(
                    this@ActivityItemDetail, ActivitySellerProducts::class.java,
                    bundle
                )
            }

            imgSellerIcon.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_SELLER", entity.item.seller.id)
                bundle.putString("KEY_PLATFORM", entity.platform_id)
                ToolsUtil.ChangeActivity(
                    this@ActivityItemDetail, ActivitySellerProducts::class.java,
                    bundle
                )
            }
        }
        tvSellerItemList.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_SELLER", entity.item.seller.id)
            bundle.putString("KEY_PLATFORM", entity.platform_id)
            ToolsUtil.ChangeActivity(
                this@ActivityItemDetail, ActivitySellerProducts::class.java, bundle
            )
        }

        // The deliver-from line is shown only when a location is present.
        if (entity.item.location.isNotEmpty()) {
            tvDeliverFrom.text =
                String.format(getString(R.string.item_detail_deliver_from), entity.item.location)
            tvDeliverFrom.visibility = View.VISIBLE
        } else {
            tvDeliverFrom.visibility = View.GONE
        }

        if (entity.item.isstore == "1") {
            imgSellerIcon.setImageResource(R.drawable.avator_store)
            tvIsStore.visibility = View.VISIBLE
        } else {
            imgSellerIcon.setImageResource(R.drawable.avator_seller)
            tvIsStore.visibility = View.GONE
        }

        // Shows the first highest bidder's id and that bidder's point value at the same index, or
        // the "none" text when the id list is empty.
        if (entity.item.highestBidders.id.size > 0) {
            tvHighestBidder.text = String.format(
                getString(R.string.item_detail_highest_bidder_info),
                entity.item.highestBidders.id[0],
                entity.item.highestBidders.point[0]
            )
        } else {
            tvHighestBidder.text = getString(R.string.common_none)
        }

        // The formatted rating strings go through Html.fromHtml, so markup in the string resources
        // is rendered. Each rating link opens a web page whose URL is a configured base URL with
        // the seller id appended.
        tvRate.text =
            Html.fromHtml(
                String.format(
                    getString(R.string.item_detail_rate),
                    entity.item.seller_ratintg
                )
            )
        tvRate.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", getString(R.string.item_detail_rate_title))
            bundle.putString(
                "KEY_URL",
                EntityAppConfig.AppConfigInfo.seller_rating_url + entity.item.seller.id
            )
            ToolsUtil.ChangeActivity(
                this@ActivityItemDetail, ActivityShowWeb::class.java,
                bundle
            )
        }

        tvRateGood.text =
            Html.fromHtml(
                String.format(
                    getString(R.string.item_detail_rate_good),
                    entity.item.seller.rating.totalGoodRating
                )
            )
        tvRateGood.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", getString(R.string.item_detail_rate_good_title))
            bundle.putString(
                "KEY_URL",
                EntityAppConfig.AppConfigInfo.seller_good_rating_url + entity.item.seller.id
            )
            ToolsUtil.ChangeActivity(
                this@ActivityItemDetail, ActivityShowWeb::class.java,
                bundle
            )
        }

        tvRateBad.text =
            Html.fromHtml(
                String.format(
                    getString(R.string.item_detail_rate_bad),
                    entity.item.seller.rating.totalBadRating
                )
            )
        tvRateBad.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", getString(R.string.item_detail_rate_bad_title))
            bundle.putString(
                "KEY_URL",
                EntityAppConfig.AppConfigInfo.seller_bad_rating_url + entity.item.seller.id
            )
            ToolsUtil.ChangeActivity(
                this@ActivityItemDetail, ActivityShowWeb::class.java,
                bundle
            )
        }

        tvBidNumber.text = entity.item.auctionID

        tvItemStatus.text = entity.item.itemStatus.itemstatus

        tvItemCount.text = entity.item.quantity

        if (entity.item.itemReturnable.allowed) {
            tvReturnable.text = getString(R.string.common_can)
        } else {
            tvReturnable.text = getString(R.string.common_can_not)
        }

        // Both times are left blank when empty. Otherwise they are converted by
        // formatUtcDatetimeToHumanReadableTimeString and put into the common_time_left format.
        tvStartTime.text = if (entity.item.startTimeLocal.isEmpty())
            ""
        else
            String.format(
                getResources().getString(R.string.common_time_left),
                ToolsUtil.formatUtcDatetimeToHumanReadableTimeString(entity.item.startTimeLocal)
            )
        tvEndTime.text = if (entity.item.endTimeLocal.isEmpty())
            ""
        else
            String.format(
                getResources().getString(R.string.common_time_left),
                ToolsUtil.formatUtcDatetimeToHumanReadableTimeString(entity.item.endTimeLocal)
            )

        // Opens the item's auction page with the menu enabled, together with a translate URL made
        // from translate_url plus the auction id.
        btnToOriPage.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", getString(R.string.item_detail_ori_page))
            bundle.putString("KEY_URL", entity.item.auctionItemUrl)
            bundle.putString(
                "KEY_TRANSLATE_URL",
                EntityAppConfig.AppConfigInfo.translate_url + entity.item.auctionID
            )
            bundle.putBoolean("KEY_HAS_MENU", true)
            ToolsUtil.ChangeActivity(
                this@ActivityItemDetail, ActivityShowWeb::class.java,
                bundle
            )
        }

        btnToQNA.text = String.format(
            getString(R.string.item_detail_qna),
            entity.item.answeredQAndANum
        )
        // A Q&A count of "0" gets the disabled style, and this bind attaches no click listener to
        // the button.
        if (entity.item.answeredQAndANum == "0") {
            btnToQNA.setBackgroundResource(R.drawable.bg_secondary_button_disable)
        } else {
            btnToQNA.setBackgroundResource(R.drawable.bg_secondary_button)
            btnToQNA.setOnClickListener {
                val bundle = Bundle()
                bundle.putString(
                    "KEY_TITLE", String.format(
                        getString(R.string.item_detail_qna),
                        entity.item.answeredQAndANum
                    )
                )
                bundle.putString(
                    "KEY_URL",
                    EntityAppConfig.AppConfigInfo.auction_qanda_url + entity.item.auctionID
                )
                bundle.putString(
                    "KEY_TRANSLATE_URL",
                    EntityAppConfig.AppConfigInfo.translate_url_qna + entity.item.auctionID
                )
                bundle.putBoolean("KEY_HAS_MENU", true)
                ToolsUtil.ChangeActivity(
                    this@ActivityItemDetail, ActivityShowWeb::class.java,
                    bundle
                )
            }
        }
        // JavaScript, DOM storage, app cache and automatic image loading are on for the
        // description page. On Lollipop and above, mixed HTTP and HTTPS content loads in
        // compatibility mode.
        wvItemDesc.settings.domStorageEnabled = true
        wvItemDesc.settings.setAppCacheEnabled(true)
        wvItemDesc.settings.loadsImagesAutomatically = true
        wvItemDesc.setLayerType(View.LAYER_TYPE_NONE, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvItemDesc.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        wvItemDesc.settings.javaScriptEnabled = true
        // 此方法可以將 html 內容置中
        wvItemDesc.settings.useWideViewPort = true
        wvItemDesc.settings.loadWithOverviewMode = true
        // This client keeps every link tapped inside the description in the same WebView.
        wvItemDesc.webViewClient = ItemDetailWebViewClient()

        wvItemDesc.loadUrl(entity.item.mobileDescriptionUrl)

        btnToTranslate.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", getString(R.string.item_detail_item_desc))
            bundle.putString(
                "KEY_URL",
                EntityAppConfig.AppConfigInfo.translate_url + entity.item.auctionID
            )
            ToolsUtil.ChangeActivity(
                this@ActivityItemDetail, ActivityShowWeb::class.java,
                bundle
            )
        }

        // Old tip rows are removed first so reloads do not pile them up. Then one item_tips row is
        // inflated per tip, and the block is hidden when there are no tips.
        llItemTips.removeAllViews()
        if (entity.item.tips.size <= 0) {
            llTipsRoot.visibility = View.GONE
        } else {
            var i = 0
            val z = entity.item.tips.size
            while (i < z) {
                val v = View.inflate(this, R.layout.item_tips, null)
                val tvTip = v.findViewById<TextView>(R.id.tvTip)
                tvTip.text = entity.item.tips[i]
                llItemTips.addView(v)
                i++
            }
            llTipsRoot.visibility = View.VISIBLE
        }

        // Related items are requested again on every load while the block is shown.
        if (mIsShowRelatedItems) {
            getShopItemRelated(entity.item.categoryID)
        }

        // Only a collected value of 1 counts as favorited.
        isFavorite = if (entity.collected == 1) {
            true
        } else {
            false
        }

        // Any bidstatus other than "21", combined with a non-empty status text, shows the inactive
        // icon. In that same case setBidingButtons has already disabled the button. Otherwise the
        // icon reflects the favorite state, overriding the icon setBidingButtons just set.
        if (entity.bidstatus != "21" && entity.bidstatustext.isNotEmpty()) {
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save_inactive, 0, 0)
        } else if (isFavorite) {
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_saved, 0, 0)
        } else {
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save, 0, 0)
        }
        // Users who are not logged in are sent to login without any toggle. For members, the click
        // decides add or delete from the current isFavorite value.
        tvFavorite.setOnClickListener {
            if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                ToolsUtil.ChangeActivity(
                    this@ActivityItemDetail, ActivityLogin::class.java, null
                )
            } else {
                // The button stays disabled until the request's onFinish re-enables it, so a
                // second toggle cannot start while one is pending. isFavorite flips right away and
                // flips back if the request fails, so the next click sends the matching request.
                tvFavorite.isEnabled = false
                isFavorite = if (isFavorite) {
                    deleteWishList(entity.item.auctionID)
                    false
                } else {
                    addWishList(entity.item.auctionID)
                    true
                }
            }
        }

        // View-only mode hides the bottom action bar and the negotiate label, and shrinks the
        // related block's bottom margin from 200 (or 0) to 32.
        if (mIsViewOnly) {
            rlBottomRoot.visibility = View.GONE
            floatingBarParam.setMargins(0, 0, 0, 32)
            llRelatedBlock.layoutParams = floatingBarParam
            tvPriceNegotiate.visibility = View.GONE
        }
    }

    /**
     * WebViewClient for the description page. Because shouldOverrideUrlLoading loads the URL
     * itself and returns true, navigation never leaves this WebView.
     */
    private inner class ItemDetailWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    /**
     * Sets mHasCountDown before starting, so no later setViews call can start a second countdown.
     * The countdown gets the end time, the remaining milliseconds from ToolsUtil.getRemainMillis
     * and a 1000 ms interval.
     */
    private fun startRemainTimeTask(endTime: String) {
        mHasCountDown = true
        val remainMillis = ToolsUtil.getRemainMillis(endTime)
        countDown = RemainTimeCountdown(this, endTime, remainMillis, 1000)
        countDown!!.start()
    }

    /**
     * Disposes any running reload countdown before creating a new one. With 900000 ms in total and
     * a 30000 ms interval, the countdown covers 30 intervals.
     */
    fun countDownReload() {
        Log.e("countDownReload", "countDownReload")
        mIsReloading = true
        countDownReload?.dispose()
        countDownReload = ReloadCountdown(
            activity = this@ActivityItemDetail,
            millisInFuture = 900000,
            countDownInterval = 30000
        )
        countDownReload!!.start()
    }

    /**
     * Shows the negotiation dialog. Cancel just dismisses it; the positive button opens
     * ActivityService and then dismisses the dialog.
     */
    private fun showNegotiateDialog() {
        val mBuilder = AlertDialog.Builder(this)
        mBuilder.setTitle(R.string.item_detail_negotiate)
        mBuilder.setMessage(R.string.item_detail_negotiate_msg)
        mBuilder.setNegativeButton(
            R.string.cancel
        ) { dialogInterface, _ ->
            dialogInterface.cancel()
        }
        mBuilder.setPositiveButton(
            R.string.common_contact_customer_service
        ) { dialogInterface, _ ->
            ToolsUtil.ChangeActivity(
                this@ActivityItemDetail, ActivityService::class.java, null
            )
            dialogInterface.cancel()
        }

        val dialog = mBuilder.create()
        dialog.show()
    }

    /**
     * Chooses the bid and buy-now buttons in a fixed order, and each later step can overwrite
     * tvDoBid. First comes bidstatus "21", then the buy-now price cases, then the status text,
     * phone verification, account lock, the system seller blacklist and finally detections. For
     * example, a locked member whose phone is also unverified sees the lock message, because that
     * check runs later.
     */
    private fun setBidingButtons(entity: EntityShopItemDetail) {

        if (entity.bidstatus == "21") {
            tvBuyNow.visibility = View.GONE
            tvDoBid.visibility = View.VISIBLE
            tvDoBid.setBackgroundResource(R.drawable.bg_action_unable)
            tvDoBid.text = getString(R.string.item_detail_bought)
            tvDoBid.setOnClickListener(null)
            // When bidstatus is "21", the buy-now price row is also hidden if there is no buy-now
            // price or it equals the starting price.
            if (entity.item.bidorbuy == "0" || entity.item.initprice == entity.item.bidorbuy) {
                rlBuyNowPrice.visibility = View.GONE
            }
        } else {
            // A bidorbuy of "0" means there is no buy-now price, so only a single bid button is
            // shown.
            if (entity.item.bidorbuy == "0") {
                Log.e("setBidingButtons 0", "setBidingButtons 0")
                //can't buy now
                rlBuyNowPrice.visibility = View.GONE
                tvBuyNow.visibility = View.GONE
                tvDoBid.setBackgroundResource(R.drawable.bg_action_single_bid)
                tvDoBid.text = getString(R.string.item_detail_bidding)
                tvDoBid.setOnClickListener {
                    if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                        val i = Intent()
                        i.setClass(
                            this@ActivityItemDetail, ActivityLogin::class.java
                        )
                        startActivity(i)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("KEY_BID_ITEM_ID", mItemId)
                        bundle.putBoolean("KEY_IS_BUY_NOW", false)
                        // The quantity is parsed from the entity's string when the button is
                        // clicked, not when the page is bound.
                        bundle.putInt("KEY_QUANTITY", Integer.parseInt(entity.item.quantity))
                        ToolsUtil.ChangeActivity(
                            this@ActivityItemDetail, ActivityBiding::class.java,
                            bundle
                        )
                    }
                }
            } else if (entity.item.initprice == entity.item.bidorbuy) {
                Log.e("setBidingButtons 1", "setBidingButtons 1")
                rlCurrentPrice.visibility = View.GONE
                tvDoBid.visibility = View.GONE
                tvBuyNow.setBackgroundResource(R.drawable.bg_action_single_bid)
                tvBuyNow.setOnClickListener {
                    if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                        val i = Intent()
                        i.setClass(
                            this@ActivityItemDetail, ActivityLogin::class.java
                        )
                        startActivity(i)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("KEY_BID_ITEM_ID", mItemId)
                        bundle.putBoolean("KEY_IS_BUY_NOW", true)
                        bundle.putInt("KEY_QUANTITY", Integer.parseInt(entity.item.quantity))
                        ToolsUtil.ChangeActivity(
                            this@ActivityItemDetail, ActivityBiding::class.java,
                            bundle
                        )
                    }
                }
            } else {
                Log.e("setBidingButtons 2", "setBidingButtons 2")
                rlBuyNowPrice.visibility = View.VISIBLE
                tvBuyNow.visibility = View.VISIBLE
                rlCurrentPrice.visibility = View.VISIBLE
                tvDoBid.visibility = View.VISIBLE
                tvDoBid.text = getString(R.string.item_detail_bidding)
                tvDoBid.setOnClickListener {
                    if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                        val i = Intent()
                        i.setClass(
                            this@ActivityItemDetail, ActivityLogin::class.java
                        )
                        startActivity(i)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("KEY_BID_ITEM_ID", mItemId)
                        bundle.putBoolean("KEY_IS_BUY_NOW", false)
                        bundle.putInt("KEY_QUANTITY", Integer.parseInt(entity.item.quantity))
                        ToolsUtil.ChangeActivity(
                            this@ActivityItemDetail, ActivityBiding::class.java,
                            bundle
                        )
                    }
                }
                tvBuyNow.setOnClickListener {
                    if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                        val i = Intent()
                        i.setClass(
                            this@ActivityItemDetail, ActivityLogin::class.java
                        )
                        startActivity(i)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("KEY_BID_ITEM_ID", mItemId)
                        bundle.putBoolean("KEY_IS_BUY_NOW", true)
                        bundle.putInt("KEY_QUANTITY", Integer.parseInt(entity.item.quantity))
                        ToolsUtil.ChangeActivity(
                            this@ActivityItemDetail, ActivityBiding::class.java,
                            bundle
                        )
                    }
                }
            }

            // A non-empty status text replaces the bid button's label. The buy-now button stays,
            // with a right-side background on tvDoBid, only when a distinct buy-now price exists;
            // otherwise tvDoBid becomes a single button. In this case the favorite button is
            // disabled with the inactive icon.
            if (entity.bidstatustext.isNotEmpty()) {
                if (entity.item.bidorbuy != "0" && entity.item.initprice != entity.item.bidorbuy) {
                    tvBuyNow.visibility = View.VISIBLE
                    tvDoBid.setBackgroundResource(R.drawable.bg_action_right)
                    tvBuyNow.setOnClickListener {
                        if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                            val i = Intent()
                            i.setClass(
                                this@ActivityItemDetail, ActivityLogin::class.java
                            )
                            startActivity(i)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("KEY_BID_ITEM_ID", mItemId)
                            bundle.putBoolean("KEY_IS_BUY_NOW", true)
                            bundle.putInt("KEY_QUANTITY", Integer.parseInt(entity.item.quantity))
                            ToolsUtil.ChangeActivity(
                                this@ActivityItemDetail, ActivityBiding::class.java,
                                bundle
                            )
                        }
                    }
                } else {
                    tvBuyNow.visibility = View.GONE
                    tvDoBid.setBackgroundResource(R.drawable.bg_action_single_bid)
                }
                tvDoBid.text = entity.bidstatustext
                tvDoBid.setOnClickListener {
                    if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                        val i = Intent()
                        i.setClass(
                            this@ActivityItemDetail, ActivityLogin::class.java
                        )
                        startActivity(i)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("KEY_BID_ITEM_ID", mItemId)
                        bundle.putBoolean("KEY_IS_BUY_NOW", false)
                        bundle.putInt("KEY_QUANTITY", Integer.parseInt(entity.item.quantity))
                        ToolsUtil.ChangeActivity(
                            this@ActivityItemDetail, ActivityBiding::class.java,
                            bundle
                        )
                    }
                }
                tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save_inactive, 0, 0)
                tvFavorite.isEnabled = false
            } else {
                // With no status text, the favorite button is re-enabled with the normal icon, and
                // setViews then adjusts the icon for the saved state.
                tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save, 0, 0)
                tvFavorite.isEnabled = true

            }

            // Account checks apply only to logged-in members. An unverified phone points the bid
            // button to ActivityAccVerify, and a locked account points it to ActivityService,
            // overriding the phone message.
            if (EntityMemberLogin.UserInfo.member_id.isNotEmpty()) {
                if (!EntityGetMember.MemberData.member_mphoneisauth) {
                    tvBuyNow.visibility = View.GONE
                    tvDoBid.visibility = View.VISIBLE
                    tvDoBid.setBackgroundResource(R.drawable.bg_action_single_bid)
                    tvDoBid.text = getString(R.string.item_detail_bid_phone_not_verify)
                    tvDoBid.setOnClickListener {
                        ToolsUtil.ChangeActivity(
                            this@ActivityItemDetail, ActivityAccVerify::class.java, null
                        )
                    }
                }

                if (EntityGetMember.MemberData.member_lockuser) {
                    tvBuyNow.visibility = View.GONE
                    tvDoBid.visibility = View.VISIBLE
                    tvDoBid.setBackgroundResource(R.drawable.bg_action_single_bid)
                    tvDoBid.text = getString(R.string.item_detail_unable_bid_acc_disable)
                    tvDoBid.setOnClickListener {
                        ToolsUtil.ChangeActivity(
                            this@ActivityItemDetail, ActivityService::class.java, null
                        )
                    }
                }
            }

            // When entity.isBlackSellerBySystem() is true, the bid button shows the block-list
            // text and opens ActivityService.
            if (entity.isBlackSellerBySystem()) {
                tvBuyNow.visibility = View.GONE
                tvDoBid.visibility = View.VISIBLE
                tvDoBid.setBackgroundResource(R.drawable.bg_action_single_bid)
                tvDoBid.text = getString(R.string.item_detail_block_list)
                tvDoBid.setOnClickListener {
                    ToolsUtil.ChangeActivity(
                        this@ActivityItemDetail, ActivityService::class.java, null
                    )
                }
            }

            // Applies only when both bidding and purchase are disallowed and at least one
            // detection exists. The label comes from the first detection only; a value other than
            // the three listed keeps the label set earlier.
            if (!entity.enableToBid && !entity.enableToPurchase && entity.detections.isNotEmpty()) {
                tvBuyNow.visibility = View.GONE
                tvDoBid.setBackgroundResource(R.drawable.bg_action_single_bid)
                tvDoBid.visibility = View.VISIBLE

                when (entity.detections[0]) {
                    "cigarette" -> {
                        tvDoBid.text = getString(R.string.item_detail_unable_bid_cigarette)
                    }
                    "wine" -> {
                        tvDoBid.text = getString(R.string.item_detail_unable_bid_wine)
                    }
                    "other" -> {
                        tvDoBid.text = getString(R.string.item_detail_unable_bid_other)
                    }
                }

                tvDoBid.setOnClickListener {
                    ToolsUtil.ChangeActivity(
                        this@ActivityItemDetail, ActivityService::class.java, null
                    )
                }
            }
        }

        // Reached in every branch, so the action bar is shown even when all of its buttons are
        // disabled.
        llBidAction.visibility = View.VISIBLE
    }

    /**
     * Scans the block list for the seller id and stops at the first match. A match hides buy-now
     * and turns tvDoBid into a disabled block-list button with no click handler, overriding
     * setBidingButtons.
     */
    private fun setBlockLayout(seller_id: String, entity: EntityBlockList) {
        for (item in entity.itemList) {
            if (item.id == seller_id) {
                tvBuyNow.visibility = View.GONE
                tvDoBid.setBackgroundResource(R.drawable.bg_action_unable)
                tvDoBid.text = getString(R.string.item_detail_member_block_list)
                tvDoBid.visibility = View.VISIBLE
                tvDoBid.setOnClickListener(null)

                break
            }
        }
    }

    /**
     * Clears the list first so reloads do not add to old items, then keeps at most the first four.
     * A response with 7 items keeps indices 0 through 3.
     */
    private fun setRelatedViews(entity: EntityShopItemRelated) {
        mList.clear()
        if (entity.list.size <= 4) {
            mList.addAll(entity.list)
        } else {
            for (i in 0..3) {
                mList.add(entity.list[i])
            }
        }
        mShopItemRelatedRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Publishes the item id and whether it was added or removed through the WishListChange
     * singleton, which mWishListWatcher observes.
     */
    private fun setWishList(isAdd: Boolean, itemId: String) {
        val data = WishListChange.WishListStatus()
        data.itemId = itemId
        data.add = isAdd

        WishListChange.getInstance().notifyDataChange(data)
    }
}
