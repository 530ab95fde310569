/*
 * Turns the JSON response for a fill-out bid into string fields and three nested holder objects.
 * The constructor reads everything from the "data" object in one pass. It keeps the first product,
 * two top-level figures, a fee summary and the account balances. Every value is kept as a string,
 * as returned by ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

class EntityGetFillOutBidDetail(response: JSONObject) {

    /**
     * Set only when the "products" array has at least one entry, so reading it after an empty
     * array throws UninitializedPropertyAccessException.
     */
    lateinit var products: Products
    var averageExchangeRate: String = ""
    var totalSecondPayShouldPay: String = ""
    var productFeeInfo: ProductFeeInfo
    var myAccount: MyAccount

    init {

        // org.json's getJSONObject and getJSONArray throw JSONException when a key is missing or
        // holds another type, so a response without "data" or "products" fails construction.
        val dataObj = response.getJSONObject("data")
        val productsArr = dataObj.getJSONArray("products")
        // Only the first product is kept, and any further entries are ignored.
        if (productsArr.length() > 0) {
            val productsObj = productsArr.getJSONObject(0)
            products = Products(productsObj)
        }

        averageExchangeRate = ToolsUtil.getJsonValue(dataObj, "averageExchangeRate")
        totalSecondPayShouldPay = ToolsUtil.getJsonValue(dataObj, "totalSecondPayShouldPay")

        // The single jsonObject variable is reused for both nested objects, and each must be
        // present or construction throws. Both properties are non-null and have no default, so
        // both are assigned here.
        var jsonObject: JSONObject = dataObj.getJSONObject("productFeeInfo")
        productFeeInfo = ProductFeeInfo(jsonObject)

        jsonObject = dataObj.getJSONObject("myAccount")
        myAccount = MyAccount(jsonObject)
    }

    /**
     * Each property defaults to the value of its key in the product object, so a caller who passes
     * an argument overrides that key. As an inner class it needs an enclosing
     * EntityGetFillOutBidDetail instance. productFee has every ".00" stripped, so "120.00" becomes
     * "120", while "12.50" stays unchanged.
     */
    inner class Products(
        jsonObject: JSONObject,
        var productName: String = ToolsUtil.getJsonValue(jsonObject, "productName"),
        var productImage: String = ToolsUtil.getJsonValue(jsonObject, "productImage"),
        var productFee: String = ToolsUtil.getJsonValue(jsonObject, "productFee").replace(".00", ""),
        var productFeeLocal: String = ToolsUtil.getJsonValue(jsonObject, "productFeeLocal"),
        var proudctOriginUrl: String = ToolsUtil.getJsonValue(jsonObject, "proudctOriginUrl"),
        var itemId: String = ToolsUtil.getJsonValue(jsonObject, "itemId"),
        var qty: String = ToolsUtil.getJsonValue(jsonObject, "qty"),
        var spec: String = ToolsUtil.getJsonValue(jsonObject, "spec"),
        var memo: String = ToolsUtil.getJsonValue(jsonObject, "memo"),
        var csMemo: String = ToolsUtil.getJsonValue(jsonObject, "csMemo"),
        var exchangeRate: String = ToolsUtil.getJsonValue(jsonObject, "exchangeRate"),
        var productTax: String = ToolsUtil.getJsonValue(jsonObject, "productTax"),
        var expressChargeFee: String = ToolsUtil.getJsonValue(jsonObject, "expressChargeFee"),
        var remittanceFee: String = ToolsUtil.getJsonValue(jsonObject, "remittanceFee"),
        var informStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "informStorageFee"),
        var informStorageDays: String = ToolsUtil.getJsonValue(jsonObject, "informStorageDays"),
        var secPayStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "secPayStorageFee"),
        var secPayStorageDays: String = ToolsUtil.getJsonValue(jsonObject, "secPayStorageDays"),
        var otherFee: String = ToolsUtil.getJsonValue(jsonObject, "otherFee"),
        var serviceFee: String = ToolsUtil.getJsonValue(jsonObject, "serviceFee"),
        var serviceFeeDiscount: String = ToolsUtil.getJsonValue(jsonObject, "serviceFeeDiscount"),
        var reward: String = ToolsUtil.getJsonValue(jsonObject, "reward"),
        var packingId: String = ToolsUtil.getJsonValue(jsonObject, "packingId"),
        var platformId: String = ToolsUtil.getJsonValue(jsonObject, "platformId"),
        var status: String = ToolsUtil.getJsonValue(jsonObject, "status"),
        var spServiceFee: String = ToolsUtil.getJsonValue(jsonObject, "spServiceFee"),
        var overWeightFee: String = ToolsUtil.getJsonValue(jsonObject, "overWeightFee"),
        var alcoholStrengthenFee: String = ToolsUtil.getJsonValue(jsonObject, "alcoholStrengthenFee"),
        var customStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "customStorageFee"),
        var wonTime: String = ToolsUtil.getJsonValue(jsonObject, "wonTime")
    )


    /**
     * Each total is stored in the response as its own object, and only its "fee" entry is read.
     * For example, {"totalTaxFee":{"fee":"30"}} gives totalTaxFee the value "30". If any of these
     * named objects is missing, getJSONObject throws and the whole entity fails to build.
     */
    inner class ProductFeeInfo(
        jsonObject: JSONObject,
        var totalProductFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalProductFee"), "fee"),
        var totalProductFeeLocal: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalProductFeeLocal"), "fee"),
        var totalServiceFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalServiceFee"), "fee"),
        var totalServiceFeeDiscount: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalServiceFeeDiscount"), "fee"),
        var totalUseReward: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalUseReward"), "fee"),


        var firstPayableFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("firstPayableFee"), "fee"),
        var firstPaidFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("firstPaidFee"), "fee"),
        var totalTaxFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalTaxFee"), "fee"),
        var totalExpressChargeFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalExpressChargeFee"), "fee"),
        var totalRemittanceFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalRemittanceFee"), "fee"),
        var totalOtherFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalOtherFee"), "fee"),
        var totalLocalFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalLocalFee"), "fee"),

        var totalStorgeFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalStorgeFee"), "fee"),
        var secTotalFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("secTotalFee"), "fee")
    )

    /**
     * Holds the two balances read directly from the "myAccount" object, with no nested "fee"
     * lookup.
     */
    inner class MyAccount(
        jsonObject: JSONObject,
        var rewardbalance: String = ToolsUtil.getJsonValue(jsonObject, "rewardbalance"),
        var accountbalance: String = ToolsUtil.getJsonValue(jsonObject, "accountbalance")
    )

}
