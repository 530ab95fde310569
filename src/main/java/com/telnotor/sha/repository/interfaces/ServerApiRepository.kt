/*
 * Declares the client's server requests for accounts, payment, shipping, cart, wish list, search,
 * category, address and messaging. Each method returns Unit, so no call hands back a result
 * directly. The last argument is a function that yields a listener, and any response must reach
 * the caller through that listener. Only downloadFile takes an OnHttpDownloadListener factory;
 * every other method takes an OnCallServerListener factory. The interface has no fields and no
 * default bodies, so all state, threading and request building live in implementations.
 */
package com.telnotor.sha.repository.interfaces

import android.content.Context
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
import valberen.network.listener.OnHttpDownloadListener
import java.io.File
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every member is abstract, so an implementation must provide all of them. getItemBySeller,
 * getItemByKeyword and getWishList are each overloaded, and Kotlin chooses among the overloads by
 * argument types. If a caller passes the wrong types, the call may bind to the other overload, or
 * fail to compile, rather than reach the intended one.
 */
interface ServerApiRepository {
    /**
     * The only argument is the listener factory. Because the return type is Unit, a caller that
     * needs the configuration must take it from the listener and cannot read it from the call.
     */
    fun getAppConfig(onCallServerListener: () -> OnCallServerListener)

    fun getAvailableDepositType(onCallServerListener: () -> OnCallServerListener)

    /** The customer-service contacts (EntityGetCSA), for the service page. */
    fun getCSA(onCallServerListener: () -> OnCallServerListener)

