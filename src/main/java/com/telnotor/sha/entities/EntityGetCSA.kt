/*
 * Parses a customer-service response: each object in the "data" array becomes a ListItem, then the
 * distinct cslabel_name values are gathered into mLabelList. All parsing runs in the constructor,
 * so both lists are filled once the object exists.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityGetCSA(response: JSONObject) {
    var itemList = ArrayList<ListItem>()
    val mLabelList = ArrayList<String>()

    init {
        // This call sits outside the try, so a missing or non-array "data" throws JSONException
        // out of the constructor.
        val dataArr = response.getJSONArray("data")
        try {
            for (i in 0 until dataArr.length()) {
                val jsonObject = dataArr.getJSONObject(i)
                // A JSONException from any element ends the loop, but items already added are kept
                // and still feed mLabelList.
                itemList.add(ListItem(jsonObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // 提取所有 cslabel_name 到 mLabelList 并去除重复项
        val size = itemList.size
        for (i in 0 until size) {
            // Labels keep first-seen order, e.g. items labelled A, B, A give [A, B].
            if (!mLabelList.contains(itemList[i].cslabel_name)) {
                mLabelList.add(itemList[i].cslabel_name)
            }
        }
    }

    inner class ListItem(
        jsonObject: JSONObject,
        var cs_name: String = ToolsUtil.getJsonValue(jsonObject, "cs_name"),
        var cs_country: String = ToolsUtil.getJsonValue(jsonObject, "cs_country"),
        var cs_phoneext: String = ToolsUtil.getJsonValue(jsonObject, "cs_phoneext"),
        var cs_taobaoid: String = ToolsUtil.getJsonValue(jsonObject, "cs_taobaoid"),
        var cs_taobaostatus: Boolean = jsonObject.getInt("cs_taobaostatus") > 0,
        var cslabel_name: String = ToolsUtil.getJsonValue(jsonObject, "cslabel_name"),
        var cs_qqlink: String = ToolsUtil.getJsonValue(jsonObject, "cs_qqlink"),
        var cs_taobaolink: String = ToolsUtil.getJsonValue(jsonObject, "cs_taobaolink"),
        var cs_qqid: String = ToolsUtil.getJsonValue(jsonObject, "cs_qqid"),
        var cs_qqstatus: Boolean = jsonObject.getInt("cs_qqstatus") > 0
    )
}
