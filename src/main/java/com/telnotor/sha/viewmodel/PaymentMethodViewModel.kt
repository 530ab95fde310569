/*
 * Backs the payment-method screen: it loads the member and the payment options, keeps track of
 * which option is selected, and works out what will be charged. init stores the scenario, the
 * amount and the previously chosen code. Each onResume calls retry, which runs getMember and then
 * getPaymentInfo one after the other. getPaymentInfo adds the account-balance option, restores the
 * earlier selection and publishes paymentMethodState. calculatePaymentMethod reads
 * paymentMethodState, so it does nothing until that load has succeeded, and writes its result to
 * calculatePaymentMethodsDataState, whose submitState decides whether the user can submit.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.CalculatePaymentMethodEntity
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.enumeration.PaymentScenariosType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.activity.PaymentMethodActivity
import org.json.JSONObject
import timber.log.Timber

class PaymentMethodViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
    companion object {
        private const val DEFAULT_CODE_ACCOUNT_BALANCE = "ACCOUNT_BALANCE"
        private const val DEFAULT_TITLE_ACCOUNT_BALANCE = "余额支付"

        /**
         * The getter builds a new PaymentMethod on every access, with zero amounts and
         * PaymentType.ACCOUNT_BALANCE, so setting isSelected on one copy has no effect on the
         * next.
         */
        val paymentMethodOfAccountBalance: PaymentInfoEntity.PaymentMethod
            get() = PaymentInfoEntity.PaymentMethod(
                DEFAULT_TITLE_ACCOUNT_BALANCE,
                "",
                "",
                0.0,
                0.0,
                DEFAULT_CODE_ACCOUNT_BALANCE,
                false,
                PaymentType.ACCOUNT_BALANCE
            )
    }

    // data.
    var amount: Double = 0.0
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val paymentMethodState = MutableLiveData<PaymentMethodState>()
    val calculatePaymentMethodsDataState = MutableLiveData<CalculatePaymentMethodsDataState>()
    /**
     * Only init writes this value; getPaymentInfo sends it with each request for payment options.
     */
    var paymentScenariosType: PaymentScenariosType = PaymentScenariosType.FIRST_PAY
        private set
    /**
     * init seeds this code, and getSelectedPaymentMethod updates it each time it finds a selected
     * method. After a reload, the option with this code is the one marked as selected again.
     */
    var lastSelectedPaymentByCode: String = ""

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Reloads the member and the payment options on every resume, so the balance and the method
     * list are fetched again after the user returns to the screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        retry()
    }

    /**
     * Exceptions are logged and swallowed, so a failed init leaves the earlier values in place.
     * The seeded state has a null method, which makes submitState report that submit is not
     * allowed, and it sets total equal to amount, for example 100.0 and 100.0.
     */
    fun init(selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData) {
        try {
            paymentScenariosType = selectPaymentMethodData.paymentScenariosType
            amount = selectPaymentMethodData.amount
            lastSelectedPaymentByCode = selectPaymentMethodData.code
            calculatePaymentMethodsDataState.value = CalculatePaymentMethodsDataState(
                paymentMethod = null,
                amount = amount,
                totalAmount = amount
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    fun retry() {
        getMember()
    }

    /**
     * Returns without doing anything until getPaymentInfo has published a state that has payment
     * data and a selected method. The balance option is resolved on the spot; every other method
     * needs a server round trip while isLoading is true.
     */
    fun calculatePaymentMethod() {
        val selectedPaymentMethod: PaymentInfoEntity.PaymentMethod = getSelectedPaymentMethod() ?: run {
            Timber.w("selectedPaymentMethod is null")
            return
        }

        val memberEntity: EntityGetMember = getMemberEntity() ?: run {
            Timber.w("memberEntity null.")
            return
        }

        // The member's balance is converted to a Double so that submitState can compare it with
        // totalAmount.
        val accountBalance = memberEntity.member_accountbalance.toDouble()

        // Paying from the balance adds no server-side charge, so the total is simply the amount:
        // an amount of 80.0 gives a total of 80.0.
        if (selectedPaymentMethod.usePaymentType == PaymentType.ACCOUNT_BALANCE) {
            calculatePaymentMethodsDataState.value = CalculatePaymentMethodsDataState(
                paymentMethod = selectedPaymentMethod,
                accountBalance = accountBalance,
                amount = amount,
                totalAmount = amount
            )
        } else {
            isLoading.value = true

            val code = selectedPaymentMethod.code
            serverApiRepository.calculatePaymentMethod(
                amount = amount,
                code = code,
                onCallServerListener = { object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        // The server's amount and totalAmount replace the local amount, so the
                        // total can differ from what init stored.
                        val calculatePaymentMethodEntity = CalculatePaymentMethodEntity(result)

                        calculatePaymentMethodsDataState.value = CalculatePaymentMethodsDataState(
                            paymentMethod = selectedPaymentMethod,
                            accountBalance = accountBalance,
                            amount = calculatePaymentMethodEntity.amount,
                            totalAmount = calculatePaymentMethodEntity.totalAmount
                        )
                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        // Clearing the method makes submitState report that submit is not allowed
                        // until a later calculation succeeds.
                        calculatePaymentMethodsDataState.value = CalculatePaymentMethodsDataState(paymentMethod = null)
                        failedMessage.value = message
                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        calculatePaymentMethodsDataState.value = CalculatePaymentMethodsDataState(paymentMethod = null)
                        // onError sends a null message, while onFailed passes on the server's
                        // text, so observers can tell the two cases apart.
                        failedMessage.value = null
                        isLoading.value = false
                    }
                } }
            )
        }
    }

    /**
     * Returns null, and logs a warning, when no payment info has been loaded yet.
     */
    private fun getMemberEntity(): EntityGetMember? {
        val state = paymentMethodState.value ?: run {
            Timber.w("paymentMethodState is null.")
            return null
        }
        val paymentInfoData = state.paymentInfoData ?: run {
            Timber.w("paymentInfoData is null.")
            return null
        }
        return paymentInfoData.entityGetMember
    }

    /**
     * Also has a side effect: the selected method's code is saved in lastSelectedPaymentByCode so
     * that the next reload can restore the selection.
     */
    private fun getSelectedPaymentMethod(): PaymentInfoEntity.PaymentMethod? {
        val state = paymentMethodState.value ?: run {
            Timber.w("paymentMethodState is null.")
            return null
        }
        val paymentInfoData = state.paymentInfoData ?: run {
            Timber.w("paymentInfoData is null.")
            return null
        }
        return paymentInfoData.paymentInfoEntity.paymentMethodList.find { it.isSelected }?.also {
            lastSelectedPaymentByCode = it.code
        } ?: run {
            Timber.w("findSelectedPaymentMethod is null.")
            return null
        }
    }

    /**
     * isLoading is cleared here only on failure. On success it stays true until getPaymentInfo
     * finishes, so the two requests appear to the user as one loading period.
     */
    private fun getMember() {
        isLoading.value = true
        serverApiRepository.getMember({ object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                val entityGetMember = EntityGetMember(result)

                getPaymentInfo(entityGetMember)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                paymentMethodState.value = PaymentMethodState(
                    isSuccess = false,
                    failedMessage = message,
                    paymentInfoData = null
                )
                isLoading.value = false
            }

            override fun onError(message: String) {
                paymentMethodState.value = PaymentMethodState(
                    isSuccess = false,
                    failedMessage = null,
                    paymentInfoData = null
                )
                isLoading.value = false
            }
        } })
    }

    fun getPaymentInfo(entityGetMember: EntityGetMember) {
        serverApiRepository.getPaymentInfo(
            paymentScenariosType = paymentScenariosType,
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val paymentInfoEntity = PaymentInfoEntity(result)
                    // The balance option is not part of the server's list, so a fresh instance is
                    // added to the end of the list on every load.
                    paymentInfoEntity.paymentMethodList.add(paymentMethodOfAccountBalance)
                    // find marks only the first method whose code matches. If no code matches,
                    // nothing is selected.
                    paymentInfoEntity.paymentMethodList.find { it.code == lastSelectedPaymentByCode }?.let {
                        it.isSelected = true
                    }

                    // The state must be published before calculatePaymentMethod is called below,
                    // because that method reads the selected method and the member back from
                    // paymentMethodState.
                    paymentMethodState.value = PaymentMethodState(
                        isSuccess = true,
                        failedMessage = null,
                        paymentInfoData = PaymentMethodState.PaymentInfoData(
                            paymentAmount = amount,
                            entityGetMember = entityGetMember,
                            paymentInfoEntity = paymentInfoEntity
                        )
                    )

                    // For a selected method other than the balance, calculatePaymentMethod sets
                    // this back to true right away and clears it when its own server call returns.
                    isLoading.value = false

                    // Recalculates automatically only when a previous selection was restored;
                    // otherwise the calculation state keeps its earlier value.
                    if (paymentInfoEntity.paymentMethodList.any { it.isSelected }) {
                        calculatePaymentMethod()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    paymentMethodState.value = PaymentMethodState(
                        isSuccess = false,
                        failedMessage = message,
                        paymentInfoData = null
                    )
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    paymentMethodState.value = PaymentMethodState(
                        isSuccess = false,
                        failedMessage = null,
                        paymentInfoData = null
                    )
                    isLoading.value = false
                }
            } }
        )
    }

    /**
     * isSuccess false always comes with a null paymentInfoData. failedMessage is the server's text
     * for onFailed and null for onError.
     */
    data class PaymentMethodState(val isSuccess: Boolean, val failedMessage: String?, val paymentInfoData: PaymentInfoData?) {
        data class PaymentInfoData(val paymentAmount: Double, val entityGetMember: EntityGetMember, val paymentInfoEntity: PaymentInfoEntity)
    }

    /**
     * Defaults of 0.0 fill the fields that the failure and init paths leave out.
     */
    data class CalculatePaymentMethodsDataState(val paymentMethod: PaymentInfoEntity.PaymentMethod?, val accountBalance: Double = 0.0, val amount: Double = 0.0, val totalAmount: Double = 0.0) {
        val submitState: SubmitState
            get() {
                return paymentMethod?.let {
                    if (!it.isSelected) {
                        SubmitState(
                            canSubmit = false,
                            usePaymentType = null,
                            isEnableOnAccountBalance = false
                        )
                    } else {
                        // Only the balance option checks whether there is enough money. A balance
                        // of 50.0 against a total of 80.0 gives false, while a balance of 80.0
                        // gives true. Every other method is always enabled.
                        val isEnableOnAccountBalance = if (it.usePaymentType == PaymentType.ACCOUNT_BALANCE) accountBalance >= totalAmount else true
                        SubmitState(
                            canSubmit = true,
                            usePaymentType = it.usePaymentType,
                            isEnableOnAccountBalance = isEnableOnAccountBalance
                        )
                    }
                } ?: run {
                    // A null method, as set by init or by a failed calculation, means submit is
                    // not allowed.
                    SubmitState(
                        canSubmit = false,
                        usePaymentType = null,
                        isEnableOnAccountBalance = false
                    )
                }
            }

        data class SubmitState(val canSubmit: Boolean, val usePaymentType: PaymentType?, val isEnableOnAccountBalance: Boolean)
    }
}
