/*
 * Parses an app index JSON response into lists of top banners, main event banners and product
 * categories with their items, two exchange-rate strings and an optional popup banner. The outer
 * init walks the "data" object in a fixed order, and each inner class reads its own fields from
 * the JSON object passed to it. A JSONException stops the outer parse and is only logged, so lists
 * keep whatever was added before the failure and later fields keep their defaults.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityAppIndex(response: JSONObject) {
    var topBannerList = ArrayList<TopBanner>()
    var mainEventBannerList = ArrayList<MainEventBanner>()
    var exchangeRateJPY: String = ""
    var exchangeRateUSD: String = ""
    var mGoodProductsList = ArrayList<GoodProducts>()
    /**
     * Starts with all-empty fields so isActivity is false until the response supplies a popup;
     * only this class's init can replace it.
     */
    var popupEventBanner = PopupEventBanner("", "", "", "")
        private set

    data class PopupEventBanner(
        val id: String,
        val url: String,
        val link: String,
        val title: String
    ) {

        /**
         * Only id decides activity: a banner with an empty id but a filled url is still treated as
         * inactive.
         */
        val isActivity: Boolean
            get() {
                if (id.isNotEmpty()) {
                    return true
                }
                return false
            }
    }

    inner class TopBanner(
        jsonObject: JSONObject,
        var image_url: String = ToolsUtil.getJsonValue(jsonObject, "image_url"),
        var link_url: String = ToolsUtil.getJsonValue(jsonObject, "link_url")
    )

    inner class GoodProducts(
        jsonObject: JSONObject,
        var category_id: String = ToolsUtil.getJsonValue(jsonObject, "category_id"),
        var category_name: String = ToolsUtil.getJsonValue(jsonObject, "category_name"),
    ) {
        var itemList = ArrayList<ListItem>()

        /**
         * A missing item_list or bad entry is logged here, so the category keeps the items parsed
         * so far and the outer parse continues.
         */
        init {
            try {
                for (i in 0 until jsonObject.getJSONArray("item_list").length()) {
                    val entity = jsonObject.getJSONArray("item_list").getJSONObject(i)
                    itemList.add(ListItem(entity))
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }
    }

    inner class ListItem(
        jsonObject: JSONObject,
        var item_id: String = ToolsUtil.getJsonValue(jsonObject, "item_id"),
        var title: String = ToolsUtil.getJsonValue(jsonObject, "title"),
        var images: String = ToolsUtil.getJsonValue(jsonObject, "images"),
        var item_url: String = ToolsUtil.getJsonValue(jsonObject, "item_url"),
        var current_price: String = ToolsUtil.getJsonValue(jsonObject, "current_price"),
        var currency: String = ToolsUtil.getJsonValue(jsonObject, "currency"),
        var current_priceLocal: String = ToolsUtil.getJsonValue(jsonObject, "current_priceLocal"),
        var bidOrBuy: Boolean = ToolsUtil.getJsonValue(jsonObject, "bidOrBuy").isNotEmpty() && ToolsUtil.getJsonValue(jsonObject, "bidOrBuy").toInt() > 0,
        var isFavorite: Boolean = ToolsUtil.getJsonValue(jsonObject, "isFavorite").isNotEmpty() && ToolsUtil.getJsonValue(jsonObject, "isFavorite").toInt() > 0,
    )

    inner class MainEventBanner(
        jsonObject: JSONObject,
        var url: String = ToolsUtil.getJsonValue(jsonObject, "url"),
        var link: String = ToolsUtil.getJsonValue(jsonObject, "link"),
        var title: String = ToolsUtil.getJsonValue(jsonObject, "title")
    )

    init {
        try {
            val data = response.getJSONObject("data")
            val topBannerData = data.getJSONArray("topBanner")
            run {
                var i = 0
                while (i < topBannerData.length()) {
                    val item = topBannerData.getJSONObject(i)
                    topBannerList.add(TopBanner(item))
                    i++
                }
            }
            // Only the array keyed by the YAHOO_AUCTION_JP platform id is read; any other keys
            // under goodProducts are ignored.
            val goodProductsData =
                data.getJSONObject("goodProducts").getJSONArray(PlatformType.YAHOO_AUCTION_JP.id)
            var i = 0
            while (i < goodProductsData.length()) {
                val item = goodProductsData.getJSONObject(i)
                mGoodProductsList.add(GoodProducts(item))
                i++
            }
            val mainEventBannerData = data.getJSONArray("mainEventBanner")
            var k = 0
            while (k < mainEventBannerData.length()) {
                val item = mainEventBannerData.getJSONObject(k)
                mainEventBannerList.add(MainEventBanner(item))
                k++
            }
            // Read after the three lists, so a missing exchangeRate object leaves both rates as ""
            // while the lists are already filled.
            exchangeRateJPY = ToolsUtil.getJsonValue(data.getJSONObject("exchangeRate"), "JPY")
            exchangeRateUSD = ToolsUtil.getJsonValue(data.getJSONObject("exchangeRate"), "USD")

            // The popup is optional: if it is absent or not an object, the empty default stays and
            // no exception is raised, and each missing field falls back to "".
            if (data.has("popupEventBanner") && data["popupEventBanner"] is JSONObject) {

                val entityPopupEventBanner = data.getJSONObject("popupEventBanner")
                popupEventBanner = PopupEventBanner(
                    JsonConvert.optString(entityPopupEventBanner, "id", ""),
                    JsonConvert.optString(entityPopupEventBanner, "url", ""),
                    JsonConvert.optString(entityPopupEventBanner, "link", ""),
                    JsonConvert.optString(entityPopupEventBanner, "title", "")
                )
            }
        } catch (e: JSONException) {
            // Because of the fixed parse order, a failure in topBanner leaves every later list and
            // value at its default.
            Timber.e(e)
        }
    }
}
