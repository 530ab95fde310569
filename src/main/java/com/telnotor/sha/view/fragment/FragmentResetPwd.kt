/*
 * Runs the password reset screen that follows sending a verification code. It shows where the code
 * went, checks the code and new password as the user types, and submits them through
 * ApiUtil.resetPasswordByMail. The mail address and phone come in as arguments from newInstance
 * and are read in onCreate before onViewCreated uses them. The host activity must implement
 * OnFragmentInteractionListener, which is captured in onAttach and used for the title, the back
 * icon and closing after a successful reset. A single ProgressDialog created in onCreate covers
 * the request and is dismissed on finish or in onDestroy.
 */
package com.telnotor.sha.view.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.viewmodel.MemberRegisterViewModel
import kotlinx.android.synthetic.main.fragment_reset_pwd.*
import org.json.JSONObject
import timber.log.Timber

class FragmentResetPwd : Fragment() {
    /**
     * Built in onCreate, so onDestroy and the request callbacks rely on onCreate having run first.
     */
    private lateinit var mDialog: ProgressDialog
    /**
     * Set in onAttach and cleared in onDetach. The !! uses in onViewCreated and the success
     * callback assume the fragment is still attached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Both default to empty until the arguments are read. An empty phone makes the screen show the
     * mail address instead.
     */
    private var mMailAdd = ""
    private var mPhone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        mDialog = ProgressDialog(context)
        mDialog.setMessage(getString(R.string.loading_reset))
        // Without arguments both fields stay empty. With arguments, both keys must hold non-null
        // strings or !! throws, and newInstance always puts both.
        arguments?.let {
            mMailAdd = it.getString(ARG_MAIL_ADDRESS)!!
            mPhone = it.getString(ARG_PHONE)!!
        }
        // Paired with recordPageEnd in onDestroy, using the same page name string.
        BaiduUtil.recordPageStart(context!!, "重置密碼")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reset_pwd, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails here at attach time, not later at a mListener!! call.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, mListener is null, so the request callbacks check isAdded before using it.
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListener!!.setTitle(getString(R.string.pwd_reset))
        mListener!!.setNormalBackIcon()
        setTextWatchers()

        // The phone wins when both are given. For example, a non-empty phone and a set mail
        // address put the phone in the message, and only an empty phone shows the mail address.
        if (mPhone.isNotEmpty()) {
            tvMailAdd.text = String.format(getString(R.string.pwd_send_done), mPhone)
        } else {
            tvMailAdd.text = String.format(getString(R.string.pwd_send_done), mMailAdd)
        }
        // The request is sent only when checkInputData passes every rule. A failed check just
        // reveals the error labels.
        btnResetPwd.setOnClickListener {
            if (checkInputData()) {
                resetPasswordByMail()
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        BaiduUtil.recordPageEnd(context!!, "重置密碼")
        // The dialog may still be showing if the fragment is destroyed mid-request, so it is
        // dismissed before teardown.
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
        super.onDestroy()
    }

    companion object {
        private const val ARG_MAIL_ADDRESS = "mail_address"
        private const val ARG_PHONE = "ARG_PHONE"

        /**
         * Both values are stored even when empty, so the !! reads in onCreate never meet a missing
         * key.
         */
        fun newInstance(mail: String, phone: String): FragmentResetPwd {
            val fragment = FragmentResetPwd()
            val args = Bundle()
            args.putString(ARG_MAIL_ADDRESS, mail)
            args.putString(ARG_PHONE, phone)
            fragment.arguments = args
            return fragment
        }
    }

    interface OnFragmentInteractionListener {
        fun setTitle(title: String)

        fun setNormalBackIcon()

        fun finish()
    }

    private fun setTextWatchers() {
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A code of two or more characters clears the error. For example, "a" shows
                // tvErrCode with the error background, while "ab" hides it. The emptiness test is
                // already covered by the length test.
                if (!editable!!.toString().isEmpty() && editable.toString().length >= 2) {
                    etCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrCode.visibility = View.GONE
                } else {
                    tvErrCode.visibility = View.VISIBLE
                    etCode.setBackgroundResource(R.drawable.bg_edittext_error)
                }
                setButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Only emptiness is checked while typing. The minimum length is enforced on submit
                // in checkInputData.
                if (editable!!.toString().isEmpty()) {
                    etNewPwd.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrNewPwd.visibility = View.VISIBLE
                } else {
                    etNewPwd.setBackgroundResource(R.drawable.selector_edittext_states)
                    tvErrNewPwd.visibility = View.GONE
                }
                setButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        etNewPwdConfirm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // An empty confirmation always switches the label to the confirm message,
                // replacing any mismatch text set in the branch below.
                if (editable!!.toString().isEmpty()) {
                    if (editable.toString().isEmpty()) {
                        tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_confirm)
                    }
                    etNewPwdConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
                    tvErrNewPwdConfirm.visibility = View.VISIBLE
                } else {
                    // A mismatch is flagged only when the new password has non-blank text. For
                    // example, new "abc" with confirm "abd" shows the not-equal text, but a blank
                    // new password hides the error. Editing etNewPwd later does not rerun this
                    // check.
                    if (etNewPwd.text.toString().trim().isNotEmpty() && etNewPwd.text.toString() != etNewPwdConfirm.text.toString()
                    ) {
                        etNewPwdConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
                        tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_not_equal)
                        tvErrNewPwdConfirm.visibility = View.VISIBLE
                    } else {
                        etNewPwdConfirm.setBackgroundResource(R.drawable.selector_edittext_states)
                        tvErrNewPwdConfirm.visibility = View.GONE
                    }
                }
                setButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    private fun setButton() {}

