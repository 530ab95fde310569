/*
 * Parses item questions and answers from data.QandA into ListItem pairs in itemList. QandA may be
 * an array or a single object, and both shapes are handled. Each ListItem wraps a required
 * Question and an optional Answer as DataObj values, and each DataObj holds comment, date, id and
 * a nested Rating point.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetItemQandA(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    init {
        // A missing QandA key leaves itemList empty, while a "data" value that is not an object
        // throws from this check.
        if (!response.isNull("data") && response.getJSONObject("data").has("QandA")) {
            if (response.getJSONObject("data").get("QandA") is JSONArray) {
                val jsonArray = response.getJSONObject("data").getJSONArray("QandA")
                try {
                    (0 until jsonArray.length()).mapTo(itemList) {
                        ListItem(jsonArray.getJSONObject(it))
                    }
                } catch (e: JSONException) {
                    Timber.e(e)
                }
            } else {
                // A single QandA object yields exactly one ListItem, and since it is outside the
                // try, a parse failure here reaches the caller.
                itemList.add(ListItem(response.getJSONObject("data").getJSONObject("QandA")))
            }

        }
    }

    inner class ListItem(jsonObject: JSONObject) {
        val mQuestion = DataObj(jsonObject.getJSONObject("Question"))
        /**
         * Question must exist or getJSONObject throws, but an absent Answer gives null, so readers
         * of mAnswer must check it.
         */
        val mAnswer = if (jsonObject.has("Answer")) DataObj(jsonObject.getJSONObject("Answer")) else null
    }

    inner class DataObj(
        jsonObject: JSONObject,
        var comment: String = ToolsUtil.getJsonValue(jsonObject,"Comment"),
        var date: String = ToolsUtil.getJsonValue(jsonObject,"Date")
                .replace("\t", "").replace("\n", ""),
        var id: String = ToolsUtil.getJsonValue(jsonObject,"Id"),
        var rating: Rating = Rating(jsonObject.getJSONObject("Rating"))
    )

    inner class Rating(
        jsonObject: JSONObject,
        var point:String = ToolsUtil.getJsonValue(jsonObject,"Point")
    )

}
