/*
 * Parses a list of value-added service records into ListItem objects, each with a localized status
 * label and a list of absolute image URLs. The outer constructor walks the "data" array and builds
 * each item. Each item's init reads the held Context to look up status strings, so that Context
 * must be usable while parsing runs.
 */
package com.telnotor.sha.entities

import android.content.Context
import com.telnotor.sha.R
import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EntityGetWithOption(response: JSONObject, var context: Context) {
    var itemList: ArrayList<ListItem> = ArrayList()

    inner class ListItem(
        jsonObject: JSONObject,
        var shiporderid: String = ToolsUtil.getJsonValue(jsonObject, "shiporderid"),//订单Id
        var serviceid: String = ToolsUtil.getJsonValue(jsonObject, "serviceid"),//服务Id
        var note: String = ToolsUtil.getJsonValue(jsonObject, "note"),//描述 顾客服务内容备注
        var pmemo: String = ToolsUtil.getJsonValue(jsonObject, "pmemo"),//备注
        var pics: String = ToolsUtil.getJsonValue(jsonObject, "pics"),//pics字段
        var wmsOptionId: String = ToolsUtil.getJsonValue(jsonObject, "wmsOptionId"),//WMS操作单ID
        var s_status: String = ToolsUtil.getJsonValue(jsonObject, "s_status"),//服务操作状态,0未报价，1已经报价，2已完成，-1失败，-2已退款等
        var s_status_text: String = "",//服务操作状态描述
        var s_num: String = ToolsUtil.getJsonValue(jsonObject, "s_num"),
        var price: String = ToolsUtil.getJsonValue(jsonObject, "price"),//价格
        var servicetype_name: String = ToolsUtil.getJsonValue(jsonObject, "servicetype_name"),//服务
        var servicetype_wms_id: String = ToolsUtil.getJsonValue(jsonObject, "servicetype_wms_id"),//服务ID
        var servicetype_exchangeratecountry: String = ToolsUtil.getJsonValue(jsonObject, "servicetype_exchangeratecountry"),//国家
        var lang: String = ToolsUtil.getJsonValue(jsonObject, "lang")//语言
    ) {
        var img: ArrayList<String> = ArrayList()

        init {
            // An absent key or a JSON null gets the null-status text. Otherwise "0", "1" and "-1"
            // map to their strings, and any other code, such as "2", gets an empty label.
            if (jsonObject.isNull("s_status")) {
                this.s_status_text = context.getString(R.string.service_type_status_null)
            } else {
                this.s_status_text = when (jsonObject.getString("s_status")) {
                    "0" -> context.getString(R.string.service_type_status_0)
                    "1" -> context.getString(R.string.service_type_status_1)
                    "-1" -> context.getString(R.string.service_type_status_failure)
                    else -> ""
                }
            }
            if (jsonObject.has("img")) {
                // The "pics" value is itself JSON text, so it is parsed again into an array.
                val pics = JSONArray(jsonObject.getJSONObject("img").getString("pics"))
                img = ArrayList(pics.length())
                val length = pics.length()
                for (i in 0 until length) {
                    if (!pics.get(i).toString().startsWith("http:") && !pics.get(i).toString().startsWith("https:")) {
                        img.add(i, "http:${pics.get(i).toString()}")
                    } else {
                        img.add(i, pics.get(i).toString())
                    }
                }
            }
        }
    }

    init {
        // getJSONArray runs outside the try, so a missing or non-array "data" throws out of the
        // constructor.
        val dataArr = response.getJSONArray("data")
        if (dataArr.length() > 0) {
            // A JSONException from any item, including its status or image parsing, stops the loop
            // and keeps the items added before it.
            try {
                for (i in 0 until dataArr.length()) {
                    val jsonObject = dataArr.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
