/*
 * On every resume, sends a single request for up to 100 of the member's auctions and publishes the
 * whole response in entityMyAuctionDetail. isLoading is exposed read-only, and failedMessage
 * reports errors. There is no paging, so the first page of 100 is all that is ever loaded.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

/**
 * The bids where the member is the highest bidder (type "2", ending soonest first), reloaded on
 * every resume.
 */
class BidingHighestViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    private val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val entityMyAuctionDetail = MutableLiveData<EntityMyAuctionDetail>()

    fun isLoading(): LiveData<Boolean> = isLoading

    override fun onResume(owner: LifecycleOwner) {
        retry()
    }

    fun retry() {
        // A member who is not logged in gets no request and no LiveData change, so the screen
        // keeps whatever it showed before.
        if (!AuthInfo.isLogin()) return
        isLoading.value = true
        serverApiRepository.getMyAuctionDetail(1, 100, "2", "endtime_ASC") {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    entityMyAuctionDetail.value = EntityMyAuctionDetail(result)
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                /**
                 * Publishing null here, against the server's message in onFailed, marks an error
                 * that has no message.
                 */
                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.value = null
                }
            }
        }
    }
}
