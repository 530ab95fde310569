/*
 * Loads one packing order's detail and its special services through ServerApiRepository and
 * exposes the results to the UI as LiveData. A caller passes the packing id to init, then
 * registers this object as a lifecycle observer, so that onCreate calls retry, which starts the
 * detail request. Special-service reads and edits are separate calls, and their results carry the
 * caller's list index. Each request is skipped while AuthInfo reports no login.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByPackingId
import com.telnotor.sha.data.remote.entity.EntityGetWithOption
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class ShipOrderDetailViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
        DefaultLifecycleObserver {

    /**
     * Stays null until init runs, and every detail load depends on it.
     */
    private var packingId: String? = null
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val entityGetOrderDetailByPackingId = MutableLiveData<EntityGetOrderDetailByPackingId>()

    val specialServiceData = MutableLiveData<SpecialServiceData>()
    val editSpecialServiceState = MutableLiveData<EditSpecialServiceState>()

    /**
     * The first load happens here, so init has to run before the owner reaches the created state;
     * otherwise retry only logs a warning.
     */
    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun init(packingId: String) {
        this.packingId = packingId
    }

    /**
     * 开始执行基本业务逻辑
     */
    fun retry() {
        if (packingId != null) {
            getOrderDetailByPackingId()
        } else {
            Timber.w("sellerId is null.")
        }
    }

    /**
     * The index is copied into the result so an observer can tell which item the answer belongs
     * to. Both the failure and the error callbacks post a null entity, and when there is no login
     * nothing is posted at all.
     */
    fun getSpecialService(index: Int, aucShipOrderId: String) {
        if (AuthInfo.isLogin()) {
            serverApiRepository.getWithOption(aucShipOrderId, { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    specialServiceData.value = SpecialServiceData(index, EntityGetWithOption(result))
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    specialServiceData.value = SpecialServiceData(index, null)
                }

                override fun onError(message: String) {
                    specialServiceData.value = SpecialServiceData(index, null)
                }
            } })
        }
    }

    fun changeSpecialService(index: Int, aucShipOrderId: String, serviceIds: List<String>, note: String) {
        if (AuthInfo.isLogin()) {
            // The note is trimmed before it is sent, and the request uses the logged-in user's id
            // from AuthInfo.
            serverApiRepository.changeSpecialService(AuthInfo.mId, aucShipOrderId, serviceIds, note.trim(), { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // The refresh is requested before the success state is posted, so the updated
                    // services arrive later through specialServiceData.
                    getSpecialService(index, aucShipOrderId)
                    editSpecialServiceState.value = EditSpecialServiceState(true, null, index)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    editSpecialServiceState.value = EditSpecialServiceState(false, message, index)
                }

                override fun onError(message: String) {
                    // Unlike onFailed, this posts no message text.
                    editSpecialServiceState.value = EditSpecialServiceState(false, null, index)
                }
            } })
        }
    }

    private fun getOrderDetailByPackingId() {
        if (AuthInfo.isLogin()) {

            if (packingId != null) {
                // Set before the request starts and cleared in each of the three callbacks, so
                // observers see one loading span per call.
                isLoading.value = true
                serverApiRepository.getOrderDetailByPackingId(listOf(packingId!!), { object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        entityGetOrderDetailByPackingId.value = EntityGetOrderDetailByPackingId(result)
                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessage.value = message
                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        // Posts null rather than the error text.
                        failedMessage.value = null
                        isLoading.value = false
                    }
                } })
            } else {
                Timber.w("packingId is null.")
            }
        }
    }

    /**
     * A null entity marks a failed or errored lookup for that index.
     */
    data class SpecialServiceData(val index: Int, val entityGetWithOption: EntityGetWithOption? = null)

    data class EditSpecialServiceState(val isSuccess: Boolean, val failedMessage: String?, val index: Int)
}
