/*
 * Turns a purchase-order tracking JSON response into a list of product rows. The init block walks
 * the data.items array and wraps each element in a Product. Product reads every field by key
 * through default parameters, falling back to an empty string. It also maps the platform id and
 * ship-order status strings to enum lookups that may yield null.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.ShipOrderByPurchasingAgentType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject

/**
 * 購物單列表實體
 *
 */
data class ProductOnPurchaseOrderTrackingEntity(val response: JSONObject) {
    /**
     * Filled once during construction, in the same order as the items array.
     */
    val products: ArrayList<Product> = ArrayList()
    init {
        // The org.json getters throw JSONException if "data" or "items" is missing or of the wrong
        // type, so construction fails rather than producing an empty list.
        val data = response.getJSONObject("data").getJSONArray("items")
        for (i in 0 until data.length()) {
            val item = data.getJSONObject(i)
            products.add(Product(item))
        }
    }
    /**
     * Defaults are evaluated left to right, so platformType can read platformId and
     * shipOrderByPurchasingAgentType can read aucShipOrderStatus. Because isSelected is a mutable
     * constructor property, it takes part in equals and hashCode.
     */
    data class Product(
        private val jsonObject: JSONObject,
        val platformId: String = JsonConvert.optString(jsonObject, "platformId", ""),
        val platformType: PlatformType? = PlatformType.getPlatformType(platformId),
        val packingId: String = JsonConvert.optString(jsonObject, "packingId", ""),
        val cartId: String = JsonConvert.optString(jsonObject, "cartId", ""),
        val title: String = JsonConvert.optString(jsonObject, "productName", ""),
        val quantity: String = JsonConvert.optString(jsonObject, "qty", ""),
        val price: String = JsonConvert.optString(jsonObject, "price", ""),
        val exchangeRate: String = JsonConvert.optString(jsonObject, "exchangeRate", ""),
        val memo: String = JsonConvert.optString(jsonObject, "memo", ""),
        val csMemo: String = JsonConvert.optString(jsonObject, "csMemo", ""),
        val url: String = JsonConvert.optString(jsonObject, "productUrl", ""),
        val imageUrl: String = JsonConvert.optString(jsonObject, "productImage", ""),
        val spec: String = JsonConvert.optString(jsonObject, "spec", ""),
        val aucShipOrderStatus: String = JsonConvert.optString(jsonObject, "aucshiporder_status", ""),
        val shipOrderByPurchasingAgentType: ShipOrderByPurchasingAgentType? =
            ShipOrderByPurchasingAgentType.getShipOrderByPurchasingAgentType(aucShipOrderStatus),
        val sendDate: String = JsonConvert.optString(jsonObject, "sendDate", ""),
        val itemId: String = JsonConvert.optString(jsonObject, "itemOriginId", ""),
        val denyMemo: String = JsonConvert.optString(jsonObject, "denyMemo", ""),
        var isSelected: Boolean = false
    )
}
