/*
 * Builds a list of related shop items from the response's "data" array, one ListItem per element,
 * with most properties read through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil

import org.json.JSONException
import org.json.JSONObject

class EntityShopItemRelated(resopnse: JSONObject) {

    var list = java.util.ArrayList<ListItem>()

    init {
        // This read sits outside the try, so a missing or non-array "data" throws to the caller
        // instead of being logged.
        val listdata = resopnse.getJSONArray("data")
        try {
            for (item in 0 until listdata.length()) {
                val jsonObject = listdata.getJSONObject(item)
                list.add(ListItem(jsonObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * in_wishlist is true for any value above zero, for example 2. A missing or non-numeric value
     * throws, which ends the loop so no later items are added.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var CurrentPrice: String = ToolsUtil.getJsonValue(jsonObject, "CurrentPrice"),
        var CurrentPriceLocal: String = ToolsUtil.getJsonValue(jsonObject, "CurrentPriceLocal"),
        var Image: String = ToolsUtil.getJsonValue(jsonObject, "Image"),
        var AuctionID: String = ToolsUtil.getJsonValue(jsonObject, "AuctionID"),
        var Title: String = ToolsUtil.getJsonValue(jsonObject, "Title"),
        var EndTime: String = ToolsUtil.getJsonValue(jsonObject, "EndTime"),
        var Bids: String = ToolsUtil.getJsonValue(jsonObject, "Bids"),
        var in_wishlist: Boolean = jsonObject.getInt("in_wishlist") > 0
    )

}
