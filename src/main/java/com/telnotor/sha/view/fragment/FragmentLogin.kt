/*
 * Checks locally that the mail and password fields are filled, then calls ApiUtil.memberLogin
 * behind a loading dialog and reacts to its callbacks. The host activity must implement
 * OnFragmentInteractionListener, which the fragment uses to set the title and close icon, switch
 * to registration and finish. A reply with ResponseCode.SUCCESS goes through EntityMemberLogin and
 * a createDevice call before loginFinish. Any other code shows the server message in a dialog, and
 * a transport failure shows a generic toast. The callbacks that touch the UI check isAdded first,
 * since the reply can arrive after the fragment has left its host.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduSettings
import com.telnotor.sha.data.remote.entity.EntityMemberLogin
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ViewUtil
import org.json.JSONObject
import timber.log.Timber

/**
 * Login form of the older login screen (ActivityLogin): mail and password are sent to memberLogin;
 * on success the login is kept (EntityMemberLogin) and the host closes through loginFinish().
 * The register link hands over to the host's register fragment.
 */
class FragmentLogin : Fragment() {

    companion object {
        fun newInstance() = FragmentLogin()
    }

    /**
     * Callbacks into the host activity; onAttach rejects any host that does not implement them by
     * throwing.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun setCloseIcon()
        fun toRegisterFragment()
        fun loginFinish()
    }

    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Created in onViewCreated, so code that can run without a view having been created, such as
     * onDetach, has to check isInitialized first.
     */
    private lateinit var mDialog: AlertDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListener?.setTitle(getString(R.string.login_title))
        mListener?.setCloseIcon()
        mDialog = ViewUtil.getLoadingDialog(requireContext())

        val etMail = view.findViewById<EditText>(R.id.etMail)
        val etPwd = view.findViewById<EditText>(R.id.etPwd)
        view.findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // The mail is trimmed but the password is sent as typed, so a password with
            // surrounding spaces stays intact. If either is empty after that, the request is not
            // sent and a toast is shown instead.
            val mail = etMail.text.toString().trim()
            val password = etPwd.text.toString()
            if (mail.isEmpty() || password.isEmpty()) {
                Toast.makeText(context, R.string.login_error_empty, Toast.LENGTH_SHORT).show()
            } else {
                doLogin(mail, password)
            }
        }
        view.findViewById<TextView>(R.id.tvToRegister).setOnClickListener {
            mListener?.toRegisterFragment()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a server reply arriving later reaches no host through the mListener?.
        // calls.
        mListener = null
        if (this::mDialog.isInitialized) mDialog.dismiss()
    }

    private fun doLogin(mail: String, password: String) {
        mDialog.show()
        ApiUtil.memberLogin(mail, password, object : OnCallServerListener {
            override fun onStart() {}

            override fun onFinish() {
                // requireContext and dialog calls would fail once the fragment is detached, hence
                // the isAdded guards here and in the callbacks below.
                if (isAdded) mDialog.dismiss()
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (!isAdded) return
                if (responseCode == ResponseCode.SUCCESS) {
                    EntityMemberLogin(result)
                    BaiduSettings().createDevice(requireContext())
                    mListener?.loginFinish()
                } else {
                    ViewUtil.showMsgDialog(requireContext(), R.string.err_login_failed, message)
                }
            }

            override fun onFail(errMsg: String) {
                Timber.w(errMsg)
                if (isAdded) {
                    Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
