/*
 * Drives a screen listing ship orders and their second payments. It loads pages of orders through
 * ServerApiRepository and publishes results, loading flags and errors as LiveData. Lifecycle
 * callbacks link the pieces: onResume reloads the list and starts a once-a-second clock, and
 * onPause stops that clock. Payment actions fetch the member, cancel a payment or continue one.
 * Each action posts a one-shot state object and then resets it to null, and successful cancel and
 * continue calls reload the list.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ContinueOrderPaymentEntity
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class DMSecPaymentViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent,
    DefaultLifecycleObserver {

    /**
     * Paging fields shared with ReloadDataEvent; reservedReload and the page counters are read
     * through that interface's default methods.
     */
    override val clearAllItem: MutableLiveData<Boolean> = MutableLiveData()
    override val defaultPageValue: Int = DEFAULT_PAGE_VALUE
    override val defaultLimitValue: Int = DEFAULT_LIMIT_VALUE
    override val maximumPageValue: Int = MAXIMUM_PAGE_VALUE
    override val reservedReload: Int = 10

    /**
     * Advanced only by successful, non-empty page loads in getMyShipOrderList.
     */
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    /**
     * Starts at Int.MAX_VALUE and is lowered to the page number that first comes back empty.
     */
    override var maximumPage: Int = maximumPageValue

    /**
     * isLoading covers list and member loads, while isActionLoading covers cancel and continue
     * calls, so the two spinners can differ.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isActionLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Receives null when a call reports an error rather than a server failure, so observers must
     * accept a null message.
     */
    val failedMessage: MutableLiveData<String?> = MutableLiveData()

    val entityShipOrderList: MutableLiveData<EntityShipOrderList?> = MutableLiveData()
    val paymentData: MutableLiveData<PaymentData?> = MutableLiveData()

    val cancelOrderPaymentState: MutableLiveData<CancelOrderPaymentState?> = MutableLiveData()
    val continueOrderPaymentState: MutableLiveData<ContinueOrderPaymentState?> = MutableLiveData()

    val timerUpdate: MutableLiveData<Date> = MutableLiveData()

    /**
     * Fixed value passed to both cancelOrderPayment and continueOrderPayment.
     */
    private val orderPaymentType: OrderPaymentType = OrderPaymentType.SECOND_PAY

    /**
     * Main dispatcher, so the timer loop may set LiveData values directly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null

    data class PaymentData(val item: EntityShipOrderList.ListItem, val entityGetMember: EntityGetMember)
    data class CancelOrderPaymentState(val isSuccess: Boolean, val failedMessage: String?)
    data class ContinueOrderPaymentState(val isSuccess: Boolean, val failedMessage: String?, val continueOrderPaymentEntity: ContinueOrderPaymentEntity?)

    /**
     * Reports false when isLoading has never been set.
     */
    override fun isLoadingState(): Boolean = isLoading.value ?: false


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the clock while the screen is not visible.
        stopCoroutineTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Reloads on every resume so orders changed elsewhere appear, then restarts the clock.
        retry()
        startCoroutineTimer()
    }

    override fun refreshData() {
        super.refreshData()
    }

    override fun reloadData(lastVisibleItemPosition: Int, itemCount: Int) {
        super.reloadData(lastVisibleItemPosition, itemCount)
    }

    override fun reloadAction() {
        // Called from the ReloadDataEvent paging logic to fetch the page at currentPage.
        getMyShipOrderList()
    }

    fun retry() {
        // Delegates to the interface's refreshData.
        refreshData()
    }

    fun payment(item: EntityShipOrderList.ListItem) {

        // When not logged in, the method returns without setting any flag or posting any message.
        if (!AuthInfo.isLogin()) {
            return
        }
        isLoading.value = true
        serverApiRepository.getMember(
            { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    paymentData.value = PaymentData(item, EntityGetMember(result))
                    isLoading.value = false
                    // Cleared right away so the payment event is only delivered once
                    paymentData.value = null
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.postValue(null)
                }
            } }
        )
    }

    fun cancelOrderPayment(orderId: String, paymentNumber: String, paymentType: String) {
        // Set on the main thread before the request; every callback below clears it.
        isActionLoading.value = true
        serverApiRepository.cancelOrderPayment(
            orderId = orderId,
            orderPaymentType = orderPaymentType,
            paymentNumber = paymentNumber,
            paymentType = paymentType,
            onCallServerListener = { object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        // Observers see the success state first, then a reload starts, then the
                        // state is reset to null. They must therefore ignore null values, which
                        // also stops a stale result from being replayed to a new observer.
                        cancelOrderPaymentState.value = CancelOrderPaymentState(isSuccess = true, failedMessage = null)
                        isActionLoading.value = false
                        retry()
                        cancelOrderPaymentState.value = null
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        // Carries the server's message; the onError branch below carries null
                        // instead.
                        cancelOrderPaymentState.value = CancelOrderPaymentState(isSuccess = false, failedMessage = message)
                        isActionLoading.value = false
                        cancelOrderPaymentState.value = null
                    }

                    override fun onError(message: String) {
                        cancelOrderPaymentState.value = CancelOrderPaymentState(isSuccess = false, failedMessage = null)
                        isActionLoading.value = false
                        cancelOrderPaymentState.value = null
                    }
                } }
        )

    }

    /**
     * Mirrors cancelOrderPayment, but a success also carries the parsed ContinueOrderPaymentEntity
     * for the observer to act on.
     */
    fun continueOrderPayment(orderId: String, paymentNumber: String, paymentType: String) {
        isActionLoading.value = true
        serverApiRepository.continueOrderPayment(
            orderId = orderId,
            orderPaymentType = orderPaymentType,
            paymentNumber = paymentNumber,
            paymentType = paymentType,
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val continueOrderPaymentEntity = ContinueOrderPaymentEntity(result)
                    continueOrderPaymentState.value = ContinueOrderPaymentState(isSuccess = true, failedMessage = null, continueOrderPaymentEntity = continueOrderPaymentEntity)
                    isActionLoading.value = false
                    // Reloads the list before the state is reset, so the observer has already
                    // handled the entity.
                    retry()
                    continueOrderPaymentState.value = null
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    continueOrderPaymentState.value = ContinueOrderPaymentState(isSuccess = false, failedMessage = message, continueOrderPaymentEntity = null)
                    isActionLoading.value = false
                    continueOrderPaymentState.value = null
                }

                override fun onError(message: String) {
                    continueOrderPaymentState.value = ContinueOrderPaymentState(isSuccess = false, failedMessage = null, continueOrderPaymentEntity = null)
                    isActionLoading.value = false
                    continueOrderPaymentState.value = null
                }
            } }
        )

    }

    /**
     * Fetches one page of currentPage with up to 30 items (defaultLimitValue), using a fixed type
     * and sort key.
     */
    private fun getMyShipOrderList() {
        isLoading.value = true

        serverApiRepository.getMyShipOrderList(
            page = currentPage,
            limit = defaultLimitValue,
            type = 8.toString(),
            sort = "informtime_DESC",
            onCallServerListener =  { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val entityShipOrderList = EntityShipOrderList(result)
                    // For example, if page 1 returns items, the list is published, previousPage
                    // becomes 1 and currentPage becomes 2. Each non-empty page replaces
                    // entityShipOrderList with only that page's items.
                    if (entityShipOrderList.listItems.isNotEmpty()) {
                        this@DMSecPaymentViewModel.entityShipOrderList.value = entityShipOrderList
                        this@DMSecPaymentViewModel.previousPage = currentPage
                        this@DMSecPaymentViewModel.currentPage += 1
                    } else {
                        // An empty page marks the last page
                        maximumPage = currentPage
                        // Only an empty first page clears the list. An empty later page leaves the
                        // already shown items in place.
                        if (currentPage == defaultPageValue) {
                            this@DMSecPaymentViewModel.entityShipOrderList.value = null
                        }
                    }
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    // Error callbacks post null, so a null failedMessage marks an error without
                    // server text.
                    failedMessage.postValue(null)

                }
            } }
        )

    }


    private fun startCoroutineTimer() {
        // Cancels any running loop first, so repeated onResume calls never leave two timers
        // running.
        job?.cancel()
        // Publishes the current time every second until cancelled
        job =  coroutineScope.launch {
            while (isActive) {
                // Emits immediately and then once per TIME_INTERVAL_AS_SECONDS, for as long as the
                // job stays active.
                timerUpdate.value = Calendar.getInstance().time
                delay(TimeUnit.SECONDS.toMillis(TIME_INTERVAL_AS_SECONDS))
            }

        }

    }

    private fun stopCoroutineTimer() {
        // Setting job to null makes a later cancel a no-op until the timer is started again.
        job?.cancel()
        job = null
    }

    companion object {
        private const val DEFAULT_PAGE_VALUE = 1
        private const val DEFAULT_LIMIT_VALUE = 30
        /**
         * Int.MAX_VALUE means no last page is known yet.
         */
        private const val MAXIMUM_PAGE_VALUE = Int.MAX_VALUE
        private const val TIME_INTERVAL_AS_SECONDS = 1L
    }

}
