/*
 * Parses a purchase-order JSON response once, at construction, into products, fee entries keyed by
 * name, account balances and a coupon list, which callers then read through getters. The init
 * block reads "data" and then its "products", "productFeeInfo", "myAccount" and optional "coupon"
 * sections in that order, all inside one try. An exception is logged and stops parsing, so every
 * section after the failing one keeps its default of an empty list, an empty map or 0.0. After
 * parsing, products can record chosen special services, and coupons carry UI flags for expansion
 * and selection.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.remote.entity.EntityGetSupportedService.ServiceTypes
import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.iso8601FormatConvertToDate
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.Calendar
import kotlin.math.max

/**
 * 採購單頁面需要的部分 data 解析
 */
data class ProductsBySellerOnPurchaseOrderEntity(val response: JSONObject) {
    /**
     * Filled during init in the order of the "products" array; the list is public and is not
     * copied.
     */
    val products = arrayListOf<Product>()
    /**
     * Keyed by each key of "productFeeInfo"; the fee getters look up fixed key names, and a key
     * the response lacks yields null.
     */
    private val feeInfoData = hashMapOf<String, FeeInfo>()
    /**
     * Stays empty unless "coupon" is present as a JSONObject and every coupon in it parses.
     */
    private var couponList = listOf<Coupon>()
    private var accountBalance: Double = 0.0
    private var rewardBalance: Double = 0.0
    /**
     * Copied into every Coupon as rewardBalanceMax, so it is read before the coupon section.
     */
    private var useRewardBalanceMax: Double = 0.0

