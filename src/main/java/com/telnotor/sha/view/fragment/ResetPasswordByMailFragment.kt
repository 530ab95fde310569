/*
 * Shows a password-reset form where the user enters a code and a new password twice, then hands
 * the code and the password to the activity-scoped ResetPasswordViewModel. The mail address comes
 * in through the fragment arguments set by newInstance. It is read in onCreate and shown in the
 * header once the view exists. Text watchers give error feedback for each field as the user types.
 * The click listener reruns a stricter check over all three fields before submitting. The binding
 * exists only from onCreateView onward, so the watchers and the listener are attached in
 * onViewCreated.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentResetPasswordByMailBinding
import com.telnotor.sha.viewmodel.ResetPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class ResetPasswordByMailFragment : Fragment() {

    companion object {
        private const val EXTRA_MAIL = "EXTRA_MAIL"
        /**
         * Stores the address in the arguments Bundle under EXTRA_MAIL rather than in a field, so
         * the system can rebuild the fragment with the same arguments after recreation.
         */
        fun newInstance(mail: String) =
            ResetPasswordByMailFragment().apply {
                val args = Bundle().apply {
                    putString(EXTRA_MAIL, mail)
                }
                arguments = args
            }
    }
    private lateinit var binding: FragmentResetPasswordByMailBinding
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for it by
     * activityViewModel gets this same instance.
     */
    private val resetPasswordViewModel: ResetPasswordViewModel by activityViewModel()
    /**
     * Stays empty when the fragment has no arguments, and the header is then formatted with an
     * empty address.
     */
    private var mMailAdd: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        arguments?.let {
            mMailAdd = it.getString(EXTRA_MAIL)!!
            Timber.d("mail: $mMailAdd")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPasswordByMailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTextWatchers()

        // pwd_send_done is a format pattern, and mMailAdd fills its placeholder, so the text shows
        // whatever address newInstance received.
        binding.tvMailAdd.text = String.format(getString(R.string.pwd_send_done),mMailAdd)
        binding.btnResetPwd.setOnClickListener(onClickListener)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
    private fun setTextWatchers() {
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Codes shorter than two characters are flagged: "a" shows the error and "ab"
                // clears it.
                if (editable!!.toString().isEmpty() || (editable.toString().length < 2)) {
                    binding.etCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.tvErrCode.visibility = View.VISIBLE
                } else {
                    binding.etCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrCode.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Only emptiness is checked while typing; the six-character minimum is applied only on
        // submit in checkInputData.
        binding.etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isEmpty()) {
                    binding.etNewPwd.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.tvErrNewPwd.visibility = View.VISIBLE
                } else {
                    binding.etNewPwd.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrNewPwd.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Runs only when the confirm field changes, comparing it against the new-password text as
        // it stands at that moment. Later edits to the first field do not re-evaluate this error.
        binding.etNewPwdConfirm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isEmpty()) {
                    if (editable.toString().isEmpty()) {
                        binding.tvErrNewPwdConfirm.text =
                            getString(R.string.register_err_pwd_confirm)
                    }
                    binding.etNewPwdConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.tvErrNewPwdConfirm.visibility = View.VISIBLE
                } else {
                    // If the first field is blank, no mismatch is reported because there is
                    // nothing to compare yet. The comparison itself uses untrimmed text, so "abc "
                    // and "abc" count as different.
                    if ((binding.etNewPwd.text
                            .toString()
                            .trim()
                            .isNotEmpty())
                    ) {
                        val s1: String = binding.etNewPwd.text.toString()
                        val s2: String = binding.etNewPwdConfirm.text.toString()
                        if (s1 != s2) {
                            binding.etNewPwdConfirm.setBackgroundResource(R.drawable.bg_edittext_error)
                            binding.tvErrNewPwdConfirm.text =
                                getString(R.string.register_err_pwd_not_equal)
                            binding.tvErrNewPwdConfirm.visibility = View.VISIBLE
                        } else {
                            binding.etNewPwdConfirm.setBackgroundResource(R.drawable.selector_edittext_states)
                            binding.tvErrNewPwdConfirm.visibility = View.GONE
                        }
                    } else {
                        binding.etNewPwdConfirm.setBackgroundResource(R.drawable.selector_edittext_states)
                        binding.tvErrNewPwdConfirm.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }
    /**
     * Reads and trims the fields only after checkInputData passes. The ViewModel receives the code
     * and the new password but not the confirmation.
     */
    private val onClickListener =
        View.OnClickListener {
            if (checkInputData()) {
                val code = binding.etCode.text.toString().trim()
                val pwd = binding.etNewPwd.text.toString().trim()
                resetPasswordViewModel.resetPassword(code,pwd)
            }
        }
    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields show their
     * errors at once, and flag collects the result. Example: code "" with password "12345" shows
     * both the code error and the password error and returns false.
     */
    private fun checkInputData(): Boolean {
        var flag = true
        if (binding.etCode.text.toString().isEmpty()) {

            binding.tvErrCode.visibility = View.VISIBLE
            flag = false
        }
        // Six characters is the minimum for both password fields, so "abc12" (five characters)
        // fails.
        if (binding.etNewPwd.text.toString().length < 6) {

            binding.tvErrNewPwd.visibility = View.VISIBLE
            flag = false
        }
        if (binding.etNewPwdConfirm.text.toString().length < 6) {

            binding.tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_confirm)
            binding.tvErrNewPwdConfirm.visibility = View.VISIBLE
            flag = false
        }
        // The mismatch check runs only when both fields hold non-blank text. It replaces the
        // confirm error text with the not-equal message and returns false at once, as for
        // "secret1" against "secret2".
        if ((binding.etNewPwd.text
                .toString()
                .trim()
                .isNotEmpty())
        ) {
            if ((binding.etNewPwdConfirm.text
                    .toString()
                    .trim()
                    .isNotEmpty())
            ) {
                val s1: String = binding.etNewPwd.text.toString()
                val s2: String = binding.etNewPwdConfirm.text.toString()
                if (s1 != s2) {
                    binding.tvErrNewPwdConfirm.text = getString(R.string.register_err_pwd_not_equal)
                    binding.tvErrNewPwdConfirm.visibility = View.VISIBLE
                    return false
                }
            }
        }
        return flag
    }
}
