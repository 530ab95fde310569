/*
 * Lets the user ask for a password reset either by email or by phone number with a country code.
 * onAttach requires the host to implement OnFragmentInteractionListener. onViewCreated uses it to
 * set the title and close icon, and a successful reset request uses it to move on to the reset
 * screen. The radio buttons set mIsByPhone and swap the visible input area. The send button reads
 * that flag to check the matching field and call sendResetPwd with the country id kept in
 * mSelectedPhoneCountryId. Requests run through ApiUtil ServerCallback objects that share one
 * progress dialog, shown in onStart and dismissed in onFinish.
 */
package com.telnotor.sha.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import android.content.Context

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentForgotPwd : Fragment() {

    /**
     * Built once in onCreate and shared by every request below; being lateinit, any use before
     * onCreate throws.
     */
    private lateinit var mDialog: ProgressDialog

    /**
     * Starts false, so the send button takes the email path until radioPhone is checked.
     */
    private var mIsByPhone : Boolean = false
    /**
     * Sent as the country argument of phone resets. It starts as "9", the same id handed to the
     * bottom sheet as its preselection, and is replaced only by setSelectedPhoneCountry.
     */
    private var mSelectedPhoneCountryId: String = "9" // 86=中國大陸

    /**
     * Non-null only between onAttach and onDetach; the !! uses in onViewCreated and in the request
     * callbacks depend on that window.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDialog = ProgressDialog(context)
        mDialog.setMessage(getString(R.string.loading_mail))

        // Started here and ended in onDestroy with the same label, so both calls must keep the
        // same string.
        BaiduUtil.recordPageStart(requireContext(), "忘記密碼")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides a dialog that may still be showing when a request outlives the fragment.
        mDialog.dismiss()

        BaiduUtil.recordPageEnd(requireContext(), "忘記密碼")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_pwd, container, false)
    }

    /**
     * Fails fast when the host cannot receive the callbacks, rather than failing later at the
     * first !! use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * toResetPwdFragment gets an email and a phone; either may be empty depending on the path
     * taken.
     */
    interface OnFragmentInteractionListener {
        fun setCloseIcon()
        fun setTitle(title : String)
        fun toResetPwdFragment(mail : String, phone : String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe to dereference here because onAttach always runs before onViewCreated.
        mListener!!.setTitle(getString(R.string.register_forget))
        mListener!!.setCloseIcon()

        // Checks the address on every edit: empty text shows the required message, text such as
        // "abc" fails EMAIL_ADDRESS and shows the format message, and a valid address restores the
        // normal background and hides the error.
        requireView().findViewById<EditText>(R.id.etMail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if ((s.toString()).isEmpty()) {
                    requireView().findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.bg_edittext_error)
                    requireView().findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail)
                    requireView().findViewById<TextView>(R.id.tvErrMail).visibility = View.VISIBLE
                } else if (!Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    requireView().findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.bg_edittext_error)
                    requireView().findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail_format)
                    requireView().findViewById<TextView>(R.id.tvErrMail).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.selector_edittext_states)
                    requireView().findViewById<TextView>(R.id.tvErrMail).visibility = View.GONE
                }

                setButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<Button>(R.id.btnSendMail).setOnClickListener {
            Log.e("btnSendMail", "btnSendMail")

            // Only the field of the active mode is checked; the hidden one is ignored.
            if (mIsByPhone) {
                // The phone is only checked for emptiness; no format check runs before sending.
                if (requireView().findViewById<EditText>(R.id.etPhone).text.toString().isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.llPhoneInput).setBackgroundResource(R.drawable.bg_edittext_error)
                    requireView().findViewById<TextView>(R.id.tvErrPhone).visibility = View.VISIBLE
                } else {
                    // The number is sent as typed, with an empty mail and the current country id.
                    sendResetPwd("mobile", "", requireView().findViewById<EditText>(R.id.etPhone).text.toString(), mSelectedPhoneCountryId)
                }
            } else {
                // Only an empty field blocks the request here; format errors are shown by the
                // watcher above.
                if (requireView().findViewById<EditText>(R.id.etMail).text.toString().isEmpty()) {
                    requireView().findViewById<EditText>(R.id.etMail).setBackgroundResource(R.drawable.bg_edittext_error)
                    requireView().findViewById<TextView>(R.id.tvErrMail).text = getString(R.string.register_err_mail)
                    requireView().findViewById<TextView>(R.id.tvErrMail).visibility = View.VISIBLE
                } else {
                    sendResetPwd("email", requireView().findViewById<EditText>(R.id.etMail).text.toString().trim().replace(" ", ""), "", "")
                }
            }
        }

        // Starts at "+86" alongside the default country id, until a pick from the sheet replaces
        // both.
        requireView().findViewById<TextView>(R.id.tvCountryCode).text = "+86"
        requireView().findViewById<TextView>(R.id.tvCountryCode).setOnClickListener {
            val bottomSheetFragment =
                    BottomFragmentChoosePhoneCountry.newInstance(getString(R.string.common_str_china), "9", getString(R.string.category_choose))
            // Shown as a child so that the sheet hands its pick to this fragment.
            bottomSheetFragment.show(childFragmentManager, getString(R.string.category_choose))
        }

        // The body runs only when the button becomes checked, so each switch is handled once, by
        // the newly chosen button.
        requireView().findViewById<RadioButton>(R.id.radioPhone).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mIsByPhone = true
                ToolsUtil.hideSoftKeyboard(requireActivity())
                requireView().findViewById<LinearLayout>(R.id.llPhoneArea).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llMailArea).visibility = View.GONE
            }
        }
        requireView().findViewById<RadioButton>(R.id.radioMail).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mIsByPhone = false
                ToolsUtil.hideSoftKeyboard(requireActivity())
                requireView().findViewById<LinearLayout>(R.id.llPhoneArea).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llMailArea).visibility = View.VISIBLE
            }
        }
    }

    private fun setButton() {
    }

    /**
     * Called by BottomFragmentChoosePhoneCountry with the picked country: later phone resets send
     * its id, and the label shows its code.
     */
    fun setSelectedPhoneCountry(countryId: String, phoneCode: String) {
        mSelectedPhoneCountryId = countryId
        // The code is put into a shared format string rather than shown bare.
        requireView().findViewById<TextView>(R.id.tvCountryCode).text = String.format(getString(R.string.balance_record_in_format), phoneCode)
    }

    /**
     * Email-only request; on success it passes the field's address, with spaces removed, to the
     * listener, not an address from the response.
     */
    private fun sendMail() {
        // Calling execute() on this object starts the request, passing the object itself as the
        // callback that ApiUtil reports back to.
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog?.show()
            }

            override fun execute() {
                ApiUtil.sendResetPwdEmail(requireView().findViewById<EditText>(R.id.etMail).text.toString().replace(" ", ""), this)
            }

            override fun onSuccess(result: JSONObject) {
                // The response can arrive after the fragment is detached, when requireView and
                // requireContext would throw, so it stops here.
                if (!isAdded) return

                // A result of 1 means success; any other value shows the server's message field in
                // a dialog.
                if (result.getInt("result") == 1) {
                    mListener!!.toResetPwdFragment(requireView().findViewById<EditText>(R.id.etMail).text.toString().replace(" ", ""), "")
                } else {
                    ViewUtil.showMsgDialog(requireContext(), R.string.err_mail_failed, result.getString("message"))
                }
            }

            override fun onFail(errMsg : String) {
                if (!isAdded) return
                Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                if (!isAdded) return
                mDialog.dismiss()
            }
        }.execute()
    }

    private fun sendResetPwd(mode: String, mail: String, phone: String, country : String) {
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog?.show()
            }

            override fun execute() {
                ApiUtil.sendResetPwd(mode, mail, phone, country, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isAdded) return

                if (result.getInt("result") == 1) {
                    // The email passed on comes from data.member_email in the response, so a phone
                    // reset still gives the next screen an address; phone is empty on the email
                    // path.
                    mListener!!.toResetPwdFragment(result.getJSONObject("data").getString("member_email"), phone)
                } else {
                    ViewUtil.showMsgDialog(requireContext(), R.string.err_mail_failed, result.getString("message"))
                }
            }

            override fun onFail(errMsg : String) {
                if (!isAdded) return
                // errMsg is not shown; the user sees only the generic system error.
                Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                // The dialog is dismissed even when the fragment is no longer added.
                mDialog.dismiss()
                if (!isAdded) return
            }
        }.execute()
    }

    /**
     * Has no onStart, so it never shows the dialog; its onFinish dismisses the dialog only while
     * the fragment is still added.
     */
    private fun getPhoneCodeList() {
        object : ApiUtil.Companion.ServerCallback {
            override fun execute() {
                ApiUtil.getPhoneCodeList(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isAdded) return
            }

            override fun onFail(errMsg : String) {
                if (!isAdded) return
                Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                if (!isAdded) return
                mDialog.dismiss()
            }
        }.execute()
    }

    companion object {
        /**
         * Takes no arguments; all state is set at run time through the views and
         * setSelectedPhoneCountry.
         */
        fun newInstance(): FragmentForgotPwd {
            return FragmentForgotPwd()
        }
    }

}
