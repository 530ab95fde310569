/*
 * Builds the confirmation sentence from a string resource, with the confirmation word inserted
 * into it. The submit button is enabled only while the typed text, once trimmed, equals that word
 * exactly. Pressing it asks the activity-scoped DeleteAccountViewModel to delete the account. The
 * button state is set once from the current text and then again after every edit.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentDeleteAccountStep3Binding
import com.telnotor.sha.viewmodel.DeleteAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * Last step of deleting the account: the account is deleted only after the member types the
 * confirmation word shown in the description.
 */
class DeleteAccountStep3Fragment : Fragment() {

    private lateinit var binding: FragmentDeleteAccountStep3Binding

    /** Shared with the other steps through the activity; it holds the checked password. */
    private val deleteAccountViewModel: DeleteAccountViewModel by activityViewModel()

    private val onClickListener = View.OnClickListener {
        when (it) {
            // deleteAccount is called with no input from this screen, so the confirmation word
            // serves only to gate the button.
            binding.buttonSubmit -> deleteAccountViewModel.deleteAccount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteAccountStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val confirmText = getString(R.string.delete_account_step3_confirm_text)
        binding.also {
            it.textViewDescription.text = getString(R.string.delete_account_step3_description, confirmText)
            it.buttonSubmit.setOnClickListener(onClickListener)
            // The comparison is case-sensitive and ignores only leading and trailing whitespace.
            // With a confirmation word W, the input " W " enables the button, but W typed in
            // different letter case does not.
            it.buttonSubmit.isEnabled = it.textInputEditTextConfirmText.text.toString().trim() == confirmText
            it.textInputEditTextConfirmText.doAfterTextChanged { text ->
                binding.buttonSubmit.isEnabled = text.toString().trim() == confirmText
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {
        fun newInstance() = DeleteAccountStep3Fragment()
    }
}
