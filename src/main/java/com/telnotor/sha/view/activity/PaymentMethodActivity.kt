/*
 * Runs a screen where the user picks a payment method and hands the choice back to the caller. A
 * SelectPaymentMethodData read from the launch intent is passed to PaymentMethodViewModel. The
 * screen then observes four LiveData streams: the loading flag, failure toasts, the method list or
 * an error view with retry, and the calculated totals that drive the confirm button. Tapping a
 * list item asks the view model to recalculate. Confirming either opens DepositActivity or packs
 * the selection into a new SelectPaymentMethodData and finishes with RESULT_OK.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.databinding.ActivityPaymentMethodBinding
import com.telnotor.sha.enumeration.PaymentScenariosType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.PaymentMethodRecyclerViewAdapter
import com.telnotor.sha.viewmodel.PaymentMethodViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.Serializable
import java.util.Locale

class PaymentMethodActivity : BaseActivity() {
    private val paymentMethodViewModel: PaymentMethodViewModel by viewModel()

    private lateinit var binding: ActivityPaymentMethodBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // action bar
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // init data
        val extras = intent.extras
        val selectPaymentMethodData = if (extras != null) {
            // BundleCompat gives null when the key is absent or holds a different type, so both
            // cases fall through to the null check below.
            BundleCompat.getSerializable(extras, EXTRA_BY_SELECT_PAYMENT_METHOD_DATA, SelectPaymentMethodData::class.java)
        } else {
            Timber.w("bundle is null.")
            null
        }
        Timber.d("selectPaymentMethodData: $selectPaymentMethodData")
        // Without launch data the method returns before the confirm listener, the observers and
        // init are set up, so nothing else on the screen reacts.
        if (selectPaymentMethodData == null) {
            Timber.w("selectPaymentMethodData is null.")
            return
        }

        // buttonConfirm setOnClickListener
        binding.buttonConfirm.setOnClickListener(onClickListener)

        // observe PaymentMethodViewModel
        lifecycle.addObserver(paymentMethodViewModel)
        // Observers are bound to this activity, so updates arrive only while it is started and
        // stop when it is destroyed.
        paymentMethodViewModel.isLoading.observe(this, isLoadingObserver)
        paymentMethodViewModel.failedMessage.observe(this, failedMessageObserver)
        paymentMethodViewModel.paymentMethodState.observe(this, paymentMethodStateObserver)
        paymentMethodViewModel.calculatePaymentMethodsDataState.observe(this, calculatePaymentMethodsDataStateObserver)
        // init is called only after every observer is registered.
        paymentMethodViewModel.init(selectPaymentMethodData)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * Only buttonConfirm is matched; clicks from any other view do nothing.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.buttonConfirm -> {
                // calculatePaymentMethodsDataState cannot be null
                val calculatePaymentMethodsDataState = paymentMethodViewModel.calculatePaymentMethodsDataState.value ?: run {
                    // The confirm button is enabled only by the calculated-state observer, so a
                    // null value here means no calculation has been emitted yet.
                    Timber.w("calculatePaymentMethodsDataState is null")
                    return@OnClickListener
                }

                // deposit
                if (calculatePaymentMethodsDataState.submitState.usePaymentType == PaymentType.ACCOUNT_BALANCE
                    && calculatePaymentMethodsDataState.submitState.isEnableOnAccountBalance == false
                ) {
                    // Account balance chosen but not usable leads to the deposit screen instead of
                    // returning a result; this activity stays open underneath.
                    val intent = Intent(view.context, DepositActivity::class.java)
                    startActivity(intent)
                    return@OnClickListener
                }

                // selectPaymentMethod cannot be null
                val selectPaymentMethod = calculatePaymentMethodsDataState.paymentMethod ?: run {
                    // Without a chosen method nothing is returned and the screen stays open.
                    Timber.w("selectPaymentMethod is null.")
                    return@OnClickListener
                }

                // return data
                Intent().apply {
                    // The scenario type comes from the view model, amount and totalAmount from the
                    // calculated state, and all other fields from the chosen method.
                    putExtra(
                        RETURN_BY_SELECT_PAYMENT_METHOD_DATA,
                        SelectPaymentMethodData(
                            paymentScenariosType = paymentMethodViewModel.paymentScenariosType,
                            amount = calculatePaymentMethodsDataState.amount,
                            code = selectPaymentMethod.code,
                            usePaymentType = selectPaymentMethod.usePaymentType,
                            paymentName = selectPaymentMethod.paymentTitle,
                            paymentType = selectPaymentMethod.paymentType,
                            limitAmount = selectPaymentMethod.limitAmount,
                            fee = selectPaymentMethod.fee,
                            totalAmount = calculatePaymentMethodsDataState.totalAmount,
                        ),
                    )
                    // The result is set before finish so the caller receives the extra.
                    setResult(RESULT_OK, this)
                    finish()
                }
            }
        }
    }

    /**
     * true shows the loading overlay; false removes it from the layout entirely rather than just
     * hiding it.
     */
    private val isLoadingObserver = Observer<Boolean> { data ->
        binding.viewLoading.root.visibility = if (data) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error text.
     */
    private val failedMessageObserver = Observer<String?> { data ->
        Toast.makeText(this, data ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * Each successful emission builds a new layout manager and adapter. A successful state must
     * carry paymentInfoData, or the non-null assertion throws.
     */
    private val paymentMethodStateObserver = Observer<PaymentMethodViewModel.PaymentMethodState> { paymentMethodState ->
        if (paymentMethodState.isSuccess) {
            binding.viewError.root.visibility = View.GONE

            // RecyclerView
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = PaymentMethodRecyclerViewAdapter(paymentMethodState.paymentInfoData!!, onItemListener)
        } else {
            val viewError = binding.viewError
            viewError.root.visibility = View.VISIBLE
            viewError.tvErrorMsg.text = paymentMethodState.failedMessage ?: getString(R.string.common_system_err)
            // The retry listener is reassigned on every failed emission, replacing the previous
            // one.
            viewError.btnDoRetry.setOnClickListener {
                paymentMethodViewModel.retry()
            }
        }
    }

    private val calculatePaymentMethodsDataStateObserver = Observer<PaymentMethodViewModel.CalculatePaymentMethodsDataState> { state ->
        Timber.d("CalculatePaymentMethodsDataState: $state")

        // The Double total is turned into a string, formatted with Locale.CHINA by numberFormat,
        // then placed into the amount format string.
        binding.textViewTotalAmount.text = String.format(getString(R.string.payment_method_amount_unit), state.totalAmount.toString().numberFormat(Locale.CHINA))

        binding.buttonConfirm.run {
            // text
            text = if (state.submitState.usePaymentType == PaymentType.ACCOUNT_BALANCE) {
                if (state.submitState.isEnableOnAccountBalance) {
                    getString(R.string.common_str_confirm)
                } else {
                    getString(R.string.ship_order_do_deposit)
                }
            } else {
                getString(R.string.common_str_confirm)
            }

            // isEnabled
            isEnabled = state.submitState.canSubmit
        }
    }

    private val onItemListener = object : PaymentMethodRecyclerViewAdapter.OnItemListener {
        // The clicked position and method are only logged; calculatePaymentMethod takes no
        // arguments, so the view model recalculates from its own state.
        override fun onItemClick(position: Int, paymentMethod: PaymentInfoEntity.PaymentMethod) {
            Timber.d("position: $position, paymentMethod: $paymentMethod")

            paymentMethodViewModel.calculatePaymentMethod()
        }
    }

    /**
     * Serves as both the launch extra and the returned result; Serializable lets it travel in an
     * Intent bundle.
     */
    class SelectPaymentMethodData(
        val paymentScenariosType: PaymentScenariosType,
        val amount: Double,
        val code: String,
        val usePaymentType: PaymentType,
        val paymentName: String,
        val paymentType: String,
        val limitAmount: Double,
        val fee: Double,
        val totalAmount: Double,
    ) : Serializable {
        fun hasLimit(): Boolean {
            // Zero or negative means no limit, e.g. limitAmount 0.0 gives false and 500.0 gives
            // true.
            return limitAmount > 0.0
        }

        fun hasFee(): Boolean {
            // Zero or negative means no fee, e.g. fee 0.0 gives false.
            return fee > 0.0
        }

        override fun toString(): String {
            // Used when the received data is logged in onCreate.
            return "paymentScenariosType: $paymentScenariosType, " +
                    "amount: $amount, " +
                    "code: $code, " +
                    "usePaymentType: $usePaymentType, " +
                    "paymentName: $paymentName, " +
                    "paymentType: $paymentType, " +
                    "limitAmount: $limitAmount, " +
                    "fee: $fee, " +
                    "totalAmount: $totalAmount"
        }
    }

    /**
     * Callers put the launch data under the extra key and read the returned selection under the
     * return key.
     */
    companion object {
        // extra
        const val EXTRA_BY_SELECT_PAYMENT_METHOD_DATA = "EXTRA_BY_SELECT_PAYMENT_METHOD_DATA"

        // return
        const val RETURN_BY_SELECT_PAYMENT_METHOD_DATA = "RETURN_BY_SELECT_PAYMENT_METHOD_DATA"
    }
}
