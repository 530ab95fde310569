/*
 * Parses a customer-service contact list from the response's data array into ListItem objects. It
 * then collects each distinct label name into mLabelList, in the order each label first appears.
 * Each ListItem fills its fields from one JSON object through constructor default values.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetCSA(response: JSONObject) {
    var itemList = arrayListOf<ListItem>()
    val mLabelList = arrayListOf<String>()

    init {
        // This call is outside the try block, so a missing data array throws out of the
        // constructor instead of being logged.
        val dataArray = response.getJSONArray("data")
        try {
            (0 until dataArray.length()).map {
                val jsonObject = dataArray.getJSONObject(it)
                itemList.add(ListItem(jsonObject))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }

        val size = itemList.size
        var i = 0
        // Labels are deduplicated with a linear contains check, so labels A, B, A give [A, B].
        while (i < size) {
            if (!mLabelList.contains(itemList.get(i).cslabel_name)) {
                mLabelList.add(itemList.get(i).cslabel_name)
            }
            i++
        }
    }

    inner class ListItem(jsonObject: JSONObject,
                         var cs_name: String = ToolsUtil.getJsonValue(jsonObject, "cs_name"),
                         var cs_country: String = ToolsUtil.getJsonValue(jsonObject, "cs_country"),
                         var cs_phoneext: String = ToolsUtil.getJsonValue(jsonObject, "cs_phoneext"),
                         var cs_taobaoid: String = ToolsUtil.getJsonValue(jsonObject, "cs_taobaoid"),
                         var cs_taobaostatus: Boolean = jsonObject.getInt("cs_taobaostatus") > 0,
                         var cslabel_name: String = ToolsUtil.getJsonValue(jsonObject, "cslabel_name"),
                         var cs_qqlink: String = ToolsUtil.getJsonValue(jsonObject, "cs_qqlink"),
                         var cs_taobaolink: String = ToolsUtil.getJsonValue(jsonObject, "cs_taobaolink"),
                         var cs_qqid: String = ToolsUtil.getJsonValue(jsonObject, "cs_qqid"),
                         var cs_qqstatus: Boolean = jsonObject.getInt("cs_qqstatus") > 0)
}
