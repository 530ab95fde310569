/*
 * Fetches the user's redeem-code usage history over a one-year window and exposes the loading
 * flag, the parsed result or a failure message as LiveData. The lifecycle's onCreate triggers the
 * first request, and retry repeats the same request.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.UsageExchangeActivityCodeEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import java.util.Calendar

class ExchangeActivityCodeOnUsageHistoryViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val usageExchangeActivityCodeEntity = MutableLiveData<UsageExchangeActivityCodeEntity>()
    /**
     * Both calendars are read once, when the view model is built, so every retry queries the same
     * fixed range: from one year before construction up to construction time.
     */
    private val endCalendar = Calendar.getInstance()
    private val startCalendar = Calendar.getInstance().apply {
        add(Calendar.YEAR, -1)
    }

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun retry() {
        getRedeemCodeList()
    }

    private fun getRedeemCodeList() {
        val endDate = endCalendar.time
        val startDate = startCalendar.time
        // isLoading is set true before the call and set back to false in each of the three
        // listener branches.
        isLoading.value = true
        serverApiRepository.getRedeemCodeList(
            startDate = startDate,
            endDate = endDate,
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    usageExchangeActivityCodeEntity.value =
                        UsageExchangeActivityCodeEntity(response = result)
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.value = message
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    // onError publishes null instead of its message, unlike onFailed, which
                    // forwards the server's text.
                    failedMessage.value = null
                    isLoading.value = false
                }
            } }
        )
    }
}