    private fun checkInputData(): Boolean {
        // Every rule is checked instead of stopping at the first failure, so all failing fields
        // show their errors together. result ends false if any rule fails.
        var result = true
        // Only emptiness is required here on submit, while the watcher flags codes shorter than
        // two characters.
        if (etCode.text.toString().isEmpty()) {
            tvErrCode.visibility = View.VISIBLE
            result = false
        }
        // Length is measured on the untrimmed text, so spaces count toward the minimum.
        if (etNewPwd.text.toString().length < MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD) {
            tvErrNewPwd.visibility = View.VISIBLE
            result = false
        }
        if (etNewPwdConfirm.text.toString().length < MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD) {
            tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_confirm)
            tvErrNewPwdConfirm.visibility = View.VISIBLE
            result = false
        }
        // The emptiness tests trim, but the equality test compares the raw text. For example, "abc
        // " and "abc" count as different.
        if (etNewPwd.text.toString().trim().isNotEmpty() && etNewPwdConfirm.text.toString()
                .trim().isNotEmpty() && etNewPwd.text.toString() != etNewPwdConfirm.text.toString()
        ) {
            tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_not_equal)
            tvErrNewPwdConfirm.visibility = View.VISIBLE
            result = false
        }
        return result
    }

    private fun resetPasswordByMail() {
        // The code is trimmed before sending; the new password is sent as typed, the same text the
        // length and equality checks used.
        ApiUtil.resetPasswordByMail(
            etCode.text.toString().trim(), mMailAdd, etNewPwd.text.toString(), mPhone,
            object : OnCallServerListener {
                // Called as the request starts, so the dialog covers the whole call.
                override fun onStart() {
                    mDialog.show()
                }

                override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                    // The reply may arrive after the user has left. isAdded keeps context,
                    // getString and mListener from being used on a detached fragment.
                    if (isAdded) {
                        if (responseCode == ResponseCode.SUCCESS) {
                            Toast.makeText(
                                context,
                                getString(R.string.pwd_reset_done),
                                Toast.LENGTH_SHORT
                            ).show()
                            mListener!!.finish()
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }

                // A failed call shows a generic system-error toast, and errMsg is not displayed.
                override fun onFail(errMsg: String) {
                    if (isAdded) {
                        Toast.makeText(
                            context,
                            getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFinish() {
                    // When the fragment is no longer added, a still-showing dialog is left to the
                    // dismissal in onDestroy.
                    if (isAdded) {
                        mDialog.dismiss()
                    }
                }
            })
    }
}
