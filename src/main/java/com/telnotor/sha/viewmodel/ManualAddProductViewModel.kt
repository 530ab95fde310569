/*
 * Drives a two-step manual add-to-cart flow. getParseShopProduct sends a URL to the server, stores
 * the parsed cart entity and pushes a second page onto a page stack. addProductByManualOnShopCart
 * then submits the user's product details using that entity's tempId. Views observe LiveData for
 * loading, failure text, parsed cart data, the submit outcome and the page stack, which onCreate
 * publishes first and onBack pops.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.CartDataEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class ManualAddProductViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {

    enum class ManualAddProductStepPage {
        FIRST_PAGE,
        SECOND_PAGE
    }

    /**
     * Publishes the page stack; the same mutable recordPages list is set each time, and setValue
     * notifies observers even though the instance is unchanged.
     */
    val recordStepPages = MutableLiveData<List<ManualAddProductStepPage>>()
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val cartDataEntity = MutableLiveData<CartDataEntity>()
    val addProductByManualState = MutableLiveData<Boolean>()

    /**
     * Back stack of visible steps, starting at [FIRST_PAGE]; the last element is the current page.
     */
    private val recordPages = arrayListOf(ManualAddProductStepPage.FIRST_PAGE)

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

    override fun onCreate(owner: LifecycleOwner) {
        // Publishes the initial stack so the view can show the first page as soon as it is
        // created.
        recordStepPages.value = recordPages
    }

    fun getParseShopProduct(url: String) {
        isLoading.value = true

        serverApiRepository.getParseShopProduct(url, { object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                isLoading.value = false

                val memberTempCartData = CartDataEntity(result)
                cartDataEntity.value = memberTempCartData

                // Each success pushes another SECOND_PAGE, so parsing twice gives [FIRST_PAGE,
                // SECOND_PAGE, SECOND_PAGE] and needs two onBack calls to get back to the first
                // page.
                recordPages.add(ManualAddProductStepPage.SECOND_PAGE)
                recordStepPages.value = recordPages
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.value = false
                failedMessage.value = message
            }

            override fun onError(message: String) {
                isLoading.value = false
                // The error path publishes null rather than the given message, leaving the view to
                // choose its own text.
                failedMessage.value = null
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }
        } })
    }

    fun addProductByManualOnShopCart(title: String, price: Int, quantity: Int, spec: String, memo: String) {
        val tempId = cartDataEntity.value?.tempId

        // Without a login or a parsed cart entity (tempId is only set after a successful
        // getParseShopProduct), the call is dropped silently, with no loading or failure state.
        if (!AuthInfo.isLogin() || tempId == null)
            return

        isLoading.value = true

        serverApiRepository.addProductByManualOnShopCart(
            AuthInfo.mId, tempId,
            title, price, quantity, spec, memo, { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    isLoading.value = false
                    addProductByManualState.value = true
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    // Both failure paths set the state to false alongside the message, so
                    // observers of addProductByManualState see every outcome.
                    addProductByManualState.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    addProductByManualState.value = false
                    failedMessage.value = null
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }
            } })
    }

    fun onBack() {
        // Example: from [FIRST_PAGE, SECOND_PAGE] one call leaves [FIRST_PAGE], a second leaves an
        // empty list, and a third only logs a warning.
        if (recordPages.isNotEmpty()) {
            recordPages.removeAt(recordPages.lastIndex)
            recordStepPages.value = recordPages
        } else {
            Timber.w("recordPages is empty.")
        }
    }
}
