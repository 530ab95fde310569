/*
 * Hosts a three-step account deletion flow driven by DeleteAccountViewModel. The
 * recordDeleteAccountSubPage list acts as a back stack. Its last entry picks the step fragment
 * shown in viewContent, and back presses pop it through onBack while more than one entry remains.
 * Separate LiveData toggle a loading overlay and show failure toasts. A successful
 * deleteAccountState opens a dialog whose dismissal returns RESULT_OK and finishes the activity.
 */
package com.telnotor.sha.view.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityDeleteAccountBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.DeleteAccountStep1Fragment
import com.telnotor.sha.view.fragment.DeleteAccountStep2Fragment
import com.telnotor.sha.view.fragment.DeleteAccountStep3Fragment
import com.telnotor.sha.viewmodel.DeleteAccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityDeleteAccountBinding

    private val deleteAccountViewModel: DeleteAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        interceptorBackPressedCallback.isEnabled = true

        lifecycle.addObserver(deleteAccountViewModel)
        deleteAccountViewModel.isLoading.observe(this, isLoadingObserver)
        deleteAccountViewModel.failedMessage.observe(this, failedMessageObserver)
        deleteAccountViewModel.recordDeleteAccountSubPage.observe(this, recordDeleteAccountSubPageObserver)
        deleteAccountViewModel.deleteAccountState.observe(this, deleteAccountStateObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun handleCustomBackPressed(): Boolean {
        // Elvis binds tighter than the comparison, so a null list counts as size 0. For [STEP1,
        // STEP2] the size is 2, so onBack pops a step and the press is consumed. For [STEP1] the
        // press falls through to the base handling.
        return if (deleteAccountViewModel.recordDeleteAccountSubPage.value?.size ?: 0 > 1) {
            deleteAccountViewModel.onBack()
            true
        } else {
            super.handleCustomBackPressed()
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error string.
     */
    private val failedMessageObserver = Observer<String?> {
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    private val recordDeleteAccountSubPageObserver = Observer<List<DeleteAccountViewModel.DeleteAccountSubPage>> {
        Timber.d(it.joinToString())
        // An empty record means no step is left to show, so the activity goes through the same
        // back handling. With size 0 that reaches the base implementation.
        if (it.isEmpty()) {
            handleCustomBackPressed()
            return@Observer
        }
        // Only the newest entry matters. replace swaps out whichever step fragment is showing.
        // commitAllowingStateLoss lets the change commit even after state is saved, but the change
        // may be lost if the activity is later restored.
        when (it.last()) {
            DeleteAccountViewModel.DeleteAccountSubPage.DELETE_ACCOUNT_STEP1 -> {
                supportFragmentManager.beginTransaction()
                    .replace(binding.viewContent.id, DeleteAccountStep1Fragment.newInstance())
                    .commitAllowingStateLoss()
            }

            DeleteAccountViewModel.DeleteAccountSubPage.DELETE_ACCOUNT_STEP2 -> {
                supportFragmentManager.beginTransaction()
                    .replace(binding.viewContent.id, DeleteAccountStep2Fragment.newInstance())
                    .commitAllowingStateLoss()
            }

            DeleteAccountViewModel.DeleteAccountSubPage.DELETE_ACCOUNT_STEP3 -> {
                supportFragmentManager.beginTransaction()
                    .replace(binding.viewContent.id, DeleteAccountStep3Fragment.newInstance())
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * A null state, such as one that was never set, is ignored.
     */
    private val deleteAccountStateObserver = Observer<DeleteAccountViewModel.DeleteAccountState?> {
        when {
            it == null -> return@Observer
            it.isSuccess -> showDeleteAccountSuccessDialog()
            else -> {
                val failedMessage = it.failedMessage ?: getString(R.string.common_system_err)
                Toast.makeText(this, failedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The dismiss listener fires however the dialog closes, whether by the OK button, back or an
     * outside touch. Every dismissal therefore sets RESULT_OK and finishes the activity.
     */
    private fun showDeleteAccountSuccessDialog() {
        AlertDialog.Builder(this).run {
            setMessage(R.string.delete_account_step3_delete_account_success)
            setPositiveButton(R.string.common_str_ok) { dialog, _ -> dialog.dismiss() }
            setOnDismissListener {
                setResult(RESULT_OK)
                finish()
            }
            show()
        }
    }
}
