/*
 * Loads the logged-in user's order-tracking purchases and publishes them through LiveData. Once
 * the ViewModel is registered as a lifecycle observer, onCreate calls retry, which runs
 * getMyShopping. The request's callback parses the JSON, sorts the products newest first and sets
 * the entity. isLoading brackets the request and failedMessage reports failures.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderTrackingEntity
import com.telnotor.sha.enumeration.PurchasingAgentOrderType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class PurchasingAgentBuyOrderViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val productOnPurchaseOrderTrackingEntity = MutableLiveData<ProductOnPurchaseOrderTrackingEntity>()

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

    fun retry() {
        getMyShopping()
    }

    private fun getMyShopping() {
        // Without a login no request is made and no LiveData value changes.
        if (AuthInfo.isLogin()) {
            isLoading.value = true
            serverApiRepository.getMyShopping(
                AuthInfo.mId,
                PurchasingAgentOrderType.ORDER_TRACK
            ) {
                // The trailing lambda returns the listener. Setting .value inside it requires the
                // callbacks to run on the main thread.
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        val productOnPurchaseOrderTrackingEntity =
                            ProductOnPurchaseOrderTrackingEntity(result)

                        // The list is sorted in place, so the entity published below carries the
                        // new order. Lists of zero or one item are left as they are.
                        val listProduct = productOnPurchaseOrderTrackingEntity.products
                        // Passing t2 before t1 reverses the order: if t1 was sent earlier, t2's
                        // millis are larger and compareValues returns a positive value, which puts
                        // t2 first. A date that parses to null counts as lowest, so it ends up
                        // last.
                        if (listProduct.size > 1) {
                            // Newest send date first
                            listProduct.sortWith { t1, t2 ->
                                compareValues(
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ssZ",
                                        Locale.getDefault()
                                    ).parse(t2.sendDate)?.time,
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ssZ",
                                        Locale.getDefault()
                                    ).parse(t1.sendDate)?.time,
                                )
                            }
                        }

                        // The qualified this is needed because the local val shadows this LiveData
                        // property.
                        this@PurchasingAgentBuyOrderViewModel.productOnPurchaseOrderTrackingEntity.value =
                            productOnPurchaseOrderTrackingEntity
                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                        failedMessage.value = message
                    }

                    /**
                     * Unlike onFailed, this sets null instead of the message.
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
