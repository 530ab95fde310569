/*
 * Drives a screen for won auctions that need an order payment: it loads the user's auction detail,
 * cancels or continues order payments through ServerApiRepository, and publishes a clock tick
 * every second. Each request sets isLoading to true, then its listener writes one state object
 * into its LiveData and clears isLoading on success, failure or error. A successful cancel or
 * continue calls retry, so the auction detail is reloaded after every payment change. Lifecycle
 * callbacks drive the rest: onResume reloads the detail and starts the timer, and onPause stops
 * the timer.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.remote.entity.ContinueOrderPaymentEntity
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * The onResume and onPause overrides run only while this object is registered as an observer on a
 * LifecycleOwner's lifecycle.
 */
class BidWonCreateOrderViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver
{
    companion object
    {
        // Converted to milliseconds for each delay, so 1 gives a 1000 ms wait between ticks.
        private const val TIME_INTERVAL_AS_SECONDS = 1L
    }

    // Holds the running timer coroutine. It is null after stopCoroutineTimer and replaced on every
    // start.
    private var job: Job? = null

    /// Data class
    data class MyAuctionDetailState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val entityMyAuctionDetail: EntityMyAuctionDetail?)

    // isSuccess false with a null failedMessage comes from the onError path, and with a message it
    // comes from onFailed.
    data class CancelOrderPaymentState(
        val isSuccess: Boolean,
        val failedMessage: String?)

    data class ContinueOrderPaymentState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val continueOrderPaymentEntity: ContinueOrderPaymentEntity?)

    /// Data
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val myAuctionDetailState = MutableLiveData<MyAuctionDetailState>()
    val cancelOrderPaymentState = MutableLiveData<CancelOrderPaymentState>()
    val continueOrderPaymentState = MutableLiveData<ContinueOrderPaymentState>()

    // Receives the current time about once per second while the timer runs.
    val timerUpdate = MutableLiveData<Date>()

    // Fixed value sent with both cancel and continue requests, so callers cannot choose a
    // different payment type.
    private val orderPaymentType = OrderPaymentType.FIRST_PAY_ON_AUCTION

    // Uses the main dispatcher, so the timer can assign LiveData.value directly, which must happen
    // on the main thread. The timer job is cancelled only through stopCoroutineTimer.
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /// Life cycle function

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

    // Runs on every resume, so the detail is fetched again each time the screen returns. The timer
    // is restarted after the fetch has been started.
    override fun onResume(owner: LifecycleOwner) {
        this.retry()
        this.startCoroutineTimer()
    }

    // Stops the ticks while the screen is not in the foreground. The timer resumes in onResume.
    override fun onPause(owner: LifecycleOwner) {
        this.stopCoroutineTimer()
    }

    /// Member function
    fun retry() {
        this.getMyAuctionDetail()
    }

    // The repository receives orderPaymentType together with the caller's payment number and type.
    // The result arrives only through the listener below, which sets cancelOrderPaymentState.
    fun cancelOrderPayment(orderId: String,
                           paymentNumber: String,
                           paymentType: String) {
        // Set loading first
        this.isLoading.value = true

        // Start cancel order payment
        this.serverApiRepository.cancelOrderPayment(orderId, orderPaymentType, paymentNumber, paymentType)
        {
            object : OnCallServerListener {

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    this@BidWonCreateOrderViewModel.cancelOrderPaymentState.value = CancelOrderPaymentState(true, null)
                    this@BidWonCreateOrderViewModel.isLoading.value = false

                    // retry sets isLoading back to true straight after it was cleared, so the
                    // loading state lasts until the refreshed detail arrives.
                    this@BidWonCreateOrderViewModel.retry()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    this@BidWonCreateOrderViewModel.cancelOrderPaymentState.value = CancelOrderPaymentState(false, message)
                    this@BidWonCreateOrderViewModel.isLoading.value = false
                }

                override fun onError(message: String) {
                    // The error message is dropped here, so observers only see isSuccess false
                    // with a null failedMessage.
                    this@BidWonCreateOrderViewModel.cancelOrderPaymentState.value = CancelOrderPaymentState(false, null)
                    this@BidWonCreateOrderViewModel.isLoading.value = false
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }
        }
    }

    fun continueOrderPayment(orderId: String,
                             paymentNumber: String,
                             paymentType: String) {
        // Set loading first
        this.isLoading.value = true

        // Start continue order payment
        this.serverApiRepository.continueOrderPayment(orderId, orderPaymentType, paymentNumber, paymentType)
        {
            object : OnCallServerListener {

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    // The whole JSON response is handed to ContinueOrderPaymentEntity, and the
                    // parsed entity is published with the success state.
                    val continueOrderPaymentEntity = ContinueOrderPaymentEntity(result)
                    this@BidWonCreateOrderViewModel.continueOrderPaymentState.value = ContinueOrderPaymentState(
                        true,
                        null,
                        continueOrderPaymentEntity)

                    this@BidWonCreateOrderViewModel.isLoading.value = false

                    // A successful continue reloads the auction detail, the same way a successful
                    // cancel does.
                    this@BidWonCreateOrderViewModel.retry()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    this@BidWonCreateOrderViewModel.continueOrderPaymentState.value = ContinueOrderPaymentState(
                        false,
                        message,
                        null)

                    this@BidWonCreateOrderViewModel.isLoading.value = false
                }

                /**
                 * As in the cancel listener, the error message is not kept, and both failedMessage
                 * and the entity are null.
                 */
                override fun onError(message: String) {
                    this@BidWonCreateOrderViewModel.continueOrderPaymentState.value = ContinueOrderPaymentState(
                        false,
                        null,
                        null)

                    this@BidWonCreateOrderViewModel.isLoading.value = false
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }
        }
    }

    // Private, so callers refresh through retry. Each call sends a new request even if an earlier
    // one has not finished.
    private fun getMyAuctionDetail() {
        // Set loading first
        this.isLoading.value = true

        // Start get my auction detail
        this.serverApiRepository.getMyAuctionDetail(1, 100, "3", "endtime_DESC")
        {
            object : OnCallServerListener {

                override fun onStart() {
                    super.onStart()
                }

                /**
                 * Declares the JSONException that EntityMyAuctionDetail construction can raise. If
                 * it is thrown, neither the state nor isLoading is updated in this method.
                 */
                @Throws(JSONException::class)
                override fun onSuccessful(result: JSONObject) {
                    val entityMyAuctionDetail = EntityMyAuctionDetail(result)
                    this@BidWonCreateOrderViewModel.myAuctionDetailState.value = MyAuctionDetailState(true, null, entityMyAuctionDetail)
                    this@BidWonCreateOrderViewModel.isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    this@BidWonCreateOrderViewModel.myAuctionDetailState.value = MyAuctionDetailState(false, message, null)
                    this@BidWonCreateOrderViewModel.isLoading.value = false
                }

                override fun onError(message: String) {
                    this@BidWonCreateOrderViewModel.myAuctionDetailState.value = MyAuctionDetailState(false, null, null)
                    this@BidWonCreateOrderViewModel.isLoading.value = false
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }
        }
    }

    /// Using coroutine timer
    private fun startCoroutineTimer() {
        // Cancels any earlier loop first, so repeated onResume calls never leave two timers
        // writing timerUpdate.
        this.job?.cancel()

        this.job = this.coroutineScope.launch {
            // delay is a cancellation point, so cancelling the job ends the loop during the wait.
            // Ticks fall at about 0, 1000 and 2000 ms after the start.
            while(isActive) {
                // new date for update on view
                this@BidWonCreateOrderViewModel.timerUpdate.value = Calendar.getInstance().time
                delay(TimeUnit.SECONDS.toMillis(TIME_INTERVAL_AS_SECONDS))
            }
        }
    }

    private fun stopCoroutineTimer() {
        this.job?.cancel()
        // Clearing the reference makes the next start's cancel call a no-op.
        this.job = null
    }
}
