/*
 * Turns a favorites list response into platform-filtered items plus paging totals. The
 * EntityFavoriteItem constructor reads "data.list", keeps only entries whose platform id equals
 * PlatformType.YAHOO_AUCTION_JP.id, and wraps each kept entry in ListItem. It then reads
 * "total_row" and "total_page" from "paging". Any JSONException stops parsing at that point and is
 * logged, so the object keeps whatever was filled before the failure. ListItem copies every field
 * at construction, and only isSelected is not taken from JSON.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityFavoriteItem(response: JSONObject) {
    /**
     * Empty when "list" is null, when no entry matches the platform, or when the first scan
     * throws.
     */
    var itemList = ArrayList<ListItem>()
    /**
     * Taken from the paging block rather than counted from itemList, so it can differ from
     * itemList.size after filtering. It stays 0 when "paging" is absent.
     */
    var totalCount: Int = 0
    var maxPage: Int = 0

    init {
        try {
            // getJSONObject throws when "data" is missing, and that also skips the paging block
            // below.
            val dataObject: JSONObject = response.getJSONObject("data")
            if (!dataObject.isNull("list")) {
                val array: JSONArray = dataObject.getJSONArray("list")
                // Only entries of the Yahoo auction platform are kept
                val index: ArrayList<Int> = ArrayList()
                // getString throws if any entry lacks "aucorder_platform_id", so one such entry
                // leaves itemList empty. Indexes are collected in this pass, and items are built
                // in a second pass.
                for (i in 0 until array.length()) {
                    val jsonItem = array.getJSONObject(i)
                    if (jsonItem.getString("aucorder_platform_id") == PlatformType.YAHOO_AUCTION_JP.id)
                        index.add(i)
                }

                for (i in index) {
                    // A JSONException from ListItem stops this loop, leaving earlier items in
                    // place and paging unread.
                    itemList.add(ListItem(array.getJSONObject(i)))
                }
            }

            if (!response.isNull("paging")) {
                val pagingObject: JSONObject = response.getJSONObject("paging")
                totalCount = JsonConvert.optInt(pagingObject, "total_row", 0)
                maxPage = JsonConvert.optInt(pagingObject, "total_page", 0)
            }

        } catch (e: JSONException) {
            // Only JSONException is caught here, and the object keeps its partly filled values.
            Timber.e(e)
        }
    }

    /**
     * Defaults run in declaration order when a ListItem is built. aucorder_bids maps "-" to "0":
     * "-" gives "0", while "12" gives the getJsonValue result. getString still throws if that key
     * is absent. aucorder_isstore is true only for a value that parses to 1, so "0", "" or "yes"
     * give false. image1 needs an "imgs" object and throws without one.
     */
    inner class ListItem(
        jsonObject: JSONObject,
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
        var image1: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("imgs"), "Image1"),
        var endTimeLocal: String = ToolsUtil.getJsonValue(jsonObject, "EndTimeLocal"),
        var isSelected: Boolean = false
    )
}
