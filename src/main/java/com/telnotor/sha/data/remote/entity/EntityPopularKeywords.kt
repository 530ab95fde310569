/*
 * Parses a JSON response's "data" array into itemList, one ListItem per element, each taking three
 * string fields through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityPopularKeywords @Throws(JSONException::class)
constructor(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    init {
        // A missing or non-array "data" throws out of the constructor, unlike errors inside the
        // loop.
        val dataArray = response.getJSONArray("data")

        try {
            for (i in 0 until dataArray.length()) {
                val tempJSONObject = dataArray.getJSONObject(i)
                itemList.add(ListItem(tempJSONObject))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }

    }

    inner class ListItem(
        jsonObject: JSONObject,
        var keywordtr_name: String = ToolsUtil.getJsonValue(jsonObject, "keywordtr_name"),
        var keywordtr_count: String = ToolsUtil.getJsonValue(jsonObject, "keywordtr_count"),
        var keywordtr_result: String = ToolsUtil.getJsonValue(jsonObject, "keywordtr_result")
    )
}
