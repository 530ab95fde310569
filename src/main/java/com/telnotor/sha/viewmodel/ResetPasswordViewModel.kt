/*
 * Drives a two-step password reset: the first step asks the server to send a verification code by
 * phone or email, and the second sets a new password using the email the server returned. The
 * screen observes LiveData fields for the page stack, loading and failure, the chosen reset type,
 * that returned email and a phone countdown. recordStepPages republishes the private recordPages
 * list each time it changes, so pages behave as a back stack. resetPassword does nothing until a
 * successful getAuthCode has filled resetMail. For phone resets, a 180-second timer posts the
 * remaining seconds and blocks re-sending until it ends; the email path cancels it.
 */
package com.telnotor.sha.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.ResetPasswordType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class ResetPasswordViewModel constructor(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    LifecycleObserver {
    // 檢索密碼的頁面
    enum class ResetPasswordStepPage {
        FIRST_PAGE,     // 第一頁 (重置密碼的方式)
        SECOND_PAGE     // 第二頁 (重置新密碼)
    }

    // region 定義所有參數

    private val phoneAuthCodeStateTimer = object : CountDownTimer(180000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            phoneAuthCodeState.postValue(PhoneAuthCodeState(isFinish = false, second = (millisUntilFinished / 1000).toInt()))
        }

        override fun onFinish() {
            phoneAuthCodeState.postValue(PhoneAuthCodeState(isFinish = true, second = 0))
        }
    }

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    /**
     * Holds the same list instance as recordPages; each change reassigns it so observers are
     * notified.
     */
    val recordStepPages = MutableLiveData<MutableList<ResetPasswordStepPage>>()
    val resetPasswordType = MutableLiveData(ResetPasswordType.PHONE)    // 預設以手機重置
    val resetMail = MutableLiveData<String?>()
    val phoneAuthCodeState = MutableLiveData<PhoneAuthCodeState?>(null) // 手機驗證碼狀態
    val isResetNewPasswordSuccess = MutableLiveData<Boolean>()

    data class PhoneAuthCodeState(val isFinish: Boolean, val second: Int)

    /**
     * Starts with FIRST_PAGE; the last element is the page currently shown.
     */
    private val recordPages = arrayListOf(ResetPasswordStepPage.FIRST_PAGE)
    // endregion

    // region Lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Publishes the initial stack so the first page appears once the owner is created.
        recordStepPages.value = recordPages
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the countdown so no more ticks are posted after the owner is destroyed.
        cancelPhoneAuthCodeStateTimer()
    }

    // endregion

    // region Method

    fun onBack() {
        // Popping FIRST_PAGE leaves an empty list, which observers still receive; any later call
        // only logs.
        if (recordPages.isNotEmpty()) {
            recordPages.removeAt(recordPages.lastIndex)
            recordStepPages.value = recordPages
        } else Timber.w("recordPages is empty.")
    }

    fun setResetPasswordType(resetPasswordType: ResetPasswordType) {
        this.resetPasswordType.value = resetPasswordType
    }

    fun getAuthCode(inputTextOfReceive: String) {
        // Input is trimmed, so a whitespace-only entry logs and returns without a server call.
        val inputTextGetReceive = inputTextOfReceive.trim()

        if (inputTextGetReceive.isEmpty()) {
            Timber.w("inputText isEmpty.")
            return
        }

        if (resetPasswordType.value != null) {
            val resetPasswordType = resetPasswordType.value!!
            val onResetPasswordListener = object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    val dataJsonObject = result.getJSONObject("data")

                    // Falls back to an empty string when member_email is absent; any non-null
                    // value lets resetPassword proceed.
                    resetMail.value = JsonConvert.optString(dataJsonObject, "member_email", "")

                    // Branches on the type captured when the request was sent, not on the current
                    // LiveData value.
                    when (resetPasswordType) {
                        // A phone reset stays on the first page and only starts the countdown.
                        ResetPasswordType.PHONE -> phoneAuthCodeStateTimer.start()
                        ResetPasswordType.EMAIL -> {
                            // An email reset clears any countdown and pushes SECOND_PAGE, so
                            // onBack returns to the first step.
                            cancelPhoneAuthCodeStateTimer()
                            addStepPage(ResetPasswordStepPage.SECOND_PAGE)
                        }
                    }

                    isLoading.postValue(false)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.postValue(false)
                    // Posts null, so observers see a failure with no message and can tell it apart
                    // from a server message.
                    failedMessage.postValue(null)
                }
            }

            when (resetPasswordType) {
                ResetPasswordType.PHONE -> {
                    // A null state (never started or cancelled) counts as not running, so the code
                    // request is sent.
                    val isCountdownRunning = if (phoneAuthCodeState.value != null) !phoneAuthCodeState.value!!.isFinish else false

                    // While the countdown runs, the request is skipped and isLoading is left
                    // untouched.
                    if (isCountdownRunning.not()) {
                        isLoading.postValue(true)
                        // A phone request sends an empty email, the trimmed number and the CHINA
                        // country id.
                        serverApiRepository.sendResetPwd(ResetPasswordType.PHONE, "", inputTextGetReceive, CountryType.CHINA.id) { onResetPasswordListener }
                    }
                }

                ResetPasswordType.EMAIL -> {
                    isLoading.postValue(true)
                    serverApiRepository.sendResetPwd(ResetPasswordType.EMAIL, inputTextGetReceive, "", "") { onResetPasswordListener }
                }
            }
        } else Timber.w("resetPasswordType is null.")
    }

    fun resetPassword(authCode: String, newPassword: String) {
        // Requires the email stored by a successful getAuthCode.
        if (resetMail.value != null) {
            val inputAuthCode = authCode.trim()
            val inputNewPassword = newPassword.trim()

            // Both values must be non-blank after trimming; otherwise it only logs and posts no
            // loading state.
            if (inputAuthCode.isNotEmpty() && inputNewPassword.isNotEmpty()) {
                isLoading.postValue(true)

                val onResetNewPasswordListener = object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        isResetNewPasswordSuccess.postValue(true)
                        isLoading.postValue(false)
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isResetNewPasswordSuccess.postValue(false)
                        failedMessage.postValue(message)
                        isLoading.postValue(false)
                    }

                    override fun onError(message: String) {
                        isResetNewPasswordSuccess.postValue(false)
                        failedMessage.postValue(null)
                        isLoading.postValue(false)
                    }
                }

                serverApiRepository.resetPasswordByMail(authCode, resetMail.value!!, newPassword) { onResetNewPasswordListener }
            } else Timber.w("authCode or newPassword is empty.")
        } else Timber.w("resetMail is null.")
    }

    // endregion

    // region Other Method

    private fun addStepPage(page: ResetPasswordStepPage) {
        // Pushes onto the stack and republishes it so the new page is shown.
        recordPages.add(page)
        this.recordStepPages.value = recordPages
    }

    private fun cancelPhoneAuthCodeStateTimer() {
        try {
            // Clearing the state makes getAuthCode treat the countdown as not running, so a code
            // can be requested again.
            phoneAuthCodeState.postValue(null)
            phoneAuthCodeStateTimer.cancel()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // endregion
}
