/*
 * Shows a filter form for search results and returns the chosen conditions to the caller as
 * RESULT_OK extras. onCreate picks one of two modes from KEY_IS_FILTER_CATEGORY. In category mode
 * the form is filled from and written back to the shared FilterUtil fields. In keyword mode the
 * category chooser is shown, the form is filled from the entry for mSearchKeyword in the
 * SearchConditionJson string, and submitting also stores a search record. Control listeners keep
 * the private filter fields in step with the screen, and the submit button copies those fields and
 * the text boxes into the result, while the reset menu item clears everything.
 */
package com.telnotor.sha.view.activity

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
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.local.sharedpreferences.FilterUtil
import com.telnotor.sha.data.local.sharedpreferences.SearchConditionJson
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject
import timber.log.Timber

class ActivityFilter : BaseActivity() {

    /**
     * buynow, new and offer are 0/1 flags. The checkbox listeners set them to 1 when checked and 0
     * when unchecked, and submit sends them as ints.
     */
    private var buynow = 0
    private var new = 0
    private var offer = 0
    /**
     * Set to true by resetView in keyword mode, when the saved JSON entry for the current keyword
     * is also removed.
     */
    private var mIsClearRecord = false
    private var mIsFilterCategory = false
    /**
     * Both this field and mSearchKeyword are read from the KEY_SEARCH_KEYWORD extra.
     * mSearchKeyword is the key that readSavedData and resetView use inside the saved-conditions
     * JSON.
     */
    private var mSearchFromCategoryId = ""
    private var mSearchKeyword = ""
    /**
     * The item_status, seller_type and price_type strings below are the values that get compared
     * with saved data and sent back in the result. The three working fields start at "all", "all"
     * and "cur_price", and resetView sets them to empty strings.
     */
    private var item_status_all = "all"
    private var item_status_new = "new"
    private var item_status_used = "used"
    private var item_status = item_status_all
    private var seller_type_all = "all"
    private var seller_type_store = "store"
    private var seller_type_personal = "personal"
    private var seller_type = seller_type_all
    private var price_type_cur_price = "cur_price"
    private var price_type_once_price = "once_price"
    private var price_type = price_type_cur_price
    /**
     * Category chosen in ActivityChooseCategory, or restored from saved data. Both submit handlers
     * send it as category_id and category_name, and an empty id means no category filter.
     */
    private var mSelectedCategoryId = ""
    private var mSelectedCategoryName = ""
    /**
     * Sent with the category chooser launch, and checked again in onActivityResult so that only
     * that screen's result updates the category.
     */
    private val mRequestCode = 3547

    companion object {
        const val KEY_IS_FILTER_CATEGORY = "KEY_IS_FILTER_CATEGORY"
        const val KEY_SEARCH_KEYWORD = "KEY_SEARCH_KEYWORD"
    }

