/*
 * Pages through ship orders from ServerApiRepository.getMyShipOrderList, filtered with "9" and
 * sorted by "secconfirmtime_DESC". retry hands control to ReloadDataEvent's default refreshData,
 * reloadAction requests the page at currentPage, and the success callback alone moves currentPage,
 * previousPage and maximumPage. Loading starts on every onResume of the observed lifecycle, not
 * once on creation.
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

class DMDeliverReadyViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = DEFAULT_PAGE_VALUE
    override val defaultLimitValue = DEFAULT_LIMIT_VALUE
    override val maximumPageValue = MAXIMUM_PAGE_VALUE
    override val reservedReload = 10

    /** Reload data fields */
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    /**
     * Stays at Int.MAX_VALUE until an empty page reveals the last one.
     */
    override var maximumPage: Int = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()

    /**
     * Declared nullable because an empty first page publishes null.
     */
    val entityShipOrderList = MutableLiveData<EntityShipOrderList?>()

    override fun onResume(owner: LifecycleOwner) {
        retry()
    }

    /**
     * With no request made yet, isLoading is unset and this returns false.
     */
    override fun isLoadingState(): Boolean = this.isLoading.value ?: false

    override fun reloadAction() {
        getMyShipOrderList()
    }

    fun retry() {
        super.refreshData()
    }

    private fun getMyShipOrderList() {
        this.isLoading.value = true

        this.serverApiRepository.getMyShipOrderList(currentPage, defaultLimitValue, "9", "secconfirmtime_DESC", { object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                val resultList = EntityShipOrderList(result)
                // On a non-empty page, previousPage takes the page just read and currentPage moves
                // on, for example from 3 to 4.
                if (resultList.listItems.isNotEmpty()) {
                    entityShipOrderList.value = resultList

                    this@DMDeliverReadyViewModel.previousPage = this@DMDeliverReadyViewModel.currentPage
                    this@DMDeliverReadyViewModel.currentPage += 1
                } else {
                    // If page 4 comes back empty, maximumPage becomes 4 and the last published
                    // list is kept; only an empty page 1 clears it to null.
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
                // The error text is not forwarded; observers get null here but the server message
                // from onFailed.
                isLoading.value = false
                failedMessage.postValue(null)
            }
        } })
    }

    companion object {
        private const val DEFAULT_PAGE_VALUE = 1
        /**
         * Requests use 1-based pages of 30 orders, with no upper page limit set in advance.
         */
        private const val DEFAULT_LIMIT_VALUE = 30
        private const val MAXIMUM_PAGE_VALUE = Int.MAX_VALUE
    }
}
