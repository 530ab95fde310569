/*
 * Drives a two-step account change: a code is first sent to the account being verified, by SMS or
 * email depending on the type given to init, and then a code is sent to a new phone number. Each
 * send clears its countdown, sets the loading flag and calls the repository with a listener. On
 * success, a three-minute CountDownTimer starts and posts the remaining seconds into its LiveData;
 * on failure, loading is cleared and the server message, or null for errors, is posted. init must
 * run before getVerifiedAccountAuthCode, and onDestroy cancels both timers.
 */
package com.telnotor.sha.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.activity.MemberInformationActivity.ChangeAccountType
import org.json.JSONObject
import timber.log.Timber

class AccountChangeByPhoneViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {
    /**
     * Countdown snapshot for the code sent to the current account; isFinish is true with second 0
     * once the three minutes run out.
     */
    data class VerifiedAccountAuthCodeState(val isFinish: Boolean, val second: Int)

    /**
     * Countdown snapshot for the code sent to the new phone number, fed by its own timer.
     */
    data class NewPhoneAuthCodeState(val isFinish: Boolean, val second: Int)

    /**
     * True while a send request is in flight; the listener callbacks below set it back to false.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Holds the server message from onFailed; onError posts null here instead.
     */
    val failedMessage = MutableLiveData<String>()

    /**
     * Chooses SMS or email in getVerifiedAccountAuthCode and stays null until init is called.
     */
    val verifiedAccountType = MutableLiveData<ChangeAccountType>()

    /**
     * Null means no countdown is shown; the cancel helpers reset it to null before each new send.
     */
    val verifiedAccountAuthCodeState = MutableLiveData<VerifiedAccountAuthCodeState?>(null)
    val newPhoneAuthCodeState = MutableLiveData<NewPhoneAuthCodeState?>(null)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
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
     * Cancels both timers so they stop posting ticks once the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancelVerifiedAccountAuthCodeStateTimer()
        cancelNewPhoneAuthCodeStateTimer()
    }

    fun init(verifiedAccountType: ChangeAccountType) {
        this.verifiedAccountType.value = verifiedAccountType
    }

    fun getVerifiedAccountAuthCode(verifiedAccount: String) {
        // With no type set, nothing is sent and only a warning is logged. For PHONE the argument
        // is unused, because that request only passes AuthInfo.mId.
        verifiedAccountType.value?.apply {
            //目前狀態
            when (this) {
                ChangeAccountType.PHONE -> {
                    sendVerifiedPhoneVerifySMS()
                }
                ChangeAccountType.EMAIL -> {
                    sendAuthEmail(verifiedAccount)
                }
            }
        } ?: run {
            Timber.w("verifiedAccountType is null.")
        }
    }

    fun sendNewPhoneVerifySMS(phoneNumber: String) {
        // Cancelling first resets the countdown to null, so a resend begins a fresh countdown.
        cancelNewPhoneAuthCodeStateTimer()
        isLoading.postValue(true)
        // The lambda returns the listener whose callbacks report the result back into this
        // ViewModel's LiveData.
        serverApiRepository.sendPhoneRegisterSMS(AuthInfo.isLogin(), phoneNumber, "", "", "") {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {

                    // The countdown starts only after the server reports success, so a failed
                    // request leaves newPhoneAuthCodeState at null.
                    newPhoneAuthCodeStateTimer.start()
                    isLoading.postValue(false)
                }

                override fun onError(message: String) {
                    isLoading.postValue(false)
                    failedMessage.postValue(null)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }
            }
        }
    }

    private fun sendVerifiedPhoneVerifySMS() {
        // When not logged in, the call does nothing: no loading flag, no request and no timer
        // reset.
        if (AuthInfo.isLogin()) {
            cancelVerifiedAccountAuthCodeStateTimer()
            isLoading.postValue(true)
            serverApiRepository.sendPhoneVerifySMS(AuthInfo.mId) {
                object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        verifiedAccountAuthCodeStateTimer.start()
                        isLoading.postValue(false)
                    }

                    override fun onError(message: String) {
                        isLoading.postValue(false)
                        failedMessage.postValue(null)
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.postValue(false)
                        failedMessage.postValue(message)
                    }
                }
            }
        }
    }

    private fun sendAuthEmail(newMail: String) {
        // The email path shares the verified-account timer with the SMS path, and a given type
        // runs only one of them.
        cancelVerifiedAccountAuthCodeStateTimer()
        isLoading.postValue(true)
        serverApiRepository.sendAuthEmail(AuthInfo.mId, newMail) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    verifiedAccountAuthCodeStateTimer.start()
                    isLoading.postValue(false)
                }

                override fun onError(message: String) {
                    isLoading.postValue(false)
                    failedMessage.postValue(null)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }
            }
        }
    }

    private val verifiedAccountAuthCodeStateTimer =
        object : CountDownTimer(180000L, 1000) {
            override fun onTick(p0: Long) {
                // postValue lets this be set from any thread; if several posts arrive before the
                // main thread runs, only the last one is delivered.
                verifiedAccountAuthCodeState.postValue(
                    VerifiedAccountAuthCodeState(
                        false,
                        (p0 / 1000).toInt()
                    )
                )
            }

            override fun onFinish() {
                verifiedAccountAuthCodeState.postValue(VerifiedAccountAuthCodeState(true, 0))
            }
        }

    private val newPhoneAuthCodeStateTimer = object : CountDownTimer(
        180000L, 1000
    ) {
        override fun onTick(p0: Long) {
            newPhoneAuthCodeState.postValue(NewPhoneAuthCodeState(false, (p0 / 1000).toInt()))
        }

        override fun onFinish() {
            newPhoneAuthCodeState.postValue(NewPhoneAuthCodeState(true, 0))
        }
    }

    /**
     * Posting null first tells observers no countdown is active; cancelling a timer that isn't
     * running has no effect.
     */
    private fun cancelVerifiedAccountAuthCodeStateTimer() {
        try {
            verifiedAccountAuthCodeState.postValue(null)
            verifiedAccountAuthCodeStateTimer.cancel()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun cancelNewPhoneAuthCodeStateTimer() {
        try {
            newPhoneAuthCodeState.postValue(null)
            newPhoneAuthCodeStateTimer.cancel()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
