/*
 * Shows the signed-in member's stored profile in an editable form and sends the edited profile
 * back to the server. The stored values are read from MemberData in setData. The email and mobile
 * are masked for display, and listeners and field watchers are wired up. The region tree is then
 * fetched. Only after a successful fetch does setView resolve the stored region ids to names and
 * reveal the form. A choice made in the bottom-sheet region picker later replaces those ids
 * through setSelectedDestination. The save button runs checkInputData and then updateMemberDetail,
 * which closes the page after a successful save.
 */
package com.telnotor.sha.view.activity

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.local.sharedpreferences.MemberData
import com.telnotor.sha.data.remote.entity.EntityCountryLevelTreeByCode
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.BottomFragmentMemDataArea
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_member_data.*
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Acts as the region picker's listener, so BottomFragmentMemDataArea delivers the chosen province,
 * city and district through setSelectedDestination.
 */
class ActivityMemberData : BaseActivity(), BottomFragmentMemDataArea.OnFragmentInteractionListener {

    /**
     * Created in onCreate before any click can trigger a save, and shown only while the profile
     * update request runs.
     */
    private lateinit var mDialog: AlertDialog
    /**
     * Assigned only when the region tree request succeeds; setView reads it, so setView must never
     * run before that callback.
     */
    private lateinit var mEntityCountryLevelTreeByCode: EntityCountryLevelTreeByCode
    private var mIsCallAPI = false

