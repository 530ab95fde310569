/*
 * Parses a two-level category tree from a response. Each object in "data" becomes a ListItem, and
 * that item's own "child" array becomes its Child objects. Child reads the same five fields but no
 * nested "child" array, so deeper levels are not read. All parsing happens in constructors, so the
 * lists are complete once an object is built.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityGetCategory(response: JSONObject) {
    var itemList = ArrayList<ListItem>()

    init {
        // A missing or JSON-null "data" leaves itemList empty rather than throwing.
        if (!response.isNull("data")) {
            val list = response.getJSONArray("data")
            try {
                for (i in 0 until list.length()) {
                    val jsonObject = list.getJSONObject(i)
                    // A JSONException on one element stops the loop; categories added before it
                    // stay in the list.
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    inner class ListItem(
        jsonObject: JSONObject,
        var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
        var parent_id: String = ToolsUtil.getJsonValue(jsonObject, "parent_id"),
        var orders: String = ToolsUtil.getJsonValue(jsonObject, "orders"),
        var name: String = ToolsUtil.getJsonValue(jsonObject, "name"),
        var level: String = ToolsUtil.getJsonValue(jsonObject, "level")
    ) {
        /**
         * Starts at 0, and no parsing step here sets it.
         */
        var position = 0
        var childList = ArrayList<Child>()

        init {
            // The init block can read the constructor parameter jsonObject. A missing or null
            // "child" leaves childList empty.
            if (! jsonObject.isNull("child")) {
                val child = jsonObject.getJSONArray("child")
                try {
                    for (i in 0 until child.length()) {
                        val jsonObject1 = child.getJSONObject(i)
                        childList.add(Child(jsonObject1))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class Child(
        jsonObject: JSONObject,
        var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
        var parent_id: String = ToolsUtil.getJsonValue(jsonObject, "parent_id"),
        var orders: String = ToolsUtil.getJsonValue(jsonObject, "orders"),
        var name: String = ToolsUtil.getJsonValue(jsonObject, "name"),
        var level: String = ToolsUtil.getJsonValue(jsonObject, "level")
    )
}
