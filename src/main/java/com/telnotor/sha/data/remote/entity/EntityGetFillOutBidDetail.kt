/*
 * Parses the "data" object of a server JSON response about a won bid into a fee summary, the
 * user's account balances, the first listed product and a flat list of usable coupons. All parsing
 * happens once in init, and every property has a private setter, so an instance is read-only apart
 * from the UI flags on each Coupon. The "data", "products", "productFeeInfo" and "myAccount" parts
 * use org.json get calls outside any try, so a missing one throws out of the constructor and no
 * object is created. Coupon parsing sits inside a try/catch, so a bad coupon section leaves
 * couponList empty but keeps the rest.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.extension.iso8601FormatConvertToDate
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.JsonConvert.optDouble
import com.telnotor.sha.utility.ToolsUtil.Companion.getJsonValue
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * 取得得標商品明細，填寫得標詳細資料
 */
class EntityGetFillOutBidDetail(response: JSONObject) {
    /**
     * 平均匯率
     */
    var averageExchangeRate = ""
        /**
         * Set only in init from the "averageExchangeRate" key through getJsonValue and kept as the
         * raw text, not as a number.
         */
        private set

    /**
     * 後續補款差價金額
     */
    var totalSecondPayShouldPay = ""
        /**
         * Set only in init from the top-level "totalSecondPayShouldPay" key of data, as raw text.
         */
        private set

    /**
     * 優惠券列表
     */
    var couponList: List<Coupon> = listOf()
        /**
         * Stays an empty list when "coupon" is missing, is not a JSONObject, or any coupon entry
         * throws while parsing, because it is only replaced after every key has been read.
         */
        private set

    /**
     * Built only by the init loop below. It is an inner class, so each instance holds a reference
     * to the outer entity. All fields are fixed except expendContent and isSelected, which the UI
     * toggles. The raw available flag is private and is read only through isAvailable, which also
     * applies the expiry check.
     */
    inner class Coupon(
        /**
         * 優惠卷卷號
         */
        val id: String,
        /**
         * cdiscounttype: 優惠卷類型
         */
        private val discountTypeOnCouponType: DiscountTypeOnCouponType,
        /**
         * 標題
         */
        val title: String,
        /**
         * ctype: 類型
         */
        val couponCategory: CouponCategory,
        /**
         * 優惠券類型名稱
         */
        val text: String,
        /**
         * 折扣方案
         */
        val discount: Double,
        /**
         * 限制金額 (低消)
         */
        val limitValue: Double,
        /**
         * 優惠券到期時間
         */
        val expireTime: String,
        /**
         * 折扣金額
         */
        val finalDiscountFee: Double,
        /**
         * 是否可用
         */
        private val available: Boolean,
        /**
         * UI - 是否展開優惠券內容
         */
        var expendContent: Boolean = false,
        /**
         * UI - 是否被選取
         */
        var isSelected: Boolean = false) {

        /**
         * Leaves out the UI flags expendContent and isSelected, so two coupons with the same
         * server data print the same way whatever their UI state.
         */
        override fun toString(): String {
            return "couponId: $id, discountTypeOnCouponType: $discountTypeOnCouponType" +
                    ", title: $title, couponCategory: $couponCategory" +
                    ", text: $text, discount: $discount" +
                    ", limitValue: $limitValue, expireTime: $expireTime" +
                    ", finalDiscountFee: $finalDiscountFee, available: $available"
        }

        /**
         * 判斷優惠券是否可用
         * @return true 是可以使用的
         */
        fun isAvailable(): Boolean {
            // 1.available 為 true; 2.expireTime 還沒過期
            return available && !isExpired()
        }

        /**
         * 判斷是否過期, 過期回傳 true
         * expireTime 格式: ISO 8601
         * @return 優惠券是否過期, default is true
         */
        private fun isExpired(): Boolean {
            // Starts as true, so a coupon whose expireTime cannot be turned into a date, whether
            // the converter returns null or throws, counts as expired and isAvailable returns
            // false.
            var isExpired = true
            try {
                val expireDate = expireTime.iso8601FormatConvertToDate()
                if (expireDate != null) {
                    // Compares the current device time with the parsed date. after is strict, so
                    // at the exact expiry instant the coupon is not yet expired.
                    isExpired = Calendar.getInstance().time.after(expireDate)
                }
            } catch (e: Exception) {
                // Logs the parse failure and swallows it, which leaves isExpired at its default of
                // true.
                Timber.e(e)
            }

            return isExpired
        }

        /**
         * Exposes the private constructor property discountTypeOnCouponType for reading only.
         */
        fun  getDiscountTypeOnCouponType():DiscountTypeOnCouponType {
            return discountTypeOnCouponType
        }
    }

