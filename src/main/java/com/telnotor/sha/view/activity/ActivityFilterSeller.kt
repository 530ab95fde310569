/*
 * Lets the user choose seller-listing filters (price type, item status, buy-now, offer, new item,
 * price range and keyword) and returns them to the caller. On open, setViewFromFilterUtil copies
 * the saved values from FilterUtil into the views and fields, then attaches listeners that keep
 * the fields in step with the check boxes and radio buttons. The filter button writes every field
 * into both a result Intent and FilterUtil, sets RESULT_OK and finishes. The reset menu item
 * clears FilterUtil, the fields and the views at once. BaiduUtil page tracking starts in onCreate
 * and ends in finish under the same label.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.local.sharedpreferences.FilterUtil
import timber.log.Timber

class ActivityFilterSeller : BaseActivity() {

    /**
     * These 0/1 flags mirror the check boxes and are copied into the result and FilterUtil when
     * the filter button is pressed.
     */
    private var buynow = 0
    private var newFlag = 0
    private var offer = 0
    /**
     * The item_status and price_type string constants are matched against the values stored in
     * FilterUtil and are also the values sent back to the caller.
     */
    private var item_status_all = "all"
    private var item_status_new = "new"
    private var item_status_used = "used"
    private var item_status = item_status_all
    private var price_type_cur_price = "cur_price"
    private var price_type_once_price = "once_price"
    private var price_type = price_type_cur_price

    /**
     * The category is only carried through: it is loaded from FilterUtil, returned unchanged and
     * cleared by reset, and no view here changes it.
     */
    private var mSelectedCategoryId = ""
    private var mSelectedCategoryName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_seller)
        Timber.d("onCreate()")
        BaiduUtil.recordPageStart(this, "篩選條件：賣家")
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        val tvToolbarTitle = findViewById(R.id.toolbar_title) as TextView
        tvToolbarTitle.text = getString(R.string.filter_conditions)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }
        // All is checked before any listener is attached, so item_status keeps its default here.
        val rbStatusAll = findViewById(R.id.rbStatusAll) as RadioButton
        rbStatusAll.isChecked = true

        setViewFromFilterUtil()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_reset_text, menu)
        return true
    }

    override fun finish() {
        super.finish()
        // This call is made from finish so it also runs when the filter button or the back key
        // closes the screen.
        BaiduUtil.recordPageEnd(this, "篩選條件：賣家")
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return when (itemId) {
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

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * FilterUtil is cleared right away, so a reset stands even if the screen is then closed
     * without pressing the filter button.
     */
    private fun resetView() {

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
        FilterUtil.q = ""

        price_type = ""
        item_status = ""
        buynow = 0
        offer = 0
        newFlag = 0

        // Unchecking a box that was checked fires the listener attached in setViewFromFilterUtil.
        // For cbBuyNow that listener sets price_type back to cur_price, so price_type stays ""
        // only if the box was already unchecked.
        val cbBuyNow = findViewById(R.id.cbBuyNow) as CheckBox
        cbBuyNow.isChecked = false
        val cbPriceNegotiate = findViewById(R.id.cbPriceNegotiate) as CheckBox
        cbPriceNegotiate.isChecked = false
        val cbNewItem = findViewById(R.id.cbNewItem) as CheckBox
        cbNewItem.isChecked = false
        val rbStatusAll = findViewById(R.id.rbStatusAll) as RadioButton
        rbStatusAll.isChecked = true
        val etMinPrice = findViewById(R.id.etMinPrice) as EditText
        etMinPrice.setText("")
        val etMaxPrice = findViewById(R.id.etMaxPrice) as EditText
        etMaxPrice.setText("")
        val etKeyword = findViewById(R.id.etKeyword) as EditText
        etKeyword.setText("")

        // The flags are zeroed again after the view changes above, whose listeners may have run.
        buynow = 0
        offer = 0
        newFlag = 0

        mSelectedCategoryId = ""
        mSelectedCategoryName = ""

    }

    /**
     * Stored values are pushed into the views before each group's listeners are attached, so most
     * of the initial setChecked calls do not touch the fields.
     */
    private fun setViewFromFilterUtil(){

        val etMinPrice = findViewById(R.id.etMinPrice) as EditText
        etMinPrice.setText(FilterUtil.price_min)
        val etMaxPrice = findViewById(R.id.etMaxPrice) as EditText
        etMaxPrice.setText(FilterUtil.price_max)
        val etKeyword = findViewById(R.id.etKeyword) as EditText
        etKeyword.setText(FilterUtil.q)
        mSelectedCategoryId = FilterUtil.selected_category_id
        mSelectedCategoryName = FilterUtil.selected_category_name

        etMinPrice.onFocusChangeListener = View.OnFocusChangeListener { view, b -> }
        etMaxPrice.onFocusChangeListener = View.OnFocusChangeListener { view, b -> }

        /* 價格類型 */
        if (FilterUtil.price_type.isNotEmpty()){
            when(FilterUtil.price_type){
                price_type_cur_price ->{
                    price_type = price_type_cur_price
                    val cbBuyNow = findViewById(R.id.cbBuyNow) as CheckBox
                    cbBuyNow.isChecked = false
                }
                price_type_once_price ->{
                    price_type = price_type_once_price
                    val cbBuyNow = findViewById(R.id.cbBuyNow) as CheckBox
                    cbBuyNow.isChecked = true
                }
            }
        }else{
            val cbBuyNow = findViewById(R.id.cbBuyNow) as CheckBox
            cbBuyNow.isChecked = false
        }
        val cbBuyNow = findViewById(R.id.cbBuyNow) as CheckBox
        // A CheckBox holds one change listener, so this one is replaced further down. Until then
        // it can fire once, when a stored buynow > 0 checks the box, and set price_type to
        // once_price.
        cbBuyNow.setOnCheckedChangeListener { _, b -> price_type = if (b) price_type_once_price else price_type_cur_price }

        /* 商品狀態 */
        if (FilterUtil.item_status.isNotEmpty()){
            when(FilterUtil.item_status){
                item_status_all -> {
                    item_status = item_status_all
                    val rbStatusAll = findViewById(R.id.rbStatusAll) as RadioButton
                    rbStatusAll.isChecked = true
                }
                item_status_new -> {
                    item_status = item_status_new
                    val rbStatusNew = findViewById(R.id.rbStatusNew) as RadioButton
                    rbStatusNew.isChecked = true
                }
                item_status_used -> {
                    item_status = item_status_used
                    val rbStatusUsed = findViewById(R.id.rbStatusUsed) as RadioButton
                    rbStatusUsed.isChecked = true
                }
            }
        }else{
            val rbStatusAll = findViewById(R.id.rbStatusAll) as RadioButton
            rbStatusAll.isChecked = true
        }
        val rbStatusAll = findViewById(R.id.rbStatusAll) as RadioButton
        // Each listener acts only when its button turns on, so the unchecking of the previous
        // button does not overwrite item_status.
        rbStatusAll.setOnCheckedChangeListener { _, b -> if (b) item_status = item_status_all }
        val rbStatusNew = findViewById(R.id.rbStatusNew) as RadioButton
        rbStatusNew.setOnCheckedChangeListener { _, b -> if (b) item_status = item_status_new }
        val rbStatusUsed = findViewById(R.id.rbStatusUsed) as RadioButton
        rbStatusUsed.setOnCheckedChangeListener { _, b -> if (b) item_status = item_status_used }

        /* 即時購物 */
        buynow = FilterUtil.buynow
        if (buynow > 0) {
            val cbBuyNow = findViewById(R.id.cbBuyNow) as CheckBox
            cbBuyNow.isChecked = true
        }
        val cbBuyNow2 = findViewById(R.id.cbBuyNow) as CheckBox
        // This listener keeps buynow and price_type in step. Checked gives 1 and once_price, and
        // unchecked gives 0 and cur_price.
        cbBuyNow2.setOnCheckedChangeListener { _, b ->
            buynow = if (b) 1 else 0
            price_type = if (b) price_type_once_price else price_type_cur_price
        }

        /* 接受出價 */
        offer = FilterUtil.offer
        // The offer flag is restored the same way as buynow: any positive stored value checks the
        // box.
        if (offer > 0) {
            val cbPriceNegotiate = findViewById(R.id.cbPriceNegotiate) as CheckBox
            cbPriceNegotiate.isChecked = true
        }
        val cbPriceNegotiate = findViewById(R.id.cbPriceNegotiate) as CheckBox
        cbPriceNegotiate.setOnCheckedChangeListener { _, b -> offer = if (b) 1 else 0 }

        /* 新商品 */
        newFlag = FilterUtil.new
        // The new-item flag is restored the same way: any positive stored value checks the box.
        if (newFlag > 0) {
            val cbNewItem = findViewById(R.id.cbNewItem) as CheckBox
            cbNewItem.isChecked = true
        }
        val cbNewItem = findViewById(R.id.cbNewItem) as CheckBox
        cbNewItem.setOnCheckedChangeListener { _, b -> newFlag = if (b) 1 else 0 }

        /* 執行篩選 */
        val btnDoFilter = findViewById(R.id.btnDoFilter) as Button
        // Each value goes into both the result bundle and FilterUtil. The caller receives the
        // bundle, and the next opening of this screen restores the values from FilterUtil.
        btnDoFilter.setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()

            bundle.putString("price_type", price_type)
            FilterUtil.price_type = price_type

            bundle.putString("item_status", item_status)
            FilterUtil.item_status = item_status

            bundle.putInt("buynow", buynow)
            FilterUtil.buynow = buynow

            bundle.putInt("offer", offer)
            FilterUtil.offer = offer

            bundle.putInt("new", newFlag)
            FilterUtil.new = newFlag


            // The keyword is trimmed, so surrounding spaces reach neither the caller nor
            // FilterUtil.
            bundle.putString("q", etKeyword.text.toString().trim())
            FilterUtil.q = etKeyword.text.toString().trim()



            var min = etMinPrice.text.toString()
            var max = etMaxPrice.text.toString()
            // The bounds are compared only when both are filled, so a one-sided range is kept as
            // typed. Non-digit text is kept as typed without comparing.
            if (min.isNotEmpty() && max.isNotEmpty()) {
                // BigInteger parsing compares digit strings of any length without overflow.
                // Decimals, signs such as "+" or other text give null, which skips the swap. For
                // example, min "500" and max "100" become min "100" and max "500".
                val i_min = min.toBigIntegerOrNull()
                val i_max = max.toBigIntegerOrNull()
                //設成小到大
                //例如max是data的min，min是data的max，若data_min<data_max
                if (i_min != null && i_max != null && i_min > i_max) {
                    val min_ = min
                    min = max
                    max = min_
                }
            }

            bundle.putString("price_min", min)
            FilterUtil.price_min = min

            bundle.putString("price_max", max)
            FilterUtil.price_max = max

            // The category values are passed back exactly as they were loaded.
            bundle.putString("category_id", mSelectedCategoryId)
            FilterUtil.selected_category_id = mSelectedCategoryId

            bundle.putString("category_name", mSelectedCategoryName)
            FilterUtil.selected_category_name = mSelectedCategoryName


            intent.putExtras(bundle)
            // finish then plays the slide-down animation and records the page end.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
