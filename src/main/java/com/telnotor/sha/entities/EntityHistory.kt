/*
 * Turns a response's "data" array into itemList, one ListItem per element, each taking its title,
 * image, platform ID and product ID from that element's fields.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityHistory(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    init {
        // This lookup sits outside the try, so a missing or non-array "data" throws out of the
        // constructor.
        val dataArr = response.getJSONArray("data")

        // A JSONException ends the loop, but items already added stay in itemList.
        try {
            for (i in 0 until dataArr.length()) {
                val jsonObject = dataArr.getJSONObject(i)
                itemList.add(ListItem(jsonObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    inner class ListItem(
        jsonObject: JSONObject,
        var title: String = ToolsUtil.getJsonValue(jsonObject, "product_name"),
        var image: String = ToolsUtil.getJsonValue(jsonObject, "product_img"),
        var platformId: String = ToolsUtil.getJsonValue(jsonObject, "platform_id"),
        var itemId: String = ToolsUtil.getJsonValue(jsonObject, "product_id")
    )
}
