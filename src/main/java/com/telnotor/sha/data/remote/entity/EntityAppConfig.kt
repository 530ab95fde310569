/*
 * Parses an app-configuration JSON response and stores every value in AppConfigInfo as a side
 * effect of construction; the object keeps no data of its own. The init block reads the "data"
 * object and copies URLs, phone numbers and version values. Three image arrays become ImageList
 * objects and are stored as Gson JSON strings. Two transfer objects and the app info are read only
 * from their nested "android" objects. Most reads use getString, getJSONObject or getJSONArray,
 * which throw JSONException on a missing key, so a missing required key stops parsing with the
 * earlier fields already written.
 */
package com.telnotor.sha.data.remote.entity

import com.google.gson.Gson
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject

class EntityAppConfig(response: JSONObject) {

    init {
        // Everything below is read from this "data" object, so a response without it fails before
        // anything is stored.
        val jsonObject = response.getJSONObject("data")

        AppConfigInfo.api_version = jsonObject.getString("api_version")
        AppConfigInfo.api_original_url = jsonObject.getString("api_original_url")

        // Each array element becomes one ImageList, and the list is stored as a JSON string: a
        // two-element array gives a JSON array string with two entries, and an empty array gives
        // "[]".
        var list = ArrayList<ImageList>()
        var jsonArray = jsonObject.getJSONArray("advertisement")
        for (i in 0 until jsonArray.length())
            list.add(ImageList(jsonArray.getJSONObject(i)))
        AppConfigInfo.advertisement = Gson().toJson(list)

        list = ArrayList<ImageList>()
        jsonArray = jsonObject.getJSONArray("banner")
        for (i in 0 until jsonArray.length())
            list.add(ImageList(jsonArray.getJSONObject(i)))
        AppConfigInfo.banner = Gson().toJson(list)

        AppConfigInfo.seller_rating_url = jsonObject.getString("seller_rating_url")
        AppConfigInfo.seller_good_rating_url = jsonObject.getString("seller_good_rating_url")
        AppConfigInfo.seller_bad_rating_url = jsonObject.getString("seller_bad_rating_url")
        AppConfigInfo.auction_qanda_url = jsonObject.getString("auction_qanda_url")
        AppConfigInfo.auction_description_url = jsonObject.getString("auction_description_url")
        AppConfigInfo.membership_terms_url = jsonObject.getString("membership_terms_url")
        AppConfigInfo.translate_url = jsonObject.getString("translate_url")
        AppConfigInfo.bid_specification_url = jsonObject.getString("bid_specification_url")

        AppConfigInfo.general_tel = jsonObject.getString("general_tel")
        AppConfigInfo.emergency_tel = jsonObject.getString("emergency_tel")

        AppConfigInfo.taobao_recharge_step1_url = jsonObject.getString("taobao_recharge_step1_url")
        AppConfigInfo.taobao_recharge_step3_url = jsonObject.getString("taobao_recharge_step3_url")


        AppConfigInfo.weixin_transfer_step2_url = jsonObject.getString("weixin_transfer_step2_url")
        // Only the "android" branch is read, and it must contain both "installed" and
        // "not_installed".
        var transferStep2 = jsonObject.getJSONObject("weixin_transfer_step2").getJSONObject("android")

        var str1 = transferStep2.getString("installed")
        var str2 = transferStep2.getString("not_installed")

        AppConfigInfo.weixin_transfer_step2 = TransferStep2(str1, str2)

        AppConfigInfo.alipay_transfer_step1_origin_url = jsonObject.getString("alipay_transfer_step1_origin_url")
        AppConfigInfo.alipay_transfer_step2_url = jsonObject.getString("alipay_transfer_step2_url")

        // The same variables are reused for the alipay object, so the weixin values must already
        // be stored in the line above.
        transferStep2 = jsonObject.getJSONObject("alipay_transfer_step2").getJSONObject("android")
        str1 = transferStep2.getString("installed")
        str2 = transferStep2.getString("not_installed")

        AppConfigInfo.alipay_transfer_step2 = TransferStep2(str1, str2)
        AppConfigInfo.weixin_info = jsonObject.getString("weixin_info")
        AppConfigInfo.member_forgot_password_url = jsonObject.getString("member_forgot_password_url")
        AppConfigInfo.weixin_transfer_step1_url = jsonObject.getString("weixin_transfer_step1_url")
        AppConfigInfo.alipay_transfer_step1_url = jsonObject.getString("alipay_transfer_step1_url")

        // This one key is read through ToolsUtil.getJsonValue rather than getString.
        AppConfigInfo.translate_url_qna = ToolsUtil.getJsonValue(jsonObject, "translate_url_qna")

        // All seven keys must exist in app_info.android, and they are passed in the same order as
        // the AppInfo properties.
        val appInfo = jsonObject.getJSONObject("app_info").getJSONObject("android")
        AppConfigInfo.app_info = AppInfo(appInfo.getString("version"), appInfo.getString("installation_url"), appInfo.getString("upgrade"),
                appInfo.getString("update_date"), appInfo.getString("update_desc"), appInfo.getString("error_code_version"), appInfo.getString("error_code_url"))

        // This is the same parse-and-serialize pattern used for "advertisement" and "banner".
        list = ArrayList<ImageList>()
        jsonArray = jsonObject.getJSONArray("SDGB_2_top_banner")
        for (i in 0 until jsonArray.length())
            list.add(ImageList(jsonArray.getJSONObject(i)))
        AppConfigInfo.SDGB_2_top_banner = Gson().toJson(list)

        // Without the key, the limit defaults to the largest double
        AppConfigInfo.limit_clear_customs_amount_jp = jsonObject.optString("clear_customs_limit_jp",Double.MAX_VALUE.toString())
    }

    /**
     * If image_url is missing or JSON null, it becomes an empty string, but link_url is required
     * and getString throws without it. The defaults are worked out from the jsonObject argument
     * when the object is built.
     */
    inner class ImageList(jsonObject: JSONObject,
                          var image_url: String = if (jsonObject.has("image_url") && !jsonObject.isNull("image_url")) jsonObject.getString("image_url") else "",
                          var link_url: String = jsonObject.getString("link_url"))

    /**
     * The empty-string defaults allow an instance with no arguments.
     */
    data class TransferStep2(
            var installed: String = "",
            var not_installed: String = "") {
    }

    /**
     * This holds the Android update details from app_info; it defaults to empty strings when
     * constructed without arguments.
     */
    data class AppInfo(var version: String = "",
                       var installation_url: String = "",
                       var upgrade: String = "",
                       var update_date: String = "",
                       var update_desc: String = "",
                       var error_code_version: String = "",
                       var error_code_url: String = "") {

    }
}
