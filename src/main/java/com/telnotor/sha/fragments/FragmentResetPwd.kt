/*
 * Shows a password-reset form for an account given by mail address or phone, checks the code and
 * both password fields as the user types and again on submit, then sends the reset request.
 * newInstance stores the mail and phone as arguments, which onCreate copies into fields. The host
 * activity must implement OnFragmentInteractionListener; onAttach stores it, and onViewCreated and
 * a successful reply use it to set the title and back icon and to finish. Tapping the button runs
 * checkInputData and, only when it passes, resetPasswordByMail, whose callback object shows and
 * dismisses the shared progress dialog and reports the reply as a toast.
 */
package com.telnotor.sha.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.utils.ApiUtil

import kotlinx.android.synthetic.main.fragment_reset_pwd.*

import org.json.JSONObject

class FragmentResetPwd : Fragment() {

    /**
     * Host activity set in onAttach and cleared in onDetach; the !! calls below rely on running
     * between those two points.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Created in onCreate, before any view exists, so both request callbacks can show and dismiss
     * the same dialog.
     */
    private lateinit var mDialog: ProgressDialog

    /**
     * Both default to empty so the display choice in onViewCreated works even without arguments.
     */
    private var mMailAdd: String = ""
    private var mPhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialog = ProgressDialog(context)
        mDialog.setMessage(getString(R.string.loading_reset))

