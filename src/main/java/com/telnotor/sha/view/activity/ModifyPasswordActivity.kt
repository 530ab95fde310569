/*
 * Lets the user change a password on a form with three fields. Every edit re-runs a local check
 * that turns the submit button on or off, and pressing submit passes the current and new password
 * to ModifyPasswordViewModel.resetPassword. The view model answers through LiveData observed in
 * onCreate. A loading flag toggles the overlay, and a failure message opens the error panel with a
 * retry button. A member entity hides that panel again. A ModifyPasswordState either opens a
 * success dialog that ends the activity with RESULT_OK or shows a toast.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.databinding.ActivityModifyPasswordBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.ModifyPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ModifyPasswordActivity : BaseActivity() {

    /**
     * Obtained through Koin's viewModel() delegate, so the same instance and its LiveData survive
     * configuration changes of this activity.
     */
    private val modifyPasswordViewModel: ModifyPasswordViewModel by viewModel()
    /**
     * Assigned in onCreate, and the listeners and observers below read it only when they fire,
     * which is after that assignment.
     */
    private lateinit var binding: ActivityModifyPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // The binding must exist before anything below touches it, including the listener
        // registrations and the loading-view setup.
        binding = ActivityModifyPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // The empty title keeps the toolbar from showing the activity label next to the back
        // indicator.
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        binding.buttonSubmit.setOnClickListener(onClickListener)
        binding.textInputEditTextNowPassword.addTextChangedListener(textWatcherByNowPassword)
        binding.textInputEditTextNewPassword.addTextChangedListener(textWatcherByNewPassword)
        binding.textInputEditTextNewPasswordAgain.addTextChangedListener(textWatcherByNewPasswordAgain)


        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events. The LiveData observers are tied to this activity, so they stop
        // receiving values once it is destroyed.
        lifecycle.addObserver(modifyPasswordViewModel)
        modifyPasswordViewModel.isLoading.observe(this, isLoadingObserver)
        modifyPasswordViewModel.failedMessage.observe(this, failedMessageObserver)
        modifyPasswordViewModel.entityGetMember.observe(this, entityGetMemberObserver)
        modifyPasswordViewModel.modifyPasswordState.observe(this, modifyPasswordStateObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
    /**
     * The confirmation field is not sent. After any edit, checkFillData disables submit unless the
     * confirmation equals the new password.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v: View ->
        when (v) {
            binding.buttonSubmit -> {
                val nowPassword = binding.textInputEditTextNowPassword.text.toString()
                val newPassword = binding.textInputEditTextNewPassword.text.toString()
                modifyPasswordViewModel.resetPassword(nowPassword, newPassword)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE removes the overlay from layout while no work is in progress.
     */
    private val isLoadingObserver: Observer<Boolean> = Observer{ isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Each failure shows the error panel and rebinds its retry button to the view model's retry.
     * The panel stays visible until a member entity arrives.
     */
    private val failedMessageObserver: Observer<String> = Observer { failedMessage ->
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = failedMessage ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener { modifyPasswordViewModel.retry() }
    }

    /**
     * The entity's content is ignored here. Its arrival only serves as the signal to hide the
     * error panel.
     */
    private val entityGetMemberObserver: Observer<EntityGetMember> = Observer {
        binding.viewError.root.visibility = View.GONE
    }

    /**
     * A failed password change uses a toast rather than the error panel, so the form stays usable
     * for another attempt. A null message falls back to the generic system error string.
     */
    private val modifyPasswordStateObserver = Observer< ModifyPasswordViewModel.ModifyPasswordState>{modifyPasswordState: ModifyPasswordViewModel.ModifyPasswordState ->
        if (modifyPasswordState.isSuccess) {
            showModifyPasswordSuccessDialog()
        } else {
            Toast.makeText(
                this,
                modifyPasswordState.failedMessage ?: getString(R.string.common_system_err),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    //TextWatcher
    private val textWatcherByNowPassword = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // All three watchers do the same thing: any edit revalidates the whole form, because the
        // confirmation check depends on the new-password field as well.
        override fun afterTextChanged(s: Editable) {
           checkFillData()
        }
    }
    private val textWatcherByNewPassword = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            checkFillData()
        }
    }
    private val textWatcherByNewPasswordAgain = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            checkFillData()
        }
    }

    // Validates the three password fields in order and enables submit only when all pass
    private fun checkFillData() {
        val nowPassword = binding.textInputEditTextNowPassword.text.toString()
        val newPassword = binding.textInputEditTextNewPassword.text.toString()
        val newPasswordAgain = binding.textInputEditTextNewPasswordAgain.text.toString()

        var enableLoginButton = true

        // Clearing all three layouts first means that after each edit at most one error is shown,
        // on the first field that fails.
        binding.textInputLayoutNowPassword.isErrorEnabled = false
        binding.textInputLayoutNowPassword.error = null
        binding.textInputLayoutNewPassword.isErrorEnabled = false
        binding.textInputLayoutNewPassword.error = null
        binding.textInputLayoutNewPasswordAgain.isErrorEnabled = false
        binding.textInputLayoutNewPasswordAgain.error = null

        // The chain stops at the first failure. For example, a 5-character current password shows
        // the length error on the first field and leaves both new-password fields without errors,
        // whatever they contain.
        if (nowPassword.isEmpty()) {
            binding.textInputLayoutNowPassword.error = getString(R.string.modify_password_error_password_mismatch)
            enableLoginButton = false
        } else if (nowPassword.length < ERROR_PASSWORD_LENGTH) {
            binding.textInputLayoutNowPassword.error = getString(R.string.modify_password_error_password_length_and_format)
            enableLoginButton = false
        } else if (newPassword.isEmpty()) {
            binding.textInputLayoutNewPassword.error = getString(R.string.modify_password_error_password_mismatch)
            enableLoginButton = false
        } else if (newPassword.length < ERROR_PASSWORD_LENGTH) {
            binding.textInputLayoutNewPassword.error = getString(R.string.modify_password_error_password_length_and_format)
            enableLoginButton = false
        } else if (newPasswordAgain.isEmpty()) {
            binding.textInputLayoutNewPasswordAgain.error = getString(R.string.modify_password_error_password_mismatch)
            enableLoginButton = false
        } else if (newPasswordAgain.length == newPassword.length && newPassword == newPasswordAgain) {
            enableLoginButton= true
        }
        else {
            binding.textInputLayoutNewPasswordAgain.error = getString(R.string.modify_password_error_field_required)
            enableLoginButton= false
        }

        // The button state is written once, from whichever branch ran.
        binding.buttonSubmit.isEnabled = enableLoginButton
    }

    private fun showModifyPasswordSuccessDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.modify_password_modify_password_success)
        // setResult runs before finish so the caller receives RESULT_OK. With
        // setCancelable(false), the dialog can only be closed by pressing this button.
        builder.setPositiveButton(R.string.common_str_confirm) { _: DialogInterface?, _: Int ->
            setResult(Activity.RESULT_OK)
            finish()
        }

        builder.setCancelable(false)
        builder.show()
    }

    companion object {
        /**
         * Minimum length for the current and new password: 6 characters passes, 5 fails with the
         * length-and-format error.
         */
        private const val ERROR_PASSWORD_LENGTH: Int = 6
    }
}
