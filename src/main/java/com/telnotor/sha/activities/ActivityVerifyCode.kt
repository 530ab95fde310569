/*
 * Lets the user enter the verification code sent to the phone number passed in the launching
 * intent, then confirms it with the server. A text watcher enables the action button only once six
 * or more characters are typed. Pressing it runs checkPhoneAuthCode, which shows the shared
 * loading dialog and, when the result is 1, chains into getMember. getMember reloads the member
 * data, sets the activity result to OK and swaps the input layout for the confirmation layout.
 * Every callback checks isFinishing before touching the dialog or the views.
 */
package com.telnotor.sha.activities

import android.app.Activity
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
import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import kotlinx.android.synthetic.main.activity_verify_code.*
import org.json.JSONObject

class ActivityVerifyCode : BaseActivity() {
    companion object {
        const val KEY_COUNTRY_PHONE_CODE = "KEY_COUNTRY_PHONE_CODE"
        const val KEY_PHONE_NUM = "KEY_PHONE_NUM"
    }
    /**
     * Read from the intent extras in onCreate, with an empty default, and used in both the "code
     * sent" message and the "verified" message.
     */
    private var mCountryPhoneCode = ""
    private var mPhoneNum = ""
    /**
     * Created in onCreate before the button can be pressed. Both server calls share it, so it can
     * stay open from the code check through the member reload.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_code)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "手機認證：輸入驗證碼")
        // 取的參數
        mCountryPhoneCode = intent.extras!!.getString(KEY_COUNTRY_PHONE_CODE, "")
        Log.e("mCountryPhoneCode", mCountryPhoneCode)
        // The non-null assertion on extras throws if the activity is started without any extras.
        mPhoneNum = intent.extras!!.getString(KEY_PHONE_NUM, "")
        Log.e("mPhoneNum", mPhoneNum)
        // 讀取中訊息
        mDialog = ViewUtil.getLoadingDialog(this)
        // 清空預設標題
        title = ""
        // 透明狀態列
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag and adding the draw-system-bar-backgrounds flag lets
            // the window paint the status bar background itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            with(window) { addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) }
        }
        // 設定客製化Action Bar
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.mem_account_verify)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // 填入手機號碼
        tvSendMsg.text = String.format(getString(R.string.mem_ver_code_sent_msg), mCountryPhoneCode, mPhoneNum)
        // Input驗證
        etCode.addTextChangedListener(object : TextWatcher {
            // The isNotEmpty check is already covered by the length check. For example, "12345"
            // shows the error and disables the button, while "123456" or longer clears the error
            // and enables it.
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isNotEmpty() && editable.toString().length >= 6) {
                    etCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrCode.visibility = View.GONE
                    btnAction.isEnabled = true
                } else {
                    tvErrCode.visibility = View.VISIBLE
                    etCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    btnAction.isEnabled = false
                }
            }
            override fun beforeTextChanged(charts: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
        btnAction.setOnClickListener {
            checkPhoneAuthCode()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * onBackPressed and the home button both end up here by default, so the exit animation and the
     * page-end record run on every way out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "手機認證：輸入驗證碼")
    }

    private fun checkPhoneAuthCode() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                // The guard avoids showing a dialog on an activity that is already closing.
                if (!this@ActivityVerifyCode.isFinishing) {
                    mDialog.show()
                }
            }

            override fun execute() {
                ApiUtil.CheckPhoneAuthCode(etCode.text.toString(), this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!this@ActivityVerifyCode.isFinishing) {
                    // When the result is 1, the dialog is deliberately left open because getMember
                    // continues the loading. Otherwise the server's own message is shown in a
                    // dialog.
                    if (result.getInt("result") == 1) {
                        getMember()
                    } else {
                        mDialog.dismiss()
                        ViewUtil.showMsgDialog(this@ActivityVerifyCode, R.string.err_mem_verify, result.getString("message"))
                    }
                }
            }

            /**
             * A generic system error toast is shown here, and errMsg is not displayed.
             */
            override fun onFail(errMsg: String) {
                if (!this@ActivityVerifyCode.isFinishing) {
                    mDialog.dismiss()
                    Toast.makeText(this@ActivityVerifyCode, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                }
            }
        }.execute()
    }

    private fun getMember() {
        // This callback has no onStart, so the dialog opened by the code check is the one still
        // shown.
        object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.getMember(this)
            }

            override fun onSuccess(result: JSONObject) {
                if(!this@ActivityVerifyCode.isFinishing) {
                    // For any result other than 1 the views are left unchanged. Only onFinish then
                    // closes the dialog, and the user stays on the input layout.
                    if(result.getInt("result") == 1) {
                        mDialog.dismiss()
                        ToolsUtil.hideSoftKeyboard(this@ActivityVerifyCode)
                        EntityGetMember(result)
                        // The activity does not finish itself. The caller receives RESULT_OK only
                        // when the user leaves this screen.
                        setResult(Activity.RESULT_OK)
                        // The number shown is read from EntityGetMember.MemberData after the
                        // response is passed to EntityGetMember, not taken from mPhoneNum.
                        tvVerifyMsg.text = String.format(getString(R.string.mem_verify_done_msg),
                                mCountryPhoneCode, EntityGetMember.MemberData.member_mphone)
                        llVerify.visibility = View.GONE
                        llHasVerify.visibility = View.VISIBLE
                    }
                }
            }

            /**
             * Dismissing the dialog here also covers the non-1 branch above, which does not
             * dismiss it.
             */
            override fun onFinish() {
                if(!this@ActivityVerifyCode.isFinishing) {
                    mDialog.dismiss()
                }
            }
        }.execute()
    }
}
