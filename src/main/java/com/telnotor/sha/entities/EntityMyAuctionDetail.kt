/*
 * Turns an auction-order JSON response into a list of typed items. The constructor walks the array
 * at data.list and wraps each element in a ListItem. Each ListItem reads its own fields from that
 * element as it is built. Most fields fall back to an empty string, so a missing key does not stop
 * parsing, but a missing imgs object or a missing data.list does.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

/**
 * Holds the parsed items and nothing else; all of its state is filled once, inside the
 * constructor.
 */
class EntityMyAuctionDetail {
    /**
     * Starts empty and receives items in the same order as the JSON array, so index i here matches
     * element i of data.list.
     */
    var list = ArrayList<ListItem>()

    // Each field defaults to the matching JSON value, or "" when the key is missing
    inner class ListItem(
        jsonObject: JSONObject,
        var aucorder_id: String = if (jsonObject.has("aucorder_id")) jsonObject.getString("aucorder_id") else "",
        var aucorder_itemid: String = if (jsonObject.has("aucorder_itemid")) jsonObject.getString("aucorder_itemid") else "",
        var appstatusText: String = if (jsonObject.has("appstatusText")) jsonObject.getString("appstatusText") else "",
        var aucorder_status: String = if (jsonObject.has("aucorder_status")) jsonObject.getString("aucorder_status") else "",
        var aucorder_platform_id: String = if (jsonObject.has("aucorder_platform_id")) jsonObject.getString("aucorder_platform_id") else "",
        var aucorder_currentprice: String = if (jsonObject.has("aucorder_currentprice")) jsonObject.getString("aucorder_currentprice") else "",
        var aucorder_bidorbuy: String = if (jsonObject.has("aucorder_bidorbuy")) jsonObject.getString("aucorder_bidorbuy") else "",
        var Image1: String = if (jsonObject.getJSONObject("imgs").has("Image1")) jsonObject.getJSONObject("imgs").getString("Image1") else "",
        var aucorder_itemendtime: String = if (jsonObject.has("aucorder_itemendtime")) jsonObject.getString("aucorder_itemendtime") else "",
        var aucorder_currency: String = if (jsonObject.has("aucorder_currency")) jsonObject.getString("aucorder_currency") else "",
        var aucorder_sellerid: String = if (jsonObject.has("aucorder_sellerid")) jsonObject.getString("aucorder_sellerid") else "",
        var aucorder_title: String = if (jsonObject.has("aucorder_title")) jsonObject.getString("aucorder_title") else "",
        var aucorder_maxbid: String = if (jsonObject.has("aucorder_maxbid")) jsonObject.getString("aucorder_maxbid") else "",
        var aucshiporder_packingid: String = if (jsonObject.has("aucshiporder_packingid")) jsonObject.getString("aucshiporder_packingid") else "",
        var aucshiporder_paydelay: Boolean = ToolsUtil.getJsonBooleanValue(jsonObject,"aucshiporder_paydelay"),
        var aucshiporder_status: String = if (jsonObject.has("aucshiporder_status")) jsonObject.getString("aucshiporder_status") else "",
        var aucorder_bidorbuyLocal: String = if (jsonObject.has("aucorder_bidorbuyLocal")) jsonObject.getString("aucorder_bidorbuyLocal") else "",
        var aucorder_currentpriceLocal: String = if (jsonObject.has("aucorder_currentpriceLocal")) jsonObject.getString("aucorder_currentpriceLocal") else "",
        var aucorder_quantity: String = if (jsonObject.has("aucorder_quantity")) jsonObject.getString("aucorder_quantity") else "",
        var aucorder_wontimeLocal: String = if (jsonObject.has("aucorder_wontimeLocal")) jsonObject.getString("aucorder_wontimeLocal") else "",
        var wonpriceLocal: String = if (jsonObject.has("wonpriceLocal")) jsonObject.getString("wonpriceLocal") else "",
        var wonprice: String = if (jsonObject.has("wonprice")) jsonObject.getString("wonprice") else "",
        var aucorder_maxbidLocal: String = if (jsonObject.has("aucorder_maxbidLocal")) jsonObject.getString("aucorder_maxbidLocal") else "",
        var EndTimeLocalYmd: String = if (jsonObject.has("EndTimeLocalYmd")) jsonObject.getString("EndTimeLocalYmd") else "",
        var EndTimeLocal: String = if (jsonObject.has("EndTimeLocal")) jsonObject.getString("EndTimeLocal") else ""
    )

    /**
     * Requires a top-level "data" object that contains a "list" array; if either is absent,
     * org.json's getJSONObject or getJSONArray throws JSONException and no object is built.
     */
    constructor(resopnse: JSONObject) {
        val listdata = resopnse.getJSONObject("data").getJSONArray("list")
        // Indexes the array by position; with 3 elements the loop visits indices 0, 1 and 2, and
        // an empty array leaves list empty.
        for (item in 0 until listdata.length()) {
            val jsonObject = listdata.getJSONObject(item)
            // Because ListItem is an inner class, each item keeps a reference to this outer
            // instance. Each element must have an "imgs" object, or getJSONObject throws while
            // Image1 is being read.
            list.add(ListItem(jsonObject))
        }
    }
}
