/*
 * Parses an announcement response into itemList. The constructor walks the "data" array and builds
 * one ListItem per element. Each item reads its fields through the JSONObject getters and parses
 * its creation time into a Date plus a short string from ToolsUtil.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 公告实体类
 */
class EntityAnnounce @Throws(JSONException::class)
constructor(response: JSONObject) {
    var itemList: ArrayList<EntityAnnounce.ListItem> = ArrayList()

    /**
     * Inner class, so each item holds a reference to the EntityAnnounce that built it. A missing
     * field makes getString or getInt throw JSONException.
     */
    inner class ListItem(
            jsonObject: JSONObject,
            var notice_createdate: String = jsonObject.getString("notice_createdate"),
            var notice_title: String = jsonObject.getString("notice_title"),
            var notice_content: String = jsonObject.getString("notice_content").replace("<br>", "\r\n"),
            var notice_type: String = jsonObject.getString("notice_type"),
            /**
             * 是否置顶
             */
            var notice_top: Boolean = jsonObject.getInt("notice_top") == 1
    ) {

        var shortDateStr = ""
        var createDate: Date? = null

        init {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                // On a timestamp that doesn't match the pattern, createDate stays null and
                // shortDateStr stays empty.
                val dateOnly = formatter.parse(jsonObject.getString("notice_createdate"))
                createDate = dateOnly
                shortDateStr = ToolsUtil.getMonthDateString(dateOnly)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    init {

        // This sits outside the try, so a missing "data" array propagates out of the constructor.
        val dataArr = response.getJSONArray("data")
        // A JSONException from any element stops the loop, and items built before it are kept.
        try {
            for (i in 0..dataArr.length() - 1) {
                val jsonObject = dataArr.getJSONObject(i)
                itemList.add(ListItem(jsonObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
