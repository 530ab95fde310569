/*
 * Takes a server configuration response and saves each of its values into a persistent preferences
 * store, where other code reads them later. All the work happens in init when EntityAppConfig is
 * constructed. Flat strings under "data" are copied as they are. Image arrays become ImageList
 * objects and are stored as Gson JSON strings. Nested Android-only objects are wrapped in AppInfo
 * or TransferStep2 and stored through gson preferences. If a required key is missing, org.json
 * throws partway through: fields already written stay updated and the later ones keep their old
 * stored values.
 */
package com.telnotor.sha.entities

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonPref
import com.google.gson.Gson
import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

/**
 * The response must hold a "data" object. The instance keeps no state of its own, since everything
 * goes to the AppConfigInfo singleton, but it is needed as the outer instance for each ImageList.
 */
class EntityAppConfig(response: JSONObject){


    init {

        // getString throws JSONException when the key is absent. Each of the following plain
        // getString reads, and every getJSONObject or getJSONArray step on the paths below,
        // likewise stops the whole init on a missing key.
        val api_version = response.getJSONObject("data").getString("api_version")
        AppConfigInfo.api_version = api_version

        val api_original_url = response.getJSONObject("data").getString("api_original_url")
        AppConfigInfo.api_original_url = api_original_url

        //==============advertisement 图片列表===================
        val adv = response.getJSONObject("data").getJSONArray("advertisement")
        // Every array element must be a JSON object, or getJSONObject(i) throws. An empty array
        // still gets stored, as the JSON text "[]".
        val imageArr = ArrayList<ImageList>()
        for (i in 0 until adv.length()){
            val jsonObject = adv.getJSONObject(i)
            imageArr.add(ImageList(jsonObject))
        }
        // The preference holds serialized JSON text, not a list, so readers must parse it back to
        // get the image entries.
        val advertisement = Gson().toJson(imageArr)
        AppConfigInfo.advertisement = advertisement

        //==============banner 图片列表===================
        val b = response.getJSONObject("data").getJSONArray("banner")
        val imageBanner = ArrayList<ImageList>()
        for (i in 0 until b.length()){
            val jsonObject = b.getJSONObject(i)
            imageBanner.add(ImageList(jsonObject))
        }
        // The banner list follows the same path as advertisement and overwrites the previous
        // banner value completely.
        val banners = Gson().toJson(imageBanner)
        AppConfigInfo.banner = banners


        val seller_rating_url = response.getJSONObject("data").getString("seller_rating_url")
        AppConfigInfo.seller_rating_url = seller_rating_url

        val seller_good_rating_url = response.getJSONObject("data").getString("seller_good_rating_url")
        AppConfigInfo.seller_good_rating_url = seller_good_rating_url

        val seller_bad_rating_url = response.getJSONObject("data").getString("seller_bad_rating_url")
        AppConfigInfo.seller_bad_rating_url = seller_bad_rating_url

        val auction_qanda_url = response.getJSONObject("data").getString("auction_qanda_url")
        AppConfigInfo.auction_qanda_url = auction_qanda_url

        val auction_description_url = response.getJSONObject("data").getString("auction_description_url")
        AppConfigInfo.auction_description_url = auction_description_url

        val membership_terms_url = response.getJSONObject("data").getString("membership_terms_url")
        AppConfigInfo.membership_terms_url = membership_terms_url

        val translate_url = response.getJSONObject("data").getString("translate_url")
        AppConfigInfo.translate_url = translate_url

        val bid_specification_url = response.getJSONObject("data").getString("bid_specification_url")
        AppConfigInfo.bid_specification_url = bid_specification_url

        val general_tel = response.getJSONObject("data").getString("general_tel")
        AppConfigInfo.general_tel = general_tel

        val emergency_tel = response.getJSONObject("data").getString("emergency_tel")
        AppConfigInfo.emergency_tel = emergency_tel


        val taobao_recharge_step1_url = response.getJSONObject("data").getString("taobao_recharge_step1_url")
        AppConfigInfo.taobao_recharge_step1_url = taobao_recharge_step1_url

        val taobao_recharge_step3_url = response.getJSONObject("data").getString("taobao_recharge_step3_url")
        AppConfigInfo.taobao_recharge_step3_url = taobao_recharge_step3_url

        val weixin_transfer_step2_url = response.getJSONObject("data").getString("weixin_transfer_step2_url")
        AppConfigInfo.weixin_transfer_step2_url = weixin_transfer_step2_url

        // These values come from the nested path data.weixin_transfer_step2.android. That is
        // separate from the flat weixin_transfer_step2_url string stored just above.
        val installed = response.getJSONObject("data").getJSONObject("weixin_transfer_step2").getJSONObject("android").getString("installed")
        val not_installed = response.getJSONObject("data").getJSONObject("weixin_transfer_step2").getJSONObject("android").getString("not_installed")
        AppConfigInfo.weixin_transfer_step2 = TransferStep2(installed, not_installed)

        val alipay_transfer_step1_origin_url = response.getJSONObject("data").getString("alipay_transfer_step1_origin_url")
        AppConfigInfo.alipay_transfer_step1_origin_url = alipay_transfer_step1_origin_url

        val alipay_transfer_step2_url = response.getJSONObject("data").getString("alipay_transfer_step2_url")
        AppConfigInfo.alipay_transfer_step2_url = alipay_transfer_step2_url

        // This mirrors the WeChat step above, reading data.alipay_transfer_step2.android into its
        // own TransferStep2.
        val installed2 = response.getJSONObject("data").getJSONObject("alipay_transfer_step2").getJSONObject("android").getString("installed")
        val not_installed2 = response.getJSONObject("data").getJSONObject("alipay_transfer_step2").getJSONObject("android").getString("not_installed")
        AppConfigInfo.alipay_transfer_step2 = TransferStep2(installed2, not_installed2)


        val weixin_info = response.getJSONObject("data").getString("weixin_info")
        AppConfigInfo.weixin_info = weixin_info

        //忘记密码链接
        val member_forgot_password_url = response.getJSONObject("data").getString("member_forgot_password_url")
        AppConfigInfo.member_forgot_password_url = member_forgot_password_url
        //微信充值
        val weixin_transfer_step1_url = response.getJSONObject("data").getString("weixin_transfer_step1_url")
        AppConfigInfo.weixin_transfer_step1_url = weixin_transfer_step1_url
        //支付宝充值
        val alipay_transfer_step1_url = response.getJSONObject("data").getString("alipay_transfer_step1_url")
        AppConfigInfo.alipay_transfer_step1_url = alipay_transfer_step1_url

        //客户QA页面翻译
        val translate_url_qna = ToolsUtil.getJsonValue(response.getJSONObject("data"),"translate_url_qna")
        AppConfigInfo.translate_url_qna = translate_url_qna
        //版本更新信息
        val version = response.getJSONObject("data").getJSONObject("app_info").getJSONObject("android").getString("version")
        val installation_url = response.getJSONObject("data").getJSONObject("app_info").getJSONObject("android").getString("installation_url")
        val upgrade = response.getJSONObject("data").getJSONObject("app_info").getJSONObject("android").getString("upgrade")
        val update_date = response.getJSONObject("data").getJSONObject("app_info").getJSONObject("android").getString("update_date")
        val update_desc = response.getJSONObject("data").getJSONObject("app_info").getJSONObject("android").getString("update_desc")
        val error_code_version = response.getJSONObject("data").getJSONObject("app_info").getJSONObject("android").getString("error_code_version")
        val error_code_url = response.getJSONObject("data").getJSONObject("app_info").getJSONObject("android").getString("error_code_url")
        AppConfigInfo.app_info = AppInfo(version,installation_url,upgrade,update_date,update_desc,error_code_version,error_code_url)


        //==============SDGB_2_top_banner 图片列表===================
        val array = response.getJSONObject("data").getJSONArray("SDGB_2_top_banner")
        val SDGB_2_top_banner = ArrayList<ImageList>()
        for (i in 0 until array.length()){
            val jsonObject = array.getJSONObject(i)
            SDGB_2_top_banner.add(ImageList(jsonObject))
        }
        val SDGB_2_top_bannerList = Gson().toJson(SDGB_2_top_banner)
        AppConfigInfo.SDGB_2_top_banner = SDGB_2_top_bannerList
    }

