/*
 * Parses a seller's item listing when "data" is an object. It reads the paging counts, then builds
 * a ListItem with its IconOption flags for each entry of "list", then reads the collection state
 * and breadcrumbs. Nothing here catches JSONException, so any missing or mistyped key read with
 * get, getInt, getBoolean, getJSONObject or getJSONArray aborts the constructor. When "data" is
 * not an object, every field keeps its default: empty lists, zero counts and false flags.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject

class EntityGetItemBySeller(response: JSONObject) {

    var list = ArrayList<ListItem>()
    private var breadcrumbList = ArrayList<Breadcrumb>()

    var total: Int = 0
    var return_number: Int = 0

    var maxPage: Int = 0

     private var collection_info: Boolean = false
     var is_collected: Boolean = false

    /**
     * CurrentPrice has every ".00" removed, so "150.00" becomes "150". EndTimeLocal reads the same
     * "end_time" key as EndTime. in_wishlist and icon_option use getInt and getJSONObject, which
     * throw when their key is missing. in_wishlist is true for any value above 0 (1 gives true, 0
     * gives false).
     */
    inner class ListItem(jsonObject: JSONObject,

             var AuctionID: String = ToolsUtil.getJsonValue(jsonObject, "item_id"),

            /**
             * 竞拍价格
             */
             var CurrentPrice: String = ToolsUtil.getJsonValue(jsonObject,"current_price").replace(".00",""),

             var BImage: String = ToolsUtil.getJsonValue(jsonObject, "big_images"),

             var buy_now_price: String = ToolsUtil.getJsonValue(jsonObject, "buy_now_price"),
             var Title: String = ToolsUtil.getJsonValue(jsonObject, "title"), var EndTime: String = ToolsUtil.getJsonValue(jsonObject, "end_time"), var EndTimeLocal: String = ToolsUtil.getJsonValue(jsonObject, "end_time"), var in_wishlist: Boolean = jsonObject.getInt("in_wishlist") > 0, var CurrentPriceLocal: String = ToolsUtil.getJsonValue(jsonObject, "current_priceLocal"), var buy_now_price_Local: String = ToolsUtil.getJsonValue(jsonObject, "buy_now_price_Local"), var Bids: String = ToolsUtil.getJsonValue(jsonObject,"bid_count"),

             var icon_option: IconOption = IconOption(jsonObject.getJSONObject("icon_option")))
    {
    }

    /**
     * Each flag uses getBoolean, so a missing key, or a value that is neither a boolean nor the
     * string "true" or "false", throws.
     */
    inner class IconOption(jsonObject: JSONObject){
        var is_returns = jsonObject.getBoolean("is_returns")
        var is_shipping_free = jsonObject.getBoolean("is_shipping_free")
        var is_Offer = jsonObject.getBoolean("is_Offer")
        var is_Store = jsonObject.getBoolean("is_Store")
        var is_New = jsonObject.getBoolean("is_New")
        var is_fresh = jsonObject.getBoolean("is_fresh")
    }

    inner class Breadcrumb(jsonObject: JSONObject, var id:String = ToolsUtil.getJsonValue(jsonObject, "id"),var name:String = ToolsUtil.getJsonValue(jsonObject, "name"))

    init {

        /**
         * get throws when "data" is absent. Any present non-object value skips all parsing below.
         */
        if (response.get("data") is JSONObject) {
            total = response.getJSONObject("data").getInt("total_count")

            return_number = response.getJSONObject("data").getInt("row_count")

            maxPage = response.getJSONObject("data").getInt("maxPage")

            val dataArr = response.getJSONObject("data").getJSONArray("list")

            for (i in 0 until dataArr.length()) {

                val dataObj = dataArr.getJSONObject(i)

                list.add(ListItem(dataObj))
            }
            // True when the nested "type" is above 0, so 2 gives true and 0 gives false. It is
            // read only after the whole list has been parsed.
            collection_info = response.getJSONObject("data").getJSONObject("collection_info").getInt("type") > 0
            is_collected = response.getJSONObject("data").getBoolean("is_collected")

            val dataB = response.getJSONObject("data").getJSONArray("breadcrumb")

            for(i in 0 until dataB.length()){
                // Entries whose id is the string "0" are skipped, so ids "0", "5", "9" keep only 5
                // and 9. getString throws if an entry has no id.
                if(dataB.getJSONObject(i).getString("id") != "0"){
                    val dataObj = dataB.getJSONObject(i)
                    breadcrumbList.add(Breadcrumb(dataObj))
                }

            }
        }
    }
}
