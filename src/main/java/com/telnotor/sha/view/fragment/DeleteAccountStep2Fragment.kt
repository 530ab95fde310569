/*
 * Shows a password field and a next button that stays disabled while the field is empty. Pressing
 * the button hands the typed password to the activity-scoped DeleteAccountViewModel, which the
 * other deletion steps share. The binding is created in onCreateView and must exist before
 * onViewCreated wires up the button and the text watcher.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.telnotor.sha.databinding.FragmentDeleteAccountStep2Binding
import com.telnotor.sha.viewmodel.DeleteAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * Second step of deleting the account: the member enters the password, which the server checks
 * before the last step is shown.
 */
class DeleteAccountStep2Fragment : Fragment() {

    private lateinit var binding: FragmentDeleteAccountStep2Binding

    /** Shared with the other steps through the activity. */
    private val deleteAccountViewModel: DeleteAccountViewModel by activityViewModel()

    /**
     * Dispatches on the clicked view, and only buttonNextStep is handled. The password goes over
     * untrimmed, so any spaces the member typed are kept.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.buttonNextStep -> {
                deleteAccountViewModel.toDeleteAccountStep3(binding.textInputEditTextUserPassword.text.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteAccountStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.also {
            it.buttonNextStep.setOnClickListener(onClickListener)
            // The next step is possible only with a password entered.
            it.buttonNextStep.isEnabled = !it.textInputEditTextUserPassword.text.isNullOrEmpty()
            // Keeps the button in step with each later edit. Because isNullOrEmpty is used, a
            // password made only of spaces still enables the button.
            it.textInputEditTextUserPassword.doAfterTextChanged { text ->
                binding.buttonNextStep.isEnabled = !text.isNullOrEmpty()
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {
        fun newInstance() = DeleteAccountStep2Fragment()
    }
}
