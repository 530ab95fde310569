/*
 * Turns an order-detail JSON response into a tree of Serializable objects that a screen can read
 * directly. All parsing happens while the object is built. The outer init reads the "data" object
 * and fills the box list, where each box carries its own address and product list. It then fills
 * the inform, fee, account and top-level product sections. Leaf values come from
 * ToolsUtil.getJsonValue, and many fee strings have ".00" removed, so "12.00" is kept as "12"
 * while "12.50" stays unchanged.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Has no methods beyond construction, so every property is final data once the constructor
 * returns. Because the nested classes are inner classes, each nested object keeps a reference to
 * this outer object, and serializing any of them also serializes this whole object.
 */
class EntityGetOrderDetailByOOCId(response: JSONObject) : Serializable {
    /**
     * Always assigned in init before the "data" check, so it is an empty list rather than unset
     * when "data" is null; otherwise it holds one Boxes per element of data.boxes, in array order.
     */
    var mBoxes: ArrayList<Boxes>
    /**
     * The four lateinit sections are assigned only when "data" is present; if it is null, reading
     * any of them throws UninitializedPropertyAccessException, so callers must know the response
     * carried data.
     */
    lateinit var mInformInfo: InformInfo
    lateinit var mMyAccount: myAccount
    lateinit var mBoxFeeInfo: BoxFeeInfo
    lateinit var mProductFeeInfo: ProductFeeInfo
    /**
     * Holds one DataProducts per element of data.products; like mBoxes it is empty, not unset,
     * when "data" is null.
     */
    var mDataProducts: ArrayList<DataProducts>
    /**
     * Both strings keep their "" default when "data" is null, which lets callers read them without
     * the lateinit risk above.
     */
    var averageExchangeRate: String = ""
    var totalSecondPayShouldPay: String = ""

    /**
     * Every property is a constructor default computed from jsonObject, so constructing with just
     * the JSON object fills them all; an explicit argument would override the parsed value.
     */
    inner class Boxes(
            // 箱子信息
            jsonObject: JSONObject,
            var packageId: String = ToolsUtil.getJsonValue(jsonObject, "packageId"),
            var shipType: String = ToolsUtil.getJsonValue(jsonObject, "shipType"),
            var shipNo: String = ToolsUtil.getJsonValue(jsonObject, "shipNo"),
            var boxWeight: String = ToolsUtil.getJsonValue(jsonObject, "boxWeight"),
            var customDeclarationFee: String = ToolsUtil.getJsonValue(jsonObject, "customDeclarationFee").replace(".00", ""),
            var isStrengthenPackage: String = ToolsUtil.getJsonValue(jsonObject, "isStrengthenPackage"),
            var isInsurance: String = ToolsUtil.getJsonValue(jsonObject, "isInsurance"),
            var boxPackageFee: String = ToolsUtil.getJsonValue(jsonObject, "boxPackageFee").replace(".00", ""),
            var strengthenPackageFee: String = ToolsUtil.getJsonValue(jsonObject, "strengthenPackageFee").replace(".00", ""),
            var alcoholStrengthenPackageFee: String = ToolsUtil.getJsonValue(jsonObject, "alcoholStrengthenPackageFee").replace(".00", ""),
            var internationalShipFee: String = ToolsUtil.getJsonValue(jsonObject, "internationalShipFee").replace(".00", ""),
            var localShipFee: String = ToolsUtil.getJsonValue(jsonObject, "localShipFee").replace(".00", ""),
            var insuranceFee: String = ToolsUtil.getJsonValue(jsonObject, "insuranceFee").replace(".00", ""),
            var hopeShipDate: String = ToolsUtil.getJsonValue(jsonObject, "hopeShipDate"),
            var volume: String = ToolsUtil.getJsonValue(jsonObject, "volume"),
            var shipDeliveryType: String = ToolsUtil.getJsonValue(jsonObject, "shipDeliveryType")) : Serializable {
        // The properties declared in the body are filled by the init block below, which runs after
        // all the default parameter values have been read.
        var mProducts: ArrayList<Products>
        var mUserAddressInfo: UserAddressInfo

        init {
            // getJSONObject throws JSONException when "userAddressInfo" is missing, and this call
            // is outside the try, so the exception leaves this constructor and the outer one.
            val userAddressObj = jsonObject.getJSONObject("userAddressInfo")
            mUserAddressInfo = UserAddressInfo(userAddressObj)

            mProducts = ArrayList()
            // The array lookup is also outside the try, so a missing "products" key throws, while
            // errors inside the loop are caught.
            val list = jsonObject.getJSONArray("products")
            try {
                // For an empty array the range is 0..-1, which has no elements, so the list simply
                // stays empty.
                for (x in 0..(list.length() - 1)) {
                    val productObj = list.getJSONObject(x)
                    mProducts.add(Products(productObj))
                }
            } catch (e: JSONException) {
                // A bad element ends the loop: for example, if element 2 of 5 is not an object,
                // elements 0 and 1 are kept and 2 to 4 are dropped, and construction continues.
                e.printStackTrace()
            }
        }
    }

