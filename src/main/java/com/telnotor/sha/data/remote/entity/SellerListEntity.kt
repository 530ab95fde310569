/*
 * Builds the seller list from a JSON response, with one SellerItem for each object in the array at
 * index 1 of "data".
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class SellerListEntity(response: JSONObject) {

    val sellerItems = ArrayList<SellerItem>()
    init {
        try {
            val dataArray = response.getJSONArray("data")
            // A "data" array with one element or none leaves the list empty instead of throwing.
            if (dataArray.length() > 1) {
                val data = dataArray.getJSONArray(1)
                for (i in 0 until data.length()) {
                    val item = data.getJSONObject(i)
                    sellerItems.add(SellerItem(item))
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * Absent keys become empty strings through the optString default, and isSelected starts false.
     */
    inner class SellerItem constructor(
        jsonObject: JSONObject,
        val mcid: String = JsonConvert.optString(jsonObject, "mcid", ""),
        val id: String = JsonConvert.optString(jsonObject, "id", ""),
        val platform: String = JsonConvert.optString(jsonObject, "platform", ""),
        val platform_id: String = JsonConvert.optString(jsonObject, "platform_id", ""),
        val memo: String = JsonConvert.optString(jsonObject, "memo", ""),
        var isSelected: Boolean = false
    )
}
