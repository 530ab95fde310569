/*
 * Pages through ship orders from ServerApiRepository.getMyShipOrderList, filtered with "10" and
 * sorted by "shiptime_DESC". The first load fires from an @OnLifecycleEvent ON_CREATE method, so
 * the instance must be added as an observer of a lifecycle. retry hands control to
 * ReloadDataEvent's default refreshData, and reloadAction fetches the page at currentPage. The
 * success callback is the only place that advances the page cursor or fixes maximumPage, while
 * isLoading and failedMessage report request state.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONObject

class DMOverSeaDeliveredViewModel(val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent, LifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = DEFAULT_PAGE_VALUE
    override val defaultLimitValue = DEFAULT_LIMIT_VALUE
    override val maximumPageValue = MAXIMUM_PAGE_VALUE
    override val reservedReload = 10

    /** Reload data fields */
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    /**
     * Begins unbounded at Int.MAX_VALUE and is lowered to the first page that returns nothing.
     */
    override var maximumPage: Int = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()

    val entityShipOrderList = MutableLiveData<EntityShipOrderList>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        retry()
    }

    /**
     * A null isLoading, before any request, is read as not loading.
     */
    override fun isLoadingState(): Boolean = this.isLoading.value ?: false

    override fun reloadAction() {
        getMyShipOrderList()
    }

    fun retry() {
        super.refreshData()
    }

    private fun getMyShipOrderList() {
        // isLoading is set here and cleared by whichever callback ends the request, all through
        // setValue, so the callbacks must arrive on the main thread.
        this.isLoading.value = true

        this.serverApiRepository.getMyShipOrderList(currentPage, defaultLimitValue, "10", "shiptime_DESC", { object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                val resultList = EntityShipOrderList(result)
                // A non-empty page is published and the cursor advances: after page 1 with 30
                // items, previousPage is 1 and currentPage is 2.
                if (resultList.listItems.isNotEmpty()) {
                    entityShipOrderList.value = resultList

                    this@DMOverSeaDeliveredViewModel.previousPage = this@DMOverSeaDeliveredViewModel.currentPage
                    this@DMOverSeaDeliveredViewModel.currentPage += 1
                } else {
                    // With page 2 empty, maximumPage becomes 2 and the list from page 1 stays;
                    // null is published only when page 1 itself is empty.
                    maximumPage = currentPage
                    if (currentPage == defaultPageValue) entityShipOrderList.value = null
                }

                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.value = false
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.value = false
                // onError publishes null rather than its message, so observers cannot show the
                // error text.
                failedMessage.postValue(null)
            }
        } })
    }

    companion object {
        private const val DEFAULT_PAGE_VALUE = 1
        /**
         * Each request asks for at most 30 orders, starting from page 1.
         */
        private const val DEFAULT_LIMIT_VALUE = 30
        private const val MAXIMUM_PAGE_VALUE = Int.MAX_VALUE
    }
}
