/*
 * Pages through the server's coupon list of type COUPON, requesting defaultLimitValue (30) items
 * per call. The paging state lives in the ReloadDataEvent members. currentPage is the page to
 * fetch next, and it advances only after a non-empty response. An empty response sets maximumPage
 * to that page. couponEntity holds only the most recent page, so observers must add each page to
 * what they already show. onCreate starts loading through retry and refreshData, which defer to
 * ReloadDataEvent's default behaviour; reloadAction is what actually issues a request.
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

class CouponViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    ReloadDataEvent, DefaultLifecycleObserver {
    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue: Int
        get() = 1
    override val defaultLimitValue: Int
        get() = 30
    override val maximumPageValue: Int
        get() = Int.MAX_VALUE
    override val reservedReload: Int
        get() = 10
    /**
     * Example: pages 1 and 2 return coupons and page 3 is empty. Afterwards currentPage is 3,
     * previousPage is 2 and maximumPage is 3.
     */
    override var currentPage = defaultPageValue
    override var previousPage = defaultPageValue
    override var maximumPage = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    /**
     * Replaced by each non-empty page; it is set to null only when the very first page is empty.
     */
    val couponEntity = MutableLiveData<CouponEntity>()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Before the first request isLoading has no value, and that counts as not loading.
     */
    override fun isLoadingState(): Boolean {
        return isLoading.value ?: false
    }

    /**
     * Requests whatever page currentPage holds at the time of the call.
     */
    override fun reloadAction() {
        getCouponList()
    }

    override fun refreshData() {
        super.refreshData()
    }

    override fun reloadData(lastVisibleItemPosition: Int, itemCount: Int) {
        super.reloadData(lastVisibleItemPosition, itemCount)
    }

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Starts over through the interface's refreshData default.
     */
    fun retry() {
        refreshData()
    }

    private fun getCouponList() {
        isLoading.value = true
        val model = this
        serverApiRepository
            .getCouponList(
                CouponType.COUPON,
                currentPage,
                defaultLimitValue,
                { object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        val entity = CouponEntity(result)
                        if (entity.couponList.isNotEmpty()) {
                            model.couponEntity.value = entity
                            previousPage = currentPage
                            // The page counter moves forward only on success, so a failed or
                            // erroring call leaves currentPage unchanged, and reloadAction asks
                            // for the same page again.
                            currentPage++
                        } else {
                            // Records the empty page as the end. On a later page the earlier
                            // couponEntity value is kept, so the list already shown stays in
                            // place.
                            maximumPage = currentPage
                            if (currentPage == defaultPageValue) {
                                model.couponEntity.value = null
                            }
                        }
                        model.isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        model.failedMessage.value = message
                        model.isLoading.value = false
                    }

                    override fun onError(message: String) {
                        // On error, observers receive null instead of the message text.
                        model.failedMessage.value = null
                        model.isLoading.value = false
                    }
                } })
    }
}
