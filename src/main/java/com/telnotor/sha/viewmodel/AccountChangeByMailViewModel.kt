/*
 * Drives a screen where the user confirms their current phone or email and then a new email
 * address, each by a code with a 180-second resend countdown. init records which kind of account
 * is being verified, and getVerifiedAccountAuthCode uses it to choose between the SMS and email
 * requests. Each request first cancels its own countdown and clears its state, shows loading, and
 * starts the countdown only when the server reports success. Both countdowns publish their seconds
 * left through LiveData, and onDestroy stops both of them.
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
import com.telnotor.sha.view.activity.MemberInformationActivity
import org.json.JSONObject
import timber.log.Timber

class AccountChangeByMailViewModel(private val serverApiRepository: ServerApiRepository): ViewModel(), DefaultLifecycleObserver {

    // 是否加載中
    val isLoading by lazy { MutableLiveData<Boolean>() }

    // 操作失敗訊息
    val failedMessage by lazy { MutableLiveData<String?>() }

    // 驗證帳號種類
    val verifiedAccountType by lazy { MutableLiveData<MemberInformationActivity.ChangeAccountType>() }

    // 被驗證帳號驗證碼狀態
    val verifiedAccountAuthCodeState by lazy { MutableLiveData<VerifiedAccountAuthCodeState?>(null) }

    // 新帳號驗證碼狀態
    val newMailAuthCodeState by lazy { MutableLiveData<NewMailAuthCodeState?>(null) }

    // 被驗證帳號計時器
    private val verifiedAccountAuthCodeStateTimer =
        object: CountDownTimer(180 * 1000, 1000) {
            // Integer division truncates, so 179,600 ms left is posted as 179 seconds with
            // isFinish false.
            override fun onTick(millisUntilFinished: Long) {
                verifiedAccountAuthCodeState.postValue(VerifiedAccountAuthCodeState(false, (millisUntilFinished/1000).toInt()))
            }

            // A finished countdown posts isFinish true with 0 seconds, which observers can tell
            // apart from the null posted on cancel or before any request.
            override fun onFinish() {
                verifiedAccountAuthCodeState.postValue(VerifiedAccountAuthCodeState(true, 0))
            }
        }

    // 新郵件計時器
    private val newMailAuthCodeStateTimer =
        object: CountDownTimer(180 * 1000, 1000) {
            // Kept separate from the verified-account timer so that the two codes count down
            // independently, each from its own start.
            override fun onTick(millisUntilFinished: Long) {
                newMailAuthCodeState.postValue(NewMailAuthCodeState(false, (millisUntilFinished/1000).toInt()))
            }

            override fun onFinish() {
                newMailAuthCodeState.postValue(NewMailAuthCodeState(true, 0))
            }
        }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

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
     * Stops both countdowns so they do not keep posting after the owner is destroyed; each cancel
     * also posts null to its state.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancelVerifiedAccountAuthCodeStateTimer()
        cancelNewMailAuthCodeStateTimer()
    }

    /**
     * 初始化
     * @param[verifiedAccountType] 驗證帳號種類
     * */
    fun init(verifiedAccountType: MemberInformationActivity.ChangeAccountType){
        // setValue is synchronous and, for LiveData, must run on the main thread;
        // getVerifiedAccountAuthCode reads this value, so init has to be called first.
        this.verifiedAccountType.value = verifiedAccountType
    }

    /**
     * 取得驗證碼
     * @param[verifiedAccount] 被驗證帳號
     * */
    fun getVerifiedAccountAuthCode(verifiedAccount: String){
        // If init was never called, this only logs a warning and returns without sending anything.
        when(verifiedAccountType.value ?: run { Timber.w("verifiedAccountType is null."); return }){
            MemberInformationActivity.ChangeAccountType.PHONE -> sendVerifiedPhoneVerifySMS()
            MemberInformationActivity.ChangeAccountType.EMAIL -> sendVerifiedAuthEmail(verifiedAccount)
        }
    }

    /**
     * 送出新郵件驗證信
     * */
    fun sendNewAuthEmail(newMail: String) {
        // Resetting first means a resend restarts the countdown from 180 seconds instead of
        // leaving the old one running.
        cancelNewMailAuthCodeStateTimer()
        isLoading.postValue(true)
        // Unlike sendVerifiedAuthEmail, this path has no login check and does not pass
        // AuthInfo.mId.
        serverApiRepository.sendAuthEmail("", newMail) {
            object : OnCallServerListener{
                override fun onSuccessful(result: JSONObject) {
                    // The countdown starts only on success, so after a failure the state stays at
                    // the null posted by the cancel.
                    newMailAuthCodeStateTimer.start()
                    isLoading.postValue(false)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.postValue(false)
                    // An error posts a null message, while a server failure (onFailed) posts the
                    // server's text, so observers get null when no message exists.
                    failedMessage.postValue(null)
                }
            }
        }
    }

    /**
     * 送出被驗證手機驗證碼
     * */
    private fun sendVerifiedPhoneVerifySMS(){
        // When not logged in, this returns silently: no loading flag, no message, and the
        // countdown is not reset.
        if (!AuthInfo.isLogin()) { return }
        cancelVerifiedAccountAuthCodeStateTimer()
        isLoading.postValue(true)
        // Only the member id is sent, so the account text passed to getVerifiedAccountAuthCode is
        // ignored on the phone path.
        serverApiRepository.sendPhoneVerifySMS(AuthInfo.mId) {
            object : OnCallServerListener{
                override fun onSuccessful(result: JSONObject) {
                    verifiedAccountAuthCodeStateTimer.start()
                    isLoading.postValue(false)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.postValue(false)
                    failedMessage.postValue(null)
                }
            }
        }
    }

    /**
     * 送出被驗證郵件
     * @param[email] 被驗證郵件
     * */
    private fun sendVerifiedAuthEmail(email: String){
        if (!AuthInfo.isLogin()) { return }
        cancelVerifiedAccountAuthCodeStateTimer()
        isLoading.postValue(true)
        // Sends the member id together with the email being verified; on success it restarts the
        // same verified-account countdown as the SMS path.
        serverApiRepository.sendAuthEmail(AuthInfo.mId, email) {
            object : OnCallServerListener{
                override fun onSuccessful(result: JSONObject) {
                    verifiedAccountAuthCodeStateTimer.start()
                    isLoading.postValue(false)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.postValue(false)
                    failedMessage.postValue(null)
                }
            }
        }
    }

    /**
     * 取消被驗證帳號驗證碼計時器
     * */
    private fun cancelVerifiedAccountAuthCodeStateTimer(){
        // Cancelling a timer that was never started is harmless, so this can run on every request
        // and in onDestroy; any exception is only logged.
        try {
            verifiedAccountAuthCodeState.postValue(null)
            verifiedAccountAuthCodeStateTimer.cancel()
        }
        catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * 取消新郵件驗證碼計時器
     * */
    private fun cancelNewMailAuthCodeStateTimer(){
        // Clears the new-mail state before stopping its timer; because postValue is asynchronous,
        // observers see the null on a later main-thread pass.
        try {
            newMailAuthCodeState.postValue(null)
            newMailAuthCodeStateTimer.cancel()
        }
        catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * 被驗證帳號驗證碼狀態
     * @param[isFinish] 被驗證帳號驗證碼計時器是否結束
     * @param[second] 剩餘秒數
     * */
    data class VerifiedAccountAuthCodeState(val isFinish: Boolean, val second: Int)

    /**
     * 新郵件驗證碼狀態
     * @param[isFinish] 新郵件驗證碼計時器是否結束
     * @param[second] 剩餘秒數
     * */
    data class NewMailAuthCodeState(val isFinish: Boolean, val second: Int)
}
