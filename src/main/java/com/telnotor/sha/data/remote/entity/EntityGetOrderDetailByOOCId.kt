/*
 * Turns one order's detail response into in-memory objects. The constructor reads the "data"
 * object and fills the package list, fee summaries, account balances, products, insurance figures
 * and two coupon lists, each through an inner class built from a JSONObject. Most inner classes
 * take the JSON as their first constructor argument and read every other property through default
 * parameter values, so callers pass only the JSON. Being inner classes, they keep a reference to
 * the outer order, so serializing any of them also serializes the outer object. Parsing runs in a
 * fixed order inside one try block, so a JSONException stops it at the failing step and leaves
 * later fields at their defaults or, for the lateinit ones, unset.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.extension.iso8601FormatConvertToDate
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * 購物單資訊
 **/
class EntityGetOrderDetailByOOCId(response: JSONObject) : Serializable {
    /**
     * 商品資料
     * */
    val products = ArrayList<DataProducts>()
    /**
     * 材積資料
     * */
    val mBoxes = ArrayList<Boxes>()
    /**
     * 交易匯率
     * */
    var averageExchangeRate: String = ""
    /**
     * 通知資訊(顯示於UI)
     * */
    lateinit var mInformInfo: InformInfo
    /**
     * 商品資訊(顯示於UI)
     * */
    lateinit var mProductFeeInfo: ProductFeeInfo
    /**
     * 材積資訊
     * */
    lateinit var mBoxFeeInfo: BoxFeeInfo
    /**
     *  會員帳戶資訊
     * */
    lateinit var mMyAccount: myAccount
    /**
     *  最終應付款項
     * */
    var totalSecondPayShouldPay: String = ""
    /**
     * 使用優惠券列表
     * */
    var couponList: List<Coupon> = emptyList()
    /**
     * Only the constructor assigns this list. It stays empty when the response has no "coupon"
     * array or when every entry was skipped.
     */
    private set
    /**
     * 包裹與優惠券列表
     * */
    var boxUseCouponList: List<BoxUseCoupon> = emptyList()
     /**
      * Same rule as couponList, filled from the "boxusedcoupon" array instead.
      */
     private set
    /**
     * 保險類別
     * */
    var insuranceType: InsuranceType? = null
    /**
     * 保險费
     * */
    var insurance: Float = 0f
    /**
     * 保險费率
     * */
    var insuranceRate: Float = 0f


