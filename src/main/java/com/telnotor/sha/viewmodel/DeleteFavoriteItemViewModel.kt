package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityFavoriteItem
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

/**
 * The favourite items of one group, listed whole for choosing what to delete, and their deletion.
 */
class DeleteFavoriteItemViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    data class DeleteState(val isSuccess: Boolean, val failedMessage: String?)

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val favoriteItems = MutableLiveData<List<EntityFavoriteItem.ListItem>>()
    val deleteState = MutableLiveData<DeleteState>()

    private var sortType = ""
    private var statusType = ""
    private var bidingType = ""

    /** The list loads once the screen has handed over its filters. */
    fun init(sortType: String, statusType: String, bidingType: String) {
        this.sortType = sortType
        this.statusType = statusType
        this.bidingType = bidingType
        refreshData()
    }

    fun refreshData() {
        serverApiRepository.getWishList(bidingType, 1, ALL_ITEMS_LIMIT, sortType, statusType) {
            listener { favoriteItems.value = EntityFavoriteItem(it).itemList }
        }
    }

    /** ids and codes: the items' ids and platform ids, each joined with "||" in the same order. */
    fun deleteItem(ids: String, codes: String) {
        serverApiRepository.batchDeleteWishList(ids, codes) {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    deleteState.value = DeleteState(true, null)
                    refreshData()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    deleteState.value = DeleteState(false, message)
                }

                override fun onError(message: String) {
                    deleteState.value = DeleteState(false, null)
                }
            }
        }
    }

    private fun listener(onSuccess: (JSONObject) -> Unit) = object : OnCallServerListener {
        override fun onStart() {
            isLoading.value = true
        }

        override fun onFinish() {
            isLoading.value = false
        }

        override fun onSuccessful(result: JSONObject) = onSuccess(result)

        override fun onFailed(message: String, statusCode: StatusCode) {
            failedMessage.value = message
        }

        override fun onError(message: String) {
            failedMessage.value = null
        }
    }

    companion object {
        /** One page holds the whole group, as the older screen's request did. */
        private const val ALL_ITEMS_LIMIT = 50000
    }
}
