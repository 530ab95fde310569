/*
 * Persists the product search filters in shared preferences through Kotpref, each stored as a
 * string. Most filters default to the empty string, while seller type and item status default to
 * the ALL state of their enums. clearData writes these same defaults back and isDefault compares
 * against them, so a new filter needs its property, its reset in clearData and its check in
 * isDefault to stay consistent.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel
import com.telnotor.sha.enumeration.CommodityType
import com.telnotor.sha.enumeration.SellerType

object FilterConfig : KotprefModel() {


    /**
     * Shared default for every filter except seller type and item status.
     */
    const val DEFAULT_STRING = ""


    /**
     * 价格类型
     */
    var priceType by stringPref("")


    /**
     * 最小价格
     */
    var minimumPrice by stringPref("")

    /**
     * 最大价格
     */
    var maximumPrice by stringPref("")


    /**
     * 商家类型
     */
    var sellerType by stringPref(SellerType.ALL.state)


    /**
     * 商品状态
     */
    var itemStatus by stringPref(CommodityType.ALL.state)


    /**
     * 商品可用性
     *
     */
    var availability by stringPref(DEFAULT_STRING)


    /**
     * 立即购买
     */
    var buyNowState by stringPref(DEFAULT_STRING)


    /**
     * 提供拍卖
     */
    var offerState by stringPref(DEFAULT_STRING)


    /**
     * 新品
     */
    var newState by stringPref(DEFAULT_STRING)


    /**
     * Category id and name are stored separately, and clearData resets both together.
     */
    var selectedCategoryId by stringPref(DEFAULT_STRING)

    var selectedCategoryName by stringPref(DEFAULT_STRING)


    var keyword by stringPref(DEFAULT_STRING)

    /**
     * 将所有筛选条件恢复为默认值。
     */
    fun clearData() {
        priceType = DEFAULT_STRING
        minimumPrice = DEFAULT_STRING
        maximumPrice = DEFAULT_STRING
        sellerType = SellerType.ALL.state
        itemStatus = CommodityType.ALL.state
        availability = DEFAULT_STRING
        buyNowState = DEFAULT_STRING
        offerState = DEFAULT_STRING
        newState = DEFAULT_STRING
        selectedCategoryId = DEFAULT_STRING
        selectedCategoryName = DEFAULT_STRING
        keyword = DEFAULT_STRING
    }

    /**
     * True only when every filter equals the value clearData assigns; for example, a non-empty
     * keyword alone makes it false.
     */
    fun isDefault(): Boolean {
        return (priceType == DEFAULT_STRING &&
                minimumPrice == DEFAULT_STRING &&
                maximumPrice == DEFAULT_STRING &&
                sellerType == SellerType.ALL.state &&
                itemStatus == CommodityType.ALL.state &&
                availability == DEFAULT_STRING &&
                buyNowState == DEFAULT_STRING &&
                offerState == DEFAULT_STRING &&
                newState == DEFAULT_STRING &&
                selectedCategoryId == DEFAULT_STRING &&
                selectedCategoryName == DEFAULT_STRING &&
                keyword == DEFAULT_STRING)
    }

}