    /**
     * These three lists are filled by setView from the fetched tree and searched there to turn
     * stored ids into display names.
     */
    private val mProvinceList = ArrayList<EntityCountryLevelTreeByCode.Item>()
    private val mCityList = ArrayList<EntityCountryLevelTreeByCode.Item>()
    private val mDistrictList = ArrayList<EntityCountryLevelTreeByCode.Item>()
    /**
     * Read only by getCountryPhoneCode.
     */
    private var mJsonContent = ""
    /**
     * Holds the birthday exactly as sent to the server: first the stored value, then the
     * "yyyy-MM-dd" text from the date picker.
     */
    private var mBirthday = ""
    private var mCountryPhoneCode = ""
    /**
     * Level 1 is the country label; levels 2 to 4 pair a display name with the id that
     * updateMemberDetail sends.
     */
    private var mSelectedLevel1 = ""
    private var mSelectedLevel2 = ""
    private var mSelectedLevel2Id = ""
    private var mSelectedLevel3 = ""
    private var mSelectedLevel3Id = ""
    private var mSelectedLevel4 = ""
    private var mSelectedLevel4Id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_data)
        Timber.d("onCreate()")
        // Paired with the transition in finish, so the page slides in from the right and pops out
        // on close.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        ViewUtil.setPageLoading(simpleDraweeView)

        mDialog = ViewUtil.getLoadingDialog(this)
        title = ""
        // On Lollipop and later, the translucent status flag is cleared and the window draws the
        // system bar background itself, so the status bar can take a solid color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.mem_account_data)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityMemberData, R.drawable.color_action_bar))
        }

        // Paired with recordPageEnd in finish, so each visit is recorded as a started and ended
        // page.
        BaiduUtil.recordPageStart(this@ActivityMemberData, "會員資料")

        // Opens an external zip code lookup page inside ShowWebActivity, passing the title and URL
        // under the keys that activity reads.
        tvZipCodeQuery.setOnClickListener {
            val tmpBundle = Bundle()
            tmpBundle.putString("ACTIVITY_KEY_TITLE", getString(R.string.mem_address_zip_code_query))
            tmpBundle.putString("ACTIVITY_KEY_URL", "http://cpdc.chinapost.com.cn/web/")
            ToolsUtil.ChangeActivity(this@ActivityMemberData, ShowWebActivity::class.java, tmpBundle)
        }

        // Loaded before setData; only getCountryPhoneCode parses it.
        mJsonContent = ToolsUtil.loadJSONFile(this@ActivityMemberData)
        setData()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Copies the stored region ids first, so that setView can resolve them once the tree arrives.
     * It then fills every field from MemberData, wires the click handlers and watchers, and
     * finally starts the region tree request.
     */
    private fun setData() {
        mSelectedLevel2Id = MemberData.member_provincename
        mSelectedLevel3Id = MemberData.member_cityname
        mSelectedLevel4Id = MemberData.member_areaname
        Timber.d("mSelectedLevel2Id: $mSelectedLevel2Id, mSelectedLevel3Id: $mSelectedLevel3Id, mSelectedLevel4Id: $mSelectedLevel4Id")
        // The email is masked for display only; updateMemberDetail never reads etMail, so the
        // masked text is not sent.
        etMail.setText(replaceFirstFour(MemberData.member_email))
        etName.setText(MemberData.member_name)
        tvBirthday.text = MemberData.member_birthday
        mBirthday = MemberData.member_birthday
        tvBirthday.setOnClickListener {
            showDatePicker()
        }

        // "1" checks male and "2" checks female; any other value leaves both radio buttons in
        // their layout state.
        when (MemberData.member_sexual) {
            "1" -> {
                rbGenderMale.isChecked = true
                rbGenderFemale.isChecked = false
            }
            "2" -> {
                rbGenderMale.isChecked = false
                rbGenderFemale.isChecked = true
            }
        }
        // Positions 0 and 1 match the reverse mapping in updateMemberDetail; other values keep the
        // spinner's default selection.
        when (MemberData.member_messengertype) {
            "qq" -> {
                spnQQ.setSelection(0)
            }
            "wangwang" -> {
                spnQQ.setSelection(1)
            }
        }
        etIdNum.setText(MemberData.member_profilegid)
        etZipCode.setText(MemberData.member_profilezipcode)
        etAddress.setText(MemberData.member_profileaddress)
        // As with the email, the masked mobile is display-only and is not read back when saving.
        etMobile.setText(showFirstFour(MemberData.member_mphone))
        etMessenger.setText(MemberData.member_qq)

        // Fixed country label, which becomes the first line of the area text and the prefix of its
        // tag.
        mSelectedLevel1 = getString(R.string.common_str_china)
        tvChooseArea.setOnClickListener {
            // The picker reports its choice back through setSelectedDestination.
            BottomFragmentMemDataArea.newInstance(CountryType.CHINA.id, getString(R.string.common_str_china)).show(supportFragmentManager, getString(R.string.title_region))
        }
        btnAction.setOnClickListener {
            if (checkInputData()) {
                updateMemberDetail()
            }
        }
        // Watchers are attached after the fields are filled, so the prefilled values do not
        // trigger error styling on load.
        setTextWatchers()
        getCountryLevelTreeByCode()
    }

    /**
     * Flattens the region tree into the three lists. Top-level items are provinces. A child whose
     * level is "4" is treated as a district directly; other children are cities. Every grandchild
     * is a district. Each stored id is then matched to its name.
     */
    private fun setView() {
        for (i in 0 until mEntityCountryLevelTreeByCode.countryList.size) {
            mProvinceList.add(mEntityCountryLevelTreeByCode.countryList[i])
            val country = mEntityCountryLevelTreeByCode.countryList[i]
            for (j in 0 until country.childList.size) {
                val city = country.childList[j]
                if (city.level == "4") {
                    mDistrictList.add(city)
                } else {
                    mCityList.add(city)
                }
                for (k in 0 until city.childList.size) {
                    val district = city.childList[k]
                    mDistrictList.add(district)
                }
            }
        }
        // If several provinces share the id, the last match wins. If none match, mSelectedLevel2
        // keeps its current value, which is empty on first load. The same rule applies to cities
        // and districts below.
        val provinceIndices: MutableCollection<Int> = ArrayList()
        for (i in mProvinceList.indices) {
            if (mProvinceList[i].id == mSelectedLevel2Id) {
                provinceIndices.add(i)
            }
        }
        for (i in provinceIndices) {
            // The matched item's name must be non-null here, or the !! throws.
            mSelectedLevel2 = mProvinceList[i].name!!
        }
        val cityIndices: MutableCollection<Int> = ArrayList()
        for (i in mCityList.indices) {
            if (mCityList[i].id == mSelectedLevel3Id) {
                cityIndices.add(i)
            }
        }
        for (i in cityIndices) {
            mSelectedLevel3 = mCityList[i].name!!
        }
        val districtIndices: MutableCollection<Int> = ArrayList()
        for (i in mDistrictList.indices) {
            if (mDistrictList[i].id == mSelectedLevel4Id) {
                districtIndices.add(i)
            }
        }
        for (i in districtIndices) {
            mSelectedLevel4 = mDistrictList[i].name!!
        }
        // Builds one line per non-empty level, level 1 first. For example, country "C", province
        // "P", city "T" and an empty district give "C\nP\nT".
        val stringBuilder = StringBuilder()
        if (mSelectedLevel1.isNotEmpty()) {
            stringBuilder.append(mSelectedLevel1)
        }
        if (mSelectedLevel2.isNotEmpty()) {
            stringBuilder.append("\n$mSelectedLevel2")
        }
        if (mSelectedLevel3.isNotEmpty()) {
            stringBuilder.append("\n$mSelectedLevel3")
        }
        if (mSelectedLevel4.isNotEmpty()) {
            stringBuilder.append("\n$mSelectedLevel4")
        }
        tvArea.text = stringBuilder.toString()
        tvArea.setTextColor(ContextCompat.getColor(this@ActivityMemberData, android.R.color.black))
        // After a successful fetch the tag is always non-null, even with only the country
        // resolved; checkInputData tests the tag for null.
        tvArea.tag = mSelectedLevel1 + mSelectedLevel2 + mSelectedLevel3 + mSelectedLevel4
        // The button reads "modify" only when a city name was resolved.
        if (mSelectedLevel3.isNotEmpty()) {
            tvChooseArea.text = getString(R.string.common_str_modify)
        }
        // The form stays hidden until the region tree has loaded successfully.
        scrollView.visibility = View.VISIBLE
    }

    /**
     * Longer than four characters: the first four are replaced by "****", so "abcdef@x" becomes
     * "****ef@x". Four or fewer: one "*" is prepended and all characters are kept, so "abc"
     * becomes "*abc" and "" becomes "*".
     */
    private fun replaceFirstFour(str: String): String {
        return if (str.length > 4) {
            "****" + str.substring(4)
        } else {
            "*" + str.substring(0)
        }
    }

    /**
     * Keeps the first four characters and replaces each later one with "*", keeping the length, so
     * "12345678" becomes "1234****". Strings of four characters or fewer come back unchanged.
     */
    private fun showFirstFour(str: String): String {
        val tmp = StringBuilder()
        for (i in str.indices) {
            if (i < 4) {
                tmp.append(str[i].toString())
            } else {
                tmp.append("*")
            }
        }
        return tmp.toString()
    }

    /**
     * Looks up countryName as a key in the loaded JSON. When the entry has "code", it sets
     * mCountryPhoneCode to "+" plus that code and sets mSelectedLevel1 to the entry's "cn_name".
     * It returns "" for a missing key, a missing code or a parse error.
     */
    private fun getCountryPhoneCode(countryName: String): String {
        try {
            val jsonObject = JSONObject(mJsonContent)
            if (jsonObject.has(countryName)) {
                val jsonObjectContent = jsonObject.getJSONObject(countryName)
                if (jsonObjectContent.has("code")) {
                    mCountryPhoneCode = "+" + jsonObjectContent.getString("code")
                    mSelectedLevel1 = jsonObjectContent["cn_name"].toString()
                    return mCountryPhoneCode
                } else {
                    mCountryPhoneCode = ""
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
        return ""
    }

    private fun setTextWatchers() {
        // Matches only strings made entirely of characters in the CJK Unified Ideographs range
        // U+4E00 to U+9FA5.
        val allow = "^[\\u4e00-\\u9fa5]+$"
        etName.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Empty input shows the generic name error, and input with any other character
                // shows the not-Chinese error. A single matching character passes the pattern but
                // fails the length check below, again with the generic error.
                if (s.toString().isEmpty() || !s.toString().matches(allow.toRegex())) {
                    if (s.toString().isEmpty()) {
                        tvErrName.text = getString(R.string.register_err_name)
                    } else if (!s.toString().matches(allow.toRegex())) {
                        tvErrName.text = getString(R.string.register_err_name_not_chinese)
                    }
                    etName.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrName.visibility = View.VISIBLE
                } else if (s.toString().length < 2) {
                    etName.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrName.text = getString(R.string.register_err_name)
                    tvErrName.visibility = View.VISIBLE
                } else {
                    etName.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrName.visibility = View.GONE
                }
            }
        })

        etIdNum.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Fewer than five characters marks the field, so "1234" shows the error and
                // "12345" clears it.
                if (s.toString().isEmpty() || s.toString().length < 5) {
                    tvErrIdNum.visibility = View.VISIBLE
                    etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrIdNum.visibility = View.GONE
                }
            }
        })

        etZipCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The zip code needs at least three characters to clear the error.
                if (s.toString().isEmpty() || s.toString().length < 3) {
                    etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrZipCode.visibility = View.VISIBLE
                } else {
                    etZipCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrZipCode.visibility = View.GONE
                }
            }
        })

        etAddress.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The address needs at least two characters to clear the error.
                if (s.toString().isEmpty() || s.toString().length < 2) {
                    etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrAddress.visibility = View.VISIBLE
                } else {
                    etAddress.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrAddress.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Runs every check without stopping early, so all failing fields are marked at once. Unlike
     * the watchers, it tests only emptiness for id, zip code and address, and it does not check
     * name length. A three-character id passes here.
     */
    private fun checkInputData(): Boolean {
        var isInputOk = true
        if (etName.text.isEmpty() || !etName.text.matches(Regex("^[\\u4e00-\\u9fa5]+$"))) {
            etName.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrName.visibility = View.VISIBLE
            isInputOk = false
        }
        // The province id comes from MemberData or from the picker. Empty means no region was ever
        // chosen.
        if (mSelectedLevel2Id.isEmpty()) {
            tvErrArea.visibility = View.VISIBLE
            isInputOk = false
        }
        // The tag is null only when neither setView nor setSelectedDestination has run. The area
        // text then turns red while the area error label is hidden.
        if (tvArea.tag == null) {
            tvArea.setTextColor(ContextCompat.getColor(this@ActivityMemberData, R.color.color_cc0000))
            tvErrArea.visibility = View.GONE
            isInputOk = false
        }
        if (etIdNum.text.isEmpty()) {
            etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrIdNum.visibility = View.VISIBLE
            isInputOk = false
        }
        if (mBirthday.isEmpty()) {
            tvErrBirthday.visibility = View.VISIBLE
            isInputOk = false
        }
        if (etZipCode.text.isEmpty()) {
            etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrZipCode.visibility = View.VISIBLE
            isInputOk = false
        }
        if (etAddress.text.isEmpty()) {
            etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrAddress.visibility = View.VISIBLE
            isInputOk = false
        }
        return isInputOk
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Runs on every finish() call, including the one after a successful save, so the exit
     * animation and page-end record happen on each such path.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this@ActivityMemberData, "會員資料")
    }

    /**
     * The dialog opens on today's date, not the stored birthday. The date picker's month and
     * Calendar.MONTH are both zero-based, so year 1990, month 0 and day 5 format as "1990-01-05".
     */
    private fun showDatePicker() {
        val myCalendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            tvBirthday.text = sdf.format(myCalendar.time)
            mBirthday = sdf.format(myCalendar.time)
            tvErrBirthday.visibility = View.GONE
        }, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH])
        val datePicker = datePickerDialog.datePicker
        // Setting the maximum to the current time keeps future dates from being chosen.
        datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    /**
     * Replaces all three names and ids with the picker's choice, then rebuilds the area text with
     * the same line rule as setView. The tag is built from the parameters passed in.
     */
    override fun setSelectedDestination(level2: String, level3: String, level4: String,
                                        level2Id: String, level3Id: String, level4Id: String) {
        mSelectedLevel2 = level2
        mSelectedLevel2Id = level2Id
        mSelectedLevel3 = level3
        mSelectedLevel3Id = level3Id
        mSelectedLevel4 = level4
        mSelectedLevel4Id = level4Id
        val stringBuilder = StringBuilder()
        if (mSelectedLevel1.isNotEmpty()) {
            stringBuilder.append(mSelectedLevel1)
        }
        if (mSelectedLevel2.isNotEmpty()) {
            stringBuilder.append("\n$mSelectedLevel2")
        }
        if (mSelectedLevel3.isNotEmpty()) {
            stringBuilder.append("\n$mSelectedLevel3")
        }
        if (mSelectedLevel4.isNotEmpty()) {
            stringBuilder.append("\n$mSelectedLevel4")
        }
        tvArea.text = stringBuilder.toString()
        tvArea.setTextColor(ContextCompat.getColor(this@ActivityMemberData, android.R.color.black))
        tvArea.tag = mSelectedLevel1 + level2 + level3 + level4
        tvErrArea.visibility = View.GONE
        tvChooseArea.text = getString(R.string.common_str_modify)
    }

    /**
     * The loading overlay shows on start and hides on finish. Success parses the tree and calls
     * setView. A non-success code or a failure hides the form and shows the error panel. Each
     * callback skips UI work once the activity is finishing.
     */
    private fun getCountryLevelTreeByCode() {
        ApiUtil.getCountryLevelTreeByCode(object : OnCallServerListener {

            override fun onStart() {
                mIsCallAPI = true
                if (!isFinishing && mIsCallAPI) {
                    rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (!isFinishing) {
                    if (responseCode === ResponseCode.SUCCESS) {
                        mEntityCountryLevelTreeByCode = EntityCountryLevelTreeByCode(result)
                        toolbar_title.text = getString(R.string.mem_account_data)
                        setView()
                    } else {
                        scrollView.visibility = View.GONE
                        toolbar_title.text = getString(R.string.error_title)
                        setError(message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    scrollView.visibility = View.GONE
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Only the region ids and mBirthday are sent, not the displayed area or birthday text. Gender
     * becomes "2" whenever male is unchecked, even if female was never checked. Any spinner
     * position other than 0 sends "wangwang".
     */
    private fun updateMemberDetail() {
        val name = etName.text.toString()
        val gender = if (rbGenderMale.isChecked) "1" else "2"
        val messengerType = if (spnQQ.selectedItemPosition == 0) "qq" else "wangwang"
        val messenger = etMessenger.text.toString()
        val idNumber = etIdNum.text.toString()
        val addressDetails = etAddress.text.toString()
        val zipCode = etZipCode.text.toString()
        ApiUtil.updateMemberDetail(name, gender, mBirthday, messengerType, messenger, idNumber, mSelectedLevel2Id,
                mSelectedLevel3Id, mSelectedLevel4Id, addressDetails, zipCode, object : OnCallServerListener {

            override fun onStart() {
                if (!isFinishing) {
                    mDialog.show()
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (!isFinishing) {
                    if (responseCode === ResponseCode.SUCCESS) {
                        // The getMember request's callbacks in this class are empty.
                        getMember()
                        Toast.makeText(this@ActivityMemberData, getString(R.string.common_save_done), Toast.LENGTH_SHORT).show()
                        // Dismissed here because, once finish has run, isFinishing is true and
                        // onFinish skips its own dismiss.
                        mDialog.dismiss()
                        finish()
                    } else {
                        // A non-success code keeps the page open and shows the server's message.
                        ViewUtil.showMsgDialog(this@ActivityMemberData, R.string.common_save_fail, message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityMemberData, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                }
            }
        })
    }

    /**
     * Fires the member request; none of its callbacks here act on the result.
     */
    private fun getMember() {
        ApiUtil.getMember(object : OnCallServerListener {
            override fun onStart() {}

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {}

            override fun onFail(errMsg: String) {}

            override fun onFinish() {}
        })
    }

    /**
     * Shows the server or network message. setOnClickListener replaces any earlier listener, so
     * repeated errors do not stack retries. Retry hides the panel and runs the region tree request
     * again.
     */
    fun setError(errorMsg: String) {
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener {
            rlErrorRoot.visibility = View.GONE
            getCountryLevelTreeByCode()
        }
    }
}
