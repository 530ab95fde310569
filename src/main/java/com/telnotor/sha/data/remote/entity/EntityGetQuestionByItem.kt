/*
 * Parses a JSON response into question-and-answer entries holding original and translated texts, a
 * username and date strings. The entries sit in the "list" array inside the "data" object; the
 * constructor walks that array once, wrapping each object in a ListItem whose fields default to
 * values read by key through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetQuestionByItem(response: JSONObject) {

    var itemList = ArrayList<ListItem>()

    init {
        if (!response.isNull("data")) {

            val dataObject = response.getJSONObject("data")
            // Both lookups sit outside the try, so a "data" that is not an object, or one without
            // a "list" array, throws JSONException out of the constructor instead of being logged.
            val jDataList = dataObject.getJSONArray("list")

            try {
                // A failure on one element stops the loop, keeping the entries already added.
                for (i in 0 until jDataList.length()) {
                    val jTempObject = jDataList.getJSONObject(i)
                    val fItem = ListItem(jTempObject)
                    itemList.add(fItem)
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }

        }
    }

    inner class ListItem(
        jTempObject: JSONObject,
        var qu_original: String = ToolsUtil.getJsonValue(jTempObject, "qu_original"),
        var qu_translated: String = ToolsUtil.getJsonValue(jTempObject, "qu_translated"),
        var ans_original: String = ToolsUtil.getJsonValue(jTempObject, "ans_original"),
        var ans_translated: String = ToolsUtil.getJsonValue(jTempObject, "ans_translated"),
        var ans_date: String = ToolsUtil.getJsonValue(jTempObject, "ans_date"),
        var createdate: String = ToolsUtil.getJsonValue(jTempObject, "createdate"),
        var username: String = ToolsUtil.getJsonValue(jTempObject, "username"),
        var updatedate: String = ToolsUtil.getJsonValue(jTempObject, "updatedate")
    )
}
