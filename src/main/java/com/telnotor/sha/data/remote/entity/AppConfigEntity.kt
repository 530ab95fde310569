/*
 * Parses an app configuration JSON response and writes the values into AppConfigInfo as a side
 * effect of constructing AppConfigEntity. The constructor reads the "data" object and copies its
 * URL strings. It also builds TransferStep2 pairs from "android" sub-objects, an AppInfo with its
 * installation list, and a customer service page that keeps only known contact items. Initial
 * platform categories are stored as a Gson JSON string, which getInitialPlatformCategoryList
 * parses back into a list. Any exception during parsing is logged and stops the remaining
 * assignments, while values already written stay in AppConfigInfo.
 */
package com.telnotor.sha.data.remote.entity

import com.google.gson.Gson
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.enumeration.AppInstallType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * The instance keeps no fields of its own: all parsed results go to AppConfigInfo, so constructing
 * it is what applies a response.
 */
class AppConfigEntity(response: JSONObject) {
    // ------------------- Nested data class or enum -------------------
    data class InitialPlatformCategory(
        val platformId: String,
        val categoryId: String,
    )
    /**
     * Holds the installed and not_installed strings read from a payment step's "android" object; a
     * missing key gives an empty string.
     */
    data class TransferStep2(
        val installed: String = "",
        val not_installed: String = "",
    )
    /**
     * One element of app_info's "installation" array; appInstallType is whatever
     * AppInstallType.geAppInstallType returns for the "type" string, and it can be null.
     */
    data class Installation(
        val title: String = "",
        val imageUrl: String = "",
        val installUrl: String = "",
        val appInstallType: AppInstallType? = null,
    )
    /**
     * days_for_flexible_update is 0 when the key is missing, because the parser reads it with
     * optInt and a default of 0.
     */
    data class AppInfo(
        val version: String = "", // 最新版本
        val last_force_upgrade_version: String = "", // 最後強制更新版本 例如 2.0 2.1 2.1版本都必須升級
        val update_date: String = "",
        val update_desc: String = "",
        val days_for_flexible_update: Int = 0,
        val installations: List<Installation> = emptyList(),
    )
    /**
     * contactItems holds only entries whose id and contactMethodType both matched an enum value
     * during parsing; other entries are dropped.
     */
    data class CustomerServicePage(
        val description: String = "",
        val contactItems: List<ContactItem> = emptyList(),
    ) {
        /**
         * The parser passes the JSON id both as id and as the lookup key for contactType, so id
         * always equals contactType.state for parsed items.
         */
        data class ContactItem(
            val id: Int,
            val contactType: ContactType,
            val title: String,
            val contact: String,
            val contactMethodType: ContactMethodType,
        )
        /**
         * state is the numeric id used in the JSON; note is a plain constructor parameter, not a
         * property, so it cannot be read after construction.
         */
        enum class ContactType(val state: Int, note: String) {
            CUSTOMER_SERVICE_400(1, "400客服"),
            EMERGENCY_CONTACT(2, "緊急聯絡"),
            WEIXIN(3, "微信客服");
            companion object {
                /**
                 * For example, id 2 gives EMERGENCY_CONTACT, while -1, the parser's default for a
                 * missing id, gives null.
                 */
                fun getContactType(id: Int): ContactType? {
                    // unknown ids give null and a warning instead of an exception
                    val type = entries.firstOrNull { it.state == id }
                    if (type == null)
                        Timber.w("Convert type fail, variable: $id")
                    return type
                }
            }
        }
        /**
         * Matching is an exact, case-sensitive string comparison, so "Phone" gives null and the
         * contact item is skipped.
         */
        enum class ContactMethodType(val state: String) {
            PHONE("phone"),
            URL("url");

            companion object {
                fun getContactMethodType(state: String): ContactMethodType? {
                    // unknown states give null and a warning instead of an exception
                    val type = entries.firstOrNull { it.state == state }
                    if (type == null)
                        Timber.w("Convert type fail, variable: $state")
                    return type
                }
            }
        }
    }

