/*
 * Turns a response whose "data" is a JSON array into a list of records, one ListItem per element,
 * kept in array order.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONObject

class EntityGetMatrixRecord(response: JSONObject) {
    var list= ArrayList<ListItem>()
    init {
        // getJSONArray throws if "data" is missing or is not an array. Unlike the seller entity,
        // there is no type check before reading.
        val listdata = response.getJSONArray("data")
        for(i in 0 until listdata.length()) {
            val jsonObject: JSONObject = listdata.getJSONObject(i)
            list.add(ListItem(jsonObject))
        }
    }
    /**
     * Every property is a default parameter read as text with ToolsUtil.getJsonValue from the key
     * of the same name, and a caller may pass its own values instead.
     */
    inner class ListItem(jsonObject: JSONObject,
        var matrixrecord_id: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_id"),
        var matrixrecord_price: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_price"),
        var matrixrecord_memberid: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_memberid"),
        var matrixrecord_method: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_method"),
        var matrixrecord_name: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_name"),
        var matrixrecord_alipay_account: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_alipay_account"),
        var matrixrecord_date: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_date"),
        var matrixrecord_time: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_time"),
        var matrixrecord_createdate: String =  ToolsUtil.getJsonValue(jsonObject,"matrixrecord_createdate")
    )
}
