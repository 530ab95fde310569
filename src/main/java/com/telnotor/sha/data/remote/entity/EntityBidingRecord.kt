/*
 * Turns a bid-history JSON response into a list of ListItem records, read from the array at
 * data.list in the order it arrives. Each ListItem fills its string fields from the matching keys
 * of its own JSON object through ToolsUtil.getJsonValue. Each ListItem's init block also writes
 * the enclosing total, so the outer object must be fully built before total is read.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject

class EntityBidingRecord(response: JSONObject) {
    /**
     * After construction this holds the last item's count; with an empty list no ListItem runs, so
     * it stays 0.
     */
    var total = 0
    var list: ArrayList<ListItem> = ArrayList()

    /**
     * Declared inner so its init block can assign the enclosing total; field defaults are
     * evaluated from jsonObject unless a caller passes explicit values.
     */
    inner class ListItem(
        jsonObject: JSONObject,

        var aucbidhistory_id: String =ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_id"),

        var aucbidhistory_type: String=ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_type"),

        var aucbidhistory_mid: String=ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_mid"),

        var aucbidhistory_itemid: String=ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_itemid"),

        var aucbidhistory_title: String=ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_title"),

        var aucbidhistory_bidtype: String =ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_bidtype"),
        var aucbidhistory_createdate: String =ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_createdate"),

        var aucbidhistory_platform_id: String=ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_platform_id"),

        var aucorder_currency: String =ToolsUtil.getJsonValue(jsonObject,"aucorder_currency"),


        var maxbid: String=ToolsUtil.getJsonValue(jsonObject,"maxbid"),

        var aucbidhistory_bidstatus: String=ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_bidstatus"),

        var aucbidhistory_nowprice: String =ToolsUtil.getJsonValue(jsonObject,"aucbidhistory_nowprice")
    ) {

        init {
            // Each item overwrites the outer total with its own "total" value, or 0 when absent
            total =  if(jsonObject.has("total")){
                // org.json coerces numeric strings here, but a non-numeric value throws
                // JSONException out of the constructor.
                jsonObject.getInt("total")
            }else 0
        }

    }

    init {
        // A missing data object or list array throws JSONException, which nothing here catches.
        val jsonArray = response.getJSONObject("data").getJSONArray("list")
        for (i in 0 until jsonArray.length()) {
            val        jsonObject = jsonArray.getJSONObject(i)
            list.add(ListItem(jsonObject))
        }
    }
}