    /**
     * The whole order is built once during construction, so an instance reflects only the response
     * it was given.
     */
    init {
        // A JSONException from any getJSONObject, getJSONArray or getString below ends parsing at
        // that step. Everything assigned before it stays, and everything after it keeps its
        // default.
        try {
            // When "data" is absent or JSON null, nothing is parsed and the four lateinit
            // properties stay unset, so reading them throws UninitializedPropertyAccessException.
            if (!response.isNull("data")) {
                val dataResult = response.getJSONObject("data")

                /**
                 * 包裹資訊
                 * */
                val arrayBoxes = dataResult.getJSONArray("boxes")
                // Each element becomes a Boxes, whose own init also requires "userAddressInfo" and
                // "products". A package without them throws out of this loop and stops the rest of
                // the parse.
                for (i in 0 until arrayBoxes.length()) {
                    val jsonobject = arrayBoxes.getJSONObject(i)
                    mBoxes.add(Boxes(jsonobject))
                }

                /**
                 *交易匯率
                 * */
                averageExchangeRate = ToolsUtil.getJsonValue(dataResult, "averageExchangeRate")

                /**
                 *通知資訊(顯示於UI)
                 * */
                val jsonInformInfo = dataResult.getJSONObject("informInfo")
                // mInformInfo, mProductFeeInfo, mBoxFeeInfo and mMyAccount are set only if every
                // step before each of them succeeded.
                mInformInfo = InformInfo(jsonInformInfo)

                /**
                 *商品資訊(顯示於UI)
                 * */
                val jsonProductFeeInfo = dataResult.getJSONObject("productFeeInfo")
                // ProductFeeInfo needs every one of its nested fee objects, so a single missing
                // one throws here.
                mProductFeeInfo = ProductFeeInfo(jsonProductFeeInfo)

                /**
                 *材積資訊
                 * */
                val jsonBoxFeeInfo = dataResult.getJSONObject("boxFeeInfo")
                mBoxFeeInfo = BoxFeeInfo(jsonBoxFeeInfo)

                /**
                 * 會員帳戶資訊
                 */
                val jsonMyAccount = dataResult.getJSONObject("myAccount")
                mMyAccount = myAccount(jsonMyAccount)

                /**
                 * 最終應付款項
                 * */
                totalSecondPayShouldPay = dataResult.getString("totalSecondPayShouldPay")

                /**
                 * 商品資料
                 * */
                val arrayProducts = dataResult.getJSONArray("products")
                // This loop runs after the fee summaries, so a failure in any of them leaves
                // products empty.
                for (i in 0 until arrayProducts.length()) {
                    val jsonProducts = arrayProducts.getJSONObject(i)
                    // DataProducts reads all its fields through defaults, and its amount fields
                    // have ".00" removed. For example, "350.00" becomes "350" while "350.50" stays
                    // as it is.
                    products.add(DataProducts(jsonProducts))
                }
                // A missing key gives 0, which is passed to getInsuranceType. insuranceType stays
                // nullable, so readers must handle null.
                insuranceType =
                    InsuranceType.getInsuranceType(JsonConvert.optInt(dataResult, "insurancetype", 0))
                insurance = JsonConvert.optDouble(dataResult, "insurance", 0.0).toFloat()
                // The rate is divided by 100, so 2.5 becomes 0.025, while insurance itself is kept
                // as sent.
                insuranceRate = JsonConvert.optDouble(dataResult, "insurancerate", 0.0)
                    .toFloat() / 100f

                // has() is true even when the key holds JSON null. In that case getJSONArray
                // throws, which skips this list and the box coupon list.
                if (dataResult.has("coupon")) {
                    // This local list hides the property and is published only once at the end, so
                    // the property never shows a half-built list.
                    val couponList: MutableList<Coupon> = mutableListOf()
                    val couponJsonArray: JSONArray = dataResult.getJSONArray("coupon")

                    for (i in 0 until couponJsonArray.length()) {
                        val couponJsonObject: JSONObject = couponJsonArray.getJSONObject(i)
                        val couponId: String = JsonConvert.optString(couponJsonObject, "id", "")
                        // -1 stands in for a missing "cdiscounttype". A value that
                        // getDiscountTypeOnCouponType does not map leads to the coupon being
                        // dropped below.
                        val discountTypeNumber: Int =
                            JsonConvert.optInt(couponJsonObject, "cdiscounttype", -1)
                        val discountType: DiscountTypeOnCouponType? =
                            DiscountTypeOnCouponType.getDiscountTypeOnCouponType(discountTypeNumber)

                        val couponTitle: String =
                            JsonConvert.optString(couponJsonObject, "ctitle", "")
                        val couponTypeText: String =
                            JsonConvert.optString(couponJsonObject, "ctype", "")
                        // The category comes from the text in "ctype". "ctypetxt" is read
                        // separately and ends up in Coupon.text.
                        val couponCategory: CouponCategory? =
                            CouponCategory.getCouponCategory(couponTypeText)
                        val couponTypeTxt: String =
                            JsonConvert.optString(couponJsonObject, "ctypetxt", "")
                        val cDiscount = JsonConvert.optDouble(couponJsonObject, "cdiscount", 0.0)
                        val climitvalue = JsonConvert.optDouble(couponJsonObject, "climitvalue", 0.0)
                        val expiretime = JsonConvert.optString(couponJsonObject, "expiretime", "")
                        val finalDiscountFee =
                            JsonConvert.optDouble(couponJsonObject, "cdiscountfee", 0.0)
                        // Only an explicit 1 counts as available. A missing key (read as -1), 0 or
                        // any other number gives false.
                        val isAvailable =
                            JsonConvert.optInt(couponJsonObject, "available", -1) == 1


                        // Coupons whose type or category cannot be mapped are logged and dropped,
                        // so they do not fail the whole order.
                        if (discountType == null || couponCategory == null) {
                            Timber.w("discountTypeOnCouponType or couponCategory is null. discountTypeOnCouponType: $discountType, couponCategory: $couponCategory")
                        } else {
                            // New coupons start with expendContent and isSelected false. Those two
                            // are mutable flags meant for the UI's expand and selection state.
                            Coupon(
                                couponId,
                                discountType,
                                couponTitle,
                                couponCategory,
                                couponTypeTxt,
                                cDiscount,
                                climitvalue,
                                expiretime,
                                finalDiscountFee,
                                isAvailable
                            ).also {
                                couponList.add(it)
                            }
                        }
                    }
                    // The this. prefix is needed because the local couponList hides the property
                    // of the same name.
                    this.couponList = couponList
                }

                // Same shape as the coupon block but with no filtering. Every element becomes a
                // BoxUseCoupon, using "" or 0.0 for missing keys.
                if (dataResult.has("boxusedcoupon")) {
                    val boxUseCouponList: MutableList<BoxUseCoupon> = mutableListOf()
                    val boxUseCouponJsonArray: JSONArray = dataResult.getJSONArray("boxusedcoupon")

                    for (i in 0 until boxUseCouponJsonArray.length()) {
                        val boxUseCouponJsonObject: JSONObject = boxUseCouponJsonArray.getJSONObject(i)
                        val boxId: String = JsonConvert.optString(boxUseCouponJsonObject, "id", "")
                        val title: String = JsonConvert.optString(boxUseCouponJsonObject, "title", "")
                        val discount: Double = JsonConvert.optDouble(boxUseCouponJsonObject, "discount", 0.0)

                        BoxUseCoupon(
                            boxId,
                            title,
                            discount
                        ).also {
                            boxUseCouponList.add(it)
                        }
                    }
                    this.boxUseCouponList = boxUseCouponList
                }
            }
        } catch (e: JSONException) {
            // The error is only logged. The caller still receives the object, filled up to the
            // step that failed.
            Timber.e(e)
        }
    }

