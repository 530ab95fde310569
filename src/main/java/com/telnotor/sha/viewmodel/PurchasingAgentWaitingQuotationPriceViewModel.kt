/*
 * Loads the JPY exchange rate and, only when it is positive, goes on to load the logged-in
 * member's waiting-quotation purchase-order carts, publishing loading, failure and cart data
 * through LiveData. onCreate sets the edit state and starts this chain; retry restarts it.
 * Deleting runs the selected cart items' server calls one by one on IO, turning the callbacks into
 * suspend calls, then switches to Main to publish the outcome and reload. Every LiveData write
 * happens on the main thread, because setValue requires it.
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
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderEntity
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.enumeration.PurchaseOrderType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PurchasingAgentWaitingQuotationPriceViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * Used when isEditState has no value yet, so the first changeEditState sets false instead
         * of toggling.
         */
        private const val DEFAULT_EDIT_STATE = false
    }

    /**
     * Updated only when the server returns a rate above zero; a failed or non-positive fetch keeps
     * the previous value.
     */
    var exchangeRate: Double? = null
        private set

    val isLoading = MutableLiveData<Boolean>()

    val failedMessage = MutableLiveData<String>()

    val productOnPurchaseOrderEntity = MutableLiveData<ProductOnPurchaseOrderEntity>()

    val isEditState = MutableLiveData<Boolean>()

    /**
     * First is success; second is the server message, or null when the call ended in onError.
     */
    val deleteProductState = MutableLiveData<Pair<Boolean, String?>>()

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
     * Edit state is set before fetching so the re-post in getCartsOnPurchaseOrder finds a value; a
     * second onCreate on the same instance toggles it rather than resetting it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        changeEditState()
        retry()
    }

    fun retry() {
        fetchExchangeRate()
    }

    fun changeEditState() {
        // null becomes false, false becomes true, true becomes false.
        isEditState.value = isEditState.value?.not() ?: DEFAULT_EDIT_STATE
    }

    fun deleteProduct() {
        viewModelScope.launch(Dispatchers.IO) {
            // Not logged in, or no cart loaded: returns without publishing any state.
            if (!AuthInfo.isLogin()) return@launch
            val entity = productOnPurchaseOrderEntity.value ?: return@launch
            // With no selected items the loop never runs, so nothing is published and no reload
            // happens.
            val selectedProducts = entity.products.filter { it.isSelected }
            // Each call suspends until its callback resumes, so deletions run strictly in order.
            // With three selected and the second failing, the first stays deleted, the failure is
            // published, the list reloads and the third is never tried.
            selectedProducts.forEach { product ->
                val result = deleteProduct(AuthInfo.mId, product.cartId)
                // Only the last successful deletion publishes the state; any failure stops the loop
                if (result.first && product == selectedProducts.last()) {
                    withContext(Dispatchers.Main) {
                        deleteProductState.value = result
                        retry()
                        // Edit mode is left only after full success; the failure branch below
                        // keeps it.
                        isEditState.value = false
                    }
                }
                if (!result.first) {
                    withContext(Dispatchers.Main) {
                        deleteProductState.value = result
                        retry()
                    }
                    return@launch
                }
            }
        }
    }

    /**
     * Each listener branch resumes the continuation exactly once; onError drops its message and
     * yields null.
     */
    private suspend fun deleteProduct(memberId: String, cartId: String) = suspendCoroutine<Pair<Boolean, String?>> { continuation ->
        serverApiRepository.deleteProductOnShopCart(memberId, cartId) {
            object : OnCallServerListener {

                override fun onSuccessful(result: JSONObject) {
                    val entity = BaseEntity(result)
                    continuation.resume(true to entity.originMessage)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    continuation.resume(false to message)
                }

                override fun onError(message: String) {
                    continuation.resume(false to null)
                }
            }
        }
    }

    private fun fetchExchangeRate() {
        isLoading.value = true
        serverApiRepository.getExchangeRate(CurrencyType.JPY) {
            object : OnCallServerListener {

                override fun onSuccessful(result: JSONObject) {
                    try {
                        ExchangeRateEntity(result).exchangeRate.let {
                            // A rate of zero or less ends the chain with no failure message, so
                            // the cart is not fetched.
                            if (it > 0) {
                                exchangeRate = it
                                // isLoading stays true here and is cleared when the cart request
                                // finishes.
                                getCartsOnPurchaseOrder()
                            } else {
                                Timber.w("exchangeRate less than or equal to 0 ")
                                isLoading.value = false
                            }
                        }
                    } catch (exception: Exception) {
                        // Also catches any exception thrown synchronously by
                        // getCartsOnPurchaseOrder, since that call sits inside this try.
                        Timber.e(exception)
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

    @Throws(JSONException::class)
    private fun getCartsOnPurchaseOrder() {
        if (AuthInfo.isLogin()) {
            isLoading.value = true
            serverApiRepository.getCartsOnPurchaseOrder(AuthInfo.mId, PurchaseOrderType.WAITING_QUOTATION) {
                object : OnCallServerListener {

                    override fun onSuccessful(result: JSONObject) {
                        productOnPurchaseOrderEntity.value = ProductOnPurchaseOrderEntity(result)
                        // Re-posts the current edit state so observers get it again with the new
                        // cart; skipped while it is still null.
                        isEditState.value?.let {
                            isEditState.value = it
                        }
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
            // Logged out: loading is cleared, with no message and the previous cart kept.
            isLoading.value = false
        }
    }
}
