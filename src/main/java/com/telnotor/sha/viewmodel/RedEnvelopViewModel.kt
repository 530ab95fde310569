/*
 * Loads red-envelope coupons page by page through ServerApiRepository.getCouponList, using the
 * paging fields required by ReloadDataEvent. Each non-empty response is published to couponEntity
 * and advances currentPage, recording the fetched page in previousPage, while an empty response
 * fixes maximumPage at the current page. Loading starts from onCreate via retry, and later pages
 * come from reloadAction. isLoading is set true before each request and false in every callback,
 * and isLoadingState exposes it through the interface.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.CouponEntity
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONObject

class RedEnvelopViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver,
                                                                                  ReloadDataEvent {
    /**
     * Paging starts at page 1 with 30 items per request, and maximumPage stays at Int.MAX_VALUE
     * until an empty page is seen.
     */
    override val defaultPageValue = 1
    override val defaultLimitValue = 30
    override val maximumPageValue = Int.MAX_VALUE
    override val reservedReload = 10
    override val clearAllItem = MutableLiveData<Boolean>()
    override var currentPage = defaultPageValue
    override var previousPage = defaultPageValue
    override var maximumPage = maximumPageValue
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String?> = MutableLiveData()
    val couponEntity: MutableLiveData<CouponEntity> = MutableLiveData()
    /**
     * Treats an isLoading that was never set as not loading.
     */
    override fun isLoadingState(): Boolean
        = isLoading.value ?: false

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Fetches currentPage, which already points one past the last page that returned coupons.
     */
    override fun reloadAction() {
        getCouponList()
    }

    /**
     * Delegates to refreshData from ReloadDataEvent.
     */
    fun retry() {
        refreshData()
    }

    private fun getCouponList() {
        isLoading.value = true

        serverApiRepository.getCouponList(
            CouponType.RED_ENVELOPE,
            currentPage,
            defaultLimitValue,
            { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val couponEntity = CouponEntity(result)
                    // Example: page 1 returning items publishes them, sets previousPage to 1 and
                    // currentPage to 2. An empty page 2 then sets maximumPage to 2 and leaves
                    // currentPage at 2.
                    if (couponEntity.couponList.isNotEmpty()) {
                        this@RedEnvelopViewModel.couponEntity.value = couponEntity
                        previousPage = currentPage
                        currentPage++
                    } else {
                        // An empty page marks the end of the data
                        maximumPage = currentPage
                        // An empty first page publishes null so observers can show that there are
                        // no coupons, while an empty later page keeps the data already shown.
                        if (currentPage == defaultPageValue) this@RedEnvelopViewModel.couponEntity.value =
                            null
                    }
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    // A failure leaves currentPage unchanged, so the next reload requests the same
                    // page again.
                    failedMessage.value = message
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    failedMessage.value = null
                    isLoading.value = false
                }
            } }
        )
    }
}
