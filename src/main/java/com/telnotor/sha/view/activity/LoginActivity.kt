/*
 * Runs the sign-in screen. Two text watchers flag an empty account or password field as the user
 * types. The login button checks both fields and the agreement checkbox again before asking
 * LoginViewModel to log in. The view model's LiveData then drives the screen: isLoading toggles
 * the loading overlay, failedMessage shows a toast, and entityGetMember chooses between finishing
 * the login and a phone-verification dialog. Every finished login, whether from the view model,
 * the dialog or a successful registration, goes through loginSuccess, which broadcasts the new
 * status, returns RESULT_OK and closes the activity.
 */
package com.telnotor.sha.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.databinding.ActivityLoginBinding
import com.telnotor.sha.helper.LoginStatusChange
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.LoginViewModel
import com.telnotor.sha.viewmodel.MemberRegisterViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding

    /**
     * Both watchers are created in onCreate and attached to the two edit texts. They only change
     * the error visuals and never block or alter input.
     */
    private lateinit var accWatcher: TextWatcher
    private lateinit var pwdWatcher: TextWatcher

    private val loginViewModel: LoginViewModel by viewModel()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. A registration that ends with RESULT_OK counts as a login. Any other
     * result code leaves this screen open.
     */
    private val memberRegisterActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Timber.d("resultCode: ${result.resultCode}")
        if (result.resultCode == RESULT_OK) {
            loginSuccess()
        }
    }

    /**
     * Shows the overlay inflated into binding.viewLoading while the view model reports work in
     * progress, and removes it from the layout otherwise.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error string, so a failure always produces a
     * toast.
     */
    private val failedMessageObserver = Observer<String?> { message ->
        val text = message ?: getString(R.string.common_system_err)
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The emitted entity is not read. The outcome depends only on MemberInfo.member_mphoneisauth
     * at the moment the value arrives.
     */
    private val entityGetMemberObserver = Observer<EntityGetMember> {
        if (MemberInfo.member_mphoneisauth) {
            loginSuccess()
        } else {
            showAuthPhoneDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        //set contentView
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Loading
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        //set title
        title = ""
        // The title is cleared just before the toolbar becomes the action bar, so only the back
        // arrow and the menu items appear.
        setSupportActionBar(binding.toolbar)

        //ActionBar設定
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true) //返回按钮
            setBackgroundDrawable(ContextCompat.getDrawable(this@LoginActivity, R.drawable.color_action_bar)) //toolbar背景色
            supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back) //修改返回按钮圖示
        }

        //帳號編輯框監聽
        accWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            // Empty text, for example after the last character is deleted, shows the error label
            // and the error background. Any non-empty text restores the normal selector, so the
            // error clears as soon as one character is typed.
            override fun afterTextChanged(editable: Editable) {
                val accLen = editable.toString().length
                if (accLen == 0) {
                    binding.tvErrAcc.visibility = View.VISIBLE
                    binding.etAcc.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.tvErrAcc.visibility = View.GONE
                    binding.etAcc.setBackgroundResource(R.drawable.selector_edittext_states)
                }
            }
        }

        //密碼編輯框監聽
        pwdWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            // This watcher reacts only to emptiness. The minimum password length is enforced only
            // on submit, in checkInputData.
            override fun afterTextChanged(editable: Editable) {
                val pwdLen = editable.toString().length
                if (pwdLen == 0) {
                    binding.tvErrPwd.visibility = View.VISIBLE
                    binding.etPWD.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.tvErrPwd.visibility = View.GONE
                    binding.etPWD.setBackgroundResource(R.drawable.selector_edittext_states)
                }
            }
        }

        binding.etAcc.addTextChangedListener(accWatcher)
        binding.etPWD.addTextChangedListener(pwdWatcher)

        //set html text
        setTextViewHTML(binding.textViewRegisterAgreement, getString(R.string.login_agreement))

        //點擊事件
        binding.btnLogin.setOnClickListener {
            val pwd = binding.etPWD.text.toString()
            val acc = binding.etAcc.text.toString()

            // The fields are read a second time for the call. The values are the same as acc and
            // pwd, because nothing runs in between.
            if (checkInputData(acc, pwd)) {
                loginViewModel.memberLogin(binding.etAcc.text.toString(), binding.etPWD.text.toString())
            }
        }

        //忘記密碼
        binding.tvForgetPWD.setOnClickListener {
            ToolsUtil.ChangeActivity(this, ResetPasswordActivity::class.java, null)
        }

        //ViewModel
        lifecycle.addObserver(loginViewModel)
        loginViewModel.isLoading.observe(this, isLoadingObserver)
        loginViewModel.failedMessage.observe(this, failedMessageObserver)
        loginViewModel.entityGetMember.observe(this, entityGetMemberObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_register_text, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Registration is launched for a result, not started plainly, so a successful
            // registration can log the user in through memberRegisterActivityResult.
            R.id.action_register -> {
                //會員註冊
                val intent = Intent(this, MemberRegisterActivity::class.java)
                memberRegisterActivityResult.launch(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every check runs even after an earlier one fails, so all errors show together. For example,
     * an empty account with an unticked checkbox shows the account error and the toast, and the
     * method returns false. A non-empty password shorter than
     * MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD also fails here, although the watcher would
     * not flag it.
     */
    private fun checkInputData(email: String, password: String): Boolean {
        var isAllDataOK = true

        if (email.isEmpty()) { //判斷帳號是否為空
            binding.etAcc.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrAcc.visibility = View.VISIBLE
            isAllDataOK = false
        }

        // Check for a valid password.
        if (password.isEmpty() || password.length < MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD) {
            binding.etPWD.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrPwd.visibility = View.VISIBLE
            isAllDataOK = false
        }

        if (!binding.cbAgreement.isChecked) {
            Toast.makeText(this, R.string.login_error_agreement_not_checked, Toast.LENGTH_SHORT).show()
            isAllDataOK = false
        }

        return isAllDataOK
    }

    /**
     * Adds a ClickableSpan over the same range and with the same flags as the given URLSpan. It
     * then adds a MemberRegisterActivity.URLSpanNoUnderline over that range and removes the
     * original span. Start, end and flags are read before any change, so both new spans cover
     * exactly the original link text.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        strBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    Timber.d("span: ${span.url}")
                    // The link's href selects the target. "1" opens the bundled service agreement
                    // HTML in WebHtmlActivity through intent extras. "2" opens the privacy policy
                    // page in ShowWebActivity through a Bundle. Any other href does nothing on
                    // click.
                    when (span.url) {
                        "1" -> {
                            val intent = Intent(view.context, WebHtmlActivity::class.java)
                            intent.putExtra("EXTRA_TITLE", getString(R.string.service_agreement_title))
                            intent.putExtra("EXTRA_LOCAL_HTML_FILE_PATH", "file:///android_asset/service_agreement.html")
                            startActivity(intent)
                        }
                        "2" -> {
                            val data = Bundle()
                            data.putString("ACTIVITY_KEY_TITLE", view.context.getString(R.string.privacy_policy_title))
                            data.putString("ACTIVITY_KEY_URL", "https://www.shop.example/privacy_android_mi.html")
                            ToolsUtil.ChangeActivity(view.context, ShowWebActivity::class.java, data)
                        }
                    }
                }
            },
            start,
            end,
            flags
        )

        val spanText = span.toString()
        strBuilder.setSpan(
            MemberRegisterActivity.URLSpanNoUnderline(spanText),
            start,
            end,
            flags
        )
        strBuilder.removeSpan(span)
    }

    /**
     * Parses the HTML in legacy mode and copies it into a mutable builder so that spans can be
     * swapped. It then rewires every URLSpan found across the whole text. Setting
     * LinkMovementMethod is needed for the ClickableSpans to receive taps at all.
     */
    private fun setTextViewHTML(text: TextView, html: String) {
        val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * LoginStatusChange listeners are notified with isLogin set to true before the activity
     * finishes. RESULT_OK lets a caller that launched this screen for a result see the login.
     */
    private fun loginSuccess() {
        val loginStatus = LoginStatusChange.LoginStatus()
        loginStatus.isLogin = true
        LoginStatusChange.instance.notifyDataChange(loginStatus)

        setResult(RESULT_OK)
        finish()
    }

    /**
     * The dialog cannot be cancelled, so the positive button is the only way to leave it. That
     * button starts ActivityAccVerify and then runs loginSuccess, so this screen closes and the
     * login is reported while verification continues in the next screen.
     */
    private fun showAuthPhoneDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setCancelable(false)
            setMessage(R.string.login_error_not_auth_phone)
            setPositiveButton(R.string.login_error_do_auth) { dialog, _ ->
                val verifyIntent = Intent(context, ActivityAccVerify::class.java)
                startActivity(verifyIntent)
                loginSuccess()
                dialog.dismiss()
            }
        }
        builder.show()
    }
}