    /**
     * Each default value reads a nested object, for example {"totalServiceFee":{"fee":...}}, and
     * takes its "fee" entry. getJSONObject throws if any of these fourteen sub-objects is missing,
     * and init does not catch that. Some fees stay as getJsonValue strings and others are
     * optDouble values with 0.0 passed as the fallback, so callers must handle both types. A
     * caller may pass explicit arguments to override the parsed defaults.
     */
    inner class ProductFeeInfo(jsonObject: JSONObject,
                               /**
                                * 總貨款
                                */
                               val totalProductFee: String = getJsonValue(jsonObject.getJSONObject("totalProductFee") , "fee"),
                               /**
                                * 總在地貨款
                                */
                               val totalProductFeeLocal: Double = optDouble(jsonObject.getJSONObject("totalProductFeeLocal"), "fee", 0.0),
                               /**
                                * 總服務費
                                */
                               val totalServiceFee: Double = optDouble(jsonObject.getJSONObject("totalServiceFee"), "fee", 0.0),
                               /**
                                * 總服務費折扣
                                */
                               val totalServiceFeeDiscount: Double = optDouble(jsonObject.getJSONObject("totalServiceFeeDiscount"), "fee", 0.0),
                               /**
                                * 使用的總購物金
                                */
                               val totalUseReward: String = getJsonValue(jsonObject.getJSONObject("totalUseReward"), "fee"),
                               /**
                                * 應付款總金額
                                */
                               val firstPayableFee: Double = optDouble(jsonObject.getJSONObject("firstPayableFee"), "fee", 0.0),
                               /**
                                * 已付款總金額
                                */
                               val firstPaidFee: String = getJsonValue(jsonObject.getJSONObject("firstPaidFee"), "fee"),
                               /**
                                * 消費稅
                                */
                               val totalTaxFee: String = getJsonValue(jsonObject.getJSONObject("totalTaxFee"), "fee"),
                               /**
                                * 特快送貨費用
                                */
                               val totalExpressChargeFee: String = getJsonValue(jsonObject.getJSONObject("totalExpressChargeFee"), "fee"),
                               /**
                                * 匯兌費用
                                */
                               val totalRemittanceFee: String = getJsonValue(jsonObject.getJSONObject("totalRemittanceFee"), "fee"),
                               /**
                                * 其他費用
                                */
                               val totalOtherFee: String = getJsonValue(jsonObject.getJSONObject("totalOtherFee"), "fee"),
                               /**
                                * 在地貨運費用
                                */
                               val totalLocalFee: String = getJsonValue(jsonObject.getJSONObject("totalLocalFee"), "fee"),
                               /**
                                * 保管費
                                */
                               val totalStorgeFee: String = getJsonValue(jsonObject.getJSONObject("totalStorgeFee"), "fee"),
                               /**
                                * 第二次補貨款
                                */
                               val secTotalFee: String = getJsonValue(jsonObject.getJSONObject("secTotalFee"), "fee")) {


    }

    /**
     * Reads flat keys straight from the myAccount object with 0.0 as the fallback. The key names
     * are case-sensitive as written: "rewardbalance" and "accountbalance" are lower-case, while
     * "rewardbalanceMax" is not.
     */
    inner class MyAccount(jsonObject: JSONObject,
                          /**
                           * 所持有的可用購物金
                           */
                          val rewardBalance : Double = optDouble(jsonObject, "rewardbalance", 0.0),
                          /**
                           * 所持有購物金上限
                           */
                          val rewardBalanceMax : Double = optDouble(jsonObject, "rewardbalanceMax", 0.0),
                          /**
                           * 帳戶餘額
                           */
                          val accountBalance : Double = optDouble(jsonObject,"accountbalance", 0.0)){
    }

