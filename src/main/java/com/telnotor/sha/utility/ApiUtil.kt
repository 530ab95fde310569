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
import org.json.JSONObject
import valberen.network.HttpClient
import valberen.network.HttpMethod
import valberen.network.listener.OnHttpRequestListener
import java.nio.charset.Charset

/**
 * The older screens' server calls. Each one posts its parameters as a JSON object to
 * `<API_BASE_URL>v1/<call name>`, with the member's id and, when logged in, the bearer token, and
 * reports through the older callbacks (onStart, onSuccess with the result code, onFail, onFinish)
 * by way of [DoCallApiListener].
 */
object ApiUtil {

    private val httpClient by lazy { HttpClient() }

    /**
     * Sends one call. A response with an error status code reaches the caller as onFail.
     */
    private fun send(name: String, param: JSONObject, onCallServerListener: OnCallServerListener) {
        val url = BuildConfig.API_BASE_URL + "v1/" + name
        param.put("member_id", AuthInfo.mId)
        val headerDataList = ArrayList<HttpClient.HeaderData>()
        if (AuthInfo.isLogin()) {
            headerDataList.add(HttpClient.HeaderData("Authorization", "Bearer ${AuthInfo.getAccessToken()}"))
        }
        val stateListener: OnHttpRequestStateListener = DoCallApiListener(onCallServerListener, url, param.toString())
        val requestListener = object : OnHttpRequestListener {
            override fun onStart() = stateListener.onStart()
            override fun onSuccess(byteArray: ByteArray) = stateListener.onSuccess(byteArray)
            override fun onFinish() = stateListener.onFinish()
            override fun onFail(responseCode: Int, byteArray: ByteArray) =
                stateListener.onFail(Exception("HTTP Code: $responseCode, ${String(byteArray, Charset.defaultCharset())}"))
            override fun onFail(exception: Exception) = stateListener.onFail(exception)
        }
        httpClient.request(HttpMethod.POST, url, headerDataList, param.toString()) { requestListener }
    }

    private fun params(vararg pairs: Pair<String, Any>) = JSONObject().apply {
        pairs.forEach { (key, value) -> put(key, value) }
    }

    /** The device as the push service knows it: its id, channel id and model. */
    @SuppressLint("HardwareIds")
    private fun deviceParams(context: Context) = params(
        "device_id" to (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""),
        "channel_id" to ChannelIdInfo.channelId,
        "device_type" to "android",
        "device_model" to Build.MODEL
    )

    fun createDeviceData(context: Context, listener: OnCallServerListener) =
        send("createDeviceData", deviceParams(context), listener)

    fun deleteDeviceData(context: Context, listener: OnCallServerListener) =
        send("deleteDeviceData", deviceParams(context), listener)

    fun getNotice(page: String, noticeType: String, count: String, listener: OnCallServerListener) =
        send("getNotice", params("page" to page, "notice_type" to noticeType, "count" to count), listener)

    fun getCategory(id: String, platformId: String, listener: OnCallServerListener) =
        send("getCategory", params("id" to id, "platform_id" to platformId), listener)

    fun createCustomCategory(categoryId: String, parentId: String, listener: OnCallServerListener) =
        send("createCustomCategory", params("category_id" to categoryId, "parent_id" to parentId), listener)

    fun createCategory(
        categoryId: String, platformName: String, platformId: String, categoryName: String,
        listener: OnCallServerListener
    ) = send(
        "createCategory",
        params("category_id" to categoryId, "platform_name" to platformName, "platform_id" to platformId, "category_name" to categoryName),
        listener
    )

    fun removeCategory(categoryId: String, platformName: String, platformId: String, listener: OnCallServerListener) =
        send("removeCategory", params("category_id" to categoryId, "platform_name" to platformName, "platform_id" to platformId), listener)

    fun getCountryLevelTreeByCode(listener: OnCallServerListener) =
        send("getCountryLevelTreeByCode", params(), listener)

    fun getCountryListV2(listener: OnCallServerListener) = send("getCountryListV2", params(), listener)

    fun getCountryAreaTreeByCode(countryCode: String, listener: OnCallServerListener) =
        send("getCountryAreaTreeByCode", params("country_code" to countryCode), listener)

    fun getMember(listener: OnCallServerListener) = send("getMember", params(), listener)

    fun updateMemberDetail(
        name: String, gender: String, birthday: String, messengerType: String, messenger: String,
        idNumber: String, level2Id: String, level3Id: String, level4Id: String, address: String,
        zipCode: String, listener: OnCallServerListener
    ) = send(
        "updateMemberDetail",
        params(
            "member_name" to name, "member_sexual" to gender, "member_birthday" to birthday,
            "messenger_type" to messengerType, "messenger" to messenger, "id_number" to idNumber,
            "level2_id" to level2Id, "level3_id" to level3Id, "level4_id" to level4Id,
            "address" to address, "zip_code" to zipCode
        ),
        listener
    )

    fun getPushNotificationLog(page: String, count: String, listener: OnCallServerListener) =
        send("getPushNotificationLog", params("page" to page, "count" to count), listener)

    fun getPushNotificationSettings(listener: OnCallServerListener) =
        send("getPushNotificationSettings", params(), listener)