    /**
     * Keys read with getJSONObject or getJSONArray are required: "data", both transfer_step2
     * objects, "app_info", "initial_platform_category" and "customer_service_page". A missing one
     * throws, and every assignment after it is skipped.
     */
    init {
        try {
            // Inside this block optString calls read keys of the "data" object, because this
            // refers to it.
            with(response.getJSONObject("data")) {
                AppConfigInfo.api_version = JsonConvert.optString(this, "api_version", "")
                AppConfigInfo.api_original_url = JsonConvert.optString(this, "api_original_url", "")
                AppConfigInfo.seller_rating_url = JsonConvert.optString(this, "seller_rating_url", "")
                AppConfigInfo.seller_good_rating_url = JsonConvert.optString(this, "seller_good_rating_url", "")
                AppConfigInfo.seller_bad_rating_url = JsonConvert.optString(this, "seller_bad_rating_url", "")
                AppConfigInfo.auction_qanda_url = JsonConvert.optString(this, "auction_qanda_url", "")
                AppConfigInfo.auction_description_url = JsonConvert.optString(this, "auction_description_url", "")
                AppConfigInfo.membership_terms_url = JsonConvert.optString(this, "membership_terms_url", "")
                AppConfigInfo.bid_specification_url = JsonConvert.optString(this, "bid_specification_url", "")
                AppConfigInfo.taobao_recharge_step1_url = JsonConvert.optString(this, "taobao_recharge_step1_url", "")
                AppConfigInfo.taobao_recharge_step3_url = JsonConvert.optString(this, "taobao_recharge_step3_url", "")
                // ----------------- weixin transfer step2 ---------------------
                AppConfigInfo.weixin_transfer_step2_url = JsonConvert.optString(this, "weixin_transfer_step2_url", "")
                // Both weixin_transfer_step2 and its "android" child must exist. Otherwise the
                // JSONException ends parsing before any alipay, app_info or later values are
                // written.
                with(getJSONObject("weixin_transfer_step2").getJSONObject("android")) {
                    val installed = JsonConvert.optString(this, "installed", "")
                    val not_installed = JsonConvert.optString(this, "not_installed", "")
                    AppConfigInfo.weixin_transfer_step2 = TransferStep2(installed, not_installed)
                }
                // ----------------- alipay transfer step2 ---------------------
                AppConfigInfo.alipay_transfer_step1_origin_url = JsonConvert.optString(this, "alipay_transfer_step1_origin_url", "")
                AppConfigInfo.alipay_transfer_step2_url = JsonConvert.optString(this, "alipay_transfer_step2_url", "")
                // Same required structure as the weixin block; a failure here leaves the weixin
                // values already stored.
                with(getJSONObject("alipay_transfer_step2").getJSONObject("android")) {
                    val installed = JsonConvert.optString(this, "installed", "")
                    val not_installed = JsonConvert.optString(this, "not_installed", "")
                    AppConfigInfo.alipay_transfer_step2 = TransferStep2(installed, not_installed)
                }
                // ----------------- other -----------------------------------
                AppConfigInfo.weixin_info = JsonConvert.optString(this, "weixin_info", "")
                AppConfigInfo.weixin_transfer_step1_url = JsonConvert.optString(this, "weixin_transfer_step1_url","")
                AppConfigInfo.alipay_transfer_step1_url = JsonConvert.optString(this, "alipay_transfer_step1_url","")
                AppConfigInfo.translate_url_qna = JsonConvert.optString(this, "translate_url_qna","")
                AppConfigInfo.translateUrlByShopping = JsonConvert.optString(this, "translate_url","")


                // ----------------- app_info app update info -----------------------------------
                with(getJSONObject("app_info").getJSONObject("android")) {
                    // json installations
                    var installations = mutableListOf<Installation>()
                    // The installation array is optional: when it is absent or JSON null,
                    // installations stays empty. Each element must be an object, or getJSONObject
                    // throws.
                    if (has("installation") && !isNull("installation")) {
                        with(getJSONArray("installation")) {
                            for (i in 0 until length()) {
                                with(getJSONObject(i)) {
                                    val title = JsonConvert.optString(this, "title", "")
                                    val imageUrl = JsonConvert.optString(this, "img_url", "")
                                    val installUrl = JsonConvert.optString(this, "install_url", "")
                                    // The "type" string defaults to an empty string before it is
                                    // mapped, so a missing type goes through the same lookup as
                                    // any unknown one.
                                    val type = AppInstallType.geAppInstallType(JsonConvert.optString(this, "type", ""))
                                    installations.add(Installation(title, imageUrl, installUrl, type))
                                }
                            }
                        }
                    }
                    // app update info
                    val version = JsonConvert.optString(this, "version", "")
                    val last_force_upgrade_version = JsonConvert.optString(this, "last_force_upgrade_version", "")
                    val update_date = JsonConvert.optString(this, "update_date", "")
                    val update_desc = JsonConvert.optString(this, "update_desc", "")
                    val days_for_flexible_update = JsonConvert.optInt(this, "days_for_flexible_update", 0)
                    // app_info is replaced even when no installations were found, so an earlier
                    // list is not kept.
                    AppConfigInfo.app_info = AppInfo(
                        version = version,
                        last_force_upgrade_version = last_force_upgrade_version,
                        update_date = update_date,
                        update_desc = update_desc,
                        days_for_flexible_update = days_for_flexible_update,
                        installations = installations)
                }

                // ----------------- clear_customs_limit_jp -----------------------------------
                AppConfigInfo.limit_clear_customs_amount_jp = JsonConvert.optString(this, "clear_customs_limit_jp", Double.MAX_VALUE.toString())
                // ---------------- initial_platform_category ----------------------------------
                with(getJSONArray("initial_platform_category")) {
                    // Categories are parsed into objects only to be serialized again at the end of
                    // this block. For example, [{"platformId":"1","categoryId":"5"}] is stored as
                    // a JSON string with those same field names.
                    val list = mutableListOf<InitialPlatformCategory>()
                    for (i in 0 until length()) {
                        with(getJSONObject(i)) {
                            val platformId = JsonConvert.optString(this, "platformId", "")
                            val categoryId = JsonConvert.optString(this, "categoryId", "")
                            list.add(InitialPlatformCategory(platformId, categoryId))
                        }
                    }
                    // Gson names JSON fields after the Kotlin properties, so the stored keys are
                    // platformId and categoryId. These are the keys getInitialPlatformCategoryList
                    // reads back.
                    AppConfigInfo.initial_platform_category = Gson().toJson(list)
                }
                // ---------------- customer_service_page -------------------------------------
                with(getJSONObject("customer_service_page")) {
                    val description = JsonConvert.optString(this, "description","")
                    var contactItems = mutableListOf<CustomerServicePage.ContactItem>()
                    // contact_item is optional: when it is absent or JSON null, the page is saved
                    // with an empty item list.
                    if (has("contact_item") && !isNull("contact_item")) {
                        with(getJSONArray("contact_item")) {
                            for (i in 0 until this.length()) {
                                with(getJSONObject(i)) {
                                    // A missing id becomes -1, which matches no ContactType, so
                                    // that item is dropped at the null check below.
                                    val contact_id = JsonConvert.optInt(this, "id", -1)
                                    val contactType = CustomerServicePage.ContactType.getContactType(contact_id)
                                    val title = JsonConvert.optString(this, "title", "")
                                    val contact = JsonConvert.optString(this, "contact", "")
                                    // The method key is read in camelCase as "contactMethodType",
                                    // unlike the snake_case keys elsewhere in this response.
                                    val contactMethodType = CustomerServicePage.ContactMethodType.getContactMethodType(JsonConvert.optString(this, "contactMethodType", ""))
                                    // For example, id 3 with "url" is kept as WEIXIN/URL, while id
                                    // 4, or a method of "email", makes a lookup return null and
                                    // the item is skipped without an error.
                                    if (null != contactType && null != contactMethodType)
                                        contactItems.add(CustomerServicePage.ContactItem(contact_id, contactType, title, contact, contactMethodType))
                                }
                            }
                        }
                    }
                    AppConfigInfo.customer_service_page = CustomerServicePage(description=description, contactItems=contactItems)
                }
            }

        } catch (e: Exception) {
            // The exception is only logged, not rethrown, so the caller always gets a constructed
            // object and cannot tell how much of AppConfigInfo was updated.
            Timber.e(e)
        }
    }

    companion object {
        /**
         * If the stored string is not JSON array text, the JSONArray constructor throws
         * JSONException, which is passed to the caller because nothing here catches it.
         */
        @Throws(JSONException::class)
        fun getInitialPlatformCategoryList(): List<InitialPlatformCategory> {
            val list = mutableListOf<InitialPlatformCategory>()
            // Reads whatever string AppConfigInfo currently holds, which the constructor sets from
            // the server's initial_platform_category array.
            with(JSONArray(AppConfigInfo.initial_platform_category)) {
                for (i in 0 until length()) {
                    with(getJSONObject(i)) {
                        val platformId = JsonConvert.optString(this,"platformId", "")
                        val categoryId = JsonConvert.optString(this,"categoryId", "")
                        list.add(InitialPlatformCategory(platformId, categoryId))
                    }
                }
            }
            // A new mutable list is built on every call, so callers do not share state through the
            // returned value.
            return list
        }
    }
}
