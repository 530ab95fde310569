/*
 * Builds an area tree from a response. The outer init turns each object in data.childList into a
 * ChildList. Each ChildList's own init builds its childList from the nested JSON in the same way.
 * The depth of the tree therefore matches the nesting in the JSON, and each node's fields come
 * from ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

// 国家的区域树
class EntityGetCountryAreaTreeByCode(response: JSONObject) {
    var itemList = ArrayList<ChildList>()
    inner class ChildList(
            jsonObject: JSONObject,
            var id: String =  ToolsUtil.getJsonValue(jsonObject, "id"),
            var level: String = ToolsUtil.getJsonValue(jsonObject, "level"),
            var phone_code: String = ToolsUtil.getJsonValue(jsonObject, "phone_code"),
            var code: String = ToolsUtil.getJsonValue(jsonObject, "code"),
            var area_id: String = ToolsUtil.getJsonValue(jsonObject, "area_id"),
            var name: String = ToolsUtil.getJsonValue(jsonObject, "name")) {
        var childList = ArrayList<ChildList>()

        init {
            // isNull is true for a missing key and for an explicit JSON null, so leaf nodes end up
            // with an empty childList.
            if (!jsonObject.isNull("childList")) {
                val child = jsonObject.getJSONArray("childList")
                try {
                    for (i in 0 until child.length()) {
                        // This jsonObject shadows the constructor parameter and holds the child
                        // element.
                        val jsonObject = child.getJSONObject(i)
                        childList.add(ChildList(jsonObject))
                    }
                } catch (e: JSONException) {
                    // Only logged, so children parsed before the error are kept.
                    e.printStackTrace()
                }

            }
        }
    }

    init {
        // If data is absent or null, itemList stays empty. Otherwise data must be an object that
        // holds a childList array.
        if (!response.isNull("data")) {
            val list = response.getJSONObject("data").getJSONArray("childList")
            try {
                for (i in 0 until list.length()) {
                    val jsonObject = list.getJSONObject(i)
                    itemList.add(ChildList(jsonObject))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
