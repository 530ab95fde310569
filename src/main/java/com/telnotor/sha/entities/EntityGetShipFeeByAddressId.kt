/*
 * Turns a shipping-fee response into the free-shipping flag, its currency and one ListItem per
 * shipping option. All parsing happens in the constructor, and without a "data" object every field
 * keeps its empty default.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityGetShipFeeByAddressId(response: JSONObject) {
    var expressfee: String = "" //快递费-包邮标志，为0表示不包邮，没有字段表示不包邮
    var expressfeecurrency: String = ""//$ 美元 ￥ 人民币 空空字符串
    var itemList: ArrayList<ListItem> = ArrayList()

    inner class ListItem(
        jsonObject: JSONObject,
        var shiptype: String = ToolsUtil.getJsonValue(jsonObject, "shiptype"),//运输方式
        var price: String = ToolsUtil.getJsonValue(jsonObject, "price").replace(".00", ""),//运费
        var currency: String = ToolsUtil.getJsonValue(jsonObject, "currency"),//货币单位（美元$ 人民币￥ 日元￥）
        var insurance: Boolean = jsonObject.getInt("insurance") > 0,//是否有保险，1有，0没有
        var is_include_tax_ship: Boolean = jsonObject.getInt("is_include_tax_ship") > 0,//是否包含(关税/VAT/消费税) OR 是否包邮
        var min_day: String = ToolsUtil.getJsonValue(jsonObject, "min_day"),//最少到货时间
        var max_day: String = ToolsUtil.getJsonValue(jsonObject, "max_day"),//最长到货时间
        var shiptypename: String = ToolsUtil.getJsonValue(jsonObject, "shiptypename"),//运输方式名称
        var shiptypecode: String = ToolsUtil.getJsonValue(jsonObject, "shiptypecode")//运输方式代码
    )

    init {
        // isNull is true for an absent key as well as a JSON null.
        if (!response.isNull("data")) {
            val dataObj = response.getJSONObject("data")
            expressfee = ToolsUtil.getJsonValue(dataObj, "expressfee")
            expressfeecurrency = ToolsUtil.getJsonValue(dataObj, "expressfeecurrency")
            // This lookup is outside the try, so a missing or non-array "fee" throws to the
            // caller.
            val listitem = dataObj.getJSONArray("fee")
            try {
                // A failure on one entry ends the loop, and entries parsed before it stay in
                // itemList.
                for (i in 0 until listitem.length()) {
                    val jsonObject = listitem.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
