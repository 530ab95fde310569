package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityShopItemRelated(resopnse: JSONObject) {
    var list: ArrayList<ListItem> = ArrayList()

    init {
        // This read is outside the try, so a missing "data" array throws from the constructor.
        val jsonArray = resopnse.getJSONArray("data")
        // A bad entry ends the loop; entries parsed before it stay in list.
        try {
            for (i in 0 until jsonArray.length()) {
                list.add(ListItem(jsonArray.getJSONObject(i)))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * in_wishlist uses getInt, so a missing or non-numeric value throws. Any positive value counts
     * as true.
     */
    class ListItem(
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
