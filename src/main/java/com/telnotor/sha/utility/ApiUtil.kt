package com.telnotor.sha.utility

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.ChannelIdInfo
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.listener.OnHttpRequestStateListener
import org.json.JSONArray
import org.json.JSONObject
import valberen.network.HttpClient
import valberen.network.HttpMethod
import valberen.network.listener.OnHttpRequestListener
import java.nio.charset.Charset

/**
 * The older screens' server calls, on the backend's paths: `<API_BASE_URL>v1/<area>/<call>`, as
 * GET without parameters, otherwise as POST with the parameters as JSON fields (the names the
 * backend reads for the same call). A logged-in member's calls carry the bearer token. Replies
 * reach the older callbacks (onStart, onSuccess with the result code, onFail, onFinish) through
 * [DoCallApiListener].
 */
object ApiUtil {

    private val httpClient by lazy { HttpClient() }

    /**
     * Sends one call. An HTTP error status reaches the caller as onFail.
     */
    private fun send(path: String, onCallServerListener: OnCallServerListener, vararg fields: Pair<String, Any?>) {
        val url = BuildConfig.API_BASE_URL.trimEnd('/') + "/v1/" + path
        val param = JSONObject().apply {
            fields.forEach { (key, value) -> put(key, value ?: JSONObject.NULL) }
        }.toString()
        val headerDataList = arrayListOf(HttpClient.HeaderData("Accept", "application/json"))
        if (AuthInfo.isLogin()) {
            headerDataList.add(HttpClient.HeaderData("Authorization", "Bearer ${AuthInfo.getAccessToken()}"))
        }
        val stateListener: OnHttpRequestStateListener = DoCallApiListener(onCallServerListener, url, param)
        val requestListener = object : OnHttpRequestListener {
            override fun onStart() = stateListener.onStart()
            override fun onSuccess(byteArray: ByteArray) = stateListener.onSuccess(byteArray)
            override fun onFinish() = stateListener.onFinish()
            override fun onFail(responseCode: Int, byteArray: ByteArray) =
                stateListener.onFail(Exception("HTTP Code: $responseCode, ${String(byteArray, Charset.defaultCharset())}"))
            override fun onFail(exception: Exception) = stateListener.onFail(exception)
        }
        val httpMethod = if (fields.isEmpty()) HttpMethod.GET else HttpMethod.POST
        httpClient.request(httpMethod, url, headerDataList, param) { requestListener }
    }

    /** The device as the push service knows it: its id, push channel id and model. */
    @SuppressLint("HardwareIds")
    private fun deviceFields(context: Context): Array<Pair<String, Any?>> = arrayOf(
        "memberId" to AuthInfo.mId,
        "deviceId" to Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
        "channelId" to ChannelIdInfo.channelId,
        "deviceType" to "android",
        "deviceModel" to Build.MODEL
    )

    fun createDeviceData(context: Context, listener: OnCallServerListener) =
        send("device/createDeviceData", listener, *deviceFields(context))

    fun deleteDeviceData(context: Context, listener: OnCallServerListener) =
        send("device/deleteDeviceData", listener, *deviceFields(context))

    fun getNotice(page: String, noticeType: String, count: String, listener: OnCallServerListener) =
        send("home/getNotice", listener, "page" to page, "notice_type" to noticeType, "count" to count)

    fun getCategory(id: String, platformId: String, listener: OnCallServerListener) =
        send("search/getCategory", listener, "id" to id, "platformType" to platformId)

    fun createCustomCategory(categoryId: String, parentId: String, listener: OnCallServerListener) =
        send("search/createCustomCategory", listener, "customcategory_cid" to categoryId, "customcategory_cpid" to parentId)

    fun createCategory(
        categoryId: String, platformName: String, platformId: String, categoryName: String,
        listener: OnCallServerListener
    ) = send(
        "favorite/createCategory", listener,
        "memberId" to AuthInfo.mId, "category" to categoryId, "platform" to platformName,
        "platformType" to platformId, "memo" to categoryName
    )

    fun removeCategory(categoryId: String, platformName: String, platformId: String, listener: OnCallServerListener) =
        send(
            "favorite/removeCategory", listener,
            "memberId" to AuthInfo.mId, "categoryIds" to JSONArray(listOf(categoryId)),
            "platforms" to JSONArray(listOf(platformName)), "platformTypeList" to JSONArray(listOf(platformId))
        )

    fun getCountryLevelTreeByCode(listener: OnCallServerListener) = send("address/getCountryLevelTreeByCode", listener)

    fun getCountryListV2(listener: OnCallServerListener) = send("address/getCountryListV2", listener)

    fun getCountryAreaTreeByCode(countryCode: String, listener: OnCallServerListener) =
        send("address/getCountryAreaTreeByCode", listener, "country_code" to countryCode)

    fun getMember(listener: OnCallServerListener) = send("member/getMember", listener)

    fun updateMemberDetail(
        name: String, gender: String, birthday: String, messengerType: String, messenger: String,
        idNumber: String, level2Id: String, level3Id: String, level4Id: String, address: String,
        zipCode: String, listener: OnCallServerListener
    ) = send(
        "member/updateMemberDetail", listener,
        "name" to name, "sexual" to gender, "birthday" to birthday, "message_type" to messengerType,
        "message_id" to messenger, "id_number" to idNumber, "province" to level2Id, "city" to level3Id,
        "area" to level4Id, "address" to address, "zipcode" to zipCode
    )

    fun getPushNotificationLog(page: String, count: String, listener: OnCallServerListener) =
        send("push/getPushNotificationLog", listener, "page" to page, "count" to count)

