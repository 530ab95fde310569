/*
 * Fetches share rewards for the year ending when the ViewModel was built and exposes the whole
 * parsed entity. init fixes the window once. onCreate starts the first load after the ViewModel is
 * registered as a lifecycle observer, and retry repeats the same request.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.remote.entity.ShareRewardEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import java.util.Calendar
import java.util.Date

import org.json.JSONObject

class ReviewRewardRecordViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val shareRewardEntity = MutableLiveData<ShareRewardEntity>()

    /**
     * These are set once in init, so every retry queries the same range for as long as the
     * ViewModel lives.
     */
    val startDate: Date
    val endDate: Date

    init {
        val startCalendar = Calendar.getInstance()
        // startDate is one year before the current instant. endDate comes from a second Calendar
        // created afterwards, so the span can exceed a year by a few milliseconds.
        startCalendar.add(Calendar.YEAR, -1)

        startDate = startCalendar.time

        val endCalendar = Calendar.getInstance()

        endDate = endCalendar.time
    }

    /**
     * ライフサイクルの関数
     * @param owner LifecycleOwner
     */
    override fun onCreate(owner: LifecycleOwner) {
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
        // LiveData.setValue must run on the main thread, so retry and these callbacks are expected
        // to run there.
        isLoading.value = true

        serverApiRepository.getShareRewardList(startDate, endDate, { object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                val shareRewardEntity = ShareRewardEntity(result)

                this@ReviewRewardRecordViewModel.shareRewardEntity.value = shareRewardEntity

                isLoading.value = false
            }

            override fun onFailed(errMsg: String, statusCode: StatusCode) {
                failedMessage.value = errMsg

                isLoading.value = false
            }

            override fun onError(errMsg: String) {
                // failedMessage gets null here, unlike onFailed, so observers see no message text.
                failedMessage.value = null

                isLoading.value = false
            }
        } })
    }
}
