/*
 * Parses an add-to-cart response by reading data.cart into a Cart that holds its id.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class AddShopCartEntity(val response: JSONObject) {
    var cart: Cart? = null

    data class Cart(val jsonObject: JSONObject,
                    val id: String = JsonConvert.optString(jsonObject, "id", ""))

    init {
        try {
            val dataObject = response.getJSONObject("data")
            val jsonObject = dataObject.getJSONObject("cart")
            cart = Cart(jsonObject)
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
