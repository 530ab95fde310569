/*
 * Shows a single switch for the default payment setting and keeps it in sync with
 * PaymentSettingViewModel through LiveData observers registered in onCreate. The view model's
 * isPaymentDefault value sets the switch, and a user toggle goes back to the view model through
 * setPaymentDefault. The switch's listener is detached while that value is applied, so only user
 * toggles reach the view model. Loading, error-with-retry and failed-update states each have their
 * own observer that drives an overlay, an error view or a toast.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityPaymentSettingBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.PaymentSettingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PaymentSettingActivity : BaseActivity() {
    private lateinit var binding: ActivityPaymentSettingBinding

    private val paymentSettingViewModel by viewModel<PaymentSettingViewModel>()

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the common system error string. The error view stays visible
     * until isPaymentDefault emits again, because only isDefaultPaymentObserver hides it.
     */
    private val failedMessageObserver = Observer<String?> {
        with(binding.viewError) {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                paymentSettingViewModel.retry()
            }
        }
    }

    /**
     * Only switchPaymentDefault is handled, and any other button using this listener is ignored.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView) {
                binding.switchPaymentDefault -> {
                    // Set primary payment method
                    paymentSettingViewModel.setPaymentDefault(isChecked)
                }
            }
        }

    /**
     * Display default payment switch with disable listener.
     */
    private val isDefaultPaymentObserver = Observer<Boolean> {
        binding.viewError.root.visibility = View.GONE

        with(binding.switchPaymentDefault) {
            // The listener is detached while isChecked is set from the view model's value;
            // otherwise this programmatic change would call setPaymentDefault and send the same
            // value back as if the user had toggled it.
            setOnCheckedChangeListener(null)
            isChecked = it
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    private val updatePaymentDefaultStateObserver =
        Observer<PaymentSettingViewModel.UpdatePaymentDefaultState> {
            // Success is silent. On failure the switch keeps the user's position unless
            // isPaymentDefault emits a new value.
            if (!it.isSuccess) {
                Toast.makeText(this, it.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        // The binding must be assigned before onInitActionBar and before any observer runs, since
        // they all read the lateinit binding.
        binding = ActivityPaymentSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        onInitActionBar()

        // The view model is added as an observer of this activity's lifecycle, so it receives its
        // lifecycle events.
        lifecycle.addObserver(paymentSettingViewModel)

        with(paymentSettingViewModel) {
            // Each observer is bound to this activity, so LiveData calls it only while the
            // activity is started and removes it on destroy.
            isLoading.observe(this@PaymentSettingActivity, isLoadingObserver)
            failedMessage.observe(this@PaymentSettingActivity, failedMessageObserver)
            isPaymentDefault.observe(
                this@PaymentSettingActivity,
                isDefaultPaymentObserver,
            )
            updatePaymentDefaultState.observe(
                this@PaymentSettingActivity,
                updatePaymentDefaultStateObserver,
            )
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun onInitActionBar() {
        title = ""
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }
    }
}