    /**
     * The deposit kind is a typed ServiceDepositType, but levelId and paymentType are plain
     * Strings. The compiler therefore checks only the enum, and any String is accepted for the
     * other two.
     */
    fun setDepositLevel(
        levelId: String, serviceDepositType: ServiceDepositType, paymentType: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The Boolean onlyCheckPassword sits beside the password, and the signature is the same for
     * true and false. How the flag changes the request is set by the implementation, not by this
     * declaration.
     */
    fun deleteAccount(
        memberId: String, password: String, onlyCheckPassword: Boolean,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getPaymentInfo(
        paymentScenariosType: PaymentScenariosType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun setPaymentDefault(
        memberId: String, isDefault: Boolean, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This takes the same levelId and deposit type as setDepositLevel but has no paymentType. The
     * names differ, so these are two separate requests and not overloads.
     */
    fun updateLevel(
        levelId: String, serviceDepositType: ServiceDepositType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getNewData(
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * All three Strings are non-null, so null is rejected at compile time. An empty String still
     * type-checks, so any emptiness rule must be enforced by callers or the implementation.
     */
    fun resetPassword(
        account: String,
        newPassword: String,
        oldPassword: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * aucshiporder_oocid is the only nullable argument here. A caller may pass null for it, but
     * memId and couponId must always be supplied.
     */
    fun setSecPayConfirm(
        memId: String, aucshiporder_oocid: String?, couponId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getMyShopping(
        memberId: String, purchasingAgentOrderType: PurchasingAgentOrderType,
        onCallServerListener: () -> OnCallServerListener
    )


    @Throws(JSONException::class)
    fun getTraceShipment(
        memberId: String, platformType: PlatformType, forwardCode: String, expressId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * expectDate is a java.util.Date, not a formatted String. The implementation therefore owns
     * the conversion to whatever form the request uses. setBoxShippingInfo instead takes its ship
     * date as a String.
     */
    fun getShipFeeByAddressId(
        oocId: String, addressId: String, boxNumber: String, expectDate: Date,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * shipCode, shipMemo, insuranceType and insurancePrice are nullable, but isInsurance is a
     * required String. A call can therefore carry an insurance flag with a null type or price. Any
     * consistency between those four values is left to the implementation and the server.
     */
    fun setBoxShippingInfo(
        oocId: String, quotationId: String, id: String, addressId: String, shipCode: String?,
        isInsurance: String, hopeShipDate: String, shipMemo: String?, insuranceType: InsuranceType?,
        insurancePrice: Int?, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The parameter list is identical to continueOrderPayment: orderId, OrderPaymentType,
     * paymentNumber, paymentType. Swapping the two method names at a call site still compiles, and
     * only the name separates the two requests.
     */
    fun cancelOrderPayment(
        orderId: String,
        orderPaymentType: OrderPaymentType,
        paymentNumber: String,
        paymentType: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun continueOrderPayment(
        orderId: String,
        orderPaymentType: OrderPaymentType,
        paymentNumber: String,
        paymentType: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Unlike the cancel and continue calls, this takes no paymentNumber. It takes two coupon ids,
     * rewardBalance, serviceType, memo and an Int payDelay. Every argument is non-null, so a
     * caller without a coupon or memo must still pass some String value.
     */
    fun orderPayment(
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
    )

    /**
     * The three share links are separate required Strings. A caller must supply all three on every
     * call, even if only one link is relevant.
     */
    fun applyShareReward(
        eventId: String,
        shipOrder: String,
        douyinShareLink: String,
        xhsShareLink: String,
        biliShareLink: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getShareRewardInfo(onCallServerListener: () -> OnCallServerListener)

    /**
     * The range is given as two Date objects. Nothing in the signature requires startDate to come
     * before endDate, so any ordering check falls to callers or the implementation.
     */
    fun getShareRewardList(
        startDate: Date,
        endDate: Date,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getActivityPlatforms(memberId: String, onCallServerListener: () -> OnCallServerListener)

    fun appIndex(onCallServerListener: () -> OnCallServerListener)

    /**
     * price and quantity are Ints, so a fractional price cannot be expressed through this call.
     * applyRefund, by contrast, takes Float amounts.
     */
    fun addProductByManualOnShopCart(
        memberId: String,
        tempId: String,
        title: String,
        price: Int,
        quantity: Int,
        spec: String,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The values in serviceType may be null, so a key can be present with no
     * SpecialServiceDataEntity behind it. An implementation must handle both a missing key and a
     * key whose value is null.
     */
    fun createOrderOnPurchaseOrder(
        memberId: String,
        sellerId: String,
        rewardBalance: String,
        serviceType: Map<String, SpecialServiceDataEntity?>,
        couponIdByRedEnvelope: String,
        couponIdByService: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This is declared before taobaoRequestStep1, but declaration order in an interface has no
     * effect. Both steps take only order_id, so the types do not link one call to the other.
     */
    fun taobaoRequestStep2(
        order_id: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun taobaoRequestStep1(
        order_id: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getCustomerPoint(
        memId: String, aucshiporder_oocid: String, comment: String, point: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * cartIds is a List, so an empty list type-checks. What an empty list produces depends on the
     * implementation and the server, not on this declaration.
     */
    fun createQuoteOrder(
        memberId: String,
        web: String,
        cartIds: List<String>,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This is one of several members that declare JSONException. That obliges Java callers to
     * handle it, while Kotlin callers are not forced to.
     */
    @Throws(JSONException::class)
    fun getCartsOnPurchaseOrder(
        memberId: String, purchaseOrderType: PurchaseOrderType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getProductsOnPurchaseOrder(
        memberId: String, sellerId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getChangePhoneRequest(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The image travels as a base64 String, not a File. The caller must encode it before the call,
     * unlike uploadAvatar, which takes the File itself.
     */
    fun changePhoneRequest(
        memberId: String, newPhone: String, authCode: String,
        imageByBase64: String, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Apart from AccountType, all six data arguments are Strings. Accounts, codes and passwords
     * share one type, so the compiler cannot catch two of them swapped by position.
     */
    fun changeRegisterAccount(
        memberId: String, accountType: AccountType, verifiedAccount: String, verifyCode: String,
        password: String, newAccount: String, registerCode: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun changeSpecialService(
        memberId: String, aucShipOrderId: String, serviceIds: List<String>, note: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun checkPhoneAuthCode(
        auth_code: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The call is paged by currentPage and limit. The date bounds are Strings (sDate, eDate), not
     * Date values as in getShareRewardList, so the caller formats them itself.
     */
    fun getMyAuctionPrice(
        currentPage: Int,
        limit: Int,
        sDate: String,
        eDate: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Paging and ordering use an Int page with a String type and sort. Any value is accepted for
     * type and sort at compile time.
     */
    fun getMyAuctionDetail(
        currentPage: Int, limit: Int, type: String, sort: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getMyShipOrderList(
        page: Int, limit: Int, type: String, sort: String,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getSellerByBlockList(
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This takes no memo, while createSellerByBlackList does. Apart from that, the two share
     * memberId, sellerId and a typed platform.
     */
    fun removeSellerByBlackList(
        memberId: String, sellerId: String, platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun createSellerByBlackList(
        memberId: String,
        sellerId: String,
        platformType: PlatformType,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The reminder settings arrive as one ReminderEntity, not as separate fields. The
     * implementation decides which of its properties are sent.
     */
    fun setReminder(
        memberId: String,
        reminderEntity: ReminderEntity,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getDepositList(
        serviceDepositType: ServiceDepositType,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Most fields are Strings, but the receive ids come in a JSONArray the caller builds, and
     * insurance is an Int. insuranceType is non-null here, while it is nullable in
     * setBoxShippingInfo.
     */
    @Throws(JSONException::class)
    fun setInformShip(
        memId: String, aucshiporder_ids: String, aucshiporder_status: String,
        aucshiporder_enhancecharge: String, aucshiporder_receivertransportoversea: String,
        send_countryid: String, send_country: String, aucshiporder_mmsmemo: String,
        aucshiporder_receiveids: JSONArray, insurance: Int,
        insuranceType: InsuranceType, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The order ids are passed as a List, so the list allows several orders in one request.
     */
    fun hideByAucShipOrder(
        orderIds: List<String>,
        onCallServerListener: () -> OnCallServerListener
    )

    fun hideBannerCategory(
        bannerId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The call is paged by page and limit, and a dateTime String is passed as well. The format of
     * that String is not fixed by the type.
     */
    fun getMyMessage(
        memberId: String,
        page: Int,
        limit: Int,
        dateTime: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun deleteProductOnShopCart(
        memberId: String, cartId: String, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * quantity is an Int with no range enforced by the type. Zero and negative values compile, and
     * their effect is decided by the implementation or the server.
     */
    fun editProductOnShopCart(
        memberId: String,
        cartId: String,
        quantity: Int,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun exchangeRedeemCode(
        code: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getRedeemCodeList(
        startDate: Date,
        endDate: Date,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getMyOrderCount(onCallServerListener: () -> OnCallServerListener)

    /**
     * sort and order are raw Strings, unlike getSellerList, which uses SellerSortType and
     * SellerOrderType. An invalid value here is not caught at compile time.
     */
    fun getProductsOnShopCart(
        memberId: String,
        sort: String,
        order: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This carries payDelay as an Int and two separate coupon ids, as orderPayment does. All other
     * values, including the reward and service type, are Strings.
     */
    fun createShipOrder(
        memId: String, aucorder_id: String, aucshiporder_packingid: String,
        aucshiporder_reward: String, aucshiporder_servicetype: String, payDelay: Int,
        memo: String, couponIdByRedEnvelope: String, couponIdByServiceFee: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun updateShipOrder(
        memId: String, aucshiporder_oocid: String, onCallServerListener: () -> OnCallServerListener
    )

    fun getSupportedService(
        platform_id: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getMyShipOrderByAuctionId(
        memId: String, auctionid: String, onCallServerListener: () -> OnCallServerListener
    )

    fun getWishList(
        type: String, page: Int, limit: Int, sort: String, is_bidding: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Four of the five data arguments are order or item identifiers, all of type String. Passing
     * them by position risks a silent swap that the compiler cannot detect.
     */
    fun getMyShipOrder(
        memId: String, aucshiporder_packingid: String, auctionid: String,
        aucshiporder_oocid: String, type: String, onCallServerListener: () -> OnCallServerListener
    )

    fun getOrderDetailByOOCId(
        oocId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This is the list counterpart of getOrderDetailByOOCId. It takes several packing ids in one
     * call instead of a single id.
     */
    fun getOrderDetailByPackingId(
        packingIds: List<String>,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getAllAddressBook(onCallServerListener: () -> OnCallServerListener)

    /**
     * All thirteen address fields are Strings, and each place has both an id and a name, such as
     * country with country_name. The caller is responsible for keeping each id and its name in
     * agreement.
     */
    fun createAddressBook(
        memName: String, country: String, provinceId: String, address: String, zipcode: String,
        mphone: String, phone: String, country_name: String, province_name: String, city: String,
        city_name: String, area: String, area_name: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This adds address_id. Its tail order is city, area, city_name, area_name, while
     * createAddressBook uses city, city_name, area, area_name. An argument list copied between the
     * two compiles with the values shifted; named arguments keep them aligned.
     */
    fun updateAddressBook(
        memName: String, country: String, provinceId: String, address: String, zipcode: String,
        mphone: String, phone: String, country_name: String, province_name: String,
        address_id: String, city: String, area: String, city_name: String, area_name: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Deletion needs only the address id, and no member id is passed. Whose address book is
     * affected is determined outside this signature.
     */
    fun deleteAddressBook(
        address_id: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun cancelPayDelay(
        shiporderId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun backReceived(
        oocid: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * platformType is nullable here, so a caller may pass null instead of a platform. The sort
     * field and order are typed enums.
     */
    fun getSellerList(
        memberId: String,
        platformType: PlatformType?,
        sellerSortType: SellerSortType,
        sellerOrderType: SellerOrderType,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Sellers and their platforms are two separate lists. The signature does not tie an element of
     * one list to an element of the other.
     */
    fun removeSeller(
        memberId: String,
        sellerIds: List<String>,
        platformTypeList: List<PlatformType>,
        onCallServerListener: () -> OnCallServerListener
    )

    fun createSellerList(
        memberId: String,
        seller: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun updateSeller(
        seller: String,
        platform_id: String,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getCategory(
        id: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This mirrors getSellerList: the platform is nullable, and sorting uses the CategorySortType
     * and CategoryOrderType enums. category is a free String.
     */
    fun getCategoryList(
        memberId: String, category: String, platformType: PlatformType?,
        categorySortType: CategorySortType, categoryOrderType: CategoryOrderType,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This takes three independent lists: category ids, platform Strings and platform types. No
     * size relation among them is expressed in the types.
     */
    fun removeCategory(
        memberId: String, categoryIds: List<String>, platforms: List<String>,
        platformTypeList: List<PlatformType>, onCallServerListener: () -> OnCallServerListener
    )

    fun createCategory(
        memberId: String,
        category: String,
        platform: String,
        platformType: PlatformType,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun updateCategory(
        category: String,
        platform: String,
        platform_id: String,
        memo: String,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun updatePackageCustoms(
        memId: String, oocId: String, packageinfoid: String, customs: String,
        packageCustoms: String, insurance: String, packageid: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Every argument is a JSONArray, so the compiler checks neither element types nor lengths. The
     * caller must build matching arrays for insurance, ship type, country and customs.
     */
    fun getInsuranceFeeMulti(
        is_insurance: JSONArray,
        shiptype: JSONArray,
        receivecountry: JSONArray,
        customs: JSONArray,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * uploadAvatar and downloadFile are the only members that take a java.io.File.
     */
    fun uploadAvatar(memberId: String, imageFile: File, onCallServerListener: () -> OnCallServerListener)

    fun getCountryListV2(onCallServerListener: () -> OnCallServerListener)

    fun getPhoneCodeList(onCallServerListener: () -> OnCallServerListener)

    /**
     * The country is identified by a String code. getCountryLevelTreeByCode, despite its name,
     * takes no code at all.
     */
    fun getCountryAreaTreeByCode(
        country_code: String,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getCountryLevelTreeByCode(onCallServerListener: () -> OnCallServerListener)

    fun getNotice(
        page: Int,
        notice_type: String,
        count: Int,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getTaoBaoShop(onCallServerListener: () -> OnCallServerListener)

    fun getParseShopProduct(
        url: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getMatrixRecord(onCallServerListener: () -> OnCallServerListener)

    /**
     * The amount, date and time are all Strings, so their format is set by the caller, not checked
     * by the compiler.
     */
    fun createMatrixBankRecord(
        method: String, name: String, alipay_account: String, price: String, date: String,
        time: String, idNumber: String, identityType: String, onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getRelated(
        cataid: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * platformType and both sort enums are nullable, so any of them may be omitted by passing
     * null. This call uses startIndex where most list calls here take a page number.
     */
    fun getSearchKeywords(
        memberId: String,
        platformType: PlatformType?,
        startIndex: Int,
        limit: Int,
        keywordSortType: KeywordSortType?,
        keywordOrderType: KeywordOrderType?,
        onCallServerListener: () -> OnCallServerListener
    )

    fun createSearchKeyword(
        memberId: String,
        platformType: PlatformType,
        keyword: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Removal is by a single keywordId, while category and seller removal take lists.
     */
    fun removeSearchKeyword(
        memberId: String, keywordId: String, onCallServerListener: () -> OnCallServerListener
    )

    fun updateSearchKeyword(
        memberId: String, keywordId: String, memo: String, onCallServerListener: () -> OnCallServerListener
    )

    fun listPopularKeywords(
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This overload takes a memberId, a typed PlatformType and a nullable Boolean isTranslate. The
     * older overload further down takes a String platform_id and an Int translate, and declares
     * JSONException.
     */
    fun getItemByKeyword(
        memberId: String, page: Int, limit: Int, keyword: String, isTranslate: Boolean?,
        platformType: PlatformType, categoryId: String, itemCategorySortType: ItemCategorySortType,
        item_status: String, seller_type: String, price_type: String, price_min: String,
        price_max: String, buyNow: String, offer: String, extraFilter: String, sellerId: String,
        availability: String, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This overload takes memberId, a PlatformType and an ItemCategorySortType. The overload below
     * it uses String platform_id and sort_type, adds no memberId, and declares JSONException.
     */
    fun getItemBySeller(
        memberId: String, page: Int, limit: Int, seller: String, platformType: PlatformType,
        itemCategorySortType: ItemCategorySortType, item_status: String, seller_type: String,
        price_type: String, price_min: String, price_max: String, buyNow: String, offer: String,
        extraFilter: String, availability: String, onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getItemBySeller(
        seller: String, platform_id: String, sort_type: String, page: Int, item_status: String,
        price_type: String, price_min: String, price_max: String, buynow: String, offer: String,
        extraFilter: String, onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun createCustomCategory(
        customcategory_cid: String,
        customcategory_cpid: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This shares the same set of String filters with getItemBySeller: status, seller type, price
     * type, price bounds, buyNow, offer, extraFilter and availability. Any change to that filter
     * set likely needs matching edits in those signatures.
     */
    fun getItemByCategory(
        memberId: String, page: Int, limit: Int, cid: String, platformType: PlatformType,
        itemCategorySortType: ItemCategorySortType, item_status: String, seller_type: String,
        price_type: String, price_min: String, price_max: String, buyNow: String, offer: String,
        extraFilter: String, availability: String, onCallServerListener: () -> OnCallServerListener
    )

    fun getQuoteList(
        oocid: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getWithOption(
        aucshiporder_id: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * bidCount and aucorder_endtime are Strings, not numbers or dates. Any numeric or date
     * formatting is therefore done before the call.
     */
    @Throws(JSONException::class)
    fun createHistoryViewProduct(
        aucorder_itemid: String, aucorder_title: String, aucorder_img: String,
        aucorder_categoryid: String, aucorder_endtime: String, bidCount: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * offset and count are Strings here, while the other paged calls use Int values.
     */
    fun getViewLogHistory(
        memberId: String,
        offset: String,
        count: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getItemQNA(
        auctionID: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun createQuestion(
        platform: String,
        itemid: String,
        qu_original: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * sort, itemid and platform are all Strings. Their order differs from createQuestion, which
     * puts platform first.
     */
    fun getQuestionByItem(
        sort: String,
        itemid: String,
        platform: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getDeputyQuestionByMember(
        currentPage: Int,
        limit: Int,
        sort: String,
        setMemberReaded: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getDeliveryWayOnShipping(
        platformType: PlatformType,
        itemId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getShoppingProductDetail(
        memberId: String,
        platformType: PlatformType,
        itemId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getMember(
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * All thirteen profile fields are Strings, so the compiler cannot detect a field passed in the
     * wrong position.
     */
    fun updateMemberDetail(
        name: String, sexual: String, birthday: String, message_type: String, message_id: String,
        province: String, city: String, area: String, address: String, zipcode: String,
        email: String, code: String, password: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun resetPasswordByMail(
        resetCode: String, email: String, password: String, onCallServerListener: () -> OnCallServerListener
    )

    fun getShipOrderTransferWay(onCallServerListener: () -> OnCallServerListener)

    /**
     * Dimensions, weight, price, ship fee and tax are all Doubles, passed with a UnitType.
     * countryType and routeOnCountryType share the CountryType type, so swapping them compiles.
     */
    @Throws(JSONException::class)
    fun getShippingOnCalculateCost(
        depth: Double, width: Double, height: Double, weight: Double, price: Double,
        shipFee: Double, countryType: CountryType, tax: Double, routeOnCountryType: CountryType,
        unitType: UnitType, onCallServerListener: () -> OnCallServerListener
    )

    fun createQuote(
        box_no: String,
        address_id: String,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getCompleteQuoteOrders(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun addWishByProduct(
        memberId: String,
        itemId: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getAdBanner(
        onCallServerListener: () -> OnCallServerListener
    )

    fun sendPhoneVerifySMS(
        memberId: String, onCallServerListener: () -> OnCallServerListener
    )

    fun sendAuthEmail(
        memberId: String, email: String, onCallServerListener: () -> OnCallServerListener
    )

    fun verifyPhone(
        phoneNumber: String, code: String, onCallServerListener: () -> OnCallServerListener
    )

    fun registerGeeTest(
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * challenge, seccode and validate are passed through as Strings. isLogin is a Boolean that the
     * implementation receives unchanged.
     */
    fun sendPhoneRegisterSMS(
        isLogin: Boolean, phoneNumber: String, challenge: String, seccode: String,
        validate: String, onCallServerListener: () -> OnCallServerListener
    )

    fun registerByPhone(
        phoneNumber: String, password: String, userName: String, invitationCode: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Add product item to shopping cart
     */
    fun addItemByShopCart(
        memberId: String,
        itemId: String,
        quantity: Int,
        memo: String,
        productSpec: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getAccount(
        start_month: String, end_month: String, onCallServerListener: () -> OnCallServerListener
    )

    fun addWishList(
        memberId: String,
        pid: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun removeWishByProduct(
        memberId: String,
        itemId: String,
        platformType: PlatformType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getItem(
        auctionID: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * All bid values are Strings except confirmedToBuy, a Boolean. The max bid and quantity are
     * therefore not range-checked by the type.
     */
    fun placeAuctionPrice(
        aucorder_itemid: String,
        aucorder_bidtype: String,
        aucorder_maxbid: String,
        aucorder_quantity: String,
        platform_id: String,
        confirmedToBuy: Boolean,
        onCallServerListener: () -> OnCallServerListener
    )

    fun cancelAuctionPrice(
        aucorder_itemid: String,
        aucorder_updateuser: String,
        platform_id: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun memberLogout(onCallServerListener: () -> OnCallServerListener)

    /**
     * price and surcharge are Floats, unlike the Int prices of the cart calls and the Double
     * amount of calculatePaymentMethod.
     */
    @Throws(JSONException::class)
    fun applyRefund(
        memberId: String, bankName: String, account: String, owner: String, extName: String,
        price: Float, applyRefundType: ApplyRefundType, otherReason: String, remark: String,
        surcharge: Float, memo: String, onCallServerListener: () -> OnCallServerListener
    )

    fun getCouponList(
        couponType: CouponType,
        page: Int,
        limit: Int,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getApplyRefund(
        memberId: String, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This is the older keyword search. It takes translate as an Int instead of the nullable
     * Boolean of the other overload, and adds cid, category_name and seller as Strings.
     */
    @Throws(JSONException::class)
    fun getItemByKeyword(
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
    )

    fun getFillOutBidDetail(
        aucorderId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Several statistic kinds are requested together through one List of StatisticType.
     */
    fun getMemberStatistic(
        memberId: String,
        statisticTypeList: List<StatisticType>,
        onCallServerListener: () -> OnCallServerListener
    )

    fun getWishList(
        memberId: String,
        platformType: PlatformType?,
        currentPage: Int,
        limit: Int,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * contents is a JSONObject built by the caller. Its keys are not described by the signature.
     */
    fun selfUnlockBidItem(
        memberId: String,
        itemId: String,
        platformType: PlatformType,
        contents: JSONObject,
        onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun getItemManageNumber(
        memberId: String,
        onCallServerListener: () -> OnCallServerListener
    )

    fun sendResetPwd(
        resetPasswordType: ResetPasswordType,
        member_email: String,
        member_mobile: String,
        member_country: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * This is the only member whose factory yields an OnHttpDownloadListener rather than an
     * OnCallServerListener. Its progress or result therefore reaches the caller through that other
     * listener type.
     */
    fun downloadFile(
        url: String, file: File, onHttpDownloadListener: () -> OnHttpDownloadListener
    )

    /**
     * This is the only member that takes an Android Context. The rest of the arguments are
     * Strings.
     */
    @Throws(JSONException::class)
    fun memberCreate(
        context: Context, member_email: String, phone: String, name: String,
        member_username: String, messenger_type: String, instant_messager: String,
        password: String, onCallServerListener: () -> OnCallServerListener
    )

    fun memberLogin(
        email: String, password: String, onCallServerListener: () -> OnCallServerListener
    )

    fun sendSMSAuthCode(
        countryId: String,
        phone: String,
        password: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * The parentheses around the function type do not change it. It is the same () ->
     * OnCallServerListener as in every other member.
     */
    fun verifyIdNumber(
        name: String, idNumber: String, onCallServerListener: (() -> OnCallServerListener)
    )

    /**
     * 资金托管
     */
    @Throws(JSONException::class)
    fun reserveByCmbChina(
        amount: Int, onCallServerListener: () -> OnCallServerListener
    )

    @Throws(JSONException::class)
    fun allReadOnLeaveMessage(
        memberId: String, onCallServerListener: () -> OnCallServerListener
    )

    fun leaveMessage(
        memberId: String, message: String, createUser: String,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * amount is a Double, while reserveByCmbChina above takes an Int amount.
     */
    fun calculatePaymentMethod(
        amount: Double, code: String, onCallServerListener: () -> OnCallServerListener
    )

    fun getExchangeRate(
        currencyType: CurrencyType,
        onCallServerListener: () -> OnCallServerListener
    )

    fun addWishListV2(
        pid: String, onCallServerListener: () -> OnCallServerListener
    )

    fun deleteWishListV2(
        aucorder_itemid: String, onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Items and platforms are separate lists here. batchDeleteWishList below takes the same kind
     * of data as two Strings.
     */
    fun deleteWishList(
        memberId: String,
        itemIds: List<String>,
        platformTypeList: List<PlatformType>,
        onCallServerListener: () -> OnCallServerListener
    )

    /**
     * Both ids arrive as single Strings rather than lists. Any joining or splitting of several ids
     * happens outside this signature.
     */
    fun batchDeleteWishList(
        itemIdStr: String,
        platFormIdStr: String,
        onCallServerListener: () -> OnCallServerListener
    )
}
