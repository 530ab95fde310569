/*
 * Parses a country list response by turning each object in the top-level "data" array into a
 * ListItem. Each ListItem's string fields are read through ToolsUtil.getJsonValue, and the results
 * collect in itemList.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetCountryList(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    init {
        if (!response.isNull("data")) {
            val jsonArray = response.getJSONArray("data")
            try {
                (0 until jsonArray.length()).mapTo(itemList) {
                    ListItem(jsonArray.getJSONObject(it))
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }

        }
    }

    inner class ListItem(
        jsonObject: JSONObject,
        var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
        var phone_code: String = ToolsUtil.getJsonValue(jsonObject, "phone_code"),
        var code: String = ToolsUtil.getJsonValue(jsonObject, "code"),
        var area_id: String = ToolsUtil.getJsonValue(jsonObject, "area_id"),
        var name: String = ToolsUtil.getJsonValue(jsonObject, "name")
    )
}
