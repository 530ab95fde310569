/*
 * Enables the next button only while the address field holds non-blank text. On a press, it hides
 * the keyboard and passes the trimmed address to the activity-scoped ManualAddProductViewModel for
 * parsing. The initial button state is read from the current text, because the text watcher reacts
 * only to later edits.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.telnotor.sha.databinding.FragmentManualAddProductStep1Binding
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.viewmodel.ManualAddProductViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * First step of adding a product by hand: the member pastes the product's page address, which the
 * server parses; on success the view model moves on to the second step.
 */
class ManualAddProductStep1Fragment : BaseFragment() {

    /** Shared with the second step through the activity. */
    private val manualAddProductViewModel by activityViewModel<ManualAddProductViewModel>()
    private lateinit var binding: FragmentManualAddProductStep1Binding

    companion object {
        fun newInstance() = ManualAddProductStep1Fragment()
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
        binding = FragmentManualAddProductStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonNext.isEnabled = !binding.editTextProductUrl.text.isNullOrBlank()
        binding.editTextProductUrl.doAfterTextChanged {
            // isNullOrBlank stops a field holding only spaces from enabling the button, which
            // matches the trim applied before sending.
            binding.buttonNext.isEnabled = !it.isNullOrBlank()
        }
        binding.buttonNext.setOnClickListener {
            // Focus is cleared first, so the keyboard is already hidden when the view model starts
            // the request.
            binding.editTextProductUrl.clearFocusAndHideSoftInput(it)
            manualAddProductViewModel.getParseShopProduct(binding.editTextProductUrl.text.toString().trim())
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Does nothing; this step offers no retry of its own beyond pressing the button again.
     */
    override fun retryClick() {}
}
