/*
 * Loads what a shipping-fee instruction screen shows, using two chained requests. The first
 * fetches the item detail, using an auction or shopping call depending on the platform category,
 * to get the item's location text and image. The second fetches the delivery ways for the same
 * platform and item. The combined outcome is published as one ShippingFeeInstructionState, and
 * isLoading stays true across the whole chain. init must store the platform type and item id
 * before the owner resumes, because onResume calls retry and every resume restarts the chain.
 * LiveData is written through value, which must run on the main thread.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import org.json.JSONObject

import timber.log.Timber

class ShippingFeeInstructionViewModel(
    val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Both fields stay null until init. getShopItemDetail and getDeliveryWayOnShipping each check
     * them and return after a warning if either is missing, leaving isLoading untouched.
     */
    private var  itemId: String ?= null
    private var  platformType: PlatformType ?= null

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val shippingFeeInstructionState: MutableLiveData<ShippingFeeInstructionState> = MutableLiveData()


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
     * Unlike the other overrides, this one reloads on every resume. For example, returning from
     * another screen sends both requests again.
     */
    override fun onResume(owner: LifecycleOwner) {
        retry()
    }

    /**
     * Only stores the arguments. No request starts until the owner's next resume or an explicit
     * retry.
     */
    fun init(
        platformType: PlatformType,
        itemId: String
    ) {
        this.platformType = platformType
        this.itemId = itemId
    }

    fun retry() {
        getShopItemDetail()
    }

    // Loads the item's location first, then its delivery ways.
    private fun getShopItemDetail() {
        if (platformType == null) {
            Timber.w("platformType is null.")
            return
        }

        if (itemId == null) {
            Timber.w("itemId is null.")
            return
        }

        val model = this

        // Only the item-detail request differs by category. Both branches reduce the response to a
        // LocationShipData and pass it to the same second step. A category with no branch here
        // starts no request.
        when (platformType!!.platformCategory) {
            PlatformCategory.AUCTION -> {
                // Set before the first request. It is cleared only when a first-step callback
                // fails or errors, or when the second step reports its outcome, so it stays true
                // between the two calls.
                isLoading.value = true
                serverApiRepository.getItem(itemId!!){
                    object : OnCallServerListener{
                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            val entityShopItemDetail = EntityShopItemDetail(result)
                            val locationShipData = LocationShipData(
                                entityShopItemDetail.item.location,
                                entityShopItemDetail.item.locationImage
                            )

                            // The location data is carried forward so it can be published together
                            // with the delivery ways. Nothing reaches the state until both
                            // requests succeed.
                            getDeliveryWayOnShipping(locationShipData)
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            model.shippingFeeInstructionState.value =
                                ShippingFeeInstructionState(
                                    isSuccess = false,
                                    failedMessage = message,
                                    locationShipData = null,
                                    deliveryWayOnShippingEntity = null
                                )
                            model.isLoading.value = false
                        }

                        /**
                         * A transport error publishes failedMessage as null, while onFailed above
                         * forwards the server's message. Observers tell the two cases apart by
                         * that null.
                         */
                        override fun onError(message: String) {
                            model.shippingFeeInstructionState.value =
                                ShippingFeeInstructionState(
                                    isSuccess = false,
                                    failedMessage = null,
                                    locationShipData = null,
                                    deliveryWayOnShippingEntity = null
                                )
                            model.isLoading.value = false
                        }
                    }
                }
            }
            PlatformCategory.SHOPPING ->{
                isLoading.value = true
                // The shopping detail call also takes AuthInfo.mId and the full platform type,
                // whereas the auction call takes only the item id.
                serverApiRepository.getShoppingProductDetail(AuthInfo.mId, platformType!!, itemId!!){
                    object : OnCallServerListener{
                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            val shoppingProductDetailEntity = ShoppingProductDetailEntity(result)
                            val locationShipData = LocationShipData(
                                shoppingProductDetailEntity.location,
                                shoppingProductDetailEntity.locationImage
                            )

                            getDeliveryWayOnShipping(locationShipData)
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            model.shippingFeeInstructionState.value =
                                ShippingFeeInstructionState(
                                    isSuccess = false,
                                    failedMessage = message,
                                    locationShipData = null,
                                    deliveryWayOnShippingEntity = null
                                )
                            model.isLoading.value = false
                        }

                        override fun onError(message: String) {
                            model.shippingFeeInstructionState.value =
                                ShippingFeeInstructionState(
                                    isSuccess = false,
                                    failedMessage = null,
                                    locationShipData = null,
                                    deliveryWayOnShippingEntity = null
                                )
                            model.isLoading.value = false
                        }
                    }
                }

            }
        }
    }



    private fun getDeliveryWayOnShipping(locationShipData: LocationShipData) {
        if (platformType == null) {
            Timber.w("platformType is null.")
            return
        }

        // The fields are mutable, so init may have run again between the two requests. This second
        // request uses the current values, not the ones the first request used.
        if (itemId == null) {
            Timber.w("itemId is null.")
            return
        }


        val model = this
        // There is no isLoading write here. The flag set in getShopItemDetail stays true until one
        // of the callbacks below clears it.
        serverApiRepository.getDeliveryWayOnShipping(platformType!!, itemId!!){
            object : OnCallServerListener{
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    val deliveryWayOnShippingEntity =DeliveryWayOnShippingEntity(result)

                    // This is the only place isSuccess is true. Here both locationShipData and
                    // deliveryWayOnShippingEntity are non-null, while in every failure state both
                    // are null.
                    model.shippingFeeInstructionState.value =
                        ShippingFeeInstructionState(
                            isSuccess = true,
                            failedMessage = null,
                            locationShipData = locationShipData,
                            deliveryWayOnShippingEntity = deliveryWayOnShippingEntity
                        )
                    model.isLoading.value = false
                }

                /**
                 * Unlike a first-step failure, the server's message is dropped here and
                 * failedMessage is null.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    model.shippingFeeInstructionState.value =
                        ShippingFeeInstructionState(
                            isSuccess = false,
                            failedMessage = null,
                            locationShipData = null,
                            deliveryWayOnShippingEntity = null
                        )
                    model.isLoading.value = false
                }

                override fun onError(message: String) {
                    model.shippingFeeInstructionState.value =
                        ShippingFeeInstructionState(
                            isSuccess = false,
                            failedMessage = null,
                            locationShipData = null,
                            deliveryWayOnShippingEntity = null
                        )
                    model.isLoading.value = false
                }
            }
        }
    }


    /**
     * A single snapshot for the screen. failedMessage is non-null only when a first-step request
     * ends in onFailed.
     */
    data class ShippingFeeInstructionState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val locationShipData: LocationShipData?,
        val deliveryWayOnShippingEntity: DeliveryWayOnShippingEntity?
    )

    /**
     * Filled from the location and locationImage fields of whichever detail entity the first step
     * produced.
     */
    data class LocationShipData(
        val location: String,
        val locationImageUrl: String
    )
}
