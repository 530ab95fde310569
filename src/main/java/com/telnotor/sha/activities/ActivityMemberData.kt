/*
 * Shows the member's stored profile in an editable form and sends the edited values back to the
 * server. onCreate sets up the window and toolbar, loads a country JSON file, then runs setData.
 * setData copies the fields from EntityGetMember.MemberData into the views, attaches live
 * validators and requests the area tree. setView turns that tree into area names and reveals the
 * form, and setError offers a retry when the request fails. Area choices from the bottom picker
 * return through setSelectedDestination, and the action button runs checkInputData before
 * updateMemberDetail.
 */
package com.telnotor.sha.activities

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityCountryLevelTreeByCode
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.fragments.BottomFragmentMemDataArea
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_member_data.*
import org.jetbrains.anko.textColor
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the picker fragment's listener so the bottom area sheet can hand its chosen levels
 * straight back to this activity.
 */
class ActivityMemberData : BaseActivity(), BottomFragmentMemDataArea.OnFragmentInteractionListener {
    /**
     * Lateinit, so setView throws UninitializedPropertyAccessException if it runs before this is
     * assigned.
     */
    lateinit var mEntityCountryLevelTreeByCode: EntityCountryLevelTreeByCode
    /**
     * These three lists are only appended to, by setView, and are never cleared.
     */
    private val mProvinceList = ArrayList<EntityCountryLevelTreeByCode.Item>() //Level2 from entity
    private val mCityList = ArrayList<EntityCountryLevelTreeByCode.Item>() //Level3 from entity
    private val mDistrictList = ArrayList<EntityCountryLevelTreeByCode.Item>() //Level4 from entity
    private var mJsonContent = "" //Phone code of countries from JSON file
    private var mBirthday = ""
    /**
     * Each level has a display name and an id. The ids are what updateMemberDetail submits, and
     * the names only build the area text and tag.
     */
    private var mSelectedLevel1 = ""
    private var mSelectedLevel2 = ""
    private var mSelectedLevel2Id = ""
    private var mSelectedLevel3 = ""
    private var mSelectedLevel3Id = ""
    private var mSelectedLevel4 = ""
    private var mSelectedLevel4Id = ""
    /**
     * Written only by getCountryPhoneCode.
     */
    private var mCountryPhoneCode = ""
    /**
     * Assigned in onCreate, before any listener that shows or dismisses it can fire.
     */
    private lateinit var mDialog: AlertDialog
    var mIsCallAPI = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView has to come before any synthetic view reference such as toolbar or
        // drawee.
        setContentView(R.layout.activity_member_data)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        val drawee = findViewById<SimpleDraweeView>(R.id.drawee) as SimpleDraweeView
        ViewUtil.setPageLoading(drawee)

        mDialog = ViewUtil.getLoadingDialog(this)

        title = ""
        // From Lollipop on, clearing the translucent flag and asking to draw system bar
        // backgrounds lets the window paint the status bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.mem_account_data)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Records the start of this page under a fixed label. finish records the end under the
        // same label, so the two calls stay paired.
        BaiduUtil.recordPageStart(this, "\u6703\u54e1\u8cc7\u6599")

