/*
 * Builds a list of push-notification log entries from the response's "data" array, one ListItem
 * per object, in order. Each item copies its text fields from the JSON and derives shortDateStr
 * from the creation timestamp while it is being built.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class EntityPushLog (response: JSONObject) {

    var itemList = arrayListOf<ListItem>()


    init {
        val dataArr = response.getJSONArray("data")
        // A missing key makes getString throw JSONException, which ends the loop here, and entries
        // built before it stay in itemList.
        try {
            for (i in 0 until dataArr.length()) {
                val jsonObject = dataArr.getJSONObject(i)
                itemList?.add(ListItem(jsonObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * The timestamp's "T" separator is replaced with a space so that "yyyy-MM-ddTHH:mm:ss" text
     * fits the pattern below. It is a plain parameter, not a stored property.
     */
    inner class ListItem(jsonObject: JSONObject,
                              var pushnotification_itemid: String = jsonObject.getString("pushnotification_itemid"),
                              var pushnotification_type: String = jsonObject.getString("pushnotification_type"),
                              var pushnotification_title: String = jsonObject.getString("pushnotification_title"),
                              var pushnotification_img: String = jsonObject.getString("pushnotification_img"),
                              var pushnotification_content: String = jsonObject.getString("pushnotification_content"),
                              pushnotification_createdate: String = jsonObject.getString("pushnotification_createdate").replace("T", " ")
    ) {
        /**
         * Stays empty when the timestamp cannot be parsed.
         */
        var shortDateStr = ""
        init {
            try {
                val DATE_FROMART_STR_ORG = "yyyy-MM-dd HH:mm:ss"
                val formatter = SimpleDateFormat(DATE_FROMART_STR_ORG, Locale.getDefault())
                val dateOnly = formatter.parse(pushnotification_createdate)!!
                shortDateStr = ToolsUtil.getYearMonthDateString(dateOnly)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }
}