    init {
        // One try spans all sections, so a missing "products" array also leaves fees, balances and
        // coupons at their defaults.
        try {
            val dataJson = response.getJSONObject("data")

            val productJsonArray: JSONArray = dataJson.getJSONArray("products")
            val length = productJsonArray.length()
            for (index in 0 until length) {
                val productJsonObject = productJsonArray.getJSONObject(index)
                products.add(Product(productJsonObject))
            }

            // getJSONObject throws when the key is absent, which also skips the balances and
            // coupons that follow.
            val productFeeInfoJson = dataJson.getJSONObject("productFeeInfo")
            productFeeInfoJson.keys().forEach { key ->
                val productFeeInfoChildJson = productFeeInfoJson.getJSONObject(key)

                // The fee stays a string here and is only parsed to a number in
                // getRemainingServiceFee.
                feeInfoData[key] = FeeInfo(
                    keyName = key,
                    currency = JsonConvert.optString(productFeeInfoChildJson, "currency", ""),
                    fee = JsonConvert.optString(productFeeInfoChildJson, "fee", "")
                )
            }

            val accountInfoJson = dataJson.getJSONObject("myAccount")
            accountBalance = JsonConvert.optDouble(accountInfoJson, "accountbalance", 0.0)
            rewardBalance = JsonConvert.optDouble(accountInfoJson, "rewardbalance", 0.0)
            useRewardBalanceMax = JsonConvert.optDouble(accountInfoJson, "rewardbalanceMax", 0.0)

            // Checking both presence and type lets an absent or non-object "coupon" leave the list
            // empty without throwing.
            if (dataJson.has("coupon") && dataJson.get("coupon") is JSONObject) {
                val couponJson = dataJson.getJSONObject("coupon")
                val couponMutableList = arrayListOf<Coupon>()
                // Each key holds an array, and all arrays are flattened into one list in the order
                // the keys are iterated.
                couponJson.keys().forEach { keys ->
                    val couponArray = couponJson.getJSONArray(keys)
                    val arrayLength = couponArray.length()
                    for (index in 0 until arrayLength) {
                        val couponObject = couponArray.getJSONObject(index)
                        val id = JsonConvert.optString(couponObject, "id", "")
                        // A missing "cdiscounttype" defaults to -1 and is still passed to the
                        // lookup; the coupon is kept only if the lookup returns non-null.
                        val discountType = JsonConvert.optInt(couponObject, "cdiscounttype", -1)
                        val discountTypeOnCouponType =
                            DiscountTypeOnCouponType.getDiscountTypeOnCouponType(discountType)
                        val title = JsonConvert.optString(couponObject, "ctitle", "")
                        val couponCategoryName = JsonConvert.optString(couponObject, "ctype", "")
                        val couponCategory = CouponCategory.getCouponCategory(couponCategoryName)
                        val text = JsonConvert.optString(couponObject, "ctypetxt", "")
                        val discount = JsonConvert.optDouble(couponObject, "cdiscount", 0.0)
                        val limitValue = JsonConvert.optDouble(couponObject, "climitvalue", 0.0)
                        val expireTime = JsonConvert.optString(couponObject, "expiretime", "")
                        val finalDiscountFee = JsonConvert.optDouble(couponObject, "cdiscountfee", 0.0)
                        // Only the exact value 1 means available, so a missing field (default -1)
                        // or 0 gives false.
                        val available = JsonConvert.optInt(couponObject, "available", -1) == 1
                        // Coupons with an unrecognized discount type or category are logged and
                        // dropped rather than added.
                        if (discountTypeOnCouponType == null || couponCategory == null) {
                            Timber.w("discountTypeOnCouponType or couponCategory is null. discountTypeOnCouponType: $discountTypeOnCouponType, couponCategory: $couponCategory")
                        } else {
                            val coupon = Coupon(
                                id = id,
                                discountTypeOnCouponType = discountTypeOnCouponType,
                                title = title,
                                couponCategory = couponCategory,
                                text = text,
                                discount = discount,
                                limitValue = limitValue,
                                expireTime = expireTime,
                                finalDiscountFee = finalDiscountFee,
                                available = available,
                                rewardBalanceMax = useRewardBalanceMax)
                            couponMutableList.add(coupon)
                        }
                    }
                }
                // Assigned only after every array is read, so an exception partway through leaves
                // couponList empty and discards the partial list.
                couponList = couponMutableList
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    public fun getCouponList() = couponList

    public fun getAccountBalance() = accountBalance

    public fun getRewardBalance() = rewardBalance

    public fun getUseRewardBalanceMax() = useRewardBalanceMax

    fun getFeeByTotalProductFee(): FeeInfo? {
        return getFeeInfoByKey("totalProductFee")
    }

    fun getFeeByTotalProductFeeLocal(): FeeInfo? {
        return getFeeInfoByKey("totalProductFeeLocal")
    }

    fun getFeeByTotalServiceFee(): FeeInfo? {
        return getFeeInfoByKey("totalServiceFee")
    }

    fun getFeeByTotalServiceFeeDiscount(): FeeInfo? {
        return getFeeInfoByKey("totalServiceFeeDiscount")
    }

    /**
     * Subtracts the discount from the total service fee and clamps at zero; for example, fees
     * "100" and "30" give 70.0, while "100" and "120" give 0.0. A missing entry counts as 0.0, and
     * a non-numeric fee string throws, is logged and yields 0.0.
     */
    fun getRemainingServiceFee(): Double {
        return try {
            val totalServiceFee = getFeeByTotalServiceFee()?.fee?.toDouble() ?: 0.0
            val totalServiceFeeDiscount =
                getFeeByTotalServiceFeeDiscount()?.fee?.toDouble() ?: 0.0
            max(totalServiceFee - totalServiceFeeDiscount, 0.0)
        } catch (e: Exception) {
            Timber.e(e)
            0.0
        }
    }

    fun getFeeByFirstPaidFee(): FeeInfo? {
        return getFeeInfoByKey("firstPaidFee")
    }

    private fun getFeeInfoByKey(key: String): FeeInfo? {
        return feeInfoData[key]
    }

    /**
     * Fields after jsonObject take their defaults from it in declaration order, so platformType is
     * derived from the already-read platformId; customerServiceMemo and csMemo both read "csMemo".
     */
    data class Product(
        val jsonObject: JSONObject,
        val shoppingItemId: String = JsonConvert.optString(jsonObject, "shoppingItemId", ""),
        val itemId: String = JsonConvert.optString(jsonObject, "itemId", ""),
        val platformId: String = JsonConvert.optString(jsonObject, "platformId", ""),
        val platformType: PlatformType? = PlatformType.getPlatformType(platformId),
        val title: String = JsonConvert.optString(jsonObject, "productName", ""),
        val spec: String = JsonConvert.optString(jsonObject, "spec", ""),
        val imageUrl: String = JsonConvert.optString(jsonObject, "productImage", ""),
        val quantity: String = JsonConvert.optString(jsonObject, "qty", ""),
        val price: String = JsonConvert.optString(jsonObject, "productFee", ""),
        val localPrice: String = JsonConvert.optString(jsonObject, "productFeeLocal", ""),
        val cartId: String = JsonConvert.optString(jsonObject, "cartId", ""),
        val exchangeRate: String = JsonConvert.optString(jsonObject, "exchangeRate", ""),
        val customerServiceMemo: String = JsonConvert.optString(jsonObject, "csMemo", ""), // 客服備註
        val memo: String = JsonConvert.optString(jsonObject, "memo", ""), // 客戶備註
        val csMemo: String = JsonConvert.optString(jsonObject, "csMemo", ""), // 客服備註
        val serviceFeeEventName: String = JsonConvert.optString(jsonObject, "serviceFeeEventName", ""),
        val selectSpecialServiceTypeList: ArrayList<ServiceTypes> = arrayListOf(), // 當前商品有勾選的特殊服務選項，如果無勾選就是空的
        var noteOfSpecialService: String = "") { // 當前商品有配上的特殊服務說明文字，如果無配置就是空的
        // 使用者選擇完某個商品的特殊服務選項後，把該商品勾選到的服務選項與備註說明紀錄到這個商品上
        fun setSelectSpecialServiceTypeList(selectServiceTypeList: List<ServiceTypes>, note: String) {
            // Inside apply the receiver is the list, while noteOfSpecialService resolves to the
            // Product property; clear before addAll replaces the previous selection instead of
            // appending to it.
            selectSpecialServiceTypeList.apply {
                noteOfSpecialService = note
                clear()
                addAll(selectServiceTypeList)
            }
        }
    }

    data class FeeInfo(
        val keyName: String,
        val currency: String,
        val fee: String
    )

    /**
     * available is private, so callers must use isAvailable, which also checks expiry against the
     * current time.
     */
    data class Coupon(
        val id: String,
        val discountTypeOnCouponType: DiscountTypeOnCouponType,
        val title: String,
        val couponCategory: CouponCategory,
        val text: String,
        val discount: Double,
        val limitValue: Double,
        val expireTime: String,
        val finalDiscountFee: Double,
        private val available: Boolean,
        val rewardBalanceMax: Double,
        var expendContent: Boolean = false, // 紀錄是否展開這個coupon品項下方的優惠券細節。
        var isSelected: Boolean = false // 紀錄是否已經選擇過這個coupon。
    ) {
        /**
         * rewardBalanceMax and the two UI flags are left out of this text.
         */
        override fun toString(): String {
            return "couponId: $id" +
                    ", discountTypeOnCouponType: $discountTypeOnCouponType" +
                    ", title: $title" +
                    ", couponCategory: $couponCategory" +
                    ", text: $text" +
                    ", discount: $discount" +
                    ", limitValue: $limitValue" +
                    ", expireTime: $expireTime" +
                    ", finalDiscountFee: $finalDiscountFee" +
                    ", available: $available"
        }

        /**
         * A coupon counts as usable only when the server flag is true and the expiry time has not
         * yet passed.
         */
        fun isAvailable(): Boolean {
            return available && !isExpired()
        }

        /**
         * Fails closed: a null parse result or any exception while parsing expireTime counts as
         * expired, making the coupon unavailable.
         */
        private fun isExpired(): Boolean {
            return try {
                val expireTimeDate = expireTime.iso8601FormatConvertToDate()
                if (expireTimeDate != null) {
                    // Uses the device clock; "after" is strict, so a coupon is still unexpired at
                    // the exact instant of expiry.
                    Calendar.getInstance().time.after(expireTimeDate)
                } else {
                    true
                }
            } catch (e: Exception) {
                Timber.e(e)
                true
            }
        }
    }
}
