/*
 * Drives a password-reset screen with two routes, phone or mail, chosen by a radio group. The
 * choice is stored in a ResetPasswordViewModel shared with the host activity, and an observer
 * reads it back to switch between the two input panels. Text watchers check the input as the user
 * types and enable each send button only when every rule holds; click handling reads the fields
 * and passes them to the view model. A second observer shows the auth-code request state,
 * switching the get-code text between a prompt and a countdown and locking the phone field while a
 * countdown runs. The listeners and observers are fields that read `binding`, so they can only
 * fire after onCreateView has assigned it.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentForgotPasswordBinding
import com.telnotor.sha.enumeration.ResetPasswordType
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.viewmodel.ResetPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class ForgotPasswordFragment : Fragment() {

    companion object {
        fun newInstance() = ForgotPasswordFragment()
    }

    /**
     * Scoped to the activity, so the chosen type and code state outlive this fragment's view and
     * are shared with anything else using the same activity's view model.
     */
    private val resetPasswordViewModel by activityViewModel<ResetPasswordViewModel>()

    /**
     * Assigned in onCreateView; any listener or observer below that fires before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Phone

        // Input phone number.
        binding.editTextInputPhoneNumber.addTextChangedListener(textWatcherByInputPhoneNumber)
        // Check phone.
        binding.editTextInputPhoneNumber.addTextChangedListener(textWatcherCheckPhone)
        // One shared watcher on all four phone-route fields, so the send button is recomputed from
        // the full set whichever field changes.
        binding.editTextInputPhoneAuthCode.addTextChangedListener(textWatcherCheckPhone)
        binding.editTextInputPhoneResetPassword.addTextChangedListener(textWatcherCheckPhone)
        binding.editTextInputPhoneResetPasswordAgain.addTextChangedListener(textWatcherCheckPhone)

        // Mail

        // Check mail.
        binding.editTextInputMail.addTextChangedListener(textWatcherByMail)

        // Click
        binding.textViewGetPhoneAuthCodeState.setOnClickListener(onClickListener)
        binding.buttonSendPhone.setOnClickListener(onClickListener)
        binding.buttonSendMail.setOnClickListener(onClickListener)

        // Radio
        binding.radioGroup.setOnCheckedChangeListener(onCheckedChangeListener)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the current
        // value is delivered again when the view is recreated, restoring the radio choice and the
        // visible panel.
        resetPasswordViewModel.resetPasswordType.observe(viewLifecycleOwner, resetPasswordTypeObserver)

        resetPasswordViewModel.phoneAuthCodeState.observe(viewLifecycleOwner, phoneAuthCodeStateObserver)

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    private val onClickListener = View.OnClickListener {
        when {
            // Views are matched by identity against the binding's own instances.
            it == binding.textViewGetPhoneAuthCodeState -> {
                val phoneNumber = binding.editTextInputPhoneNumber.text.toString().trim()
                resetPasswordViewModel.getAuthCode(phoneNumber)
            }
            it == binding.buttonSendPhone -> {
                val phoneAuthCode = binding.editTextInputPhoneAuthCode.text.toString().trim()
                val phoneResetPassword = binding.editTextInputPhoneResetPassword.text.toString().trim()
                // The confirmation field is not sent; textWatcherCheckPhone only enables this
                // button once it equals the password.
                resetPasswordViewModel.resetPassword(phoneAuthCode, phoneResetPassword)
            }
            it == binding.buttonSendMail -> {
                // Checked before trimming, so whitespace-only text skips this branch and reaches
                // the else branch.
                if (binding.editTextInputMail.text.toString().isEmpty()) {
                    binding.editTextInputMail.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.textViewInputMailError.text = getString(R.string.register_err_mail)
                    binding.textViewInputMailError.visibility = View.VISIBLE
                } else {
                    val email = binding.editTextInputMail.text.toString().trim().replace(" ", "")
                    resetPasswordViewModel.getAuthCode(email)
                }
            }
        }
    }

    /**
     * The keyboard is hidden before the type changes so it is not left open over a field that is
     * about to be hidden.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        ToolsUtil.hideSoftKeyboard(requireActivity())
        when (checkedId) {
            binding.radioPhone.id -> {
                Timber.d("Checked reset password from phone.")
                // Panels are not toggled here; the view model's type LiveData drives
                // resetPasswordTypeObserver, which shows and hides them.
                resetPasswordViewModel.setResetPasswordType(ResetPasswordType.PHONE)
            }
            binding.radioMail.id -> {
                Timber.d("Checked reset password from mail.")
                resetPasswordViewModel.setResetPasswordType(ResetPasswordType.EMAIL)
            }
        }
    }

    private val textWatcherByInputPhoneNumber = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val phoneNumber = editable.toString()

            // Length is counted without trimming, so "0912345678 " (10 digits plus a space)
            // reaches 11 and enables the get-code link.
            binding.textViewGetPhoneAuthCodeState.isEnabled = phoneNumber.length >= 11
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val textWatcherCheckPhone = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val phoneNumber = binding.editTextInputPhoneNumber.text.toString().trim()
            val authCode = binding.editTextInputPhoneAuthCode.text.toString().trim()
            val inputPassword = binding.editTextInputPhoneResetPassword.text.toString().trim()
            val passwordAgain = binding.editTextInputPhoneResetPasswordAgain.text.toString().trim()

            val isPasswordEquals = inputPassword == passwordAgain

            // Clearing the code field hides the timeout notice that phoneAuthCodeStateObserver
            // shows when a countdown finishes.
            if (authCode.isEmpty()) {
                binding.textViewInputPhoneAuthCodeTimeout.visibility = View.GONE
            }

            // The mismatch error appears only when both password fields have text, so no error
            // shows while only the first has been typed.
            binding.textViewInputPhoneResetPasswordAgainError.visibility =
                if (inputPassword.isNotEmpty() && passwordAgain.isNotEmpty() && !isPasswordEquals)
                    View.VISIBLE
                else
                    View.GONE

            // Enabled only when the phone has at least 11 characters, the code is non-empty, and
            // both passwords have at least 6 characters and are equal. For example, "abc123" twice
            // with code "1" passes, but "abc12" fails on length.
            binding.buttonSendPhone.isEnabled =
                !(phoneNumber.isEmpty() || phoneNumber.length < 11 || authCode.isEmpty() || inputPassword.isEmpty() || inputPassword.length < 6 || passwordAgain.isEmpty() || passwordAgain.length < 6) && isPasswordEquals
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val textWatcherByMail = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            // Patterns.EMAIL_ADDRESS must match the whole text. Empty text gets the missing-mail
            // message and other non-matching text gets the format message; the outer test ensures
            // one of the first two arms of the `when` below applies.
            if (editable.toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches()) {

                binding.textViewInputMailError.text = when {
                    editable.toString().isEmpty() -> getString(R.string.register_err_mail)
                    !Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches() -> getString(R.string.register_err_mail_format)
                    else -> ""
                }

                // The error background and message replace the normal selector until a valid
                // address is typed.
                binding.editTextInputMail.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewInputMailError.visibility = View.VISIBLE
            } else {
                binding.editTextInputMail.setBackgroundResource(R.drawable.selector_edittext_states)
                binding.textViewInputMailError.visibility = View.GONE
            }

            // The text is not trimmed, so a trailing space makes the pattern fail and keeps the
            // button disabled.
            binding.buttonSendMail.isEnabled =
                binding.editTextInputMail.text.toString().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(binding.editTextInputMail.text.toString()).matches()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val resetPasswordTypeObserver = Observer<ResetPasswordType> {
        when (it) {
            ResetPasswordType.PHONE -> {
                // Setting isChecked fires onCheckedChangeListener, which writes the same type back
                // to the view model. A radio button that is already checked triggers no callback,
                // so this echo does not repeat.
                binding.radioPhone.isChecked = true
                binding.viewPhone.visibility = View.VISIBLE
                binding.viewMail.visibility = View.GONE
            }
            ResetPasswordType.EMAIL -> {
                binding.radioMail.isChecked = true
                binding.viewPhone.visibility = View.GONE
                binding.viewMail.visibility = View.VISIBLE
            }
            else -> Timber.w("Not define action.")
        }
    }

    private val phoneAuthCodeStateObserver =
        Observer<ResetPasswordViewModel.PhoneAuthCodeState?> {
            Timber.d("PhoneAuthCodeState: $it")

            when (it) {
                // With no request made, get-code stays disabled until
                // textWatcherByInputPhoneNumber sees a change that brings the number to 11
                // characters.
                null -> {
                    // Not request authentication code at state.
                    with(binding) {
                        editTextInputPhoneNumber.isEnabled = true
                        textViewGetPhoneAuthCodeState.isEnabled = false
                        textViewGetPhoneAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
                        editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext)
                    }
                }
                else -> {
                    with(binding) {
                        // The phone number is editable only once a countdown has finished, so it
                        // cannot be changed while a code is pending.
                        editTextInputPhoneNumber.isEnabled = it.isFinish
                        if (it.isFinish) {
                            // Not request authentication code at state.
                            textViewGetPhoneAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
                            // A finished countdown marks the code field with the error background
                            // and shows the timeout notice until the code field is emptied.
                            editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                            textViewInputPhoneAuthCodeTimeout.visibility = View.VISIBLE
                        } else {
                            // Request authentication code at state.
                            textViewGetPhoneAuthCodeState.text = String.format(
                                getString(R.string.pwd_reset_get_phone_auth_code_count_down),
                                it.second.toString()
                            )
                            editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext)
                            textViewInputPhoneAuthCodeTimeout.visibility = View.GONE
                        }
                    }
                }
            }
        }

}