    fun updatePushNotificationSettings(status: String, listener: OnCallServerListener) =
        send("updatePushNotificationSettings", params("pnsetting_status" to status), listener)

    fun listPopularKeywords(listener: OnCallServerListener) = send("listPopularKeywords", params(), listener)

    fun getHistoryByPlatform(listener: OnCallServerListener) = send("getHistoryByPlatform", params(), listener)

    fun getItemByKeyword(
        page: Int, categoryId: String, query: String, platformId: String, sortType: String,
        itemStatus: String, sellerType: String, priceType: String, priceMin: String, priceMax: String,
        buyNow: String, offer: String, newFlag: String, categoryName: String, translate: Int,
        seller: String, listener: OnCallServerListener
    ) = send(
        "getItemByKeyword",
        params(
            "page" to page, "category_id" to categoryId, "q" to query, "platform_id" to platformId,
            "sort" to sortType, "item_status" to itemStatus, "seller_type" to sellerType,
            "price_type" to priceType, "price_min" to priceMin, "price_max" to priceMax,
            "buynow" to buyNow, "offer" to offer, "new" to newFlag, "category_name" to categoryName,
            "translate" to translate, "seller" to seller
        ),
        listener
    )

    fun getItemByCategory(
        page: Int, categoryId: String, platformId: String, sortType: String, itemStatus: String,
        sellerType: String, priceType: String, priceMin: String, priceMax: String, buyNow: String,
        offer: String, newFlag: String, categoryName: String, listener: OnCallServerListener
    ) = send(
        "getItemByCategory",
        params(
            "page" to page, "category_id" to categoryId, "platform_id" to platformId,
            "sort" to sortType, "item_status" to itemStatus, "seller_type" to sellerType,
            "price_type" to priceType, "price_min" to priceMin, "price_max" to priceMax,
            "buynow" to buyNow, "offer" to offer, "new" to newFlag, "category_name" to categoryName
        ),
        listener
    )

    fun getItemBySeller(
        seller: String, platformId: String, sortType: String, page: Int, itemStatus: String,
        priceType: String, priceMin: String, priceMax: String, buyNow: String, offer: String,
        newFlag: String, listener: OnCallServerListener
    ) = send(
        "getItemBySeller",
        params(
            "seller" to seller, "platform_id" to platformId, "sort" to sortType, "page" to page,
            "item_status" to itemStatus, "price_type" to priceType, "price_min" to priceMin,
            "price_max" to priceMax, "buynow" to buyNow, "offer" to offer, "new" to newFlag
        ),
        listener
    )

    fun createSeller(seller: String, platformId: String, listener: OnCallServerListener) =
        send("createSeller", params("seller" to seller, "platform_id" to platformId), listener)

    fun removeSeller(seller: String, platformId: String, listener: OnCallServerListener) =
        send("removeSeller", params("seller" to seller, "platform_id" to platformId), listener)

    fun addWishListV2(id: String, listener: OnCallServerListener) =
        send("addWishListV2", params("id" to id), listener)

    fun deleteWishListV2(id: String, listener: OnCallServerListener) =
        send("deleteWishListV2", params("id" to id), listener)

    fun getWishList(bidingType: String, sortType: String, status: String, listener: OnCallServerListener) =
        send("getWishList", params("is_bidding" to bidingType, "sort" to sortType, "status" to status), listener)

    fun batchDeleteWishList(itemIds: String, platformIds: String, listener: OnCallServerListener) =
        send("batchDeleteWishList", params("item_ids" to itemIds, "platform_ids" to platformIds), listener)

    fun getSearchList(listener: OnCallServerListener) = send("getSearchList", params(), listener)

    fun updateSearch(id: String, memo: String, listener: OnCallServerListener) =
        send("updateSearch", params("id" to id, "memo" to memo), listener)

    fun getQuestionByItem(page: String, itemId: String, platformId: String, listener: OnCallServerListener) =
        send("getQuestionByItem", params("page" to page, "item_id" to itemId, "platform_id" to platformId), listener)

    fun createQuestion(platformId: String, itemId: String, question: String, listener: OnCallServerListener) =
        send("createQuestion", params("platform_id" to platformId, "item_id" to itemId, "question" to question), listener)

    fun sendResetPwd(mode: String, mail: String, phone: String, country: String, listener: OnCallServerListener) =
        send("sendResetPwd", params("type" to mode, "email" to mail, "phone" to phone, "country" to country), listener)

    fun resetPasswordByMail(code: String, mail: String, password: String, phone: String, listener: OnCallServerListener) =
        send("resetPasswordByMail", params("code" to code, "email" to mail, "password" to password, "phone" to phone), listener)

    fun memberCreate(
        context: Context, mail: String, phone: String, name: String, account: String,
        address: String, city: String, password: String, listener: OnCallServerListener
    ) = send(
        "memberCreate",
        deviceParams(context).apply {
            put("member_email", mail)
            put("member_mphone", phone)
            put("member_name", name)
            put("member_username", account)
            put("address", address)
            put("city", city)
            put("password", password)
        },
        listener
    )

    fun memberLogin(mail: String, password: String, listener: OnCallServerListener) =
        send("memberLogin", params("member_email" to mail, "password" to password), listener)
}
