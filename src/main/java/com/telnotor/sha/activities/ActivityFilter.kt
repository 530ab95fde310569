/*
 * Shows a search filter form and hands the chosen conditions back to the calling activity as
 * result extras. onCreate reads two extras that choose one of two modes. In filter-category mode
 * the form is filled from, and saved back to, the shared FilterUtil fields. Otherwise it is filled
 * from this keyword's record in the ToolsUtil.SearchConditionJson string (read through
 * readSavedData), a category picker is shown, and confirming also stores the conditions as a
 * search record. While the form is open, check listeners keep the private fields in step with the
 * widgets; the confirm button copies those fields, the price boxes and the keyword box into a
 * Bundle and FilterUtil before finishing.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.util.Log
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
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.utils.FilterUtil
import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

class ActivityFilter : BaseActivity() {

	/**
	 * Buy-now flag: 1 when the box is checked, 0 when not. The box's listener also switches
	 * price_type, so the two change together.
	 */
	private var buynow: Int = 0
	/**
	 * Set to true by resetView outside filter-category mode.
	 */
	private var mIsClearRecord: Boolean = false
	/**
	 * True when the caller asked for filter-category mode. It decides which widgets are hidden and
	 * whether FilterUtil or the saved JSON fills the form.
	 */
	private var mIsFilterCategory: Boolean = false
	/**
	 * New-item flag, 1 or 0, sent under the key new.
	 */
	private var new_: Int = 0
	/**
	 * Price-negotiate flag, 1 or 0, sent under the key offer.
	 */
	private var offer: Int = 0
	/**
	 * Filled from the KEY_SEARCH_KEYWORD extra and used only as the default when mSearchKeyword is
	 * read.
	 */
	private var mSearchFromCategoryId: String = ""
	/**
	 * Key under which this search's conditions live in the shared JSON. readSavedData, resetView
	 * and addSearchRecordJson all index by it.
	 */
	private var mSearchKeyword: String = ""


	// 商品狀態的選項。
	private var item_status_all: String = "all"
	private var item_status_new: String = "new"
	private var item_status_used: String = "used"
	/**
	 * Current item status. The radio listeners overwrite it, and resetView sets it to an empty
	 * string, which the confirm button leaves out of the saved record.
	 */
	private var item_status: String = item_status_all

	// 成立方式的選項。
	private var seller_type_all = "all"
	private var seller_type_store = "store"
	private var seller_type_personal = "personal"
	/**
	 * Current seller type, kept the same way as item_status: set by the radio listeners, emptied
	 * by resetView.
	 */
	private var seller_type: String = seller_type_all

	// 出價條件的選項，綁定的是 CheckBox。
	// 沒被勾選的時候是 "cur_price"，被勾選的時候是 "once_price"。
	private var price_type_cur_price = "cur_price"
	private var price_type_once_price = "once_price"
	/**
	 * Changed only by the buy-now box listener while the form is open, so once_price goes with
	 * buynow 1 and cur_price with buynow 0.
	 */
	private var price_type: String = price_type_cur_price

	/**
	 * Empty means no category. Filled from the saved cid or from the picker result, and cleared by
	 * resetView.
	 */
	private var mSelectedCategoryId: String = "" //用來記錄被選中的類別
	private var mSelectedCategoryName: String = "" //用來記錄被選中的類別
	/**
	 * Compared in onActivityResult so that only the category picker's result is handled.
	 */
	private val mRequestCode = 3547 //選擇類別的request code

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_filter)
		BaiduUtil.recordPageStart(this@ActivityFilter, "篩選條件：分類搜尋結果")

		// Slide-up entry, paired with the slide-down exit in finish.
		overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

		val intent = this.intent
		val bundle = intent.extras
		// Extras are required: the !! throws if the activity starts without them. Mode and keyword
		// are read here, before any view setup uses them.
		mIsFilterCategory = bundle!!.getBoolean(KEY_IS_FILTER_CATEGORY, false)
		mSearchFromCategoryId = bundle.getString(KEY_SEARCH_KEYWORD, mSearchFromCategoryId)
		mSearchKeyword = bundle.getString(KEY_SEARCH_KEYWORD, mSearchFromCategoryId)
		Log.e("mIsFilterCategory", mIsFilterCategory.toString())
		Log.e("mSearchKeyword", mSearchKeyword)

		// Clears the action bar title; the visible heading is set on toolbar_title below.
		title = ""

		//去掉透明的狀態列
		if (Build.VERSION.SDK_INT >= 21) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		}

		//設定使用的Toolbar
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

		val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
		toolbar_title.text = getString(R.string.filter_conditions)

		//系統預設的ActionBar
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
		supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close)

		// Filter-category mode hides the category chooser. The other mode hides keyword search,
		// shows the chooser, restores the saved category and relabels the confirm button.
		if (mIsFilterCategory) {
			val rvChooseCategory = findViewById<LinearLayout>(R.id.rvChooseCategory)
			rvChooseCategory.visibility = View.GONE
		} else {
			val llKeywordSearch = findViewById<LinearLayout>(R.id.llKeywordSearch)
			llKeywordSearch.visibility = View.GONE

			val rvChooseCategory = findViewById<LinearLayout>(R.id.rvChooseCategory)
			rvChooseCategory.visibility = View.VISIBLE

			// Opens the category picker with filter flags. The pick comes back through
			// onActivityResult under mRequestCode.
			findViewById<LinearLayout>(R.id.rvChooseCategory).setOnClickListener {
				val b = Bundle()
				b.putBoolean("KEY_IS_CREATE_CUSTOM_CATEGORY", false)
				b.putBoolean("KEY_IS_FILTER", true)
				ToolsUtil.ChangeActivityForResult(this@ActivityFilter, ActivityChooseCategory::class.java, b, mRequestCode)
			}

			// Restores the category from this keyword's saved record. With no record the id stays
			// empty and tvCategoryName keeps its layout text.
			val savedCategoryID = readSavedData("cid")
			if (savedCategoryID.isNotEmpty()) mSelectedCategoryId = readSavedData("cid")

			val savedCategoryName = readSavedData("category_name")
			if (savedCategoryName.isNotEmpty()) {
				mSelectedCategoryName = readSavedData("category_name")
				val tvCategoryName = findViewById<TextView>(R.id.tvCategoryName)
				tvCategoryName.text = mSelectedCategoryName
			}

			val btnDoFilter = findViewById<Button>(R.id.btnDoFilter)
			btnDoFilter.text = getString(R.string.common_str_ok)
		}

		// Defaults set before setView or setViewFromFilterUtil, which may check another button. No
		// listeners are attached yet, so the fields keep their all values here.
		findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
		findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true

		if (mIsFilterCategory) setViewFromFilterUtil() else setView()
	}

	/**
	 * Both extras are read with !!, so the picker must return category_id and category_name. An
	 * empty name shows the all-categories label instead.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
			val b = data!!.extras
			mSelectedCategoryId = b.getString("category_id")!!
			mSelectedCategoryName = b.getString("category_name")!!

			if (mSelectedCategoryName.isNotEmpty()) {
				findViewById<TextView>(R.id.tvCategoryName).text = b.getString("category_name")
			} else {
				findViewById<TextView>(R.id.tvCategoryName).text = getString(R.string.category_all)
			}
		}
	}

	//建立清除篩選條件的button
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Supplies the action_reset item that onOptionsItemSelected routes to resetView.
		menuInflater.inflate(R.menu.menu_reset_text, menu)
		return true
	}

	/**
	 * Runs both after the confirm button and on back. It closes the analytics page record under
	 * the same label onCreate opened and plays the slide-down exit.
	 */
	override fun finish() {
		super.finish()
		BaiduUtil.recordPageEnd(this@ActivityFilter, "篩選條件：分類搜尋結果")
		overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		when (item.itemId) {
			// The close icon goes back without calling setResult, so no result extras are set. Any
			// FilterUtil changes made by resetView stay in place.
			android.R.id.home -> {
				onBackPressed()
				return true
			}
			R.id.action_reset -> {
				resetView()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Clears every filter value in three places: FilterUtil, the private fields and the widgets.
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
		price_type = ""
		seller_type = ""
		item_status = ""
		buynow = 0
		offer = 0
		new_ = 0

		// The listeners from setView or setViewFromFilterUtil are already attached, so a widget
		// that changes state here fires its listener. Unchecking a checked cbBuyNow sets
		// price_type back to cur_price, and checking rbStatusAll after another choice sets
		// item_status to all. These fields stay empty only when their widget did not change.
		val cbBuyNow = findViewById<CheckBox>(R.id.cbBuyNow)
		cbBuyNow.isChecked = false

		val cbPriceNegotiate = findViewById<CheckBox>(R.id.cbPriceNegotiate)
		cbPriceNegotiate.isChecked = false

		val cbNewItem = findViewById<CheckBox>(R.id.cbNewItem)
		cbNewItem.isChecked = false

		val rbStatusAll = findViewById<RadioButton>(R.id.rbStatusAll)
		rbStatusAll.isChecked = true

		val rbPublisherAll = findViewById<RadioButton>(R.id.rbPublisherAll)
		rbPublisherAll.isChecked = true

		findViewById<EditText>(R.id.etKeyword).setText("")
		findViewById<EditText>(R.id.etMinPrice).setText("")
		findViewById<EditText>(R.id.etMaxPrice).setText("")

		this.buynow = 0
		this.offer = 0
		this.new_ = 0

		//Set selected category Id, category Name
		mSelectedCategoryId = ""
		mSelectedCategoryName = ""
		val tvCategoryName = findViewById<TextView>(R.id.tvCategoryName)
		tvCategoryName.text = getString(R.string.category_all)

		// Outside filter-category mode, deletes this keyword's entry from the stored JSON so later
		// readSavedData calls return empty strings. An empty store is skipped, because JSONObject
		// throws on an empty string.
		if (!mIsFilterCategory) {
			mIsClearRecord = true
			if (ToolsUtil.SearchConditionJson.searchConditionJson.isNotEmpty()) {
				val jsonObj = JSONObject(ToolsUtil.SearchConditionJson.searchConditionJson)
				jsonObj.remove(mSearchKeyword)
				ToolsUtil.SearchConditionJson.searchConditionJson = jsonObj.toString()
			}
		}
	}

	/**
	 * Fills the form from this keyword's saved record and wires listeners. Each widget is set
	 * before its listener is attached, so restoring a value does not run the listener.
	 */
	private fun setView() {

		//Set price min,price max
		findViewById<EditText>(R.id.etMinPrice).setText(readSavedData("price_min"))
		findViewById<EditText>(R.id.etMaxPrice).setText(readSavedData("price_max"))

		findViewById<EditText>(R.id.etMinPrice).setOnFocusChangeListener { _, _ -> }
		findViewById<EditText>(R.id.etMaxPrice).setOnFocusChangeListener { _, _ -> }

		//Set price type
		if (readSavedData("price_type").isNotEmpty()) {
			val savedPriceType = readSavedData("price_type")
			if (savedPriceType == price_type_cur_price) {
				price_type = price_type_cur_price
				findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
			} else if (savedPriceType == price_type_once_price) {
				price_type = price_type_once_price
				findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
			}
		} else {
			findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
		}

		//Set seller type
		if (readSavedData("seller_type").isNotEmpty()) {
			val savedSellerType = readSavedData("seller_type")
			if (savedSellerType == seller_type_all) {
				seller_type = seller_type_all
				findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
			} else if (savedSellerType == seller_type_store) {
				seller_type = seller_type_store
				findViewById<RadioButton>(R.id.rbPublisherStore).isChecked = true
			} else if (savedSellerType == seller_type_personal) {
				seller_type = seller_type_personal
				findViewById<RadioButton>(R.id.rbPublisherPersonal).isChecked = true
			}
		} else {
			findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
		}

		findViewById<RadioButton>(R.id.rbPublisherAll).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) seller_type = seller_type_all
		}

		findViewById<RadioButton>(R.id.rbPublisherStore).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) seller_type = seller_type_store
		}

		findViewById<RadioButton>(R.id.rbPublisherPersonal).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) seller_type = seller_type_personal
		}

		//Set item status
		if (readSavedData("item_status").isNotEmpty()) {
			val savedItemStatus = readSavedData("item_status")
			if (savedItemStatus == item_status_all) {
				item_status = item_status_all
				findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
			} else if (savedItemStatus == item_status_new) {
				item_status = item_status_new
				findViewById<RadioButton>(R.id.rbStatusNew).isChecked = true
			} else if (savedItemStatus == item_status_used) {
				item_status = item_status_used
				findViewById<RadioButton>(R.id.rbStatusUsed).isChecked = true
			}
		} else {
			findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
		}

		findViewById<RadioButton>(R.id.rbStatusAll).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) item_status = item_status_all
		}
		findViewById<RadioButton>(R.id.rbStatusNew).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) item_status = item_status_new
		}
		findViewById<RadioButton>(R.id.rbStatusUsed).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) item_status = item_status_used
		}

		//Set buy now
		if (readSavedData("buynow").isNotEmpty()) {
			buynow = Integer.parseInt(readSavedData("buynow"))
		}
		if (buynow > 0) {
			findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
		}
		findViewById<CheckBox>(R.id.cbBuyNow).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) {
				price_type = price_type_once_price
				buynow = 1
			} else {
				price_type = price_type_cur_price
				buynow = 0
			}
		}

		//Set price negotiate
		if (readSavedData("offer").isNotEmpty()) {
			offer = Integer.parseInt(readSavedData("offer"))
		}
		if (offer > 0) {
			findViewById<CheckBox>(R.id.cbPriceNegotiate).isChecked = true
		}
		findViewById<CheckBox>(R.id.cbPriceNegotiate).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) offer = 1
			else offer = 0
		}

		//Set new item
		if (readSavedData("new").isNotEmpty()) {
			new_ = Integer.parseInt(readSavedData("new"))
		}
		if (new_ > 0) {
			findViewById<CheckBox>(R.id.cbNewItem).isChecked = true
		}
		findViewById<CheckBox>(R.id.cbNewItem).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) new_ = 1
			else new_ = 0
		}

		//Set keyword search
		if (readSavedData("q").isNotEmpty()) {
			findViewById<EditText>(R.id.etKeyword).setText(readSavedData("q"))
		}

		// Snapshots the fields into both the result Bundle and FilterUtil under matching names, so
		// setViewFromFilterUtil can restore them later.
		findViewById<Button>(R.id.btnDoFilter).setOnClickListener {
			val b = Bundle()
			b.putString("price_type", price_type)
			FilterUtil.price_type = price_type

			b.putString("seller_type", seller_type)
			FilterUtil.seller_type = seller_type

			b.putString("item_status", item_status)
			FilterUtil.item_status = item_status

			b.putInt("buynow", buynow)
			FilterUtil.buynow = buynow

			b.putInt("offer", offer)
			FilterUtil.offer = offer

			b.putInt("new", new_)
			FilterUtil.new = new_

			// Prices stay strings, and empty boxes are passed on as empty.
			var min = findViewById<EditText>(R.id.etMinPrice).text.toString()
			var max = findViewById<EditText>(R.id.etMaxPrice).text.toString()

			// 最低價大於最高價時互換
			if (min.isNotEmpty() && max.isNotEmpty()) {
				if (Integer.parseInt(min) > Integer.parseInt(max)) {
					val temp = min
					min = max
					max = temp
				}
			}

			b.putString("price_min", min)
			FilterUtil.price_min = min

			b.putString("price_max", max)
			FilterUtil.price_max = max

			b.putString("category_id", mSelectedCategoryId)
			FilterUtil.selected_category_id = mSelectedCategoryId

			b.putString("category_name", mSelectedCategoryName)
			FilterUtil.selected_category_name = mSelectedCategoryName

			b.putString("q", findViewById<EditText>(R.id.etKeyword).text.toString().trim())
			FilterUtil.q = findViewById<EditText>(R.id.etKeyword).text.toString().trim()

			// Builds the record stored under mSearchKeyword. readSavedData later reads these same
			// keys, so renaming a key here also means renaming it where setView reads it.
			// translate, perPage and platform_id are fixed values.
			var obj = JSONObject()
			obj.put("q", findViewById<EditText>(R.id.etKeyword).text.toString().trim())
			obj.put("cid", mSelectedCategoryId)
			obj.put("translate", 1)
			obj.put("perPage", 20)
			obj.put("platform_id", "P0001")

			// Empty strings, as left by resetView, are not written. readSavedData then returns
			// empty for them, and the form falls back to its defaults.
			if (item_status.isNotEmpty()) obj.put("item_status", item_status)
			if (seller_type.isNotEmpty()) obj.put("seller_type", seller_type)
			if (price_type.isNotEmpty()) obj.put("price_type", price_type)
			if (min.isNotEmpty()) obj.put("price_min", min)
			if (max.isNotEmpty()) obj.put("price_max", max)

			obj.put("buynow", buynow)
			obj.put("offer", offer)
			obj.put("new", new_)

			// Stores the record together with the category name under this keyword.
			ToolsUtil.addSearchRecordJson(mSearchKeyword, obj, mSelectedCategoryName)

			// The caller reads the Bundle from this RESULT_OK intent; finish then plays the exit
			// animation.
			val intent = Intent()
			intent.putExtras(b)
			setResult(Activity.RESULT_OK, intent)
			finish()
		}
	}

	/**
	 * Same form setup as setView, but every value comes straight from the FilterUtil fields, which
	 * the confirm button in either mode writes back. No search record is added here.
	 */
	private fun setViewFromFilterUtil() {
		findViewById<EditText>(R.id.etMinPrice).setText(FilterUtil.price_min)
		findViewById<EditText>(R.id.etMaxPrice).setText(FilterUtil.price_max)

		findViewById<EditText>(R.id.etMinPrice).setOnFocusChangeListener { _, _ -> }
		findViewById<EditText>(R.id.etMaxPrice).setOnFocusChangeListener { _, _ -> }

		//Set price type
		if (FilterUtil.price_type.isNotEmpty()) {
			Log.e("FilterUtil.price_type", FilterUtil.price_type)
			if (FilterUtil.price_type == price_type_cur_price) {
				price_type = price_type_cur_price
				findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
			} else if (FilterUtil.price_type == price_type_once_price) {
				price_type = price_type_once_price
				findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
			}
		} else {
			findViewById<CheckBox>(R.id.cbBuyNow).isChecked = false
		}

		//Set seller type
		if (FilterUtil.seller_type.isNotEmpty()) {
			if (FilterUtil.seller_type == seller_type_all) {
				seller_type = seller_type_all
				findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
			} else if (FilterUtil.seller_type == seller_type_store) {
				seller_type = seller_type_store
				findViewById<RadioButton>(R.id.rbPublisherStore).isChecked = true
			} else if (FilterUtil.seller_type == seller_type_personal) {
				seller_type = seller_type_personal
				findViewById<RadioButton>(R.id.rbPublisherPersonal).isChecked = true
			}
		} else {
			findViewById<RadioButton>(R.id.rbPublisherAll).isChecked = true
		}

		findViewById<RadioButton>(R.id.rbPublisherAll).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) seller_type = seller_type_all
		}

		findViewById<RadioButton>(R.id.rbPublisherStore).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) seller_type = seller_type_store
		}

		findViewById<RadioButton>(R.id.rbPublisherPersonal).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) seller_type = seller_type_personal
		}

		//Set item status
		if (FilterUtil.item_status.isNotEmpty()) {
			if (FilterUtil.item_status == item_status_all) {
				item_status = item_status_all
				findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
			} else if (FilterUtil.item_status == item_status_new) {
				item_status = item_status_new
				findViewById<RadioButton>(R.id.rbStatusNew).isChecked = true
			} else if (FilterUtil.item_status == item_status_used) {
				item_status = item_status_used
				findViewById<RadioButton>(R.id.rbStatusUsed).isChecked = true
			}
		} else {
			findViewById<RadioButton>(R.id.rbStatusAll).isChecked = true
		}

		findViewById<RadioButton>(R.id.rbStatusAll).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) item_status = item_status_all
		}
		findViewById<RadioButton>(R.id.rbStatusNew).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) item_status = item_status_new
		}
		findViewById<RadioButton>(R.id.rbStatusUsed).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) item_status = item_status_used
		}

		//Set buy now
		buynow = FilterUtil.buynow
		if (buynow > 0) {
			findViewById<CheckBox>(R.id.cbBuyNow).isChecked = true
		}
		findViewById<CheckBox>(R.id.cbBuyNow).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) {
				price_type = price_type_once_price
				buynow = 1
			} else {
				price_type = price_type_cur_price
				buynow = 0
			}
		}

		//Set price negotiate
		offer = FilterUtil.offer
		if (offer > 0) {
			findViewById<CheckBox>(R.id.cbPriceNegotiate).isChecked = true
		}
		findViewById<CheckBox>(R.id.cbPriceNegotiate).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) offer = 1
			else offer = 0
		}

		//Set new item
		new_ = FilterUtil.new
		if (new_ > 0) {
			findViewById<CheckBox>(R.id.cbNewItem).isChecked = true
		}
		findViewById<CheckBox>(R.id.cbNewItem).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) new_ = 1
			else new_ = 0
		}

		//Set keyword search
		if (FilterUtil.q.isNotEmpty()) {
			findViewById<EditText>(R.id.etKeyword).setText(FilterUtil.q)
		}

		// Same snapshot as setView's confirm button, without building or storing a JSON record.
		findViewById<Button>(R.id.btnDoFilter).setOnClickListener {
			val b = Bundle()
			b.putString("price_type", price_type)
			FilterUtil.price_type = price_type

			b.putString("seller_type", seller_type)
			FilterUtil.seller_type = seller_type

			b.putString("item_status", item_status)
			FilterUtil.item_status = item_status

			b.putInt("buynow", buynow)
			FilterUtil.buynow = buynow

			b.putInt("offer", offer)
			FilterUtil.offer = offer

			b.putInt("new", new_)
			FilterUtil.new = new_

			var min = findViewById<EditText>(R.id.etMinPrice).text.toString()
			var max = findViewById<EditText>(R.id.etMaxPrice).text.toString()

			// 最低價大於最高價時互換
			if (min.isNotEmpty() && max.isNotEmpty()) {
				if (Integer.parseInt(min) > Integer.parseInt(max)) {
					val temp = min
					min = max
					max = temp
				}
			}

			b.putString("price_min", min)
			FilterUtil.price_min = min

			b.putString("price_max", max)
			FilterUtil.price_max = max

			b.putString("category_id", mSelectedCategoryId)
			FilterUtil.selected_category_id = mSelectedCategoryId

			b.putString("category_name", mSelectedCategoryName)
			FilterUtil.selected_category_name = mSelectedCategoryName

			b.putString("q", findViewById<EditText>(R.id.etKeyword).text.toString().trim())
			FilterUtil.q = findViewById<EditText>(R.id.etKeyword).text.toString().trim()

			val intent = Intent()
			intent.putExtras(b)
			setResult(Activity.RESULT_OK, intent)
			finish()
		}
	}

	/**
	 * Returns the string stored under key in the object for mSearchKeyword inside the shared JSON.
	 * It returns an empty string when the store is empty, the keyword has no object, or the key is
	 * missing. Example: store {"abc":{"buynow":1}} with keyword abc gives "1" for key buynow and
	 * "" for key q. The whole string is parsed again on every call.
	 */
	private fun readSavedData(key: String): String {
		val result: String
		if (ToolsUtil.SearchConditionJson.searchConditionJson.isEmpty()) result = ""
		else {
			val jsonObj = JSONObject(ToolsUtil.SearchConditionJson.searchConditionJson)

			Log.e("mSearchKeyword", mSearchKeyword)
			if (jsonObj.has(mSearchKeyword)) {
				val savedObj = jsonObj.getJSONObject(mSearchKeyword)
				Log.e("savedObj", savedObj.toString())

				if (savedObj.has(key)) {
					val savedData = savedObj.getString(key)
					result = if (savedData.isNotEmpty()) savedObj.getString(key)
					else ""
				} else {
					result = ""
				}
			} else {
				result = ""
			}
		}
		return result
	}

	/**
	 * Extra keys that callers put in the starting Bundle: a boolean for the mode and the keyword
	 * string.
	 */
	companion object {
		const val KEY_IS_FILTER_CATEGORY = "KEY_IS_FILTER_CATEGORY"
		const val KEY_SEARCH_KEYWORD = "KEY_SEARCH_KEYWORD"
	}
}
