/*
 * Loads the logged-in user's auction detail and exposes the loading flag, the parsed detail and
 * any failure message as LiveData. Once registered as a lifecycle observer, it refetches on every
 * resume through retry, and a logged-out user triggers no request. A failure that comes through
 * onFailed publishes the server's message, while one that comes through onError publishes null.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import org.json.JSONObject

class BidingWaitViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    /**
     * Receives the server message on onFailed and null on onError.
     */
    val failedMessage = MutableLiveData<String?>()
    val entityMyAuctionDetail = MutableLiveData<EntityMyAuctionDetail>()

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

    /**
     * Each resume refetches, so the data is reloaded whenever the screen comes back; this requires
     * the view model to be registered as an observer of the owner's lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        retry()
    }

    fun retry() {
        getMyAuctionDetail()
    }

    private fun getMyAuctionDetail() {
        // When not logged in, nothing is requested and isLoading keeps its previous value.
        if(AuthInfo.isLogin()){
            isLoading.value = true
            serverApiRepository.getMyAuctionDetail(
                1,
                100,
                "2",
                "endtime_ASC"
            ) {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        entityMyAuctionDetail.value =
                            EntityMyAuctionDetail(result)
                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                        failedMessage.value = message
                    }

                    /**
                     * The message is dropped and failedMessage is set to null, so observers cannot
                     * show error text for this case.
                     */
                    override fun onError(message: String) {
                        isLoading.value = false
                        failedMessage.value = null
                    }
                }
            }
        }
    }

}