    /**
     * The page label passed to BaiduUtil here is the same one passed to recordPageEnd in finish,
     * so the start and end records pair up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        Timber.d("onCreate()")
        BaiduUtil.recordPageStart(this, "篩選條件：分類搜尋結果")
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        // Both !! assertions mean this screen must be started with an extras Bundle, or onCreate
        // throws.
        val extras = intent!!.extras
        mIsFilterCategory = extras!!.getBoolean(KEY_IS_FILTER_CATEGORY, false)
        // If KEY_SEARCH_KEYWORD is absent, mSearchFromCategoryId keeps its empty default, and
        // mSearchKeyword falls back to that same empty string.
        mSearchFromCategoryId = extras.getString(KEY_SEARCH_KEYWORD, mSearchFromCategoryId)
        mSearchKeyword = extras.getString(KEY_SEARCH_KEYWORD, mSearchFromCategoryId)
        Timber.d("mIsFilterCategory: $mIsFilterCategory, mSearchKeyword: $mSearchKeyword")
        title = ""
        // On Lollipop and later the window is set to draw its own status bar background instead of
        // a translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val tvToolBarTitle = findViewById<TextView>(R.id.toolbar_title)
        tvToolBarTitle.text = getString(R.string.filter_conditions)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close)
        // Category mode hides the category chooser. Keyword mode hides the keyword box, shows the
        // chooser and restores the last category from the saved JSON.
        if (mIsFilterCategory) {
            findViewById<LinearLayout>(R.id.rvChooseCategory).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llKeywordSearch).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rvChooseCategory).visibility = View.VISIBLE
            // The chooser is started for a result with mRequestCode. Its flags ask for filter use
            // rather than creating a custom category, and the answer arrives in onActivityResult.
            findViewById<LinearLayout>(R.id.rvChooseCategory).setOnClickListener {
                val _extras = Bundle()
                _extras.putBoolean("KEY_IS_CREATE_CUSTOM_CATEGORY", false)
                _extras.putBoolean("KEY_IS_FILTER", true)
                ToolsUtil.ChangeActivityForResult(
                    this,
                    ActivityChooseCategory::class.java,
                    _extras,
                    mRequestCode
                )
            }

            //Restore selected category id and name
            if (readSavedData("cid").isNotEmpty()) {
                // The saved entry is looked up under mSearchKeyword. If there is no saved entry,
                // both category fields stay empty and the label keeps its layout text.
                mSelectedCategoryId = readSavedData("cid")
            }
            if (readSavedData("category_name").isNotEmpty()) {
                mSelectedCategoryName = readSavedData("category_name")
                findViewById<TextView>(R.id.tvCategoryName).text = mSelectedCategoryName
            }
            findViewById<Button>(R.id.btnDoFilter).text = getString(R.string.common_str_ok)
        }
        // The "all" radio buttons are checked first as defaults. The setView methods then check a
        // saved choice instead, before any listener is attached, so this does not change the
        // fields.
        findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
        findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
        // Only one of the two fill methods runs, and each attaches all the control listeners and
        // its own submit handler.
        if (mIsFilterCategory) {
            setViewFromFilterUtil()
        } else {
            setView()
        }
    }

    /**
     * Other request codes and cancelled results leave the current category as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == mRequestCode) {
            if (resultCode == RESULT_OK) {
                // The chooser must return both category_id and category_name extras. If either is
                // missing, the !! assertions throw.
                mSelectedCategoryId = data!!.extras!!.getString("category_id")!!
                mSelectedCategoryName = data.extras!!.getString("category_name")!!
                // An empty name, for example when no specific category was picked, shows the "all
                // categories" string. The id is still stored as returned.
                if (mSelectedCategoryName.isNotEmpty()) {
                    findViewById<TextView>(R.id.tvCategoryName).text =
                        data.extras!!.getString("category_name")
                } else {
                    findViewById<TextView>(R.id.tvCategoryName).text =
                        getString(R.string.category_all)
                }
            }
        }
    }


    /**
     * Inflates the menu that holds the action_reset item handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_reset_text, menu)
        return true
    }

    /**
     * Every way out of the screen, including the submit handlers, passes through finish. That is
     * where the page-end record and the slide-down exit animation happen, matching the slide-up
     * entry in onCreate.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "篩選條件：分類搜尋結果")
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    /**
     * Home closes the screen through onBackPressed, and reset clears the form but keeps the screen
     * open. Both report the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = false
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                result = true
            }
            R.id.action_reset -> {
                result = true
                resetView()
            }
            else -> {
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Clears the on-screen form, this screen's fields and the shared FilterUtil values.
     * FilterUtil.q is not set here, but etKeyword is emptied, and submit reads q from that box.
     */
    private fun resetView() {
        // The listeners attached in setView or setViewFromFilterUtil are still active, so the
        // isChecked changes below can run them. For example, if cbBuyNow was checked, unchecking
        // it sets price_type back to "cur_price". If it was already unchecked, price_type stays
        // empty.
        price_type = ""
        seller_type = ""
        // If rbPublisherAll was not checked, this check runs its listener and seller_type becomes
        // "all" again. If it was already checked, no change event fires and seller_type stays
        // empty. The same holds for rbStatusAll and item_status.
        findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
        item_status = ""
        findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
        buynow = 0
        offer = 0
        new = 0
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
        // Unchecking a checkbox that was checked runs its listener, which sets its flag back to 0.
        findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
        findViewById<CheckBox>(R.id.cbPriceNegotiate).isChecked = false
        findViewById<CheckBox>(R.id.cbNewItem).isChecked = false
        findViewById<EditText>(R.id.etKeyword).setText("")
        findViewById<EditText>(R.id.etMinPrice).setText("")
        findViewById<EditText>(R.id.etMaxPrice).setText("")
        buynow = 0
        offer = 0
        new = 0
        mSelectedCategoryId = ""
        mSelectedCategoryName = ""
        findViewById<TextView>(R.id.tvCategoryName).text = getString(R.string.category_all)
        // In keyword mode the saved entry for this keyword is also removed. After that,
        // readSavedData returns empty strings for it until a new record is saved.
        if (!mIsFilterCategory) {
            mIsClearRecord = true
            // An empty saved string means there is nothing to remove. The JSONObject constructor
            // needs valid JSON text, or it throws JSONException.
            if (SearchConditionJson.searchConditionJson.isNotEmpty()) {
                val obj: JSONObject = JSONObject(SearchConditionJson.searchConditionJson)
                obj.remove(mSearchKeyword)
                SearchConditionJson.searchConditionJson = obj.toString()
            }
        }
    }

