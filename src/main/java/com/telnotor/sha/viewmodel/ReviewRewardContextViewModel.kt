/*
 * Loads share-reward info every time the lifecycle owner resumes, and lets the user submit an
 * order number and share links to claim the reward. submit reads eventId from the entity that
 * getShareRewardInfo stored, so it only logs until a load has succeeded. Both requests raise
 * isLoading and clear it in every callback. Load failures go to failedMessage, while claim
 * outcomes go to applyShareRewardState. All updates use setValue, so the callbacks must run on the
 * main thread.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.ShareRewardInfoEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class ReviewRewardContextViewModel constructor(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    /**
     * On success, isSuccess is true and the message is null; a server failure carries its message,
     * and an error carries null.
     */
    data class ApplyShareRewardState(val isSuccess: Boolean, val failedMessage: String?)

    // region 定義所有參數

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val shareRewardInfoEntity = MutableLiveData<ShareRewardInfoEntity>()    // 取得贈品資訊
    val applyShareRewardState = MutableLiveData<ApplyShareRewardState>()    // 領取贈品狀態

    // endregion

    // region Lifecycle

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

    override fun onResume(owner: LifecycleOwner) {
        // Refetches on every resume, so the reward info is reloaded each time the screen returns
        // to the foreground.
        retry()
    }

    // endregion

    // region Method

    fun retry() {
        // The same reload that onResume triggers, exposed so the screen can retry after a failure.
        getShareRewardInfo()
    }

    fun submit(shipOrder: String, douyinShareLink: String, xhsShareLink: String, biliShareLink: String) {
        // Takes a snapshot so a reload that lands during the request does not change the eventId
        // being used.
        val shareRewardInfoEntity = shareRewardInfoEntity.value

        if (shareRewardInfoEntity != null) {
            isLoading.value = true

            val eventId = shareRewardInfoEntity.eventId
            val onApplyShareRewardListener = object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    applyShareRewardState.value = ApplyShareRewardState(isSuccess = true, failedMessage = null)
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    applyShareRewardState.value = ApplyShareRewardState(isSuccess = false, failedMessage = message)
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    applyShareRewardState.value = ApplyShareRewardState(isSuccess = false, failedMessage = null)
                    isLoading.value = false
                }
            }

            // The four strings are sent as given; this method does not check them.
            serverApiRepository.applyShareReward(eventId, shipOrder, douyinShareLink, xhsShareLink, biliShareLink) { onApplyShareRewardListener }
        } else Timber.w("shareRewardInfoEntity is null.")
    }

    // endregion

    // region Other Method

    private fun getShareRewardInfo() {
        // Set before the request and cleared in each callback, so the indicator stays on until the
        // server answers.
        isLoading.value = true

        val onGetShareRewardInfoListener = object : OnCallServerListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onSuccessful(result: JSONObject) {
                // The whole response object, not just a data field, is handed to the entity
                // constructor.
                shareRewardInfoEntity.value = ShareRewardInfoEntity(result)
                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessage.value = message
                isLoading.value = false
            }

            override fun onError(message: String) {
                // Null marks an error with no server message, as opposed to onFailed's message.
                failedMessage.value = null
                isLoading.value = false
            }
        }

        serverApiRepository.getShareRewardInfo { onGetShareRewardInfoListener }
    }

    // endregion
}
