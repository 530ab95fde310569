/*
 * Reads a response's "data" object into a description URL plus a list of ListItem options, one per
 * element of the "option" array. Each option's fields are filled through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityDepositList(response: JSONObject) {
    var description_url = ""
    var itemList = ArrayList<ListItem>()

    /**
     * The constructor defaults read each field from jsonObject, so building a ListItem from just
     * the JSON object fills every field. isSelected always starts false.
     */
    inner class ListItem (
        jsonObject: JSONObject,
        var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
        var value: String = ToolsUtil.getJsonValue(jsonObject, "value"),
        var auctionNum: String = ToolsUtil.getJsonValue(jsonObject, "auctionNum"),
        var amountLimitUSD: String = ToolsUtil.getJsonValue(jsonObject, "amountLimitUSD"),
        var amountLimitJPY: String = ToolsUtil.getJsonValue(jsonObject, "amountLimitJPY"),
        var description: String = ToolsUtil.getJsonValue(jsonObject, "description"),
        var isSelected: Boolean = false
    )

    init {
        // This lookup sits outside the try, so a response without a "data" object makes the
        // constructor itself throw.
        val dataObj = response.getJSONObject("data")
        description_url = ToolsUtil.getJsonValue(dataObj, "description_url")
        // isNull is true both when "option" is absent and when it is JSON null, and in both cases
        // itemList stays empty.
        if(!dataObj.isNull("option")) {
            val list = dataObj.getJSONArray("option")
            try {
                for (i in 0 until list.length()) {
                    val jsonObject = list.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                // Parsing stops at the first element that is not an object, and the options added
                // before it are kept.
                e.printStackTrace()
            }
        }
    }
}
