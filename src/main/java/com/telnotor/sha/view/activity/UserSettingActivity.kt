/*
 * Shows a settings screen with a recommended-content switch and keeps it in step with
 * UserSettingViewModel. The view model's LiveData drives a loading overlay, a toast for failures
 * and the switch's checked state, while the user's taps on the switch go back through
 * setEnableRecommendedContent. The binding must be inflated before bindingViewModel runs, because
 * every observer reads it.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityUserSettingBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.UserSettingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class UserSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityUserSettingBinding

    private val userSettingViewModel: UserSettingViewModel by viewModel()

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.isVisible = it
    }

    private val failedMessageObserver = Observer<String> {
        // A null message falls back to the generic system error string.
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, value ->
        when (compoundButton) {
            binding.switchRecommendedContent -> {
                userSettingViewModel.setEnableRecommendedContent(value)
            }
        }
    }

    // Detach the listener while syncing the switch so the update isn't sent back to the view model
    private val isEnableRecommendedContentObserver = Observer<Boolean> {
        binding.switchRecommendedContent.setOnCheckedChangeListener(null)
        binding.switchRecommendedContent.isChecked = it
        binding.switchRecommendedContent.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityUserSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // An empty title keeps the activity label off the toolbar.
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        bindingViewModel()
    }

    private fun bindingViewModel() {
        userSettingViewModel.run {
            // Registers the view model for this activity's lifecycle events; LiveData observers
            // bound to this activity get updates only while it is started and are removed when it
            // is destroyed.
            lifecycle.addObserver(this)
            isLoading.observe(this@UserSettingActivity, isLoadingObserver)
            failedMessage.observe(this@UserSettingActivity, failedMessageObserver)

            isEnableRecommendedContent.observe(this@UserSettingActivity, isEnableRecommendedContentObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
