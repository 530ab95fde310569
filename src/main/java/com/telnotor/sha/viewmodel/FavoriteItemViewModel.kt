/*
 * Loads the signed-in user's wish list page by page, filtered and sorted by three string criteria,
 * and publishes each page through LiveData. Paging state lives in the ReloadDataEvent properties:
 * getWishList requests currentPage, then either advances it or records maximumPage when a page
 * comes back empty. reloadAction is the fetch entry point and does nothing when AuthInfo reports
 * no login. Each resume and each filter setter calls refreshData.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityFavoriteItem
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONObject

class FavoriteItemViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), ReloadDataEvent, LifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue: Int = DEFAULT_PAGE_VALUE
    override val defaultLimitValue: Int = DEFAULT_LIMIT_VALUE
    override val maximumPageValue: Int = MAXIMUM_PAGE_VALUE
    override val reservedReload: Int = 10
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    override var maximumPage: Int = maximumPageValue
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val entityFavoriteItem = MutableLiveData<EntityFavoriteItem>()
    /**
     * These filters are sent as sort, is_bidding and type. They stay empty strings until init or a
     * setter assigns them.
     */
    var sortType = ""; private set
    var statusType = ""; private set
    var bidingType = ""; private set

    /**
     * This annotation-based callback runs only if the view model is added as an observer of a
     * lifecycle, and it refreshes on every resume, not only the first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        refreshData()
    }

    override fun isLoadingState(): Boolean =
        isLoading.value ?: false

    override fun refreshData() {
        super.refreshData()
    }

    override fun reloadData(lastVisibleItemPosition: Int, itemCount: Int) {
        super.reloadData(lastVisibleItemPosition, itemCount)
    }

    override fun reloadAction() {
        if (AuthInfo.isLogin(false)) {
            getWishList()
        }
    }

    companion object {
        const val DEFAULT_PAGE_VALUE = 1
        const val DEFAULT_LIMIT_VALUE = 30
        const val MAXIMUM_PAGE_VALUE = Int.MAX_VALUE
    }

    /**
     * init stores the filters without fetching, so the first request comes from a later
     * refreshData, such as the next resume.
     */
    fun init(itemSortType: String, statusType: String, bidingType: String) {
        sortType = itemSortType
        this.statusType = statusType
        this.bidingType = bidingType
    }

    fun setSortType(sortType: String) {
        this.sortType = sortType
        refreshData()
    }

    fun setStatusType(statusType: String, bidingType: String) {
        this.statusType = statusType
        this.bidingType = bidingType
        refreshData()
    }

    fun setBidingType(bidingType: String) {
        this.bidingType = bidingType
        refreshData()
    }

    private fun getWishList() {
        isLoading.value = true
        serverApiRepository.getWishList(
            type = bidingType,
            page = currentPage,
            limit = defaultLimitValue,
            sort = sortType,
            is_bidding = statusType,
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val entityFavoriteItem = EntityFavoriteItem(result)
                    // A non-empty page is published and the page counter advances. For example,
                    // page 1 with items moves previousPage to 1 and currentPage to 2.
                    if (entityFavoriteItem.itemList.isNotEmpty()) {
                        this@FavoriteItemViewModel.entityFavoriteItem.value = entityFavoriteItem
                        previousPage = currentPage
                        ++currentPage
                    } else {
                        maximumPage = currentPage
                        if (currentPage == defaultPageValue) {
                            this@FavoriteItemViewModel.entityFavoriteItem.value = null
                        }
                    }
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    // postValue delivers the message later on the main thread, after isLoading has
                    // already been set to false directly.
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.postValue(null)
                }
            } }
        )
    }
}
