/*
 * Parses a country list. Each object in the data array becomes a ListItem, and its string fields
 * come from the keys of the same name through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

// 国家列表
class EntityGetCountryList(response: JSONObject) {
    var itemList = ArrayList<ListItem>()
    inner class ListItem(
            jsonObject: JSONObject,
            var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
            var phone_code: String =ToolsUtil.getJsonValue(jsonObject, "phone_code"),
            var code: String = ToolsUtil.getJsonValue(jsonObject, "code"),
            var area_id: String = ToolsUtil.getJsonValue(jsonObject, "area_id"),
            var name: String = ToolsUtil.getJsonValue(jsonObject, "name")
    )
    init {
        // A missing or null data key leaves itemList empty.
        if (!response.isNull("data")) {
            val list = response.getJSONArray("data")
            try {
                for (i in 0 until list.length()) {
                    val jsonObject = list.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                // Only logged, so countries added before the bad element stay in itemList.
                e.printStackTrace()
            }
        }
    }
}