    fun getPushNotificationSettings(listener: OnCallServerListener) = send("push/getPushNotificationSettings", listener)

    fun updatePushNotificationSettings(status: String, listener: OnCallServerListener) =
        send("push/updatePushNotificationSettings", listener, "pnsetting_status" to status)

    fun listPopularKeywords(listener: OnCallServerListener) = send("search/listPopularKeywords", listener)

    fun getHistoryByPlatform(listener: OnCallServerListener) = send("item/getHistoryByPlatform", listener)

    fun getItemByKeyword(
        page: Int, categoryId: String, query: String, platformId: String, sortType: String,
        itemStatus: String, sellerType: String, priceType: String, priceMin: String, priceMax: String,
        buyNow: String, offer: String, newFlag: String, categoryName: String, translate: Int,
        seller: String, listener: OnCallServerListener
    ) = send(
        "search/getItemByKeyword", listener,
        "page" to page, "cid" to categoryId, "q" to query, "platform_id" to platformId,
        "sort_type" to sortType, "item_status" to itemStatus, "seller_type" to sellerType,
        "price_type" to priceType, "price_min" to priceMin, "price_max" to priceMax,
        "buynow" to buyNow, "offer" to offer, "extraFilter" to newFlag,
        "category_name" to categoryName, "translate" to translate, "seller" to seller
    )

    fun getItemByCategory(
        page: Int, categoryId: String, platformId: String, sortType: String, itemStatus: String,
        sellerType: String, priceType: String, priceMin: String, priceMax: String, buyNow: String,
        offer: String, newFlag: String, categoryName: String, listener: OnCallServerListener
    ) = send(
        "search/getItemByCategory", listener,
        "memberId" to AuthInfo.mId, "page" to page, "cid" to categoryId, "platformType" to platformId,
        "itemCategorySortType" to sortType, "item_status" to itemStatus, "seller_type" to sellerType,
        "price_type" to priceType, "price_min" to priceMin, "price_max" to priceMax,
        "buyNow" to buyNow, "offer" to offer, "extraFilter" to newFlag, "category_name" to categoryName
    )

    fun getItemBySeller(
        seller: String, platformId: String, sortType: String, page: Int, itemStatus: String,
        priceType: String, priceMin: String, priceMax: String, buyNow: String, offer: String,
        newFlag: String, listener: OnCallServerListener
    ) = send(
        "search/getItemBySeller", listener,
        "seller" to seller, "platform_id" to platformId, "sort_type" to sortType, "page" to page,
        "item_status" to itemStatus, "price_type" to priceType, "price_min" to priceMin,
        "price_max" to priceMax, "buynow" to buyNow, "offer" to offer, "extraFilter" to newFlag
    )

    fun createSeller(seller: String, platformId: String, listener: OnCallServerListener) =
        send("favorite/createSellerList", listener, "memberId" to AuthInfo.mId, "seller" to seller, "platformType" to platformId)

    fun removeSeller(seller: String, platformId: String, listener: OnCallServerListener) =
        send(
            "favorite/removeSeller", listener,
            "memberId" to AuthInfo.mId, "sellerIds" to JSONArray(listOf(seller)),
            "platformTypeList" to JSONArray(listOf(platformId))
        )

    fun addWishListV2(id: String, listener: OnCallServerListener) =
        send("favorite/addWishListV2", listener, "pid" to id)

    fun deleteWishListV2(id: String, listener: OnCallServerListener) =
        send("favorite/deleteWishListV2", listener, "aucorder_itemid" to id)

    fun getWishList(bidingType: String, sortType: String, status: String, listener: OnCallServerListener) =
        send("favorite/getWishList", listener, "type" to status, "sort" to sortType, "is_bidding" to bidingType)

    fun batchDeleteWishList(itemIds: String, platformIds: String, listener: OnCallServerListener) =
        send("favorite/batchDeleteWishList", listener, "itemIdStr" to itemIds, "platFormIdStr" to platformIds)

    fun getSearchList(listener: OnCallServerListener) = send("favorite/getSearchList", listener)

    fun updateSearch(id: String, memo: String, listener: OnCallServerListener) =
        send("favorite/updateSearch", listener, "id" to id, "memo" to memo)

    fun getQuestionByItem(sort: String, itemId: String, platform: String, listener: OnCallServerListener) =
        send("item/getQuestionByItem", listener, "sort" to sort, "itemid" to itemId, "platform" to platform)

    fun createQuestion(platform: String, itemId: String, question: String, listener: OnCallServerListener) =
        send("item/createQuestion", listener, "platform" to platform, "itemid" to itemId, "qu_original" to question)

    fun sendResetPwd(mode: String, mail: String, phone: String, country: String, listener: OnCallServerListener) =
        send(
            "password/sendResetPwd", listener,
            "resetPasswordType" to mode, "member_email" to mail, "member_mobile" to phone, "member_country" to country
        )

    fun resetPasswordByMail(code: String, mail: String, password: String, phone: String, listener: OnCallServerListener) =
        send("password/resetPasswordByMail", listener, "resetCode" to code, "email" to mail, "password" to password, "phone" to phone)

    fun memberCreate(
        context: Context, mail: String, phone: String, name: String, account: String,
        address: String, city: String, password: String, listener: OnCallServerListener
    ) = send(
        "auth/memberCreate", listener,
        *deviceFields(context), "member_email" to mail, "phone" to phone, "name" to name,
        "member_username" to account, "address" to address, "city" to city, "password" to password
    )

    fun memberLogin(mail: String, password: String, listener: OnCallServerListener) =
        send("auth/memberLogin", listener, "email" to mail, "password" to password)
}
