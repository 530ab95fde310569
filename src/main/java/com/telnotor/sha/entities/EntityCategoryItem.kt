/*
 * Parses a category listing response into page counts, a list of auction items and a breadcrumb
 * trail. The constructor reads everything from the "data" object in one pass. If "data" is not a
 * JSON object, every field keeps its default: empty lists, zero counts and false. Items, their
 * icon flags and breadcrumbs are inner classes, so each instance keeps a reference to the
 * enclosing EntityCategoryItem.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

class EntityCategoryItem(resopnse: JSONObject) {
    var list = ArrayList<ListItem>()
    var breadcrumbList = ArrayList<Breadcrumb>()
    var total: Int = 0
    private var return_number: Int = 0
    var maxPage: Int = 0
    var collection_info: Boolean = false

    init {
        // JSONObject.get throws JSONException when the key is absent, so a response without "data"
        // fails construction instead of producing an empty result.
        if (resopnse.get("data") is JSONObject) {
            this.total = resopnse.getJSONObject("data").getInt("total_count")
            this.return_number = resopnse.getJSONObject("data").getInt("row_count")
            this.maxPage = resopnse.getJSONObject("data").getInt("maxPage")
            val listdata = resopnse.getJSONObject("data").getJSONArray("list")
            for (item in 0 until listdata.length()) {
                val jsonObject = listdata.getJSONObject(item)
                list.add(ListItem(jsonObject))
            }
            // Any positive collection type counts as collected: type 2 gives true and type 0 gives
            // false. A missing collection_info object throws.
            this.collection_info = resopnse.getJSONObject("data").getJSONObject("collection_info").getInt("type") > 0
            val breadcrumbData = resopnse.getJSONObject("data").getJSONArray("breadcrumb")
            for (it in 0 until breadcrumbData.length()) {
                // breadcrumbs with id "0" are skipped
                if (breadcrumbData.getJSONObject(it).getString("id") != "0") {
                    val jsonObject = breadcrumbData.getJSONObject(it)
                    breadcrumbList.add(Breadcrumb(jsonObject))
                }

            }
        }

    }

    /**
     * Every property is filled by a default-argument expression evaluated against jsonObject, so
     * callers pass only the JSON object.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var AuctionID: String = ToolsUtil.getJsonValue(jsonObject, "item_id"),
        var CurrentPrice: String = ToolsUtil.getJsonValue(jsonObject, "current_price").replace(".00", ""),
        var BImage: String = ToolsUtil.getJsonValue(jsonObject, "big_images"),
        var buy_now_price: String = ToolsUtil.getJsonValue(jsonObject, "buy_now_price"),
        var Title: String = ToolsUtil.getJsonValue(jsonObject, "title"),

        var EndTime: String = ToolsUtil.getJsonValue(jsonObject, "end_time"),

        var EndTimeLocal: String = ToolsUtil.getJsonValue(jsonObject, "end_time"),

        /**
         * 加入心意清单0=未加入,大于0=已加入
         */
        var in_wishlist: Boolean = jsonObject.getInt("in_wishlist") > 0,

        var CurrentPriceLocal: String = ToolsUtil.getJsonValue(jsonObject, "current_priceLocal"),
        /**
         * 直购价
         */
        var buy_now_price_Local: String = ToolsUtil.getJsonValue(jsonObject, "buy_now_price_Local"),

        /**
         *出价数量
         */
        var Bids: String = ToolsUtil.getJsonValue(jsonObject, "bid_count"),

        var icon_option: IconOption = IconOption(jsonObject.getJSONObject("icon_option"))
    )

  /**
   * Each flag is read with getBoolean, which throws if its key is missing or not a boolean.
   */
  inner  class  IconOption(jsonObject: JSONObject) {
        var  is_returns =jsonObject.getBoolean("is_returns")
        var  is_shipping_free =jsonObject.getBoolean("is_shipping_free")
        var  is_Offer =jsonObject.getBoolean("is_Offer")
        var  is_Store =jsonObject.getBoolean("is_Store")
        var  is_New =jsonObject.getBoolean("is_New")
        var  is_fresh =jsonObject.getBoolean("is_fresh")
    }


    inner class Breadcrumb(
        jsonObject: JSONObject,
        var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
        var name: String = ToolsUtil.getJsonValue(jsonObject, "name")
    )
}
