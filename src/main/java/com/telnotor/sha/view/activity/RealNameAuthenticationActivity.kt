/*
 * Lets the user enter a name and an ID number for real-name verification, then shows the saved
 * values masked once the view model reports them as verified. Each edit is pushed into the view
 * model through the two text watchers, and the submit button calls submit(). The view model
 * answers through four LiveData streams (loading, failure message, data completeness, verification
 * state), and each stream drives one observer here. All observers touch binding, so binding must
 * be set in onCreate before the streams are observed.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityRealNameAuthenticationBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.RealNameAuthenticationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RealNameAuthenticationActivity : BaseActivity() {

    // view binding
    private lateinit var binding: ActivityRealNameAuthenticationBinding

    // inject view model
    private val realNameAuthenticationViewModel by viewModel<RealNameAuthenticationViewModel>()

    // set OnClickListener
    private val onClickListener = View.OnClickListener {
        // Matches by view identity. Only the submit button has a branch, so clicks from any other
        // view are ignored.
        when (it) {
            binding.buttonSubmit -> realNameAuthenticationViewModel.submit()
        }
    }

    // set editText.addTextChangedListener by name
    private val textWatcherByNameField = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            realNameAuthenticationViewModel.setName(s.toString())
            // show the name error unless the input is a valid Chinese name
            binding.textViewErrorByName.visibility = if (s.toString().matches(Regex("^(?!·)([\\u4e00-\\u9fa5·]{1,})([\\u4e00-\\u9fa5])$")) && s.toString().length >= 2) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    // set editText.addTextChangedListener by id number
    private val textWatcherByIdNumberField = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            realNameAuthenticationViewModel.setIdNumber(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    // isLoading Observer
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    // failedMessage Observer
    private val failedMessageObserver = Observer<String?> {
        // A null message falls back to the generic system error string, so a Toast is still shown.
        val failedMessage: String = it ?: getString(R.string.common_system_err)
        Toast.makeText(this, failedMessage, Toast.LENGTH_SHORT).show()
    }

    // isDataCompleted Observer
    private val isDataCompletedObserver = Observer<Boolean> {
        // Submit stays disabled until the view model reports that both fields are complete.
        binding.buttonSubmit.isEnabled = it
    }

    // realNameAuthentication state Observer
    private val realNameAuthenticationStateObserver = Observer<RealNameAuthenticationViewModel.RealNameAuthenticationState> {
        if (it.isVerified) {
            // The watcher is removed before setText. Otherwise the masked text would be sent to
            // setName, replacing the real name with asterisks and showing the name error, since
            // '*' fails the name pattern.
            binding.editTextName.let { editText ->
                editText.removeTextChangedListener(textWatcherByNameField)
                editText.setText(markName(it.name).toString())
                editText.setTextColor(ContextCompat.getColor(editText.context, R.color.color_b1b1b1))
                editText.isEnabled = false
            }
            binding.editTextIdNumber.let { editText ->
                editText.removeTextChangedListener(textWatcherByIdNumberField)
                editText.setText(markIdNumber(it.idNumber).toString())
                editText.setTextColor(ContextCompat.getColor(editText.context, R.color.color_b1b1b1))
                editText.isEnabled = false
            }
            binding.viewNotCompleteVerification.visibility = View.GONE
            binding.viewCompletedVerification.visibility = View.VISIBLE
            binding.viewAction.visibility = View.GONE
        } else {
            // The unverified state makes both fields editable again in black and shows the action
            // area with the submit button.
            binding.editTextName.let { editText ->
                editText.setTextColor(ContextCompat.getColor(editText.context, android.R.color.black))
                editText.isEnabled = true
            }
            binding.editTextIdNumber.let { editText ->
                editText.setTextColor(ContextCompat.getColor(editText.context, android.R.color.black))
                editText.isEnabled = true
            }
            binding.viewNotCompleteVerification.visibility = View.VISIBLE
            binding.viewCompletedVerification.visibility = View.GONE
            binding.viewAction.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityRealNameAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        title = ""

        // Clearing the translucent status flag and letting the window draw the system bar
        // background lets the app colour the status bar itself.
        window.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.buttonSubmit.setOnClickListener(onClickListener)
        binding.editTextName.addTextChangedListener(textWatcherByNameField)
        binding.editTextIdNumber.addTextChangedListener(textWatcherByIdNumberField)

        realNameAuthenticationViewModel.apply {
            // Registering the view model as a lifecycle observer lets it react to this activity's
            // lifecycle events. The LiveData observers below are likewise bound to this activity
            // and stop delivering once it is destroyed.
            lifecycle.addObserver(this)
            isLoading.observe(this@RealNameAuthenticationActivity, isLoadingObserver)
            failedMessage.observe(this@RealNameAuthenticationActivity, failedMessageObserver)
            isDataCompleted.observe(this@RealNameAuthenticationActivity, isDataCompletedObserver)
            realNameAuthenticationState.observe(this@RealNameAuthenticationActivity, realNameAuthenticationStateObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    // keeps the first and last character, masks the rest with '*'
    private fun markName(input: String): String = when (input.length) {
        0 -> ""
        1 -> input
        2 -> "${input[0]}*"
        else -> {
            val firstChar = input[0]
                .let { "" + it }
            val asterisk = "*".repeat(input.length - 2)

            val lastChar = input.last()
                .let { "" + it }
            "$firstChar$asterisk$lastChar"
        }
    }

    // keeps the first and last three characters, masks the rest with '*'
    private fun markIdNumber(input: String): String = when (input.length) {
        0 -> ""
        in 1..5 -> markName(input)
        else -> {
            // This branch only runs for length 6 or more, so both substrings stay in range. For
            // example, "123456" gets zero stars and is returned unchanged, and an 18-character ID
            // keeps 3 + 3 characters around 12 stars.
            val firstThreeCharacters = input.substring(0, 3)
            val numberOfStar = "*".repeat(input.length - 6)
            val lastThreeCharacters = input.substring(input.length - 3)
            "$firstThreeCharacters$numberOfStar$lastThreeCharacters"
        }
    }
}
