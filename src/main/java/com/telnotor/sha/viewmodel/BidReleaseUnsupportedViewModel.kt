/*
 * Fetches one shop item by id and publishes it, together with the loading and failure state, as
 * LiveData. BidReleaseSupportedViewModel fetches in onCreate, but this one fetches in onResume, so
 * the item is requested again each time the observed lifecycle resumes. init must set the id
 * before the first resume, or the fetch only logs a warning.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class BidReleaseUnsupportedViewModel(
        private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    var itemId: String? = null
        private set

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    val entityShopItemDetail: MutableLiveData<EntityShopItemDetail> = MutableLiveData()


    /**
     * Runs on every resume, not just the first, so returning to the screen refetches the item.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        retry()
    }

    fun init(itemId: String) {
        this.itemId = itemId
    }

    fun retry() {
        getShopItemDetail()
    }


    private fun getShopItemDetail() {
        // Without an id nothing is requested and isLoading is left unchanged.
        itemId?.let { itemId: String ->
            isLoading.value = true

            serverApiRepository.getItem(itemId) {
                object : OnCallServerListener {

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // Each successful response replaces the previously published detail.
                        entityShopItemDetail.value = EntityShopItemDetail(result)

                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessage.value = message

                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        // Publishes null instead of the error text, unlike onFailed.
                        failedMessage.value = null

                        isLoading.value = false
                    }
                }
            }
        } ?: Timber.w("itemId is null.")
    }

}
