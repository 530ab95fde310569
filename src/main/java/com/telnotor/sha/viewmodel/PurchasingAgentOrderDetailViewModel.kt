/*
 * Loads one order's detail by packing id and lets the view read and edit the special services of
 * single shipments. init must store the packing id before the owner's onCreate calls retry;
 * otherwise only a warning is logged. Order detail flows through isLoading,
 * entityGetOrderDetailByPackingId and failedMessage. Special services flow through
 * specialServiceData and editSpecialServiceState, each tagged with the caller's index so the view
 * can match a reply to its row. A successful edit also starts a fresh fetch of that row's
 * services.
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

class PurchasingAgentOrderDetailViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(),
    DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val entityGetOrderDetailByPackingId = MutableLiveData<EntityGetOrderDetailByPackingId>()

    val specialServiceData = MutableLiveData<SpecialServiceData>()

    val editSpecialServiceState = MutableLiveData<EditSpecialServiceState>()

    /**
     * init sets this and retry and getOrderDetailByPackingId read it. It stays null until init
     * runs.
     */
    private var packingId: String? = null

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun init(packingId: String) {
        this.packingId = packingId
    }

    fun retry() {
        // Nothing is loaded until init has supplied an id.
        packingId?.let {
            getOrderDetailByPackingId()
        } ?: run {
            Timber.w("sellerId is null.")
        }
    }

    /**
     * This raises no loading flag, and the reply arrives only through specialServiceData.
     * postValue lets the callback run on any thread. Posts made before the main thread handles
     * them are merged, so only the latest value is dispatched.
     */
    fun getSpecialService(index: Int, aucShipOrderId: String) {
        if (AuthInfo.isLogin()) {
            serverApiRepository.getWithOption(aucShipOrderId) {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        specialServiceData.postValue(
                            SpecialServiceData(
                                index,
                                EntityGetWithOption(result)
                            )
                        )
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        // A failure still answers with the same index and a null entity, so
                        // observers can tell which row's request failed.
                        specialServiceData.postValue(SpecialServiceData(index))
                    }

                    override fun onError(message: String) {
                        specialServiceData.postValue(SpecialServiceData(index))
                    }
                }
            }
        }
    }

    fun changeSpecialService(
        index: Int,
        aucShipOrderId: String,
        serviceIds: List<String>,
        note: String
    ) {
        // The note is trimmed before sending, so surrounding whitespace is not sent to the server.
        if (AuthInfo.isLogin()) {
            serverApiRepository.changeSpecialService(
                AuthInfo.mId,
                aucShipOrderId,
                serviceIds,
                note.trim()
            ) {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        // The row's services are re-fetched before the success state is published.
                        // Their result comes separately through specialServiceData.
                        getSpecialService(index, aucShipOrderId)

                        editSpecialServiceState.value = EditSpecialServiceState(
                            isSuccess = true,
                            failedMessage = null,
                            index = index
                        )
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        // Failures keep the index so the view knows which row's edit was rejected.
                        // onError below leaves the message null.
                        editSpecialServiceState.value = EditSpecialServiceState(
                            isSuccess = false,
                            failedMessage = message,
                            index = index
                        )
                    }

                    override fun onError(message: String) {
                        editSpecialServiceState.value = EditSpecialServiceState(
                            isSuccess = false,
                            failedMessage = null,
                            index = index
                        )
                    }
                }
            }
        }
    }

    private fun getOrderDetailByPackingId() {
        if (AuthInfo.isLogin()) {
            // The id is checked again here because this private method reads the field directly.
            // It is sent as a one-element list.
            packingId?.let {
                isLoading.value = true
                serverApiRepository.getOrderDetailByPackingId(
                    listOf(it)
                ) {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            entityGetOrderDetailByPackingId.value =
                                EntityGetOrderDetailByPackingId(result)

                            isLoading.value = false
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessage.value = message
                            isLoading.value = false
                        }

                        override fun onError(message: String) {
                            failedMessage.value = null
                            isLoading.value = false
                        }
                    }
                }
            } ?: run {
                Timber.w("packingId is null.")
            }
        }
    }

    /**
     * Holds the outcome of one changeSpecialService call. failedMessage is null on success and on
     * onError, and holds the server text only after onFailed.
     */
    data class EditSpecialServiceState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val index: Int
    )

    /**
     * Holds the reply of getSpecialService for the row at index. entityGetWithOption stays null
     * when the request failed or errored.
     */
    data class SpecialServiceData(
        val index: Int,
        val entityGetWithOption: EntityGetWithOption? = null
    )
}
