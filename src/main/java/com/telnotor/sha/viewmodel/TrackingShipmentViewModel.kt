/*
 * Loads one order's detail and its shipping packages for a tracking screen, then fetches carrier
 * tracking for a single package on demand. When the observed owner is created, retry runs two
 * requests in sequence: the order detail by oocId, then the user's ship order for the same oocId.
 * isLoading stays true across both requests. init must set oocId before that, because oocId is
 * lateinit. getTraceShipment works only on the ship order already held in entityShipOrder.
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

class TrackingShipmentViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Set to the server message on onFailed and to null on onError, so observers must accept a
     * null value.
     */
    val failedMessage = MutableLiveData<String>()

    val entityGetOrderDetailByOOCId = MutableLiveData<EntityGetOrderDetailByOOCId>()
    val entityShipOrder = MutableLiveData<EntityShipOrder>()
    /**
     * Each tracking reply is tagged with the package position it was asked for, so replies for
     * several rows can be told apart.
     */
    val trackingShipmentData = MutableLiveData<TrackingShipmentData>()

    /**
     * Read by both requests; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var oocId: String
        private set

    data class TrackingShipmentData(
            val position: Int,
            val trackingShipmentEntity: TrackingShipmentEntity?
    )

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    /**
     * Loading starts as soon as the observed owner is created, so init must already have run.
     */
    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun init(oocId: String) {
        this.oocId = oocId
    }

    /**
     * Restarts the whole chain from the order detail, not just the step that failed.
     */
    fun retry() {
        getOrderDetailByOOCId()
    }

    private fun getOrderDetailByOOCId() {
        // Stays true until getMyShipOrder finishes or either request fails.
        isLoading.postValue(true)
        serverApiRepository.getOrderDetailByOOCId(oocId, { object : OnCallServerListener {
            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.postValue(false)
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.postValue(false)
                failedMessage.postValue(null)
            }

            override fun onSuccessful(result: JSONObject) {
                // The raw JSON reply is cached as a string before it is parsed into the entity.
                CacheData.extraByGetOrderDetailByOOCId = result.toString()
                entityGetOrderDetailByOOCId.value = EntityGetOrderDetailByOOCId(result)
                // The ship order is requested only after the detail succeeds, and isLoading is
                // deliberately left true here.
                getMyShipOrder()
            }
        } })
    }

    private fun getMyShipOrder() {
        // Asks for this user's ship order for the same oocId; the other three arguments are passed
        // as empty strings.
        serverApiRepository.getMyShipOrder(
                AuthInfo.mId,
                "",
                "",
                oocId,
                "",
                { object : OnCallServerListener {
                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.postValue(false)
                        failedMessage.postValue(message)
                    }

                    override fun onError(message: String) {
                        isLoading.postValue(false)
                        failedMessage.postValue(null)
                    }

                    override fun onSuccessful(result: JSONObject) {
                        entityShipOrder.value = EntityShipOrder(result)
                        // Ends the loading state that began in getOrderDetailByOOCId.
                        isLoading.postValue(false)
                    }
                } })
    }

    /**
     * Needs entityShipOrder to be loaded first; before that it only logs a warning and emits
     * nothing.
     */
    fun getTraceShipment(position: Int) {
        try {
            val entityShipOrderValue = entityShipOrder.value
            if (entityShipOrderValue != null) {
                // The platform comes from the package's first info entry. An empty info list or an
                // out-of-range position throws and is caught below; for example, with two
                // packages, position 2 emits nothing.
                val platformType = PlatformType.getPlatformType(entityShipOrderValue.listPackages[position].infoList.first().platform_id)

                val aucshippackage_transportlocal = entityShipOrderValue.listPackages[position].aucshippackage_transportlocal
                val aucshippackage_shipmentno = entityShipOrderValue.listPackages[position].aucshippackage_shipmentno

                // An unknown platform_id stops here without a request, so no TrackingShipmentData
                // is emitted for that position.
                if (platformType == null) {
                    Timber.w("platformType is null.")
                } else {
                    serverApiRepository.getTraceShipment(AuthInfo.mId, platformType, aucshippackage_transportlocal, aucshippackage_shipmentno, { object : OnCallServerListener {
                        override fun onFailed(message: String, statusCode: StatusCode) {
                            // Failure and error both emit a null entity for the requested
                            // position, for example TrackingShipmentData(3, null), so every
                            // request that is sent gets a reply.
                            trackingShipmentData.value = TrackingShipmentData(position, null)
                        }

                        override fun onError(message: String) {
                            trackingShipmentData.value = TrackingShipmentData(position, null)
                        }

                        override fun onSuccessful(result: JSONObject) {
                            trackingShipmentData.value = TrackingShipmentData(position, TrackingShipmentEntity(result))
                        }
                    } })
                }
            } else
                Timber.w("entityShipOrder is null.")
        } catch (e: Exception) {
            // Exceptions are only logged, and observers receive no emission.
            Timber.e(e)
        }
    }
}
