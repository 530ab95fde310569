/*
 * Runs the activity-code redemption screen. Every edit of the code field is pushed to
 * ExchangeActivityCodeViewModel. Its submitData stream decides whether the submit button is
 * enabled. A button click asks the view model to submit, and the outcome comes back through
 * activityCodeSubmitState as a toast. Loading and failure streams drive an overlay and toasts, and
 * the options menu opens the usage-history screen.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityExchangeActivityCodeBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.ExchangeActivityCodeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ExchangeActivityCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityExchangeActivityCodeBinding

    private val exchangeActivityCodeViewModel: ExchangeActivityCodeViewModel by viewModel()

    private val onClickListener = View.OnClickListener {
        // Views are matched by equality against the binding. Only the submit button is given this
        // listener, so the else branch does nothing.
        when(it) {
            binding.buttonActivityCodeSubmit -> {
                exchangeActivityCodeViewModel.activityCodeSubmit()
            }
            else -> {
            }
        }
    }

    private val textChangedListenerByActivityCode = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        // The full text goes to the view model after each edit, including an empty string when the
        // field is cleared. This keeps the view model's copy equal to the field.
        override fun afterTextChanged(s: Editable) {
            s.toString().also {
                exchangeActivityCodeViewModel.inputActivityCode(it)
            }
        }
    }

    /**
     * 顯示或隱藏 Loading 狀態
     */
    private val isLoadingObserver = Observer<Boolean> {
        if (it) {
            binding.viewLoading.root.visibility = View.VISIBLE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    /**
     * 顯示失敗訊息
     */
    private val failedMessageObserver = Observer<String?> {
        // A null failure message falls back to the generic system error text.
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    private val submitDataObserver = Observer<ExchangeActivityCodeViewModel.SubmitData> {
        with (binding) {
            // The button is enabled only while SubmitData.isChecked() returns true. The validation
            // rule lives in the view model's data, not here.
            buttonActivityCodeSubmit.isEnabled = it.isChecked()
        }
    }

    private val activityCodeSubmitStateObserver = Observer<ExchangeActivityCodeViewModel.ActivityCodeSubmitState> {
        // Success shows a fixed message and nothing else, so the field is not cleared. Failure
        // shows the returned message, or the generic error text if it is null.
        Toast.makeText(this, if (it.isSuccess) {
                getString(R.string.exchange_activity_code_submit_by_success)
            } else {
                it.failedMessage ?: getString(R.string.common_system_err)
            }, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityExchangeActivityCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""

        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        binding.also {
            // Listeners are attached before the observers, so input typed after creation always
            // reaches the view model.
            it.editTextActivityCode.addTextChangedListener(textChangedListenerByActivityCode)
            it.buttonActivityCodeSubmit.setOnClickListener(onClickListener)
        }

        // The view model is registered on the lifecycle before its LiveData streams are observed.
        lifecycle.addObserver(exchangeActivityCodeViewModel)

        with(exchangeActivityCodeViewModel) {
            isLoading.observe(this@ExchangeActivityCodeActivity, isLoadingObserver)
            failedMessage.observe(this@ExchangeActivityCodeActivity, failedMessageObserver)
            submitData.observe(this@ExchangeActivityCodeActivity, submitDataObserver)
            activityCodeSubmitState.observe(this@ExchangeActivityCodeActivity, activityCodeSubmitStateObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_inviation_code_usage_history, menu)
        // Returning true makes the inflated menu visible in the toolbar.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the history item is handled here. Every other item, including the toolbar's up
        // arrow, falls through to the base handling.
        return when (item.itemId) {
            R.id.action_invitation_code_usage_history -> {
                startActivity(Intent(this, ExchangeActivityCodeOnUsageHistoryActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
