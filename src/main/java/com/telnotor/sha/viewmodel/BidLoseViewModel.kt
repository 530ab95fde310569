/*
 * Loads auction details page by page from the server and exposes the result, the loading flag and
 * failures as LiveData for a screen. The paging state lives in the fields that ReloadDataEvent
 * requires: currentPage, previousPage and maximumPage. Each successful non-empty fetch advances
 * currentPage, so the next reloadAction asks for the following page. The first load starts when an
 * observed lifecycle reaches ON_CREATE, going through retry and refreshData.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONObject

class BidLoseViewModel(
        private val serverApiRepository: ServerApiRepository
) : ViewModel(), ReloadDataEvent, LifecycleObserver {

    companion object {
        private const val DEFAULT_PAGE_VALUE: Int = 1
        private const val DEFAULT_LIMIT_VALUE: Int = 30
        private const val MAXIMUM_PAGE_VALUE: Int = Int.MAX_VALUE
    }

    override val clearAllItem: MutableLiveData<Boolean> = MutableLiveData()
    override val defaultPageValue: Int = DEFAULT_PAGE_VALUE
    override val defaultLimitValue: Int = DEFAULT_LIMIT_VALUE
    override val maximumPageValue: Int = MAXIMUM_PAGE_VALUE
    override val reservedReload: Int = 10
    override var currentPage: Int = DEFAULT_PAGE_VALUE
    override var previousPage: Int = DEFAULT_PAGE_VALUE
    override var maximumPage: Int = MAXIMUM_PAGE_VALUE

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    val entityMyAuctionDetail: MutableLiveData<EntityMyAuctionDetail> = MutableLiveData()


    /**
     * Treats a never-set isLoading as not loading, so a check made before the first request
     * returns false.
     */
    override fun isLoadingState(): Boolean = isLoading.value ?: false

    override fun reloadAction() {
        getMyAuctionDetail()
    }

    fun retry() {
        refreshData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        retry()
    }

    private fun getMyAuctionDetail() {
        // Set before the request so isLoadingState reports true while the call is outstanding;
        // each listener outcome below sets it back to false.
        isLoading.value = true

        // Requests page currentPage with defaultLimitValue (30) items per page, along with two
        // fixed string arguments.
        serverApiRepository.getMyAuctionDetail(currentPage, defaultLimitValue, "4", "endtime_DESC") {
            object : OnCallServerListener {

                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    val myAuctionDetail = EntityMyAuctionDetail(result)

                    if (myAuctionDetail.list.isNotEmpty()) {
                        entityMyAuctionDetail.value = myAuctionDetail

                        // Example: a page 1 result with items leaves previousPage at 1 and
                        // currentPage at 2, so the next reloadAction fetches page 2.
                        previousPage = currentPage
                        currentPage++
                    } else {
                        // An empty page marks the end of the list
                        maximumPage = currentPage
                        // Only an empty first page clears the published detail to null; an empty
                        // later page keeps the last published page for observers.
                        if (currentPage == defaultPageValue) {
                            entityMyAuctionDetail.value = null
                        }
                    }

                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    // postValue delivers on a later main-thread pass, so observers can see
                    // isLoading turn false before this message arrives.
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    // Publishes null instead of the error text, unlike onFailed, which passes on
                    // the server message.
                    failedMessage.postValue(null)
                }
            }
        }
    }

}
