/*
 * Builds a flat list of category items from a response whose "data" is a JSON array, using only
 * the array's second element. Each object in that inner array becomes one ListItem.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetCategoryList(response: JSONObject) : Serializable {
    /**
     * Properties default to lookups of the keys with the same names. isSelected always starts
     * false and is never read from the JSON.
     */
    inner class ListItem(jsonObject: JSONObject,
                         var seq: String = ToolsUtil.getJsonValue(jsonObject, "seq"),
                         var mcid: String = ToolsUtil.getJsonValue(jsonObject, "mcid"),
                         var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
                         var memberid: String = ToolsUtil.getJsonValue(jsonObject, "memberid"),
                         var platform: String = ToolsUtil.getJsonValue(jsonObject, "platform"),
                         var platform_id: String = ToolsUtil.getJsonValue(jsonObject, "platform_id"),
                         var memo: String = ToolsUtil.getJsonValue(jsonObject, "memo"),
                         var updatetime: String = ToolsUtil.getJsonValue(jsonObject, "updatetime"),
                         var depth: String = ToolsUtil.getJsonValue(jsonObject, "depth"),
                         var name: String = ToolsUtil.getJsonValue(jsonObject, "name"),
                         var isSelected: Boolean = false
    ) : Serializable

    var itemList: ArrayList<ListItem> = ArrayList()

    init {
        // This is read outside the try, so a missing or non-array "data" throws from the
        // constructor.
        val arr = response.getJSONArray("data")
        try {
            // Index 0 is skipped, and with one or no elements itemList stays empty. A
            // JSONException partway through the loop keeps the items added before it.
            if (arr.length() > 1) {
                val item = arr.getJSONArray(1)
                for (i in 0 until item.length()) {
                    val js = item.getJSONObject(i)
                    itemList.add(ListItem(js))
                }
            }

        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
