/*
 * Parses a shipping-fee response: the express fee and its currency come from the "data" object,
 * and each entry of its "fee" array becomes a ListItem describing one ship type. When "data" is
 * null or absent, both strings and itemList stay empty.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetShipFeeByAddressId(response: JSONObject) {

    var expressfee: String = ""
    var expressfeecurrency: String = ""
    var itemList = ArrayList<ListItem>()

    init {
        if (!response.isNull("data")) {
            val data = response.getJSONObject("data")
            expressfee = ToolsUtil.getJsonValue(data, "expressfee")
            expressfeecurrency = ToolsUtil.getJsonValue(data, "expressfeecurrency")
            // This is outside the try, so a missing "fee" array throws from the constructor after
            // the two express fields are already set.
            val arrayFee = data.getJSONArray("fee")
            try {
                for (i in 0 until arrayFee.length()) {
                    val jsonObject = arrayFee.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }
    }

    /**
     * price drops every ".00", so "120.00" becomes "120" while "12.50" is kept. insurance and
     * is_include_tax_ship are true only for values above 0, and getInt throws if either is
     * missing, which the loop's catch logs.
     */
    inner class ListItem(jsonObject: JSONObject,
                         var shiptype: String = ToolsUtil.getJsonValue(jsonObject, "shiptype"),
                         var price: String = ToolsUtil.getJsonValue(jsonObject, "price").replace(".00", ""),
                         var currency: String = ToolsUtil.getJsonValue(jsonObject, "currency"),
                         var insurance: Boolean = jsonObject.getInt("insurance") > 0,
                         var is_include_tax_ship: Boolean = jsonObject.getInt("is_include_tax_ship") > 0,
                         var min_day: String = ToolsUtil.getJsonValue(jsonObject, "min_day"),
                         var max_day: String = ToolsUtil.getJsonValue(jsonObject, "max_day"),
                         var shiptypename: String = ToolsUtil.getJsonValue(jsonObject, "shiptypename"),
                         var shiptypecode: String = ToolsUtil.getJsonValue(jsonObject, "shiptypecode"))
}
