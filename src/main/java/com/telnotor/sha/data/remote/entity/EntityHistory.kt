/*
 * Turns each object in the response's "data" array into a ListItem, mapping product_name to title,
 * product_img to image and product_id to itemId. A JSONException partway is logged, and the items
 * already added are kept.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityHistory(response: JSONObject) {

    var itemList = ArrayList<ListItem>()

    init {
        // This sits outside the try, so a missing "data" array throws out of the constructor.
        val dataArray = response.getJSONArray("data")
        try {
            for (i in 0 until dataArray.length()) {
                val jsonObject = dataArray.getJSONObject(i)
                itemList.add(ListItem(jsonObject))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    inner class ListItem(jsonObject: JSONObject, var title: String = ToolsUtil.getJsonValue(jsonObject, "product_name"),
                         var image: String = ToolsUtil.getJsonValue(jsonObject, "product_img"),
                         var platformId: String = ToolsUtil.getJsonValue(jsonObject, "platform_id"),
                         var itemId: String = ToolsUtil.getJsonValue(jsonObject, "product_id"))
}
