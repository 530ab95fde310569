package com.telnotor.sha.data.local.entity

import com.telnotor.sha.data.local.sharedpreferences.FilterConfig
import com.telnotor.sha.enumeration.CommodityAvailabilityType
import com.telnotor.sha.enumeration.CommodityType
import com.telnotor.sha.enumeration.SellerType

/**
 * The product-list filter. A new one holds the filter last saved (FilterConfig), so a list
 * screen takes up what the filter screen saved; reset() sets the defaults on this copy only,
 * clearData() on the saved filter too. Empty strings mean "not set"; buyNow, offer and new are
 * "1" when on.
 */
data class CommodityFilter(
    var priceType: String = FilterConfig.priceType,
    var minimumPrice: String = FilterConfig.minimumPrice,
    var maximumPrice: String = FilterConfig.maximumPrice,
    var commodityType: String = FilterConfig.itemStatus,
    var sellerType: String = FilterConfig.sellerType,
    var availability: String = FilterConfig.availability,
    var buyNow: String = FilterConfig.buyNowState,
    var offer: String = FilterConfig.offerState,
    var new: String = FilterConfig.newState,
    var selectedCategoryId: String = FilterConfig.selectedCategoryId,
    var selectedCategoryName: String = FilterConfig.selectedCategoryName,
    var keyword: String = FilterConfig.keyword
) {
    /**
     * availability as the item lists take it: "unlimited", chosen or not, is no condition.
     */
    val availabilityConvertToHttpParameter: String
        get() = if (availability == CommodityAvailabilityType.UNLIMITED_SELECTED.state) "" else availability

    fun isDefault(): Boolean = this == CommodityFilter().apply { reset() }

    fun reset() {
        priceType = ""
        minimumPrice = ""
        maximumPrice = ""
        commodityType = CommodityType.ALL.state
        sellerType = SellerType.ALL.state
        availability = CommodityAvailabilityType.UNLIMITED_NOT_SELECT.state
        buyNow = ""
        offer = ""
        new = ""
        selectedCategoryId = ""
        selectedCategoryName = ""
        keyword = ""
    }

    fun clearData() {
        reset()
        FilterConfig.clearData()
    }

    fun saveToSharedPreferences() {
        FilterConfig.priceType = priceType
        FilterConfig.minimumPrice = minimumPrice
        FilterConfig.maximumPrice = maximumPrice
        FilterConfig.itemStatus = commodityType
        FilterConfig.sellerType = sellerType
        FilterConfig.availability = availability
        FilterConfig.buyNowState = buyNow
        FilterConfig.offerState = offer
        FilterConfig.newState = new
        FilterConfig.selectedCategoryId = selectedCategoryId
        FilterConfig.selectedCategoryName = selectedCategoryName
        FilterConfig.keyword = keyword
    }
}
