/*
 * Parses a "data" array of related shop items into one ListItem per element, kept in array order.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityShopItemRelated(resopnse: JSONObject) {
    var list: ArrayList<ListItem> = ArrayList()

    init {
        // This read is outside the try, so a missing or non-array "data" makes the constructor
        // throw. An error inside the loop is only logged, and list keeps the items parsed before
        // it.
        val jsonArray = resopnse.getJSONArray("data")
        try {
            for (i in 0 until jsonArray.length()) {
                list.add(ListItem(jsonArray.getJSONObject(i)))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * in_wishlist uses getInt, so a missing or non-numeric value throws and ends the loop; any
     * value above zero, such as 2, counts as true.
     */
    class ListItem(
        jsonObject: JSONObject,
        var currentPrice: String = ToolsUtil.getJsonValue(jsonObject, "CurrentPrice"),
        var currentPriceLocal: String = ToolsUtil.getJsonValue(jsonObject, "CurrentPriceLocal"),
        var image: String = ToolsUtil.getJsonValue(jsonObject, "Image"),
        var auctionID: String = ToolsUtil.getJsonValue(jsonObject, "AuctionID"),
        var title: String = ToolsUtil.getJsonValue(jsonObject, "Title"),
        var endTime: String = ToolsUtil.getJsonValue(jsonObject, "EndTime"),
        var bids: String = ToolsUtil.getJsonValue(jsonObject, "Bids"),
        var in_wishlist: Boolean = jsonObject.getInt("in_wishlist") > 0
    )
}
