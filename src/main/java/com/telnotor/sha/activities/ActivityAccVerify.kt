/*
 * Verifies the member's mobile phone by SMS, using the shared EntityGetMember.MemberData as the
 * source of the member's country, phone and verified flag. An already verified member only sees a
 * message with the phone's country code and number. Otherwise a form offers a country code picker,
 * whose result returns through setSelectedDestination, plus phone and password fields. These
 * fields are validated live by text watchers and again by checkData before sendSMSAuthCode runs. A
 * successful request opens ActivityVerifyCode for a result, and this screen closes itself when
 * that returns RESULT_OK.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.fragments.BottomFragmentChooseCountry
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import org.json.JSONException
import org.json.JSONObject

class ActivityAccVerify : BaseActivity(), BottomFragmentChooseCountry.OnFragmentInteractionListener {
    /**
     * Loading dialog shown while the SMS request runs; it is lateinit and assigned at the top of
     * onCreate, before any handler can use it.
     */
    private lateinit var mDialog: AlertDialog
    /**
     * JSON text keyed by country id, where each entry holds "code" and "cn_name"; until onCreate
     * loads it, the lookup in getCountryPhoneCode fails to parse and returns "".
     */
    private var mJsonContent = ""
    /**
     * Country id sent with the SMS request; it starts as the member's stored country and is
     * replaced by the picker.
     */
    private var mCountryId:String=""
    /**
     * Current country name passed to the picker; it is set as a side effect of each
     * getCountryPhoneCode hit, not only by the picker.
     */
    private var mCountryName:String=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acc_verify)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        mDialog = ViewUtil.getLoadingDialog(this)
        BaiduUtil.recordPageStart(this, "手機認證")
        title = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        (findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.mem_account_verify)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Must be loaded before the getCountryPhoneCode calls below, otherwise they return an
        // empty code.
        mJsonContent = ToolsUtil.loadJSONFile(this)
        mCountryId=EntityGetMember.MemberData.member_countryid
        // The verified flag decides which panel shows; the form's listeners and watchers are only
        // attached in the unverified branch.
        if (EntityGetMember.MemberData.member_mphoneisauth) {
            findViewById<RelativeLayout>(R.id.rlVerify).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llHasVerify).visibility = View.VISIBLE

            // The country code is looked up from the member's stored country id, e.g. an entry
            // with "code" "44" yields "+44" ahead of the phone number.
            findViewById<TextView>(R.id.tvVerifyMsg).text = String.format(getString(R.string.mem_verify_done_msg),
                    getCountryPhoneCode(EntityGetMember.MemberData.member_countryid),
                    EntityGetMember.MemberData.member_mphone)
        } else {
            findViewById<RelativeLayout>(R.id.rlVerify).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llHasVerify).visibility = View.GONE


            // Besides filling in the code, this lookup stores the country's cn_name in
            // mCountryName, so the picker opened below preselects the member's country.
            findViewById<TextView>(R.id.tvCountryCode).text= getCountryPhoneCode(EntityGetMember.MemberData.member_countryid)
            findViewById<TextView>(R.id.tvCountryCode).setOnClickListener(object :View.OnClickListener{
                override fun onClick(it: View?) {
                    val fragment = BottomFragmentChooseCountry.newInstance(
                            mCountryName, mCountryId, getString(R.string.category_choose))
                    // The picker reports its choice back through setSelectedDestination on this
                    // activity.
                    fragment.show(this@ActivityAccVerify.supportFragmentManager,
                            getString(R.string.inform_deliver_destination))
                }
            })

            findViewById<EditText>(R.id.etPhone).setText(EntityGetMember.MemberData.member_mphone)

            // The SMS request is sent only when checkData passes both field rules.
            findViewById<Button>(R.id.btnAction).setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    if (checkData())
                        sendSMSAuthCode()
                }
            })
            setTextWatchers()
        }
    }

    /**
     * Rereads the shared verified flag on every resume and only toggles the two panels; the texts
     * and listeners set in onCreate are left as they were.
     */
    override fun onResume() {
        super.onResume()
        if (EntityGetMember.MemberData.member_mphoneisauth) {
            findViewById<RelativeLayout>(R.id.rlVerify).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llHasVerify).visibility = View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.rlVerify).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llHasVerify).visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "手機認證")
    }


    /**
     * Live validation while typing: phone needs at least 7 characters and password at least 6; a
     * failing field gets the error background and its error label, and a passing one gets its
     * normal states back.
     */
    private fun setTextWatchers() {
        findViewById<EditText>(R.id.etPhone).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(editview: Editable?) {
                if (editview == null) {
                    throw NullPointerException()
                } else {
                    // For example, typing "12345" keeps the phone error shown, and the seventh
                    // character ("1234567") hides it.
                    if (editview.toString().isNotEmpty() &&
                            editview.toString().length >= 7) {
                        findViewById<EditText>(R.id.etPhone)
                                .setBackgroundResource(R.drawable.selector_edittext_states)
                        findViewById<TextView>(R.id.tvErrPhone).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvErrPhone).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.etPhone)
                                .setBackgroundResource(R.drawable.bg_edittext_error)

                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        findViewById<EditText>(R.id.etPwd).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(editview: Editable?) {
                if (editview == null) {
                    throw NullPointerException()
                } else {
                    // Same pattern as the phone watcher with a 6-character minimum, e.g. "abc12"
                    // fails and "abc123" passes.
                    if (editview.toString().isNotEmpty() &&
                            editview.toString().length >= 6) {
                        findViewById<EditText>(R.id.etPwd)
                                .setBackgroundResource(R.drawable.selector_edittext_states)
                        findViewById<TextView>(R.id.tvErrPwd).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvErrPwd).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.etPwd)
                                .setBackgroundResource(R.drawable.bg_edittext_error)

                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

    }

    // Marks every invalid field, not only the first one found
    private fun checkData():Boolean{
        // The password result is kept in isPass so the check goes on to the phone field; a phone
        // failure returns false directly after both fields have been marked.
        var isPass = true
        if (findViewById<EditText>(R.id.etPwd).text.isNullOrEmpty() ||
                findViewById<EditText>(R.id.etPwd).text.length<6){
            findViewById<EditText>(R.id.etPwd).setBackgroundResource(R.drawable.bg_edittext_error)
            findViewById<TextView>(R.id.tvErrPwd).visibility=View.VISIBLE
            isPass = false
        }

        // For example, password "abc123" with phone "12345" returns false with only the phone
        // field marked.
        if (findViewById<EditText>(R.id.etPhone).text.isNullOrEmpty() ||
                findViewById<EditText>(R.id.etPhone).text.length<7){
            findViewById<EditText>(R.id.etPhone).setBackgroundResource(R.drawable.bg_edittext_error)
            findViewById<TextView>(R.id.tvErrPhone).visibility=View.VISIBLE
            return false
        }

        return isPass
    }

    /**
     * Callback from BottomFragmentChooseCountry. The new id is what the SMS request sends; when
     * the JSON has a code for it, the lookup below also overwrites mCountryName with that entry's
     * cn_name.
     */
    override fun setSelectedDestination(countryName: String, countryId: String) {
        mCountryId=countryId
        mCountryName=countryName
        findViewById<TextView>(R.id.tvCountryCode).text=getCountryPhoneCode(countryId)
    }

    /**
     * Parses the whole JSON on each call, finds the id key and requires a "code" field. It returns
     * "+" plus that code and records cn_name. A missing id, a missing code or any JSON error (a
     * missing cn_name included) gives "".
     */
    private fun getCountryPhoneCode(id:String):String{
        try {
            val jToken = JSONObject(mJsonContent)
            if (jToken.has(id)){
                val innerJObj=jToken.getJSONObject(id)
                if (innerJObj.has("code")){
                    mCountryName=innerJObj.get("cn_name").toString() //修改當前選取國家名稱
                    return "+"+innerJObj.getString("code")
                }
            }
        }catch (e:JSONException){
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Builds an anonymous ApiUtil.ServerCallback and starts it at once; every hook checks
     * isFinishing so the dialog and toast are left alone once the activity is closing.
     */
    private fun sendSMSAuthCode(){
        object : ApiUtil.ServerCallback {
            override fun onStart() {
                if (!this@ActivityAccVerify.isFinishing)
                    mDialog.show()
            }

            /**
             * Sends the country id (not the displayed "+" code) with the trimmed phone and
             * password, passing this callback to ApiUtil.
             */
            override fun execute() {
                ApiUtil.sendSMSAuthCode(mCountryId,
                        findViewById<EditText>(R.id.etPhone).text.toString().trim(),
                        findViewById<EditText>(R.id.etPwd).text.toString().trim(),this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!this@ActivityAccVerify.isFinishing) {
                    // A result of 1 means the code was sent. The displayed country code and the
                    // phone text then go to ActivityVerifyCode under REQUEST_CODE_INPUT_CODE.
                    if (result.getInt("result") == 1) {
                        val bundle=Bundle()
                        bundle.putString("KEY_COUNTRY_PHONE_CODE",findViewById<TextView>(R.id.tvCountryCode).text.toString())
                        bundle.putString("KEY_PHONE_NUM",findViewById<EditText>(R.id.etPhone).text.toString())
                        ToolsUtil.ChangeActivityForResult(this@ActivityAccVerify,ActivityVerifyCode::class.java,bundle,REQUEST_CODE_INPUT_CODE)
                    }else{
                        // On a server-side error the dialog is closed here before the server's
                        // message is shown; onFinish also dismisses it.
                        mDialog.dismiss()
                        val errMsg=result.getString("message")
                        ViewUtil.showMsgDialog(this@ActivityAccVerify, R.string.err_sms, errMsg)
                    }
                }
            }

            override fun onFail(errMsg:String) {
                if (!this@ActivityAccVerify.isFinishing)
                    Toast.makeText(this@ActivityAccVerify, R.string.common_system_err, Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                if (!this@ActivityAccVerify.isFinishing)
                    mDialog.dismiss()
            }
        }.execute()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("requestCode",requestCode.toString())
        Log.e("resultCode",resultCode.toString())
        // Closes this screen only when the code-entry screen it launched reports RESULT_OK; any
        // other outcome leaves the form open so the request can be retried.
        if (requestCode== REQUEST_CODE_INPUT_CODE && resultCode== Activity.RESULT_OK){
            finish()
        }
    }

    companion object {
        /**
         * Ties the result in onActivityResult to the ActivityVerifyCode launch made in onSuccess.
         */
        private const val REQUEST_CODE_INPUT_CODE = 2541
    }
}
