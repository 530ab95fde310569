/*
 * Parses a shipping-method response into a size id and a list of delivery options, both read from
 * its "data" object. All parsing runs once in init. Any exception there is logged, and the fields
 * keep their empty defaults.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.utility.JsonConvert
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * The raw response is marked transient, so Java serialization skips it and only the parsed fields
 * are written.
 */
class DeliveryWayOnShippingEntity(@Transient val response: JSONObject) : Serializable {

    var sizeId: String = ""
        private set
    var methodItems: List<MethodItem> = emptyList()
        private set

    /**
     * Each item is an inner class, so it keeps a reference to its entity and serializes it along
     * with itself. A missing price falls back to -1.0, and currencyType is derived from the
     * currency text and may be null.
     */
    inner class MethodItem(
        jsonObject: JSONObject,
        val shipCompany: String = JsonConvert.optString(jsonObject, "shipCompany", ""),
        val name: String = JsonConvert.optString(jsonObject, "name", ""),
        val price: Double = JsonConvert.optDouble(jsonObject, "price", -1.0),
        val currency: String = JsonConvert.optString(jsonObject, "currency", ""),
        val currencyType: CurrencyType? = CurrencyType.getCurrencyType(currency),
        val serviceCode: String = JsonConvert.optString(jsonObject, "serviceCode", "")
    ) : Serializable

    init {
        try {
            val jsonObject = response.getJSONObject("data")
            sizeId = JsonConvert.optString(jsonObject, "sizeId", "")

            if (jsonObject.has("method")) {
                val method = jsonObject.get("method")
                // Only an array is read; a "method" value of any other type leaves methodItems
                // empty.
                if (method is JSONArray) {
                    val methodItems = mutableListOf<MethodItem>()
                    val jsonArray = jsonObject.getJSONArray("method")
                    for (i in 0 until jsonArray.length()) {
                        val methodJsonObject = jsonArray.getJSONObject(i)
                        methodItems.add(MethodItem(methodJsonObject))
                    }
                    // The list is assigned only after the whole loop, so a failing element leaves
                    // methodItems empty rather than partial.
                    this.methodItems = methodItems
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