    /**
     * Flat address record read from a box's "userAddressInfo" object, with each field taken by key
     * from that one object.
     */
    inner class UserAddressInfo(jsonObject: JSONObject, var userName: String = ToolsUtil.getJsonValue(jsonObject, "userName"), var address: String = ToolsUtil.getJsonValue(jsonObject, "address"), var countryId: String = ToolsUtil.getJsonValue(jsonObject, "countryId"), var phone: String = ToolsUtil.getJsonValue(jsonObject, "phone"), var identityCard: String = ToolsUtil.getJsonValue(jsonObject, "identityCard")) : Serializable

    /**
     * A product inside one box. Only price and the two customs-declaration fees have ".00"
     * removed; priceLocal is kept exactly as the server sent it.
     */
    inner class Products(
            // 商品信息
            jsonObject: JSONObject,
            var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
            var name: String = ToolsUtil.getJsonValue(jsonObject, "name"),
            var qty: String = ToolsUtil.getJsonValue(jsonObject, "qty"),
            var price: String = ToolsUtil.getJsonValue(jsonObject, "price").replace(".00", ""),
            var priceLocal: String = ToolsUtil.getJsonValue(jsonObject, "priceLocal"),
            var img: String = ToolsUtil.getJsonValue(jsonObject, "img"),
            var itemId: String = ToolsUtil.getJsonValue(jsonObject, "itemId"),
            var platformId: String = ToolsUtil.getJsonValue(jsonObject, "platformId"),
            var shipOrderId: String = ToolsUtil.getJsonValue(jsonObject, "shipOrderId"),
            var customDeclarationFee: String = ToolsUtil.getJsonValue(jsonObject, "customDeclarationFee").replace(".00", ""),
            var totalCustomDeclarationFee: String = ToolsUtil.getJsonValue(jsonObject, "totalCustomDeclarationFee").replace(".00", "")
    ) : Serializable

