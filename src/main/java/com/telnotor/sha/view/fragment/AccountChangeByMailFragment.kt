/*
 * Lets a user change their account to a new e-mail address by proving control of both the current
 * account and the new mail. The fragment is built through newInstance with a ChangeAccountType,
 * reads that type back in onViewCreated and passes it to its own view model. That view model's
 * LiveData then drive the loading overlay, error toasts, the prefilled account field and two
 * countdown buttons for requesting auth codes. One shared click listener routes taps, and text
 * watchers enable the request and submit buttons only when their inputs are filled. The final
 * submit goes to the activity-scoped ChangeAccountViewModel, not to the fragment's own view model.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentAccountChangeByMailBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ChangeAccountByUploadActivity
import com.telnotor.sha.view.activity.MemberInformationActivity
import com.telnotor.sha.view.activity.MemberInformationActivity.ChangeAccountType
import com.telnotor.sha.viewmodel.AccountChangeByMailViewModel
import com.telnotor.sha.viewmodel.AccountChangeByMailViewModel.NewMailAuthCodeState
import com.telnotor.sha.viewmodel.AccountChangeByMailViewModel.VerifiedAccountAuthCodeState
import com.telnotor.sha.viewmodel.ChangeAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AccountChangeByMailFragment : Fragment() {

    /**
     * Assigned in onCreateView; every listener and observer below reads it, so none of them may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentAccountChangeByMailBinding

    /**
     * Scoped to the host activity, so it is shared beyond this fragment; it supplies the member
     * record and performs the final account change.
     */
    private val changeAccountViewModel: ChangeAccountViewModel by activityViewModel()
    /**
     * Scoped to this fragment; it owns the loading, error and both auth-code countdown states.
     */
    private val accountChangeByMailViewModel: AccountChangeByMailViewModel by viewModel()

    /**
     * Set only from the arguments in onViewCreated; if the fragment is created without newInstance
     * it stays unset, and the later read in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var verifiedAccountType: ChangeAccountType

    /**
     * One listener serves four views, matched by identity; each branch returns, so at most one
     * action runs per tap. The countdown observers re-attach this same instance when a countdown
     * ends.
     */
    private val onClickListener = View.OnClickListener { view: View ->
        if (view == binding.textViewGetVerifiedAccountAuthCodeState) {
            val verifiedAccount = binding.editTextInputVerifiedAccount.text.toString().trim()

            // The trimmed value is passed on without an empty check in this branch.
            accountChangeByMailViewModel.getVerifiedAccountAuthCode(verifiedAccount)

            return@OnClickListener
        }

        if (view == binding.textViewGetNewMailAuthCodeState) {
            val newMail = binding.editTextInputNewMail.text.toString().trim()

            // Blank input, such as "  " trimmed to "", sends no request.
            if (newMail.isNotEmpty()) {
                accountChangeByMailViewModel.sendNewAuthEmail(newMail)
            }

            return@OnClickListener
        }

        // All five fields are trimmed and passed in this order; the button is enabled only once
        // checkInputData has seen all five non-empty.
        if (view == binding.buttonSubmit) {
            val verifiedAccount = binding.editTextInputVerifiedAccount.text.toString().trim()
            val verifiedAccountAuthCode =
                binding.editTextInputVerifiedAccountAuthCode.text.toString().trim()
            val password = binding.editTextInputUserPassword.text.toString().trim()
            val newMail = binding.editTextInputNewMail.text.toString().trim()
            val newMailAuthCode = binding.editTextInputNewMailAuthCode.text.toString().trim()

            changeAccountViewModel.changeRegisterAccount(
                verifiedAccount,
                verifiedAccountAuthCode,
                password,
                newMail,
                newMailAuthCode
            )

            return@OnClickListener
        }

        if (view == binding.textViewChangeAccountOtherMethod) {
            // Opens the upload-based flow as a separate activity, leaving this fragment
            // underneath.
            val intent = Intent(view.context, ChangeAccountByUploadActivity::class.java)
            startActivity(intent)

            return@OnClickListener
        }
    }

    /**
     * Attached only to the new-mail field; it enables the new-mail code button on non-blank text,
     * independently of checkInputData.
     */
    private val textWatcherByInputNewMail: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(csq: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(csq: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            val newMail = editable.toString().trim()

            binding.textViewGetNewMailAuthCodeState.isEnabled = newMail.isNotEmpty()
        }
    }

    /**
     * Shared by four inputs, so an edit to any of them re-evaluates whether submit can be enabled.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(csq: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(csq: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            checkInputData()
        }
    }

    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error string, so every emission shows a
     * toast.
     */
    private val failedMessageObserver = Observer<String?> { failedMessage ->
        Toast.makeText(context, failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * Sets the title and prefills the account field from the shared member record. The branch is
     * chosen by the fragment's own verifiedAccountType field, which is already set from the
     * arguments before this observer is attached. If the member record is not loaded yet, the
     * field is left unchanged.
     */
    private val verifiedAccountTypeObserver = Observer<MemberInformationActivity.ChangeAccountType> { verifiedAccountType ->
        when (this.verifiedAccountType) {
            ChangeAccountType.PHONE -> {
                binding.textViewVerifiedAccountTitle.text =
                    getString(R.string.change_account_verified_phone)

                val entityGetMember = changeAccountViewModel.entityGetMember.value
                if (entityGetMember != null) {
                    binding.editTextInputVerifiedAccount.setText(entityGetMember.member_mphone)
                }
            }

            ChangeAccountType.EMAIL -> {
                binding.textViewVerifiedAccountTitle.text =
                    getString(R.string.change_account_verified_mail)

                val entityGetMember = changeAccountViewModel.entityGetMember.value
                if (entityGetMember != null) {
                    binding.editTextInputVerifiedAccount.setText(entityGetMember.member_email)
                }
            }
        }
    }

    /**
     * Drives the current-account code button through three states: counting down, finished, or
     * nothing requested (null).
     */
    private val verifiedAccountAuthCodeStateObserver =
        Observer<VerifiedAccountAuthCodeState?> { verifiedAccountAuthCodeState ->
            Timber.d("VerifiedAccountAuthCodeState: $verifiedAccountAuthCodeState")

            if (verifiedAccountAuthCodeState != null) {
                if (verifiedAccountAuthCodeState.isFinish) {

                    // Countdown over: the code has expired and a new one may be requested
                    binding.textViewGetVerifiedAccountAuthCodeState.apply {
                        // Re-attaching is needed because the counting-down branch clears the
                        // listener.
                        setOnClickListener(onClickListener)
                        isEnabled = true
                        text = getString(R.string.pwd_reset_get_phone_auth_code)
                    }
                    binding.editTextInputVerifiedAccountAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.textViewInputVerifiedAccountAuthCodeTimeout.visibility =
                        View.VISIBLE

                } else {

                    // While counting, the listener is removed and the button is disabled, so no
                    // second code can be requested. For example, a state with second = 45 shows
                    // the countdown text formatted with "45".
                    binding.textViewGetVerifiedAccountAuthCodeState.apply {
                        setOnClickListener(null)
                        isEnabled = false
                        text = String.format(
                            getString(R.string.pwd_reset_get_phone_auth_code_count_down),
                            verifiedAccountAuthCodeState.second.toString()
                        )
                    }
                    binding.editTextInputVerifiedAccountAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.textViewInputVerifiedAccountAuthCodeTimeout.visibility =
                        View.GONE

                }
            } else {

                // Null means no request yet; the listener set in onViewCreated is still attached,
                // because only the counting branch removes it.
                binding.textViewGetVerifiedAccountAuthCodeState.apply {
                    isEnabled = true
                    text = getString(R.string.pwd_reset_get_phone_auth_code)
                }
                binding.editTextInputVerifiedAccountAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)

            }
        }

    /**
     * Handles the same three states as the current-account code, and also locks the new-mail
     * field.
     */
    private val newMailAuthCodeStateObserver =
        Observer<NewMailAuthCodeState?> { newMailAuthCodeState ->
            Timber.d("NewMailAuthCodeState: $newMailAuthCodeState")

            if (newMailAuthCodeState != null) {
                // The address is editable only when the countdown has finished, so it stays fixed
                // while a code for it is pending.
                binding.editTextInputNewMail.isEnabled = newMailAuthCodeState.isFinish
                if (newMailAuthCodeState.isFinish) {
                    binding.textViewGetNewMailAuthCodeState.apply {
                        isEnabled = true
                        setOnClickListener(onClickListener)
                        text = getString(R.string.pwd_reset_get_phone_auth_code)
                    }
                    binding.editTextInputNewMailAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.textViewInputNewMailAuthCodeTimeout.visibility = View.VISIBLE
                } else {
                    binding.textViewGetNewMailAuthCodeState.apply {
                        setOnClickListener(null)
                        isEnabled = false
                        text = String.format(
                            getString(R.string.pwd_reset_get_phone_auth_code_count_down),
                            newMailAuthCodeState.second.toString()
                        )
                    }
                    binding.editTextInputNewMailAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.textViewInputNewMailAuthCodeTimeout.visibility = View.GONE
                }
            } else {
                // With no request pending, the address is unlocked again.
                binding.editTextInputNewMail.isEnabled = true
                binding.textViewGetNewMailAuthCodeState.apply {
                    isEnabled = true
                    text = getString(R.string.pwd_reset_get_phone_auth_code)
                }
                binding.editTextInputNewMailAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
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
    ): View? {
        binding = FragmentAccountChangeByMailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value comes from newInstance; the cast throws if the entry under the key is missing
        // or is not a ChangeAccountType.
        arguments?.also { bundle ->
            this.verifiedAccountType = bundle.getSerializable(EXTRA_VERIFIED_ACCOUNT_TYPE) as ChangeAccountType
        }

        Timber.d("verifiedAccountType: $verifiedAccountType")

        // Pans the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.textViewGetVerifiedAccountAuthCodeState.setOnClickListener(onClickListener)
        binding.textViewGetNewMailAuthCodeState.setOnClickListener(onClickListener)
        binding.buttonSubmit.setOnClickListener(onClickListener)
        binding.textViewChangeAccountOtherMethod.setOnClickListener(onClickListener)

        // The verified-account field gets no watcher; its value is checked only when one of these
        // four inputs changes.
        binding.editTextInputVerifiedAccountAuthCode.addTextChangedListener(textWatcher)
        binding.editTextInputUserPassword.addTextChangedListener(textWatcher)
        binding.editTextInputNewMail.addTextChangedListener(textWatcher)
        binding.editTextInputNewMailAuthCode.addTextChangedListener(textWatcher)
        // The new-mail field carries both watchers, and both run on each edit.
        binding.editTextInputNewMail.addTextChangedListener(textWatcherByInputNewMail)

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again if the view is recreated.
        accountChangeByMailViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        accountChangeByMailViewModel.failedMessage
            .observe(viewLifecycleOwner, failedMessageObserver)
        accountChangeByMailViewModel.verifiedAccountType
            .observe(viewLifecycleOwner, verifiedAccountTypeObserver)
        accountChangeByMailViewModel.verifiedAccountAuthCodeState
            .observe(viewLifecycleOwner, verifiedAccountAuthCodeStateObserver)
        accountChangeByMailViewModel.newMailAuthCodeState
            .observe(viewLifecycleOwner, newMailAuthCodeStateObserver)

        // Called last, after every observer is attached, with the type read from the arguments.
        accountChangeByMailViewModel.init(this.verifiedAccountType)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * Enables submit only if all five trimmed inputs are non-empty. For example, a password of
     * three spaces trims to "" and keeps the button disabled.
     */
    private fun checkInputData() {
        val verifiedAccount = binding.editTextInputVerifiedAccount.text.toString().trim()
        val verifiedAccountAuthCode =
            binding.editTextInputVerifiedAccountAuthCode.text.toString().trim()
        val password = binding.editTextInputUserPassword.text.toString().trim()
        val newMail = binding.editTextInputNewMail.text.toString().trim()
        val newMailAuthCode = binding.editTextInputNewMailAuthCode.text.toString().trim()

        val isEnable = (verifiedAccount.isNotEmpty()
                && verifiedAccountAuthCode.isNotEmpty()
                && password.isNotEmpty()
                && newMail.isNotEmpty()
                && newMailAuthCode.isNotEmpty())
        binding.buttonSubmit.isEnabled = isEnable
    }

    companion object {
        private const val EXTRA_VERIFIED_ACCOUNT_TYPE = "EXTRA_VERIFIED_ACCOUNT_TYPE"

        /**
         * Stores the type as a Serializable under the private key, which onViewCreated reads back.
         */
        fun newInstance(verifiedAccountType: ChangeAccountType): AccountChangeByMailFragment {
            val fragment = AccountChangeByMailFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_VERIFIED_ACCOUNT_TYPE, verifiedAccountType)
            fragment.arguments = bundle

            return fragment
        }
    }
}
