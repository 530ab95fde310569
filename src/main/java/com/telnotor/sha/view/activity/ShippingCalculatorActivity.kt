/*
 * Hosts a two-step shipping calculator whose visible step follows the view model's recorded list
 * of step pages. Each change to that list swaps the matching fragment into the content container,
 * and an emptied list hands control to the back handling. The view model is attached as a
 * lifecycle observer and initialised with the product price from the launch intent. Its loading
 * flag toggles a full-page overlay, and its failure messages appear as short toasts. Back presses
 * on the second step go to the view model, so it can move back a step instead of closing the
 * screen.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityShippingCalculatorBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.ShippingCalculatorStep1Fragment
import com.telnotor.sha.view.fragment.ShippingCalculatorStep2Fragment
import com.telnotor.sha.viewmodel.ShippingCalculatorViewModel
import com.telnotor.sha.viewmodel.ShippingCalculatorViewModel.ShippingCalculatorStepPage
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShippingCalculatorActivity : BaseActivity() {

    companion object {
        /**
         * Intent key for the product price string; when it is absent, the view model is
         * initialised with an empty string.
         */
        const val EXTRA_PRODUCT_PRICE = "EXTRA_PRODUCT_PRICE"
    }

    private lateinit var binding: ActivityShippingCalculatorBinding

    private val shippingCalculatorViewModel: ShippingCalculatorViewModel by viewModel()

    private val recordStepPagesObserver =
        Observer<List<ShippingCalculatorStepPage>> { stepPagesList ->
            if (stepPagesList.isEmpty()) {
                // With no recorded steps, this runs the back logic; since lastOrNull is then null,
                // it falls through to the base class handling.
                handleCustomBackPressed()
            } else {
                // Only the most recent entry decides the fragment; earlier entries stay in the
                // list and are not shown here.
                val fragment = when (stepPagesList.last()) {
                    ShippingCalculatorStepPage.FIRST_PAGE -> ShippingCalculatorStep1Fragment.newInstance()
                    ShippingCalculatorStepPage.SECOND_PAGE -> ShippingCalculatorStep2Fragment.newInstance()
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.viewContent, fragment)
                    .commitAllowingStateLoss()
            }
        }

    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> { strErrorMeg ->
        Toast.makeText(
            this,
            strErrorMeg ?: getString(R.string.common_system_err),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityShippingCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }
        // Turns on the back-press callback inherited from the base activity.
        interceptorBackPressedCallback.isEnabled = true

        val strProductPrice = intent.getStringExtra(EXTRA_PRODUCT_PRICE) ?: ""
        Timber.d("productPrice: $strProductPrice")

        shippingCalculatorViewModel.also { viewModel ->
            lifecycle.addObserver(viewModel)
            viewModel.recordStepPages.observe(this, recordStepPagesObserver)
            viewModel.isLoading.observe(this, isLoadingObserver)
            viewModel.failedMessage.observe(this, failedMessageObserver)

            viewModel.init(strProductPrice)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    // On the second step, back returns to the first step instead of leaving the screen
    override fun handleCustomBackPressed(): Boolean {
        val stepPagesList = shippingCalculatorViewModel.recordStepPages.value
        // A null list, an empty list or a last entry of FIRST_PAGE all go to the base class
        // handling.
        return if (stepPagesList?.lastOrNull() == ShippingCalculatorStepPage.SECOND_PAGE) {
            shippingCalculatorViewModel.onBack()
            true
        } else {
            super.handleCustomBackPressed()
        }
    }
}
