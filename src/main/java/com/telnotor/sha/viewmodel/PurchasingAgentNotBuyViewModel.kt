/*
 * Drives a screen of purchasing-agent products that can't be bought, exposing loading, failure,
 * list, edit-mode and deletion results as LiveData. Loading is chained: the JPY exchange rate is
 * fetched first, and only a positive rate leads on to fetching the logged-in member's CAN_NOT_BUY
 * items. Deletion removes each selected product with its own server call, in order, and reloads
 * everything afterwards. The lifecycle onCreate starts the first load, and retry repeats the whole
 * chain.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.BaseEntity
import com.telnotor.sha.data.remote.entity.ExchangeRateEntity
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderTrackingEntity
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.enumeration.PurchasingAgentOrderType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PurchasingAgentNotBuyViewModel(private val serverApiRepository: ServerApiRepository) : DefaultLifecycleObserver, ViewModel() {

    companion object {
        private const val DEFAULT_EDIT_STATE = false
    }

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A null value marks a failure that has no server message, such as an error callback or a
     * parse exception.
     */
    val failedMessage: MutableLiveData<String?> = MutableLiveData()

    val productOnPurchaseOrderTrackingEntity: MutableLiveData<ProductOnPurchaseOrderTrackingEntity> = MutableLiveData()

    val isEditState: MutableLiveData<Boolean> = MutableLiveData()

    val deleteProductState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()

    /**
     * Set only from a positive fetched rate, so a later failed or non-positive fetch keeps the
     * previous value.
     */
    var exchangeRate: Double? = null
        private set

    override fun onCreate(owner: LifecycleOwner) {
        // The first call finds no value and sets false, so the screen starts outside edit mode.
        changeEditState()
        retry()
    }

    fun retry() {
        fetchExchangeRate()
    }

    fun changeEditState() {
        // A null value becomes false; otherwise the value flips, e.g. false becomes true.
        isEditState.value = isEditState.value?.not() ?: DEFAULT_EDIT_STATE
    }

    fun deleteProduct() {
        // Each deletion suspends until its callback answers, so carts are removed one at a time
        // rather than in parallel.
        viewModelScope.launch(Dispatchers.IO) {
            if (AuthInfo.isLogin().not()) return@launch
            val productEntity: ProductOnPurchaseOrderTrackingEntity = productOnPurchaseOrderTrackingEntity.value
                    ?: return@launch
            // An empty selection runs no calls and posts no result.
            val selectedProduct: List<ProductOnPurchaseOrderTrackingEntity.Product> = productEntity.products.filter { it.isSelected }

            for (product: ProductOnPurchaseOrderTrackingEntity.Product in selectedProduct) {
                val result: Pair<Boolean, String?> = deleteProduct(memberId = AuthInfo.mId, cartId = product.cartId)

                // Success is reported only once, after the last selected product is removed.
                if (result.first && product == selectedProduct.last()) {

                    // LiveData values are set directly here and in retry, which must happen on the
                    // main thread, hence the switch away from IO.
                    withContext(Dispatchers.Main) {
                        deleteProductState.value = result
                        retry()
                        isEditState.value = false
                    }
                }
                if (result.first.not()) {

                    withContext(Dispatchers.Main) {
                        deleteProductState.value = result
                        isEditState.value = false
                        retry()
                    }
                    // Stops at the first failure, so any later selected products are never sent
                    // for deletion.
                    break
                }
            }
        }
    }


    private suspend fun deleteProduct(memberId: String, cartId: String): Pair<Boolean, String?> {
        // Wraps the callback API as a suspend call; each listener method resumes exactly once.
        return suspendCoroutine { continuation ->
            serverApiRepository.deleteProductOnShopCart(memberId, cartId) {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        val baseEntity = BaseEntity(result)
                        // Success carries the message parsed from the response body.
                        continuation.resume(true to baseEntity.originMessage)
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        continuation.resume(false to message)
                    }

                    override fun onError(message: String) {
                        // Error gives no message, matching the null used by failedMessage.
                        continuation.resume(false to null)
                    }

                }
            }
        }
    }

    private fun fetchExchangeRate() {
        // Loading stays true through both requests and is cleared by whichever step ends the
        // chain.
        isLoading.value = true

        serverApiRepository.getExchangeRate(CurrencyType.JPY) {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    try {
                        val exchangeRate: Double = ExchangeRateEntity(result).exchangeRate

                        // Zero or negative rates stop the chain without posting any failure
                        // message.
                        if (exchangeRate > 0) {
                            this@PurchasingAgentNotBuyViewModel.exchangeRate = exchangeRate
                            getMyShopping()
                        } else {
                            Timber.w("exchangeRate less than or equal to 0 ")
                            isLoading.value = false
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        isLoading.value = false
                        failedMessage.value = null
                    }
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


    private fun getMyShopping() {
        // Without a login the chain ends quietly, clearing the loading flag only.
        if (AuthInfo.isLogin()) {
            isLoading.value = true

            serverApiRepository.getMyShopping(AuthInfo.mId, purchasingAgentOrderType = PurchasingAgentOrderType.CAN_NOT_BUY) {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {

                        val myShoppingEntity = ProductOnPurchaseOrderTrackingEntity(result)

                        // Reassigning the current edit state notifies its observers again before
                        // the new list is published.
                        isEditState.value?.let { isEditState.value = it }

                        productOnPurchaseOrderTrackingEntity.value = myShoppingEntity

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
        } else {
            isLoading.value = false
        }
    }
}
