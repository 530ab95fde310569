/*
 * Backs a purchase-notes screen that makes the user wait a few seconds before agreeing, then may
 * register a reminder on the server. onCreate starts a countdown that posts AgreementData on each
 * tick and enables agreement when it ends, and onDestroy cancels it. init must supply platformId,
 * sellerId and the notes before actionAgreement runs. actionAgreement either reports success at
 * once or calls setReminder and maps the outcome to CheckAbsentNoticeState while toggling
 * isLoading.
 */
package com.telnotor.sha.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.input.ReminderEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class PurchaseNotesOnBindingModel internal constructor(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * The timer is initialized as a property during construction, so it already exists when the
     * observed owner reaches onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        agreementCountDownTimer.start()
    }

    /**
     * Cancels the timer so that no more ticks post to agreementData after the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        agreementCountDownTimer.cancel()
    }

    /**
     * These are assigned only by init. Reading them earlier throws
     * UninitializedPropertyAccessException, which is what actionAgreement(true) would do.
     */
    private lateinit var platformId: String
    private lateinit var sellerId: String

    val isLoading = MutableLiveData<Boolean>()
    val purchaseNotes = MutableLiveData<List<String>>()

    /**
     * The callbacks refer to agreementData, which is declared below. This works because they only
     * run after start in onCreate, which comes after construction.
     */
    private val agreementCountDownTimer = object : CountDownTimer(
        DISPLAY_TIME_MILLISECOND,
        DISPLAY_INTERVAL_TIME_MILLISECOND
    ) {

        // The conversion truncates, so the +1 rounds up. For example, 4990 ms left gives 4 + 1 =
        // 5, and 990 ms left gives 0 + 1 = 1. postValue may be called from any thread.
        override fun onTick(millisUntilFinished: Long) {
            agreementData.postValue(
                AgreementData(
                    isEnable = false,
                    countDownTimerOfSecond = TimeUnit.SECONDS.convert(
                        millisUntilFinished,
                        TimeUnit.MILLISECONDS
                    ) + 1
                )
            )
        }

        // In the final state, agreement is enabled and the counter shows 0.
        override fun onFinish() {
            agreementData.postValue(
                AgreementData(
                    isEnable = true,
                    countDownTimerOfSecond = 0
                )
            )
        }
    }
    val agreementData = MutableLiveData<AgreementData>()

    val checkAbsentNoticeState = MutableLiveData<CheckAbsentNoticeState>()

    fun init(platformId: String, sellerId: String, purchaseNotes: List<String>) {

        this@PurchaseNotesOnBindingModel.platformId = platformId
        this@PurchaseNotesOnBindingModel.sellerId = sellerId
        this@PurchaseNotesOnBindingModel.purchaseNotes.value = purchaseNotes
    }

    /**
     * If the user is not logged in, nothing is posted, so observers receive no state and isLoading
     * is untouched.
     */
    fun actionAgreement(checkByAgreement: Boolean) {

        if (AuthInfo.isLogin()) {

            // Declining the reminder needs no server call, so it is reported as success straight
            // away.
            if (!checkByAgreement) {
                checkAbsentNoticeState.value =
                    CheckAbsentNoticeState(isSuccess = true, failedMessage = null)
            } else {

                isLoading.value = true

                val reminderEntity = ReminderEntity(platformId, sellerId)

                // Sends the logged-in member id from AuthInfo. onFailed keeps the server message,
                // onError gives a null message, and each of these outcomes and onSuccessful clears
                // isLoading.
                serverApiRepository.setReminder(
                    AuthInfo.mId,
                    reminderEntity,
                    { object : OnCallServerListener {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onSuccessful(result: JSONObject) {

                            checkAbsentNoticeState.value =
                                CheckAbsentNoticeState(isSuccess = true, failedMessage = null)
                            isLoading.value = false
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {

                            checkAbsentNoticeState.value = CheckAbsentNoticeState(
                                isSuccess = false, failedMessage = message
                            )
                            isLoading.value = false

                        }

                        override fun onError(message: String) {

                            checkAbsentNoticeState.value = CheckAbsentNoticeState(
                                isSuccess = false, failedMessage = null
                            )
                            isLoading.value = false
                        }

                    } })
            }
        }
    }

    data class AgreementData(
        val isEnable: Boolean,
        val countDownTimerOfSecond: Long
    )

    data class CheckAbsentNoticeState(
        /**
         * 是否操作成功
         */
        val isSuccess: Boolean,
        /**
         * 當非null時，代表操作失敗且後台有回傳錯誤訊息。
         */
        val failedMessage: String?
    )

    companion object {

        /**
         * Together these values give a five-second wait that updates about once a second.
         */
        private const val DISPLAY_TIME_MILLISECOND = 5000L
        private const val DISPLAY_INTERVAL_TIME_MILLISECOND = 1000L
    }
}