    /**
     * A singleton KotprefModel whose properties are delegated to persistent preferences. Values
     * therefore outlive this class's instances and are replaced only when a new config is parsed.
     * A stringPref that has never been written reads as an empty string.
     */
    object AppConfigInfo : KotprefModel(){
        var api_version by stringPref()//接口版本
        var api_original_url by stringPref()
        var advertisement by stringPref() //advertisement 图片集 (JSON)
        var banner by stringPref() //banner 图片集 (JSON)

        var seller_rating_url by stringPref() //卖家评价链接
        var seller_good_rating_url by stringPref() //卖家好评链接
        var seller_bad_rating_url by stringPref() //卖家差评链接
        var auction_qanda_url by stringPref()
        var auction_description_url by stringPref() //商品详情页
        var membership_terms_url by stringPref() //会员规约链接
        var translate_url by stringPref()
        var bid_specification_url by stringPref()
        var general_tel by stringPref()
        var emergency_tel by stringPref()
        var taobao_recharge_step1_url by stringPref()
        var taobao_recharge_step3_url by stringPref()
        var weixin_transfer_step2_url by stringPref()

        var alipay_transfer_step1_origin_url by stringPref()  //alipay充值
        var alipay_transfer_step2_url by stringPref()

        var weixin_info by stringPref()
        var member_forgot_password_url by stringPref()