        //ZipCode query
        tvZipCodeQuery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundleQuery = Bundle()
                bundleQuery.putString("KEY_TITLE", getString(R.string.mem_address_zip_code_query))
                bundleQuery.putString("KEY_URL", "http://cpdc.chinapost.com.cn/web/")
                // Opens the web view activity, passing the title and address under the KEY_TITLE
                // and KEY_URL bundle keys.
                ToolsUtil.ChangeActivity(this@ActivityMemberData, ActivityShowWeb::class.java, bundleQuery)
            }
        })

        //Load JSON file of countries and their phone code, then show member data
        mJsonContent = ToolsUtil.loadJSONFile(this)
        // setData runs last, once the layout and the JSON content are in place.
        setData()
    }

    private fun setData(){
        //Set personal data to views
        mSelectedLevel2Id = EntityGetMember.MemberData.member_provincename
        // The stored province, city and area values are ids. setView later matches them against
        // Item.id to find display names, and they are submitted unchanged unless the area picker
        // replaces them.
        Log.e("mSelectedLevel2Id", mSelectedLevel2Id)
        mSelectedLevel3Id = EntityGetMember.MemberData.member_cityname
        Log.e("mSelectedLevel3Id", mSelectedLevel3Id)
        mSelectedLevel4Id = EntityGetMember.MemberData.member_areaname
        Log.e("mSelectedLevel4Id", mSelectedLevel4Id)
        // The email is shown masked by replaceFirstFour, so the full stored address never appears
        // in the field.
        etMail.setText(replaceFirstFour(EntityGetMember.MemberData.member_email))
        etName.setText(EntityGetMember.MemberData.member_name)
        //Birthday
        tvBirthday.text = EntityGetMember.MemberData.member_birthday
        // mBirthday mirrors the shown date because checkInputData and updateMemberDetail read this
        // field, not the text view.
        mBirthday = EntityGetMember.MemberData.member_birthday
        tvBirthday.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDatePicker()
            }
        })
        // "1" checks male and "2" checks female. Any other value leaves both radio buttons as the
        // layout set them, and on submit an unchecked male button is sent as "2".
        when (EntityGetMember.MemberData.member_sexual) {
            "1" -> {
                rbGenderMale.isChecked = true
                rbGenderFemale.isChecked = false
            }
            "2" -> {
                rbGenderMale.isChecked = false
                rbGenderFemale.isChecked = true
            }
            else -> {

            }
        }
        // Spinner index 0 stands for "qq" and index 1 for "wangwang", which is the same mapping
        // updateMemberDetail uses when it sends the value back.
        when (EntityGetMember.MemberData.member_messengertype) {
            "qq" -> {
                spnQQ.setSelection(0)
            }
            "wangwang" -> {
                spnQQ.setSelection(1)
            }
            else -> {

            }
        }
        //Show profile
        etIdNum.setText(EntityGetMember.MemberData.member_profilegid)
        etZipCode.setText(EntityGetMember.MemberData.member_profilezipcode)
        etAddress.setText(EntityGetMember.MemberData.member_profileaddress)
        // The mobile number keeps its first four characters, and each remaining character becomes
        // an asterisk.
        etMobile.setText(showFirstFour(EntityGetMember.MemberData.member_mphone))
        etMessenger.setText(EntityGetMember.MemberData.member_qq)

        // Level 1 is fixed to the localized country string and is the first line of the area text
        // and the start of its tag.
        mSelectedLevel1 = getString(R.string.common_str_china)
        //Choose area
        tvChooseArea.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The picker is created with code "9" and the country name. Its selection comes
                // back through setSelectedDestination.
                val bottomFragmentArea: BottomFragmentMemDataArea =
                        BottomFragmentMemDataArea.newInstance("9", getString(R.string.common_str_china))
                bottomFragmentArea.show(supportFragmentManager, getString(R.string.title_region))
            }
        })

        //Submit data
        btnAction.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The update is sent only when every check in checkInputData passes.
                if(checkInputData()){
                    updateMemberDetail()
                }

            }
        })
        // The watchers are attached after the setText calls above, so the prefilled values do not
        // raise error states. Only later edits are validated live.
        setTextWatchers()
        // The area tree request runs last, and the form stays hidden until setView makes the
        // scroll view visible.
        getCountryLevelTreeByCode()
    }

    /**
     * Each top-level item goes to the province list. Each child goes to the district list when its
     * level is "4" and to the city list otherwise, and grandchildren always go to the district
     * list. For example, province A with city B (level "3") holding district C gives [A], [B] and
     * [C]. The ids are then resolved to names.
     */
    fun setView() {
        //Split the area tree from the entity into province, city and district lists
        for (c in 0 until mEntityCountryLevelTreeByCode.countryList.size) {
            mProvinceList.add(mEntityCountryLevelTreeByCode.countryList[c])
            for (l2 in 0 until mEntityCountryLevelTreeByCode.countryList[c].childList.size) {
                if (mEntityCountryLevelTreeByCode.countryList[c].childList[l2].level == "4") mDistrictList.add(
                    mEntityCountryLevelTreeByCode.countryList[c].childList[l2])
                    else mCityList.add(mEntityCountryLevelTreeByCode.countryList[c].childList[l2])
                for (l4 in 0 until mEntityCountryLevelTreeByCode.countryList[c].childList[l2].childList.size) {
                    mDistrictList.add(mEntityCountryLevelTreeByCode.countryList[c].childList[l2].childList[l4])
                }
            }
        }
        //Level2
        for (i2 in mProvinceList.indices.filter { mProvinceList[it].id == mSelectedLevel2Id }) {
            mSelectedLevel2 = mProvinceList [i2].name!!
        }
        //Level3
        for (i3 in mCityList.indices.filter { mCityList[it].id == mSelectedLevel3Id }) {
            mSelectedLevel3 = mCityList[i3].name!!
        }
        //Level4
        for (i4 in mDistrictList.indices.filter { mDistrictList[it].id == mSelectedLevel4Id }) {
            mSelectedLevel4 = mDistrictList[i4].name!!
        }
        // Names are joined with line breaks for display, and empty levels are skipped.
        val sbStr = StringBuilder()
        if (mSelectedLevel1.isNotEmpty()) sbStr.append(mSelectedLevel1)
        if (mSelectedLevel2.isNotEmpty()) sbStr.append("\n" + mSelectedLevel2)
        if (mSelectedLevel3.isNotEmpty()) sbStr.append("\n" + mSelectedLevel3)
        if (mSelectedLevel4.isNotEmpty()) sbStr.append("\n" + mSelectedLevel4)
        tvArea.text = sbStr.toString()
        tvArea.textColor = ContextCompat.getColor(this, android.R.color.black)
        // The tag joins the names with no separator. Once set it is non-null, which is what
        // checkInputData tests.
        tvArea.tag = mSelectedLevel1 + mSelectedLevel2 + mSelectedLevel3 + mSelectedLevel4
        // The button reads "modify" only when a city name was resolved.
        if (mSelectedLevel3.isNotEmpty()) tvChooseArea.text = getString(R.string.common_str_modify)
        scrollView.visibility = View.VISIBLE
    }

    private fun replaceFirstFour(input: String): String {
        // Longer than four characters: the first four become asterisks, so "abcdef@x" gives
        // "****ef@x". Otherwise one asterisk is prefixed to the whole string, so "abc" gives
        // "*abc".
        return if (input.length > 4) "****" + input.substring(4)
        else "*" + input.substring(0)
    }

    private fun showFirstFour(input: String): String {
        // The output has the same length as the input. "13812345678" becomes "1381*******", and
        // inputs of four characters or fewer come back unchanged.
        val strBuilder = StringBuilder()
        for (i in 0 until input.length) {
            if (i < 4) strBuilder.append(input[i].toString()) else strBuilder.append("*")
        }
        return strBuilder.toString()
    }

    //Get phone code from JSON file
    private fun getCountryPhoneCode(id: String): String {
        // mJsonContent is parsed again on every call. If the top-level object has key id and its
        // value has "code", the method stores "+" plus that code and sets mSelectedLevel1 from
        // "cn_name". A present key without "code" clears the phone code. A missing key or a
        // JSONException returns "" and leaves both fields as they were.
        try {
            val obj = JSONObject(mJsonContent)
            if (obj.has(id)) {
                val innerJObj = obj.getJSONObject(id)
                if (innerJObj.has("code")) {
                    mCountryPhoneCode = "+" + innerJObj.getString("code")
                    mSelectedLevel1 = innerJObj.get("cn_name").toString()
                    return mCountryPhoneCode
                } else {
                    mCountryPhoneCode = ""
                    return ""
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun setTextWatchers() {
        //Name
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A valid name is non-empty, uses only characters in the U+4E00 to U+9FA5 range, and
            // has at least two of them. A single such character gets the length error, empty input
            // gets the general name error, and any other character gets the not-Chinese message.
            override fun afterTextChanged(s: Editable?) {
                //Error message
                if (s!!.isNotEmpty()&&s.toString().matches(("^[\\u4e00-\\u9fa5]+$").toRegex())) {
                    if (s.toString().length < 2) {
                        //Set border color and error message if not match
                        etName.setBackgroundResource(R.drawable.bg_edittext_error)
                        tvErrName.text = getString(R.string.register_err_name)
                        tvErrName.visibility = View.VISIBLE
                    } else {
                        //Clear border color and error message if match
                        etName.setBackgroundResource(R.drawable.selector_edittext_states)
                        tvErrName.visibility = View.GONE
                    }
                } else {
                    //Set border color and error message if not match
                    if(s.isEmpty())tvErrName.text = getString(R.string.register_err_name)
                    else if(!s.toString().matches(("^[\\u4e00-\\u9fa5]+$").toRegex())) {
                        tvErrName.text = getString(R.string.register_err_name_not_chinese)
                    }
                    etName.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrName.visibility = View.VISIBLE
                }
            }
        })

        //ID number
        etIdNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The ID number is accepted live once it has at least five characters.
            override fun afterTextChanged(s: Editable?) {
                //Error message
                if (s!!.isNotEmpty() && s.toString().length >= 5) {
                    //Clear border color and error message if match
                    etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrIdNum.visibility = View.GONE
                } else {
                    tvErrIdNum.visibility = View.VISIBLE
                    //Set border color and error message if not match
                    etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                }
            }
        })

        //ZipCode
        etZipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The zip code is accepted live once it has at least three characters.
            override fun afterTextChanged(s: Editable?) {
                //Error message
                if (s!!.isNotEmpty() && s.toString().length >= 3) {
                    //Clear border color and error message if match
                    etZipCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrZipCode.visibility = View.GONE
                } else {
                    //Set border color and error message if not match
                    etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrZipCode.visibility = View.VISIBLE
                }
            }
        })

        //Address
        etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The address is accepted live once it has at least two characters.
            override fun afterTextChanged(s: Editable?) {
                //Error message
                if (s!!.isNotEmpty() && s.toString().length >= 2) {
                    //Clear border color and error message if match
                    etAddress.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrAddress.visibility = View.GONE
                } else {
                    //Set border color and error message if not match
                    etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrAddress.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun checkInputData(): Boolean {
        // There is no early return, so every failing field shows its error at once. Unlike the
        // watchers, these checks test only for emptiness, except for the name pattern.
        var isPass = true
        //Check name
        if (etName.text.isEmpty() || !etName.text.matches(("^[\\u4e00-\\u9fa5]+$").toRegex())) {
            etName.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrName.visibility = View.VISIBLE
            isPass = false
        }
        //Check selected area id
        if (mSelectedLevel2Id.isEmpty()) {
            tvErrArea.visibility = View.VISIBLE
            isPass = false
        }
        //Check area from tag
        if(tvArea.tag == null) {
            tvArea.textColor = ContextCompat.getColor(this, R.color.color_cc0000)
            tvErrArea.visibility = View.GONE
            isPass = false
        }
        //Check ID number
        if (etIdNum.text.isEmpty()) {
            etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrIdNum.visibility = View.VISIBLE
            isPass = false
        }
        // The birthday is checked through mBirthday, which the date picker callback sets.
        if (mBirthday.isEmpty()) {
            tvErrBirthday.visibility = View.VISIBLE
            isPass = false
        }
        if (etZipCode.text.isEmpty()) {
            etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrZipCode.visibility = View.VISIBLE
            isPass = false
        }
        if (etAddress.text.isEmpty()) {
            etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrAddress.visibility = View.VISIBLE
            isPass = false
        }
        return isPass
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves like the back button.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        // The exit animation and the page-end record run on every finish, including the one after
        // a successful save.
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "\u6703\u54e1\u8cc7\u6599")
    }

    private fun showDatePicker() {
        val CALENDAR = Calendar.getInstance()
        // The listener fills the calendar and formats it. For example, year 1990, zero-based
        // monthOfYear 0 and day 5 give "1990-01-05".
        val FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            CALENDAR.set(year, monthOfYear, dayOfMonth)
            tvBirthday.setText(FORMAT.format(CALENDAR.getTime()))
            mBirthday = FORMAT.format(CALENDAR.getTime())
            tvErrBirthday.visibility = View.GONE
        }
        val datePickerDialog = DatePickerDialog(this, dateSetListener, CALENDAR
                .get(Calendar.YEAR), CALENDAR.get(Calendar.MONTH),
                CALENDAR.get(Calendar.DAY_OF_MONTH))
        //Make sure date is smaller than current date
        val datePicker = datePickerDialog.datePicker
        // maxDate is the current time, so future dates cannot be picked. The dialog opens on
        // today.
        datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    override fun setSelectedDestination(level2: String, level3: String, level4: String,
                                        level2Id: String, level3Id: String, level4Id: String) {
        // The picker's names and ids replace the current ones, while level 1 is kept. The text,
        // tag and colour are rebuilt the same way setView does it.
        mSelectedLevel2 = level2
        mSelectedLevel2Id = level2Id
        mSelectedLevel3 = level3
        mSelectedLevel3Id = level3Id
        mSelectedLevel4 = level4
        mSelectedLevel4Id = level4Id
        val sbStr = StringBuilder()
        if (mSelectedLevel1.isNotEmpty()) sbStr.append(mSelectedLevel1)
        if (mSelectedLevel2.isNotEmpty()) sbStr.append("\n" + mSelectedLevel2)
        if (mSelectedLevel3.isNotEmpty()) sbStr.append("\n" + mSelectedLevel3)
        if (mSelectedLevel4.isNotEmpty()) sbStr.append("\n" + mSelectedLevel4)
        tvArea.text = sbStr.toString()
        tvArea.textColor = ContextCompat.getColor(this, android.R.color.black)
        tvArea.tag = mSelectedLevel1 +
                level2 + level3 + level4
        // A picked area clears the area error, and the button switches to "modify"
        // unconditionally.
        tvErrArea.visibility = View.GONE
        tvChooseArea.text = getString(R.string.common_str_modify)
    }

    private fun getCountryLevelTreeByCode(){
        // The callback is given this activity so it can reach its public members.
        val serverCallback = CountryLevelTreeByCodeCallback(this)
        serverCallback.execute()
    }

    private fun updateMemberDetail() {
        // The isFinishing guards keep the dialog and toasts from being touched once the activity
        // is closing.
        val serverCallback = object : ApiUtil.ServerCallback{
            override fun onStart() {
                if(!isFinishing) mDialog.show()
            }

            override fun execute() {
                val mName = etName.text.toString()
                // Any state other than male checked, including neither button checked, is sent as
                // "2".
                val mGender = if(rbGenderMale.isChecked) "1" else "2"
                val mBirthday = mBirthday
                // Position 0 is sent as "qq", and any other position as "wangwang".
                val mMessengerType = if(spnQQ.selectedItemPosition == 0) "qq" else "wangwang"
                val mMessenger = etMessenger.text.toString()
                val mIdNum = etIdNum.text.toString()
                val mProvince = mSelectedLevel2Id
                val mCity = mSelectedLevel3Id
                val mDistrict = mSelectedLevel4Id
                val mAddress = etAddress.text.toString()
                val mZipCode = etZipCode.text.toString()
                // this is the ServerCallback object here, not the activity.
                ApiUtil.UpdateMemberDetail(mName, mGender,mBirthday,mMessengerType, mMessenger, mIdNum,
                        mProvince, mCity, mDistrict, mAddress, mZipCode, this)
            }

            override fun onSuccess(result: JSONObject) {
                if(!isFinishing) {
                    // Result 1 reloads member data, shows a toast, dismisses the dialog and closes
                    // the screen. Any other result shows the server's "message" in a failure
                    // dialog and keeps the form open.
                    when (result.getInt("result")) {
                        1 -> {
                            getMember()
                            val toast = Toast.makeText(this@ActivityMemberData, getString(R.string.common_save_done), Toast.LENGTH_SHORT)
                            toast.show()
                            mDialog.dismiss()
                            finish()
                        }
                        else -> {
                            ViewUtil.showMsgDialog(this@ActivityMemberData, R.string.common_save_fail, result.getString("message"))
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {
                // Any failure shows only a generic system error toast, and errMsg is not
                // displayed.
                if(!isFinishing) {
                    val toast = Toast.makeText(this@ActivityMemberData, getString(R.string.common_system_err), Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

            override fun onFinish() {
                if(!isFinishing) mDialog.dismiss()
            }

        }
        serverCallback.execute()
    }

    private fun getMember() {
        // Reloads member data after a successful save.
        val serverCallback = MemberCallback()
        serverCallback.execute()
    }

    /**
     * Shows the error overlay with the given message. Each call replaces the retry listener, which
     * hides the overlay and requests the area tree again.
     */
    fun setError(errorMsg: String) {
        val rl = findViewById<RelativeLayout>(R.id.rlErrorRoot)
        rl.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl.visibility = View.GONE
                getCountryLevelTreeByCode()
            }
        })
    }
}
