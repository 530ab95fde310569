/*
 * Runs a two-step password reset by swapping one fragment in a single container whenever
 * ResetPasswordViewModel publishes its list of step pages. The view model's LiveData drives the
 * screen: the loading flag toggles an overlay, failure messages become toasts, the step list picks
 * the page and title, and a successful reset closes the activity. Back presses on the second page
 * go to resetPasswordViewModel.onBack() instead of leaving, and an empty step list is treated like
 * a back press.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityResetPasswordBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.ForgotPasswordFragment
import com.telnotor.sha.view.fragment.ResetPasswordByMailFragment
import com.telnotor.sha.viewmodel.ResetPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityResetPasswordBinding
    private val resetPasswordViewModel: ResetPasswordViewModel by viewModel()
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.isVisible = it
    }
    /**
     * A null message falls back to the generic common_system_err text.
     */
    private val failedMessageObserver = Observer<String?> {
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }
    /**
     * Only the last entry picks the page. For example, [FIRST_PAGE, SECOND_PAGE] shows
     * ResetPasswordByMailFragment under the pwd_reset title. The keyboard is hidden first so it
     * does not stay open over the new page.
     */
    private val recordStepPagesObserver = Observer<List<ResetPasswordViewModel.ResetPasswordStepPage>> { stepPages ->
        ToolsUtil.hideSoftKeyboard(this)
        // When no step is left, this follows the same path as the back button. The last page is
        // then not SECOND_PAGE, so the base class handles it.
        if (stepPages.isEmpty()) {
            handleCustomBackPressed()
            return@Observer
        }
        val targetFragment = when (stepPages.last()) {
            ResetPasswordViewModel.ResetPasswordStepPage.FIRST_PAGE -> {
                binding.textViewTitle.text = getString(R.string.register_forget)
                ForgotPasswordFragment.newInstance()
            }
            ResetPasswordViewModel.ResetPasswordStepPage.SECOND_PAGE -> {
                binding.textViewTitle.text = getString(R.string.pwd_reset)
                val mail = resetPasswordViewModel.resetMail.value
                // If resetMail has no value, the observer returns before the transaction, and the
                // current fragment stays in the container.
                ResetPasswordByMailFragment.newInstance(mail ?: return@Observer)
            }
        }
        // replace keeps exactly one page in the container. commitAllowingStateLoss lets the swap
        // run even when LiveData delivers after the state was saved, but the change may then be
        // lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(binding.frameLayout.id, targetFragment)
            .commitAllowingStateLoss()
    }
    /**
     * False values are ignored. Only true shows the success toast and closes the screen.
     */
    private val isResetNewPasswordObserver = Observer<Boolean> {
        if (it) {
            Toast.makeText(this, getString(R.string.pwd_reset_done), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(false)
            setBackgroundDrawable(ContextCompat.getDrawable(this@ResetPasswordActivity, R.drawable.color_action_bar))
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        interceptorBackPressedCallback.isEnabled = true

        // The view model receives this activity's lifecycle events in addition to the LiveData
        // observed below.
        lifecycle.addObserver(resetPasswordViewModel)
        resetPasswordViewModel.isLoading.observe(this, isLoadingObserver)
        resetPasswordViewModel.failedMessage.observe(this, failedMessageObserver)
        resetPasswordViewModel.recordStepPages.observe(this, recordStepPagesObserver)
        resetPasswordViewModel.isResetNewPasswordSuccess.observe(this, isResetNewPasswordObserver)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when leaving the screen. A null currentFocus has no window token, so
        // the call is skipped.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = currentFocus
        if (imm.isActive && v != null) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Returns true when the press is consumed. On SECOND_PAGE it steps back inside the flow. For
     * FIRST_PAGE, an empty list or a null value, the base class decides.
     */
    override fun handleCustomBackPressed(): Boolean {
        return if (resetPasswordViewModel.recordStepPages.value?.lastOrNull()
            == ResetPasswordViewModel.ResetPasswordStepPage.SECOND_PAGE) {
            resetPasswordViewModel.onBack()
            true
        } else {
            super.handleCustomBackPressed()
        }
    }

}
