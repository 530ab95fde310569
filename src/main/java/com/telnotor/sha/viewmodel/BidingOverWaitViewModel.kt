/*
 * Loads the logged-in user's auction detail and, on request, one shop item's detail, and publishes
 * the results through LiveData for a screen to observe. Once registered as a lifecycle observer,
 * it refetches the auction detail on every resume through retry, while getShopItemDetail runs only
 * when a caller passes an item id. Both requests share the isLoading flag. Shop item outcomes
 * arrive bundled with their item id in an EntityShopItemDetailState, whereas auction failures go
 * to failedMessage.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import org.json.JSONObject

class BidingOverWaitViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Set to true when either request starts and to false when that request's callback runs; left
     * unchanged when the auction fetch is skipped for a logged-out user.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Written only by the auction request: the server message on onFailed, and null on onError.
     */
    val failedMessage = MutableLiveData<String?>()
    val entityMyAuctionDetail = MutableLiveData<EntityMyAuctionDetail>()
    /**
     * Receives every shop item outcome, success or not, together with the id it was requested for,
     * so observers can tell which item a result belongs to.
     */
    val entityShopItemDetailState = MutableLiveData<EntityShopItemDetailState>()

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
     * Reloads the auction detail each time the owner resumes, for example when the screen returns
     * to the foreground; this fires only if the view model was added as an observer of that
     * owner's lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        retry()
    }

    /**
     * Public entry point for re-running the auction fetch, for example after a failure.
     */
    fun retry() {
        getMyAuctionDetail()
    }

    fun getShopItemDetail(itemId:String) {
        isLoading.postValue(true)
        serverApiRepository.getItem(itemId){
            object :OnCallServerListener{
                override fun onSuccessful(result: JSONObject) {
                    val entityShopItemDetail =
                        EntityShopItemDetail(result)
                    // setValue delivers the state immediately, while the postValue call below is
                    // queued, so observers see the result before isLoading turns false.
                    entityShopItemDetailState.setValue(
                        EntityShopItemDetailState(
                            isSuccess = true,
                            failedMessage = null,
                            itemId = itemId,
                            entityShopItemDetail = entityShopItemDetail
                        )
                    )
                    isLoading.postValue(false)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    entityShopItemDetailState.setValue(
                        EntityShopItemDetailState(
                            isSuccess = false,
                            failedMessage = message,
                            itemId = itemId,
                            entityShopItemDetail = null
                        )
                    )
                    isLoading.postValue(false)
                }

                /**
                 * No message reaches the state here: isSuccess false with a null failedMessage
                 * separates this case from onFailed.
                 */
                override fun onError(message: String) {
                    entityShopItemDetailState.setValue(
                        EntityShopItemDetailState(
                            isSuccess = false,
                            failedMessage = null,
                            itemId = itemId,
                            entityShopItemDetail = null
                        )
                    )
                    isLoading.postValue(false)
                }

            }
        }
    }

    /**
     * Does nothing when AuthInfo reports no login, so isLoading, failedMessage and
     * entityMyAuctionDetail keep their previous values.
     */
    private fun getMyAuctionDetail() {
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

                    override fun onError(message: String) {
                        isLoading.value = false
                        failedMessage.value = null
                    }
                }
            }
        }
    }

    /**
     * Pairs an item id with either a parsed detail (isSuccess true) or a failure, where
     * failedMessage is set only for onFailed.
     */
    data class EntityShopItemDetailState(
        val isSuccess:Boolean,
        val failedMessage:String?,
        val itemId:String,
        val entityShopItemDetail: EntityShopItemDetail?
    )
}
