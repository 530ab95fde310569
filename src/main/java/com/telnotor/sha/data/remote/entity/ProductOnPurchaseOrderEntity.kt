/*
 * Turns a purchase-order JSON response into a list of Product objects. The init block walks the
 * "data.products" array once, in array order, and wraps each element in a Product, whose default
 * parameters read its fields by key through JsonConvert.optString.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject

data class ProductOnPurchaseOrderEntity (val response: JSONObject) {

    val products = ArrayList<Product>()

    init {

        // org.json's getJSONObject and getJSONArray throw JSONException when the key is absent, so
        // a response without "data" or "products" fails construction.
        val productsJsonArray = response.getJSONObject("data").getJSONArray("products")

        val length = productsJsonArray.length()

        for (i in 0 until length) {

            val json = productsJsonArray.getJSONObject(i)

            val product = Product(json)

            products.add(product)
        }
    }

    /**
     * Default arguments are evaluated in declaration order, so platformType can use web only
     * because web is declared above it. isSelected is the only mutable field and is not read from
     * the JSON.
     */
    data class Product (
        private val jsonObject: JSONObject,

        val quoteId: String = JsonConvert.optString(jsonObject, "quote_id", ""),
        val cartId: String = JsonConvert.optString(jsonObject, "cartid", ""),
        val web: String = JsonConvert.optString(jsonObject, "product_web", ""),
        val platformType: PlatformType? = PlatformType.getPlatformTypeByWebInShopCart(web),
        val title: String= JsonConvert.optString(jsonObject, "product_title", ""),
        val quantity: String = JsonConvert.optString(jsonObject, "cart_qty", ""),
        val price: String = JsonConvert.optString(jsonObject, "product_price",""),
        val memo: String = JsonConvert.optString(jsonObject, "cart_memo", ""),
        val url: String = JsonConvert.optString(jsonObject, "product_url", ""),
        val imageUrl: String = JsonConvert.optString(jsonObject, "product_image", ""),
        val spec: String = JsonConvert.optString(jsonObject, "product_spec", ""),
        val sellerId: String = JsonConvert.optString(jsonObject, "productsellerId", ""),
        val denyMemo: String = JsonConvert.optString(jsonObject, "deny_memo", ""),
        val itemId: String = JsonConvert.optString(jsonObject, "product_itemId",""),
        var isSelected: Boolean = false
    )
}
