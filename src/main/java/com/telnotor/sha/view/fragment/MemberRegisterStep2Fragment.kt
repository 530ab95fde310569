/*
 * Second registration step that collects a user name, a password typed twice and an invitation
 * code, and passes them to the activity-scoped MemberRegisterViewModel. One shared TextWatcher on
 * the name and both password fields reruns checkInputFieldComplete on every edit. That check
 * colours the password fields and enables the register button. The click listener reads the fields
 * only when the button is pressed. The binding set in onCreateView must exist before any listener
 * fires, which onViewCreated's wiring order ensures.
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
import com.telnotor.sha.databinding.FragmentMemberRegisterStep2Binding
import com.telnotor.sha.viewmodel.MemberRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class MemberRegisterStep2Fragment : Fragment() {
    private lateinit var binding: FragmentMemberRegisterStep2Binding
    /**
     * Scoped to the host activity, so this fragment shares one view model instance with anything
     * else in that activity that asks for it.
     */
    private val memberRegisterViewModel by activityViewModel<MemberRegisterViewModel>()

    private val onClickListener = View.OnClickListener {
        if (it == binding.buttonRegister) {
            val userName = binding.editTextInputUserName.text.toString()
            val password = binding.editTextInputUserPassword.text.toString()
            // Only the invitation code is trimmed; the name and password are sent exactly as
            // typed.
            val invitationCode = binding.editTextInputInvitationCode.text.toString().trim()

            memberRegisterViewModel.registerByPhone(
                password = password,
                userName = userName,
                invitationCode = invitationCode
            )
        }
    }

    /**
     * One instance is attached to three fields; only afterTextChanged does work, so validation
     * runs once per edit.
     */
    private val textWatcherCheck = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            checkInputFieldComplete()
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i1: Int,
            i2: Int
        ) {

        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMemberRegisterStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.editTextInputUserName.addTextChangedListener(textWatcherCheck)
        binding.editTextInputUserPassword.addTextChangedListener(textWatcherCheck)
        binding.editTextInputUserPasswordAgain.addTextChangedListener(textWatcherCheck)
        binding.buttonRegister.setOnClickListener(onClickListener)
        // Runs once before any typing so the button and error display match whatever text the
        // fields already hold.
        checkInputFieldComplete()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun checkInputFieldComplete() {
        val userName = binding.editTextInputUserName.text.toString().trim()
        val password = binding.editTextInputUserPassword.text.toString().trim()
        val passwordAgain = binding.editTextInputUserPasswordAgain.text.toString().trim()

        // Compares untrimmed text, while the length checks below use trimmed text, so "abc " and
        // "abc" count as different.
        val passwordEquals = binding.editTextInputUserPassword.text.toString() ==
                binding.editTextInputUserPasswordAgain.text.toString()

        // The mismatch error appears only when both password fields contain non-whitespace text;
        // otherwise both fields are reset to the normal look.
        if (password.isNotEmpty() && passwordAgain.isNotEmpty()) {

            if (passwordEquals) {
                binding.editTextInputUserPassword.setBackgroundResource(R.drawable.bg_edittext_normal)
                binding.editTextInputUserPasswordAgain.setBackgroundResource(R.drawable.bg_edittext_normal)
                binding.textViewInputUserPasswordAgainError.visibility = View.GONE
            } else {
                binding.editTextInputUserPassword.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.editTextInputUserPasswordAgain.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewInputUserPasswordAgainError.visibility = View.VISIBLE
            }
        } else {
            binding.editTextInputUserPassword.setBackgroundResource(R.drawable.bg_edittext_normal)
            binding.editTextInputUserPasswordAgain.setBackgroundResource(R.drawable.bg_edittext_normal)
            binding.textViewInputUserPasswordAgainError.visibility = View.GONE
        }


        // For example, the name "a" with both passwords "abcdef" enables the button only if
        // MINIMUM_WORD_BY_PASSWORD is at most 6. The invitation code is not watched, so it never
        // affects this state.
        binding.buttonRegister.isEnabled =
            userName.isNotEmpty() &&
                    password.isNotEmpty() && password.length >= MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD &&
                    passwordAgain.isNotEmpty() && passwordAgain.length >= MemberRegisterViewModel.MINIMUM_WORD_BY_PASSWORD &&
                    passwordEquals
    }

    companion object {
        fun newInstance(): MemberRegisterStep2Fragment {
            return MemberRegisterStep2Fragment()
        }
    }
}
