/*
 * Loads the share reward list for a stored date range and publishes only the entry at a stored
 * position. init must run first: it records index, startDate and endDate, and every retry reads
 * them back to repeat the same request. Progress and errors flow through isLoading and
 * failedMessage, and each callback clears isLoading.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.remote.entity.ShareRewardEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import java.util.Date

import org.json.JSONObject

import timber.log.Timber

class ReviewRewardDetailViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val shareReward = MutableLiveData<ShareRewardEntity.ShareReward>()

    /**
     * These stay null until init runs, and getShareRewardList does nothing while any of the three
     * is null.
     */
    private var index: Int? = null
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * 初期化関数
     * @param index シェア報酬リストのインデックス
     */
    fun init(index: Int, startDate: Date, endDate: Date) {
        this.index = index

        this.startDate = startDate

        this.endDate = endDate

        retry()
    }

    /**
     * 再試行（リロード）関数
     */
    fun retry() {
        getShareRewardList()
    }

    /**
     * Server.getShareRewardListを呼び出す関数
     */
    private fun getShareRewardList() {
        // These are copied to locals so the null check below can smart-cast them, because mutable
        // properties cannot be smart-cast.
        val index = this.index
        val startDate = this.startDate
        val endDate = this.endDate

        // This path is reached when retry is called before init; it returns without touching
        // isLoading.
        if (index == null || startDate == null || endDate == null) {
            Timber.w(
                "index or startDate or endDate is null. index: %s, startDate: %s, endDate: %s",
                index,
                startDate,
                endDate
            )
            return
        }

        isLoading.value = true

        serverApiRepository.getShareRewardList(startDate, endDate, { object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                val shareRewardList = ShareRewardEntity(result).getShareRewardList()
                // getOrNull gives null for a negative or too-large index, such as index 3 on a
                // three-entry list. shareReward then keeps its previous value.
                val shareReward = shareRewardList.getOrNull(index)

                if (shareReward != null) {
                    this@ReviewRewardDetailViewModel.shareReward.value = shareReward
                } else {
                    Timber.w("index is out of range. index: %s", index)
                }

                isLoading.value = false
            }

            override fun onFailed(errMsg: String, statusCode: StatusCode) {
                failedMessage.value = errMsg

                isLoading.value = false
            }

            override fun onError(errMsg: String) {
                // failedMessage gets null here, unlike onFailed, so observers receive no message
                // text for this outcome.
                failedMessage.value = null

                isLoading.value = false
            }
        } })
    }
}
