/*
 * Turns each object in the response's "data" array into a ListItem holding three keyword strings,
 * kept in array order.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityPopularKeywords (response: JSONObject) {

    var itemList = arrayListOf<ListItem>()


    init {
        // This lookup sits outside the try, so a missing "data" array throws to the caller. An
        // error inside the loop only stops the loop and keeps the items already added.
        val dataArr = response.getJSONArray("data")
        try {
            for (i in 0 until dataArr.length()) {
                val jsonObject = dataArr.getJSONObject(i)
                itemList?.add(ListItem(jsonObject,))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    inner class ListItem(jsonObject: JSONObject,
                              var keywordtr_name: String = ToolsUtil.getJsonValue(jsonObject,"keywordtr_name"),
                              var keywordtr_count: String = ToolsUtil.getJsonValue(jsonObject,"keywordtr_count"),
                              var keywordtr_result: String = ToolsUtil.getJsonValue(jsonObject,"keywordtr_result")
    ) {
    }
}
