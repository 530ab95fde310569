/*
 * Keeps app configuration values in SharedPreferences through Kotpref, so each property read or
 * write goes straight to the stored preference rather than to an in-memory field. Plain values are
 * stored as strings, while nested config objects are serialized to JSON with Gson and rebuilt on
 * each read.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonPref
import com.telnotor.sha.data.remote.entity.AppConfigEntity

/**
 * App配置信息
 */
object AppConfigInfo : KotprefModel() {
    /**
     * Each string property is saved under its property name, and a value never written reads as
     * the stringPref default.
     */
    var api_version by stringPref()
    var api_original_url by stringPref()
    var seller_rating_url by stringPref()
    var seller_good_rating_url by stringPref()
    var seller_bad_rating_url by stringPref()
    var auction_qanda_url by stringPref()
    var auction_description_url by stringPref()
    var membership_terms_url by stringPref()
    var bid_specification_url by stringPref()
    var taobao_recharge_step1_url by stringPref()
    var taobao_recharge_step3_url by stringPref()
    var weixin_transfer_step2_url by stringPref()
    var alipay_transfer_step1_origin_url by stringPref()
    var alipay_transfer_step2_url by stringPref()
    var weixin_info by stringPref()
    var weixin_transfer_step1_url by stringPref()
    var alipay_transfer_step1_url by stringPref()
    var translate_url_qna by stringPref()
    var translateUrlByShopping by stringPref()
    var general_tel by stringPref()
    var emergency_tel by stringPref()

    //json object
    var app_info: AppConfigEntity.AppInfo by gsonPref(AppConfigEntity.AppInfo())
    /**
     * Both transfer-step properties share the TransferStep2 type but are stored under separate
     * keys, and each falls back to a fresh default instance until it is written.
     */
    var alipay_transfer_step2: AppConfigEntity.TransferStep2 by gsonPref(AppConfigEntity.TransferStep2())
    var weixin_transfer_step2: AppConfigEntity.TransferStep2 by gsonPref(AppConfigEntity.TransferStep2())
    var limit_clear_customs_amount_jp by stringPref()
    var initial_platform_category by stringPref()
    var customer_service_page: AppConfigEntity.CustomerServicePage by gsonPref(AppConfigEntity.CustomerServicePage())
}