        var weixin_transfer_step1_url by stringPref()
        var alipay_transfer_step1_url by stringPref()
        var translate_url_qna by stringPref()//客户QA翻译
        /**
         * Until a config has been stored, this returns AppInfo() with every field empty.
         */
        var app_info by gsonPref(AppInfo())//版本更新

        /**
         * Both transfer entries default to a TransferStep2 with empty installed and not_installed
         * strings.
         */
        var alipay_transfer_step2 by gsonPref(TransferStep2())
        var weixin_transfer_step2 by gsonPref(TransferStep2())

        var ebay_auction_description_translate_url by stringPref()
        var ebay_auction_description_url by stringPref()

        var SDGB_2_top_banner by stringPref() //SDGB_2_top_banner 图片集 (JSON)
    }

    /**
     * The default arguments are evaluated from jsonObject. A missing or JSON-null image_url
     * becomes an empty string, while a missing link_url throws JSONException and aborts the
     * surrounding init. Because this is an inner class, it can only be built from inside an
     * EntityAppConfig instance.
     */
    inner class ImageList(jsonObject: JSONObject,
                          var image_url: String = if(jsonObject.has("image_url") && !jsonObject.isNull("image_url")) jsonObject.getString("image_url") else "",
                          var link_url: String = jsonObject.getString("link_url"))

    /**
     * Every field defaults to an empty string, so AppInfo() works as the gsonPref default and the
     * constructor call above supplies all seven in order.
     */
    data class AppInfo(var version:String = "",
                       var installation_url:String = "",
                       var upgrade:String = "",
                       var update_date:String = "",
                       var update_desc:String = "",
                       var error_code_version:String = "",
                       var error_code_url:String = "")

    /**
     * Holds the installed and not_installed strings read from one transfer step's android object.
     */
    data class TransferStep2(var installed:String = "",
                       var not_installed:String = "")

}
