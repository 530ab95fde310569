/*
 * Turns a JSON response into the lists and values behind an index screen: top banners, main event
 * banners, product groups and two exchange-rate strings. The outer init reads the "data" object
 * and builds each nested type from its array. Each GoodProducts then builds its own ListItem
 * entries from "item_list". Nested types take their values from ToolsUtil.getJsonValue as
 * constructor defaults, so an instance needs only the JSONObject.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityAppIndex(response: JSONObject) {
    var mTopBannerList = ArrayList<TopBanner>()
    var mMainEventBannerList = ArrayList<MainEventBanner>()
    /**
     * Both rates stay empty if parsing stops before the "exchangeRate" object is reached.
     */
    var exchangeRateJPY = ""
    var exchangeRateUSD = ""
    var mGoodProductsList = ArrayList<GoodProducts>()

    inner class TopBanner(jsonObject: JSONObject,
        var image_url: String = ToolsUtil.getJsonValue(jsonObject, "image_url"),
        var link_url: String = ToolsUtil.getJsonValue(jsonObject, "link_url"))

    inner class MainEventBanner (jsonObject: JSONObject,
        var url: String = ToolsUtil.getJsonValue(jsonObject, "url"),
        var link: String = ToolsUtil.getJsonValue(jsonObject, "link"),
        var title: String = ToolsUtil.getJsonValue(jsonObject, "title"))

    /**
     * bidOrBuy and isFavorite are true only when the value parses to an integer above zero, so "2"
     * gives true, and "0" or an empty value gives false; a non-numeric value throws
     * NumberFormatException, which the JSONException handlers do not catch.
     */
    inner class ListItem (jsonObject: JSONObject,
        var item_id: String = ToolsUtil.getJsonValue(jsonObject, "item_id"),
        var title: String = ToolsUtil.getJsonValue(jsonObject, "title"),
        var images: String = ToolsUtil.getJsonValue(jsonObject, "images"),
        var item_url: String = ToolsUtil.getJsonValue(jsonObject, "item_url"),
        var current_price: String = ToolsUtil.getJsonValue(jsonObject, "current_price"),
        var currency: String = ToolsUtil.getJsonValue(jsonObject, "currency"),
        var current_priceLocal: String = ToolsUtil.getJsonValue(jsonObject, "current_priceLocal"),
        var bidOrBuy: Boolean = if (ToolsUtil.getJsonValue(jsonObject, "bidOrBuy").isEmpty()) false else Integer.parseInt(ToolsUtil.getJsonValue(jsonObject, "bidOrBuy"))>0,
        var isFavorite: Boolean = if (ToolsUtil.getJsonValue(jsonObject, "isFavorite").isEmpty()) false else Integer.parseInt(ToolsUtil.getJsonValue(jsonObject, "isFavorite"))>0)

    inner class GoodProducts(jsonObject: JSONObject, var category_id: String = ToolsUtil.getJsonValue(jsonObject, "category_id"),
                             var category_name: String = ToolsUtil.getJsonValue(jsonObject, "category_name")) {
        var itemList = ArrayList<ListItem>()
        init {
            try {
                val count = jsonObject.getJSONArray("item_list").length()
                for (i in 0 until count) {
                    // This local jsonObject shadows the constructor parameter only inside the
                    // loop; the array is fetched again from the parameter on each pass.
                    val jsonObject = jsonObject.getJSONArray("item_list").getJSONObject(i)
                    this.itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                // A missing or malformed "item_list" leaves itemList holding whatever items were
                // added before the error.
                e.printStackTrace()
            }
        }
    }

    /**
     * The sections are parsed in a fixed order inside one try. An error in one section skips every
     * later section, so those lists and rates keep their empty defaults.
     */
    init {
        try {
            val dataObj = response.getJSONObject("data")

            val topBanner = dataObj.getJSONArray("topBanner")
            for (i in 0 until topBanner.length()) {
                val jsonObject = topBanner.getJSONObject(i)
                this.mTopBannerList.add(TopBanner(jsonObject))
            }

            // Only the "P0001" array under "goodProducts" is read; any other keys in that object
            // are ignored.
            val goodProducts = dataObj.getJSONObject("goodProducts").getJSONArray("P0001")
            for (i in 0 until goodProducts.length()) {
                val jsonObject = goodProducts.getJSONObject(i)
                this.mGoodProductsList.add(GoodProducts(jsonObject))
            }

            val mainEventBanner = dataObj.getJSONArray("mainEventBanner")
            for (i in 0 until mainEventBanner.length()) {
                val jsonObject = mainEventBanner.getJSONObject(i)
                this.mMainEventBannerList.add(MainEventBanner(jsonObject))
            }

            this.exchangeRateJPY = ToolsUtil.getJsonValue(dataObj.getJSONObject("exchangeRate"), "JPY")
            this.exchangeRateUSD = ToolsUtil.getJsonValue(dataObj.getJSONObject("exchangeRate"), "USD")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
