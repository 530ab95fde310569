/*
 * Runs a member registration form. Six text fields are checked as the user types, then checked
 * again all together when the submit button is tapped, and the create-member request is sent only
 * if every check passes. A successful create logs in straight away with the email and password
 * fields; a successful login shows a toast and asks the host to finish. The host context must
 * implement OnFragmentInteractionListener. One loading dialog is shared by both requests: it is
 * shown when the create request starts and dismissed on any failure or when the login finishes.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduSettings
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityMemberLogin
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.WebHtmlActivity
import com.telnotor.sha.viewmodel.MemberRegisterViewModel

import kotlinx.android.synthetic.main.fragment_register.*

import org.json.JSONObject

import timber.log.Timber

class FragmentRegister : Fragment() {

    /**
     * Set in onAttach from the host context and cleared in onDetach, so the safe calls on it do
     * nothing once the fragment is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Built in onViewCreated, so nothing may touch it before the view exists. The create and login
     * requests share this one dialog, so the spinner stays up across both calls.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        setHasOptionsMenu(true)
        // Paired with recordPageEnd in onDestroy, which uses the same label, so each start has a
        // matching end.
        BaiduUtil.recordPageStart(requireContext(), "註冊")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    /**
     * Throws at attach time if the host lacks the interface, so a wrong host fails at once instead
     * of later when setTitle or finish is called.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * The dialog is created before the click listener is set, so any submit path finds the
     * lateinit field ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListener?.setTitle(getString(R.string.register_title))
        mListener?.setNormalBackIcon()
        mDialog = ViewUtil.getLoadingDialog(requireContext())

        setTextWatchers()

        setTextViewHTML(textViewRegisterAgreement, getString(R.string.register_agreement_02))
        btnLogin.setOnClickListener(onClickListener)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        BaiduUtil.recordPageEnd(requireContext(), "註冊")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Dismisses the shared dialog so it does not outlive the host window if a request is still
        // running when the fragment leaves.
        mDialog.dismiss()
    }

    /**
     * Each watcher checks only its own field after every edit, sets the error or normal
     * background, shows or hides that field's error label, then calls setButton. Lengths count
     * characters, so for the account "ab" passes and "a" fails.
     */
    private fun setTextWatchers() {
        etAcc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s!!.toString().length >= 2) {
                    etAcc.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrAcc.visibility = View.GONE
                } else {
                    tvErrAcc.visibility = View.VISIBLE
                    etAcc.setBackgroundResource(R.drawable.bg_edittext_error)
                }
                setButton()
            }
        })
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The name must be non-empty and use only characters in the range U+4E00 to
                // U+9FA5. For example, "王小明" passes, while "Wang" or "王 明" (with a space) fails
                // and gets the not-Chinese message. Empty input gets its own message, which is why
                // the inner branches pick the label text.
                if (s!!.toString().isEmpty() || !s.toString().matches("^[\\u4e00-\\u9fa5]+$".toRegex())) {
                    etName.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrName.visibility = View.VISIBLE
                    if (s.toString().isEmpty()) {
                        tvErrName.text = getString(R.string.register_err_name)
                    } else if (!s.toString().matches("^[\\u4e00-\\u9fa5]+$".toRegex())) {
                        tvErrName.text = getString(R.string.register_err_name_not_chinese)
                    }
                } else {
                    etName.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrName.visibility = View.GONE
                }
                setButton()
            }
        })
        etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s!!.toString().isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    tvErrMail.visibility = View.VISIBLE
                    etMail.setBackgroundResource(R.drawable.bg_edittext_error)
                    if (s.toString().isEmpty()) {
                        tvErrMail.text = getString(R.string.register_err_mail)
                    } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                        tvErrMail.text = getString(R.string.register_err_mail_format)
                    }
                } else {
                    etMail.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrMail.visibility = View.GONE
                }
                setButton()
            }
        })
        etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked, and any value under 8 characters fails, including
                // empty. Non-digit characters are not rejected here.
                if (s!!.toString().isEmpty() || s.toString().length < 8) {
                    etMobile.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrMobile.visibility = View.VISIBLE
                } else {
                    etMobile.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrMobile.visibility = View.GONE
                }
                setButton()
            }
        })
        etPWD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The minimum comes from MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD, so
                // changing that constant changes this live check.
                if (s!!.toString().isEmpty() || s.toString().length < MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD) {
                    etPWD.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrPwd.visibility = View.VISIBLE
                } else {
                    etPWD.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrPwd.visibility = View.GONE
                }
                setButton()
            }
        })
        etPWDConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Checks only the length of the confirmation, not whether it equals the password.
                // On failure it resets the label to the generic confirm message, which replaces a
                // mismatch message left by an earlier submit.
                if (s!!.toString().isEmpty() || s.toString().length < MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD) {
                    etPWDConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrPwdConfirm.text = getString(R.string.register_err_pwd_confirm)
                    tvErrPwdConfirm.visibility = View.VISIBLE
                } else {
                    etPWDConfirm.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrPwdConfirm.visibility = View.GONE
                }
                setButton()
            }
        })
    }

    private fun setButton() {

    }

    /**
     * Runs every check without stopping at the first failure, so all bad fields are marked at
     * once, and returns false if any check fails. It only sets error states and never clears them;
     * the watchers clear them as the user edits.
     */
    private fun checkInputData(): Boolean {
        var isDataValid = true

        if (etAcc.text.length < 2) {
            isDataValid = false
            etAcc.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrAcc.visibility = View.VISIBLE
        }
        if (etName.text.isEmpty() || !etName.text.matches("^[\\u4e00-\\u9fa5]+$".toRegex())) {
            isDataValid = false
            etName.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrName.visibility = View.VISIBLE
        }
        if (etMail.text.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(etMail.text).matches()) {
            isDataValid = false
            etMail.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrMail.visibility = View.VISIBLE
        }
        // On submit, mobile, password and confirmation are checked for emptiness and for the same
        // length minimums the text watchers apply.
        if (etMobile.text.isEmpty() || etMobile.text.length < 8) {
            isDataValid = false
            etMobile.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrMobile.visibility = View.VISIBLE
        }
        // The threshold here is the literal 6, so a 5-character password such as "abcde" fails on
        // submit.
        if (etPWD.text.isEmpty() || etPWD.text.length < 6) {
            isDataValid = false
            etPWD.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrPwd.visibility = View.VISIBLE
        }
        if (etPWDConfirm.text.isEmpty() || etPWDConfirm.text.length < 6) {
            isDataValid = false
            etPWDConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrPwdConfirm.text = getString(R.string.register_err_pwd_confirm)
            tvErrPwdConfirm.visibility = View.VISIBLE
        }
        // Runs after the length check, so when both fail the mismatch text replaces the
        // confirm-length text on the same label. It is skipped unless both fields are non-empty.
        if (etPWD.text.toString() != etPWDConfirm.text.toString() && etPWD.text.isNotEmpty() && etPWDConfirm.text.isNotEmpty()) {
            isDataValid = false
            etPWDConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
            tvErrPwdConfirm.text = getString(R.string.register_err_pwd_not_equal)
            tvErrPwdConfirm.visibility = View.VISIBLE
        }
        // An unchecked agreement box only raises a toast; no field gets an error background.
        if (!cbAgreement.isChecked) {
            isDataValid = false
            Toast.makeText(context, R.string.register_error_agreement_not_checked, Toast.LENGTH_SHORT).show()
        }
        return isDataValid
    }

    /**
     * Matches the clicked view by identity against btnLogin, which is the only view given this
     * listener.
     */
    private val onClickListener = View.OnClickListener {

        when (it) {
            btnLogin -> {
                if (checkInputData()) {
                    doCreateMember()
                }
            }
        }
    }

    /**
     * Reads the fields at tap time. Address and city are always sent as empty strings.
     */
    private fun doCreateMember() {
        val userMail = etMail.text.toString()
        val tel = etMobile.text.toString()
        val memberName = etName.text.toString()
        val account = etAcc.text.toString()
        val password = etPWD.text.toString()
        val address = ""
        val city = ""

        ApiUtil.memberCreate(requireContext(), userMail, tel, memberName, account, address, city, password, object : OnCallServerListener {
            override fun onStart() {
                // The dialog is not dismissed on success, so it keeps spinning through the login
                // call that follows.
                mDialog.show()
            }

            override fun onFinish() {

            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                // The response can arrive after the fragment is removed, and requireContext would
                // then throw, so all UI work is guarded by isAdded.
                if (isAdded) {
                    if (responseCode == ResponseCode.SUCCESS) {

                        BaiduUtil.recordEvent(requireContext(), "註冊：加入會員（成功）", "註冊：加入會員（成功）")
                        // The email and password are read again from the fields when the response
                        // arrives, not taken from the values sent with the create request.
                        doLogin(etMail.text.toString(), etPWD.text.toString())

                    } else {
                        // The server answered but refused, so login never runs and the dialog must
                        // be closed here.
                        mDialog.dismiss()
                        ViewUtil.showMsgDialog(requireContext(), R.string.err_register_failed, message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // A transport failure shows a generic system error and drops the server text
                    // in errMsg.
                    mDialog.dismiss()
                    Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * onStart does nothing because the dialog is already showing from the create request. onFinish
     * dismisses it whether the login worked or not.
     */
    private fun doLogin(email: String, password: String) {
        ApiUtil.memberLogin(email, password, object : OnCallServerListener {
            override fun onStart() { }

            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (isAdded) {
                    // On success, device settings are created, a toast confirms the registration,
                    // and the host is told to finish. A refused login keeps the user on this
                    // screen and shows the server message.
                    if (responseCode == ResponseCode.SUCCESS) {
                        EntityMemberLogin(result)
                        val baiduSettings = BaiduSettings()
                        baiduSettings.createDevice(requireContext())
                        Toast.makeText(context, R.string.register_done, Toast.LENGTH_SHORT).show()
                        mListener!!.finish()
                    } else {
                        ViewUtil.showMsgDialog(requireContext(), R.string.err_login_failed, message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and with the same flags. An href
     * of "1" opens the service agreement asset page and "2" opens the privacy policy page; any
     * other href does nothing here.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(p0: View) {
                Timber.d("span: ${span.url}")

                when (span.url) {
                    "1" -> {
                        val intent = Intent(context, WebHtmlActivity::class.java)
                        intent.putExtra("EXTRA_TITLE", getString(R.string.service_agreement_title))
                        intent.putExtra("EXTRA_LOCAL_HTML_FILE_PATH", "file:///android_asset/service_agreement.html")
                        startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(context, WebHtmlActivity::class.java)
                        intent.putExtra("EXTRA_TITLE", getString(R.string.privacy_policy_title))
                        intent.putExtra("EXTRA_LOCAL_HTML_FILE_PATH", "file:///android_asset/privacy_policy.html")
                        startActivity(intent)
                    }
                }
            }
        }
        // Start, end and flags were read before removeSpan, because once a span is removed its
        // position can no longer be looked up.
        strBuilder.setSpan(clickable, start, end, flags)
        // Keeps a link span over the range so the text still draws in link color, but without the
        // underline.
        strBuilder.setSpan(URLSpanNoUnderline(span.url), start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Parses the HTML in legacy mode and takes a snapshot array of its URL spans, so changing the
     * spans inside the loop does not disturb the iteration. LinkMovementMethod is needed for the
     * TextView to pass taps to the clickable spans.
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
     * setTitle and setNormalBackIcon are called in onViewCreated, and finish is called only after
     * a successful login.
     */
    interface OnFragmentInteractionListener {
        fun setNormalBackIcon()
        fun setTitle(title: String)
        fun finish()
    }

    companion object {
        fun newInstance() = FragmentRegister()
    }

    class URLSpanNoUnderline(url: String) : URLSpan(url) {
        /**
         * The super call applies the link color and underline, and the underline is then turned
         * off, so the order of these two lines matters.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

}
