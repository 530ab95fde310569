/*
 * Shows the screen where a member verifies their mobile phone. If the stored member flag says the
 * phone is already verified, it shows a confirmation message. Otherwise it shows a form with a
 * country code picker, a phone field and a password field. The form is checked both while the user
 * types and again when the button is pressed. A valid form sends an SMS code request through the
 * injected repository. On success it opens the code-entry screen for a result, and this activity
 * finishes once that screen reports RESULT_OK.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.databinding.ActivityAccVerifyBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.BottomFragmentChooseCountry
import com.telnotor.sha.viewmodel.MemberRegisterViewModel
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * 帳號驗證頁面
 */
class ActivityAccVerify : BaseActivity(),
                          BottomFragmentChooseCountry.OnFragmentInteractionListener {
    /**
     * REQUEST_CODE_INPUT_CODE is the only request code that onActivityResult acts on, so it must
     * match the one passed when the code-entry screen is launched.
     */
    companion object {
        // 簡訊驗證碼輸入頁面的請求代碼
        private const val REQUEST_CODE_INPUT_CODE = 2541
    }

    // Calling Server Repository
    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * binding is assigned in onCreate before anything else reads it; onResume and every listener
     * depend on that.
     */
    private lateinit var binding: ActivityAccVerifyBinding

    // Display loading dialog
    private lateinit var mDialog: AlertDialog

    // Phone Country info
    private var mJsonContent = ""
    /**
     * mCountryId starts as the member's stored country id and is replaced only by
     * setSelectedDestination; it is the country sent with the SMS request.
     */
    private var mCountryId = ""
    /**
     * mCountryName is written by setSelectedDestination and also, as a side effect, by every
     * successful getCountryPhoneCode lookup, so it follows the last id that was resolved.
     */
    private var mCountryName = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")
        // The loading dialog is built once here and reused for every request; the server callbacks
        // show and dismiss this same instance.
        binding = ActivityAccVerifyBinding.inflate(layoutInflater).also { setContentView(it.root) }
        mDialog = ViewUtil.getLoadingDialog(this)
        // Set title and statusbar color
        title = ""

        // Clearing the translucent flag and adding system bar background drawing lets the window
        // paint its own status bar colour.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // 繪製ActionBar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // 設置ActionBar背景
            setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityAccVerify,
                                                            R.drawable.color_action_bar))
        }

        // 載入國家電話代碼資料
        mJsonContent = ToolsUtil.loadJSONFile(this)

        // mCountryId is set before the branch so that a form submitted without opening the picker
        // still sends the stored country.
        mCountryId = MemberInfo.member_countryid
        // 檢查會員是否已經驗證手機?
        if (MemberInfo.member_mphoneisauth) {
            // Verified branch: only the message panel is shown, filled with the "+code" prefix and
            // the stored phone number; no listeners are attached in this case.
            binding.rlVerify.visibility = View.GONE
            binding.llHasVerify.visibility = View.VISIBLE
            binding.tvVerifyMsg.text =
                String.format(getString(R.string.mem_verify_done_msg),
                              getCountryPhoneCode(MemberInfo.member_countryid),
                              MemberInfo.member_mphone)
        } else {
            binding.rlVerify.visibility = View.VISIBLE
            binding.llHasVerify.visibility = View.GONE

            // Unverified branch: the form is prefilled from MemberInfo, and only here are click
            // and text listeners attached.
            binding.apply {
                // 選擇國碼代碼
                tvCountryCode.text = getCountryPhoneCode(MemberInfo.member_countryid)
                // The picker receives the current name and id, and reports the user's choice back
                // through setSelectedDestination.
                tvCountryCode.setOnClickListener {
                    BottomFragmentChooseCountry.newInstance(mCountryName,
                                                            mCountryId,
                                                            getString(R.string.category_choose))
                        .show(supportFragmentManager,
                              getString(R.string.inform_deliver_destination)
                        )
                }

                // 輸入電話號碼
                etPhone.setText(MemberInfo.member_mphone)

                // 驗證資料，取得OTP驗證碼
                btnAction.setOnClickListener {
                    // The SMS request goes out only when checkData passes both field rules.
                    if (checkData()) sendSMSAuthCode()
                }
            }
            // 設置文字欄位監聽器
            setTextWatchers()
        }
    }

    /**
     * onResume reapplies the panel visibility from the stored flag each time the screen returns to
     * the foreground; it does not refill tvVerifyMsg or attach the form listeners.
     */
    override fun onResume() {
        super.onResume()
        if (MemberInfo.member_mphoneisauth) {
            binding.rlVerify.visibility = View.GONE
            binding.llHasVerify.visibility = View.VISIBLE
        } else {
            binding.rlVerify.visibility = View.VISIBLE
            binding.llHasVerify.visibility = View.GONE

        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 設置文字欄位監聽器
     */
    private fun setTextWatchers() {
        binding.apply {
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    // The rule is a minimum of 7 characters, so "123456" (6 characters) shows the
                    // error and "1234567" clears it.
                    if (editable.toString().isEmpty() || editable.toString().length < 7) {
                        tvErrPhone.visibility = View.VISIBLE
                        etPhone.setBackgroundResource(R.drawable.bg_edittext_error)
                    } else {
                        etPhone.setBackgroundResource(R.drawable.selector_edittext_states)
                        tvErrPhone.visibility = View.GONE
                    }
                }
            })
            etPwd.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    // Same rule as the phone field, with the minimum length taken from
                    // MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD.
                    if (editable.toString().isEmpty() || editable.toString().length < MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD) {
                        tvErrPwd.visibility = View.VISIBLE
                        etPwd.setBackgroundResource(R.drawable.bg_edittext_error)
                    } else {
                        etPwd.setBackgroundResource(R.drawable.selector_edittext_states)
                        tvErrPwd.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * 檢查資料
     *
     * @return Boolean: 資料是否有效
     */
    private fun checkData(): Boolean {
        // Both checks always run, with no early return, so both fields can be marked as errors in
        // one press.
        var result = true
        if (binding.etPwd.text.isEmpty() || binding.etPwd.text.length < MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD) {
            binding.etPwd.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrPwd.visibility = View.VISIBLE
            result = false
        }
        // This repeats the 7-character phone rule from the text watcher, so a prefilled field the
        // user never edited is still checked.
        if (binding.etPhone.text.isEmpty() || binding.etPhone.text.length < 7) {
            binding.etPhone.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrPhone.visibility = View.VISIBLE
            result = false
        }
        return result
    }

    /**
     * 選擇國碼代碼回傳資料
     */
    override fun setSelectedDestination(countryName: String, countryId: String) {
        // Store the chosen id and name before refreshing the label; getCountryPhoneCode then sets
        // mCountryName again from the JSON.
        mCountryId = countryId
        mCountryName = countryName
        binding.tvCountryCode.text = getCountryPhoneCode(countryId)
    }

    /**
     * 取得電話國碼
     */
    private fun getCountryPhoneCode(id: String): String {
        // mJsonContent is parsed again on every call and looked up by country id. For example, an
        // entry "X" holding {"code":"12"} gives "+12".
        try {
            val countries = JSONObject(mJsonContent)
            if (countries.has(id)) {
                val country = countries.getJSONObject(id)
                return if (country.has("code")) {
                    // A successful lookup also overwrites mCountryName with the entry's cn_name.
                    mCountryName = country["cn_name"].toString()
                    "+" + country.getString("code")
                } else ""
            }
        } catch (err: JSONException) {
            Timber.e(err)
        }
        // An empty string is returned when the id is missing, when the entry has no "code", or
        // when parsing fails.
        return ""
    }

    /**
     * 寄送簡訊驗證碼
     */
    private fun sendSMSAuthCode() = serverApiRepository.sendSMSAuthCode(
        countryId = mCountryId,
        phone = binding.etPhone.text.toString().trim(),
        password = binding.etPwd.text.toString().trim(),
        onCallServerListener =
        { object : OnCallServerListener {
            /**
             * The isFinishing checks in each callback keep the dialog and other UI from being
             * touched after the activity has started finishing.
             */
            override fun onStart() {
                if (!isFinishing) {
                    mDialog.show()
                }
            }

            /**
             * The loading dialog is not dismissed here; onFinish does that. The code screen
             * receives the country code and phone exactly as they are shown in the views.
             */
            override fun onSuccessful(result: JSONObject) {
                if (!isFinishing) {

                    ToolsUtil.ChangeActivityForResult(this@ActivityAccVerify,
                                                      ActivityVerifyCode::class.java,
                                                      Bundle().apply {
                                                          putString("KEY_COUNTRY_PHONE_CODE",
                                                                    binding.tvCountryCode.text.toString())
                                                          putString("KEY_PHONE_NUM",
                                                                    binding.etPhone.text.toString())
                                                      },
                                                      REQUEST_CODE_INPUT_CODE)
                }
            }

            /**
             * onFailed dismisses the dialog before showing the message dialog, so the loading
             * spinner does not stay on top of the message.
             */
            override fun onFailed(message: String, statusCode: StatusCode) {
                if (!isFinishing) {
                    mDialog.dismiss()
                    ViewUtil.showMsgDialog(this@ActivityAccVerify,
                                           R.string.err_sms,
                                           message)
                }
            }

            /**
             * onError shows only a generic toast and leaves dismissing the dialog to onFinish.
             */
            override fun onError(message: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityAccVerify,
                                   R.string.common_system_err,
                                   Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                }
            }

        } }
    )

    /**
     * A RESULT_OK from the code-entry screen closes this screen too; any other result leaves the
     * form open so the user can try again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("requestCode: $requestCode, resultCode: $resultCode")
        if (requestCode == REQUEST_CODE_INPUT_CODE && resultCode == Activity.RESULT_OK) finish()
    }

}
