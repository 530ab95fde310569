/*
 * Builds a list of country phone-code entries from a JSON response whose "data" field is an array
 * of objects. The constructor parses everything once, wrapping each element in a ListItem whose
 * fields default to values read by key through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetPhoneCodeList(response: JSONObject) {

    var itemList = ArrayList<ListItem>()

    init {
        // A missing or JSON-null "data" leaves itemList empty rather than failing.
        if (!response.isNull("data")) {

            val jDataList = response.getJSONArray("data")

            try {
                // A JSONException partway through ends the loop and is logged; items added before
                // it stay in itemList.
                for (i in 0 until jDataList.length()) {
                    val jTempObject = jDataList.getJSONObject(i)
                    val fItem = ListItem(jTempObject)
                    itemList.add(fItem)
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }

        }
    }

    inner class ListItem(
        jTempObject: JSONObject,
        var country_id: String = ToolsUtil.getJsonValue(jTempObject, "country_id"),
        var phone_code: String = ToolsUtil.getJsonValue(jTempObject, "phone_code"),
        var code: String = ToolsUtil.getJsonValue(jTempObject, "code"),
        var name: String = ToolsUtil.getJsonValue(jTempObject, "name")
    )
}
