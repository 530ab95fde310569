/*
 * Lets the user pick seller-listing filters and returns them to the calling activity. The filters
 * are sale price type, item condition, buy-now, price negotiation, new item and a price range.
 * setViewFromFilterUtil copies start values from the shared FilterUtil object into the fields and
 * widgets, then attaches listeners that keep the fields in step with the user's clicks.
 * btnDoFilter writes every field both into the result Intent and back into FilterUtil, so
 * reopening the screen shows the last applied filter. The reset menu item clears FilterUtil and
 * the fields at once and returns no result.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import java.math.BigDecimal

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.utils.FilterUtil

class ActivityFilterSeller : BaseActivity() {

    /**
     * These three strings are the values stored in FilterUtil.item_status and sent under
     * "item_status". item_status starts at "all", so applying without touching the radio buttons
     * sends "all".
     */
    private var item_status_all = "all"
    private var item_status_new = "new"
    private var item_status_used = "used"
    private var item_status = item_status_all //商品狀況

    /**
     * price_type follows cbBuyNow: checked gives "once_price" and unchecked gives "cur_price",
     * which is also the default.
     */
    private var price_type_cur_price = "cur_price"
    private var price_type_once_price = "once_price"
    private var price_type = price_type_cur_price //售價類型

    /**
     * Kept as 1 or 0 rather than Boolean, matching the Int fields in FilterUtil and the Int extras
     * put in the result.
     */
    private var buynow = 0 //即時購買
    private var offer = 0 //可出價
    private var new = 0 //全新狀況

    /**
     * The category is only carried from FilterUtil through to the result, or emptied by reset;
     * nothing on this screen changes it otherwise.
     */
    private var mSelectedCategoryId = ""
    private var mSelectedCategoryName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_seller)
        // Paired with recordPageEnd in finish so both ends of the visit are recorded.
        BaiduUtil.recordPageStart(this, "篩選條件：賣家")
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        title = ""
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        (findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.filter_conditions)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        (findViewById(R.id.rbStatusAll) as RadioButton).isChecked = true
        setViewFromFilterUtil()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_reset_text, menu);
        return true
    }

    /**
     * Every exit (close icon, back or applying the filter) passes through here, so the page end is
     * always recorded with the slide-down animation.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "篩選條件：賣家")
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    //選單項目點擊
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon goes through onBackPressed to finish without setResult, so the caller
            // gets RESULT_CANCELED.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_reset -> {
                resetView()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    //重置畫面
    private fun resetView() {
        // FilterUtil is cleared immediately, so the reset holds even if the user then closes
        // without applying.
        FilterUtil.price_type = ""
        FilterUtil.seller_type = ""
        FilterUtil.item_status = ""
        FilterUtil.buynow = 0
        FilterUtil.offer = 0
        FilterUtil.new = 0
        FilterUtil.price_min = ""
        FilterUtil.price_max = ""
        FilterUtil.selected_category_id = ""
        FilterUtil.selected_category_name = ""

        // Listeners fire only when a widget's checked state actually changes, so the widget
        // updates below can overwrite these. Unchecking a checked cbBuyNow sets price_type back to
        // "cur_price", and checking a previously unchecked rbStatusAll sets item_status to "all";
        // otherwise both stay empty.
        price_type = ""
        item_status = ""
        buynow = 0
        offer = 0
        new = 0

        (findViewById<Button>(R.id.cbBuyNow) as CheckBox).isChecked = false
        (findViewById<Button>(R.id.cbPriceNegotiate) as CheckBox).isChecked = false
        (findViewById<Button>(R.id.cbNewItem) as CheckBox).isChecked = false

        (findViewById(R.id.rbStatusAll) as RadioButton).isChecked = true
        (findViewById(R.id.etMinPrice) as EditText).setText("")
        (findViewById(R.id.etMaxPrice) as EditText).setText("")
        buynow = 0
        offer = 0
        new = 0
        mSelectedCategoryId = ""
        mSelectedCategoryName = ""
    }


    //根據是否套用過篩選資料設定畫面
    private fun setViewFromFilterUtil() {

        (findViewById(R.id.etMinPrice) as EditText).setText(FilterUtil.price_min)
        (findViewById(R.id.etMaxPrice) as EditText).setText(FilterUtil.price_max)
        mSelectedCategoryId = FilterUtil.selected_category_id
        mSelectedCategoryName = FilterUtil.selected_category_name

        (findViewById(R.id.etMinPrice) as EditText).setOnFocusChangeListener { _, _ -> }
        (findViewById(R.id.etMaxPrice) as EditText).setOnFocusChangeListener { _, _ -> }


        // If FilterUtil.price_type is empty or matches neither type, price_type keeps its
        // "cur_price" default. No listener is attached yet, so setting the box here changes only
        // the widget.
        if (FilterUtil.price_type.isNotEmpty()) {
            when (FilterUtil.price_type) {
                price_type_cur_price -> {
                    price_type = price_type_cur_price
                    (findViewById<Button>(R.id.cbBuyNow) as CheckBox).isChecked = false
                }
                price_type_once_price -> {
                    price_type = price_type_once_price
                    (findViewById<Button>(R.id.cbBuyNow) as CheckBox).isChecked = true
                }
            }
        } else {
            (findViewById<Button>(R.id.cbBuyNow) as CheckBox).isChecked = false
        }
        (findViewById<Button>(R.id.cbBuyNow) as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            price_type = if (isChecked) price_type_once_price else price_type_cur_price
        }



        // As with price type, an empty or unmatched FilterUtil.item_status keeps item_status at
        // "all".
        if (FilterUtil.item_status.isNotEmpty()) {
            when (FilterUtil.item_status) {
                item_status_all -> {
                    item_status = item_status_all
                    (findViewById(R.id.rbStatusAll) as RadioButton).isChecked = true
                }
                item_status_new -> {
                    item_status = item_status_new
                    (findViewById(R.id.rbStatusNew) as RadioButton).isChecked = true
                }
                item_status_used -> {
                    item_status = item_status_used
                    (findViewById(R.id.rbStatusUsed) as RadioButton).isChecked = true
                }
            }
        } else {
            (findViewById(R.id.rbStatusAll) as RadioButton).isChecked = true
        }
        (findViewById(R.id.rbStatusAll) as RadioButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) item_status = item_status_all
        }
        (findViewById(R.id.rbStatusNew) as RadioButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) item_status = item_status_new
        }
        (findViewById(R.id.rbStatusUsed) as RadioButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) item_status = item_status_used
        }



        // cbBuyNow ends checked if either FilterUtil.price_type is "once_price" or buynow is above
        // 0. From here on, its listener sets both fields together: checking gives buynow 1 and
        // "once_price", unchecking gives 0 and "cur_price".
        buynow = FilterUtil.buynow
        if (buynow > 0) (findViewById<Button>(R.id.cbBuyNow) as CheckBox).isChecked = true
        (findViewById<Button>(R.id.cbBuyNow) as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            buynow = if (isChecked) 1 else 0
            price_type = if (isChecked) price_type_once_price else price_type_cur_price
        }



        // offer and new follow the same pattern: restored from FilterUtil, the box checked when
        // above 0, and set to 1 or 0 on each toggle.
        offer = FilterUtil.offer
        if (offer > 0) (findViewById<Button>(R.id.cbPriceNegotiate) as CheckBox).isChecked = true
        (findViewById<Button>(R.id.cbPriceNegotiate) as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            offer = if (isChecked) 1 else 0
        }



        new = FilterUtil.new
        if (new > 0) (findViewById<Button>(R.id.cbNewItem) as CheckBox).isChecked = true
        (findViewById<Button>(R.id.cbNewItem) as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            new = if (isChecked) 1 else 0
        }

        (findViewById<Button>(R.id.btnDoFilter) as Button).setOnClickListener {
            var price_min: String
            var price_max: String

            // Every value goes into both the result bundle and FilterUtil, keeping the two
            // identical after applying.
            val bundle = Bundle()

            bundle.putString("price_type", price_type)
            FilterUtil.price_type = price_type

            bundle.putString("item_status", item_status)
            FilterUtil.item_status = item_status

            bundle.putInt("buynow", buynow)
            FilterUtil.buynow = buynow

            bundle.putInt("offer", offer)
            FilterUtil.offer = offer

            bundle.putInt("new", new)
            FilterUtil.new = new

            if ((findViewById(R.id.etMinPrice) as EditText).text.toString().length > 0
                    && (findViewById(R.id.etMaxPrice) as EditText).text.toString().length > 0) {

                // With both fields filled, the values are compared as BigDecimal, so "90" against
                // "100" compares by number, not by text. If min is larger they are swapped: min
                // 500 and max 100 are sent as 100 and 500. Text that BigDecimal cannot parse
                // throws NumberFormatException here.
                if (BigDecimal((findViewById(R.id.etMinPrice) as EditText).text.toString())
                        > BigDecimal((findViewById(R.id.etMaxPrice) as EditText).text.toString())) {
                    price_min = (findViewById(R.id.etMaxPrice) as EditText).text.toString()
                    price_max = (findViewById(R.id.etMinPrice) as EditText).text.toString()
                } else {
                    price_min = (findViewById(R.id.etMinPrice) as EditText).text.toString()
                    price_max = (findViewById(R.id.etMaxPrice) as EditText).text.toString()
                }

            } else {
                // With one or both fields empty, no comparison is made and the texts go out as
                // typed, empty strings included.
                price_min = (findViewById(R.id.etMinPrice) as EditText).text.toString()
                price_max = (findViewById(R.id.etMaxPrice) as EditText).text.toString()
            }

            bundle.putString("price_min", price_min)
            FilterUtil.price_min = price_min

            bundle.putString("price_max", price_max)
            FilterUtil.price_max = price_max

            bundle.putString("category_id", mSelectedCategoryId)
            FilterUtil.selected_category_id = mSelectedCategoryId

            bundle.putString("category_name", mSelectedCategoryName)
            FilterUtil.selected_category_name = mSelectedCategoryName

            val intent = Intent()
            intent.putExtras(bundle)
            // The caller receives the filter only through this RESULT_OK intent; the close and
            // back paths finish without it.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }


}
