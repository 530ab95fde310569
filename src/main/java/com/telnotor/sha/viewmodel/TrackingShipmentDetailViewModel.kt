/*
 * Loads one order by its OOC id through two chained server calls and exposes each result as
 * LiveData for a lifecycle owner to observe. When the ViewModel is added as a lifecycle observer,
 * onCreate starts the chain. The order detail is fetched first, and only its success triggers the
 * ship-order fetch, so isLoading stays true across both calls. init must run before onCreate or
 * retry, because reading the lateinit oocId earlier throws. getTraceShipment is a separate request
 * that picks a package from the loaded ship order by position and posts the outcome as a
 * TrackingShipmentData.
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

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class TrackingShipmentDetailViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
    lateinit var oocId: String
        private set
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the server's message when a call fails; null is posted from the onError paths, so a
     * null value means no server-reported message.
     */
    val failedMessage = MutableLiveData<String?>()
    val entityGetOrderDetailByOOCId = MutableLiveData<EntityGetOrderDetailByOOCId?>()
    val entityShipOrder = MutableLiveData<EntityShipOrder>()
    val trackingShipmentData = MutableLiveData<TrackingShipmentData>()
    /**
     * Stays -1 until init runs; getTraceShipment uses it as an index into listPackages.
     */
    var position = -1
        private set

    /**
     * Runs when the owner's lifecycle reaches CREATED, so loading starts as soon as this is
     * registered as an observer.
     */
    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun init(oocId: String, position: Int) {
        this.oocId = oocId
        this.position = position
    }

    fun retry() {
        getOrderDetailByOOCId()
    }

    private fun getOrderDetailByOOCId() {
        isLoading.postValue(true)
        // The onSuccessful callbacks assign value directly, which LiveData allows only on the main
        // thread, so the repository must call them there.
        serverApiRepository.getOrderDetailByOOCId(oocId, { object : OnCallServerListener {
            override fun onSuccessful(jsonObject: JSONObject) {
                // Stores the raw JSON as a string in CacheData before parsing it into the entity.
                CacheData.extraByGetOrderDetailByOOCId = jsonObject.toString()
                entityGetOrderDetailByOOCId.value = EntityGetOrderDetailByOOCId(jsonObject)
                // isLoading is left true here, and the second call clears it when it finishes.
                getMyShipOrder()
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.postValue(false)
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.postValue(false)
                failedMessage.postValue(null)
            }
        } })
    }

    private fun getMyShipOrder() {
        // Passes AuthInfo.mId and oocId, with the three other string parameters left empty.
        serverApiRepository.getMyShipOrder(AuthInfo.mId, "", "", oocId, "", { object : OnCallServerListener {
            @Throws(JSONException::class)
            override fun onSuccessful(jsonObject: JSONObject) {
                // Parsing may throw JSONException, as declared above; isLoading is cleared only
                // after the entity is set.
                entityShipOrder.value = EntityShipOrder(jsonObject)
                isLoading.postValue(false)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.postValue(false)
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.postValue(false)
                failedMessage.postValue(null)
            }
        } })
    }

    fun getTraceShipment() {
        try {
            val entityShipOrder: EntityShipOrder? = entityShipOrder.value
            if (entityShipOrder != null) {
                // A position outside listPackages, including -1, throws here before the check
                // below and is logged by the catch.
                val packageItem: EntityShipOrder.PackageItem = entityShipOrder.listPackages[position]
                // The platform comes from the first info entry only; an empty infoList makes
                // first() throw into the catch.
                val platformType: PlatformType? = PlatformType.getPlatformType(packageItem.infoList.first().platform_id)
                val shipmentName: String = packageItem.aucshippackage_transportlocal
                val shipmentNumber: String = packageItem.aucshippackage_shipmentno
                if (platformType != null && position != -1) {
                    serverApiRepository.getTraceShipment(
                            AuthInfo.mId,
                            platformType,
                            shipmentName,
                            shipmentNumber,
                            { object : OnCallServerListener {
                                override fun onSuccessful(jsonObject: JSONObject) {
                                    // Success carries the parsed entity and no message.
                                    trackingShipmentData.value = TrackingShipmentData(
                                            true,
                                            null,
                                            TrackingShipmentEntity(jsonObject)
                                    )
                                }

                                override fun onFailed(message: String, statusCode: StatusCode) {
                                    // A server-reported failure carries its message and no entity.
                                    trackingShipmentData.value = TrackingShipmentData(
                                            false,
                                            message,
                                            null
                                    )
                                }

                                override fun onError(message: String) {
                                    // On error both message and entity are null, so observers get
                                    // only isSuccess false.
                                    trackingShipmentData.value = TrackingShipmentData(
                                            false,
                                            null,
                                            null
                                    )
                                }
                            } }
                    )
                } else {
                    Timber.w("platformType is null or position is -1.")
                }
            } else {
                Timber.w("entityShipOrder is null.")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Result of a tracking request: on success only the entity is set, on failure only the
     * message, and on error neither.
     */
    data class TrackingShipmentData(
            val isSuccess: Boolean,
            val failedMessage: String?,
            val trackingShipmentEntity: TrackingShipmentEntity?
    )
}
