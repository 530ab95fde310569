/*
 * Turns a server JSON response into a list of records, each holding string fields read from its
 * "data" array element through ToolsUtil.getJsonValue, in array order.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject

class EntityGetMatrixRecord(response: JSONObject) {
    var list = ArrayList<ListItem>()
    init {
        // getJSONArray throws JSONException if "data" is missing or not an array, so construction
        // fails instead of giving an empty list; an empty array gives an empty list.
        val data = response.getJSONArray("data")

        for (i in 0 until data.length()) {
            // Throws if any element is not a JSON object, aborting the whole parse.
            val jsonObject = data.getJSONObject(i)
            list.add(ListItem(jsonObject))
        }
    }
    /**
     * Each field is a default parameter read from jsonObject, so callers may override any value by
     * passing it explicitly.
     */
    inner class ListItem(jsonObject: JSONObject,
                         var matrixrecord_id: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_id"),
                         var matrixrecord_price: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_price"),
                         var matrixrecord_memberid: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_memberid"),
                         var matrixrecord_method: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_method"),
                         var matrixrecord_name: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_name"),
                         var matrixrecord_alipay_account: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_alipay_account"),
                         var matrixrecord_date: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_date"),
                         var matrixrecord_time: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_time"),
                         var matrixrecord_createdate: String = ToolsUtil.getJsonValue(jsonObject, "matrixrecord_createdate"),
    )
}
