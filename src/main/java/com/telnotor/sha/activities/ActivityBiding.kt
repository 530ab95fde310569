/*
 * Shows one auction item's bid or buy-now form, checks the entered price and quantity, and
 * submits, re-submits or cancels the bid through ApiUtil. onCreate reads the item id, buy-now flag
 * and quantity from the intent extras and attaches text watchers. onResume then fetches the item,
 * and setViews fills the screen and wires the buttons; on the first fetch only, it also seeds the
 * inputs and starts a per-second countdown to the end time. As the end nears, that countdown
 * switches the form to bid-now and starts a second countdown that refetches the item. Because of
 * this, setViews runs many times against shared fields such as mQuantity, mBidNow and
 * mEntityShopItemDetail. finish and onDestroy dispose both countdowns.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityShopItemDetail
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.PreciseCountdown
import com.telnotor.sha.utils.ToolsUtil.Companion.ChangeActivity
import com.telnotor.sha.utils.ToolsUtil.Companion.formatRemainingDay
import com.telnotor.sha.utils.ToolsUtil.Companion.formatRemainingTimeWithoutDayCountDown
import com.telnotor.sha.utils.ToolsUtil.Companion.formattedPrice
import com.telnotor.sha.utils.ToolsUtil.Companion.getRemainMillis
import com.telnotor.sha.utils.ToolsUtil.Companion.isLess420
import com.telnotor.sha.utils.ToolsUtil.Companion.isLess480
import com.telnotor.sha.utils.ToolsUtil.Companion.priceformat
import com.telnotor.sha.utils.ViewUtil

import java.text.NumberFormat

import kotlin.math.ceil

import org.json.JSONObject

/**
 * Every API callback below checks isFinishing before it touches views or mDialog, so a reply that
 * arrives after the page has started closing changes nothing on screen.
 */
