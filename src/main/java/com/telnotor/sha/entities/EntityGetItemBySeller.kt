/*
 * Turns a seller's item-list response into paging numbers, a list of items, breadcrumb entries and
 * two collection flags. All parsing happens in the constructor, and only when "data" is a JSON
 * object. Each item and breadcrumb is built by an inner class from its own JSON object. Most text
 * fields go through ToolsUtil.getJsonValue, while the flags use org.json's getInt/getBoolean,
 * which throw when a key is missing.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

//取指定商家
class EntityGetItemBySeller(resopnse: JSONObject){
    var list = ArrayList<ListItem>()
    var breadcrumbList= ArrayList<Breadcrumb>()
    var total = 0

    private var return_number =0//每頁呈現
    var maxPage=0//最大頁數

    var collection_info=false
    var is_collected = false
    init {
        // If "data" is anything other than an object, nothing is parsed and every field keeps its
        // default: empty lists, zeros and false.
        if(resopnse.get("data") is JSONObject) {
            total = resopnse.getJSONObject("data").getInt("total_count")
            return_number = resopnse.getJSONObject("data").getInt("row_count")
            maxPage = resopnse.getJSONObject("data").getInt("maxPage")

            val listdata = resopnse.getJSONObject("data").getJSONArray("list")
            for (i in 0 until listdata.length()) {
                val jsonObject: JSONObject = listdata.getJSONObject(i)
                list.add(ListItem(jsonObject))
            }
            // A collection_info type above 0 sets the flag; 0 or a negative type leaves it false.
            collection_info = resopnse.getJSONObject("data").getJSONObject("collection_info").getInt("type") > 0
            is_collected = resopnse.getJSONObject("data").getBoolean("is_collected")
            val breadcrumbData = resopnse.getJSONObject("data").getJSONArray("breadcrumb")
            for(i in 0 until breadcrumbData.length())
            {
                var jsonObject =   breadcrumbData.getJSONObject(i)
                // Entries whose id is the string "0" are skipped, so breadcrumbList may be shorter
                // than the array.
                if(jsonObject.getString("id") != "0")
                    breadcrumbList.add(Breadcrumb(jsonObject))
            }
        }
    }

    /**
     * Properties are default parameters computed from jsonObject at construction. CurrentPrice has
     * every ".00" removed, for example "1500.00" becomes "1500". EndTime and EndTimeLocal both
     * read end_time, so they start out equal.
     */
    inner class ListItem(jsonObject: JSONObject,
        var AuctionID: String =  ToolsUtil.getJsonValue(jsonObject,"item_id"),
        var CurrentPrice: String =  ToolsUtil.getJsonValue(jsonObject,"current_price").replace(".00",""),
        var BImage: String =  ToolsUtil.getJsonValue(jsonObject,"big_images"),
        var buy_now_price: String =  ToolsUtil.getJsonValue(jsonObject,"buy_now_price"),
        var Title: String =  ToolsUtil.getJsonValue(jsonObject,"title"),
        var EndTime: String =  ToolsUtil.getJsonValue(jsonObject,"end_time"),
        var EndTimeLocal: String =  ToolsUtil.getJsonValue(jsonObject,"end_time"),
        var in_wishlist: Boolean =   jsonObject.getInt("in_wishlist") > 0,
        var CurrentPriceLocal: String =  ToolsUtil.getJsonValue(jsonObject,"current_priceLocal"),
        var buy_now_price_Local: String =  ToolsUtil.getJsonValue(jsonObject,"buy_now_price_Local"),
        var Bids: String =  ToolsUtil.getJsonValue(jsonObject,"bid_count"),//下標次數
        var icon_option: IconOption = IconOption(jsonObject.getJSONObject("icon_option"))
    )

    /**
     * All six flags use getBoolean, so each key must be present in icon_option or the whole entity
     * fails to build.
     */
    inner class IconOption(jsonObject: JSONObject){
        var is_returns=jsonObject.getBoolean("is_returns")//鑑賞期
        var is_shipping_free = jsonObject.getBoolean("is_shipping_free")//是否免運
        var is_Offer = jsonObject.getBoolean("is_Offer")//下殺
        var is_Store=  jsonObject.getBoolean("is_Store")//商家
        var is_New = jsonObject.getBoolean("is_New")//新品
        var is_fresh = jsonObject.getBoolean("is_fresh")//刊登時間
    }

    inner class Breadcrumb(jsonObject: JSONObject,
        var id: String = ToolsUtil.getJsonValue(jsonObject,"id"),
        var  name: String = ToolsUtil.getJsonValue(jsonObject,"name")
    )
}
