/*
 * Pages through ship orders from ServerApiRepository.getMyShipOrderList, filtered with "11" and
 * sorted by "updatedate_DESC", and can hide a single order. retry hands control to
 * ReloadDataEvent's default refreshData, and reloadAction fetches the page at currentPage. Only
 * the success callback moves the shared paging fields, advancing currentPage or recording
 * maximumPage. isLoading spans each request, failedMessage carries errors and entityShipOrderList
 * carries each loaded page, and the first load runs when the observed lifecycle is created.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONObject

class DMCaseClosedViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = DEFAULT_PAGE_VALUE
    override val defaultLimitValue = DEFAULT_LIMIT_VALUE
    override val maximumPageValue = MAXIMUM_PAGE_VALUE
    override val reservedReload = 10

    /** Reload data fields */
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    /**
     * Int.MAX_VALUE means no known last page until an empty response lowers it.
     */
    override var maximumPage: Int = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()

    val entityShipOrderList = MutableLiveData<EntityShipOrderList>()

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    /**
     * Before the first request isLoading holds no value, which counts as not loading.
     */
    override fun isLoadingState(): Boolean = this.isLoading.value ?: false

    override fun reloadAction() {
        getMyShipOrderList()
    }

    fun retry() {
        super.refreshData()
    }

    /**
     * The order goes out as a one-element list, and success reloads through retry so the hidden
     * order drops from the next published page. The callbacks call setValue, which LiveData allows
     * only on the main thread.
     */
    fun deleteOrder(orderId: String) {
        isLoading.value = true
        serverApiRepository.hideByAucShipOrder(listOf(orderId), { object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                isLoading.value = false
                retry()
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.value = false
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.value = false
                failedMessage.postValue(null)
            }
        } })
    }

    private fun getMyShipOrderList() {
        this.isLoading.value = true

        this.serverApiRepository.getMyShipOrderList(currentPage, defaultLimitValue, "11", "updatedate_DESC", { object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                val resultList = EntityShipOrderList(result)
                // A non-empty page is published and the cursor advances: page 1 with 30 items
                // leaves previousPage 1 and currentPage 2.
                if (resultList.listItems.isNotEmpty()) {
                    entityShipOrderList.value = resultList

                    this@DMCaseClosedViewModel.previousPage = this@DMCaseClosedViewModel.currentPage
                    this@DMCaseClosedViewModel.currentPage += 1
                } else {
                    // If page 2 returns empty, maximumPage becomes 2 and the shown list stays;
                    // only an empty first page publishes null, meaning no results.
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
                // Unlike onFailed, the error text is dropped and observers receive null.
                failedMessage.postValue(null)
            }
        } })
    }

    companion object {
        private const val DEFAULT_PAGE_VALUE = 1
        /**
         * Pages are numbered from 1 and hold up to 30 orders each.
         */
        private const val DEFAULT_LIMIT_VALUE = 30
        private const val MAXIMUM_PAGE_VALUE = Int.MAX_VALUE
    }
}
