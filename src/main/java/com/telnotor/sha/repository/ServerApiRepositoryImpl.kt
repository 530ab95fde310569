/*
 * Maps each backend operation onto one HTTP call. Endpoint methods name a path and list their
 * fields; post packs those pairs into a JSONObject, get uses an empty one, and both hand the full
 * URL from url() to send. send stamps the call with a start time and a 32-character id, logs it,
 * takes a snapshot of headers() and passes everything, with a reply-listener factory, to the
 * single shared httpClient. uploadAvatar goes through sendMultipart, and downloadFile goes
 * straight to httpClient. Login data is read from AuthInfo on each send, so a token stored between
 * calls is used by the next one.
 */
package com.telnotor.sha.repository

import android.content.Context
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.input.ReminderEntity
import com.telnotor.sha.data.remote.entity.input.SpecialServiceDataEntity
import com.telnotor.sha.enumeration.AccountType
import com.telnotor.sha.enumeration.ApplyRefundType
import com.telnotor.sha.enumeration.CategoryOrderType
import com.telnotor.sha.enumeration.CategorySortType
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.KeywordOrderType
import com.telnotor.sha.enumeration.KeywordSortType
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.PaymentScenariosType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.PurchaseOrderType
import com.telnotor.sha.enumeration.PurchasingAgentOrderType
import com.telnotor.sha.enumeration.ResetPasswordType
import com.telnotor.sha.enumeration.SellerOrderType
import com.telnotor.sha.enumeration.SellerSortType
import com.telnotor.sha.enumeration.ServiceDepositType
import com.telnotor.sha.enumeration.StatisticType
import com.telnotor.sha.enumeration.UnitType
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import valberen.network.HttpClient
import valberen.network.HttpMethod
import valberen.network.listener.OnHttpDownloadListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The backend's client. Every call goes to `<baseUrl>v1/<area>/<method name>`: without parameters
 * as GET, otherwise as POST with a JSON body whose fields are the parameter names (enums as their
 * codes, dates as yyyy-MM-dd, lists as arrays). A logged-in member's calls carry
 * `Authorization: Bearer <access token>`. Replies go through JsonSendListener, which asks
 * getNewAccessTokenAndRetryApi for a new token on status 401 and has the call sent again.
 *
 * @param baseUrl the backend's address, BuildConfig.API_BASE_URL unless given.
 */