    /**
     * Fills the form from the saved keyword entry through readSavedData, then attaches the
     * listeners and the submit handler for keyword mode.
     */
    private fun setView() {
        //Price
        findViewById<EditText>(R.id.etMinPrice).setText(readSavedData("price_min"));
        // The focus listeners for both price boxes have empty bodies, so focus changes do nothing
        // here.
        findViewById<EditText>(R.id.etMaxPrice).setText(readSavedData("price_max"));
        findViewById<EditText>(R.id.etMinPrice).setOnFocusChangeListener { _: View, _: Boolean ->
        }
        findViewById<EditText>(R.id.etMaxPrice).setOnFocusChangeListener { _: View, _: Boolean ->
        }
        // A saved price_type of "once_price" checks cbBuyNow, and "cur_price" unchecks it. Any
        // other non-empty value changes nothing. The checkbox listener is attached later, so these
        // checks do not change price_type or buynow.
        if (readSavedData("price_type").isNotEmpty()) {
            val price_str = readSavedData("price_type")
            if (price_str == price_type_cur_price) {
                price_type = price_type_cur_price
                findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
            } else if (price_str == price_type_once_price) {
                price_type = price_type_once_price
                findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
            }
        } else {
            findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
        }
        //seller_type
        if (readSavedData("seller_type").isNotEmpty()) {
            val seller_typeStr = readSavedData("seller_type")
            if (seller_typeStr == seller_type_all) {
                seller_type = seller_type_all
                findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
            } else if (seller_typeStr == seller_type_store) {
                seller_type = seller_type_store
                findViewById<RadioButton>(R.id.rbPublisherStore).isChecked = true
            } else if (seller_typeStr == seller_type_personal) {
                seller_type = seller_type_personal
                findViewById<RadioButton>(R.id.rbPublisherPersonal).isChecked = true
            }
        } else {
            findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
        }
        // Each radio listener only acts when its button becomes checked. The field then holds the
        // value of whichever button was checked last.
        findViewById<RadioButton>(R.id.rbPublisherAll).setOnCheckedChangeListener { _, b ->
            if (b) {
                seller_type = seller_type_all
            }
        }
        findViewById<RadioButton>(R.id.rbPublisherStore).setOnCheckedChangeListener { _, b ->
            if (b) {
                seller_type = seller_type_store
            }
        }
        findViewById<RadioButton>(R.id.rbPublisherPersonal).setOnCheckedChangeListener { _, b ->
            if (b) {
                seller_type = seller_type_personal
            }
        }
        //status
        if (readSavedData("item_status").isNotEmpty()) {
            val status = readSavedData("item_status")
            if (status == item_status_all) {
                item_status = item_status_all
                findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
            } else if (status == item_status_new) {
                item_status = item_status_new
                findViewById<RadioButton>(R.id.rbStatusNew).isChecked = true
            } else if (status == item_status_used) {
                item_status = item_status_used
                findViewById<RadioButton>(R.id.rbStatusUsed).isChecked = true
            }
        } else {
            findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
        }
        findViewById<RadioButton>(R.id.rbStatusAll).setOnCheckedChangeListener { _, b ->
            if (b) {
                item_status = item_status_all
            }
        }
        findViewById<RadioButton>(R.id.rbStatusNew).setOnCheckedChangeListener { _, b ->
            if (b) {
                item_status = item_status_new
            }
        }
        findViewById<RadioButton>(R.id.rbStatusUsed).setOnCheckedChangeListener { _, b ->
            if (b) {
                item_status = item_status_used
            }
        }
        //buynow
        if (readSavedData("buynow").isNotEmpty()) {
            // The saved value comes back as text, because JSONObject.getString turns a stored
            // number like 1 into "1". Text that is not a whole number makes parseInt throw
            // NumberFormatException.
            buynow = Integer.parseInt(readSavedData("buynow"))
        }
        if (buynow > 0) {
            findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
        }
        // Buy-now and price_type are linked here. Checking the box sets "once_price" with buynow
        // 1, and unchecking sets "cur_price" with buynow 0.
        findViewById<CheckBox>(R.id.cbBuyNow).setOnCheckedChangeListener { _, b ->
            if (b) {
                price_type = price_type_once_price
                buynow = 1
            } else {
                price_type = price_type_cur_price
                buynow = 0
            }
        }
        //offer
        if (readSavedData("offer").isNotEmpty()) {
            offer = Integer.parseInt(readSavedData("offer"))
        }
        if (offer > 0) {
            findViewById<CheckBox>(R.id.cbPriceNegotiate).isChecked = true
        }
        findViewById<CheckBox>(R.id.cbPriceNegotiate).setOnCheckedChangeListener { _, b ->
            if (b) {
                offer = 1
            } else {
                offer = 0
            }
        }
        if (readSavedData("new").isNotEmpty()) {
            new = Integer.parseInt(readSavedData("new"))
        }
        if (new > 0) {
            findViewById<CheckBox>(R.id.cbNewItem).isChecked = true
        }
        findViewById<CheckBox>(R.id.cbNewItem).setOnCheckedChangeListener { _, b ->
            if (b) {
                new = 1
            } else {
                new = 0
            }
        }
        //keyword
        if (readSavedData("q").isNotEmpty()) {
            findViewById<EditText>(R.id.etKeyword).setText(readSavedData("q"))
        }
        //Submit button
        findViewById<Button>(R.id.btnDoFilter).setOnClickListener {
            // Each value is put into the result extras and also copied into FilterUtil, so a later
            // category-mode screen starts from the same choices.
            val extras = Bundle()
            extras.putString("price_type", price_type)
            FilterUtil.price_type = price_type
            extras.putString("seller_type", seller_type)
            FilterUtil.seller_type = seller_type
            extras.putString("item_status", item_status)
            FilterUtil.item_status = item_status
            extras.putInt("buynow", buynow)
            FilterUtil.buynow = buynow
            extras.putInt("offer", offer)
            FilterUtil.offer = offer
            extras.putInt("new", new)
            FilterUtil.new = new
            // Price boxes are read as raw text. An empty box stays empty and is left out of the
            // saved JSON.
            val min = findViewById<EditText>(R.id.etMinPrice).text.toString()
            val max = findViewById<EditText>(R.id.etMaxPrice).text.toString()
            var lowPrice = ""
            var highPrice = ""
            // The bounds are swapped only when both boxes hold numbers and min is larger. For
            // example, min "500" and max "100" give lowPrice "100" and highPrice "500". toInt
            // needs whole-number text within Int range, or it throws.
            if (min.isNotEmpty() && max.isNotEmpty() && min.toInt() > max.toInt()) {
                lowPrice = max
                highPrice = min
            } else {
                lowPrice = min
                highPrice = max
            }
            extras.putString("price_min", lowPrice)
            FilterUtil.price_min = lowPrice
            extras.putString("price_max", highPrice)
            FilterUtil.price_max = highPrice
            extras.putString("category_id", mSelectedCategoryId)
            FilterUtil.selected_category_id = mSelectedCategoryId
            extras.putString("category_name", mSelectedCategoryName)
            FilterUtil.selected_category_name = mSelectedCategoryName
            extras.putString(
                "q",
                findViewById<EditText>(R.id.etKeyword).text.toString().trim())
            FilterUtil.q = findViewById<EditText>(R.id.etKeyword).text.toString().trim()
            // This JSON is the record stored for the keyword, and readSavedData later reads the
            // same key names from it. q, cid and the fixed translate, perPage and platform_id
            // values are always included.
            val obj: JSONObject = JSONObject()
            obj.put("q", findViewById<EditText>(R.id.etKeyword).text.toString().trim())
            obj.put("cid", mSelectedCategoryId)
            obj.put("translate", 1)
            obj.put("perPage", 20)
            obj.put("platform_id", "P0001")
            // The three string choices can be empty after resetView, and in that case they are
            // left out of the record. The numeric flags are always written.
            if (item_status.isNotEmpty()) {
                obj.put("item_status", item_status)
            }
            if (seller_type.isNotEmpty()) {
                obj.put("seller_type", seller_type)
            }
            if (price_type.isNotEmpty()) {
                obj.put("price_type", price_type)
            }
            if (lowPrice.isNotEmpty()) {
                obj.put("price_min", lowPrice)
            }
            if (highPrice.isNotEmpty()) {
                obj.put("price_max", highPrice)
            }
            obj.put("buynow", buynow)
            obj.put("offer", offer)
            obj.put("new", new)
            // The record is stored under mSearchKeyword together with the category name. This step
            // is done only in keyword mode.
            ToolsUtil.addSearchRecordJson(mSearchKeyword, obj, mSelectedCategoryName)
            // The caller receives every choice as extras on a RESULT_OK intent.
            val intent = Intent()
            intent.putExtras(extras)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Fills the form from the shared FilterUtil fields for category mode. The control listeners
     * are the same as in setView, but its submit handler only updates FilterUtil and the result
     * and does not store a search record.
     */
    private fun setViewFromFilterUtil() {
        //Price
        findViewById<EditText>(R.id.etMinPrice).setText(FilterUtil.price_min);
        findViewById<EditText>(R.id.etMaxPrice).setText(FilterUtil.price_max);
        findViewById<EditText>(R.id.etMinPrice).setOnFocusChangeListener { _: View, _: Boolean ->
        }
        findViewById<EditText>(R.id.etMaxPrice).setOnFocusChangeListener { _: View, _: Boolean ->
        }
        // The price_type rules match setView: "once_price" checks cbBuyNow, "cur_price" unchecks
        // it, and the listener is attached only afterwards.
        if (FilterUtil.price_type.isNotEmpty()) {
            Timber.d("price_type: ${FilterUtil.price_type}")
            val price_str = FilterUtil.price_type
            if (price_str == price_type_cur_price) {
                price_type = price_type_cur_price
                findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
            } else if (price_str == price_type_once_price) {
                price_type = price_type_once_price
                findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
            }
        } else {
            findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
        }
        //seller_type
        if (FilterUtil.seller_type.isNotEmpty()) {
            val seller_typeStr = FilterUtil.seller_type
            if (seller_typeStr == seller_type_all) {
                seller_type = seller_type_all
                findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
            } else if (seller_typeStr == seller_type_store) {
                seller_type = seller_type_store
                findViewById<RadioButton>(R.id.rbPublisherStore).isChecked = true
            } else if (seller_typeStr == seller_type_personal) {
                seller_type = seller_type_personal
                findViewById<RadioButton>(R.id.rbPublisherPersonal).isChecked = true
            }
        } else {
            findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
        }
        findViewById<RadioButton>(R.id.rbPublisherAll).setOnCheckedChangeListener { _, b ->
            if (b) {
                seller_type = seller_type_all
            }
        }
        findViewById<RadioButton>(R.id.rbPublisherStore).setOnCheckedChangeListener { _, b ->
            if (b) {
                seller_type = seller_type_store
            }
        }
        findViewById<RadioButton>(R.id.rbPublisherPersonal).setOnCheckedChangeListener { _, b ->
            if (b) {
                seller_type = seller_type_personal
            }
        }
        //status
        if (FilterUtil.item_status.isNotEmpty()) {
            val status = FilterUtil.item_status
            if (status == item_status_all) {
                item_status = item_status_all
                findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
            } else if (status == item_status_new) {
                item_status = item_status_new
                findViewById<RadioButton>(R.id.rbStatusNew).isChecked = true
            } else if (status == item_status_used) {
                item_status = item_status_used
                findViewById<RadioButton>(R.id.rbStatusUsed).isChecked = true
            }
        } else {
            findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
        }
        findViewById<RadioButton>(R.id.rbStatusAll).setOnCheckedChangeListener { _, b ->
            if (b) {
                item_status = item_status_all
            }
        }
        findViewById<RadioButton>(R.id.rbStatusNew).setOnCheckedChangeListener { _, b ->
            if (b) {
                item_status = item_status_new
            }
        }
        findViewById<RadioButton>(R.id.rbStatusUsed).setOnCheckedChangeListener { _, b ->
            if (b) {
                item_status = item_status_used
            }
        }
        //buynow
        buynow =  FilterUtil.buynow
        // FilterUtil keeps the flags as ints, so no parsing is needed. A value of 0 leaves the box
        // as the layout set it.
        if (buynow > 0) {
            findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
        }
        findViewById<CheckBox>(R.id.cbBuyNow).setOnCheckedChangeListener { _, b ->
            if (b) {
                price_type = price_type_once_price
                buynow = 1
            } else {
                price_type = price_type_cur_price
                buynow = 0
            }
        }
        //offer
        offer = FilterUtil.offer
        if (offer > 0) {
            findViewById<CheckBox>(R.id.cbPriceNegotiate).isChecked = true
        }
        findViewById<CheckBox>(R.id.cbPriceNegotiate).setOnCheckedChangeListener { _, b ->
            if (b) {
                offer = 1
            } else {
                offer = 0
            }
        }
        // This is the same flag pattern as buynow and offer: restore from FilterUtil, then attach
        // the listener.
        new =  FilterUtil.new
        if (new > 0) {
            findViewById<CheckBox>(R.id.cbNewItem).isChecked = true
        }
        findViewById<CheckBox>(R.id.cbNewItem).setOnCheckedChangeListener { _, b ->
            if (b) {
                new = 1
            } else {
                new = 0
            }
        }
        //keyword
        if (FilterUtil.q.isNotEmpty()) {
            findViewById<EditText>(R.id.etKeyword).setText(FilterUtil.q)
        }
        //Submit button
        findViewById<Button>(R.id.btnDoFilter).setOnClickListener {
            // The handling matches the keyword-mode submit, including the min/max swap below, but
            // it skips building the saved JSON record.
            val extras = Bundle()
            extras.putString("price_type", price_type)
            FilterUtil.price_type = price_type
            extras.putString("seller_type", seller_type)
            FilterUtil.seller_type = seller_type
            extras.putString("item_status", item_status)
            FilterUtil.item_status = item_status
            extras.putInt("buynow", buynow)
            FilterUtil.buynow = buynow
            extras.putInt("offer", offer)
            FilterUtil.offer = offer
            extras.putInt("new", new)
            FilterUtil.new = new
            val min = findViewById<EditText>(R.id.etMinPrice).text.toString()
            val max = findViewById<EditText>(R.id.etMaxPrice).text.toString()
            var lowPrice = ""
            var highPrice = ""
            if (min.isNotEmpty() && max.isNotEmpty() && min.toInt() > max.toInt()) {
                lowPrice = max
                highPrice = min
            } else {
                lowPrice = min
                highPrice = max
            }
            extras.putString("price_min", lowPrice)
            FilterUtil.price_min = lowPrice
            extras.putString("price_max", highPrice)
            FilterUtil.price_max = highPrice
            extras.putString("category_id", mSelectedCategoryId)
            FilterUtil.selected_category_id = mSelectedCategoryId
            extras.putString("category_name", mSelectedCategoryName)
            FilterUtil.selected_category_name = mSelectedCategoryName
            extras.putString(
                "q",
                findViewById<EditText>(R.id.etKeyword).text.toString().trim())
            FilterUtil.q = findViewById<EditText>(R.id.etKeyword).text.toString().trim()
            // The result intent carries the same extras keys as in keyword mode, so the caller
            // reads both modes the same way.
            val intent = Intent()
            intent.putExtras(extras)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Returns the text stored under key in this keyword's saved entry. It returns an empty string
     * when there is no saved JSON, no entry for mSearchKeyword, no such key, or an empty value.
     */
    private fun readSavedData(key: String): String {
        // An empty saved string means there is nothing to parse. Returning early avoids a
        // JSONException from the constructor.
        if (SearchConditionJson.searchConditionJson.isEmpty()) {
            return ""
        }
        var data = ""
        // The whole saved JSON is parsed again on every call, and setView calls this once for each
        // field it restores.
        val obj: JSONObject = JSONObject(SearchConditionJson.searchConditionJson)
        Timber.d("mSearchKeyword: $mSearchKeyword")
        // getJSONObject throws if the value stored under mSearchKeyword is not a JSON object.
        if (obj.has(mSearchKeyword)) {
            val savedObj = obj.getJSONObject(mSearchKeyword)
            Timber.d("savedObj: $savedObj")
            // getString converts numbers and booleans to text. This is why callers parse buynow,
            // offer and new with Integer.parseInt.
            if (savedObj.has(key)) {
                if (savedObj.getString(key).isNotEmpty()) {
                    data = savedObj.getString(key)
                }
            }
        }
        return data
    }
}
