/*
 * Turns a server response into a list of selectable special services: the constructor walks
 * data.list and wraps each element in SpecialService, whose defaulted fields read id, name, wmsId,
 * description and a nested Price from that element.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class SpecialServiceEntity(val response: JSONObject) {

    val specialServices = ArrayList<SpecialService>()

    /**
     * A JSONException is only logged, so elements added before the failing one stay in
     * specialServices and later ones are dropped; a missing data or list leaves it empty.
     */
    init {
        try {
            val itemsArray = response.getJSONObject("data").getJSONArray("list")
            for (i in 0 until itemsArray.length()) {
                val itemObject = itemsArray.getJSONObject(i)
                specialServices.add(SpecialService(itemObject))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    data class SpecialService(
        val jsonObject: JSONObject,
        val id: String = JsonConvert.optString(jsonObject, "id", ""),
        val name: String = JsonConvert.optString(jsonObject, "name", ""),
        val wmsId: String = JsonConvert.optString(jsonObject, "wmsId", ""),
        val description: String = JsonConvert.optString(jsonObject, "description", ""),
        val price: Price = Price(jsonObject.getJSONObject("price")),
        var isSelected: Boolean = false
    )

    data class Price(
        val jsonObject: JSONObject,
        val value: String = JsonConvert.optString(jsonObject, "value", ""),
        val currency: String = JsonConvert.optString(jsonObject, "currency", "")
    )
}
