/*
 * Parses a response describing one item added to a shopping cart: a temporary id from data plus
 * the item's name, price, platform, link, ids, description, stock flag and image URL from
 * data.res. All reads happen in the constructor in a fixed order. A JSONException stops parsing at
 * that point, so fields read earlier keep their values and the rest keep their defaults.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Being a data class, equality and hashing use only response, not the parsed vars.
 */
data class CartDataEntity constructor(val response: JSONObject) {
    var tempId: String = ""
    var name: String = ""
    var price: String = ""
    var url: String = ""
    var id: String = ""
    var description: String = ""
    var sellerId: String = ""
    var availability: Int = -1
    var imageUrl: String = ""
    var platformType: PlatformType? = null

    init {
        try {
            val data = response.getJSONObject("data")
            tempId = JsonConvert.optString(data, "tmp_id", "")
            val dataRes = data.getJSONObject("res")
            name = JsonConvert.optString(dataRes, "name", "")
            price = JsonConvert.optString(dataRes, "price", "")
            val webInShopCart = JsonConvert.optString(dataRes, "web", "")
            // The "web" value from the cart payload is mapped to a PlatformType, which may stay
            // null.
            platformType = PlatformType.getPlatformTypeByWebInShopCart(webInShopCart)
            url = JsonConvert.optString(dataRes, "url", "")
            id = JsonConvert.optString(dataRes, "id", "")
            description = JsonConvert.optString(dataRes, "description", "")
            sellerId = JsonConvert.optString(dataRes, "sellerid", "")
            // Defaults to -1 so an absent availability stays distinct from a real value such as 0.
            availability = JsonConvert.optInt(dataRes, "availability", -1)
            // Throws if "image" is missing, leaving imageUrl empty.
            val image = dataRes.getJSONObject("image")
            // Prefer the largest available image size
            var imageUrlValue = JsonConvert.optString(image, "large", "")
            // Each fallback runs only when the size before it was empty; for example an empty
            // large and "m.jpg" for medium gives "m.jpg", and small is never read.
            if (imageUrlValue.isEmpty()) {
                imageUrlValue = JsonConvert.optString(image, "medium", "")
            }
            if (imageUrlValue.isEmpty()) {
                imageUrlValue = JsonConvert.optString(image, "small", "")
            }
            imageUrl = imageUrlValue
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
