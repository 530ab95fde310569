/*
 * Parses an order-detail JSON response into string fields for display: a list of per-product
 * records, two order-level totals, two account balances and a block of aggregate fees. All the
 * work happens in the constructor of EntityGetOrderDetailByPackingId. It reads the "data" object
 * and builds one Products for each element of its "products" array. It then copies the scalar
 * values and builds a ProductFeeInfo last. Most money strings have the substring ".00" removed, so
 * "1200.00" becomes "1200" while "12.50" is left as it is. Parsing stops at the first
 * JSONException inside the try block, and every field not yet assigned keeps its default.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class EntityGetOrderDetailByPackingId(response: JSONObject) {
    /**
     * Filled in the order of the "products" array. If a later element throws JSONException, the
     * entries already added stay in the list and the fields after the loop stay at their defaults.
     */
    var products: ArrayList<Products> = ArrayList()
    /**
     * This field and the next three stay empty when the try block stops before their assignment.
     * An empty value can therefore come from the response or from an aborted parse.
     */
    var averageExchangeRate: String = ""
    var totalSecondPayShouldPay: String = ""
    var rewardbalance: String = ""
    var accountbalance: String = ""
    /**
     * Assigned only as the last step of init. If any earlier step throws JSONException, it keeps
     * this default, with every fee "0".
     */
    var mProductFeeInfo: ProductFeeInfo = ProductFeeInfo(JSONObject(), "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0")

    init {
        // Both lookups sit outside the try. A response without "data" or "products" throws
        // JSONException out of the constructor instead of producing an empty entity.
        val dataObj = response.getJSONObject("data")
        val productsArr = dataObj.getJSONArray("products")
        try {
            // Each element must be an object. getJSONObject(i) throws for anything else, which
            // ends the parse with the products read so far.
            for (i in 0 until productsArr.length()) {
                val jsonObject = productsArr.getJSONObject(i)
                // Products is an inner class, so this call binds the new record to the entity
                // being built.
                products.add(Products(jsonObject))
            }

            // Runs only after every product has parsed, so a failure in any product also leaves
            // both totals empty.
            this.averageExchangeRate = dataObj.getString("averageExchangeRate")
            this.totalSecondPayShouldPay = dataObj.getString("totalSecondPayShouldPay")

            // "myAccount" is looked up twice. If it or "rewardbalance" is missing, both balances
            // stay empty and the fee block keeps its default.
            this.rewardbalance = dataObj.getJSONObject("myAccount").getString("rewardbalance")
            this.accountbalance = dataObj.getJSONObject("myAccount").getString("accountbalance")

            // Each fee key must hold a nested object. If one is missing, getJSONObject throws, the
            // catch below takes it, and mProductFeeInfo keeps its default.
            val jsonObject = dataObj.getJSONObject("productFeeInfo")
            mProductFeeInfo = ProductFeeInfo(jsonObject)

        } catch (e: JSONException) {
            // Only JSONException is caught here. A NumberFormatException from the isPayDelay
            // parsing in Products is not caught and fails the construction.
            e.printStackTrace()
        }
    }
    /**
     * Nested rather than inner, so it needs no outer instance and can be Serializable. Each
     * default argument reads jsonObject.getJSONObject(key), then its "fee" value through
     * ToolsUtil.getJsonValue, and strips ".00". When every fee is passed explicitly, as in the
     * default of mProductFeeInfo, no default runs and jsonObject is never read, which is why an
     * empty JSONObject works there. Defaults are evaluated in parameter order, so the first
     * missing key throws.
     */
    class ProductFeeInfo(
        jsonObject: JSONObject,
        var totalProductFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalProductFee"),
            "fee"
        ).replace(".00", ""),
        var totalProductFeeLocal: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalProductFeeLocal"),
            "fee"
        ).replace(".00", ""),
        var totalServiceFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalServiceFee"),
            "fee"
        ).replace(".00", ""),
        var totalServiceFeeDiscount: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalServiceFeeDiscount"),
            "fee"
        ).replace(".00", ""),
        var totalUseReward: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalUseReward"),
            "fee"
        ).replace(".00", ""),
        var firstPayableFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("firstPayableFee"),
            "fee"
        ).replace(".00", ""),
        var firstPaidFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("firstPaidFee"),
            "fee"
        ).replace(".00", ""),
        var totalTaxFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalTaxFee"),
            "fee"
        ).replace(".00", ""),
        var totalExpressChargeFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalExpressChargeFee"),
            "fee"
        ).replace(".00", ""),
        var totalRemittanceFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalRemittanceFee"),
            "fee"
        ).replace(".00", ""),
        var totalOtherFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalOtherFee"),
            "fee"
        ).replace(".00", ""),
        var totalLocalFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalLocalFee"),
            "fee"
        ).replace(".00", ""),
        var totalStorgeFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("totalStorgeFee"),
            "fee"
        ).replace(".00", ""),
        var secTotalFee: String = ToolsUtil.getJsonValue(
            jsonObject.getJSONObject("secTotalFee"),
            "fee"
        ).replace(".00", "")

    ) : Serializable
    /**
     * Each instance keeps a reference to the enclosing entity and must be created through one, as
     * init does. Every value is a default argument read straight from the product object. Amounts
     * have ".00" removed, while ids, counts, days and weight stay as read. isPayDelay is false for
     * an empty value; otherwise it is true only when the parsed integer is above zero, so "2"
     * gives true and "0" gives false. A non-numeric value throws NumberFormatException.
     */
    inner class Products(jsonObject: JSONObject,
                         var productName: String = ToolsUtil.getJsonValue(jsonObject,"productName"),
                         var productImage: String = ToolsUtil.getJsonValue(jsonObject,"productImage"),
                         var productFee: String = ToolsUtil.getJsonValue(jsonObject,"productFee").replace(".00",""),
                         var productFeeLocal: String =
                             ToolsUtil.getJsonValue(jsonObject,"productFeeLocal").replace(".00",""),
                         var productTotal: String = ToolsUtil.getJsonValue(jsonObject,"productTotal").replace(".00",""),//拍卖品信息
                         var proudctOriginUrl: String =
                             ToolsUtil.getJsonValue(jsonObject,"proudctOriginUrl"),
                         var itemId: String = ToolsUtil.getJsonValue(jsonObject,"itemId"),
                         var qty: String = ToolsUtil.getJsonValue(jsonObject,"qty"),
                         var spec: String = ToolsUtil.getJsonValue(jsonObject,"spec"),
                         var memo: String = ToolsUtil.getJsonValue(jsonObject,"memo"),
                         var csMemo: String = ToolsUtil.getJsonValue(jsonObject,"csMemo"),
                         var exchangeRate: String = ToolsUtil.getJsonValue(jsonObject,"exchangeRate"),//费用
                         var productTax: String =
                             ToolsUtil.getJsonValue(jsonObject,"productTax").replace(".00",""),
                         var expressChargeFee: String =
                             ToolsUtil.getJsonValue(jsonObject,"expressChargeFee").replace(".00",""),
                         var remittanceFee: String = ToolsUtil.getJsonValue(jsonObject,"remittanceFee").replace(".00",""),
                         var informStorageFee: String = ToolsUtil.getJsonValue(jsonObject,"informStorageFee").replace(
                            ".00",
                            ""
                        ),
                         var informStorageDays: String = ToolsUtil.getJsonValue(jsonObject,"informStorageDays"),
                         var secPayStorageFee: String = ToolsUtil.getJsonValue(jsonObject,"secPayStorageFee"),
                         var secPayStorageDays: String = ToolsUtil.getJsonValue(jsonObject,"secPayStorageDays"),
                         var otherFee: String = ToolsUtil.getJsonValue(jsonObject,"otherFee").replace(".00",""),
                         var serviceFee: String = ToolsUtil.getJsonValue(jsonObject,"serviceFee").replace(".00",""),
                         var serviceFeeDiscount: String= ToolsUtil.getJsonValue(jsonObject,"serviceFeeDiscount").replace(".00",""),
                         var reward: String = ToolsUtil.getJsonValue(jsonObject,"reward").replace(".00",""),
                         var aucshiporderId: String = ToolsUtil.getJsonValue(jsonObject,"aucshiporderId"),
                         var packingid: String = ToolsUtil.getJsonValue(jsonObject,"packingid"),
                         var receiveIds: String = ToolsUtil.getJsonValue(jsonObject,"receiveIds"),
                         var platformId: String = ToolsUtil.getJsonValue(jsonObject,"platformId"),
                         var status: String = ToolsUtil.getJsonValue(jsonObject,"status"),
                         var spServiceFee: String = ToolsUtil.getJsonValue(jsonObject,"spServiceFee").replace(".00",""),
                         var overWeightFee: String= ToolsUtil.getJsonValue(jsonObject,"overWeightFee").replace(".00",""),
                         var alcoholStrengthenFee: String= ToolsUtil.getJsonValue(jsonObject,"alcoholStrengthenFee").replace(".00",""),
                         var weight: String = ToolsUtil.getJsonValue(jsonObject,"weight"),
                         var isPayDelay: Boolean = if (ToolsUtil.getJsonValue(jsonObject,"isPayDelay").isEmpty())
                             false else
                             Integer.parseInt(ToolsUtil.getJsonValue(jsonObject,"isPayDelay"))>0,
                         var wonTime: String = ToolsUtil.getJsonValue(jsonObject,"wonTime"),
                         var totalStorageFee: String  = ToolsUtil.getJsonValue(jsonObject,"totalStorageFee").replace(".00",""),
                         var customStorageFee: String = ToolsUtil.getJsonValue(jsonObject,"customStorageFee").replace(".00","")
    )

}
