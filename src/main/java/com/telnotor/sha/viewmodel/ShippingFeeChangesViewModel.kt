/*
 * Fetches the shipping fee for one address and publishes the outcome through three LiveData fields
 * that a view observes. init stores a ShipFeeParameter and starts the first request, and retry
 * resends the request with the same stored parameter. Every result is written with postValue, so
 * the listener may run on any thread. isLoading is cleared on success, failure and error alike.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.remote.entity.ShipFeeByAddressIdEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import java.util.Date

import org.json.JSONObject

import timber.log.Timber

class ShippingFeeChangesViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), LifecycleObserver {

    /**
     * Stays null until init is called. While it is null, loadShipFeeByAddressId only logs a
     * warning and returns, so a retry before init sends nothing.
     */
    private var shipFeeParameter: ShipFeeParameter? = null

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    val shipFeeByAddressId: MutableLiveData<ShipFeeByAddressIdEntity> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
    }

    fun init(shipFeeParameter: ShipFeeParameter) {
        this.shipFeeParameter = shipFeeParameter
        retry()
    }

    fun retry() {
        loadShipFeeByAddressId()
    }

    private fun loadShipFeeByAddressId(){
        if (shipFeeParameter == null) {
            Timber.w("shipFeeParameter is null.")
            return
        }

        val model = this
        isLoading.postValue(true)

        // The four fields are read from the stored parameter when the call is made. Sending
        // different values needs a new init.
        serverApiRepository.getShipFeeByAddressId(
            shipFeeParameter!!.oocId,
            shipFeeParameter!!.addressId,
            shipFeeParameter!!.boxNumber,
            shipFeeParameter!!.expectDate
        ){
            object : OnCallServerListener{
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    model.shipFeeByAddressId.postValue(
                        ShipFeeByAddressIdEntity(result)
                    )
                    model.isLoading.postValue(false)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    model.failedMessage.postValue(message)
                    model.isLoading.postValue(false)
                }

                override fun onError(message: String) {
                    // An error posts null instead of the message text, so an observer of
                    // failedMessage gets null in this case and must handle it.
                    model.failedMessage.postValue(null)
                    model.isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Bundles the four request arguments so that retry can send them again unchanged.
     */
    data class ShipFeeParameter(
        val oocId: String,
        val addressId: String,
        val boxNumber: String,
        val expectDate: Date
    )
}
