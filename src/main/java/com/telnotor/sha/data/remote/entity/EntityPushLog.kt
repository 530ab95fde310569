/*
 * Parses a JSON "data" array of push notification entries into itemList. Each ListItem reads its
 * fields with getString, so a missing key throws. It also turns the creation timestamp into
 * shortDateStr.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class EntityPushLog @Throws(JSONException::class)
constructor(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    init {
        // A missing "data" array throws out of the constructor.
        val dataArray = response.getJSONArray("data")

        try {
            for (i in 0 until dataArray.length()) {
                val tempJSONObject = dataArray.getJSONObject(i)
                itemList.add(ListItem(tempJSONObject))
            }
        } catch (e: JSONException) {
            // An element that fails, such as one missing a required key, ends the loop and keeps
            // the earlier items.
            Timber.e(e)
        }

    }

    inner class ListItem @Throws(JSONException::class)
    constructor(
        jsonObject: JSONObject,
        var pushnotification_itemid: String = jsonObject.getString("pushnotification_itemid"),
        var pushnotification_type: String = jsonObject.getString("pushnotification_type"),
        var pushnotification_title: String = jsonObject.getString("pushnotification_title"),
        var pushnotification_img: String = jsonObject.getString("pushnotification_img"),
        var pushnotification_content: String = jsonObject.getString("pushnotification_content"),
        // ISO-style "T" separator is turned into a space to match the parse pattern below
        pushnotification_createdate: String = jsonObject.getString("pushnotification_createdate").replace("T", " ")
    ) {
        /**
         * Stays empty when the timestamp cannot be parsed.
         */
        var shortDateStr: String = ""

        init {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // Text after the seconds is ignored, since parse need not consume the whole
                // string, but a value missing the seconds throws ParseException.
                val createDate = sdf.parse(pushnotification_createdate)
                // parse returns a Date or throws, so the assertion holds once parsing succeeds.
                shortDateStr = ToolsUtil.getYearMonthDateString(createDate!!)
            } catch (e: ParseException) {
                Timber.e(e)
            }

        }
    }
}
