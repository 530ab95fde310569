/*
 * Parses a member's deputy questions from the array at data.list into ListItem objects held in
 * itemList. Each entry copies the question's title, image, original and translated question and
 * answer texts, and its dates and ids, as strings through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetDeputyQuestionByMember(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    init {
        if (!response.isNull("data")) {
            // Both lookups sit outside the try, so a "data" value that is not an object, or a
            // missing "list", throws JSONException out of the constructor instead of being logged.
            val jsonArray = response.getJSONObject("data").getJSONArray("list")
            try {
                (0 until jsonArray.length()).mapTo(itemList) {
                    ListItem(jsonArray.getJSONObject(it))
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }

        }
    }

    /**
     * The fields are default constructor arguments computed from jsonObject, so callers pass only
     * the object, and each value can still be reassigned afterwards.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var itemid: String = ToolsUtil.getJsonValue(jsonObject,"itemid"),
        var title: String = ToolsUtil.getJsonValue(jsonObject,"title"),
        var img: String = ToolsUtil.getJsonValue(jsonObject,"img"),
        var qu_original: String = ToolsUtil.getJsonValue(jsonObject,"qu_original"),
        var qu_translated: String = ToolsUtil.getJsonValue(jsonObject,"qu_translated"),
        var ans_original: String = ToolsUtil.getJsonValue(jsonObject,"ans_original"),
        var ans_translated: String = ToolsUtil.getJsonValue(jsonObject,"ans_translated"),
        var ans_date: String = ToolsUtil.getJsonValue(jsonObject,"ans_date"),
        var createdate: String = ToolsUtil.getJsonValue(jsonObject,"createdate"),
        var sellerid: String = ToolsUtil.getJsonValue(jsonObject,"sellerid"),
        var platform_id: String = ToolsUtil.getJsonValue(jsonObject,"platform_id"),
        var updatedate: String = ToolsUtil.getJsonValue(jsonObject,"updatedate")
    )
}
