/*
 * Runs a sign-up form: it checks six input fields as the user types and again when the submit
 * button is pressed, then creates the member through ApiUtil.memberCreate. If that succeeds, it
 * logs in with the entered email and password and asks the host to finish. The host activity must
 * implement OnFragmentInteractionListener, which onAttach stores and onViewCreated uses. The
 * single loading dialog in mDialog spans both requests: it is shown when the create call starts
 * and dismissed when the create call fails or the login finishes. onViewCreated must run before
 * any click, because it builds mDialog and installs the text watchers.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityShowWeb
import com.telnotor.sha.baidu.BaiduSettings
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAppConfig
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

/**
 * 註冊
 */
class FragmentRegister : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; every use dereferences it with !!, so it is only
     * valid while the fragment is attached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Assigned in onViewCreated and shared by doCreateMember and doLogin, so one spinner stays
     * visible from the start of member creation through the end of the login.
     */
    private lateinit var mDialog: AlertDialog

    /**
     * The page-start record uses the label "註冊"; the matching recordPageEnd in onDestroy uses the
     * same label, so the two bracket the fragment's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true);
        // 百度統計
        BaiduUtil.recordPageStart(context!!, "註冊")
    }

    /**
     * Closes the page record opened in onCreate; both calls must keep the same label text.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 百度統計
        BaiduUtil.recordPageEnd(context!!, "註冊")
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_register, container, false)
    }

    /**
     * A host that does not implement the listener fails fast with a RuntimeException; a null
     * context instead fails on the !! with a NullPointerException.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Dismisses the loading dialog so it is not left showing after the fragment leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        mDialog.dismiss()
    }

    /**
     * Depends on onAttach having set mListener, since the title and back icon are pushed to the
     * host through it before the dialog, watchers and click handlers are set up.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListener!!.setTitle(getString(R.string.register_title))
        mListener!!.setNormalBackIcon()
        mDialog = ViewUtil.getLoadingDialog(context!!)

        setTextWatchers()

        // 服務條款
        view!!.findViewById<TextView>(R.id.tvShowTerm).setOnClickListener {
            // The terms page opens in ActivityShowWeb; the title and the URL from
            // EntityAppConfig.AppConfigInfo.membership_terms_url travel in a Bundle under the keys
            // KEY_TITLE and KEY_URL.
            val args = Bundle()
            args.putString("KEY_TITLE", getString(R.string.register_term))
            args.putString("KEY_URL", EntityAppConfig.AppConfigInfo.membership_terms_url)
            ToolsUtil.ChangeActivity(context!!, ActivityShowWeb::class.java, args)
        }

        // 註冊
        view!!.findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // 檢查輸入欄位
            if (checkInputData()) {
                // Only reached when checkInputData returns true; that method marks every failing
                // field before returning, so the user sees all errors at once.
                doCreateMember()
            }
        }
    }

    /**
     * Installs one watcher per input field, and only afterTextChanged does any work. Each one
     * re-checks the whole current text and switches the field between bg_edittext_error and
     * selector_edittext_states, showing or hiding its error TextView. The checks run on every
     * keystroke: for example, typing "a" into the account field shows tvErrAcc, and typing "ab"
     * hides it again.
     */
    private fun setTextWatchers() {
        view!!.findViewById<EditText>(R.id.etAcc).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 檢查帳號欄位
                if (editable!!.toString().isEmpty() || editable.toString().length < 2) {
                    view!!.findViewById<TextView>(R.id.tvErrAcc).visibility = View.VISIBLE
                    view!!.findViewById<EditText>(R.id.etAcc).setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    view!!.findViewById<EditText>(R.id.etAcc).setBackgroundResource(R.drawable.selector_edittext_states)
                    view!!.findViewById<TextView>(R.id.tvErrAcc).visibility = View.GONE
                }

                setButton()
            }
        })

        view!!.findViewById<EditText>(R.id.etName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 檢查姓名欄位
                if (editable!!.toString().isEmpty() || !(editable.toString()).matches("^[\\u4e00-\\u9fa5]+$".toRegex())) {
                    if (editable.toString().isEmpty()) {
                        view!!.findViewById<TextView>(R.id.tvErrName).text = getString(R.string.register_err_name)
                    } else if (!(editable.toString()).matches("^[\\u4e00-\\u9fa5]+$".toRegex())) {
                        view!!.findViewById<TextView>(R.id.tvErrName).text = getString(R.string.register_err_name_not_chinese)
                    }
                    view!!.findViewById<EditText>(R.id.etName).setBackgroundResource(R.drawable.bg_edittext_error)
                    view!!.findViewById<TextView>(R.id.tvErrName).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<EditText>(R.id.etName).setBackgroundResource(R.drawable.selector_edittext_states)
                    view!!.findViewById<TextView>(R.id.tvErrName).visibility = View.GONE
                }

                setButton()
            }
        })

        view!!.findViewById<EditText>(R.id.etMail).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 檢查信箱欄位
                if (editable!!.toString().isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches()) {
                    if (editable.toString().isEmpty()) {
                        view!!.findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail)
                    } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches()) {
                        view!!.findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail_format)
                    }
                    view!!.findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.bg_edittext_error)
                    view!!.findViewById<TextView>(R.id.tvErrMail).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.selector_edittext_states)
                    view!!.findViewById<TextView>(R.id.tvErrMail).visibility = View.GONE
                }

                setButton()
            }
        })

        view!!.findViewById<EditText>(R.id.etMobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 檢查手機欄位
                if (editable!!.toString().isEmpty() || editable.toString().length < 8) {
                    view!!.findViewById<EditText>(R.id.etMobile).setBackgroundResource(R.drawable.bg_edittext_error)
                    view!!.findViewById<TextView>(R.id.tvErrMobile).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<EditText>(R.id.etMobile).setBackgroundResource(R.drawable.selector_edittext_states)
                    view!!.findViewById<TextView>(R.id.tvErrMobile).visibility = View.GONE
                }

                setButton()
            }
        })

        view!!.findViewById<EditText>(R.id.etPWD).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 密碼欄位
                if (editable!!.toString().isEmpty() || editable.toString().length < 6) {
                    view!!.findViewById<EditText>(R.id.etPWD).setBackgroundResource(R.drawable.bg_edittext_error)
                    view!!.findViewById<TextView>(R.id.tvErrPwd).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<EditText>(R.id.etPWD).setBackgroundResource(R.drawable.selector_edittext_states)
                    view!!.findViewById<TextView>(R.id.tvErrPwd).visibility = View.GONE
                }

                setButton()
            }
        })

        view!!.findViewById<EditText>(R.id.etPWDConfirm).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 確認密碼欄位
                if (editable!!.toString().isEmpty() || editable.toString().length < 6) {
                    view!!.findViewById<EditText>(R.id.etPWDConfirm).setBackgroundResource(R.drawable.bg_edittext_error)
                    view!!.findViewById<TextView>(R.id.tvErrPwdConfirm).text = getString(R.string.register_err_pwd_confirm)
                    view!!.findViewById<TextView>(R.id.tvErrPwdConfirm).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<EditText>(R.id.etPWDConfirm).setBackgroundResource(R.drawable.selector_edittext_states)
                    view!!.findViewById<TextView>(R.id.tvErrPwdConfirm).visibility = View.GONE
                }

                setButton()
            }
        })
    }

    private fun setButton() {
    }

    // 檢查輸入欄位
    private fun checkInputData(): Boolean {
        // 執行狀態
        var isPass = true

        // Every check below runs even after an earlier one fails; each can only mark a field as
        // wrong and clear isPass. Removing error marks is left to the text watchers.
        if (view!!.findViewById<EditText>(R.id.etAcc).text.isEmpty() || view!!.findViewById<EditText>(R.id.etAcc).text.length < 2) {
            view!!.findViewById<EditText>(R.id.etAcc).setBackgroundResource(R.drawable.bg_edittext_error)
            view!!.findViewById<TextView>(R.id.tvErrAcc).visibility = View.VISIBLE
            isPass = false
        }

        // 驗證姓名
        if (view!!.findViewById<EditText>(R.id.etName).text.isEmpty() || !view!!.findViewById<EditText>(R.id.etName).text.matches("^[\\u4e00-\\u9fa5]+$".toRegex())) {
            view!!.findViewById<EditText>(R.id.etName).setBackgroundResource(R.drawable.bg_edittext_error)
            view!!.findViewById<TextView>(R.id.tvErrName).visibility = View.VISIBLE
            isPass = false
        }

        // Uses the same whole-string EMAIL_ADDRESS match as the email watcher, applied directly to
        // the Editable.
        if (view!!.findViewById<EditText>(R.id.etMail).text.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(view!!.findViewById<EditText>(R.id.etMail).text).matches()) {
            view!!.findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.bg_edittext_error)
            view!!.findViewById<TextView>(R.id.tvErrMail).visibility = View.VISIBLE
            isPass = false
        }

        // The 8-character minimum for mobile and the 6-character minimum for passwords match the
        // ones applied in the text watchers.
        if (view!!.findViewById<EditText>(R.id.etMobile).text.isEmpty() || view!!.findViewById<EditText>(R.id.etMobile).text.length < 8) {
            view!!.findViewById<EditText>(R.id.etMobile).setBackgroundResource(R.drawable.bg_edittext_error)
            view!!.findViewById<TextView>(R.id.tvErrMobile).visibility = View.VISIBLE
            isPass = false
        }

        if (view!!.findViewById<EditText>(R.id.etPWD).text.isEmpty() || view!!.findViewById<EditText>(R.id.etPWD).text.length < 6) {
            view!!.findViewById<EditText>(R.id.etPWD).setBackgroundResource(R.drawable.bg_edittext_error)
            view!!.findViewById<TextView>(R.id.tvErrPwd).visibility = View.VISIBLE
            isPass = false
        }

        // At submit time the confirm field is only required to be non-empty; any difference from
        // the password is handled by the next check.
        if (view!!.findViewById<EditText>(R.id.etPWDConfirm).text.isEmpty()) {
            view!!.findViewById<EditText>(R.id.etPWDConfirm).setBackgroundResource(R.drawable.bg_edittext_error)
            view!!.findViewById<TextView>(R.id.tvErrPwdConfirm).text = getString(R.string.register_err_pwd_confirm)
            view!!.findViewById<TextView>(R.id.tvErrPwdConfirm).visibility = View.VISIBLE
            isPass = false
        }

        // The mismatch check needs both fields non-empty, so an empty field keeps its "required"
        // message. Because it runs after the emptiness check, its message wins when both apply.
        // For example, "abc123" against "abc124" shows register_err_pwd_not_equal.
        if (view!!.findViewById<EditText>(R.id.etPWD).text.toString() != view!!.findViewById<EditText>(R.id.etPWDConfirm).text.toString() && view!!.findViewById<EditText>(R.id.etPWD).text.isNotEmpty() && view!!.findViewById<EditText>(R.id.etPWDConfirm).text.isNotEmpty()) {
            view!!.findViewById<EditText>(R.id.etPWDConfirm).setBackgroundResource(R.drawable.bg_edittext_error)
            view!!.findViewById<TextView>(R.id.tvErrPwdConfirm).text = getString(R.string.register_err_pwd_not_equal)
            view!!.findViewById<TextView>(R.id.tvErrPwdConfirm).visibility = View.VISIBLE
            isPass = false
        }

        // An unchecked agreement only raises a toast and marks no field, but it still blocks
        // submission.
        if (!view!!.findViewById<CheckBox>(R.id.cbAgreement).isChecked) {
            Toast.makeText(activity, R.string.register_error_agreement_not_checked, Toast.LENGTH_SHORT).show()
            isPass = false
        }

        return isPass
    }

    /**
     * 新增會員
     */
    private fun doCreateMember() {

        // The anonymous callback is built and its execute() called at once. onStart shows the
        // loading dialog. On success the dialog is deliberately left open, because doLogin's
        // onFinish dismisses it.
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog.show()
            }

            /**
             * The argument order is email, mobile, name, account, two empty strings, then
             * password, followed by this callback to receive the response.
             */
            override fun execute() {
                // 呼叫會員新增API
                ApiUtil.memberCreate(
                    context!!,
                    view!!.findViewById<EditText>(R.id.etMail).text.toString(),
                    view!!.findViewById<EditText>(R.id.etMobile).text.toString(),
                    view!!.findViewById<EditText>(R.id.etName).text.toString(),
                    view!!.findViewById<EditText>(R.id.etAcc).text.toString(),
                    "",
                    "",
                    view!!.findViewById<EditText>(R.id.etPWD).text.toString(),
                    this
                )
            }

            /**
             * The isAdded guard matters because the response can arrive after the fragment has
             * detached, when context!! and view!! would throw. A "result" of 1 counts as success.
             * The login then uses the email field rather than the account field. getInt and
             * getString throw JSONException if the keys are missing.
             */
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        // 百度統計
                        BaiduUtil.recordEvent(context!!, "註冊：加入會員（成功）", "註冊：加入會員（成功）")

                        // 執行登入同時設定會員資料
                        doLogin(view!!.findViewById<EditText>(R.id.etMail).text.toString(), view!!.findViewById<EditText>(R.id.etPWD).text.toString())
                    } else {
                        // On a rejected registration the spinner is closed here, and the server's
                        // "message" text is shown in a dialog.
                        mDialog.dismiss()
                        var Msg: String = result.getString("message")
                        ViewUtil.showMsgDialog(context!!, R.string.err_register_failed, Msg)
                    }
                }
            }

            /**
             * Transport failures close the spinner and show a generic toast; errMsg is not
             * displayed.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mDialog.dismiss()
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

        }.execute()
    }

    /**
     * 會員登入
     */
    private fun doLogin(email: String, password: String) {

        // There is no onStart here, so the dialog opened by doCreateMember stays visible during
        // the login.
        object : ApiUtil.Companion.ServerCallback {
            override fun execute() {
                // 呼叫會員登入API
                ApiUtil.memberLogin(email, password, this)
            }

            /**
             * On a "result" of 1, an EntityMemberLogin is built from the response,
             * BaiduSettings.createDevice runs, a toast confirms registration, and the host is
             * asked to finish. Any other result shows the server's message under err_login_failed.
             */
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        // 以登入結果建立會員資料
                        EntityMemberLogin(result)
                        // 百度統計
                        BaiduSettings().createDevice(context!!)

                        Toast.makeText(activity, R.string.register_done, Toast.LENGTH_SHORT).show()

                        mListener!!.finish()

                    } else {
                        var Msg: String = result.getString("message")
                        ViewUtil.showMsgDialog(context!!, R.string.err_login_failed, Msg)
                    }
                }
            }

            /**
             * Like the create call, this shows only the generic system-error toast and ignores
             * errMsg.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            /**
             * This is where the loading dialog ends after a successful registration, whether the
             * login itself succeeds or fails.
             */
            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }

        }.execute()
    }

    /**
     * The contract the host activity must implement: setting the toolbar title, showing the normal
     * back icon, and closing the screen once registration and login succeed.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)

        fun setNormalBackIcon()

        fun finish()
    }

    /**
     * Takes no arguments and puts nothing in a Bundle; everything the fragment needs comes from
     * its host and its own layout.
     */
    companion object {
        fun newInstance(): FragmentRegister = FragmentRegister()
    }
}
