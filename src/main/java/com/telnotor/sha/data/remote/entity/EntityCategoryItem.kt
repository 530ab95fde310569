/*
 * Parses a category listing response: when "data" is an object, each "list" entry becomes a
 * ListItem with nested IconOption flags, the "collection_info" type sets hasCollectionInfo, and
 * "breadcrumb" entries fill breadcrumbList. All parsing runs once in the init block, and nothing
 * here catches JSONException, so a missing required key makes the constructor throw.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject

class EntityCategoryItem(response: JSONObject) {

    inner class ListItem(
        jsonObject: JSONObject,
        var id: String = JsonConvert.optString(jsonObject, "item_id", ""),
        var currentPrice: String =
            JsonConvert.optString(jsonObject, "current_price", "").replace(".00", ""),
        var bigImageURL: String =
            JsonConvert.optString(jsonObject, "big_images", "").let { bigImages ->
                if (bigImages.isEmpty()) JsonConvert.optString(jsonObject, "images", "") else bigImages
            },
        var buyNowPrice: String =
            JsonConvert.optString(jsonObject, "buy_now_price", "").replace(".00", ""),
        var name: String = JsonConvert.optString(jsonObject, "title", ""),
        var endTimeLocal: String = JsonConvert.optString(jsonObject, "end_time", ""),
        var inWishList: Boolean = jsonObject.getInt("in_wishlist") > 0,
        var currentPriceLocal: String = JsonConvert.optString(jsonObject, "current_priceLocal", ""),
        var buyNowPriceLocal: String = JsonConvert.optString(jsonObject, "buy_now_price_Local", ""),
        var bids: String = JsonConvert.optString(jsonObject, "bid_count", ""),
        var icon_option: IconOption = IconOption(jsonObject.getJSONObject("icon_option"))
    )

    val list = ArrayList<ListItem>()
    var breadcrumbList = ArrayList<Breadcrumb>()
    var hasCollectionInfo = false


    inner class Breadcrumb(
        jsonObject: JSONObject,
        var id: String = JsonConvert.optString(jsonObject, "id", ""),
        var name: String = JsonConvert.optString(jsonObject, "name", "")
    )


    inner class IconOption(jsonObject: JSONObject) {
        val is_returns = JsonConvert.optBoolean(jsonObject, "is_returns", false)
        val is_shipping_free = JsonConvert.optBoolean(jsonObject, "is_shipping_free", false)
        val is_Offer = JsonConvert.optBoolean(jsonObject, "is_Offer", false)
        val is_Store = JsonConvert.optBoolean(jsonObject, "is_Store", false)
        val is_New = JsonConvert.optBoolean(jsonObject, "is_New", false)
        val is_fresh = JsonConvert.optBoolean(jsonObject, "is_fresh", false)
    }


    init {
        // If "data" is an array, string or other non-object, both lists stay empty and
        // hasCollectionInfo stays false; a response with no "data" key at all throws from get.
        if (response.get("data") is JSONObject) {

            val listArray = response.getJSONObject("data").getJSONArray("list")

            for (i in 0 until listArray.length()) {
                val jsonObject = listArray.getJSONObject(i)
                list.add(ListItem(jsonObject))
            }
            // A "type" of 1 or more sets the flag; 0 or a negative value leaves it false.
            hasCollectionInfo = response
                .getJSONObject("data").getJSONObject("collection_info").getInt("type") > 0

            val breadcrumbArray =
            response.getJSONObject("data").getJSONArray("breadcrumb")
            // Breadcrumbs with id "0" or "1" are skipped
            for (i in 0 until breadcrumbArray.length()) {

                // Example: ids "0", "1", "25" leave only the "25" breadcrumb; the two takeIf
                // checks run in sequence, and either one returning null stops the add.
                breadcrumbArray.getJSONObject(i).getString("id").takeIf { it != "0"}?.
                    also { breadcrumbArray.getJSONObject(i).getString("id").takeIf {it != "1"}?.
                    also { breadcrumbList.add(Breadcrumb(breadcrumbArray.getJSONObject(i))) } }
            }
        }
    }

}