class ServerApiRepositoryImpl(
    private val baseUrl: String = BuildConfig.API_BASE_URL
) : ServerApiRepository {

    /**
     * One client instance, created with the repository, carries every request, multipart upload
     * and download that this class makes.
     */
    private val httpClient = HttpClient()

    /**
     * Builds a full endpoint address from a path such as "member/getMember". trimEnd strips every
     * trailing slash from the base first, so a base ending in "api", "api/" or "api//" always
     * yields "api/v1/member/getMember", with exactly one slash before v1. A leading slash on path
     * is not stripped, so the paths in this class are written without one.
     */
    private fun url(path: String): String = "${baseUrl.trimEnd('/')}/v1/$path"

    /**
     * Built anew on every send and never cached. The Accept header always comes first. The
     * Authorization header is added only while AuthInfo.isLogin() is true, and the token is read
     * at that moment. So a token stored after a refresh is picked up by the next call, and calls
     * made while logged out go without Authorization.
     */
    private fun headers(): ArrayList<HttpClient.HeaderData> = arrayListOf(
        HttpClient.HeaderData("Accept", "application/json")
    ).apply {
        if (AuthInfo.isLogin()) {
            add(HttpClient.HeaderData("Authorization", "Bearer ${AuthInfo.getAccessToken()}"))
        }
    }

    /**
     * Sends one request, with the headers of the moment (so a resend carries the new token).
     */
    fun send(
        httpMethod: HttpMethod,
        url: String,
        requestBody: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        // Taken before the request is handed over, and passed to the listener as this attempt's
        // start time.
        val requestDate = Date()
        // A random UUID's 36-character text minus its four hyphens leaves 32 hex characters. The
        // same id prefixes the outgoing log line and goes to the listener, so the log entries for
        // one call can be matched to each other.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        // Captured once and used both for sending and for the listener, so the listener sees the
        // exact headers this attempt used even if AuthInfo changes while the call is in flight.
        val headerDataList = headers()
        Timber.d("$uuid, --> $httpMethod $url, $requestBody")

        // The factory lambda is handed to httpClient rather than run here. It wraps the caller's
        // own listener factory, still unevaluated, together with the method, URL, headers and body
        // needed to describe or resend this call. This class never invokes onCallServerListener
        // itself.
        httpClient.request(httpMethod, url, headerDataList, requestBody) {
            JsonSendListener(
                onCallServerListener, requestDate, uuid, httpMethod, url, headerDataList,
                requestBody, this
            )
        }
    }

    /**
     * Follows the same steps as send for a form upload, with three differences: the method is
     * always POST, the log line says multipart instead of showing the body, and the reply goes to
     * GenericSendListener with an empty string in place of a body text.
     */
    private fun sendMultipart(
        url: String,
        multipartBody: MultipartBody,
        onCallServerListener: () -> OnCallServerListener
    ) {
        val requestDate = Date()
        val uuid = UUID.randomUUID().toString().replace("-", "")
        val headerDataList = headers()
        Timber.d("$uuid, --> ${HttpMethod.POST} $url, multipart")

        httpClient.requestMultipart(HttpMethod.POST, url, headerDataList, multipartBody) {
            GenericSendListener(
                onCallServerListener, requestDate, uuid, HttpMethod.POST, url, headerDataList,
                "", this
            )
        }
    }

    /**
     * Endpoints that take no fields come here. A body is still passed, the text of an empty
     * JSONObject ("{}"), because send always takes one.
     */
    private fun get(path: String, onCallServerListener: () -> OnCallServerListener) {
        send(HttpMethod.GET, url(path), JSONObject().toString(), onCallServerListener)
    }

    /**
     * Each pair becomes one field of the body. A null value is written as JSONObject.NULL, because
     * putting plain null into a JSONObject removes the key instead; so {"shipMemo":null} is sent
     * rather than shipMemo being left out. A repeated key keeps only its last value. Values may be
     * strings, numbers, booleans, JSONObject or JSONArray. A NaN or infinite Double or Float makes
     * put throw JSONException, and then nothing is sent.
     */
    private fun post(
        path: String,
        onCallServerListener: () -> OnCallServerListener,
        vararg fields: Pair<String, Any?>
    ) {
        val body = JSONObject()
        fields.forEach { (key, value) -> body.put(key, value ?: JSONObject.NULL) }
        send(HttpMethod.POST, url(path), body.toString(), onCallServerListener)
    }

    /**
     * Asks for a new access token with the refresh token; RefreshTokenListener stores it and sends
     * the first request again, or tells the caller the member must log in again.
     */
    fun getNewAccessTokenAndRetryApi(
        httpMethod: HttpMethod,
        url: String,
        requestBody: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        // The stored member id and refresh token are read now. Unlike post, this code does not
        // swap null for JSONObject.NULL, so a null value leaves its key out of the body.
        val body = JSONObject()
            .put("member_id", AuthInfo.mId)
            .put("refresh_token", AuthInfo.refreshToken)
        // The refresh call itself goes through send, so it is logged under its own id and sent
        // with the headers of that moment. RefreshTokenListener receives this repository and the
        // first call's method, complete URL (not a path), body and unevaluated listener factory.
        send(HttpMethod.POST, url("auth/refreshToken"), body.toString()) {
            RefreshTokenListener(this, httpMethod, url, requestBody, onCallServerListener)
        }
    }

    /**
     * SimpleDateFormat keeps mutable state while formatting, so a new one is made on each call
     * rather than shared between threads. Locale.US keeps the digits ASCII whatever the device
     * language. The date is rendered in the device's default time zone, so the same instant can
     * give a different day on devices set to different zones.
     */
    private fun dateText(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /**
     * Turns the service map into a nested object keyed like the map. An entry whose value is null
     * is skipped entirely rather than sent as null. Example: {"a" to data(ids ["x","y"], note
     * "gift"), "b" to null} yields
     * {"a":{"specialServiceIds":["x","y"],"specialServiceNote":"gift"}}. An empty map, or one
     * holding only nulls, yields {}.
     */
    private fun specialServices(services: Map<String, SpecialServiceDataEntity?>): JSONObject {
        val result = JSONObject()
        services.forEach { (key, data) ->
            if (data != null) {
                result.put(
                    key,
                    JSONObject()
                        .put("specialServiceIds", JSONArray(data.specialServiceIds))
                        .put("specialServiceNote", data.specialServiceNote)
                )
            }
        }
        return result
    }

    /**
     * Takes no fields, so it goes out through get with the empty-object body. Whether
     * Authorization is attached depends only on the login state at the moment of sending.
     */
    override fun getAppConfig(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("app/getAppConfig", onCallServerListener)
    }

    override fun getAvailableDepositType(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("money/getAvailableDepositType", onCallServerListener)
    }

    override fun getCSA(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("app/getCSA", onCallServerListener)
    }

    /**
     * serviceDepositType goes in as its type property. levelId and paymentType are passed through
     * as text and are not checked here.
     */
    override fun setDepositLevel(
        levelId: String,
        serviceDepositType: ServiceDepositType,
        paymentType: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/setDepositLevel", onCallServerListener,
            "levelId" to levelId,
            "serviceDepositType" to serviceDepositType.type,
            "paymentType" to paymentType
        )
    }

    /**
     * onlyCheckPassword is sent as a JSON boolean, true or false, not as text. Both uses share one
     * path and differ only by this flag in the body.
     */
    override fun deleteAccount(
        memberId: String,
        password: String,
        onlyCheckPassword: Boolean,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/deleteAccount", onCallServerListener,
            "memberId" to memberId,
            "password" to password,
            "onlyCheckPassword" to onlyCheckPassword
        )
    }

    @Throws(JSONException::class)
    override fun getPaymentInfo(
        paymentScenariosType: PaymentScenariosType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/getPaymentInfo", onCallServerListener,
            "paymentScenariosType" to paymentScenariosType.type
        )
    }

    /**
     * isDefault goes in as a JSON boolean.
     */
    override fun setPaymentDefault(
        memberId: String,
        isDefault: Boolean,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/setPaymentDefault", onCallServerListener,
            "memberId" to memberId,
            "isDefault" to isDefault
        )
    }

    /**
     * serviceDepositType is coded the same way as in setDepositLevel, and no payment type is sent.
     */
    override fun updateLevel(
        levelId: String,
        serviceDepositType: ServiceDepositType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/updateLevel", onCallServerListener,
            "levelId" to levelId,
            "serviceDepositType" to serviceDepositType.type
        )
    }

    override fun getNewData(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("money/getNewData", onCallServerListener)
    }

    /**
     * account, newPassword and oldPassword go in as given; nothing here compares or checks them.
     */
    override fun resetPassword(
        account: String,
        newPassword: String,
        oldPassword: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "password/resetPassword", onCallServerListener,
            "account" to account,
            "newPassword" to newPassword,
            "oldPassword" to oldPassword
        )
    }

    /**
     * aucshiporder_oocid may be null; post then writes it as JSON null rather than leaving it out.
     */
    override fun setSecPayConfirm(
        memId: String,
        aucshiporder_oocid: String?,
        couponId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/setSecPayConfirm", onCallServerListener,
            "memId" to memId,
            "aucshiporder_oocid" to aucshiporder_oocid,
            "couponId" to couponId
        )
    }

    /**
     * The order type is coded by its orderState property, whereas most enums in this class use
     * type, id or state.
     */
    override fun getMyShopping(
        memberId: String,
        purchasingAgentOrderType: PurchasingAgentOrderType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/getMyShopping", onCallServerListener,
            "memberId" to memberId,
            "purchasingAgentOrderType" to purchasingAgentOrderType.orderState
        )
    }

    /**
     * platformType goes in as its id; forwardCode and expressId go in as text.
     */
    @Throws(JSONException::class)
    override fun getTraceShipment(
        memberId: String,
        platformType: PlatformType,
        forwardCode: String,
        expressId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getTraceShipment", onCallServerListener,
            "memberId" to memberId,
            "platformType" to platformType.id,
            "forwardCode" to forwardCode,
            "expressId" to expressId
        )
    }

    /**
     * expectDate passes through dateText, so only the calendar day in the device's zone is sent
     * and the time of day is dropped.
     */
    override fun getShipFeeByAddressId(
        oocId: String,
        addressId: String,
        boxNumber: String,
        expectDate: Date,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getShipFeeByAddressId", onCallServerListener,
            "oocId" to oocId,
            "addressId" to addressId,
            "boxNumber" to boxNumber,
            "expectDate" to dateText(expectDate)
        )
    }

    /**
     * Four inputs are nullable: shipCode, shipMemo, insuranceType and insurancePrice. Each null
     * arrives as JSON null; insuranceType?.state turns a null type into null before post sees it.
     * isInsurance and hopeShipDate stay text, while insurancePrice is a JSON number.
     */
    override fun setBoxShippingInfo(
        oocId: String,
        quotationId: String,
        id: String,
        addressId: String,
        shipCode: String?,
        isInsurance: String,
        hopeShipDate: String,
        shipMemo: String?,
        insuranceType: InsuranceType?,
        insurancePrice: Int?,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/setBoxShippingInfo", onCallServerListener,
            "oocId" to oocId,
            "quotationId" to quotationId,
            "id" to id,
            "addressId" to addressId,
            "shipCode" to shipCode,
            "isInsurance" to isInsurance,
            "hopeShipDate" to hopeShipDate,
            "shipMemo" to shipMemo,
            "insuranceType" to insuranceType?.state,
            "insurancePrice" to insurancePrice
        )
    }

    /**
     * Carries the same four fields as continueOrderPayment, and only the path differs.
     */
    override fun cancelOrderPayment(
        orderId: String,
        orderPaymentType: OrderPaymentType,
        paymentNumber: String,
        paymentType: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/cancelOrderPayment", onCallServerListener,
            "orderId" to orderId,
            "orderPaymentType" to orderPaymentType.type,
            "paymentNumber" to paymentNumber,
            "paymentType" to paymentType
        )
    }

    override fun continueOrderPayment(
        orderId: String,
        orderPaymentType: OrderPaymentType,
        paymentNumber: String,
        paymentType: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/continueOrderPayment", onCallServerListener,
            "orderId" to orderId,
            "orderPaymentType" to orderPaymentType.type,
            "paymentNumber" to paymentNumber,
            "paymentType" to paymentType
        )
    }

    /**
     * payDelay goes in as a JSON number. rewardBalance and both coupon ids are sent as text
     * exactly as given.
     */
    override fun orderPayment(
        orderId: String,
        orderPaymentType: OrderPaymentType,
        paymentType: String,
        couponIdByRedEnvelope: String,
        couponIdByService: String,
        rewardBalance: String,
        serviceType: String,
        memo: String,
        payDelay: Int,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/orderPayment", onCallServerListener,
            "orderId" to orderId,
            "orderPaymentType" to orderPaymentType.type,
            "paymentType" to paymentType,
            "couponIdByRedEnvelope" to couponIdByRedEnvelope,
            "couponIdByService" to couponIdByService,
            "rewardBalance" to rewardBalance,
            "serviceType" to serviceType,
            "memo" to memo,
            "payDelay" to payDelay
        )
    }

    /**
     * The three share-link fields are sent as given, empty strings included; nothing here drops a
     * blank one.
     */
    override fun applyShareReward(
        eventId: String,
        shipOrder: String,
        douyinShareLink: String,
        xhsShareLink: String,
        biliShareLink: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/applyShareReward", onCallServerListener,
            "eventId" to eventId,
            "shipOrder" to shipOrder,
            "douyinShareLink" to douyinShareLink,
            "xhsShareLink" to xhsShareLink,
            "biliShareLink" to biliShareLink
        )
    }

    override fun getShareRewardInfo(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("money/getShareRewardInfo", onCallServerListener)
    }

    /**
     * Both bounds go through dateText, so the range is given in whole days in the device's time
     * zone. The order of startDate and endDate is not checked here.
     */
    override fun getShareRewardList(
        startDate: Date,
        endDate: Date,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/getShareRewardList", onCallServerListener,
            "startDate" to dateText(startDate),
            "endDate" to dateText(endDate)
        )
    }

    /**
     * memberId is the only field; it is sent as text.
     */
    override fun getActivityPlatforms(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "home/getActivityPlatforms", onCallServerListener,
            "memberId" to memberId
        )
    }

    override fun appIndex(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("home/appIndex", onCallServerListener)
    }

    /**
     * price and quantity are Int values and arrive as JSON numbers; tempId, title, spec and memo
     * are text.
     */
    override fun addProductByManualOnShopCart(
        memberId: String,
        tempId: String,
        title: String,
        price: Int,
        quantity: Int,
        spec: String,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/addProductByManualOnShopCart", onCallServerListener,
            "memberId" to memberId,
            "tempId" to tempId,
            "title" to title,
            "price" to price,
            "quantity" to quantity,
            "spec" to spec,
            "memo" to memo
        )
    }

    /**
     * serviceType is not sent as a raw map. specialServices turns it into a nested object and
     * drops null entries, so a map holding only nulls sends serviceType as {}.
     */
    override fun createOrderOnPurchaseOrder(
        memberId: String,
        sellerId: String,
        rewardBalance: String,
        serviceType: Map<String, SpecialServiceDataEntity?>,
        couponIdByRedEnvelope: String,
        couponIdByService: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/createOrderOnPurchaseOrder", onCallServerListener,
            "memberId" to memberId,
            "sellerId" to sellerId,
            "rewardBalance" to rewardBalance,
            "serviceType" to specialServices(serviceType),
            "couponIdByRedEnvelope" to couponIdByRedEnvelope,
            "couponIdByService" to couponIdByService
        )
    }

    /**
     * Sends the same one-field body as taobaoRequestStep1; only the path differs.
     */
    override fun taobaoRequestStep2(
        order_id: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/taobaoRequestStep2", onCallServerListener,
            "order_id" to order_id
        )
    }

    override fun taobaoRequestStep1(
        order_id: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/taobaoRequestStep1", onCallServerListener,
            "order_id" to order_id
        )
    }

    /**
     * point is sent as text, not as a number.
     */
    override fun getCustomerPoint(
        memId: String,
        aucshiporder_oocid: String,
        comment: String,
        point: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getCustomerPoint", onCallServerListener,
            "memId" to memId,
            "aucshiporder_oocid" to aucshiporder_oocid,
            "comment" to comment,
            "point" to point
        )
    }

    /**
     * cartIds becomes a JSON array in list order; an empty list sends [] rather than omitting the
     * field.
     */
    override fun createQuoteOrder(
        memberId: String,
        web: String,
        cartIds: List<String>,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/createQuoteOrder", onCallServerListener,
            "memberId" to memberId,
            "web" to web,
            "cartIds" to JSONArray(cartIds)
        )
    }

    /**
     * purchaseOrderType goes in as its state property.
     */
    @Throws(JSONException::class)
    override fun getCartsOnPurchaseOrder(
        memberId: String,
        purchaseOrderType: PurchaseOrderType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/getCartsOnPurchaseOrder", onCallServerListener,
            "memberId" to memberId,
            "purchaseOrderType" to purchaseOrderType.state
        )
    }

    override fun getProductsOnPurchaseOrder(
        memberId: String,
        sellerId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/getProductsOnPurchaseOrder", onCallServerListener,
            "memberId" to memberId,
            "sellerId" to sellerId
        )
    }

    @Throws(JSONException::class)
    override fun getChangePhoneRequest(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/getChangePhoneRequest", onCallServerListener,
            "memberId" to memberId
        )
    }

    /**
     * imageByBase64 is placed in the JSON body as one string, so the whole encoded image travels
     * inside this request and also appears in the body text that send logs.
     */
    override fun changePhoneRequest(
        memberId: String,
        newPhone: String,
        authCode: String,
        imageByBase64: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/changePhoneRequest", onCallServerListener,
            "memberId" to memberId,
            "newPhone" to newPhone,
            "authCode" to authCode,
            "imageByBase64" to imageByBase64
        )
    }

    /**
     * accountType goes in as its state property; the other six fields are text.
     */
    override fun changeRegisterAccount(
        memberId: String,
        accountType: AccountType,
        verifiedAccount: String,
        verifyCode: String,
        password: String,
        newAccount: String,
        registerCode: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/changeRegisterAccount", onCallServerListener,
            "memberId" to memberId,
            "accountType" to accountType.state,
            "verifiedAccount" to verifiedAccount,
            "verifyCode" to verifyCode,
            "password" to password,
            "newAccount" to newAccount,
            "registerCode" to registerCode
        )
    }

    /**
     * serviceIds becomes an array; an empty list sends [] rather than omitting the field.
     */
    override fun changeSpecialService(
        memberId: String,
        aucShipOrderId: String,
        serviceIds: List<String>,
        note: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/changeSpecialService", onCallServerListener,
            "memberId" to memberId,
            "aucShipOrderId" to aucShipOrderId,
            "serviceIds" to JSONArray(serviceIds),
            "note" to note
        )
    }

    override fun checkPhoneAuthCode(
        auth_code: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/checkPhoneAuthCode", onCallServerListener,
            "auth_code" to auth_code
        )
    }

    /**
     * currentPage and limit are JSON numbers. sDate and eDate are preformatted text that does not
     * go through dateText, so their format is set by the caller.
     */
    override fun getMyAuctionPrice(
        currentPage: Int,
        limit: Int,
        sDate: String,
        eDate: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/getMyAuctionPrice", onCallServerListener,
            "currentPage" to currentPage,
            "limit" to limit,
            "sDate" to sDate,
            "eDate" to eDate
        )
    }

    /**
     * type and sort are free text here, not enum codes.
     */
    override fun getMyAuctionDetail(
        currentPage: Int,
        limit: Int,
        type: String,
        sort: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/getMyAuctionDetail", onCallServerListener,
            "currentPage" to currentPage,
            "limit" to limit,
            "type" to type,
            "sort" to sort
        )
    }

    /**
     * The paging field is named page here, whereas the auction listings above name it currentPage.
     */
    override fun getMyShipOrderList(
        page: Int,
        limit: Int,
        type: String,
        sort: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getMyShipOrderList", onCallServerListener,
            "page" to page,
            "limit" to limit,
            "type" to type,
            "sort" to sort
        )
    }

    /**
     * Only platformType.id is sent; the body names no member.
     */
    @Throws(JSONException::class)
    override fun getSellerByBlockList(
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getSellerByBlockList", onCallServerListener,
            "platformType" to platformType.id
        )
    }

    /**
     * The entry is identified by memberId, sellerId and platformType.id; createSellerByBlackList
     * adds a memo to the same three.
     */
    override fun removeSellerByBlackList(
        memberId: String,
        sellerId: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/removeSellerByBlackList", onCallServerListener,
            "memberId" to memberId,
            "sellerId" to sellerId,
            "platformType" to platformType.id
        )
    }

    override fun createSellerByBlackList(
        memberId: String,
        sellerId: String,
        platformType: PlatformType,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/createSellerByBlackList", onCallServerListener,
            "memberId" to memberId,
            "sellerId" to sellerId,
            "platformType" to platformType.id,
            "memo" to memo
        )
    }

    /**
     * reminderType is read from the entity and sent as its state. The entity's jsonObjectByValue
     * goes in under reminderEntity exactly as given.
     */
    override fun setReminder(
        memberId: String,
        reminderEntity: ReminderEntity,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/setReminder", onCallServerListener,
            "memberId" to memberId,
            "reminderType" to reminderEntity.reminderType.state,
            "reminderEntity" to reminderEntity.jsonObjectByValue
        )
    }

    @Throws(JSONException::class)
    override fun getDepositList(
        serviceDepositType: ServiceDepositType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/getDepositList", onCallServerListener,
            "serviceDepositType" to serviceDepositType.type
        )
    }

    /**
     * aucshiporder_receiveids is an existing JSONArray and nests as an array. insurance is a JSON
     * number, while the other shipping fields are text. insuranceType is not nullable here and is
     * coded by state.
     */
    @Throws(JSONException::class)
    override fun setInformShip(
        memId: String,
        aucshiporder_ids: String,
        aucshiporder_status: String,
        aucshiporder_enhancecharge: String,
        aucshiporder_receivertransportoversea: String,
        send_countryid: String,
        send_country: String,
        aucshiporder_mmsmemo: String,
        aucshiporder_receiveids: JSONArray,
        insurance: Int,
        insuranceType: InsuranceType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/setInformShip", onCallServerListener,
            "memId" to memId,
            "aucshiporder_ids" to aucshiporder_ids,
            "aucshiporder_status" to aucshiporder_status,
            "aucshiporder_enhancecharge" to aucshiporder_enhancecharge,
            "aucshiporder_receivertransportoversea" to aucshiporder_receivertransportoversea,
            "send_countryid" to send_countryid,
            "send_country" to send_country,
            "aucshiporder_mmsmemo" to aucshiporder_mmsmemo,
            "aucshiporder_receiveids" to aucshiporder_receiveids,
            "insurance" to insurance,
            "insuranceType" to insuranceType.state
        )
    }

    /**
     * orderIds becomes a JSON array in list order.
     */
    override fun hideByAucShipOrder(
        orderIds: List<String>,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/hideByAucShipOrder", onCallServerListener,
            "orderIds" to JSONArray(orderIds)
        )
    }

    override fun hideBannerCategory(
        bannerId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "home/hideBannerCategory", onCallServerListener,
            "bannerId" to bannerId
        )
    }

    /**
     * page and limit are numbers; dateTime is text passed through unchanged.
     */
    override fun getMyMessage(
        memberId: String,
        page: Int,
        limit: Int,
        dateTime: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "message/getMyMessage", onCallServerListener,
            "memberId" to memberId,
            "page" to page,
            "limit" to limit,
            "dateTime" to dateTime
        )
    }

    /**
     * Removes a cart entry identified by memberId and cartId, both sent as text.
     */
    override fun deleteProductOnShopCart(
        memberId: String,
        cartId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/deleteProductOnShopCart", onCallServerListener,
            "memberId" to memberId,
            "cartId" to cartId
        )
    }

    /**
     * quantity is sent as a JSON number and memo as text.
     */
    override fun editProductOnShopCart(
        memberId: String,
        cartId: String,
        quantity: Int,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/editProductOnShopCart", onCallServerListener,
            "memberId" to memberId,
            "cartId" to cartId,
            "quantity" to quantity,
            "memo" to memo
        )
    }

    override fun exchangeRedeemCode(
        code: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/exchangeRedeemCode", onCallServerListener,
            "code" to code
        )
    }

    /**
     * Dates are handled as in getShareRewardList: whole days in the device's zone.
     */
    override fun getRedeemCodeList(
        startDate: Date,
        endDate: Date,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/getRedeemCodeList", onCallServerListener,
            "startDate" to dateText(startDate),
            "endDate" to dateText(endDate)
        )
    }

    override fun getMyOrderCount(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("member/getMyOrderCount", onCallServerListener)
    }

    /**
     * sort and order are free text here, not enums.
     */
    override fun getProductsOnShopCart(
        memberId: String,
        sort: String,
        order: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/getProductsOnShopCart", onCallServerListener,
            "memberId" to memberId,
            "sort" to sort,
            "order" to order
        )
    }

    /**
     * payDelay is the only numeric field; the reward, service type and both coupon ids are text.
     */
    override fun createShipOrder(
        memId: String,
        aucorder_id: String,
        aucshiporder_packingid: String,
        aucshiporder_reward: String,
        aucshiporder_servicetype: String,
        payDelay: Int,
        memo: String,
        couponIdByRedEnvelope: String,
        couponIdByServiceFee: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/createShipOrder", onCallServerListener,
            "memId" to memId,
            "aucorder_id" to aucorder_id,
            "aucshiporder_packingid" to aucshiporder_packingid,
            "aucshiporder_reward" to aucshiporder_reward,
            "aucshiporder_servicetype" to aucshiporder_servicetype,
            "payDelay" to payDelay,
            "memo" to memo,
            "couponIdByRedEnvelope" to couponIdByRedEnvelope,
            "couponIdByServiceFee" to couponIdByServiceFee
        )
    }

    override fun updateShipOrder(
        memId: String,
        aucshiporder_oocid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/updateShipOrder", onCallServerListener,
            "memId" to memId,
            "aucshiporder_oocid" to aucshiporder_oocid
        )
    }

    override fun getSupportedService(
        platform_id: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getSupportedService", onCallServerListener,
            "platform_id" to platform_id
        )
    }

    override fun getMyShipOrderByAuctionId(
        memId: String,
        auctionid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getMyShipOrderByAuctionId", onCallServerListener,
            "memId" to memId,
            "auctionid" to auctionid
        )
    }

    /**
     * This overload sends type, page, sort and is_bidding. The other getWishList overload uses the
     * same path but sends memberId, platformType and currentPage instead.
     */
    override fun getWishList(
        type: String,
        page: Int,
        limit: Int,
        sort: String,
        is_bidding: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/getWishList", onCallServerListener,
            "type" to type,
            "page" to page,
            "limit" to limit,
            "sort" to sort,
            "is_bidding" to is_bidding
        )
    }

    override fun getMyShipOrder(
        memId: String,
        aucshiporder_packingid: String,
        auctionid: String,
        aucshiporder_oocid: String,
        type: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getMyShipOrder", onCallServerListener,
            "memId" to memId,
            "aucshiporder_packingid" to aucshiporder_packingid,
            "auctionid" to auctionid,
            "aucshiporder_oocid" to aucshiporder_oocid,
            "type" to type
        )
    }

    override fun getOrderDetailByOOCId(
        oocId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getOrderDetailByOOCId", onCallServerListener,
            "oocId" to oocId
        )
    }

    /**
     * packingIds becomes a JSON array in list order.
     */
    override fun getOrderDetailByPackingId(
        packingIds: List<String>,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getOrderDetailByPackingId", onCallServerListener,
            "packingIds" to JSONArray(packingIds)
        )
    }

    override fun getAllAddressBook(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("address/getAllAddressBook", onCallServerListener)
    }

    /**
     * Thirteen text fields, each sent as given. Empty strings stay empty strings and are not
     * turned into null.
     */
    override fun createAddressBook(
        memName: String,
        country: String,
        provinceId: String,
        address: String,
        zipcode: String,
        mphone: String,
        phone: String,
        country_name: String,
        province_name: String,
        city: String,
        city_name: String,
        area: String,
        area_name: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "address/createAddressBook", onCallServerListener,
            "memName" to memName,
            "country" to country,
            "provinceId" to provinceId,
            "address" to address,
            "zipcode" to zipcode,
            "mphone" to mphone,
            "phone" to phone,
            "country_name" to country_name,
            "province_name" to province_name,
            "city" to city,
            "city_name" to city_name,
            "area" to area,
            "area_name" to area_name
        )
    }

    /**
     * Sends the same fields as createAddressBook plus address_id, fourteen text values in all.
     */
    override fun updateAddressBook(
        memName: String,
        country: String,
        provinceId: String,
        address: String,
        zipcode: String,
        mphone: String,
        phone: String,
        country_name: String,
        province_name: String,
        address_id: String,
        city: String,
        area: String,
        city_name: String,
        area_name: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "address/updateAddressBook", onCallServerListener,
            "memName" to memName,
            "country" to country,
            "provinceId" to provinceId,
            "address" to address,
            "zipcode" to zipcode,
            "mphone" to mphone,
            "phone" to phone,
            "country_name" to country_name,
            "province_name" to province_name,
            "address_id" to address_id,
            "city" to city,
            "area" to area,
            "city_name" to city_name,
            "area_name" to area_name
        )
    }

    override fun deleteAddressBook(
        address_id: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "address/deleteAddressBook", onCallServerListener,
            "address_id" to address_id
        )
    }

    override fun cancelPayDelay(
        shiporderId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/cancelPayDelay", onCallServerListener,
            "shiporderId" to shiporderId
        )
    }

    override fun backReceived(
        oocid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/backReceived", onCallServerListener,
            "oocid" to oocid
        )
    }

    /**
     * A null platformType becomes an empty string, so the body always holds a text platformType.
     * getSearchKeywords and the memberId overload of getWishList send JSON null for a null
     * platform instead.
     */
    override fun getSellerList(
        memberId: String,
        platformType: PlatformType?,
        sellerSortType: SellerSortType,
        sellerOrderType: SellerOrderType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/getSellerList", onCallServerListener,
            "memberId" to memberId,
            "platformType" to (platformType?.id ?: ""),
            "sellerSortType" to sellerSortType.sort,
            "sellerOrderType" to sellerOrderType.order
        )
    }

    /**
     * sellerIds and the platform ids become two separate arrays, each in its own list's order.
     * Their lengths are not compared here.
     */
    override fun removeSeller(
        memberId: String,
        sellerIds: List<String>,
        platformTypeList: List<PlatformType>,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/removeSeller", onCallServerListener,
            "memberId" to memberId,
            "sellerIds" to JSONArray(sellerIds),
            "platformTypeList" to JSONArray(platformTypeList.map { it.id })
        )
    }

    override fun createSellerList(
        memberId: String,
        seller: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/createSellerList", onCallServerListener,
            "memberId" to memberId,
            "seller" to seller,
            "platformType" to platformType.id
        )
    }

    override fun updateSeller(
        seller: String,
        platform_id: String,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/updateSeller", onCallServerListener,
            "seller" to seller,
            "platform_id" to platform_id,
            "memo" to memo
        )
    }

    override fun getCategory(
        id: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "search/getCategory", onCallServerListener,
            "id" to id,
            "platformType" to platformType.id
        )
    }

    /**
     * A null platformType is handled with the same empty string as in getSellerList. Sort and
     * order come from the enums' sort and order properties.
     */
    override fun getCategoryList(
        memberId: String,
        category: String,
        platformType: PlatformType?,
        categorySortType: CategorySortType,
        categoryOrderType: CategoryOrderType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/getCategoryList", onCallServerListener,
            "memberId" to memberId,
            "category" to category,
            "platformType" to (platformType?.id ?: ""),
            "categorySortType" to categorySortType.sort,
            "categoryOrderType" to categoryOrderType.order
        )
    }

    /**
     * Builds three arrays: categoryIds as given, platforms as given, and platformTypeList mapped
     * to ids, each in its own list's order.
     */
    override fun removeCategory(
        memberId: String,
        categoryIds: List<String>,
        platforms: List<String>,
        platformTypeList: List<PlatformType>,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/removeCategory", onCallServerListener,
            "memberId" to memberId,
            "categoryIds" to JSONArray(categoryIds),
            "platforms" to JSONArray(platforms),
            "platformTypeList" to JSONArray(platformTypeList.map { it.id })
        )
    }

    /**
     * The platform travels twice: as the text platform and as platformType.id.
     */
    override fun createCategory(
        memberId: String,
        category: String,
        platform: String,
        platformType: PlatformType,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/createCategory", onCallServerListener,
            "memberId" to memberId,
            "category" to category,
            "platform" to platform,
            "platformType" to platformType.id,
            "memo" to memo
        )
    }

    /**
     * Unlike createCategory, the platform is identified by the text platform_id, not by a
     * PlatformType.
     */
    override fun updateCategory(
        category: String,
        platform: String,
        platform_id: String,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/updateCategory", onCallServerListener,
            "category" to category,
            "platform" to platform,
            "platform_id" to platform_id,
            "memo" to memo
        )
    }

    @Throws(JSONException::class)
    override fun updatePackageCustoms(
        memId: String,
        oocId: String,
        packageinfoid: String,
        customs: String,
        packageCustoms: String,
        insurance: String,
        packageid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/updatePackageCustoms", onCallServerListener,
            "memId" to memId,
            "oocId" to oocId,
            "packageinfoid" to packageinfoid,
            "customs" to customs,
            "packageCustoms" to packageCustoms,
            "insurance" to insurance,
            "packageid" to packageid
        )
    }

    /**
     * The four JSONArrays nest as they are. post builds the body text before this call returns, so
     * changing the arrays afterwards does not affect the request.
     */
    override fun getInsuranceFeeMulti(
        is_insurance: JSONArray,
        shiptype: JSONArray,
        receivecountry: JSONArray,
        customs: JSONArray,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getInsuranceFeeMulti", onCallServerListener,
            "is_insurance" to is_insurance,
            "shiptype" to shiptype,
            "receivecountry" to receivecountry,
            "customs" to customs
        )
    }

    override fun uploadAvatar(
        memberId: String,
        imageFile: File,
        onCallServerListener: () -> OnCallServerListener
    ) {
        sendMultipart(
            url("member/uploadAvatar"),
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("memberId", memberId)
                .addFormDataPart("avatar_file", imageFile.name, imageFile.asRequestBody("image/*".toMediaType()))
                .build(),
            onCallServerListener
        )
    }

    override fun getCountryListV2(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("address/getCountryListV2", onCallServerListener)
    }

    override fun getPhoneCodeList(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("address/getPhoneCodeList", onCallServerListener)
    }

    override fun getCountryAreaTreeByCode(
        country_code: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "address/getCountryAreaTreeByCode", onCallServerListener,
            "country_code" to country_code
        )
    }

    @Throws(JSONException::class)
    override fun getCountryLevelTreeByCode(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("address/getCountryLevelTreeByCode", onCallServerListener)
    }

    /**
     * page and count are JSON numbers; notice_type is text.
     */
    override fun getNotice(
        page: Int,
        notice_type: String,
        count: Int,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "home/getNotice", onCallServerListener,
            "page" to page,
            "notice_type" to notice_type,
            "count" to count
        )
    }

    @Throws(JSONException::class)
    override fun getTaoBaoShop(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("money/getTaoBaoShop", onCallServerListener)
    }

    /**
     * The url field is a product address placed in the body. It does not pass through url(), and
     * this class never fetches it.
     */
    override fun getParseShopProduct(
        url: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/getParseShopProduct", onCallServerListener,
            "url" to url
        )
    }

    override fun getMatrixRecord(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("money/getMatrixRecord", onCallServerListener)
    }

    /**
     * All eight fields are text, price, date and time included, so their format is set by the
     * caller.
     */
    override fun createMatrixBankRecord(
        method: String,
        name: String,
        alipay_account: String,
        price: String,
        date: String,
        time: String,
        idNumber: String,
        identityType: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/createMatrixBankRecord", onCallServerListener,
            "method" to method,
            "name" to name,
            "alipay_account" to alipay_account,
            "price" to price,
            "date" to date,
            "time" to time,
            "idNumber" to idNumber,
            "identityType" to identityType
        )
    }

    @Throws(JSONException::class)
    override fun getRelated(
        cataid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getRelated", onCallServerListener,
            "cataid" to cataid
        )
    }

    /**
     * Three inputs are nullable: a null platformType, keywordSortType or keywordOrderType becomes
     * JSON null in the body, unlike the empty string used by getSellerList. startIndex and limit
     * are numbers.
     */
    override fun getSearchKeywords(
        memberId: String,
        platformType: PlatformType?,
        startIndex: Int,
        limit: Int,
        keywordSortType: KeywordSortType?,
        keywordOrderType: KeywordOrderType?,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/getSearchKeywords", onCallServerListener,
            "memberId" to memberId,
            "platformType" to platformType?.id,
            "startIndex" to startIndex,
            "limit" to limit,
            "keywordSortType" to keywordSortType?.sort,
            "keywordOrderType" to keywordOrderType?.order
        )
    }

    override fun createSearchKeyword(
        memberId: String,
        platformType: PlatformType,
        keyword: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/createSearchKeyword", onCallServerListener,
            "memberId" to memberId,
            "platformType" to platformType.id,
            "keyword" to keyword
        )
    }

    override fun removeSearchKeyword(
        memberId: String,
        keywordId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/removeSearchKeyword", onCallServerListener,
            "memberId" to memberId,
            "keywordId" to keywordId
        )
    }

    override fun updateSearchKeyword(
        memberId: String,
        keywordId: String,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/updateSearchKeyword", onCallServerListener,
            "memberId" to memberId,
            "keywordId" to keywordId,
            "memo" to memo
        )
    }

    override fun listPopularKeywords(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("search/listPopularKeywords", onCallServerListener)
    }

    /**
     * isTranslate is a nullable Boolean, sent as true, false or JSON null. itemCategorySortType
     * goes in through toString() rather than a code property. This overload shares its path with
     * the other getItemByKeyword further down, which names its fields differently (q, platform_id,
     * buynow).
     */
    override fun getItemByKeyword(
        memberId: String,
        page: Int,
        limit: Int,
        keyword: String,
        isTranslate: Boolean?,
        platformType: PlatformType,
        categoryId: String,
        itemCategorySortType: ItemCategorySortType,
        item_status: String,
        seller_type: String,
        price_type: String,
        price_min: String,
        price_max: String,
        buyNow: String,
        offer: String,
        extraFilter: String,
        sellerId: String,
        availability: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "search/getItemByKeyword", onCallServerListener,
            "memberId" to memberId,
            "page" to page,
            "limit" to limit,
            "keyword" to keyword,
            "isTranslate" to isTranslate,
            "platformType" to platformType.id,
            "categoryId" to categoryId,
            "itemCategorySortType" to itemCategorySortType.toString(),
            "item_status" to item_status,
            "seller_type" to seller_type,
            "price_type" to price_type,
            "price_min" to price_min,
            "price_max" to price_max,
            "buyNow" to buyNow,
            "offer" to offer,
            "extraFilter" to extraFilter,
            "sellerId" to sellerId,
            "availability" to availability
        )
    }

    /**
     * Takes the same filter fields as the memberId overload of getItemByKeyword, but names seller
     * in place of keyword and categoryId and sends no isTranslate.
     */
    override fun getItemBySeller(
        memberId: String,
        page: Int,
        limit: Int,
        seller: String,
        platformType: PlatformType,
        itemCategorySortType: ItemCategorySortType,
        item_status: String,
        seller_type: String,
        price_type: String,
        price_min: String,
        price_max: String,
        buyNow: String,
        offer: String,
        extraFilter: String,
        availability: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "search/getItemBySeller", onCallServerListener,
            "memberId" to memberId,
            "page" to page,
            "limit" to limit,
            "seller" to seller,
            "platformType" to platformType.id,
            "itemCategorySortType" to itemCategorySortType.toString(),
            "item_status" to item_status,
            "seller_type" to seller_type,
            "price_type" to price_type,
            "price_min" to price_min,
            "price_max" to price_max,
            "buyNow" to buyNow,
            "offer" to offer,
            "extraFilter" to extraFilter,
            "availability" to availability
        )
    }

    /**
     * Second form of the same path: platform and sort come in as the text values platform_id and
     * sort_type, buynow is written in lower case, and no memberId or limit is sent.
     */
    @Throws(JSONException::class)
    override fun getItemBySeller(
        seller: String,
        platform_id: String,
        sort_type: String,
        page: Int,
        item_status: String,
        price_type: String,
        price_min: String,
        price_max: String,
        buynow: String,
        offer: String,
        extraFilter: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "search/getItemBySeller", onCallServerListener,
            "seller" to seller,
            "platform_id" to platform_id,
            "sort_type" to sort_type,
            "page" to page,
            "item_status" to item_status,
            "price_type" to price_type,
            "price_min" to price_min,
            "price_max" to price_max,
            "buynow" to buynow,
            "offer" to offer,
            "extraFilter" to extraFilter
        )
    }

    @Throws(JSONException::class)
    override fun createCustomCategory(
        customcategory_cid: String,
        customcategory_cpid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "search/createCustomCategory", onCallServerListener,
            "customcategory_cid" to customcategory_cid,
            "customcategory_cpid" to customcategory_cpid
        )
    }

    /**
     * Category counterpart of the memberId overload of getItemBySeller: cid takes the place of
     * seller, and the other filters are the same.
     */
    override fun getItemByCategory(
        memberId: String,
        page: Int,
        limit: Int,
        cid: String,
        platformType: PlatformType,
        itemCategorySortType: ItemCategorySortType,
        item_status: String,
        seller_type: String,
        price_type: String,
        price_min: String,
        price_max: String,
        buyNow: String,
        offer: String,
        extraFilter: String,
        availability: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "search/getItemByCategory", onCallServerListener,
            "memberId" to memberId,
            "page" to page,
            "limit" to limit,
            "cid" to cid,
            "platformType" to platformType.id,
            "itemCategorySortType" to itemCategorySortType.toString(),
            "item_status" to item_status,
            "seller_type" to seller_type,
            "price_type" to price_type,
            "price_min" to price_min,
            "price_max" to price_max,
            "buyNow" to buyNow,
            "offer" to offer,
            "extraFilter" to extraFilter,
            "availability" to availability
        )
    }

    override fun getQuoteList(
        oocid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getQuoteList", onCallServerListener,
            "oocid" to oocid
        )
    }

    override fun getWithOption(
        aucshiporder_id: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getWithOption", onCallServerListener,
            "aucshiporder_id" to aucshiporder_id
        )
    }

    /**
     * All six fields are text, bidCount and the end time included.
     */
    @Throws(JSONException::class)
    override fun createHistoryViewProduct(
        aucorder_itemid: String,
        aucorder_title: String,
        aucorder_img: String,
        aucorder_categoryid: String,
        aucorder_endtime: String,
        bidCount: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/createHistoryViewProduct", onCallServerListener,
            "aucorder_itemid" to aucorder_itemid,
            "aucorder_title" to aucorder_title,
            "aucorder_img" to aucorder_img,
            "aucorder_categoryid" to aucorder_categoryid,
            "aucorder_endtime" to aucorder_endtime,
            "bidCount" to bidCount
        )
    }

    /**
     * offset and count are sent as text, not as numbers.
     */
    override fun getViewLogHistory(
        memberId: String,
        offset: String,
        count: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getViewLogHistory", onCallServerListener,
            "memberId" to memberId,
            "offset" to offset,
            "count" to count
        )
    }

    override fun getItemQNA(
        auctionID: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getItemQNA", onCallServerListener,
            "auctionID" to auctionID
        )
    }

    override fun createQuestion(
        platform: String,
        itemid: String,
        qu_original: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/createQuestion", onCallServerListener,
            "platform" to platform,
            "itemid" to itemid,
            "qu_original" to qu_original
        )
    }

    override fun getQuestionByItem(
        sort: String,
        itemid: String,
        platform: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getQuestionByItem", onCallServerListener,
            "sort" to sort,
            "itemid" to itemid,
            "platform" to platform
        )
    }

    /**
     * currentPage and limit are numbers; setMemberReaded is text, not a boolean.
     */
    override fun getDeputyQuestionByMember(
        currentPage: Int,
        limit: Int,
        sort: String,
        setMemberReaded: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/getDeputyQuestionByMember", onCallServerListener,
            "currentPage" to currentPage,
            "limit" to limit,
            "sort" to sort,
            "setMemberReaded" to setMemberReaded
        )
    }

    override fun getDeliveryWayOnShipping(
        platformType: PlatformType,
        itemId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getDeliveryWayOnShipping", onCallServerListener,
            "platformType" to platformType.id,
            "itemId" to itemId
        )
    }

    override fun getShoppingProductDetail(
        memberId: String,
        platformType: PlatformType,
        itemId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getShoppingProductDetail", onCallServerListener,
            "memberId" to memberId,
            "platformType" to platformType.id,
            "itemId" to itemId
        )
    }

    override fun getMember(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("member/getMember", onCallServerListener)
    }

    /**
     * Thirteen text fields are sent as given, code and password among them.
     */
    override fun updateMemberDetail(
        name: String,
        sexual: String,
        birthday: String,
        message_type: String,
        message_id: String,
        province: String,
        city: String,
        area: String,
        address: String,
        zipcode: String,
        email: String,
        code: String,
        password: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/updateMemberDetail", onCallServerListener,
            "name" to name,
            "sexual" to sexual,
            "birthday" to birthday,
            "message_type" to message_type,
            "message_id" to message_id,
            "province" to province,
            "city" to city,
            "area" to area,
            "address" to address,
            "zipcode" to zipcode,
            "email" to email,
            "code" to code,
            "password" to password
        )
    }

    override fun resetPasswordByMail(
        resetCode: String,
        email: String,
        password: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "password/resetPasswordByMail", onCallServerListener,
            "resetCode" to resetCode,
            "email" to email,
            "password" to password
        )
    }

    override fun getShipOrderTransferWay(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("shiporder/getShipOrderTransferWay", onCallServerListener)
    }

    /**
     * The seven Doubles travel as JSON numbers; a NaN or infinite value makes put throw
     * JSONException, and then nothing is sent. countryType and routeOnCountryType share the
     * CountryType enum and both go in as their id; unitType goes in as its state.
     */
    @Throws(JSONException::class)
    override fun getShippingOnCalculateCost(
        depth: Double,
        width: Double,
        height: Double,
        weight: Double,
        price: Double,
        shipFee: Double,
        countryType: CountryType,
        tax: Double,
        routeOnCountryType: CountryType,
        unitType: UnitType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/getShippingOnCalculateCost", onCallServerListener,
            "depth" to depth,
            "width" to width,
            "height" to height,
            "weight" to weight,
            "price" to price,
            "shipFee" to shipFee,
            "countryType" to countryType.id,
            "tax" to tax,
            "routeOnCountryType" to routeOnCountryType.id,
            "unitType" to unitType.state
        )
    }

    override fun createQuote(
        box_no: String,
        address_id: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shiporder/createQuote", onCallServerListener,
            "box_no" to box_no,
            "address_id" to address_id
        )
    }

    @Throws(JSONException::class)
    override fun getCompleteQuoteOrders(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/getCompleteQuoteOrders", onCallServerListener,
            "memberId" to memberId
        )
    }

    override fun addWishByProduct(
        memberId: String,
        itemId: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/addWishByProduct", onCallServerListener,
            "memberId" to memberId,
            "itemId" to itemId,
            "platformType" to platformType.id
        )
    }

    override fun getAdBanner(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("home/getAdBanner", onCallServerListener)
    }

    override fun sendPhoneVerifySMS(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/sendPhoneVerifySMS", onCallServerListener,
            "memberId" to memberId
        )
    }

    override fun sendAuthEmail(
        memberId: String,
        email: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/sendAuthEmail", onCallServerListener,
            "memberId" to memberId,
            "email" to email
        )
    }

    override fun verifyPhone(
        phoneNumber: String,
        code: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "register/verifyPhone", onCallServerListener,
            "phoneNumber" to phoneNumber,
            "code" to code
        )
    }

    override fun registerGeeTest(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("register/registerGeeTest", onCallServerListener)
    }

    /**
     * isLogin is a JSON boolean; challenge, seccode and validate are passed through unchanged as
     * text.
     */
    override fun sendPhoneRegisterSMS(
        isLogin: Boolean,
        phoneNumber: String,
        challenge: String,
        seccode: String,
        validate: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "register/sendPhoneRegisterSMS", onCallServerListener,
            "isLogin" to isLogin,
            "phoneNumber" to phoneNumber,
            "challenge" to challenge,
            "seccode" to seccode,
            "validate" to validate
        )
    }

    /**
     * All four fields are text; an empty invitationCode is sent as an empty string.
     */
    override fun registerByPhone(
        phoneNumber: String,
        password: String,
        userName: String,
        invitationCode: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "register/registerByPhone", onCallServerListener,
            "phoneNumber" to phoneNumber,
            "password" to password,
            "userName" to userName,
            "invitationCode" to invitationCode
        )
    }

    /**
     * quantity is a JSON number; productSpec and memo are text, and the platform goes in as its
     * id.
     */
    override fun addItemByShopCart(
        memberId: String,
        itemId: String,
        quantity: Int,
        memo: String,
        productSpec: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "shopping/addItemByShopCart", onCallServerListener,
            "memberId" to memberId,
            "itemId" to itemId,
            "quantity" to quantity,
            "memo" to memo,
            "productSpec" to productSpec,
            "platformType" to platformType.id
        )
    }

    /**
     * start_month and end_month are preformatted text and are not formatted here.
     */
    override fun getAccount(
        start_month: String,
        end_month: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/getAccount", onCallServerListener,
            "start_month" to start_month,
            "end_month" to end_month
        )
    }

    override fun addWishList(
        memberId: String,
        pid: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/addWishList", onCallServerListener,
            "memberId" to memberId,
            "pid" to pid,
            "platformType" to platformType.id
        )
    }

    override fun removeWishByProduct(
        memberId: String,
        itemId: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/removeWishByProduct", onCallServerListener,
            "memberId" to memberId,
            "itemId" to itemId,
            "platformType" to platformType.id
        )
    }

    override fun getItem(
        auctionID: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getItem", onCallServerListener,
            "auctionID" to auctionID
        )
    }

    /**
     * confirmedToBuy is a JSON boolean, while the bid amount and quantity stay text.
     */
    override fun placeAuctionPrice(
        aucorder_itemid: String,
        aucorder_bidtype: String,
        aucorder_maxbid: String,
        aucorder_quantity: String,
        platform_id: String,
        confirmedToBuy: Boolean,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/placeAuctionPrice", onCallServerListener,
            "aucorder_itemid" to aucorder_itemid,
            "aucorder_bidtype" to aucorder_bidtype,
            "aucorder_maxbid" to aucorder_maxbid,
            "aucorder_quantity" to aucorder_quantity,
            "platform_id" to platform_id,
            "confirmedToBuy" to confirmedToBuy
        )
    }

    override fun cancelAuctionPrice(
        aucorder_itemid: String,
        aucorder_updateuser: String,
        platform_id: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/cancelAuctionPrice", onCallServerListener,
            "aucorder_itemid" to aucorder_itemid,
            "aucorder_updateuser" to aucorder_updateuser,
            "platform_id" to platform_id
        )
    }

    /**
     * Takes no fields. Because headers() is read at send time, the call carries Authorization only
     * if AuthInfo still reports a login at that moment.
     */
    override fun memberLogout(
        onCallServerListener: () -> OnCallServerListener
    ) {
        get("auth/memberLogout", onCallServerListener)
    }

    /**
     * price and surcharge are Floats and go in as JSON numbers; a NaN or infinite Float makes put
     * throw JSONException. applyRefundType goes in as its type.
     */
    @Throws(JSONException::class)
    override fun applyRefund(
        memberId: String,
        bankName: String,
        account: String,
        owner: String,
        extName: String,
        price: Float,
        applyRefundType: ApplyRefundType,
        otherReason: String,
        remark: String,
        surcharge: Float,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/applyRefund", onCallServerListener,
            "memberId" to memberId,
            "bankName" to bankName,
            "account" to account,
            "owner" to owner,
            "extName" to extName,
            "price" to price,
            "applyRefundType" to applyRefundType.type,
            "otherReason" to otherReason,
            "remark" to remark,
            "surcharge" to surcharge,
            "memo" to memo
        )
    }

    /**
     * couponType goes in as its type; page and limit are JSON numbers.
     */
    override fun getCouponList(
        couponType: CouponType,
        page: Int,
        limit: Int,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/getCouponList", onCallServerListener,
            "couponType" to couponType.type,
            "page" to page,
            "limit" to limit
        )
    }

    @Throws(JSONException::class)
    override fun getApplyRefund(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/getApplyRefund", onCallServerListener,
            "memberId" to memberId
        )
    }

    /**
     * Second form of search/getItemByKeyword: the query is q, the platform is the text
     * platform_id, and translate is an Int rather than the nullable Boolean isTranslate.
     */
    @Throws(JSONException::class)
    override fun getItemByKeyword(
        page: Int,
        cid: String,
        q: String,
        platform_id: String,
        sort_type: String,
        item_status: String,
        seller_type: String,
        price_type: String,
        price_min: String,
        price_max: String,
        buynow: String,
        offer: String,
        extraFilter: String,
        category_name: String,
        translate: Int,
        seller: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "search/getItemByKeyword", onCallServerListener,
            "page" to page,
            "cid" to cid,
            "q" to q,
            "platform_id" to platform_id,
            "sort_type" to sort_type,
            "item_status" to item_status,
            "seller_type" to seller_type,
            "price_type" to price_type,
            "price_min" to price_min,
            "price_max" to price_max,
            "buynow" to buynow,
            "offer" to offer,
            "extraFilter" to extraFilter,
            "category_name" to category_name,
            "translate" to translate,
            "seller" to seller
        )
    }

    override fun getFillOutBidDetail(
        aucorderId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/getFillOutBidDetail", onCallServerListener,
            "aucorderId" to aucorderId
        )
    }

    /**
     * The statistic types become an array of their state values in list order; an empty list sends
     * [].
     */
    override fun getMemberStatistic(
        memberId: String,
        statisticTypeList: List<StatisticType>,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/getMemberStatistic", onCallServerListener,
            "memberId" to memberId,
            "statisticTypeList" to JSONArray(statisticTypeList.map { it.state })
        )
    }

    /**
     * A null platformType is sent here as JSON null; currentPage and limit are numbers.
     */
    override fun getWishList(
        memberId: String,
        platformType: PlatformType?,
        currentPage: Int,
        limit: Int,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/getWishList", onCallServerListener,
            "memberId" to memberId,
            "platformType" to platformType?.id,
            "currentPage" to currentPage,
            "limit" to limit
        )
    }

    /**
     * contents nests as a JSON object, not as a string.
     */
    override fun selfUnlockBidItem(
        memberId: String,
        itemId: String,
        platformType: PlatformType,
        contents: JSONObject,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auction/selfUnlockBidItem", onCallServerListener,
            "memberId" to memberId,
            "itemId" to itemId,
            "platformType" to platformType.id,
            "contents" to contents
        )
    }

    @Throws(JSONException::class)
    override fun getItemManageNumber(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "item/getItemManageNumber", onCallServerListener,
            "memberId" to memberId
        )
    }

    /**
     * resetPasswordType goes in as its mode property, and all three contact fields are sent
     * whatever the mode.
     */
    override fun sendResetPwd(
        resetPasswordType: ResetPasswordType,
        member_email: String,
        member_mobile: String,
        member_country: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "password/sendResetPwd", onCallServerListener,
            "resetPasswordType" to resetPasswordType.mode,
            "member_email" to member_email,
            "member_mobile" to member_mobile,
            "member_country" to member_country
        )
    }

    /**
     * Bypasses send entirely. The URL is used as given rather than built by url(), no headers from
     * headers() are added here, nothing is logged, and progress and result go to the
     * OnHttpDownloadListener factory instead of a reply listener.
     */
    override fun downloadFile(
        url: String,
        file: File,
        onHttpDownloadListener: () -> OnHttpDownloadListener
    ) {
        httpClient.downloadFile(url, file, onHttpDownloadListener)
    }

    /**
     * All seven text fields go into the body as given.
     */
    @Throws(JSONException::class)
    override fun memberCreate(
        context: Context,
        member_email: String,
        phone: String,
        name: String,
        member_username: String,
        messenger_type: String,
        instant_messager: String,
        password: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auth/memberCreate", onCallServerListener,
            "member_email" to member_email,
            "phone" to phone,
            "name" to name,
            "member_username" to member_username,
            "messenger_type" to messenger_type,
            "instant_messager" to instant_messager,
            "password" to password
        )
    }

    /**
     * email and password make up the whole body. This call still goes through headers(), so
     * Authorization is attached whenever AuthInfo.isLogin() is true at that moment.
     */
    override fun memberLogin(
        email: String,
        password: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "auth/memberLogin", onCallServerListener,
            "email" to email,
            "password" to password
        )
    }

    /**
     * countryId, phone and password are all sent as text.
     */
    override fun sendSMSAuthCode(
        countryId: String,
        phone: String,
        password: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/sendSMSAuthCode", onCallServerListener,
            "countryId" to countryId,
            "phone" to phone,
            "password" to password
        )
    }

    override fun verifyIdNumber(
        name: String,
        idNumber: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "member/verifyIdNumber", onCallServerListener,
            "name" to name,
            "idNumber" to idNumber
        )
    }

    /**
     * amount is sent as a JSON number.
     */
    @Throws(JSONException::class)
    override fun reserveByCmbChina(
        amount: Int,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/reserveByCmbChina", onCallServerListener,
            "amount" to amount
        )
    }

    @Throws(JSONException::class)
    override fun allReadOnLeaveMessage(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "message/allReadOnLeaveMessage", onCallServerListener,
            "memberId" to memberId
        )
    }

    override fun leaveMessage(
        memberId: String,
        message: String,
        createUser: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "message/leaveMessage", onCallServerListener,
            "memberId" to memberId,
            "message" to message,
            "createUser" to createUser
        )
    }

    /**
     * amount is a Double; a NaN or infinite value makes put throw JSONException. code is text.
     */
    override fun calculatePaymentMethod(
        amount: Double,
        code: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "money/calculatePaymentMethod", onCallServerListener,
            "amount" to amount,
            "code" to code
        )
    }

    /**
     * currencyType goes in as its state.
     */
    override fun getExchangeRate(
        currencyType: CurrencyType,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "app/getExchangeRate", onCallServerListener,
            "currencyType" to currencyType.state
        )
    }

    override fun addWishListV2(
        pid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/addWishListV2", onCallServerListener,
            "pid" to pid
        )
    }

    override fun deleteWishListV2(
        aucorder_itemid: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/deleteWishListV2", onCallServerListener,
            "aucorder_itemid" to aucorder_itemid
        )
    }

    /**
     * itemIds and the platform ids become two arrays, each in its own list's order.
     */
    override fun deleteWishList(
        memberId: String,
        itemIds: List<String>,
        platformTypeList: List<PlatformType>,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/deleteWishList", onCallServerListener,
            "memberId" to memberId,
            "itemIds" to JSONArray(itemIds),
            "platformTypeList" to JSONArray(platformTypeList.map { it.id })
        )
    }

    /**
     * itemIdStr and platFormIdStr are single strings; any joining of several ids into them is left
     * to the caller.
     */
    override fun batchDeleteWishList(
        itemIdStr: String,
        platFormIdStr: String,
        onCallServerListener: () -> OnCallServerListener
    ) {
        post(
            "favorite/batchDeleteWishList", onCallServerListener,
            "itemIdStr" to itemIdStr,
            "platFormIdStr" to platFormIdStr
        )
    }
}
