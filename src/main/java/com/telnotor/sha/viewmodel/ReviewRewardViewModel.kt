/*
 * Loads the share reward summary and publishes it through shareRewardInfoEntity. The request runs
 * on each onResume of the observed lifecycle owner, not on onCreate, so the data is refreshed
 * every time the screen comes back to the foreground. retry sends the same request on demand.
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

class ReviewRewardViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val shareRewardInfoEntity = MutableLiveData<ShareRewardInfoEntity>()

    /**
     * ライフサイクルの関数
     * @param owner LifecycleOwner
     */
    override fun onCreate(owner: LifecycleOwner) {
        // This only defers to the default implementation; no load starts here because onResume
        // follows and loads the data.
        super.onCreate(owner)
    }

    /**
     * ライフサイクルの関数
     * @param owner LifecycleOwner
     */
    override fun onResume(owner: LifecycleOwner) {
        retry()
    }

    /**
     * 再試行（リロード）関数
     */
    fun retry() {
        getShareRewardInfo()
    }

    /**
     * Server.getShareRewardInfoを呼び出す関数
     */
    private fun getShareRewardInfo() {
        // isLoading is set before the request, and each of the three callbacks clears it, so it
        // stays true until one of them runs.
        isLoading.value = true

        serverApiRepository.getShareRewardInfo({ object: OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                val shareRewardInfoEntity = ShareRewardInfoEntity(result)

                this@ReviewRewardViewModel.shareRewardInfoEntity.value = shareRewardInfoEntity

                isLoading.value = false
            }

            override fun onFailed(errMsg: String, statusCode: StatusCode) {
                failedMessage.value = errMsg

                isLoading.value = false
            }

            override fun onError(errMsg: String) {
                // failedMessage gets null rather than errMsg, so observers see no text for this
                // outcome, unlike onFailed.
                failedMessage.value = null

                isLoading.value = false
            }
        } })
    }
}
