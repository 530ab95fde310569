/*
 * Loads, once when the screen is created, every order of status "6" in a single request of up to
 * 20000 orders, newest receive time first. The orders are grouped before they are published. An
 * empty result becomes null, and failures or errors go to failedMessage. isLoading is set before
 * the request and cleared by every outcome.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

/**
 * The first step of informing a shipment: every order received in Japan (status 6), in one list.
 */
class DeliverNoticedStep1ViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val entityShipOrderList = MutableLiveData<EntityShipOrderList?>()

    override fun onCreate(owner: LifecycleOwner) {
        refreshData()
    }

    fun refreshData() {
        isLoading.value = true
        // Page 1 with ALL_ORDERS_LIMIT is meant to hold the whole list, so this screen has no
        // paging.
        serverApiRepository.getMyShipOrderList(1, ALL_ORDERS_LIMIT, "6", "receivetime_DESC") {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // An empty list shows the no-data view.
                    entityShipOrderList.value = EntityShipOrderList(result).apply { setGroups() }.takeIf { it.listItems.isNotEmpty() }
                    // Loading ends only after the list value is set, so observers see the data
                    // before the spinner stops.
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    // An error publishes null instead of its message.
                    failedMessage.value = null
                }
            }
        }
    }

    companion object {
        private const val ALL_ORDERS_LIMIT = 20000
    }
}
