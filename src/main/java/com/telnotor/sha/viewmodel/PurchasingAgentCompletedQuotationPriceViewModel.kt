/*
 * Drives a screen of completed quotation orders. On resume it fetches a JPY exchange rate, and
 * only when that rate is positive does it load the member's completed quote orders into LiveData.
 * It also toggles an edit mode, deletes the selected products one after another, cancels or
 * continues order payments, and posts the current time once a second while resumed. Server calls
 * go through ServerApiRepository with OnCallServerListener callbacks whose branches write results
 * into the LiveData fields. onCreate must run before onResume, because onResume reloads only when
 * isEditState holds false. Successful deletions, cancels and continues all call retry to reload
 * the list.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.BaseEntity
import com.telnotor.sha.data.remote.entity.CompleteQuoteOrderEntity
import com.telnotor.sha.data.remote.entity.ContinueOrderPaymentEntity
import com.telnotor.sha.data.remote.entity.ExchangeRateEntity
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class PurchasingAgentCompletedQuotationPriceViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {

    companion object {

        /**
         * Tick period of the timer, converted to milliseconds in startCoroutineTimer.
         */
        private const val TIME_INTERVAL_AS_SECONDS: Long = 1

        /**
         * Written by onCreate; false means not editing, so the next onResume reloads the list.
         */
        private const val DEFAULT_EDIT_STATE: Boolean = false

    }

    /**
     * The running timer coroutine. startCoroutineTimer cancels it before launching a new one, so
     * only one ticks at a time.
     */
    private var job: Job? = null

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A null value marks a failure with no server message, from onError or a parse exception.
     */
    val failedMessage: MutableLiveData<String?> = MutableLiveData()

    val completeQuoteOrderEntity: MutableLiveData<CompleteQuoteOrderEntity?> = MutableLiveData()

    val isEditState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * First is success. Second is the response's originMessage on success, the server message on
     * onFailed, or null on onError.
     */
    val deleteProductState: MutableLiveData<Pair<Boolean, String?>?> = MutableLiveData()

    val cancelOrderPaymentState: MutableLiveData<CancelOrderPaymentState?> = MutableLiveData()

    val continueOrderPaymentState: MutableLiveData<ContinueOrderPaymentState?> = MutableLiveData()

    /**
     * Current time, posted once a second between onResume and onPause and exposed through
     * getTimerUpdate.
     */
    private val timerUpdate: MutableLiveData<Date?> = MutableLiveData()

    /**
     * Fixed payment type sent with every cancel and continue request.
     */
    private val orderPaymentType = OrderPaymentType.FIRST_PAY_ON_PURCHASING

    /**
     * Last positive JPY rate. It keeps its previous value when a new rate is non-positive, fails
     * to parse or fails to load.
     */
    var exchangeRate: Double? = null
        private set

    /**
     * Scope that runs only the timer job; onPause stops that job through stopCoroutineTimer.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(owner: LifecycleOwner) {
        initEditState()
    }

    /**
     * The timer always starts. While editing, the list is not reloaded, so the current
     * completeQuoteOrderEntity and its selections stay in place. A null edit state is only logged.
     */
    override fun onResume(owner: LifecycleOwner) {
        startCoroutineTimer()
        isEditState.value?.let {
            if (!it) {
                retry()
            }
        } ?: kotlin.run {
            Timber.w("isEditState is null.")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        stopCoroutineTimer()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Returns the mutable LiveData itself, not a read-only view.
     */
    fun getTimerUpdate(): MutableLiveData<Date?> {
        return timerUpdate
    }

    /**
     * Starts the full reload chain: exchange rate first, then orders.
     */
    fun retry() {
        getExchangeRateThenQuoteOrders()
    }

    /**
     * Flips edit mode: true becomes false and false becomes true. A null value becomes false.
     */
    fun changeEditState() {
        isEditState.value = isEditState.value?.not() ?: false
    }

    /**
     * Runs on the IO dispatcher and sets no loading flag. It returns silently when not logged in
     * or when no order list is loaded yet.
     */
    fun deleteProduct() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!AuthInfo.isLogin()) {
                return@launch
            }
            completeQuoteOrderEntity.value?.let { completeQuoteOrderEntity ->
                val selectedProducts = completeQuoteOrderEntity.completeQuoteOrders.filter { it.isSelected }
                // Deletes the selected products one by one and stops at the first failure.
                selectedProducts.forEach {
                    // The suspending call waits for its callback, so deletions run strictly in
                    // sequence.
                    val deleteProductState = deleteProduct(AuthInfo.mId, it.id)
                    // Only the last selected product's success is reported. With A, B and C
                    // selected, success on A and B posts nothing, while success on C posts C's
                    // state, reloads and leaves edit mode. When nothing is selected, nothing is
                    // posted at all.
                    if (deleteProductState.first && it == selectedProducts.last()) {
                        // LiveData.value may only be set on the main thread, hence the switch from
                        // IO.
                        withContext(Dispatchers.Main) {
                            this@PurchasingAgentCompletedQuotationPriceViewModel.deleteProductState.value =
                                deleteProductState
                            retry()
                            isEditState.value = false
                        }
                    }
                    // On a failure, earlier deletions have already happened. The list is reloaded,
                    // edit mode stays on, and the remaining products are skipped.
                    if (!deleteProductState.first) {
                        withContext(Dispatchers.Main) {
                            this@PurchasingAgentCompletedQuotationPriceViewModel.deleteProductState.value =
                                deleteProductState
                            retry()
                        }
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * Sets loading, then reports the outcome in cancelOrderPaymentState. Only a success reloads
     * the list.
     */
    fun cancelOrderPayment(sellerId: String, paymentNumber: String, paymentType: String) {
        isLoading.value = true
        serverApiRepository.cancelOrderPayment(
            sellerId, orderPaymentType, paymentNumber, paymentType,
            {
                object : OnCallServerListener {

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        cancelOrderPaymentState.value = CancelOrderPaymentState(true, null)
                        isLoading.value = false
                        retry()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        // The server message is kept only on onFailed; onError posts null.
                        cancelOrderPaymentState.value = CancelOrderPaymentState(false, message)
                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        cancelOrderPaymentState.value = CancelOrderPaymentState(false, null)
                        isLoading.value = false
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                }
            }
        )
    }

    /**
     * Mirrors cancelOrderPayment, but on success it also hands the parsed response to the
     * observer.
     */
    fun continueOrderPayment(sellerId: String, paymentNumber: String, paymentType: String) {
        isLoading.value = true
        serverApiRepository.continueOrderPayment(
            sellerId, orderPaymentType, paymentNumber, paymentType,
            {
                object : OnCallServerListener {

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // Parses the raw response before it is posted, so observers receive a
                        // typed entity.
                        val continueOrderPaymentEntity = ContinueOrderPaymentEntity(result)
                        continueOrderPaymentState.value = ContinueOrderPaymentState(
                            true, null, continueOrderPaymentEntity
                        )
                        isLoading.value = false
                        retry()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        continueOrderPaymentState.value = ContinueOrderPaymentState(false, message, null)
                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        continueOrderPaymentState.value = ContinueOrderPaymentState(false, null, null)
                        isLoading.value = false
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                }
            }
        )
    }

    /**
     * Called from onCreate, so isEditState is non-null by the time onResume reads it.
     */
    private fun initEditState() {
        isEditState.value = DEFAULT_EDIT_STATE
    }

    /**
     * Turns the callback-based repository call into a suspending one: each result branch resumes
     * the continuation once with a success flag and a message. Resuming the same continuation
     * twice would throw IllegalStateException.
     */
    private suspend fun deleteProduct(
        memberId: String, cartId: String
    ): Pair<Boolean, String?> {
        return suspendCoroutine {
            serverApiRepository.deleteProductOnShopCart(
                memberId, cartId,
                {
                    object : OnCallServerListener {

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            // On success, the message comes from the response's originMessage
                            // field.
                            it.resume(
                                Pair(
                                    true, BaseEntity(result).originMessage
                                )
                            )
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            it.resume(Pair(false, message))
                        }

                        override fun onError(message: String) {
                            it.resume(Pair(false, null))
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }
                    }
                }
            )
        }
    }

    /**
     * isLoading stays true when the rate succeeds, because getCompleteQuoteOrders continues the
     * same load and clears it itself.
     */
    private fun getExchangeRateThenQuoteOrders() {
        isLoading.value = true
        serverApiRepository.getExchangeRate(
            CurrencyType.JPY,
            {
                object : OnCallServerListener {

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        try {
                            val exchangeRateEntity = ExchangeRateEntity(result)
                            val exchangeRate = exchangeRateEntity.exchangeRate
                            // Only a positive rate proceeds. A rate of 0.0 or -1.5 logs a warning
                            // and ends loading without setting failedMessage, and orders are not
                            // fetched.
                            if (exchangeRate > 0.0) {
                                this@PurchasingAgentCompletedQuotationPriceViewModel.exchangeRate = exchangeRate
                                getCompleteQuoteOrders()
                            } else {
                                Timber.w("exchangeRate less than or equal to 0.")
                                isLoading.value = false
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            isLoading.value = false
                            failedMessage.value = null
                        }
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                        failedMessage.value = message
                    }

                    override fun onError(message: String) {
                        isLoading.value = false
                        failedMessage.value = null
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                }
            }
        )
    }

    /**
     * Reached from the rate callback once a positive rate is stored. It overwrites
     * completeQuoteOrderEntity on each success.
     */
    @Throws(JSONException::class)
    internal fun getCompleteQuoteOrders() {
        // When not logged in, nothing is requested and loading ends.
        if (AuthInfo.isLogin()) {
            isLoading.value = true
            serverApiRepository.getCompleteQuoteOrders(
                AuthInfo.mId, {
                    object : OnCallServerListener {

                        override fun onStart() {
                            super.onStart()
                        }

                        @Throws(JSONException::class)
                        override fun onSuccessful(result: JSONObject) {
                            // Replaces the whole list, which drops any selections made on the
                            // previous entity.
                            completeQuoteOrderEntity.value = CompleteQuoteOrderEntity(result)
                            // Reassigning the same edit state makes observers of isEditState fire
                            // again, so views keyed to edit mode redraw against the new list. A
                            // null state is left untouched.
                            this@PurchasingAgentCompletedQuotationPriceViewModel.isEditState.value?.let {
                                this@PurchasingAgentCompletedQuotationPriceViewModel.isEditState.value = it
                            }
                            isLoading.value = false
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            isLoading.value = false
                            failedMessage.value = message
                        }

                        override fun onError(message: String) {
                            isLoading.value = false
                            failedMessage.value = null
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }
                    }
                }
            )
        } else {
            // Without a login nothing is requested, and loading still ends so the screen does not
            // stay busy.
            isLoading.value = false
        }
    }

    /**
     * Cancels any earlier job so that repeated onResume calls do not stack timers.
     */
    private fun startCoroutineTimer() {
        job?.cancel()
        job = coroutineScope.launch {
            // The first tick is posted immediately and later ones follow each one-second delay;
            // cancellation takes effect at the delay.
            while (isActive) {
                timerUpdate.value = Calendar.getInstance().time
                delay(TimeUnit.SECONDS.toMillis(TIME_INTERVAL_AS_SECONDS))
            }
        }
    }

    /**
     * Clears the reference as well, so a later startCoroutineTimer has nothing left to cancel.
     */
    private fun stopCoroutineTimer() {
        job?.cancel()
        job = null
    }

    /**
     * failedMessage is non-null only when the server answered with a failure message.
     */
    data class CancelOrderPaymentState(val isSuccess: Boolean, val failedMessage: String?)

    /**
     * continueOrderPaymentEntity is non-null only on success.
     */
    data class ContinueOrderPaymentState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val continueOrderPaymentEntity: ContinueOrderPaymentEntity?
    )

}
