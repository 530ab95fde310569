/*
 * Persists bidding-page state through Kotpref shared preferences: an item id, a buy-now flag and a
 * purchase-type string.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object BidingCacheData :KotprefModel(){

    /**
     * 保存一口价下单所需的id
     */
    var itemId by stringPref("")

    /**
     * 页面是否是一口价
     */
    var isBuyNow by booleanPref(false)

    /**
     * 竞拍的竞拍方式类型，是一口价、还是拍卖，以及拍卖的当前状态。
     */
    var purchaseTypeByState by  stringPref()


}