    /**
     * Every value is read from a flat key of one product object through getJsonValue and kept as a
     * String, so callers parse numbers themselves. Only productFee is changed, by removing ".00":
     * "1500.00" becomes "1500", while "1500.50" stays as it is.
     */
    inner class Products(jsonObject: JSONObject,
                         /**
                          * 商品名稱
                          */
                         val productName: String = getJsonValue(jsonObject , "productName"),
                         /**
                          * 商品圖
                          */
                         val productImage: String = getJsonValue(jsonObject ,"productImage"),
                         /**
                          * 商品貨款
                          */
                         val productFee: String = getJsonValue(jsonObject , "productFee").replace(".00",""),
                         /**
                          * 商品貨款在地
                          */
                         val productFeeLocal: String = getJsonValue(jsonObject, "productFeeLocal"),
                         /**
                          * 商品網址
                          */
                         val proudctOriginUrl: String = getJsonValue(jsonObject, "proudctOriginUrl"),
                         /**
                          * 商品編號ID
                          */
                         val itemId: String = getJsonValue(jsonObject, "itemId"),
                         /**
                          * 數量
                          */
                         val qty: String = getJsonValue(jsonObject, "qty"),
                         /**
                          * 顏色/尺寸說明
                          */
                         val spec: String = getJsonValue(jsonObject, "spec"),
                         /**
                          * 備註 (客人)
                          */
                         val memo: String = getJsonValue(jsonObject, "memo"),
                         /**
                          * 客服給用戶的備註
                          */
                         val csMemo: String = getJsonValue(jsonObject, "csMemo"),
                         /**
                          * 匯率
                          */
                         val exchangeRate: String = getJsonValue(jsonObject, "exchangeRate"),
                         /**
                          * 消費稅
                          */
                         val productTax: String = getJsonValue(jsonObject, "productTax"),
                         /**
                          * 特快送貨費用
                          */
                         val expressChargeFee: String = getJsonValue(jsonObject, "expressChargeFee"),
                         /**
                          * 匯款手續費
                          */
                         val remittanceFee: String = getJsonValue(jsonObject, "remittanceFee"),
                         /**
                          * 【初始費用】告知保管費
                          */
                         val informStorageFee: String = getJsonValue(jsonObject, "informStorageFee"),
                         /**
                          * 【初始費用】告知保管天數
                          */
                         val informStorageDays: String = getJsonValue(jsonObject, "informStorageDays"),
                         /**
                          * 【初始費用】<br></br>第二次支付保管費
                          */
                         val secPayStorageFee: String = getJsonValue(jsonObject, "secPayStorageFee"),
                         /**
                          * 【初始費用】<br></br>第二次支付保管天數
                          */
                         val secPayStorageDays: String = getJsonValue(jsonObject, "secPayStorageDays"),
                         /**
                          * 【初始費用】<br></br>其他費用
                          */
                         val otherFee: String = getJsonValue(jsonObject, "otherFee"),
                         /**
                          * 【拍下成立日】<br></br>服務費
                          */
                         val serviceFee: String = getJsonValue(jsonObject, "serviceFee"),
                         /**
                          * 【拍下成立日】<br></br>服務費折扣
                          */
                         val serviceFeeDiscount: String = getJsonValue(jsonObject, "serviceFeeDiscount"),
                         /**
                          * 【拍下成立日】<br></br>購物金
                          */
                         val reward: String = getJsonValue(jsonObject, "reward"),
                         /**
                          * 自訂保管費(流水號)
                          */
                         val packingId: String = getJsonValue(jsonObject, "packingId"),
                         /**
                          * 此商品於何種平台競標
                          */
                         val platformId: String = getJsonValue(jsonObject, "platformId"),
                         /**
                          * 當前處理狀況
                          */
                         val status:        String = getJsonValue(jsonObject, "status"),
                         /**
                          * 名店服務
                          */
                         val spServiceFee:  String = getJsonValue(jsonObject, "spServiceFee"),
                         /**
                          * 超重費用
                          */
                         val overWeightFee: String = getJsonValue(jsonObject, "overWeightFee"),
                         /**
                          * 酒精費用
                          */
                         val alcoholStrengthenFee: String = getJsonValue(jsonObject, "alcoholStrengthenFee"),
                         /**
                          * 自訂保管費
                          */
                         val customStorageFee: String = getJsonValue(jsonObject, "customStorageFee"),
                         /**
                          * 得標日
                          */
                         val wonTime: String = getJsonValue(jsonObject, "wonTime")) {


    }

    /**
     * Not nullable, and always assigned in init before construction finishes. If it cannot be
     * built, the constructor throws.
     */
    var productFeeInfo: ProductFeeInfo
        private set

    var myAccount: MyAccount
        private set

    /**
     * lateinit because init assigns it only when the products array has at least one element.
     * Reading it after a response with an empty array throws UninitializedPropertyAccessException.
     */
    lateinit var products: Products
        private set

