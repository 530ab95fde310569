/*
 * Turns a category response into a list of ListItem objects. Each string field is read from the
 * key of the same name through ToolsUtil.getJsonValue. isSelected is not in the JSON; it starts
 * false and can be set later.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * 得到 分类列表
 */
class EntityGetCategoryList(response: JSONObject): Serializable {
    var itemList = ArrayList<ListItem>()
    /**
     * The default values all read from jsonObject when the item is constructed, so callers pass
     * only that object.
     */
    inner class ListItem(
            jsonObject: JSONObject,
            var seq: String = ToolsUtil.getJsonValue(jsonObject, "seq"),
            var mcid: String =ToolsUtil.getJsonValue(jsonObject, "mcid"),
            var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
            var memberid: String =ToolsUtil.getJsonValue(jsonObject, "memberid"),
            var platform: String =ToolsUtil.getJsonValue(jsonObject, "platform"),
            var platform_id: String =ToolsUtil.getJsonValue(jsonObject, "platform_id"),
            var memo: String =ToolsUtil.getJsonValue(jsonObject, "memo") ,
            var updatetime: String =ToolsUtil.getJsonValue(jsonObject, "updatetime"),
            var depth: String = ToolsUtil.getJsonValue(jsonObject, "depth"),
            var name: String = ToolsUtil.getJsonValue(jsonObject, "name"),

            var isSelected: Boolean = false
    ) : Serializable

    init {
        val dataArr = response.getJSONArray("data")
        try {
            // 分类项在 data 的第二个元素中
            if(dataArr.length() > 1) {
                // Index 0 of data is never read. For example, data = [x, [a, b]] yields two items,
                // while data of length 0 or 1 leaves itemList empty.
                val itemArr = dataArr.getJSONArray(1)
                for (i in 0 until itemArr.length()) {
                    val jsonObject = itemArr.getJSONObject(i)
                    itemList.add(ListItem(jsonObject = jsonObject))
                }
            }
        } catch (e: JSONException) {
            // The exception is only logged, so any items added before it stay in itemList.
            e.printStackTrace()
        }
    }
}
