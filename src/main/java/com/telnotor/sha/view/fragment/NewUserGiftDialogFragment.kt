/*
 * Full-screen promotional dialog with two taps: tapping the banner opens LoginActivity and
 * dismisses, and tapping the close icon only dismisses. The view model is registered as an
 * observer of the fragment's lifecycle and publishes CloseCountDownData. Each update either
 * dismisses the dialog or shows the remaining seconds in a formatted string.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.DialogFragmentNewUserGiftBinding
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.viewmodel.NewUserGiftViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NewUserGiftDialogFragment : DialogFragment() {
    private lateinit var binding: DialogFragmentNewUserGiftBinding
    private val newUserGiftViewModel by viewModel<NewUserGiftViewModel>()

    private val onClickListener = View.OnClickListener {
        if (it == binding.imageViewBanner) {
            startActivity(Intent(it.context, LoginActivity::class.java))
            dismiss()
        } else if (it == binding.imageViewClose) {
            dismiss()
        }
    }

    /**
     * Null values are ignored; isClose dismisses, otherwise countDownTimerOfSecond is inserted
     * into the new_user_gift_count_down_close format string.
     */
    private val closeCountDownDataObserver = Observer<NewUserGiftViewModel.CloseCountDownData?> {
        if (it != null) {
            if (it.isClose) {
                dismiss()
            } else {
                // context is null once the fragment is detached; the text is then left unchanged
                // and only a warning is logged.
                context?.run {
                    binding.textViewCountdownClose.text =
                        String.format(
                            getString(R.string.new_user_gift_count_down_close),
                            it.countDownTimerOfSecond.toString()
                        )
                }
                    ?: Timber.w("context is null.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Must be called here, before the dialog is created, for the FullScreenDialog style to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentNewUserGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewBanner.setOnClickListener(onClickListener)
        binding.imageViewClose.setOnClickListener(onClickListener)

        // Observes the fragment lifecycle rather than the view lifecycle, so the view model
        // receives the fragment's lifecycle events.
        lifecycle.addObserver(newUserGiftViewModel)
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and the observer
        // does not touch a stale binding.
        newUserGiftViewModel.closeCountDownData.observe(
            viewLifecycleOwner,
            closeCountDownDataObserver
        )
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
