/*
 * Runs a two-step manual product entry flow. The view model's step list acts as a stack, and its
 * last entry decides which step fragment fills the content container. The view model also observes
 * this activity's lifecycle. Its LiveData values drive a loading overlay, snackbar errors, and
 * finishing with RESULT_OK once the product is added. Back presses are routed through
 * handleCustomBackPressed, which asks for confirmation before leaving the second step.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.databinding.ActivityManualAddProductBinding
import com.telnotor.sha.extension.showDefault
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.ManualAddProductStep1Fragment
import com.telnotor.sha.view.fragment.ManualAddProductStep2Fragment
import com.telnotor.sha.viewmodel.ManualAddProductViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ManualAddProductActivity : BaseActivity() {
    private lateinit var binding: ActivityManualAddProductBinding




    private val manualAddProductViewModel by viewModel<ManualAddProductViewModel>()

    /**
     * Only the last entry counts: [FIRST_PAGE, SECOND_PAGE] shows step 2. An empty list means the
     * user has gone back past the first step, so the normal back handling runs and the SECOND_PAGE
     * check there fails.
     */
    private val recordStepPagesObserver = Observer<List<ManualAddProductViewModel.ManualAddProductStepPage>>{

        if (it.isEmpty()){
            handleCustomBackPressed()
            return@Observer
        }
        val fragment = when (it.last()) {
            ManualAddProductViewModel.ManualAddProductStepPage.FIRST_PAGE -> ManualAddProductStep1Fragment.newInstance()
            ManualAddProductViewModel.ManualAddProductStepPage.SECOND_PAGE -> ManualAddProductStep2Fragment.newInstance()
        }
        // replace keeps only one step fragment in the container, and commitAllowingStateLoss lets
        // the swap go through even if a value arrives after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.viewContent.id,
                fragment
            )
            .commitAllowingStateLoss()
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?>{
        // A null message falls back to the generic system error string.
        Snackbar.make(binding.root, it ?: getString(com.telnotor.sha.R.string.common_system_err), Snackbar.LENGTH_SHORT).showDefault()
    }

    /**
     * False is ignored; only true reports success to the caller and closes the screen.
     */
    private val addProductByManualStateObserver = Observer<Boolean>{
        if (it){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityManualAddProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        // setSupportActionBar returns Unit, so title here is the activity's own title.
        with(setSupportActionBar(binding.toolbar)){
            title = ""
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        interceptorBackPressedCallback.isEnabled = true

        // All four observers are bound to this activity, so they stop receiving values when it is
        // destroyed.
        manualAddProductViewModel.run {
            lifecycle.addObserver(this)

            recordStepPages.observe(this@ManualAddProductActivity, recordStepPagesObserver)
            isLoading.observe(this@ManualAddProductActivity, isLoadingObserver)
            failedMessage.observe(this@ManualAddProductActivity, failedMessageObserver)
            addProductByManualState.observe(this@ManualAddProductActivity, addProductByManualStateObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Returns true when the press is consumed here. On the second step, OK calls onBack and Cancel
     * leaves the step as it is. Any other step, or an empty or unset list, goes to the base
     * handler.
     */
    override fun handleCustomBackPressed(): Boolean {
        if (manualAddProductViewModel.recordStepPages.value?.lastOrNull() == ManualAddProductViewModel.ManualAddProductStepPage.SECOND_PAGE){
            AlertDialog.Builder(this).run {
                setMessage(com.telnotor.sha.R.string.manual_add_product_step2_product_not_finish)
                setPositiveButton(com.telnotor.sha.R.string.common_str_ok) { _, _ ->
                    manualAddProductViewModel.onBack()
                }
                setNegativeButton(com.telnotor.sha.R.string.cancel, null)
                show()
            }
            return true
        }
        else
            return super.handleCustomBackPressed()
    }
}
