/*
 * Builds a selectable seller list from a response whose "data" is an array. Only the element at
 * index 1 is read, as an array of seller objects.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetSellerList(response: JSONObject) {

    var itemList = ArrayList<ListItem>()

    /**
     * Inner class whose fields are filled from the seller object by default arguments; name comes
     * from the "displayName" key.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        val id: String = JsonConvert.optString(jsonObject, "id", ""),
        val name: String = JsonConvert.optString(jsonObject, "displayName", ""),
        val platform: String = JsonConvert.optString(jsonObject, "platform", ""),
        val platform_id: String = JsonConvert.optString(jsonObject, "platform_id", ""),
        val memo: String = JsonConvert.optString(jsonObject, "memo", ""),
        var isSelected: Boolean = false
    )

    init {
        // Outside the try, so a missing or non-array "data" propagates to the caller.
        val data = response.getJSONArray("data")
        // With fewer than two elements there is no index 1, and itemList stays empty.
        if (data.length() > 1) {
            val sellerList = data.getJSONArray(1)
            try {
                for (i in 0 until sellerList.length()) {
                    val jsonObject: JSONObject = sellerList.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                // Sellers parsed before the failure stay in itemList.
                Timber.e(e)
            }
        }
    }

}