    /**
     * Each total sits in its own nested object, and only that object's "fee" field is kept. For
     * example, {"totalPackageFee":{"fee":"30"}} yields "30". Any missing nested object makes
     * getJSONObject throw before the next property is read.
     */
    inner class BoxFeeInfo(
            jsonObject: JSONObject,
            var totalCustomDeclaration: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalCustomDeclaration"), "fee"),
            var totalPackageFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalPackageFee"), "fee"),
            var totalStrengthenPackageFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalStrengthenPackageFee"), "fee"),
            var totalAlcoholStrengthenPackageFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalAlcoholStrengthenPackageFee"), "fee"),
            var totalInternationalShipFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalInternationalShipFee"), "fee"),
            var totalLocalShipFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalLocalShipFee"), "fee"),
            var totalInsuranceFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalInsuranceFee"), "fee"),
            var totalWmsBoxesFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalWmsBoxesFee"), "fee"),
            var totalLocalBoxesFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("totalLocalBoxesFee"), "fee"),
            var boxesShouldPay: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("boxesShouldPay"), "fee")) : Serializable

    /**
     * Uses the same nested {"key":{"fee":...}} pattern as BoxFeeInfo, and the same missing-key
     * behaviour; unlike the box fields, no ".00" stripping is applied to these totals.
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
            var secTotalFee: String = ToolsUtil.getJsonValue(jsonObject.getJSONObject("secTotalFee"), "fee")) : Serializable

    /**
     * Keeps the two balances exactly as the server returns them, with no ".00" stripping.
     */
    inner class myAccount(
            jsonObject: JSONObject,
            var rewardbalance: String = ToolsUtil.getJsonValue(jsonObject, "rewardbalance"),
            var accountbalance: String = ToolsUtil.getJsonValue(jsonObject, "accountbalance")) : Serializable

    /**
     * Reads order-level options and the memo directly by key from data.informInfo.
     */
    inner class InformInfo(
            jsonObject: JSONObject,
            var totalLittleBoxWeight: String = ToolsUtil.getJsonValue(jsonObject, "totalLittleBoxWeight"),
            var isStrengthenPackage: String = ToolsUtil.getJsonValue(jsonObject, "isStrengthenPackage"),
            var shipDeliveryType: String = ToolsUtil.getJsonValue(jsonObject, "shipDeliveryType"),
            var isIncludeTaxShipFee: String = ToolsUtil.getJsonValue(jsonObject, "isIncludeTaxShipFee"),
            var memo: String = ToolsUtil.getJsonValue(jsonObject, "memo")) : Serializable

    /**
     * A product line from data.products, separate from the per-box Products. Most fee fields drop
     * ".00", but productFeeLocal, exchangeRate, serviceFeeDiscount and reward are kept as
     * returned.
     */
    inner class DataProducts(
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
            var productTax: String = ToolsUtil.getJsonValue(jsonObject, "productTax").replace(".00", ""),
            var expressChargeFee: String = ToolsUtil.getJsonValue(jsonObject, "expressChargeFee").replace(".00", ""),
            var remittanceFee: String = ToolsUtil.getJsonValue(jsonObject, "remittanceFee").replace(".00", ""),
            var informStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "informStorageFee").replace(".00", ""),
            var informStorageDays: String = ToolsUtil.getJsonValue(jsonObject, "informStorageDays"),
            var secPayStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "secPayStorageFee").replace(".00", ""),
            var secPayStorageDays: String = ToolsUtil.getJsonValue(jsonObject, "secPayStorageDays"),
            var otherFee: String = ToolsUtil.getJsonValue(jsonObject, "otherFee").replace(".00", ""),
            var serviceFee: String = ToolsUtil.getJsonValue(jsonObject, "serviceFee").replace(".00", ""),
            var serviceFeeDiscount: String = ToolsUtil.getJsonValue(jsonObject, "serviceFeeDiscount"),
            var reward: String = ToolsUtil.getJsonValue(jsonObject, "reward"),
            var aucshiporderId: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporderId"),
            var packingid: String = ToolsUtil.getJsonValue(jsonObject, "packingid"),
            var receiveIds: String = ToolsUtil.getJsonValue(jsonObject, "receiveIds"),
            var platformId: String = ToolsUtil.getJsonValue(jsonObject, "platformId"),
            var status: String = ToolsUtil.getJsonValue(jsonObject, "status"),
            var spServiceFee: String = ToolsUtil.getJsonValue(jsonObject, "spServiceFee").replace(".00", ""),
            var overWeightFee: String = ToolsUtil.getJsonValue(jsonObject, "overWeightFee").replace(".00", ""),
            var alcoholStrengthenFee: String = ToolsUtil.getJsonValue(jsonObject, "alcoholStrengthenFee").replace(".00", ""),
            var weight: String = ToolsUtil.getJsonValue(jsonObject, "weight"),
            var totalStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "totalStorageFee").replace(".00", ""),
            var customStorageFee: String = ToolsUtil.getJsonValue(jsonObject, "customStorageFee").replace(".00", "")
    ) : Serializable

    /**
     * Runs after the property declarations above, so it assigns the declared-but-uninitialized
     * lists first and only then parses.
     */
    init {
        mDataProducts = ArrayList()
        mBoxes = ArrayList()
        // isNull is true both when "data" is absent and when it is JSON null; in either case only
        // the empty lists and "" defaults remain.
        if (!response.isNull("data")) {
            val dataObj = response.getJSONObject("data")

            // Not inside the try, so a missing "boxes" array throws out of the constructor; the
            // try only guards reading the elements.
            val list = dataObj.getJSONArray("boxes")
            try {
                // The loop uses the same 0..length-1 pattern as the box products: it does nothing
                // on an empty array and keeps the boxes parsed before a failing element.
                for (x in 0..(list.length() - 1)) {
                    val jsonObject = list.getJSONObject(x)
                    mBoxes.add(Boxes(jsonObject))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Read with the helper, unlike totalSecondPayShouldPay, which is read with getString.
            averageExchangeRate = ToolsUtil.getJsonValue(dataObj, "averageExchangeRate")

            // These sections are read one after another with getJSONObject, so the first missing
            // key throws and the constructor never returns an object.
            val informInfoObj = dataObj.getJSONObject("informInfo")
            mInformInfo = InformInfo(informInfoObj)

            val productFeeInfoObj = dataObj.getJSONObject("productFeeInfo")
            mProductFeeInfo = ProductFeeInfo(productFeeInfoObj)

            val boxFeeInfoObj = dataObj.getJSONObject("boxFeeInfo")
            mBoxFeeInfo = BoxFeeInfo(boxFeeInfoObj)

            val myAccountObj = dataObj.getJSONObject("myAccount")
            mMyAccount = myAccount(myAccountObj)

            // JSONObject.getString throws JSONException when the key is absent, so this value must
            // be present for construction to succeed.
            totalSecondPayShouldPay = dataObj.getString("totalSecondPayShouldPay")

            // This top-level "products" array feeds mDataProducts, not the per-box Products lists
            // filled from each box's own "products".
            val dataProductsArray = dataObj.getJSONArray("products")
            try {
                for (x in 0..(dataProductsArray.length() - 1)) {
                    val dataProductsObj = dataProductsArray.getJSONObject(x)
                    mDataProducts.add(DataProducts(dataProductsObj))
                }
            } catch (e: JSONException) {
                // As with the boxes, parsing stops at the first failing element, keeps the earlier
                // products, and lets construction finish.
                e.printStackTrace()
            }
        }
    }

}