    /**
     *(商品資料)
     * */
    inner class DataProducts(
            jsonobject: JSONObject,
           val productName: String = ToolsUtil.getJsonValue(jsonobject, "productName"),//商品標題
           val productImage: String = ToolsUtil.getJsonValue(jsonobject, "productImage"),//商品圖示
           val productFee: String = ToolsUtil.getJsonValue(jsonobject, "productFee").replace(".00", ""),//商品預算 (台幣)
           val productFeeLocal: String = ToolsUtil.getJsonValue(jsonobject, "productFeeLocal"),//商品預算 (日圓)
           val proudctOriginUrl: String = ToolsUtil.getJsonValue(jsonobject, "proudctOriginUrl"),//商品來源URL
           val itemId: String = ToolsUtil.getJsonValue(jsonobject, "itemId"),//商品ID
           val qty: String = ToolsUtil.getJsonValue(jsonobject, "qty"),//數量
           val spec: String = ToolsUtil.getJsonValue(jsonobject, "spec"),//規格
           val memo: String = ToolsUtil.getJsonValue(jsonobject, "memo"),//客戶備註
           val csMemo: String = ToolsUtil.getJsonValue(jsonobject, "csMemo"),//客服備註
           val exchangeRate: String = ToolsUtil.getJsonValue(jsonobject, "exchangeRate"),//匯率交易
           val productTax: String = ToolsUtil.getJsonValue(jsonobject, "productTax").replace(".00", ""),//稅金
           val expressChargeFee: String = ToolsUtil.getJsonValue(jsonobject, "expressChargeFee").replace(".00", ""),//國內宅配費用
           val remittanceFee: String = ToolsUtil.getJsonValue(jsonobject, "remittanceFee").replace(".00", ""),//代收付手續费
           val informStorageFee: String = ToolsUtil.getJsonValue(jsonobject, "informStorageFee").replace(".00", ""),//首付庫存保管費
          val informStorageDays: String = ToolsUtil.getJsonValue(jsonobject, "informStorageDays"),//首付庫存保管費時間 (天)
          val secPayStorageFee: String = ToolsUtil.getJsonValue(jsonobject, "secPayStorageFee").replace(".00", ""),//次付庫存保管費
          val secPayStorageDays: String = ToolsUtil.getJsonValue(jsonobject, "secPayStorageDays"),//次付庫存保管費時間 (天)
          val otherFee: String = ToolsUtil.getJsonValue(jsonobject, "otherFee").replace(".00", ""),//其他費用
          val serviceFee: String = ToolsUtil.getJsonValue(jsonobject, "serviceFee").replace(".00", ""),//服務费
          val serviceFeeDiscount: String = ToolsUtil.getJsonValue(jsonobject, "serviceFeeDiscount"),//服務费折扣
          val reward: String = ToolsUtil.getJsonValue(jsonobject, "reward"),//服務回饋金點數
          val aucshiporderId: String = ToolsUtil.getJsonValue(jsonobject, "aucshiporderId"),
          val packingid: String = ToolsUtil.getJsonValue(jsonobject, "packingid"),//所屬包裹ID
          val receiveIds: String = ToolsUtil.getJsonValue(jsonobject, "receiveIds"),
          val platformId: String = ToolsUtil.getJsonValue(jsonobject, "platformId"),//商品App平台ID
          val status: String = ToolsUtil.getJsonValue(jsonobject, "status"),//商品訂單狀態描述
          val spServiceFee: String = ToolsUtil.getJsonValue(jsonobject, "spServiceFee").replace(".00", ""),//服務费優惠折扣
          val overWeightFee: String = ToolsUtil.getJsonValue(jsonobject, "overWeightFee").replace(".00", ""),//超材重量費用
          val alcoholStrengthenFee: String = ToolsUtil.getJsonValue(jsonobject, "alcoholStrengthenFee").replace(".00", ""),//酒類加固費用
          val weight: String = ToolsUtil.getJsonValue(jsonobject, "weight"),//單品重量
          val totalStorageFee: String = ToolsUtil.getJsonValue(jsonobject, "totalStorageFee").replace(".00", ""),//(商品)合計庫存保管費
          val customStorageFee: String = ToolsUtil.getJsonValue(jsonobject, "customStorageFee").replace(".00", "")//(商品)通關補償費
    ) : Serializable{

    }

