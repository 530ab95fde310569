/*
 * Turns an order-detail JSON response for one packing into typed fields for display. The
 * constructor reads the response's "data" object and builds one Product per entry in "products".
 * It then copies the exchange rate, second-pay total, account balances and the fee summary, in
 * that order. Product and ProductFeeInfo fill every property from constructor default arguments,
 * so callers pass only the JSON object. Most amounts stay strings with every ".00" substring
 * removed, so "120.00" becomes "120". The coupon values are doubles, which the outer getters sum
 * across products.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.Serializable

/**
 * All parsing runs in init, so the object is complete once construction returns. How complete it
 * is depends on how far init got before a JSONException.
 */
class EntityGetOrderDetailByPackingId(response: JSONObject) {
    /**
     * Filled in the same order as the JSON array. If a later entry fails, the products already
     * added stay, so the list can be shorter than the array.
     */
    val products: ArrayList<Product> = ArrayList()
    /**
     * Stays "" if init throws before reaching this assignment, for example when a product entry
     * fails.
     */
    var averageExchangeRate: String = ""
        private set
    var totalSecondPayShouldPay: String = ""
        private set
    var rewardbalance: String = ""
        private set
    var accountbalance: String = ""
        private set
    /**
     * Assigned only as the last step of init. If any earlier lookup in the try fails, or a fee
     * block is missing, it keeps this default: every fee "0" and every currency "".
     */
    var mProductFeeInfo: ProductFeeInfo = ProductFeeInfo(JSONObject(), "0", "", "0", "", "0", "", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0")
        private set

    /**
     * Inner, so it can only be built through an instance of the outer class, as init does.
     * Defaults are evaluated left to right, which lets platformType use the platformId read just
     * before it. isPayDelay is false for an empty value. A non-empty value that is not an integer
     * makes parseInt throw NumberFormatException, which init does not catch. specialCasesEditable
     * is true only for exactly 1, and a missing key falls back to -1, which gives false.
     */
    inner class Product(
        jsonObject: JSONObject,
        val productName: String = ToolsUtil.getJsonValue(jsonObject, "productName"),
        val productImage: String = ToolsUtil.getJsonValue(jsonObject, "productImage"),
        val productFee: String = ToolsUtil.getJsonValue(jsonObject, "productFee").replace(".00", ""),
        val productFeeLocal: String = ToolsUtil.getJsonValue(jsonObject, "productFeeLocal").replace(".00", ""),
        val productTotal: String = ToolsUtil.getJsonValue(jsonObject, "productTotal").replace(".00", ""),
        val proudctOriginUrl: String = ToolsUtil.getJsonValue(jsonObject, "proudctOriginUrl"),
        val itemId: String = ToolsUtil.getJsonValue(jsonObject, "itemId"),
        val qty: String = ToolsUtil.getJsonValue(jsonObject, "qty"),
        val spec: String = ToolsUtil.getJsonValue(jsonObject, "spec"),
        val memo: String = ToolsUtil.getJsonValue(jsonObject, "memo"),
        val csMemo: String = ToolsUtil.getJsonValue(jsonObject, "csMemo"),
        val exchangeRate: String = ToolsUtil.getJsonValue(jsonObject, "exchangeRate"),
        val productTax: String = ToolsUtil.getJsonValue(jsonObject, "productTax").replace(".00", ""),
        val expressChargeFee: String = ToolsUtil.getJsonValue(jsonObject, "expressChargeFee").replace(".00", ""),
        val remittanceFee: String = ToolsUtil.getJsonValue(jsonObject, "remittanceFee").replace(".00", ""),
        val informStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "informStorageFee").replace(".00", ""),
        val informStorageDays: String = ToolsUtil.getJsonValue(jsonObject, "informStorageDays"),
        val secPayStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "secPayStorageFee"),
        val secPayStorageDays: String = ToolsUtil.getJsonValue(jsonObject, "secPayStorageDays"),
        val otherFee: String = ToolsUtil.getJsonValue(jsonObject, "otherFee").replace(".00", ""),
        val serviceFee: String = ToolsUtil.getJsonValue(jsonObject, "serviceFee").replace(".00", ""),
        val serviceFeeDiscount: String = ToolsUtil.getJsonValue(jsonObject, "serviceFeeDiscount").replace(".00", ""),
        val reward: String = ToolsUtil.getJsonValue(jsonObject, "reward").replace(".00", ""),
        val aucshiporderId: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporderId"),
        val packingId: String = ToolsUtil.getJsonValue(jsonObject, "packingid"),
        val receiveIds: String = ToolsUtil.getJsonValue(jsonObject, "receiveIds"),
        val platformId: String = ToolsUtil.getJsonValue(jsonObject, "platformId"),
        val platformType: PlatformType? = PlatformType.getPlatformType(platformId),
        val status: String = ToolsUtil.getJsonValue(jsonObject, "status"),
        val spServiceFee: String = ToolsUtil.getJsonValue(jsonObject, "spServiceFee").replace(".00", ""),
        val overWeightFee: String = ToolsUtil.getJsonValue(jsonObject, "overWeightFee").replace(".00", ""),
        val alcoholStrengthenFee: String = ToolsUtil.getJsonValue(jsonObject, "alcoholStrengthenFee").replace(".00", ""),
        var weight: String = ToolsUtil.getJsonValue(jsonObject, "weight"),
        val isPayDelay: Boolean = ToolsUtil.getJsonValue(jsonObject, "isPayDelay").length != 0 && Integer.parseInt(ToolsUtil.getJsonValue(jsonObject, "isPayDelay")) > 0,
        val wonTime: String = ToolsUtil.getJsonValue(jsonObject, "wonTime"),
        val totalStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "totalStorageFee").replace(".00", ""),
        val customStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "customStorageFee").replace(".00", ""),
        val serviceFeeEventName: String = ToolsUtil.getJsonValue(jsonObject, "serviceFeeEventName").replace(".00", ""),
        val couponServiceFeeDiscount: Double = JsonConvert.optDouble(jsonObject, "couponserviceFeeDiscount", 0.0),
        val couponItemPrice: Double = JsonConvert.optDouble(jsonObject, "couponItemPrice", 0.0),
        val specialCasesEditable: Boolean = JsonConvert.optInt(jsonObject, "specialCasesEditable", -1) == 1
    ) {

        //region 商品總金額
        val totalFinalPrice: Double
            get() {
                // Computes local product fee plus service fee, minus service-fee discount, reward
                // and both coupon amounts. For example, "500" + "30" - "10" - "5" - 2.0 - 3.0
                // gives 510.0.
                try {
                    return java.lang.Double.parseDouble(productFeeLocal) + java.lang.Double.parseDouble(serviceFee) - java.lang.Double.parseDouble(serviceFeeDiscount) - java.lang.Double.parseDouble(reward) - couponServiceFeeDiscount - couponItemPrice
                } catch (e: Exception) {
                    // Any operand that is not numeric, including an empty string from a missing
                    // key, makes parseDouble throw. The error is logged here instead of
                    // propagating.
                    Timber.e(e)
                }

                // Reached only after a parse failure, so 0.0 stands for both a real zero and
                // unreadable data.
                return 0.0
            }

    }

    /**
     * Recomputed on every access from the current products. It is 0.0 when the list is empty.
     */
    val couponByServiceFeeDiscount: Double
        get() {
            // Starts at 0.0 so products without a coupon add nothing; their field already defaults
            // to 0.0.
            var couponByServiceFee = 0.0
            for (product in products) {
                couponByServiceFee = couponByServiceFee + product.couponServiceFeeDiscount
            }
            return couponByServiceFee
        }

    /**
     * Same summation as couponByServiceFeeDiscount, over couponItemPrice instead.
     */
    val couponByProductPriceDiscount: Double
        get() {

            // Also 0.0 for an empty product list.
            var couponByProductPrice = 0.0
            for (product in products) {
                couponByProductPrice = couponByProductPrice + product.couponItemPrice
            }
            return couponByProductPrice
        }

    /**
     * Each fee block uses getJSONObject, so one missing block throws JSONException. Init catches
     * it, and mProductFeeInfo keeps its default.
     */
    class ProductFeeInfo(
        jsonObject: JSONObject,
        var totalProductFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalProductFee"), "fee").replace(".00", ""),
        var totalProductFeeOfCurrency: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalProductFee"), "currency"),
        var totalProductFeeLocal: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalProductFeeLocal"), "fee").replace(".00", ""),
        var totalProductFeeLocalOfCurrency: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalProductFeeLocal"), "currency"),
        var totalServiceFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalServiceFee"), "fee").replace(".00", ""),
        var totalServiceFeeOfCurrency: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalServiceFee"), "currency").replace(".00", ""),
        var totalServiceFeeDiscount: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalServiceFeeDiscount"), "fee").replace(".00", ""),
        var totalUseReward: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalUseReward"), "fee").replace(".00", ""),
        var firstPayableFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("firstPayableFee"), "fee").replace(".00", ""),
        var firstPaidFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("firstPaidFee"), "fee").replace(".00", ""),
        var totalTaxFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalTaxFee"), "fee").replace(".00", ""),
        var totalExpressChargeFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalExpressChargeFee"), "fee").replace(".00", ""),//商品運費
        var totalRemittanceFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalRemittanceFee"), "fee").replace(".00", ""),
        var totalOtherFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalOtherFee"), "fee").replace(".00", ""),
        var totalLocalFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalLocalFee"), "fee").replace(".00", ""),
        var totalStorgeFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalStorgeFee"), "fee").replace(".00", ""),
        var secTotalFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("secTotalFee"), "fee").replace(".00", "")
    ) : Serializable {

        /**
         * Service fee left after the discount, never below zero.
         */
        val remainingServiceFee: Double
            get() {
                try {
                    // For example, "100" minus "120" gives -20, which max clamps to 0.0. "100"
                    // minus "30" gives 70.0.
                    val remainingFee = Math.max(java.lang.Double.parseDouble(totalServiceFee) - java.lang.Double.parseDouble(totalServiceFeeDiscount), 0.0)
                    return remainingFee
                } catch (e: Exception) {
                    // Reached when either fee string is empty or not numeric. That includes the
                    // fallback case where both fields are "0", since "0" parses fine, so that path
                    // gives 0.0 normally.
                    Timber.e(e)
                    return 0.0
                }

            }

    }

    init {

        val jsonObj: JSONObject
        val productArray: JSONArray
        // These two lookups sit outside the try, so a missing "data" or "products" throws
        // JSONException out of the constructor and no instance is produced.
        jsonObj = response.getJSONObject("data")
        productArray = jsonObj.getJSONArray("products")
        try {

            // An entry that is not a JSON object makes getJSONObject throw. That ends the loop and
            // skips every assignment after it.
            for (i in 0 until productArray.length()) {

                val productObj = productArray.getJSONObject(i)

                products.add(Product(productObj))
            }

            // These fields are set only after every product parsed successfully.
            this.averageExchangeRate = jsonObj.getString("averageExchangeRate")
            this.totalSecondPayShouldPay = jsonObj.getString("totalSecondPayShouldPay")
            // A missing "myAccount" throws here, before accountbalance and the fee summary are
            // assigned.
            this.rewardbalance = jsonObj.getJSONObject("myAccount").getString("rewardbalance")
            this.accountbalance = jsonObj.getJSONObject("myAccount").getString("accountbalance")
            // If "productFeeInfo" is missing, the throw leaves mProductFeeInfo at its default.
            val fee = jsonObj.getJSONObject("productFeeInfo")
            // Done last, so the fee summary is replaced only when every earlier step in the try
            // succeeded.
            mProductFeeInfo = ProductFeeInfo(fee)
        } catch (e: JSONException) {
            // Only JSONException is caught. A NumberFormatException from Product's isPayDelay is
            // not caught and leaves the constructor.
            Timber.e(e)
        }

    }
}
