/*
 * Parses a search-list response into itemList by wrapping each object in the array at index 1 of
 * "data" as a ListItem read from same-named keys. The element at index 0 is skipped, and the list
 * is fully built when the constructor returns.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetSearchList(response: JSONObject) : Serializable {

    var itemList = ArrayList<ListItem>()

    init {
        // This is read outside the try, so a missing or non-array "data" throws JSONException out
        // of the constructor instead of being logged.
        val dataArray = response.getJSONArray("data")
        try {
            // The search entries are held in the second element of "data"
            if (dataArray.length() > 1) {
                val histories = dataArray.getJSONArray(1)
                for (i in 0 until histories.length()) {
                    val jsonObject = histories.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            }
        } catch (e: JSONException) {
            // A bad entry stops the loop, and the items parsed before it stay in itemList.
            Timber.e(e)
        }
    }

    /**
     * isSelected is not read from the JSON and starts false.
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
                         var q: String = ToolsUtil.getJsonValue(jsonObject, "q"),
                         var isSelected: Boolean = false) : Serializable
}
