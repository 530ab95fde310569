/*
 * Lets a user request a password reset by SMS or by email, then hands the result to the host
 * activity, which moves on to the reset page. onAttach binds the host as
 * OnFragmentInteractionListener, and onViewCreated wires the text watchers, radio buttons and the
 * send button. Every input change goes through setButton, which enables sending only when the
 * field for the active mode is valid. A click calls sendResetPwd, which starts the ApiUtil request
 * and drives the progress dialog from its callbacks. The chosen mode lives in mIsByPhone, set by
 * the radio buttons and read by both setButton and the click handler.
 */
package com.telnotor.sha.view.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class FragmentForgotPwd : Fragment() {

    /**
     * Built in onCreate, shown when a request starts, and dismissed when it finishes or when the
     * view is destroyed; being lateinit, it must not be used before onCreate runs.
     */
    private lateinit var mDialog: ProgressDialog
    /**
     * Set in onAttach and cleared in onDetach, so every mListener!! below assumes the fragment is
     * still attached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Starts as phone mode before any radio button fires; the send button and setButton branch on
     * it.
     */
    private var mIsByPhone = true

    companion object {
        /**
         * Takes no arguments, so nothing is placed in a Bundle.
         */
        fun newInstance() = FragmentForgotPwd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        // 讀取中的視窗
        mDialog = ProgressDialog(context)
        // context is already non-null here because onAttach runs before onCreate.
        mDialog.setMessage(getString(R.string.loading_mail))

        /* ------------------------------------------------------------------
            百度統計
        ------------------------------------------------------------------ */
        BaiduUtil.recordPageStart(context!!, "忘記密碼")
    }

    /**
     * Passing false for attachToRoot leaves attaching the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forgot_pwd, container, false)
    }

    override fun onDestroyView() {
        // 關閉讀取中的視窗
        mDialog.dismiss()
        // The dialog is dismissed before super so that a request still running does not leave its
        // window open over a view that is gone.
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time means the later mListener!! calls cannot find a host without
        // these methods.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host here is why the request callbacks check isAdded before touching it.
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 設定標題
        mListener!!.setTitle(getString(R.string.register_forget))
        mListener!!.setCloseIcon()

        /* ------------------------------------------------------------------
            監聽文字欄位的輸入狀態
        ------------------------------------------------------------------ */
        // 驗證方式為「電子郵件」
        requireView().findViewById<EditText>(R.id.etMail).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // There is no else branch, so for valid input tvErrMail keeps its previous text,
                // but the second when hides it anyway.
                when {
                    // 「電子郵件」尚未填寫
                    editable!!.toString().isEmpty() -> {
                        requireView().findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail)
                    }

                    // 「電子郵件」格式錯誤
                    !Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches() -> {
                        requireView().findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail_format)
                    }
                }

                // 調整邊框樣式及顯示錯誤訊息
                when {
                    // 未通過驗證
                    editable.toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches() -> {
                        requireView().findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.bg_edittext_error)
                        requireView().findViewById<TextView>(R.id.tvErrMail).visibility = View.VISIBLE
                    }

                    // 通過驗證
                    else -> {
                        requireView().findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.selector_edittext_states)
                        requireView().findViewById<TextView>(R.id.tvErrMail).visibility = View.GONE
                    }
                }

                // 設定傳送電子郵件按鈕
                setButton()
            }
        })

        // 驗證方式為「手機簡訊」
        requireView().findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // 顯示錯誤訊息
                if (editable!!.toString().isEmpty() || editable.toString().length < 7) {
                    requireView().findViewById<LinearLayout>(R.id.llPhoneInput).setBackgroundResource(R.drawable.bg_edittext_error)
                    requireView().findViewById<TextView>(R.id.tvErrPhone).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llPhoneInput).setBackgroundResource(R.drawable.selector_edittext_states)
                    requireView().findViewById<TextView>(R.id.tvErrPhone).visibility = View.GONE
                }

                // 設定傳送電子郵件按鈕
                setButton()
            }
        })

        /* ------------------------------------------------------------------
            點擊「傳送電子郵件」按鈕
        ------------------------------------------------------------------ */
        requireView().findViewById<Button>(R.id.btnSendMail).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The button is normally disabled until the input is valid, but the empty case is
                // still checked here and marked on the field.
                if (mIsByPhone) {
                    // 驗證方式為「手機簡訊」
                    when {
                        // 「行動電話」尚未輸入
                        requireView().findViewById<EditText>(R.id.etPhone).text.toString().isEmpty() -> {
                            requireView().findViewById<LinearLayout>(R.id.llPhoneInput).setBackgroundResource(R.drawable.bg_edittext_error)
                            requireView().findViewById<TextView>(R.id.tvErrPhone).visibility = View.VISIBLE
                        }

                        // 「行動電話」已成功輸入，送出「忘記密碼」要求
                        else -> {
                            Timber.d("CountryId: " + mListener!!.getSelectedPhoneCountryId())
                            // Phone mode sends "mobile", an empty mail, the number with spaces
                            // removed and the country id held by the host.
                            sendResetPwd("mobile", "", requireView().findViewById<EditText>(R.id.etPhone).text.toString().trim().replace(" ", ""), mListener!!.getSelectedPhoneCountryId())
                        }
                    }
                } else {
                    // 驗證方式為「電子郵件」
                    when {
                        // 「電子郵件」尚未輸入
                        requireView().findViewById<EditText>(R.id.etMail).text.toString().isEmpty() -> {
                            requireView().findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.bg_edittext_error)
                            requireView().findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail)
                            requireView().findViewById<TextView>(R.id.tvErrMail).visibility = View.VISIBLE
                        }

                        // 「電子郵件」已成功輸入，送出「忘記密碼」要求
                        else -> {
                            // Email mode sends "email" with the trimmed, space-free address and
                            // empty phone and country values.
                            sendResetPwd("email", requireView().findViewById<EditText>(R.id.etMail).text.toString().trim().replace(" ", ""), "", "")
                        }
                    }
                }
            }
        })

        /* ------------------------------------------------------------------
            點擊「區碼」欄位
        ------------------------------------------------------------------ */
        requireView().findViewById<TextView>(R.id.tvCountryCode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 開啟選擇國碼的視窗
                val country = BottomFragmentChoosePhoneCountry.newInstance(mListener!!.getSelectedPhoneCountryName(), mListener!!.getSelectedPhoneCountryId(), getString(R.string.category_choose))
                // fragmentManager!! throws if the fragment is no longer attached when the click
                // arrives.
                country.show(fragmentManager!!, getString(R.string.category_choose))
            }
        })

        /* ------------------------------------------------------------------
            點擊「手機簡訊」單選按鈕
        ------------------------------------------------------------------ */
        requireView().findViewById<RadioButton>(R.id.radioPhone).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // Checking one radio button unchecks the other, which calls its listener with
                // false; only the true call changes the mode.
                if (isChecked) {
                    // 驗證方式為「簡訊」
                    mIsByPhone = true

                    // 隱藏鍵盤
                    ToolsUtil.hideSoftKeyboard(activity!!)

                    // 顯示「手機簡訊」欄位
                    requireView().findViewById<LinearLayout>(R.id.llPhoneArea).visibility = View.VISIBLE
                    // Only the area for the active mode is shown, so the user never edits a hidden
                    // field.
                    requireView().findViewById<LinearLayout>(R.id.llMailArea).visibility = View.GONE

                    // 設定傳送電子郵件按鈕
                    setButton()
                }
            }
        })

        /* ------------------------------------------------------------------
            點擊「電子郵件」單選按鈕
        ------------------------------------------------------------------ */
        requireView().findViewById<RadioButton>(R.id.radioMail).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    // 驗證方式為「電子郵件」
                    mIsByPhone = false

                    // 隱藏鍵盤
                    ToolsUtil.hideSoftKeyboard(activity!!)

                    // 顯示「電子郵件」欄位
                    requireView().findViewById<LinearLayout>(R.id.llPhoneArea).visibility = View.GONE
                    // Switching modes calls setButton next, so the button state follows the newly
                    // visible field even if nothing is typed.
                    requireView().findViewById<LinearLayout>(R.id.llMailArea).visibility = View.VISIBLE

                    // 設定傳送電子郵件按鈕
                    setButton()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // 顯示選取的「國碼」
        requireView().findViewById<TextView>(R.id.tvCountryCode).text = String.format(getString(R.string.balance_record_in_format), mListener!!.getSelectedPhoneCode())
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        /* ------------------------------------------------------------------
            百度統計
        ------------------------------------------------------------------ */
        BaiduUtil.recordPageEnd(context!!, "忘記密碼")

        super.onDestroy()
    }

    /**
     * The host supplies the phone country selection, sets the toolbar title and close icon, and
     * navigates to the reset page.
     */
    interface OnFragmentInteractionListener {
        fun getSelectedPhoneCountryId(): String
        fun getSelectedPhoneCountryName(): String
        fun getSelectedPhoneCode(): String
        fun setTitle(title: String)
        fun setCloseIcon()
        fun toResetPwdFragment(mail: String, phone: String)
    }

    /* ======================================================================================================
        設定「傳送電子郵件」按鈕的狀態
    ====================================================================================================== */
    private fun setButton() {
        // Uses the same rules as the watchers: phone needs at least 7 characters, and email must
        // be non-empty and match Patterns.EMAIL_ADDRESS.
        if (mIsByPhone) {
            // 驗證方式為「手機簡訊」
            requireView().findViewById<Button>(R.id.btnSendMail).isEnabled = requireView().findViewById<EditText>(R.id.etPhone).text.toString().isNotEmpty() && requireView().findViewById<EditText>(R.id.etPhone).text.toString().length >= 7
        } else {
            // 驗證方式為「電子郵件」
            requireView().findViewById<Button>(R.id.btnSendMail).isEnabled = requireView().findViewById<EditText>(R.id.etMail).text.toString().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<EditText>(R.id.etMail).text.toString()).matches()
        }
    }

    /* ======================================================================================================
        送出「忘記密碼」要求
    ====================================================================================================== */
    private fun sendResetPwd(mode: String, mail: String, phone: String, country: String) {
        // onStart shows the loading dialog and onFinish hides it, so the dialog is visible for the
        // whole request.
        ApiUtil.sendResetPwd(mode, mail, phone, country, object : OnCallServerListener {
            override fun onStart() {
                mDialog.show()
            }

            override fun onFinish() {
                // 再次檢查 Fragment 是否存在
                if (isAdded) mDialog.dismiss()
            }

            @Throws(JSONException::class)
            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                // 再次檢查 Fragment 是否存在
                if (isAdded) {
                    // SUCCESS reads data.member_email from the result; if it is missing,
                    // getJSONObject or getString throws the JSONException declared above. The
                    // phone passed on is the space-free number, or "" in email mode.
                    when (responseCode) {
                        ResponseCode.SUCCESS -> {
                            // 至重設密碼頁面
                            mListener!!.toResetPwdFragment(result.getJSONObject("data").getString("member_email"), phone)
                        }

                        else -> {
                            // Any other response code shows the server's message in a dialog
                            // titled with err_mail_failed.
                            ViewUtil.showMsgDialog(context!!, R.string.err_mail_failed, message)
                        }
                    }
                }
            }

            // A failed call shows only a generic system error toast; errMsg is not displayed.
            override fun onFail(errMsg: String) {
                // 再次檢查 Fragment 是否存在
                if (isAdded) Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        })
    }
}