    init {
        // getJSONObject throws JSONException when "data" is missing or is not an object, and that
        // exception leaves the constructor.
        val dataJsonObject = response.getJSONObject("data")

        // products 物件
        val jsonArray: JSONArray = dataJsonObject.getJSONArray("products")
        // Only index 0 is parsed. With three products, the second and third are ignored. An empty
        // array skips the assignment and leaves products uninitialized.
        if (jsonArray.length() > 0) {  // 只取第一筆
            val productInfo = jsonArray.getJSONObject(0)
            products = Products(productInfo)
        }

        // These two are read from data itself, not from a nested {"fee":...} object like the fee
        // summary.
        averageExchangeRate = getJsonValue(dataJsonObject,"averageExchangeRate")
        totalSecondPayShouldPay = getJsonValue(dataJsonObject,"totalSecondPayShouldPay")

        // Required. A missing productFeeInfo key, or any missing nested fee object inside it,
        // throws outside the coupon try/catch.
        val productFeeInfoJson: JSONObject = dataJsonObject.getJSONObject("productFeeInfo")
        productFeeInfo = ProductFeeInfo(productFeeInfoJson)

        val myAccountJson: JSONObject = dataJsonObject.getJSONObject("myAccount")
        // Required in the same way as productFeeInfo. The coupon section is parsed only after this
        // succeeds.
        myAccount = MyAccount(jsonObject = myAccountJson)

        // 優惠券 (coupon) 為物件格式時才解析
        try {
            // json 內可能沒有優惠券的 key:value
            if (dataJsonObject.has("coupon") && dataJsonObject["coupon"] is JSONObject) {
                // The has and is JSONObject checks above make sure this call gets an object. A
                // coupon value that is an array or a string is skipped without error.
                val coupon = dataJsonObject.getJSONObject("coupon")
                val couponList = mutableListOf<Coupon>()
                // Coupons under every key are merged into one flat list, and the key names
                // themselves are not kept.
                val couponIterator = coupon.keys()
                while (couponIterator.hasNext()) {
                    // 每個 key 對應一個優惠券陣列
                    val multipleKey = couponIterator.next()
                    val couponArray: JSONArray = coupon.getJSONArray(multipleKey)
                    val arrayCount = couponArray.length()
                    for (arrayIndex in 0 until arrayCount) {
                        val couponObject = couponArray.getJSONObject(arrayIndex)

                        val id = JsonConvert.optString(couponObject, "id", "")
                        // -1 is passed as the fallback code when "cdiscounttype" is absent.
                        // Whatever code the lookup returns null for leads to the coupon being
                        // skipped at the check below.
                        val discountTypeCode = JsonConvert.optInt(couponObject, "cdiscounttype", -1)
                        val discountTypeOnCouponType = DiscountTypeOnCouponType.getDiscountTypeOnCouponType(discountTypeCode)
                        val title = JsonConvert.optString(couponObject, "ctitle", "")

                        val type = JsonConvert.optString(couponObject, "ctype", "")
                        // The category is looked up from the "ctype" string. A null result causes
                        // this coupon to be skipped below, in the same way as an unknown discount
                        // type.
                        val couponCategory = CouponCategory.getCouponCategory(type)
                        val text = JsonConvert.optString(couponObject, "ctypetxt", "")
                        val discount = JsonConvert.optDouble(couponObject, "cdiscount", 0.0)
                        val limitValue = JsonConvert.optDouble(couponObject, "climitvalue", 0.0)
                        val expireTime = JsonConvert.optString(couponObject, "expiretime", "")
                        val finalDiscountFee = JsonConvert.optDouble(couponObject, "cdiscountfee", 0.0)
                        val availableCode = JsonConvert.optInt(couponObject, "available", -1)
                        // Only the exact code 1 counts as available. For example, 0, 2 or a
                        // missing key (fallback -1) all give false.
                        val available = availableCode == 1

                        // 類型無法辨識時略過此優惠券
                        if (discountTypeOnCouponType != null && couponCategory != null) {
                            // Built with expendContent and isSelected at their false defaults, so
                            // each new parse starts with every coupon collapsed and unselected.
                            couponList.add(Coupon(id, discountTypeOnCouponType, title, couponCategory,
                                    text, discount, limitValue, expireTime, finalDiscountFee, available))
                        } else {
                            // An unrecognised coupon is logged and left out, and the loop goes on
                            // with the next entry instead of failing the whole list.
                            Timber.w("discountTypeOnCouponType or couponCategory is null. " +
                                    "discountTypeOnCouponType: $discountTypeOnCouponType, " +
                                    "couponCategory: $couponCategory")
                        }
                    }
                }
                // Assigned in one step after all keys are parsed, so couponList is either the
                // complete filtered list or, after any exception, the empty list it started with.
                this.couponList = couponList
            }
        } catch (e: Exception) {
            // Logged and swallowed. The products, fee summary, account and the two text fields set
            // earlier in init stay valid.
            Timber.e(e)
        }
    }
}