        // With no arguments the fields keep their empty defaults.
        arguments?.let {
            mMailAdd = it.getString(ARG_MAIL_ADDRESS)
            mPhone = it.getString(ARG_PHONE)
        }
        // The same label string goes to recordPageEnd in onDestroy, so the start and end calls
        // pair up for this page.
        BaiduUtil.recordPageStart(context, "重置密碼")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "重置密碼")
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_reset_pwd, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement the listener,
        // because later steps call mListener!!.
        if (context is FragmentResetPwd.OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to call here because onAttach has already run and set mListener.
        mListener!!.setTitle(getString(R.string.pwd_reset))
        mListener!!.setNormalBackIcon()
        setTextWatchers()
        // A non-empty phone takes priority; with phone "" and a mail set, the mail address goes
        // into the pwd_send_done text instead.
        if (mPhone.isNotEmpty()) {
            tvMailAdd.text = String.format(getString(R.string.pwd_send_done), mPhone)
        } else {
            tvMailAdd.text = String.format(getString(R.string.pwd_send_done), mMailAdd)
        }
        // Validation runs first, so a form with errors shows its messages and sends no request.
        btnResetPwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (checkInputData()) {
                    resetPasswordByMail()
                }
            }
        })
    }

    private fun setTextWatchers() {
        // The code watcher accepts two or more characters; typing "a" shows tvErrCode and the
        // error background, and "ab" clears them.
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable!!.toString().isNotEmpty()) {
                        if ((editable!!.toString().length >= 2)) {
                            etCode.setBackgroundResource(R.drawable.selector_edittext_states)
                            tvErrCode.visibility = View.GONE
                        } else {
                            tvErrCode.visibility = View.VISIBLE
                            etCode.setBackgroundResource(R.drawable.bg_edittext_error)
                        }
                    } else {
                        tvErrCode.visibility = View.VISIBLE
                        etCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                } else {
                    throw NullPointerException()
                }
                setButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // The new-password watcher only flags an empty field; the six-character minimum is
        // enforced only in checkInputData.
        etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if ((editable!!.toString().isEmpty())) {
                        etNewPwd.setBackgroundResource(R.drawable.bg_edittext_error)
                        tvErrNewPwd.visibility = View.VISIBLE
                    } else {
                        etNewPwd.setBackgroundResource(R.drawable.selector_edittext_states)
                        tvErrNewPwd.visibility = View.GONE
                    }

                } else {
                    throw NullPointerException()
                }
                setButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // An empty confirm field gets the "confirm" message, while a non-empty one is compared
        // with the new password.
        etNewPwdConfirm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if ((editable!!.toString().isEmpty())) {
                        if (editable!!.toString().isEmpty()) {
                            tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_confirm)
                        }
                        etNewPwdConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
                        tvErrNewPwdConfirm.visibility = View.VISIBLE

                    } else {
                        // The mismatch is flagged only when the new password has non-blank text,
                        // so new "   " with confirm "x" shows no error here; the comparison itself
                        // uses the untrimmed text.
                        if (etNewPwd.text.toString().trim().isNotEmpty() && etNewPwd.text.toString() != etNewPwdConfirm.text.toString()) {
                            etNewPwdConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
                            tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_not_equal)
                            tvErrNewPwdConfirm.visibility = View.VISIBLE
                        } else {
                            etNewPwdConfirm.setBackgroundResource(R.drawable.selector_edittext_states)
                            tvErrNewPwdConfirm.visibility = View.GONE
                        }
                    }

                } else {
                    throw NullPointerException()
                }
                setButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    private fun setButton(){
    }

    /**
     * Runs every check without stopping at the first failure, so all error labels show together,
     * and returns true only if none set isPass to false.
     */
    private fun checkInputData() :Boolean {
        var isPass = true
        if (etCode.text.toString().isEmpty()) {
            tvErrCode.visibility = View.VISIBLE
            isPass = false
        }
        if (etNewPwd.text.toString().length < 6) {
            tvErrNewPwd.visibility = View.VISIBLE
            isPass = false
        }
        // For new "abcdef" and confirm "abc", this sets the confirm message, then the check below
        // replaces it with the not-equal message, because both fields are non-blank and differ.
        if (etNewPwdConfirm.text.toString().length < 6) {
            tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_confirm)
            tvErrNewPwdConfirm.visibility = View.VISIBLE
            isPass = false
        }
        if (etNewPwd.text.toString().trim().isNotEmpty() && etNewPwdConfirm.text.toString().trim().isNotEmpty()
            && etNewPwd.text.toString() != etNewPwdConfirm.text.toString()
        ) {
            tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_not_equal)
            tvErrNewPwdConfirm.visibility = View.VISIBLE
            isPass = false
        }
        return isPass
    }

    /**
     * Builds the same kind of callback as resetPasswordByMail but sends the mail address, both
     * password fields and the untrimmed code through ApiUtil.resetPasswordAction.
     */
    private fun resetPasswordAction(){
        // The anonymous callback passes itself as the last argument of the ApiUtil call, and
        // execute() is called on it once it is built.
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog.show()
            }

            override fun execute() {
                ApiUtil.resetPasswordAction(mMailAdd, etNewPwd.text.toString(), etNewPwdConfirm.text.toString(), etCode.text.toString(), this)
            }

            override fun onSuccess(result: JSONObject) {
                // A reply can arrive after the fragment leaves its activity, and getString and
                // activity need the fragment to be attached, so a detached fragment ignores the
                // reply.
                if (isAdded) {
                    // A result of 1 means success, shown with the local pwd_reset_done text before
                    // the host closes the screen; any other value shows the server's "message"
                    // string, and org.json getInt or getString throws if a key is absent.
                    if (result.getInt("result") == 1) {
                        val serverMsg = getString(R.string.pwd_reset_done)
                        Toast.makeText(activity, serverMsg, Toast.LENGTH_SHORT).show()
                        mListener!!.finish()
                    } else {
                        val serverMsg = result.getString("message")
                        Toast.makeText(activity, serverMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            /**
             * The given errMsg is not shown; the user always sees the generic common_system_err
             * text.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    val serverMsg = getString(R.string.common_system_err)
                    Toast.makeText(activity, serverMsg, Toast.LENGTH_SHORT).show()
                }
            }

            /**
             * The dialog is dismissed only while attached, in line with the guards on the other
             * replies.
             */
            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }

        }.execute()
    }

    private fun resetPasswordByMail(){
        // The request is sent only after checkInputData returns true, carrying the mail, the phone
        // and the trimmed code from the form.
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mDialog.show()
            }

            override fun execute() {
                // The code is trimmed before sending; the new password is sent as typed, the same
                // text the length and equality checks used. The confirm field itself is not sent.
                ApiUtil.resetPasswordByMail(etCode.text.toString().trim(),
                    mMailAdd,
                    etNewPwd.text.toString(),
                    mPhone,
                    this)
            }

            /**
             * Handles the reply the same way as resetPasswordAction: a result of 1 finishes
             * through the host, and any other value shows the server message without leaving the
             * screen.
             */
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        val serverMsg = getString(R.string.pwd_reset_done)
                        Toast.makeText(activity, serverMsg, Toast.LENGTH_SHORT).show()
                        mListener!!.finish()
                    } else {
                        val serverMsg = result.getString("message")
                        Toast.makeText(activity, serverMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            /**
             * Any failure shows the same generic system-error toast, whatever errMsg holds.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    val serverMsg = getString(R.string.common_system_err)
                    Toast.makeText(activity, serverMsg, Toast.LENGTH_SHORT).show()
                }
            }

            /**
             * Dismisses the progress dialog that onStart showed, but only while the fragment is
             * still added.
             */
            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }

        }.execute()
    }

    /**
     * Callbacks the host activity provides so that this fragment can change the title and back
     * icon and close its screen.
     */
    interface OnFragmentInteractionListener {
        fun setNormalBackIcon()
        fun setTitle(title: String)
        fun finish()
    }

    companion object {

        private const val ARG_MAIL_ADDRESS = "mail_address"
        private const val ARG_PHONE = "ARG_PHONE"

        /**
         * Both values are stored under the keys that onCreate reads; pass "" for the one that is
         * unknown, since a non-empty phone is shown in place of the mail.
         */
        fun newInstance(mail: String, phone: String) =
            FragmentResetPwd().apply {
                arguments = Bundle().apply {
                    putString(ARG_MAIL_ADDRESS, mail)
                    putString(ARG_PHONE, phone)
                }
            }
    }
}
