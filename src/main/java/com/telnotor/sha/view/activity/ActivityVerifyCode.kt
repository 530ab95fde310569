/*
 * Lets the user enter the phone verification code sent to a given country code and number, checks
 * it with the server, and on success reloads the member record and switches to a verified panel.
 * onCreate reads both numbers from the intent extras, builds the toolbar and loading dialog, and
 * keeps the action button disabled while an edited code field is empty. The button runs
 * checkPhoneAuthCode, whose success callback starts getMember. The two calls share one loading
 * dialog: the check shows it, and getMember dismisses it. Every UI change inside a callback first
 * checks isFinishing, so nothing is shown on an activity that is closing.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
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
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.databinding.ActivityVerifyCodeBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class ActivityVerifyCode : BaseActivity() {

    /**
     * Resolved lazily through Koin, so the repository is first looked up when the user presses the
     * action button.
     */
    private val serverApiRepository by inject<ServerApiRepository>()

    lateinit var binding: ActivityVerifyCodeBinding

    //國碼
    var mCountryPhoneCode = ""

    //號碼
    private var mPhoneNum = ""

    /**
     * Created in onCreate and shared by both server calls, so it stays on screen from the start of
     * the code check until getMember finishes.
     */
    lateinit var mDialog: AlertDialog

    companion object {

        /**
         * Intent extra keys; a caller passes both values as strings, and a missing key makes the
         * matching field an empty string.
         */
        const val KEY_COUNTRY_PHONE_CODE = "KEY_COUNTRY_PHONE_CODE"

        const val KEY_PHONE_NUM = "KEY_PHONE_NUM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws if the activity is started with no extras at all, but individual missing
        // keys only fall back to "".
        intent.extras!!.let { bundle ->
            mCountryPhoneCode = bundle.getString(KEY_COUNTRY_PHONE_CODE, "")
            Timber.d("mCountryPhoneCode: $mCountryPhoneCode")

            mPhoneNum = bundle.getString(KEY_PHONE_NUM, "")
            Timber.d("mPhoneNum: $mPhoneNum")
        }

        mDialog = ViewUtil.getLoadingDialog(this)

        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // The string resource takes two placeholders, filled in order with the country code and
        // then the phone number.
        binding.tvSendMsg.text =
            String.format(getString(R.string.mem_ver_code_sent_msg), mCountryPhoneCode, mPhoneNum)
        binding.etCode.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charts: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after each edit. Clearing the field shows the error text and red background and
            // disables the button, so a code can only be submitted while the field holds text.
            override fun afterTextChanged(editable: Editable?) {
                val str = editable!!.toString()
                if (str.isEmpty()) {
                    binding.tvErrCode.visibility = View.VISIBLE
                    binding.etCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.btnAction.isEnabled = false
                } else {
                    binding.etCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrCode.visibility = View.GONE
                    binding.btnAction.isEnabled = true
                }
            }
        })

        binding.btnAction.setOnClickListener { checkPhoneAuthCode() }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 確認手機認證碼
     */
    private fun checkPhoneAuthCode() {
        val authCode = binding.etCode.text.toString()
        // The listener object is returned from a lambda rather than passed directly.
        serverApiRepository.checkPhoneAuthCode(authCode, { object : OnCallServerListener {
            override fun onStart() {
                if (!isFinishing) mDialog.show()
            }

            override fun onSuccessful(result: JSONObject) {
                // The loading dialog is left open here on purpose, because getMember dismisses it
                // once the member data has arrived.
                if (!isFinishing) getMember()
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (!isFinishing) {
                    mDialog.dismiss()
                    ViewUtil.showMsgDialog(
                        this@ActivityVerifyCode, R.string.err_mem_verify, message
                    )
                }
            }

            override fun onError(message: String) {
                if (!isFinishing) {
                    mDialog.dismiss()
                    Toast.makeText(
                        this@ActivityVerifyCode, R.string.common_system_err, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFinish() {}
        } })
    }

    /**
     * 取得會員資料
     */
    fun getMember() {
        serverApiRepository.getMember({ object : OnCallServerListener {
            override fun onStart() {}

            override fun onSuccessful(result: JSONObject) {
                if (!isFinishing) {
                    mDialog.dismiss()
                    ToolsUtil.hideSoftKeyboard(this@ActivityVerifyCode)
                    // The entity is built from the response and not kept. The message below reads
                    // the phone from MemberInfo, not from mPhoneNum.
                    EntityGetMember(result)
                    // The activity stays open on the verified panel, and RESULT_OK tells the
                    // caller that verification succeeded.
                    setResult(Activity.RESULT_OK)
                    binding.tvVerifyMsg.text =
                        String.format(getString(R.string.mem_verify_done_msg),
                            mCountryPhoneCode, MemberInfo.member_mphone
                        )
                    binding.llVerify.visibility = View.GONE
                    binding.llHasVerify.visibility = View.VISIBLE
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {}

            override fun onError(message: String) {}

            /**
             * onFinish is the only place this listener dismisses the dialog outside success, since
             * onFailed and onError are empty.
             */
            override fun onFinish() {
                if (!isFinishing) mDialog.dismiss()
            }
        } })
    }
}
