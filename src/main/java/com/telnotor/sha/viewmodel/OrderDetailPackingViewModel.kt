/*
 * Loads one order's detail and its shipping packages for a packing screen, and fetches tracking
 * for a single package on demand. The caller sets the id with init, and onCreate then starts a
 * chain: when the detail request succeeds, it triggers the ship-order request. Both results are
 * published, and loading is cleared, only when both requests succeed. A failure at either step
 * clears loading and publishes a message.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.EntityShipOrder
import com.telnotor.sha.data.remote.entity.TrackingShipmentEntity
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import org.json.JSONObject

import timber.log.Timber

class OrderDetailPackingViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
    /**
     * This is set only through init. Reading it before init, as onCreate does, throws
     * UninitializedPropertyAccessException, so init must be called before onCreate reaches this
     * view model.
     */
    lateinit var oocId: String
        private set

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the server message from onFailed and null from onError, so observers get null on
     * the error path.
     */
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    val entityGetOrderDetailByOOCId: MutableLiveData<EntityGetOrderDetailByOOCId> = MutableLiveData()
    val entityShipOrder: MutableLiveData<EntityShipOrder> = MutableLiveData()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun init(oocId: String) {
        this.oocId = oocId
    }

    override fun onCreate(owner: LifecycleOwner) {
        this.getOrderDetailByOOCId()
    }

    private fun getOrderDetailByOOCId() {
        // Cleared before the request, so a failed load leaves the cache empty instead of holding
        // an earlier order's detail. It is refilled only on success, with the raw response text.
        CacheData.extraByGetOrderDetailByOOCId = ""
        this.isLoading.postValue(true)
        this.serverApiRepository.getOrderDetailByOOCId(this.oocId, { object : OnCallServerListener {
            @Override
            override fun onSuccessful(result: JSONObject) {
                CacheData.extraByGetOrderDetailByOOCId = result.toString()
                // The detail is not published here. It is handed on and published only after the
                // ship-order request succeeds, so observers never receive a detail without its
                // packages.
                getMyShipOrder(EntityGetOrderDetailByOOCId(result))
            }

            @Override
            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.postValue(false)
                failedMessage.postValue(message)
            }

            @Override
            override fun onError(message: String) {
                isLoading.postValue(false)
                failedMessage.postValue(null)
            }
        } })
    }

    private fun getMyShipOrder(entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId) {
        // Queries by the logged-in member id and this oocId, passing empty strings for the other
        // three parameters.
        this.serverApiRepository.getMyShipOrder(AuthInfo.mId, "", "", this.oocId, "", { object : OnCallServerListener {
            @Override
            override fun onSuccessful(result: JSONObject) {
                // entityShipOrder is set before the detail, so an observer of
                // entityGetOrderDetailByOOCId can already read entityShipOrder.value. setValue
                // must run on the main thread, so this relies on the repository calling back
                // there.
                entityShipOrder.setValue(EntityShipOrder(result))
                this@OrderDetailPackingViewModel.entityGetOrderDetailByOOCId.setValue(entityGetOrderDetailByOOCId)
                this@OrderDetailPackingViewModel.isLoading.postValue(false)
            }

            @Override
            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.postValue(false)
                failedMessage.postValue(message)
            }

            @Override
            override fun onError(message: String) {
                isLoading.postValue(false)
                failedMessage.postValue(null)
            }
        } })
    }

    /**
     * Pairs a tracking result with the package index it was requested for. trackingShipmentEntity
     * is null when the request failed or errored.
     */
    data class TrackingShipmentData(val position: Int, val trackingShipmentEntity: TrackingShipmentEntity?)

    val trackingShipmentData: MutableLiveData<TrackingShipmentData> = MutableLiveData()

    /**
     * Nothing is sent when the ship order has not loaded or the first info entry's platform_id
     * maps to no PlatformType. An out-of-range position, or a package with an empty infoList
     * (first() throws), is caught and only logged.
     */
    fun getTraceShipment(position: Int) {
        try {
            entityShipOrder.value?.let {
                PlatformType.getPlatformType(it.listPackages[position].infoList.first().platform_id)?.let { platform ->
                    val transportlocal = it.listPackages[position].aucshippackage_transportlocal
                    val shipmentno = it.listPackages[position].aucshippackage_shipmentno
                    this.serverApiRepository.getTraceShipment(
                        AuthInfo.mId,
                        platform,
                        transportlocal,
                        shipmentno,
                        { object : OnCallServerListener {
                            @Override
                            override fun onSuccessful(result: JSONObject) {
                                trackingShipmentData.setValue(TrackingShipmentData(position, TrackingShipmentEntity(result)))
                            }

                            @Override
                            override fun onFailed(message: String, statusCode: StatusCode) {
                                trackingShipmentData.setValue(TrackingShipmentData(position, null))
                            }

                            @Override
                            override fun onError(message: String) {
                                trackingShipmentData.setValue(TrackingShipmentData(position, null))
                            }
                        } }
                    )
                } ?: run {
                    Timber.w("platformType is null.")
                }
            } ?: run {
                Timber.w("entityShipOrder is null.")
            }
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }
}
