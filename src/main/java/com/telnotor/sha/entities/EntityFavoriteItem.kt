/*
 * Turns a JSON response into a list of item records, keeping only entries whose
 * aucorder_platform_id equals "p0001" ignoring case. All the work happens during construction:
 * init reads the "list" array under "data", picks the matching indices, and wraps each match in a
 * ListItem appended to itemList. ListItem fills its fields through ToolsUtil.getJsonValue, except
 * for a few special reads.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * There are no other methods, so once construction finishes itemList holds the result and nothing
 * here fills it again.
 */
class EntityFavoriteItem(response: JSONObject) {

    /**
     * Stays empty when data.list is null or absent, or when any entry lacks aucorder_platform_id.
     */
    var itemList: ArrayList<ListItem> = ArrayList()

    init {
        // getJSONObject throws JSONException when "data" is missing or is not an object. This call
        // sits outside the try below, so that exception reaches the caller.
        val dataObj = response.getJSONObject("data")
        // isNull is true both for an absent key and for an explicit JSON null, and either leaves
        // itemList empty.
        if (dataObj.isNull("list")) {
        } else {
            val list = dataObj.getJSONArray("list")
            // The catch covers both filtering and building. filter finishes over every index
            // before forEach starts, so a missing platform id in any entry adds nothing at all. A
            // throw while building an item keeps the items already added before it.
            try {
                 (0 until list.length()).filter {
                    // Lowercasing makes the match case-insensitive. For example, platform ids
                    // "P0001", "p0002" and "p0001" keep indices 0 and 2.
                    list.getJSONObject(it).getString("aucorder_platform_id").toLowerCase() == "p0001"
                }.forEach  {
                    // Each kept index is fetched again with getJSONObject rather than reused from
                    // the filter step.
                    itemList.add(ListItem(list.getJSONObject(it)))
                }
            } catch (e: JSONException) {
                // The error is only printed, and the constructor still returns normally with
                // whatever itemList holds so far.
                e.printStackTrace()
            }

        }
    }

    /**
     * aucorder_bids maps "-" to "0". That read and the reads of "imgs" throw JSONException when
     * the key is absent, which is caught above. A missing or non-numeric aucorder_isstore reads
     * as false. isSelected is not read from JSON and starts
     * false.
     */
    inner class ListItem(jsonObject: JSONObject,
                         var aucorder_id: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_id"),
                         var aucorder_platform_id: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_platform_id"),
                         var aucorder_mid: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_mid"),
                         var aucorder_itemid: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_itemid"),
                         var aucorder_bidtype: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_bidtype"),
                         var aucorder_maxbid: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_maxbid"),
                         var aucorder_availablequantity: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_availablequantity"),
                         var aucorder_quantity: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_quantity"),
                         var aucorder_itemendtime: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_itemendtime"),
                         var aucorder_categorypath: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_categorypath"),
                         var aucorder_categoryidpath: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_categoryidpath"),
                         var aucorder_title: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_title"),
                         var aucorder_img: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_img"),
                         var aucorder_simg: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_simg"),
                         var aucorder_bidorbuy: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_bidorbuy"),
                         var aucorder_bids: String = if (jsonObject.getString("aucorder_bids") == "-") "0" else ToolsUtil.getJsonValue(jsonObject, "aucorder_bids"),
                         var aucorder_sellerid: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_sellerid"),
                         var aucorder_endtime: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_endtime"),
                         var aucorder_starttime: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_starttime"),
                         var aucorder_highbidderid: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_highbidderid"),
                         var aucorder_searchp: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_searchp"),
                         var aucorder_isopened: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_isopened"),
                         var aucorder_isstore: Boolean = ToolsUtil.getJsonValue(jsonObject, "aucorder_isstore").toIntOrNull() == 1,
                         var aucorder_autoext: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_autoext"),
                         var aucorder_currentprice: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_currentprice"),
                         var aucorder_platform: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_platform"),
                         var aucorder_currency: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_currency"),
                         var aucorder_bidorbuyLocal: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_bidorbuyLocal"),
                         var aucorder_currentpriceLocal: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_currentpriceLocal"),
                         var Image1: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("imgs"), "Image1"),
                         var EndTimeLocal: String = ToolsUtil.getJsonValue(jsonObject, "EndTimeLocal"),
                         var isSelected: Boolean = false)

}
