/*
 * Loads one shop item by id and sends a self-unlock request for it, exposing every outcome as
 * LiveData. It also derives canSubmit by comparing a typed string with an expected one. init must
 * supply the item id before the lifecycle's onCreate, because that callback triggers the fetch
 * through retry; without an id the fetch only logs a warning. submit relies on the fetched detail,
 * reading its platform type and self-unlock contents. The fetch reports through isLoading and
 * failedMessage, and submit reports through isLoading and selfUnlockBidItemState.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class BidReleaseSupportedViewModel(
        private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Result of one submit: isSuccess is true with a null message, or false with the server
     * message from onFailed, or false with null from onError.
     */
    data class SelfUnlockBidItemState(val isSuccess: Boolean, val failedMessage: String?)

    /**
     * Set only through init and null until then; while it is null, both the fetch and submit stop
     * with a warning.
     */
    var itemId: String? = null
        private set

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    val entityShopItemDetail: MutableLiveData<EntityShopItemDetail> = MutableLiveData()
    val selfUnlockBidItemState: MutableLiveData<SelfUnlockBidItemState> = MutableLiveData()
    /**
     * Starts false, so the screen sees the submit-disabled state until inputAuth reports an exact
     * match.
     */
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData(false)


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        retry()
    }

    fun init(itemId: String) {
        this.itemId = itemId
    }

    fun retry() {
        getShopItemDetail()
    }


    fun inputAuth(inputAuth: String, auth: String) {
        // Plain string equality: case and spaces must match, e.g. "abc" against "ABC" gives false.
        canSubmit.value = (inputAuth == auth)
    }

    fun submit() {
        // When not logged in, submit does nothing at all, not even a log line.
        if (AuthInfo.isLogin()) {
            // Each guard here and below logs and returns before isLoading is touched, so a missing
            // id, an unloaded detail or a null platform type ends submit with no LiveData change.
            val itemId: String = itemId ?: run {
                Timber.w("itemId is null.")
                return
            }
            val item: EntityShopItemDetail = entityShopItemDetail.value ?: run {
                Timber.w("entityShopItemDetail is null.")
                return
            }
            val platformType: PlatformType = item.platformType ?: run {
                Timber.w("platformType is null.")
                return
            }

            // Set only after all guards pass; every listener outcome clears it again.
            isLoading.value = true
            serverApiRepository.selfUnlockBidItem(
                    AuthInfo.mId
                    , itemId
                    , platformType
                    , item.selfUnlockContents.jsonObject
            ) {
                object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        selfUnlockBidItemState.value = SelfUnlockBidItemState(isSuccess = true, failedMessage = null)

                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        selfUnlockBidItemState.value = SelfUnlockBidItemState(isSuccess = false, failedMessage = message)

                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        selfUnlockBidItemState.value = SelfUnlockBidItemState(isSuccess = false, failedMessage = null)

                        isLoading.value = false
                    }
                }
            }
        }
    }


    private fun getShopItemDetail() {
        // let runs the request only for a non-null id, and the trailing elvis logs the missing-id
        // case.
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
                        // Replaces the detail that submit later reads, so a retry after a success
                        // overwrites it with the newer fetch.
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
