/*
 * Runs a phone-number registration flow. registerGeeTest fetches a GeeTest captcha,
 * setGeeTestAuthData parses the solved result, and getAuthCode then requests an SMS code, but only
 * when every captcha field is filled and no countdown is running. A successful send starts a
 * 180-second countdown published through phoneAuthCodeState. verifyPhone then stores the verified
 * number, clears the countdown and captcha state, and pushes STEP2_PAGE onto the page stack.
 * registerByPhone reads that stored number, so it only proceeds after a successful verifyPhone.
 */
package com.telnotor.sha.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.RegisterByPhoneEntity
import com.telnotor.sha.data.remote.entity.RegisterGeeTestEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class MemberRegisterViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * 密碼至少幾個字
         */
        const val MINIMUM_WORD_BY_PASSWORD = 6

        /**
         * 顯示驗證碼 是否可以點擊的 時間
         */
        const val DISPLAY_TIME_MILLISECOND = 180000L

        /**
         * 顯示驗證碼 每幾毫秒跑一下的 間隔時間
         */
        const val DISPLAY_INTERVAL_TIME_MILLISECOND = 1000L
    }

    /**
     * Set true before each server call; each onSuccessful, onFailed and onError callback sets it
     * false again, while onFinish leaves it alone.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * onFailed callbacks post the server message, and onError callbacks post null.
     */
    val failedMessage = MutableLiveData<String?>()

    /**
     * Publishes the recordPages stack; its last element is the page currently shown.
     */
    val recordStepPages = MutableLiveData<List<ResetPasswordStepPage>>()

    val phoneNumberUsed = MutableLiveData<Boolean>()

    /**
     * Null until a code is sent and again after cancelPhoneAuthCodeStateTimer; getAuthCode treats
     * null the same as a finished countdown.
     */
    val phoneAuthCodeState = MutableLiveData<PhoneAuthCodeState?>(null)

    val isRegisterState = MutableLiveData<Boolean>()

    val geeTestAuthData = MutableLiveData<GeeTestAuthData?>(null)

    val registerGeeTestState = MutableLiveData<RegisterGeeTestState?>(null)

    /**
     * Starts as [STEP1_PAGE]; onNext pushes and onBack pops.
     */
    private val recordPages = arrayListOf(ResetPasswordStepPage.STEP1_PAGE)

    /**
     * Filled only by a successful verifyPhone; while it is empty, registerByPhone returns early.
     */
    internal var phoneNumber: String = ""

    /**
     * Runs for DISPLAY_TIME_MILLISECOND with a tick every DISPLAY_INTERVAL_TIME_MILLISECOND, so it
     * gives about 180 one-second updates.
     */
    internal val phoneAuthCodeStateTimer = object : CountDownTimer(
        DISPLAY_TIME_MILLISECOND,
        DISPLAY_INTERVAL_TIME_MILLISECOND
    ) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 179500 ms left is shown as 179 seconds.
            phoneAuthCodeState.postValue(PhoneAuthCodeState(false, (millisUntilFinished / 1000).toInt()))
        }

        override fun onFinish() {
            // isFinish true with 0 seconds lets getAuthCode send a code again.
            phoneAuthCodeState.postValue(PhoneAuthCodeState(true, 0))
        }
    }

    /**
     * Publishes the initial one-page stack to observers.
     */
    override fun onCreate(owner: LifecycleOwner) {
        recordStepPages.value = recordPages
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Stops the countdown so it does not keep posting after the owner is destroyed, and clears the
     * captcha state.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancelPhoneAuthCodeStateTimer()
    }

    /**
     * Called by verifyPhone on success; it assigns through value, so it must run on the main
     * thread.
     */
    fun onNext(resetPasswordStepPage: ResetPasswordStepPage) {
        recordPages.add(resetPasswordStepPage)
        recordStepPages.value = recordPages
    }

    /**
     * Can remove STEP1_PAGE too, which leaves an empty list; later calls then only log a warning.
     */
    fun onBack() {
        if (recordPages.isNotEmpty()) {
            recordPages.removeAt(recordPages.lastIndex)
            recordStepPages.value = recordPages
        } else {
            Timber.w("recordPages is empty.")
        }
    }

    /**
     * The checks run in order: blank input, then a running countdown, then missing or incomplete
     * captcha data. Only when all of them pass is loading shown and the SMS requested. The
     * parameter shadows the phoneNumber field, and the field is not set here.
     */
    fun getAuthCode(phoneNumber: String) {

        val inputTextTrim = phoneNumber.trim()

        if (inputTextTrim.isEmpty()) {
            Timber.w("inputText isEmpty.")
            return
        }

        // A countdown is still running, so a new code can't be requested yet
        phoneAuthCodeState.value?.let {
            if (it.isFinish.not()) {
                return
            }
        }

        // Reads a local snapshot so the null and completeness checks and the call all use the same
        // captcha data.
        val mGeeTestAuthData = geeTestAuthData.value

        if (mGeeTestAuthData == null) {
            Timber.w("geeTestAuthData is null.")
        } else if (mGeeTestAuthData.isComplete()) {

            isLoading.postValue(true)

            val isLogin = AuthInfo.isLogin()
            serverApiRepository.sendPhoneRegisterSMS(isLogin, inputTextTrim, mGeeTestAuthData.challenge, mGeeTestAuthData.seccode, mGeeTestAuthData.validate, { object : OnCallServerListener {

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {

                    // The countdown starts only after a successful send, so a failed request can
                    // be retried at once.
                    phoneAuthCodeStateTimer.start()

                    phoneNumberUsed.postValue(false)

                    isLoading.postValue(false)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {

                    // With status MEB0100002, phoneNumberUsed becomes true and no failedMessage is
                    // posted; the UI reports this case through phoneNumberUsed alone.
                    val statusIsPhoneExistedException = (statusCode == StatusCode.MEB0100002)

                    phoneNumberUsed.postValue(statusIsPhoneExistedException)

                    if (statusIsPhoneExistedException.not()) {
                        failedMessage.postValue(message)
                    }

                    isLoading.postValue(false)
                }

                override fun onError(message: String) {

                    phoneNumberUsed.postValue(false)

                    failedMessage.postValue(null)

                    isLoading.postValue(false)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            } })
        } else {
            Timber.w("geeTestAuthData is not complete.")
        }
    }

    /**
     * Unlike the other requests, this call does not check for empty input before contacting the
     * server.
     */
    fun verifyPhone(phoneNumber: String, authCode: String) {

        isLoading.postValue(true)

        serverApiRepository.verifyPhone(phoneNumber, authCode, { object : OnCallServerListener {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {

                isLoading.postValue(false)

                // Stores the number passed here, which is then used by registerByPhone.
                this@MemberRegisterViewModel.phoneNumber = phoneNumber

                // Resets the countdown and captcha so a later return to step one starts fresh.
                cancelPhoneAuthCodeStateTimer()

                onNext(ResetPasswordStepPage.STEP2_PAGE)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {

                failedMessage.postValue(message)

                isLoading.postValue(false)
            }

            override fun onError(message: String) {

                failedMessage.postValue(null)

                isLoading.postValue(false)
            }

            override fun onFinish() {
                super.onFinish()
            }
        } })
    }

    /**
     * invitationCode may be empty; phoneNumber, password and userName may not.
     */
    fun registerByPhone(password: String, userName: String, invitationCode: String) {

        if (phoneNumber.isEmpty() || password.isEmpty() || userName.isEmpty()) {
            // Logs only whether the password is empty, never its value.
            Timber.w("phoneNumber: $phoneNumber, password isEmpty: ${password.isEmpty()}, userName: $userName, is empty.")
            return
        }

        isLoading.postValue(true)

        serverApiRepository.registerByPhone(phoneNumber, password, userName, invitationCode, { object : OnCallServerListener {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {

                RegisterByPhoneEntity(result)

                isRegisterState.postValue(true)

                isLoading.postValue(false)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {

                isRegisterState.postValue(false)

                failedMessage.postValue(message)

                isLoading.postValue(false)
            }

            override fun onError(message: String) {

                isRegisterState.postValue(false)

                failedMessage.postValue(null)

                isLoading.postValue(false)
            }

            override fun onFinish() {
                super.onFinish()
            }
        } })
    }

    /**
     * Each outcome replaces registerGeeTestState: success carries the entity, onFailed carries the
     * message, and onError carries neither.
     */
    fun registerGeeTest() {

        isLoading.postValue(true)

        serverApiRepository.registerGeeTest({ object : OnCallServerListener {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {

                val registerGeeTestEntity = RegisterGeeTestEntity(result)

                // Assigns through value, which LiveData allows only on the main thread, unlike the
                // postValue calls around it.
                registerGeeTestState.value =
                    RegisterGeeTestState(
                        true,
                        null,
                        registerGeeTestEntity
                    )

                isLoading.postValue(false)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {

                registerGeeTestState.value = RegisterGeeTestState(false, message, null)

                isLoading.postValue(false)
            }

            override fun onError(message: String) {

                registerGeeTestState.value = RegisterGeeTestState(false, null, null)

                isLoading.postValue(false)
            }

            override fun onFinish() {
                super.onFinish()
            }
        } })
    }

    /**
     * Keys that are missing become empty strings, which makes isComplete false; input that cannot
     * be parsed as JSON leaves data null. For example, {"geetest_challenge":"a"} gives
     * ("a","",""), so getAuthCode logs "not complete" and returns.
     */
    fun setGeeTestAuthData(result: String) {

        var data: GeeTestAuthData? = null

        try {
            val jsonObject = JSONObject(result)
            data = GeeTestAuthData(
                JsonConvert.optString(jsonObject, "geetest_challenge", ""),
                JsonConvert.optString(jsonObject, "geetest_seccode", ""),
                JsonConvert.optString(jsonObject, "geetest_validate", ""))
        } catch (e: Exception) {
            Timber.e(e)
        }

        geeTestAuthData.value = data
    }

    /**
     * Clears the countdown, the captcha result and the captcha registration together, so a new
     * code needs a new captcha.
     */
    internal fun cancelPhoneAuthCodeStateTimer() {
        try {
            phoneAuthCodeState.postValue(null)
            phoneAuthCodeStateTimer.cancel()
            geeTestAuthData.postValue(null)
            registerGeeTestState.postValue(null)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    enum class ResetPasswordStepPage {
        STEP1_PAGE,

        STEP2_PAGE
    }

    data class GeeTestAuthData(
        val challenge: String,
        val seccode: String,
        val validate: String
    ) {
        /**
         * All three GeeTest fields must be non-empty before getAuthCode will send an SMS.
         */
        fun isComplete(): Boolean {
            return challenge.isNotEmpty() && seccode.isNotEmpty() && validate.isNotEmpty()
        }
    }

    /**
     * While isFinish is false, second holds the whole seconds left in the countdown.
     */
    data class PhoneAuthCodeState(val isFinish: Boolean, val second: Int)

    data class RegisterGeeTestState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val registerGeeTestEntity: RegisterGeeTestEntity?
    )
}