    /**
     * (材積資料)
     * */
    inner class Boxes(
            jsonobject: JSONObject,
            val packageId: String = ToolsUtil.getJsonValue(jsonobject,"packageId"),//材積ID
            val shipType : String = ToolsUtil.getJsonValue(jsonobject,"shipType"), //貨運類別
            val shipMemo: String = JsonConvert.optString(jsonobject, "shipMemo", ""),
            val shipNo : String = ToolsUtil.getJsonValue(jsonobject,"shipNo"),     //貨運單號
            val boxWeight : String = ToolsUtil.getJsonValue(jsonobject,"boxWeight"),//國際運費重量
            val customDeclarationFee: String = ToolsUtil.getJsonValue(jsonobject,"customDeclarationFee","0").replace(".00","") ,//包裹通關費
            val isStrengthenPackage : String = ToolsUtil.getJsonValue(jsonobject,"isStrengthenPackage"),//是否加固材積
            val isInsurance : String = ToolsUtil.getJsonValue(jsonobject,"isInsurance"),//是否需要保險
            val boxPackageFee  : String = ToolsUtil.getJsonValue(jsonobject,"boxPackageFee").replace(".00",""),//一般材積重量费用
            val strengthenPackageFee  : String = ToolsUtil.getJsonValue(jsonobject,"strengthenPackageFee").replace(".00",""),//加固材積費用
            val alcoholStrengthenPackageFee : String = ToolsUtil.getJsonValue(jsonobject,"alcoholStrengthenPackageFee").replace(".00",""),//酒類加固費用
            val internationalShipFee  : String = ToolsUtil.getJsonValue(jsonobject,"internationalShipFee").replace(".00",""),//國際運費
            val localShipFee  : String = ToolsUtil.getJsonValue(jsonobject,"localShipFee").replace(".00",""),//國內運費
            val insuranceFee  : String = ToolsUtil.getJsonValue(jsonobject,"insuranceFee").replace(".00",""),//材積保險費
            val hopeShipDate : String = ToolsUtil.getJsonValue(jsonobject,"hopeShipDate"),//預計排貨日期
            val volume : String = ToolsUtil.getJsonValue(jsonobject,"volume"),//材積体積
            val shipDeliveryType : String = ToolsUtil.getJsonValue(jsonobject,"shipDeliveryType")//材積宅配
    ) : Serializable {

        // Assigned in the first init block below, since a val without an initializer must be set
        // there. The constructor throws if "userAddressInfo" is missing.
        val mUserAddressInfo : UserAddressInfo

        init {
            /***
             * 	該包裹收件人資訊
              */
            val jsonUserAddressInfo = jsonobject.getJSONObject("userAddressInfo")
            // UserAddressInfo reads every field with optString and a "" default, so missing
            // recipient fields become empty strings instead of throwing.
            mUserAddressInfo = UserAddressInfo(jsonUserAddressInfo)
        }

        /**
         *(商品資料)
         * */
        val mProducts: ArrayList<Products> = ArrayList()

        // Init blocks and property initializers run in source order, so mProducts must be declared
        // above this block for the add calls to find a list.
        init {
            // This lookup sits outside the try, so a missing "products" array escapes to the outer
            // parser's catch. Only errors inside the loop are caught here.
            val arrayProducts = jsonobject.getJSONArray("products")
            try {
                for (i in 0 until arrayProducts.length()) {
                    val jsonProducts = arrayProducts.getJSONObject(i)
                    // Products follows the same default-parameter pattern, with ".00" stripped
                    // from the price and customs fee fields.
                    mProducts.add(Products(jsonProducts))
                }
            } catch (e: JSONException) {
                // Products already added stay in the list, and the remaining elements of this
                // package are lost.
                Timber.e(e)
            }
        }
    }

