/*
 * Holds the state for a keyword search of one platform's items and loads the results page by page
 * through the server repository. The search, sort and filter setters update their state and then
 * call refreshData, while reloadAction runs getItemByKeyword, which sends the current page, limit,
 * keyword, sort and filter fields. A non-empty result is published through entityCategoryItem and
 * advances the page counters; an empty one records maximumPage. Wish-list changes pick an endpoint
 * by platform category and report through hasWishItem or failedMessage. init sets the platform and
 * aligns the sort with its menu without starting a request.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ItemsBySearchKeywordOnPlatformViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    /**
     * keyword and isTranslate both start null, and getItemByKeyword sends nothing until
     * setSearchData has set both.
     */
    private var keyword: String? = null
    private var isTranslate: Boolean? = null

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = 1
    override val defaultLimitValue = 30
    override val maximumPageValue = Int.MAX_VALUE
    override val reservedReload = 10  /* Threshold limit for before reloading data */
    /**
     * currentPage is the next page to request and moves only after a non-empty result: once pages
     * 1 and 2 have loaded it is 3 and previousPage is 2.
     */
    override var currentPage = defaultPageValue
    override var previousPage = defaultPageValue
    /**
     * maximumPage stays at Int.MAX_VALUE until a request comes back empty, and then holds the
     * number of that empty page.
     */
    override var maximumPage = maximumPageValue

    var platformType = PlatformType.YAHOO_AUCTION_JP
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    /**
     * This is evaluated once at construction, from the initial platformType. Calling init later
     * resets it to the new platform's first sort entry when that platform's menu lacks it.
     */
    val currentSortType = MutableLiveData(platformType.sortMenu.first())
    val entityCategoryItem = MutableLiveData<EntityCategoryItem?>()
    /**
     * Carries the list position and whether the item was added, so a successful add for the row at
     * position 4 emits Pair(4, true).
     */
    val hasWishItem = MutableLiveData<Pair<Int, Boolean>>()
    val failedMessageByEntityCategoryItem = MutableLiveData<String?>()
    /**
     * The filter is cleared at creation, so isFilterProduct starts from the result of isDefault()
     * on a cleared filter.
     */
    private var commodityFilter = CommodityFilter().also { it.clearData() }
    val isFilterProduct = MutableLiveData(commodityFilter.isDefault())

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * An isLoading that has never been set counts as not loading.
     */
    override fun isLoadingState() = isLoading.value ?: false

    override fun reloadAction() {
        getItemByKeyword()
    }

    fun isLogin() = AuthInfo.isLogin()

    /**
     * Only a change in the keyword or the translate flag triggers refreshData, so repeating the
     * same search does nothing here and retry is the way to reload it.
     */
    fun setSearchData(keyword: String, isTranslate: Boolean) {
        if (this.keyword != keyword || this.isTranslate != isTranslate) {
            this.keyword = keyword
            this.isTranslate = isTranslate
            refreshData()
        }
    }

    /**
     * orderBySortMenu is an index into the current platform's sortMenu, and an index outside that
     * list throws before any refresh.
     */
    fun setSortType(orderBySortMenu: Int) {
        currentSortType.value = platformType.sortMenu[orderBySortMenu]
        refreshData()
    }

    /**
     * Ascending list price becomes descending, any other sort (descending included) becomes
     * ascending, and a null sort stays null; the refresh runs in every case.
     */
    fun switchPriceSort() {
        currentSortType.value = when (currentSortType.value) {
            null -> null
            ItemCategorySortType.LIST_PRICE_ASC -> ItemCategorySortType.LIST_PRICE_DESC
            else -> ItemCategorySortType.LIST_PRICE_ASC
        }
        refreshData()
    }

    fun setCommodityFilter(commodityFilter: CommodityFilter) {
        this.commodityFilter = commodityFilter
        isFilterProduct.value = commodityFilter.isDefault()
        refreshData()
    }

    fun retry() {
        refreshData()
    }

    /**
     * position is only echoed back through hasWishItem so the caller can update that row, while id
     * is the item id sent to the server.
     */
    fun setWishList(position: Int, isAdd: Boolean, id: String) {
        val onCallServerListener = object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                hasWishItem.value = Pair(position, isAdd)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessage.value = message
            }

            override fun onError(message: String) {
                failedMessage.value = null
            }
        }
        // Auction platforms use the wish-list endpoints and shopping platforms use the product
        // endpoints; any other category sends no request and emits nothing.
        if (isAdd) {
            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    serverApiRepository.addWishList(
                        AuthInfo.mId,
                        id,
                        platformType
                    ) { onCallServerListener }
                }
                PlatformCategory.SHOPPING -> {
                    serverApiRepository.addWishByProduct(
                        AuthInfo.mId,
                        id,
                        platformType
                    ) { onCallServerListener }
                }
                else -> {
                    /*NOP*/
                }
            }
        } else {
            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    // This delete call takes lists, so the single id and platform are each wrapped
                    // in a one-element list.
                    serverApiRepository.deleteWishList(
                        AuthInfo.mId,
                        listOf(id),
                        listOf(platformType)
                    ) { onCallServerListener }
                }
                PlatformCategory.SHOPPING -> {
                    serverApiRepository.removeWishByProduct(
                        AuthInfo.mId,
                        id,
                        platformType
                    ) { onCallServerListener }
                }
                else -> {
                    /*NOP*/
                }
            }
        }
    }

    private fun getItemByKeyword() {
        if (keyword != null && isTranslate != null) {
            // isLoading turns true before the request, and every callback path below sets it back
            // to false.
            isLoading.value = true
            // The sort sent is currentSortType.value, which must be non-null when this call runs.
            serverApiRepository.getItemByKeyword(
                AuthInfo.mId,
                currentPage,
                defaultLimitValue,
                keyword!!,
                isTranslate!!,
                platformType,
                commodityFilter.selectedCategoryId,
                currentSortType.value!!,
                commodityFilter.commodityType,
                commodityFilter.sellerType,
                commodityFilter.priceType,
                commodityFilter.minimumPrice,
                commodityFilter.maximumPrice,
                commodityFilter.buyNow,
                commodityFilter.offer,
                commodityFilter.new,
                "",
                commodityFilter.availabilityConvertToHttpParameter,
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            try {
                                val data = EntityCategoryItem(result)
                                // Only a page with items is published and advances the counters.
                                if (data.list.isNotEmpty()) {
                                    entityCategoryItem.value = data
                                    previousPage = currentPage
                                    currentPage += 1
                                } else {
                                    /*It is updated only when there is no more data.*/
                                    maximumPage = currentPage
                                    // An empty first page clears the published result, while an
                                    // empty later page leaves the earlier results in place.
                                    if (currentPage == defaultPageValue) {
                                        entityCategoryItem.value = null
                                    }
                                }
                            } catch (e: JSONException) {
                                // A parse error leaves the page counters unchanged, so the next
                                // reload asks for the same page again.
                                Timber.e(e)
                                failedMessageByEntityCategoryItem.value = e.toString()
                            }
                            isLoading.value = false
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessageByEntityCategoryItem.value = message
                            isLoading.value = false
                        }

                        override fun onError(message: String) {
                            failedMessageByEntityCategoryItem.value = null
                            isLoading.value = false
                        }
                    }
                }
            )
        } else {
            Timber.w("keyword or isTranslate is null.")
        }
    }

    /**
     * This stores the platform, resets a sort its menu lacks to its first entry, and starts no
     * request.
     */
    fun init(platformType: PlatformType) {
        this.platformType = platformType
        if (currentSortType.value !in platformType.sortMenu) {
            // firstOrNull keeps the old sort when the new platform's menu is empty.
            platformType.sortMenu.firstOrNull()?.let { currentSortType.value = it }
        }
    }

}
