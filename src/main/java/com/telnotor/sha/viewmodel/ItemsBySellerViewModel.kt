/*
 * Pages through one seller's items, with an optional keyword, a sort order and a commodity filter,
 * and adds items to or removes them from the member's wish list. init stores the platform and
 * seller and must run first. Sort and filter setters update state and then call refreshData.
 * reloadAction, from ReloadDataEvent, fetches the page at currentPage. A non-empty page advances
 * currentPage, and an empty page fixes maximumPage. List errors and wish-list errors go to
 * separate LiveData streams.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SortType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ItemsBySellerViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
  ReloadDataEvent {

  override val clearAllItem = MutableLiveData<Boolean>()
  override val defaultPageValue: Int = 1
  override val defaultLimitValue: Int = 30
  override val maximumPageValue = Int.MAX_VALUE
  override val reservedReload = 10

  /**
   * Set only in init; a request made before init throws UninitializedPropertyAccessException.
   */
  private lateinit var sellerId: String
  override var currentPage = defaultPageValue
  override var previousPage = defaultPageValue
  /**
   * Stays at Int.MAX_VALUE until a request returns an empty page, which then sets it to that page
   * number.
   */
  override var maximumPage = maximumPageValue
  /**
   * Defaults to YAHOO_AUCTION_JP until init replaces it. It selects both the sort menu and the
   * wish-list endpoints that setWishList calls.
   */
  private var platformType: PlatformType = PlatformType.YAHOO_AUCTION_JP

  private val isLoading = MutableLiveData<Boolean>()
  private val failedMessage = MutableLiveData<String>()
  private val currentSortType = MutableLiveData<ItemCategorySortType>()
  private val entityCategoryItem = MutableLiveData<EntityCategoryItem>()
  private val hasWishItem = MutableLiveData<Pair<Int, Boolean>>()
  private val failedMessageByEntityCategoryItem = MutableLiveData<String>()
  /**
   * Starts as a cleared filter; isFilterProduct is seeded from its isDefault() and updated in
   * setCommodityFilter.
   */
  private var commodityFilter = CommodityFilter().apply {
    clearData()
  }
  private val isFilterProduct = MutableLiveData(commodityFilter.isDefault())

  fun getPlatformType() = platformType

  fun isLoading() = isLoading

  fun getFailedMessage() = failedMessage

  fun getCurrentSortType(): MutableLiveData<ItemCategorySortType> = currentSortType

  fun getEntityCategoryItem() = entityCategoryItem

  fun getHasWishItem() = hasWishItem

  fun getFailedMessageByEntityCategoryItem() = failedMessageByEntityCategoryItem

  fun isFilterProduct() = isFilterProduct

  override fun isLoadingState(): Boolean {
    return isLoading.value ?: false
  }

  override fun reloadAction() {
    getItemFromState()
  }

  fun init(platformType: PlatformType, sellerId: String) {
    this.platformType = platformType
    this.sellerId = sellerId
    // Starts on the first entry of the platform's sort menu. The menu must not be empty, because
    // getItemFromState reads this value with !!.
    currentSortType.value = platformType.sortMenu.firstOrNull()
    refreshData()
  }

  fun retry() {
    refreshData()
  }

  fun setSortType(sortType: SortType) {
    // Pressing the active price, bid count or end time option flips its direction; pressing a
    // different option starts it in its first direction. Example: from SCORE, CURRENT_PRICE gives
    // CURRENT_PRICE_ASC, pressing it again gives CURRENT_PRICE_DESC, and a third press gives ASC
    // again. SCORE has no direction and is set as it is.
    currentSortType.value?.let {
      currentSortType.value = when (sortType) {
        SortType.SCORE -> ItemCategorySortType.SCORE
        SortType.CURRENT_PRICE -> {
          if (it.sortType != sortType) {
            ItemCategorySortType.CURRENT_PRICE_ASC
          } else {
            if (it == ItemCategorySortType.CURRENT_PRICE_ASC) {
              ItemCategorySortType.CURRENT_PRICE_DESC
            } else {
              ItemCategorySortType.CURRENT_PRICE_ASC
            }
          }
        }
        SortType.LIST_PRICE -> {
          if (it.sortType != sortType) {
            ItemCategorySortType.LIST_PRICE_ASC
          } else {
            if (it == ItemCategorySortType.LIST_PRICE_ASC) {
              ItemCategorySortType.LIST_PRICE_DESC
            } else {
              ItemCategorySortType.LIST_PRICE_ASC
            }
          }
        }
        SortType.BID_COUNT -> {
          if (it.sortType != sortType) {
            ItemCategorySortType.BID_COUNT_ASC
          } else {
            if (it == ItemCategorySortType.BID_COUNT_ASC) {
              ItemCategorySortType.BID_COUNT_DESC
            } else {
              ItemCategorySortType.BID_COUNT_ASC
            }
          }
        }
        SortType.END_TIME -> {
          if (it.sortType != sortType) {
            ItemCategorySortType.END_TIME_SOONEST
          } else {
            if (it == ItemCategorySortType.END_TIME_SOONEST) {
              ItemCategorySortType.END_TIME_LATEST
            } else {
              ItemCategorySortType.END_TIME_SOONEST
            }
          }
        }
        else -> {
          // A SortType with no branch here logs a warning and falls back to the platform's first
          // sort option.
          Timber.w("Not define action. sortType: $sortType")
          platformType.sortMenu.firstOrNull()
        }
      }
    } ?: run {
      // With no current sort there is nothing to toggle, so the first menu entry is used and the
      // data is still refreshed.
      Timber.w("currentSortType is null.")
      currentSortType.value = platformType.sortMenu.firstOrNull()
    }
    refreshData()
  }

  fun setCommodityFilter(commodityFilter: CommodityFilter) {
    this.commodityFilter = commodityFilter
    isFilterProduct.value = commodityFilter.isDefault()
    refreshData()
  }

  fun setWishList(position: Int, isAdd: Boolean, id: String) {
    // One listener serves all four requests. Success reports the position and direction through
    // hasWishItem, while failures go to failedMessage rather than the list's own error stream.
    val listener = object : OnCallServerListener {
      override fun onSuccessful(result: JSONObject) {
        getHasWishItem().value = Pair(position, isAdd)
      }

      override fun onFailed(message: String, statusCode: StatusCode) {
        getFailedMessage().value = message
      }

      override fun onError(message: String) {
        getFailedMessage().value = null
      }
    }
    // The endpoint depends on both the direction and the platform category: auction platforms use
    // the wish-list calls, and shopping platforms use the product calls.
    if (isAdd) {
      when (platformType.platformCategory) {
        PlatformCategory.AUCTION -> {
          serverApiRepository.addWishList(
              memberId = AuthInfo.mId,
              pid = id,
              platformType = platformType,
              onCallServerListener = { listener }
          )
        }
        PlatformCategory.SHOPPING -> {
          serverApiRepository.addWishByProduct(
              memberId = AuthInfo.mId,
              itemId = id,
              platformType = platformType,
              onCallServerListener = { listener }
          )
        }
      }
    } else {
      when (platformType.platformCategory) {
        PlatformCategory.AUCTION -> {
          // Deletion takes lists, so the single id and the platform type are each wrapped in a
          // one-element list.
          serverApiRepository.deleteWishList(
              memberId = AuthInfo.mId,
              itemIds = listOf(id),
              platformTypeList = listOf(platformType),
              onCallServerListener = { listener }
          )
        }
        PlatformCategory.SHOPPING -> {
          serverApiRepository.removeWishByProduct(
              memberId = AuthInfo.mId,
              itemId = id,
              platformType = platformType,
              onCallServerListener = { listener }
          )
        }
      }
    }
  }

  /**
   * 出品者の商品一覧取得（キーワード指定時はキーワード検索）
   */
  private fun getItemFromState() {
    // Updates the paging state from the result. Example: if page 1 returns 30 items, they are
    // posted, previousPage becomes 1 and currentPage becomes 2. If page 2 then comes back empty,
    // maximumPage becomes 2 and the list already shown is kept. If page 1 itself is empty, null is
    // posted so observers can show an empty list.
    val listener = object : OnCallServerListener {
      override fun onSuccessful(result: JSONObject) {
        try {
          var isEmptyResult = true
          EntityCategoryItem(result).let {
            if (it.list.isNotEmpty()) {
              isEmptyResult = false
              getEntityCategoryItem().value = it
            }
          }
          if (isEmptyResult) {
            maximumPage = currentPage
            if (currentPage == defaultPageValue) {
              getEntityCategoryItem().value = null
            }
          } else {
            previousPage = currentPage
            currentPage++
          }
        } catch(e: JSONException) {
          // A malformed response logs the exception and posts its text as the list error;
          // isLoading is cleared after the try in either case.
          Timber.e(e)
          getFailedMessageByEntityCategoryItem().value = e.toString()
        }
        isLoading().value = false
      }

      override fun onFailed(message: String, statusCode: StatusCode) {
        getFailedMessageByEntityCategoryItem().value = message
        isLoading().value = false
      }

      override fun onError(message: String) {
        getFailedMessageByEntityCategoryItem().value = null
        isLoading().value = false
      }
    }

    // Set before either request; each of the three callbacks sets it back to false.
    isLoading.value = true
    // A non-empty keyword switches to a keyword search limited to this seller, which also sends
    // the selected category. Otherwise the seller listing is requested without a category.
    if (commodityFilter.keyword.isNotEmpty()) {
      serverApiRepository.getItemByKeyword(
          memberId = AuthInfo.mId,
          page = currentPage,
          limit = defaultLimitValue,
          keyword = commodityFilter.keyword,
          isTranslate = null,
          platformType = platformType,
          categoryId = commodityFilter.selectedCategoryId,
          itemCategorySortType = currentSortType.value!!,
          item_status = commodityFilter.commodityType,
          seller_type = commodityFilter.sellerType,
          price_type = commodityFilter.priceType,
          price_min = commodityFilter.minimumPrice,
          price_max = commodityFilter.maximumPrice,
          buyNow = commodityFilter.buyNow,
          offer = commodityFilter.offer,
          extraFilter = commodityFilter.new,
          sellerId = sellerId,
          availability = commodityFilter.availabilityConvertToHttpParameter,
          onCallServerListener = { listener }
      )
    } else {
      serverApiRepository.getItemBySeller(
          memberId = AuthInfo.mId,
          page = currentPage,
          limit = defaultLimitValue,
          seller = sellerId,
          platformType = platformType,
          itemCategorySortType = currentSortType.value!!,
          item_status = commodityFilter.commodityType,
          seller_type = commodityFilter.sellerType,
          price_type = commodityFilter.priceType,
          price_min = commodityFilter.minimumPrice,
          price_max = commodityFilter.maximumPrice,
          buyNow = commodityFilter.buyNow,
          offer = commodityFilter.offer,
          extraFilter = commodityFilter.new,
          availability = commodityFilter.availability,
          onCallServerListener = { listener }
      )
    }
  }

}
