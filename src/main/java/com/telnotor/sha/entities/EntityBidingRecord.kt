/*
 * Turns a bid history response into display-ready records: the constructor walks the data.list
 * array and wraps each element in an inner ListItem. Each ListItem copies its named fields,
 * replaces known status codes with localized strings taken from the Context, and writes the outer
 * total. Because ListItem is inner, it reads mContext and writes total on the enclosing object, so
 * those properties must be set before the list loop runs.
 */
package com.telnotor.sha.entities

import android.content.Context
import com.telnotor.sha.R
import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

class EntityBidingRecord(context: Context, response: JSONObject) {
    /**
     * Kept so each inner ListItem can resolve its status strings; it is declared above the init
     * block so it is set before any item is built.
     */
    var mContext = context
    var total = 0
    var list = ArrayList<ListItem>()

    inner class ListItem(
        jsonObject: JSONObject,
        var aucbidhistory_id: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_id"),
        var aucbidhistory_type: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_type"),
        var aucbidhistory_mid: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_mid"),
        var aucbidhistory_itemid: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_itemid"),
        var aucbidhistory_title: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_title"),
        var aucbidhistory_bidtype: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_bidtype"),
        var aucbidhistory_createdate: String =
            ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_createdate"),
        var aucbidhistory_platform_id: String =
            ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_platform_id"),
        var aucorder_currency: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_currency"),
        var maxbid: String = ToolsUtil.getJsonValue(jsonObject, "maxbid"),
        var aucbidhistory_bidstatus: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_bidstatus"),
        var aucbidhistory_nowprice: String = ToolsUtil.getJsonValue(jsonObject, "aucbidhistory_nowprice")
    ) {

        // Codes other than the eight listed, such as "3", stay as the raw code text.
        init {
            // Replace the status code with its display text
            when (aucbidhistory_bidstatus) {
                "1" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_1)
                "2" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_2)
                "4" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_4)
                "7" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_7)
                "8" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_8)
                "12" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_12)
                "13" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_13)
                "14" -> aucbidhistory_bidstatus = mContext.getString(R.string.bidding_record_type_14)
                else -> {
                }
            }
            // Every item overwrites the shared total, so after parsing it holds the value from the
            // last element, or 0 if that element has no "total" key.
            total = if (jsonObject.has("total")) {
                jsonObject.getInt("total")
            } else {
                0
            }
        }
    }

    init {
        // A missing "data" or "list" key makes org.json throw JSONException out of the
        // constructor; an empty list leaves list empty and total at 0.
        val listdata = response.getJSONObject("data").getJSONArray("list")
        for (item in 0 until listdata.length()) {
            val jsonObject = listdata.getJSONObject(item)
            list.add(ListItem(jsonObject))
        }
    }

}
