/*
 * Runs one screen that adds a new delivery address, or edits or deletes an existing one, depending
 * on the KEY_IS_EDIT extra. onCreate reads the extras, fills the fields in edit mode, attaches
 * live validators and wires the buttons. The region comes back from BottomFragmentChooseArea
 * through setSelectedDestination, which stores eight name/id fields and tags tvArea. The action
 * button runs checkData and then createAddressBook or updateAddressBook; the delete menu item goes
 * through showConfirmDialog to deleteAddressBook. Each request is an ApiUtil ServerCallback
 * sharing mDialog and btnAction; a server result of 1 finishes the screen.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAddressBook
import com.telnotor.sha.fragments.BottomFragmentChooseArea
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_deliver_address_edit.*

import org.json.JSONException
import org.json.JSONObject

class ActivityDeliverAddressEdit : BaseActivity(), BottomFragmentChooseArea.OnFragmentInteractionListener {

    /**
     * Names of the four region levels from the last pick in BottomFragmentChooseArea; they stay
     * empty until setSelectedDestination runs.
     */
    private var mSelectedLevel1 = ""
    private var mSelectedLevel2 = ""
    private var mSelectedLevel3 = ""
    private var mSelectedLevel4 = ""

    /**
     * Ids matching the names above. Whether mSelectedLevel1Id is empty is the single test
     * checkData and updateAddressBook use to choose between the stored region and a new pick.
     */
    private var mSelectedLevel1Id = ""
    private var mSelectedLevel2Id = ""
    private var mSelectedLevel3Id = ""
    private var mSelectedLevel4Id = ""

    /**
     * Set only in edit mode from KEY_ADDRESS_ITEM; reading it before that throws
     * UninitializedPropertyAccessException, so every use must stay behind mIsEdit.
     */
    private lateinit var mAddressItem: EntityAddressBook.ListItem
    /**
     * Selects the title, up button, menu, page-tracking label, and whether the action button
     * updates or creates.
     */
    private var mIsEdit = false

    /**
     * One loading dialog shared by the create, update and delete callbacks.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_address_edit)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        // region 判別進入是編輯狀態，或是新增狀態
        mDialog = ViewUtil.getLoadingDialog(this@ActivityDeliverAddressEdit)
        // The launching intent must carry extras; a missing KEY_IS_EDIT reads as false, which
        // means add mode.
        val intent = intent
        val bundle = intent.extras

        mIsEdit = bundle.getBoolean(KEY_IS_EDIT, false)

        Log.e("mIsEdit", mIsEdit.toString())

        if (mIsEdit) {
            BaiduUtil.recordPageStart(this@ActivityDeliverAddressEdit, getString(R.string.mem_address_edit))
            toolbar_title.text = getString(R.string.mem_address_edit)
            // The caller must put an EntityAddressBook.ListItem under KEY_ADDRESS_ITEM, or this
            // cast fails.
            mAddressItem = bundle.getSerializable(KEY_ADDRESS_ITEM) as EntityAddressBook.ListItem
            Log.e("mAddressItem", mAddressItem.address_membername)
        } else {
            BaiduUtil.recordPageStart(this@ActivityDeliverAddressEdit, getString(R.string.mem_address_add))
            toolbar_title.text = getString(R.string.mem_address_add)
        }

        // Blanks the activity title so that only toolbar_title shows the add or edit label.
        title = ""
        // 由視窗繪製狀態列背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            // Only edit mode shows the up arrow; add mode relies on the cancel item inflated in
            // onCreateOptionsMenu to leave.
            if (mIsEdit) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            } else { // add data case
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Opens ActivityShowWeb, passing a title and a page address under the KEY_TITLE and
        // KEY_URL keys.
        tvZipCodeQuery.setOnClickListener {
            val bundleQuery = Bundle()
            bundleQuery.putString("KEY_TITLE", getString(R.string.mem_address_zip_code_query))
            bundleQuery.putString("KEY_URL", "http://cpdc.chinapost.com.cn/web/")
            ToolsUtil.ChangeActivity(this@ActivityDeliverAddressEdit, ActivityShowWeb::class.java, bundleQuery)
        }

        // Fields are prefilled before the watchers are attached, so setText does not fire them and
        // short stored values are not flagged on arrival.
        if (mIsEdit) {
            setDataView()
        }

        setTextWatchers()

        // The picker reports its choice back through setSelectedDestination, because this activity
        // implements the fragment's listener.
        tvChooseArea.setOnClickListener {
            val fragmentChooseArea = BottomFragmentChooseArea.newInstance()
            fragmentChooseArea.show(supportFragmentManager, getString(R.string.title_region))
        }

        btnAction.setOnClickListener {
            // checkData runs every check before returning, so all bad fields are marked in one tap
            // and nothing is sent until they pass.
            if (checkData()) {
                if (mIsEdit) {
                    updateAddressBook()
                } else {
                    createAddressBook()
                }
            }
        }
    }

    /**
     * Edit mode offers delete (action_delete); add mode offers cancel (action_cancel), which
     * onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mIsEdit) {
            menuInflater.inflate(R.menu.menu_delete_text, menu)
        } else {
            menuInflater.inflate(R.menu.menu_cancel_text, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_cancel -> {
                finish()
                return true
            }
            R.id.action_delete -> {
                showConfirmDialog()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every finish plays the exit animation and closes the page-timing record that onCreate opened
     * under the same add or edit label.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        if (mIsEdit) {
            BaiduUtil.recordPageEnd(this@ActivityDeliverAddressEdit, getString(R.string.mem_address_edit))
        } else {
            toolbar_title.text = getString(R.string.mem_address_add)
            BaiduUtil.recordPageEnd(this@ActivityDeliverAddressEdit, getString(R.string.mem_address_add))
        }
    }

    /**
     * Copies the stored address into the inputs and marks the region as present, so an unchanged
     * edit passes checkData's region check.
     */
    private fun setDataView() {
        etReceiver.setText(mAddressItem.address_membername)
        etIdNum.setText(mAddressItem.address_identity_number)
        etZipCode.setText(mAddressItem.address_zipcode)
        etAddress.setText(mAddressItem.address_address)
        etMobile.setText(mAddressItem.address_mphone)
        etPhone.setText(mAddressItem.address_phone)

        val sbStr = StringBuilder()
        // region
        if (mAddressItem.address_countryname.isNotEmpty()) {
            sbStr.append(mAddressItem.address_countryname)
        }
        if (mAddressItem.address_provincename.isNotEmpty()) {
            sbStr.append(" ").append(mAddressItem.address_countryname)
        }
        if (mAddressItem.address_areaname.isNotEmpty()) {
            sbStr.append(" ").append(mAddressItem.address_countryname)
        }
        if (mAddressItem.address_cityname.isNotEmpty()) {
            sbStr.append(" ").append(mAddressItem.address_countryname)
        }
        // endregion

        tvArea.text = mAddressItem.areaStringDisplay
        // Black replaces the red that checkData sets when no region is present.
        tvArea.setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, android.R.color.black))

        // region 設定該地區的 tag 標示為 String 組字串
        var s = String.format(getString(R.string.mem_address_format),
                mAddressItem.address_countryname,
                mAddressItem.address_provincename,
                mAddressItem.address_areaname,
                mAddressItem.address_cityname)
        // Any non-null tag counts as a chosen region; checkData tests only for null and never
        // reads the text.
        tvArea.tag = s
        // endregion

        tvChooseArea.text = getString(R.string.common_str_modify)

    }

    /**
     * Each watcher re-checks its field on every edit, using the same minimums as checkData:
     * receiver 2, id number 5, zip 3, address 2, mobile 7, phone non-empty. The id-number watcher
     * applies its rule for any country.
     */
    private fun setTextWatchers() {
        etReceiver.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Example: typing "A" (length 1) shows tvErrReceiver and the error background;
                // adding a second character restores the normal selector and hides the message.
                if (editable!!.toString().isEmpty() || editable.toString().length < 2) {
                    tvErrReceiver.visibility = View.VISIBLE
                    etReceiver.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    etReceiver.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrReceiver.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        etIdNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Unlike checkData, this flags an id number under 5 characters even when the
                // country id is not "9".
                if (editable!!.toString().isEmpty() || editable.toString().length < 5) {
                    tvErrIdNum.visibility = View.VISIBLE
                    etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrIdNum.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        etZipCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isEmpty() || editable.toString().length < 3) {
                    etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrZipCode.visibility = View.VISIBLE
                } else {
                    etZipCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrZipCode.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        etAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isEmpty() || editable.toString().length < 2) {
                    etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrAddress.visibility = View.VISIBLE
                } else {
                    etAddress.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrAddress.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Example: "123456" (6 characters) is flagged; a seventh character clears the
                // error.
                if (editable!!.toString().isEmpty() || editable.toString().length < 7) {
                    etMobile.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrMobile.visibility = View.VISIBLE
                } else {
                    etMobile.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrMobile.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Phone has no length minimum here; only an empty field is an error.
                if (editable!!.toString().isEmpty()) {
                    etPhone.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrPhone.visibility = View.VISIBLE
                } else {
                    etPhone.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrPhone.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    /**
     * Collects every failure rather than stopping at the first one. Each failing field gets the
     * error background and message, and isPass ends false if any check fails.
     */
    private fun checkData(): Boolean {
        var isPass = true

        if (etReceiver.text.length < 2) {
            etReceiver.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrReceiver.visibility = View.VISIBLE
            isPass = false
        }

        // The id number is required only when the effective country id is "9". A new pick
        // overrides the stored country. Add mode checks it once a region has been picked.
        if (mIsEdit || mSelectedLevel1Id.isNotEmpty()) {
            // Example: edit mode, stored address_country "9", no new pick and a 4-character id
            // number, so the id check fails.
            var countryId = ""
            if (mSelectedLevel1Id.isEmpty()) { // 區域未選
                countryId = mAddressItem.address_country
            } else { // 區域有選擇
                countryId = mSelectedLevel1Id
            }
            if (countryId == "9") {
                if (etIdNum.text.toString().length < 5) {
                    etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrIdNum.visibility = View.VISIBLE
                    isPass = false
                }
            }
        }

        if (etZipCode.text.toString().length < 3) {
            etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrZipCode.visibility = View.VISIBLE
            isPass = false
        }

        if (etAddress.text.toString().length < 2) {
            etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrAddress.visibility = View.VISIBLE
            isPass = false
        }

        if (etMobile.text.toString().length < 7) {
            etMobile.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrMobile.visibility = View.VISIBLE
            isPass = false
        }

        if (etPhone.text.isEmpty()) {
            etPhone.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrPhone.visibility = View.VISIBLE
            isPass = false
        }

        // The tag is null only in add mode before any pick, since setDataView and
        // setSelectedDestination both set it.
        if (tvArea.tag == null) {
            tvArea.setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, R.color.color_cc0000))
            isPass = false
        }

        return isPass
    }

    /**
     * Delete needs explicit confirmation; only the positive button calls deleteAddressBook, and
     * cancel just closes the dialog.
     */
    private fun showConfirmDialog() {
        val mBuilder = AlertDialog.Builder(this)
        mBuilder.setMessage(R.string.mem_address_delete_confirm)
        mBuilder.setNegativeButton(R.string.cancel) { dialogInterface, i -> dialogInterface.cancel() }
        mBuilder.setPositiveButton(getString(R.string.common_delete), { dialog, which ->
            deleteAddressBook()
        })
        val dialog = mBuilder.create()
        dialog.show()
        // getButton is called after show(), when the dialog's buttons exist, to colour the
        // destructive action.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, R.color.color_FF0000))
    }

    /**
     * Extra keys a caller uses to open this screen in edit mode with the item to edit.
     */
    companion object {
        const val KEY_ADDRESS_ITEM = "KEY_ADDRESS_ITEM"
        const val KEY_IS_EDIT = "KEY_IS_EDIT"
    }

    /**
     * Called by BottomFragmentChooseArea with four names and four ids. All eight fields are
     * overwritten, so each pick fully replaces the previous one and, from then on, wins over the
     * stored region.
     */
    override fun setSelectedDestination(level1: String, level2: String, level3: String, level4: String,
                                        level1Id: String, level2Id: String, level3Id: String, level4Id: String) {

        Log.e("level1", level1)
        Log.e("level2", level2)
        Log.e("level3", level3)
        Log.e("level4", level4)

        Log.e("level1Id", level1Id)
        Log.e("level2Id", level2Id)
        Log.e("level3Id", level3Id)
        Log.e("level4Id", level4Id)

        mSelectedLevel1 = level1
        mSelectedLevel1Id = level1Id
        mSelectedLevel2 = level2
        mSelectedLevel2Id = level2Id
        mSelectedLevel3 = level3
        mSelectedLevel3Id = level3Id
        mSelectedLevel4 = level4
        mSelectedLevel4Id = level4Id

        val sbStr = StringBuilder()
        var s = ""
        // region
        if (mSelectedLevel1.isNotEmpty()) {
            sbStr.append(mSelectedLevel1)
        }
        if (mSelectedLevel2.isNotEmpty()) {
            sbStr.append("\n" + mSelectedLevel2)
        }
        if (mSelectedLevel3.isNotEmpty()) {
            sbStr.append("\n" + mSelectedLevel3)
        }
        if (mSelectedLevel4.isNotEmpty()) {
            sbStr.append("\n" + mSelectedLevel4)
        }
        // endregion

        tvArea.text = sbStr.toString()
        tvArea.setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, android.R.color.black))

        // region 設定該地區的 tag 標示為 String 組字串
        s = String.format(getString(R.string.mem_address_format),
                level1,
                level2,
                level3,
                level4)
        tvArea.tag = s
        // endregion

        if (mSelectedLevel1Id == "9") {
            if (etIdNum.text.isEmpty() || etIdNum.text.toString().length < 5) {
                tvErrIdNum.visibility = View.VISIBLE
                etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
            } else {
                etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
                tvErrIdNum.visibility = View.GONE
            }
        } else {
            etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
            tvErrIdNum.visibility = View.GONE
        }

        // Once a region exists, the choose button is relabelled as modify.
        tvChooseArea.text = getString(R.string.common_str_modify)

    }

    /**
     * Sends a new address using only the picked region values; checkData's tag check guarantees a
     * pick happened in add mode. Arguments are positional, so this order must match
     * ApiUtil.CreateAddressBook.
     */
    private fun createAddressBook() {

        // onStart and onFinish bracket the request by showing and hiding mDialog and disabling and
        // re-enabling btnAction, which blocks double submission.
        val callback = object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog.show()
                btnAction.isEnabled = false
            }

            override fun execute() {
                // The callback passes itself as the last argument so that ApiUtil can deliver the
                // result to it.
                ApiUtil.CreateAddressBook(etReceiver.text.toString(),
                        mSelectedLevel1Id, mSelectedLevel2Id,
                        etAddress.text.toString(),
                        etZipCode.text.toString(),
                        etMobile.text.toString(),
                        etPhone.text.toString(),
                        mSelectedLevel1, mSelectedLevel2, mSelectedLevel3Id, mSelectedLevel3, mSelectedLevel4Id, mSelectedLevel4,
                        etIdNum.text.toString(),
                        this)
            }

            override fun onSuccess(result: JSONObject) {
                // Skips all UI work once the activity is finishing, so the dialog and views are
                // not touched while it closes.
                if (!isFinishing) {
                    mDialog.dismiss()
                    try {
                        // A missing or non-integer "result" throws JSONException and shows the
                        // system-error toast. A value of 1 means success; any other value shows
                        // the server's "message" and keeps the form open for correction.
                        val resultCode = result.getInt("result")
                        if (resultCode == 1) {
                            Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_add_done, Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            val msgStr = result.getString("message")
                            ViewUtil.showMsgDialog(this@ActivityDeliverAddressEdit, R.string.common_add_fail, msgStr)
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                }
            }

            // Re-enables the button after either outcome; dismissing a dialog that is not showing
            // has no effect.
            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                    btnAction.isEnabled = true
                }
            }
        }

        // execute is called directly, which hands the callback to ApiUtil.
        callback.execute()
    }

    /**
     * Builds the update from either the stored region or the new pick, never a mix of the two. The
     * choice depends only on whether mSelectedLevel1Id is empty.
     */
    private fun updateAddressBook() {

        val callback = object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog.show()
                btnAction.isEnabled = false
            }

            override fun execute() {
                // Mapping from pick levels to fields: level1 is the country, level2 the province,
                // level3 the city and level4 the area. Example: no new pick sends address_country,
                // address_province, address_city and address_area unchanged, along with their
                // names.
                val countryId = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_country
                } else {
                    mSelectedLevel1Id
                }

                val provinceId = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_province
                } else {
                    mSelectedLevel2Id
                }

                val countryName = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_countryname
                } else {
                    mSelectedLevel1
                }

                val provinceName = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_provincename
                } else {
                    mSelectedLevel2
                }

                val cityId = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_city
                } else {
                    mSelectedLevel3Id
                }

                val areaId = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_area
                } else {
                    mSelectedLevel4Id
                }

                val cityName = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_cityname
                } else {
                    mSelectedLevel3
                }

                val areaName = if (mSelectedLevel1Id.isEmpty()) {
                    mAddressItem.address_areaname
                } else {
                    mSelectedLevel4
                }

                // mAddressItem.address_id identifies which stored record is replaced; all text
                // fields are read fresh from the inputs.
                ApiUtil.UpdateAddressBook(etReceiver.text.toString(),
                        countryId, provinceId,
                        etAddress.text.toString(),
                        etZipCode.text.toString(),
                        etMobile.text.toString(),
                        etPhone.text.toString(),
                        countryName, provinceName, mAddressItem.address_id,
                        cityId, areaId, cityName, areaName,
                        etIdNum.text.toString(),
                        this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    mDialog.dismiss()
                    try {
                        val resultCode = result.getInt("result")
                        if (resultCode == 1) {
                            Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_save_done, Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            val msgStr = result.getString("message")
                            ViewUtil.showMsgDialog(this@ActivityDeliverAddressEdit, R.string.common_save_fail, msgStr)
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                    btnAction.isEnabled = true
                }
            }
        }

        callback.execute()
    }

    /**
     * Deletes the record by address_id alone. It is reached only from the confirm dialog, and on
     * success it closes the screen.
     */
    private fun deleteAddressBook() {

        val callback = object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog.show()
                btnAction.isEnabled = false
            }

            override fun execute() {
                ApiUtil.DeleteAddressBook(mAddressItem.address_id, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    try {
                        val resultCode = result.getInt("result")
                        if (resultCode == 1) {
                            // Only the success branch dismisses mDialog here; on a non-1 result or
                            // a JSON error it stays up until onFinish dismisses it.
                            mDialog.dismiss()
                            Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_delete_done, Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            val msgStr = result.getString("message")
                            ViewUtil.showMsgDialog(this@ActivityDeliverAddressEdit, R.string.common_delete_fail, msgStr)
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                }
            }

            // Also re-enables btnAction, although delete is started from the menu rather than from
            // that button.
            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                    btnAction.isEnabled = true
                }
            }
        }

        callback.execute()
    }

}
