/*
 * Collects item ids from the array at index 1 of the response's "data" array; null or absent data
 * leaves itemList empty.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityBlockList(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    inner class ListItem(jsonObject: JSONObject, var id: String = ToolsUtil.getJsonValue(jsonObject, "id"))

    init {
        if (!response.isNull("data")) {
            val list = response.getJSONArray("data")
            // This is outside the try, so data with fewer than two elements throws from the
            // constructor.
            val listitem = list.getJSONArray(1)
            try {
                for (index in 0 until listitem.length()) {
                    val jsonObject = listitem.getJSONObject(index)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


}
