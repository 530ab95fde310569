/*
 * Loads page by page, through getMyShipOrderList, the orders of status "6" with the newest receive
 * time first, and publishes each non-empty page in entityShipOrderList. The paging fields come
 * from ReloadDataEvent, with the page, limit and maximum taken from the companion constants.
 * onResume calls retry, which calls refreshData, and reloadAction runs the request for
 * currentPage.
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

/**
 * One tab of the deliver management: the ship orders of status 6, a page at a time.
 */
class DMReceivedViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = DEFAULT_PAGE_VALUE
    override val defaultLimitValue = DEFAULT_LIMIT_VALUE
    override val maximumPageValue = MAXIMUM_PAGE_VALUE
    override val reservedReload = 10
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    override var maximumPage: Int = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val entityShipOrderList = MutableLiveData<EntityShipOrderList>()
    override fun onResume(owner: LifecycleOwner) {
        retry()
    }

    override fun isLoadingState(): Boolean = this.isLoading.value ?: false

    override fun reloadAction() {
        getMyShipOrderList()
    }

    fun retry() {
        super.refreshData()
    }

    private fun getMyShipOrderList() {
        this.isLoading.value = true

        this.serverApiRepository.getMyShipOrderList(currentPage, defaultLimitValue, "6", "receivetime_DESC", { object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }
            override fun onSuccessful(result: JSONObject) {
                val resultList = EntityShipOrderList(result)
                // Paging moves only on a non-empty page. A page 1 with items makes previousPage 1
                // and currentPage 2, while an empty page 1 sets maximumPage to 1 and publishes
                // null so the screen can show that there is no data.
                if (resultList.listItems.isNotEmpty()) {
                    entityShipOrderList.value = resultList

                    this@DMReceivedViewModel.previousPage = this@DMReceivedViewModel.currentPage
                    this@DMReceivedViewModel.currentPage += 1
                } else {
                    maximumPage = currentPage
                    if (currentPage == defaultPageValue) entityShipOrderList.value = null
                }

                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.value = false
                // failedMessage is posted while isLoading is set directly, so isLoading changes at
                // once and the message follows later on the main thread.
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.value = false
                failedMessage.postValue(null)
            }
        } })
    }

    companion object {
        /**
         * Page numbers start at 1 and 30 orders are requested per page. The maximum stays
         * unbounded until an empty page sets it.
         */
        private const val DEFAULT_PAGE_VALUE = 1
        private const val DEFAULT_LIMIT_VALUE = 30
        private const val MAXIMUM_PAGE_VALUE = Int.MAX_VALUE
    }
}