class ActivityBiding : BaseActivity() {
    /**
     * Loading dialog built in onCreate, shown while a bid or cancel request runs and dismissed in
     * finish. It is dereferenced with !!, so it must exist before any request starts.
     */
    private var mDialog: AlertDialog? = null
    private var countDown: PreciseCountdown? = null
    /**
     * Second countdown that refetches the item in the final stretch of the auction;
     * countDownReload creates it at most once.
     */
    private var countDownReload: PreciseCountdown? = null
    /**
     * Set by startRemainTimeTask. Once it is true, later setViews calls keep the typed bid and
     * quantity and start no further countdown.
     */
    private var mHasCountDown = false
    /**
     * True while the bid-now radio is checked and false for last bid; it picks the bid type sent
     * when confirm is pressed.
     */
    private var mBidNow = false
    private var mItemId = ""
    /**
     * Set by the countdown tick once isLess480 reports true, and never cleared here; it is only
     * read to warn when the user picks last bid.
     */
    internal var mIsLess480 = false
    /**
     * Guards countDownReload so the refetch countdown is started only once.
     */
    internal var mIsReloading = false
    /**
     * Last item detail from getShopItemDetail. It is null until the first successful fetch, and
     * calcBidingPrice does nothing while it is null.
     */
    private var mEntityShopItemDetail: EntityShopItemDetail? = null
    private var mIsBuyNow = false //判斷是否為即買出價
    private var mQuantity = 0 //數量

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biding)
        BaiduUtil.recordPageStart(this, "出價競標頁")
        mDialog = ViewUtil.getLoadingDialog(this)
        val pageLoading = findViewById<SimpleDraweeView>(R.id.drawee)
        ViewUtil.setPageLoading(pageLoading)
        val mBundle = this.intent.extras
        // The extras must be present, because the !! throws if the activity starts without any. A
        // missing item id becomes an empty string.
        mItemId = mBundle!!.getString(KEY_BID_ITEM_ID, "")
        Log.e("mItemId", mItemId)
        mIsBuyNow = mBundle.getBoolean(KEY_IS_BUY_NOW, false)
        Log.e("mIsBuyNow", mIsBuyNow.toString())
        // Seeds the limit used by the quantity watcher until the first fetch replaces it with the
        // item's own quantity.
        mQuantity = mBundle.getInt(KEY_QUANTITY, 0)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        this.title = ""
        //透明狀態列
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            it.setHomeAsUpIndicator(R.drawable.icon_close)
        }
        //判斷是否為即買出價
        if (mIsBuyNow) {
            // hideBidLast runs here before setViews attaches the radio listeners. Its click
            // therefore only checks the bid-now button and leaves mBidNow unchanged; buy-now sends
            // its own bid type anyway.
            hideBidLast()
            setBuyNowViews()
        } else {
            (findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.item_detail_bidding)
        }
        // The form stays hidden behind the loading view until the fetch's onFinish swaps them.
        findViewById<View>(R.id.rlDataArea).visibility = View.GONE
        findViewById<View>(R.id.rlLoadingRoot).visibility = View.VISIBLE
        (findViewById<View>(R.id.etQuantity) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each setText inside this method re-enters it, so corrections settle in steps.
            // Clearing the field writes "0"; the re-entry sees 0, shows a toast and writes "1";
            // the pass with "1" ends the chain and recomputes the total.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    (findViewById<View>(R.id.etQuantity) as EditText).setText("0")
                    (findViewById<View>(R.id.etQuantity) as EditText).setSelection((findViewById<View>(R.id.etQuantity) as EditText).text.toString().length)
                } else {
                    if (Integer.parseInt((findViewById<View>(R.id.etQuantity) as EditText).text.toString()) <= 0) {
                        Toast.makeText(this@ActivityBiding, getString(R.string.bidding_quantity_required), Toast.LENGTH_SHORT).show()
                        (findViewById<View>(R.id.etQuantity) as EditText).setText("1")
                        (findViewById<View>(R.id.etQuantity) as EditText).setSelection((findViewById<View>(R.id.etQuantity) as EditText).text.toString().length)
                    }
                    // Clamps to mQuantity, never below 1. Before the first fetch this is the value from the
                    // bundle (default 0). After setViews it is the item's own quantity.
                    val limit = mQuantity.coerceAtLeast(1)
                    // Example: with an item quantity of 3, typing 5 shows the limit toast and
                    // writes "3". The re-entry with 3 passes both checks.
                    if (Integer.parseInt((findViewById<View>(R.id.etQuantity) as EditText).text.toString()) > limit) {
                        Toast.makeText(this@ActivityBiding, String.format(getString(R.string.bidding_quantity_limit), limit), Toast.LENGTH_SHORT).show()
                        (findViewById<View>(R.id.etQuantity) as EditText).setText(limit.toString())
                        (findViewById<View>(R.id.etQuantity) as EditText).setSelection((findViewById<View>(R.id.etQuantity) as EditText).text.toString().length)
                    }
                    // Runs for every accepted value, including changes made by the plus and minus
                    // icons, so the total always follows the quantity.
                    calcBidingPrice()
                }

            }
        })
        (findViewById<View>(R.id.etMyBiding) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Confirm stays enabled only for a positive bid. An empty field resets both totals to
            // 0 and disables confirm; a value of 0 or less disables confirm but still recomputes.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    (findViewById<View>(R.id.tvBidingPrice) as TextView).text = "0"
                    (findViewById<View>(R.id.tvBidingPriceLocal) as TextView).text = String.format(getString(R.string.bidding_price_local), "0")
                    findViewById<Button>(R.id.btnBidConfirm).isEnabled = false
                    findViewById<Button>(R.id.btnBidConfirm).setBackgroundResource(R.drawable.bg_primary_button_disable)
                } else {
                    if (Integer.parseInt(s.toString()) <= 0) {
                        findViewById<Button>(R.id.btnBidConfirm).isEnabled = false
                        findViewById<Button>(R.id.btnBidConfirm).setBackgroundResource(R.drawable.bg_primary_button_disable)
                    } else {
                        findViewById<Button>(R.id.btnBidConfirm).isEnabled = true
                        findViewById<Button>(R.id.btnBidConfirm).setBackgroundResource(R.drawable.bg_primary_button)
                    }
                    calcBidingPrice()
                }
            }
        })
    }

    /**
     * Refetches every time the page returns to the foreground. Once mHasCountDown is true, such a
     * refetch only refreshes prices, labels and buttons.
     */
    public override fun onResume() {
        super.onResume()
        getShopItemDetail()
    }

    /**
     * The close icon installed as home-as-up is handled the same way as the back key.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Disposes both countdowns so their ticks stop posting view updates and refetches once the
     * page is closing, and dismisses mDialog so it does not outlive the window.
     */
    public override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
        BaiduUtil.recordPageEnd(this, "出價競標頁")
        if (countDown != null) {
            countDown!!.dispose()
        }
        if (countDownReload != null) {
            countDownReload!!.dispose()
        }
        mDialog!!.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // finish() already disposes the countdowns when the page is closed.
        if (!isFinishing) {
            countDown?.dispose()
            countDownReload?.dispose()
        }
    }

    /************************************************************************
     * [API] 取得商品內容
     */
    internal fun getShopItemDetail() {
        // Called from onResume, from each tick of the reload countdown, and from each
        // main-countdown tick in the last 10 seconds. Every reply with result 1 replaces
        // mEntityShopItemDetail and reruns setViews.
        object : ApiUtil.Companion.ServerCallback() {
            public override fun execute() {
                ApiUtil.getItem(mItemId, this)
            }

            public override fun onSuccess(result: JSONObject) {
                if (!this@ActivityBiding.isFinishing) {
                    if (result.getInt("result") == 1) {
                        mEntityShopItemDetail = EntityShopItemDetail(result, this@ActivityBiding)
                        setViews(mEntityShopItemDetail!!)
                    }
                }
            }

            public override fun onFail(errMsg: String) {
                if (!this@ActivityBiding.isFinishing) {
                    Toast.makeText(this@ActivityBiding, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            public override fun onFinish() {
                if (!this@ActivityBiding.isFinishing) {
                    // Swaps the loading view for the form whether or not the fetch succeeded.
                    findViewById<View>(R.id.rlLoadingRoot).visibility = View.GONE
                    findViewById<View>(R.id.rlDataArea).visibility = View.VISIBLE
                }
            }
        }.execute()
    }

    /************************************************************************
     * [API] 出價
     */
    private fun placeAuctionPrice(aucorder_itemid: String, aucorder_bidtype: String, aucorder_maxbid: String, aucorder_quantity: String, aucorder_platform_id: String?) {
        // On result 1, shows a toast chosen by mode (buy-now, bid-now or last bid) and closes the
        // page. Any other result is routed by its status_code to the upgrade dialog or to a
        // failure dialog that shows the server's message.
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (!this@ActivityBiding.isFinishing) {
                    // The dialog shown here is dismissed in onFinish, or by finish when a success
                    // closes the page.
                    mDialog!!.show()
                }
            }

            public override fun execute() {
                ApiUtil.placeAuctionPrice(this, aucorder_itemid, aucorder_bidtype, aucorder_maxbid, aucorder_quantity, aucorder_platform_id)
            }

            public override fun onSuccess(result: JSONObject) {
                if (!this@ActivityBiding.isFinishing) {
                    if (result.getInt("result") == 1) {
                        if (mIsBuyNow) {
                            Toast.makeText(this@ActivityBiding, getString(R.string.bidding_buy_successful), Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            if (mBidNow) {
                                Toast.makeText(this@ActivityBiding, getString(R.string.bidding_successful), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@ActivityBiding, getString(R.string.bidding_last_bid_successful_title), Toast.LENGTH_SHORT).show()
                            }
                            finish()
                        }
                    } else {
                        result.put("status_code", result.getString("status_code"))
                        Log.e("status_code", result.getString("status_code"))
                        // The first listed code opens the upgrade dialog with isNormal false; the
                        // next two codes open it with true.
                        when (result.getString("status_code")) {
                            "MEB0100015" ->
                                //取得訊息文字後，直接顯示
                                showUpgradeDialog(result.getString("message"), false)
                            "MEB0100016", "MEB0100017" ->
                                //取得訊息文字後，直接顯示
                                showUpgradeDialog(result.getString("message"), true)
                            else -> {
                                //取得訊息文字後，直接顯示
                                val msgTitle = getString(R.string.bidding_failed)
                                val msgText = result.getString("message")
                                showMsgDialog(msgTitle, msgText)
                            }
                        }
                    }
                }
            }

            public override fun onFail(errMsg: String) {
                if (!this@ActivityBiding.isFinishing) {
                    Toast.makeText(this@ActivityBiding, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            public override fun onFinish() {
                if (!this@ActivityBiding.isFinishing) {
                    mDialog!!.dismiss()
                }
            }
        }.execute()
    }

    /************************************************************************
     * [API] 取消出價
     */
    private fun cancelAuctionPrice() {
        // Reads platform_id from mEntityShopItemDetail. That field is set by the time this runs,
        // because the cancel button's listener is attached only in setViews.
        object : ApiUtil.Companion.ServerCallback() {
            public override fun onStart() {
                if (!this@ActivityBiding.isFinishing) {
                    mDialog!!.show()
                }
            }

            public override fun execute() {
                ApiUtil.cancelAuctionPrice(this, mItemId, "system", mEntityShopItemDetail!!.platform_id)
            }

            public override fun onSuccess(result: JSONObject) {
                if (!this@ActivityBiding.isFinishing) {
                    if (result.getInt("result") == 1) {
                        Toast.makeText(this@ActivityBiding, getString(R.string.bidding_cancel_done), Toast.LENGTH_SHORT).show()
                        // A successful cancel closes the page. A rejected one shows the server's
                        // message and leaves the form open.
                        finish()
                    } else {
                        Toast.makeText(this@ActivityBiding, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            public override fun onFail(errMsg: String) {
                if (!this@ActivityBiding.isFinishing) {
                    Toast.makeText(this@ActivityBiding, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            public override fun onFinish() {
                if (!this@ActivityBiding.isFinishing) {
                    mDialog!!.dismiss()
                }
            }
        }.execute()
    }

    /************************************************************************
     * 設定畫面資料
     * @param entity
     */
    private fun setViews(entity: EntityShopItemDetail) {
        // Shows the first image as the thumbnail; with no images the view keeps what it already
        // had.
        if (!entity.item.img.isEmpty()) {
            val sdvItemPic = findViewById<SimpleDraweeView>(R.id.sdvItemPic)
            ViewUtil.showThumb(sdvItemPic, entity.item.img[0])
        }
        // The id is lowercased before matching, so an upper-case id still matches. An id outside
        // the four cases leaves tvPlatform as it was.
        when (entity.platform_id!!.toLowerCase()) {
            "p0001" -> {
                (findViewById<View>(R.id.tvPlatform) as TextView).setBackgroundResource(R.drawable.bg_platform_yahoo_auction)
                (findViewById<View>(R.id.tvPlatform) as TextView).text = getString(R.string.platform_p0001)
            }
            "p0002" -> {
                (findViewById<View>(R.id.tvPlatform) as TextView).setBackgroundResource(R.drawable.bg_platform_yahoo_auction)
                (findViewById<View>(R.id.tvPlatform) as TextView).text = getString(R.string.platform_p0002)
            }
            "p0003" -> {
                (findViewById<View>(R.id.tvPlatform) as TextView).setBackgroundResource(R.drawable.bg_platform_yahoo_auction)
                (findViewById<View>(R.id.tvPlatform) as TextView).text = getString(R.string.platform_p0003)
            }
            "p0004" -> {
                (findViewById<View>(R.id.tvPlatform) as TextView).setBackgroundResource(R.drawable.bg_platform_yahoo_auction)
                (findViewById<View>(R.id.tvPlatform) as TextView).text = getString(R.string.platform_p0004)
            }
        }
        (findViewById<View>(R.id.tvItemName) as TextView).text = entity.item.title
        (findViewById<View>(R.id.tvCurrentPrice) as TextView).text = String.format(getString(R.string.item_detail_default_bid_price_format), entity.item.currentPrice)
        (findViewById<View>(R.id.tvCurrentPrice) as TextView).text = String.format(getString(R.string.category_item_rmb_price), entity.item.currentPriceLocal)

        (findViewById<View>(R.id.tvCurrentPrice) as TextView).text = Html.fromHtml(String.format(getString(R.string.favorite_current_price), formattedPrice(entity.item.currentPrice), formattedPrice(entity.item.currentPriceLocal)))
        (findViewById<View>(R.id.tvBidOrBuy) as TextView).text = String.format(getString(R.string.item_detail_default_bid_price_format), entity.item.bidorbuy)
        (findViewById<View>(R.id.tvBidOrBuy) as TextView).text = String.format(getString(R.string.category_item_rmb_price), entity.item.bidorbuyLocal)
        // A bidorbuy of "0" hides the buy-now line; otherwise the HTML text with both prices
        // replaces the plain ones set just above.
        if (entity.item.bidorbuy == "0") {
            (findViewById<View>(R.id.tvBidOrBuy) as TextView).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.tvBidOrBuy) as TextView).text = Html.fromHtml(String.format(getString(R.string.favorite_bidorbuy), formattedPrice(entity.item.bidorbuy), formattedPrice(entity.item.bidorbuyLocal)))
        }
        // Seeds the bid field only on the first fetch, so later refreshes do not overwrite what
        // the user typed. Buy-now uses the bidorbuy price. Otherwise the field gets mintobid once
        // the item has at least one bid, and the current price while it has none.
        if (!mHasCountDown) {
        if (mIsBuyNow) {
            (findViewById<View>(R.id.etMyBiding) as EditText).setText(priceformat(entity.item.bidorbuy))
        } else {
            (findViewById<View>(R.id.etMyBiding) as EditText).setText(priceformat(if (Integer.parseInt(entity.item.bids) > 0) entity.item.mintobid else entity.item.currentPrice))
        }
        (findViewById<View>(R.id.etMyBiding) as EditText).setSelection((findViewById<View>(R.id.etMyBiding) as EditText).text.toString().length)
        }
        (findViewById<View>(R.id.tvQuantity) as TextView).text = String.format(getString(R.string.bidding_quantity), entity.item.quantity)
        // Updates the limit the quantity watcher clamps to. This happens on every fetch, even
        // after the inputs have been seeded.
        mQuantity = Integer.parseInt(entity.item.quantity)
        // Quantity starts at 1 on the first fetch. This setText runs the quantity watcher, which
        // computes the first total.
        if (!mHasCountDown) {
        (findViewById<View>(R.id.etQuantity) as EditText).setText("1")
        (findViewById<View>(R.id.etQuantity) as EditText).setSelection((findViewById<View>(R.id.etQuantity) as EditText).text.toString().length)
        }
        (findViewById<View>(R.id.imgSubQuantity) as ImageView).setOnClickListener {
            // Minus stops at 1 and plus stops at the item's quantity. Both change the field
            // through setText, so the watcher validates the value and recomputes the total.
            if (Integer.parseInt((findViewById<View>(R.id.etQuantity) as EditText).text.toString()) > 1) {
                (findViewById<View>(R.id.etQuantity) as EditText).setText((Integer.parseInt((findViewById<View>(R.id.etQuantity) as EditText).text.toString()) - 1).toString())
            }
        }
        (findViewById<View>(R.id.imgAddQuantity) as ImageView).setOnClickListener {
            if (Integer.parseInt((findViewById<View>(R.id.etQuantity) as EditText).text.toString()) < Integer.parseInt(entity.item.quantity)) {
                (findViewById<View>(R.id.etQuantity) as EditText).setText((Integer.parseInt((findViewById<View>(R.id.etQuantity) as EditText).text.toString()) + 1).toString())
            }
        }
        // Only the icons change here: the enabled look for more than one unit, the disabled look
        // otherwise. The click listeners stay attached either way.
        if (mQuantity > 1) {
            (findViewById<View>(R.id.imgAddQuantity) as ImageView).setImageResource(R.drawable.icon_plus)
            (findViewById<View>(R.id.imgSubQuantity) as ImageView).setImageResource(R.drawable.icon_minus)
        } else {
            (findViewById<View>(R.id.imgAddQuantity) as ImageView).setImageResource(R.drawable.icon_plus_disable)
            (findViewById<View>(R.id.imgSubQuantity) as ImageView).setImageResource(R.drawable.icon_minus_disable)
        }
        // Starting the countdown sets mHasCountDown, which keeps later setViews calls from
        // re-seeding the inputs.
        if (!mHasCountDown) {
            startRemainTimeTask(entity.item.endTimeLocal)
        }
        // The step hint follows the current price: under 1000 → 10, 1000–4999 → 100, 5000–9999 →
        // 250, 10000–49999 → 500, 50000 and over → 1000.
        if (Integer.parseInt(priceformat(entity.item.currentPrice)) < 1000) {
            (findViewById<View>(R.id.tvBidingOffset) as TextView).text = String.format(getString(R.string.bidding_offset), Integer.valueOf(10))
        } else if (1000 <= Integer.parseInt(priceformat(entity.item.currentPrice)) && 4999 >= Integer.parseInt(priceformat(entity.item.currentPrice))) {
            (findViewById<View>(R.id.tvBidingOffset) as TextView).text = String.format(getString(R.string.bidding_offset), Integer.valueOf(100))
        } else if (5000 <= Integer.parseInt(priceformat(entity.item.currentPrice)) && 9999 >= Integer.parseInt(priceformat(entity.item.currentPrice))) {
            (findViewById<View>(R.id.tvBidingOffset) as TextView).text = String.format(getString(R.string.bidding_offset), Integer.valueOf(250))
        } else if (10000 <= Integer.parseInt(priceformat(entity.item.currentPrice)) && 49999 >= Integer.parseInt(priceformat(entity.item.currentPrice))) {
            (findViewById<View>(R.id.tvBidingOffset) as TextView).text = String.format(getString(R.string.bidding_offset), Integer.valueOf(500))
        } else if (Integer.parseInt(priceformat(entity.item.currentPrice)) >= 50000) {
            (findViewById<View>(R.id.tvBidingOffset) as TextView).text = String.format(getString(R.string.bidding_offset), Integer.valueOf(1000))
        }
        (findViewById<View>(R.id.rbBidBow) as RadioButton).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // These listeners are attached again on every setViews call, each replacing the
                // previous one. mBidNow decides the bid type sent on confirm.
                mBidNow = true
                (findViewById<View>(R.id.tvTip) as TextView).text = getString(R.string.bidding_buy_now_tip)
            }
        }
        (findViewById<View>(R.id.rbBidLast) as RadioButton).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBidNow = false
                (findViewById<View>(R.id.tvTip) as TextView).text = getString(R.string.bidding_last_bid_tip)
                // Picking last bid after the tick has set mIsLess480 only shows a warning; the
                // choice itself is not blocked here.
                if (mIsLess480) {
                    Toast.makeText(this@ActivityBiding, getString(R.string.bidding_time_less_480), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // "1" and "3" relabel confirm as a rebid and show cancel. "2" shows confirm and hides
        // cancel. "255" disables confirm and hides cancel. In each of these cases, a bidtype of
        // "1" removes the last-bid option. Any other status leaves the buttons unchanged.
        when (entity.bidstatus) {
            "1" -> {
                (findViewById<View>(R.id.btnBidConfirm) as Button).text = getString(R.string.bidding_rebid)
                (findViewById<View>(R.id.btnBidCancel) as Button).visibility = View.VISIBLE
                if (entity.bidtype == "1") {
                    hideBidLast()
                }
            }
            "3" -> {
                (findViewById<View>(R.id.btnBidConfirm) as Button).text = getString(R.string.bidding_rebid)
                (findViewById<View>(R.id.btnBidCancel) as Button).visibility = View.VISIBLE
                if (entity.bidtype == "1") {
                    hideBidLast()
                }
            }
            "2" -> {
                (findViewById<View>(R.id.btnBidConfirm) as Button).visibility = View.VISIBLE
                (findViewById<View>(R.id.btnBidCancel) as Button).visibility = View.GONE
                if (entity.bidtype == "1") {
                    hideBidLast()
                }
            }
            "255" -> {
                (findViewById<View>(R.id.btnBidConfirm) as Button).isEnabled = false
                findViewById<Button>(R.id.btnBidConfirm).setBackgroundResource(R.drawable.bg_primary_button_disable)
                (findViewById<View>(R.id.btnBidCancel) as Button).visibility = View.GONE
                if (entity.bidtype == "1") {
                    hideBidLast()
                }
            }
        }
        (findViewById<View>(R.id.btnBidConfirm) as Button).setOnClickListener {
            //判斷是否為即買出價
            if (mIsBuyNow) {
                // Buy-now skips checkData and asks for confirmation first. The amount comes from
                // the read-only field filled from bidorbuy.
                showConfirmDialog()
            } else {
                Log.e("mBidNow", mBidNow.toString())
                // Bid-now is sent as type "1" and last bid as "2". checkData must pass first, and
                // the amount goes through priceformat before it is sent.
                val mAuc_Type = if (mBidNow) "1" else "2"
                if (checkData()) {
                    placeAuctionPrice(mItemId, mAuc_Type, priceformat((findViewById<View>(R.id.etMyBiding) as EditText).text.toString()), (findViewById<View>(R.id.etQuantity) as EditText).text.toString(), entity.platform_id)
                }
            }
        }

        (findViewById<View>(R.id.btnBidCancel) as Button).setOnClickListener { cancelAuctionPrice() }
    }


    /************************************************************************
     * 開始計算競標時間倒數
     * @param endTime
     */
    private fun startRemainTimeTask(endTime: String) {
        // Set before the countdown is built, so no later setViews call starts a second one.
        mHasCountDown = true
        // Counts down from the milliseconds left until endTime. Each callback posts its work to
        // the main looper, so the views are only touched on the UI thread.
        countDown = object : PreciseCountdown(getRemainMillis(endTime), 1000) {
            override fun onFinished() {
                if (!this@ActivityBiding.isFinishing) {
                    Handler(Looper.getMainLooper()).post {
                        (findViewById<View>(R.id.tvEndTime) as TextView).text = getString(R.string.common_bid_end)
                        // When time runs out, the end text replaces the timer and the confirm
                        // button is disabled.
                        findViewById<Button>(R.id.btnBidConfirm).isEnabled = false
                        findViewById<Button>(R.id.btnBidConfirm).setBackgroundResource(R.drawable.bg_primary_button_disable)
                    }
                }
            }

            override fun onTick(timeLeft: Long) {
                if (!this@ActivityBiding.isFinishing) {
                    Handler(Looper.getMainLooper()).post {
                        (findViewById<View>(R.id.tvEndTime) as TextView).text = String.format(getString(R.string.bidding_time_left),
                                formatRemainingDay(timeLeft), formatRemainingTimeWithoutDayCountDown(timeLeft))

                        if (isLess480(timeLeft)) {
                            mIsLess480 = true
                        }
                        // Once isLess420 is true, every later tick forces bid-now and removes the
                        // last-bid option.
                        if (isLess420(timeLeft)) {
                            (findViewById<View>(R.id.rbBidBow) as RadioButton).isChecked = true
                            hideBidLast()
                        }
                        Log.e("seconds", (timeLeft / 1000).toString())
                        // timeLeft / 1000 truncates to whole seconds. Example: 899999 ms gives
                        // 899, which is under 900, so the reload countdown starts (once). 10999 ms
                        // gives 10, so from then on every one-second tick also fetches the item
                        // directly.
                        if (timeLeft / 1000 < 900) {
                            if (timeLeft / 1000 <= 10) {
                                getShopItemDetail()
                            } else {
                                if (!mIsReloading) {
                                    countDownReload()
                                }
                            }
                        }
                    }
                }
            }
        }
        countDown!!.start()
    }

    /************************************************************************
     * 定時重新取得商品內容
     */
    internal fun countDownReload() {
        // Each tick posts a fetch to the main looper, and onFinished does nothing. mIsReloading is
        // set here and not cleared in this class, so at most one reload countdown is created per
        // activity.
        Log.e("countDownReload", "countDownReload")
        mIsReloading = true
        // 900000 ms equals the 900-second threshold at which the main countdown calls this method.
        countDownReload = object : PreciseCountdown(900000, 30000) {
            override fun onFinished() {

            }

            override fun onTick(timeLeft: Long) {
                if (!this@ActivityBiding.isFinishing) {
                    Handler(Looper.getMainLooper()).post { getShopItemDetail() }
                }
            }
        }
        countDownReload!!.start()
    }

    /************************************************************************
     * 競標時計算出價
     */
    private fun calcBidingPrice() {
        // Total = bid × quantity, formatted without grouping. The local price is that total times
        // the item's exrate, rounded up to two decimals. Example: bid 123, quantity 1 and exrate
        // 0.2105 give 25.8915; times 100 is 2589.15, ceil gives 2590, and the shown value is 25.9.
        if (mEntityShopItemDetail != null) {
            if ((findViewById<View>(R.id.etMyBiding) as EditText).text.toString() != ""
                    && (findViewById<View>(R.id.etQuantity) as EditText).text.toString() != "") {
                val nf = NumberFormat.getInstance()
                nf.isGroupingUsed = false
                (findViewById<View>(R.id.tvBidingPrice) as TextView).text = nf.format(
                        java.lang.Double.parseDouble((findViewById<View>(R.id.etMyBiding) as EditText).text.toString()) * java.lang.Double.parseDouble((findViewById<View>(R.id.etQuantity) as EditText).text.toString())).toString()
                // The local price is computed from the text just written to tvBidingPrice, so that
                // text must parse back as a double.
                val mPrice = java.lang.Double.parseDouble((findViewById<View>(R.id.tvBidingPrice) as TextView).text.toString())
                val mPriceLocal = mPrice * java.lang.Double.parseDouble(mEntityShopItemDetail!!.item.exrate!!)
                (findViewById<View>(R.id.tvBidingPriceLocal) as TextView).text = String.format(getString(R.string.bidding_price_local), nf.format(ceil(mPriceLocal * 100) / 100))
            }
        }
    }

    /************************************************************************
     * 競標時檢查資料是否符合規則
     * @return
     */
    private fun checkData(): Boolean {
        // Three rules, and the first match wins. A bid below mintobid (with a ".00" suffix
        // stripped) shows the step hint. If the current price is under 100, a bid above 10000 is
        // refused. Otherwise a bid above 100 times the current price is refused; for example, a
        // current price of 500 allows up to 50000, and 50001 fails.
        if ((findViewById<View>(R.id.etMyBiding) as EditText).text.toString().isNotEmpty()
                && Integer.parseInt((findViewById<View>(R.id.etMyBiding) as EditText).text.toString()) < Integer.parseInt(mEntityShopItemDetail!!.item.mintobid!!.replace(".00", ""))) {
            // The toast reuses the step hint text that setViews put on the form.
            Toast.makeText(this@ActivityBiding, (findViewById<View>(R.id.tvBidingOffset) as TextView).text, Toast.LENGTH_SHORT).show()
            return false
        } else if (Integer.parseInt(mEntityShopItemDetail!!.item.currentPrice!!) < 100) {
            if (Integer.parseInt((findViewById<View>(R.id.etMyBiding) as EditText).text.toString()) > 10000) {
                Toast.makeText(this@ActivityBiding, getString(R.string.bidding_bid_over_limit_low), Toast.LENGTH_SHORT).show()
                return false
            }
        } else if (Integer.parseInt((findViewById<View>(R.id.etMyBiding) as EditText).text.toString()) > Integer.parseInt(mEntityShopItemDetail!!.item.currentPrice!!) * 100) {
            Toast.makeText(this@ActivityBiding, getString(R.string.bidding_bid_over_limit_high), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }


    /************************************************************************
     * 隱藏最後出價
     */
    internal fun hideBidLast() {
        (findViewById<View>(R.id.rbBidLast) as RadioButton).visibility = View.GONE
        (findViewById<View>(R.id.rbBidBow) as RadioButton).performClick()
    }

    /************************************************************************
     * 即買時相關View顯示控制
     */
    private fun setBuyNowViews() {
        (findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.item_detail_buy_now)//標題列
        findViewById<Button>(R.id.btnBidConfirm).text = getString(R.string.item_detail_buy_now)//出價按鈕文字
        findViewById<LinearLayout>(R.id.rlBidingType).visibility = View.GONE//隱藏最後出價點選區
        (findViewById<View>(R.id.tvMyBidingTitle) as TextView).text = getString(R.string.filter_buy_now)//我的出價標題文字
        (findViewById<View>(R.id.tvBidingOffset) as TextView).visibility = View.GONE//隱藏出價限制提示
        (findViewById<View>(R.id.tvBuyNowWarning) as TextView).visibility = View.VISIBLE//顯示即買警語
        (findViewById<View>(R.id.tvTip) as TextView).text = ""//幣種與提示訊息
        // The bid field becomes read-only and loses its frame, so the buy-now price seeded in
        // setViews is what gets submitted.
        findViewById<EditText>(R.id.etMyBiding).isEnabled = false
        findViewById<EditText>(R.id.etMyBiding).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<EditText>(R.id.etMyBiding).setBackgroundResource(0)
    }

    /************************************************************************
     * 即買確認訊息
     */
    private fun showConfirmDialog() {
        // Confirming sends bid type "4" with the field's price and quantity. platform_id comes
        // from the fetched item, which exists because the confirm listener is attached only in
        // setViews.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.bidding_buy_now_confirm_msg))
        builder.setPositiveButton(R.string.common_str_ok) { dialog, id ->
            placeAuctionPrice(mItemId, "4", priceformat((findViewById<View>(R.id.etMyBiding) as EditText).text.toString()), (findViewById<View>(R.id.etQuantity) as EditText).text.toString(), mEntityShopItemDetail!!.platform_id)
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, id -> dialog.dismiss() }
        builder.show()
    }

    /**************************************************************************
     * 顯示訊息用的Dialog
     */
    fun showMsgDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        // The OK button only closes the dialog.
        builder.setPositiveButton(R.string.common_str_ok) { dialog, which -> }
        builder.show()
    }

    /************************************************************************
     * 顯示必須升級的Dialog
     * @param message
     */
    private fun showUpgradeDialog(message: String, isNormal: Boolean) {
        // The dialog uses the activity's title. The upgrade button opens ActivityAccUpgrade with
        // KEY_IS_NORMAL set to isNormal, and cancel only closes the dialog.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.common_str_account_upgrade) { dialog, id ->
            val bundle = Bundle()
            if (isNormal) {
                bundle.putBoolean("KEY_IS_NORMAL", true)
            } else {
                bundle.putBoolean("KEY_IS_NORMAL", false)
            }
            ChangeActivity(this@ActivityBiding, ActivityAccUpgrade::class.java, bundle)
        }
        builder.setNegativeButton(R.string.cancel) { dialog, which -> }
        builder.show()
    }

    /**
     * Extra keys read in onCreate. The caller must supply extras, normally KEY_BID_ITEM_ID, plus
     * KEY_IS_BUY_NOW and KEY_QUANTITY when needed.
     */
    companion object {
        // 以下為 Bundle 用到的 Key
        const val KEY_BID_ITEM_ID = "KEY_BID_ITEM_ID"
        const val KEY_IS_BUY_NOW = "KEY_IS_BUY_NOW"
        const val KEY_QUANTITY = "KEY_QUANTITY"
    }
}