    /**
     * Holds the reward and account balances as strings read from "myAccount". The parameter name
     * jsonInformInfo is only a label for that object.
     */
    inner class myAccount(
            jsonInformInfo: JSONObject,
            val rewardbalance: String = ToolsUtil.getJsonValue(jsonInformInfo, "rewardbalance"),
            val accountbalance: String = ToolsUtil.getJsonValue(jsonInformInfo, "accountbalance")

    ) : Serializable

    inner class InformInfo(
            jsonInformInfo: JSONObject,
            val totalLittleBoxWeight: String = ToolsUtil.getJsonValue(jsonInformInfo, "totalLittleBoxWeight"),
            val isStrengthenPackage: String = ToolsUtil.getJsonValue(jsonInformInfo, "isStrengthenPackage"),
            val shipDeliveryType: String = ToolsUtil.getJsonValue(jsonInformInfo, "shipDeliveryType"),
            val isIncludeTaxShipFee: String = ToolsUtil.getJsonValue(jsonInformInfo, "isIncludeTaxShipFee"),
            val memo: String = ToolsUtil.getJsonValue(jsonInformInfo, "memo")
    ) : Serializable

    /**
     * Every property expects a nested object whose "fee" field holds the amount. For example,
     * {"totalTaxFee":{"fee":"120"}} gives totalTaxFee "120".
     */
    inner class ProductFeeInfo(
            jsonProductFeeInfo: JSONObject,
            val totalProductFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalProductFee"), "fee"),
            val totalProductFeeLocal: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalProductFeeLocal"), "fee"),
            val totalServiceFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalServiceFee"), "fee"),
            val totalServiceFeeDiscount: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalServiceFeeDiscount"), "fee"),
            val totalUseReward: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalUseReward"), "fee"),
            val firstPayableFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("firstPayableFee"), "fee"),
            val firstPaidFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("firstPaidFee"), "fee"),
            val totalTaxFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalTaxFee"), "fee"),
            val totalExpressChargeFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalExpressChargeFee"), "fee"),
            val totalRemittanceFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalRemittanceFee"), "fee"),
            val totalOtherFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalOtherFee"), "fee"),
            val totalLocalFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalLocalFee"), "fee"),
            val totalStorgeFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("totalStorgeFee"), "fee"),
            val secTotalFee: String = ToolsUtil.getJsonValue(jsonProductFeeInfo.getJSONObject("secTotalFee"), "fee")

    ) : Serializable

    /**
     * Uses the same nested {"...":{"fee":...}} shape as ProductFeeInfo, so one missing total
     * throws a JSONException up to the outer catch.
     */
    inner class BoxFeeInfo(
            jsonBoxFeeInfo: JSONObject,
            val totalCustomDeclaration: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalCustomDeclaration"), "fee"),//包裹通關費
            val totalPackageFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalPackageFee"), "fee"),//材積重量費用
            val totalStrengthenPackageFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalStrengthenPackageFee"), "fee"),//加固材積費用
            val totalAlcoholStrengthenPackageFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalAlcoholStrengthenPackageFee"), "fee"),//酒類加固費用
            val totalInternationalShipFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalInternationalShipFee"), "fee"),//國際運費
            val totalLocalShipFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalLocalShipFee"), "fee"),//國內運費
            val totalInsuranceFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalInsuranceFee"), "fee"),//材積保險費
            val totalWmsBoxesFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalWmsBoxesFee"), "fee"),//材積費用
            val totalLocalBoxesFee: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("totalLocalBoxesFee"), "fee"),//國內材積運費
            val boxesShouldPay: String = ToolsUtil.getJsonValue(jsonBoxFeeInfo.getJSONObject("boxesShouldPay"), "fee")//包裹合計應付費用
    ) : Serializable

    /**
     * 收件人資訊
     * */
    inner class UserAddressInfo(
            jsonBoxFeeInfo: JSONObject,
            val userName: String = JsonConvert.optString(jsonBoxFeeInfo, "userName", ""), //收件人名字
            val address: String = JsonConvert.optString(jsonBoxFeeInfo, "address", ""), //收件地址
            val countryId: String = JsonConvert.optString(jsonBoxFeeInfo, "countryId", ""), //國家編號
            val phone: String = JsonConvert.optString(jsonBoxFeeInfo, "phone", ""), //電話
            val identityCard: String = JsonConvert.optString(jsonBoxFeeInfo, "identityCard", ""), // 清關身分證
            val addressId: String = JsonConvert.optString(jsonBoxFeeInfo, "addressId", "")  // 地址編號
    ) : Serializable

    // 使用優惠券
    inner class Coupon(
            val id: String, //優惠券ID
            val discountTypeOnCouponType: DiscountTypeOnCouponType, //優惠種類
            val title: String,  //標題
            val couponCategory: CouponCategory, // 優惠券類別
            val text: String,
            val discount: Double, //金額/百分比
            val limitValue: Double, // 優惠券使用標的(金額/數量)
            val expireTime: String, // 優惠券到期時間
            val finalDiscountFee: Double, //最終優惠折扣
            private val available: Boolean,  //代表此優惠券是否可使用
            var expendContent: Boolean = false, //表示內容是否展開
            var isSelected: Boolean = false //表示是否被選中
    ) : Serializable {

        /**
         * Lists the fields taken from the response and leaves out the two UI flags, expendContent
         * and isSelected.
         */
        override fun toString(): String {
            return "couponId: $id, " +
                    "discountTypeOnCouponType: $discountTypeOnCouponType, " +
                    "title: $title, " +
                    "couponCategory: $couponCategory, " +
                    "text: $text, " +
                    "discount: $discount, " +
                    "limitValue: $limitValue, " +
                    "expireTime: $expireTime, " +
                    "finalDiscountFee: $finalDiscountFee, " +
                    "available: $available"
        }

        /**
         * A coupon is usable only when the server marked it available and its expiry time has not
         * passed. Because available is private, this method is the only way to read that flag.
         */
        fun isAvailable(): Boolean {
            return available && !isExpired
        }

        /**
         * This is a getter rather than a stored value, so it is checked against the clock on each
         * call. A coupon can therefore become unusable while the object is in use.
         */
        private val isExpired: Boolean
            get() {
                return try {
                    val expireDate: Date? = expireTime.iso8601FormatConvertToDate()
                    // A null parse result counts as expired, and so does a current time strictly
                    // after the expiry. A current time exactly equal to the expiry still counts as
                    // valid.
                    expireDate?.let { Calendar.getInstance().time.after(it) } ?: true
                } catch (e: Exception) {
                    Timber.e(e)
                    // Any exception while parsing is logged and the coupon is treated as expired,
                    // so a bad date never makes a coupon usable.
                    true
                }
            }
    }


    // 包裹使用的優惠券
    inner class BoxUseCoupon(
            val id: String,
            val title: String,
            val discount: Double, //金額/百分比
    ) : Serializable
    /**
     * (商品資料)
     * 商品金流資料
     * */
    inner class Products(
            jsonobject: JSONObject,
            val id: String = ToolsUtil.getJsonValue(jsonobject,"id"),//商品ID
            val name : String = ToolsUtil.getJsonValue(jsonobject,"name"), //商品名稱
            val qty : String = ToolsUtil.getJsonValue(jsonobject,"qty"),    //購買數量
            val price : String = ToolsUtil.getJsonValue(jsonobject,"price").replace(".00",""), //台幣單價
            val priceLocal  : String = ToolsUtil.getJsonValue(jsonobject,"priceLocal"),//日圓單價
            val img  : String = ToolsUtil.getJsonValue(jsonobject,"img"),//商品圖標
            val itemId  : String = ToolsUtil.getJsonValue(jsonobject,"itemId"),//商品ID
            val platformId  : String = ToolsUtil.getJsonValue(jsonobject,"platformId"),//平台ID
            val shipOrderId  : String = ToolsUtil.getJsonValue(jsonobject,"shipOrderId"),//商品訂單號
            val customDeclarationFee: String = ToolsUtil.getJsonValue(jsonobject,"customDeclarationFee").replace(".00",""),//通關補償費(商品)
            val totalCustomDeclarationFee: String = ToolsUtil.getJsonValue(jsonobject,"totalCustomDeclarationFee").replace(".00",""),//合計通關補償費(商品)

    )  : Serializable {

    }



}
