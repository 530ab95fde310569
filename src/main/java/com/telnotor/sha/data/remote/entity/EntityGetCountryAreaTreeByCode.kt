/*
 * Parses a country and its nested areas into a tree of ChildList nodes, and each node recursively
 * builds its own children from its "childList" array. The constructor keeps the root node in
 * country. It also fills itemList separately with newly parsed copies of the root's direct
 * children, so the same children are built twice.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetCountryAreaTreeByCode(response: JSONObject) {

    class ChildList(
            val jsonObject: JSONObject,
            var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
            var level: String = ToolsUtil.getJsonValue(jsonObject, "level"),
            var phone_code: String = ToolsUtil.getJsonValue(jsonObject, "phone_code"),
            var code: String = ToolsUtil.getJsonValue(jsonObject, "code"),
            var name: String = ToolsUtil.getJsonValue(jsonObject, "name")
    ) {
        val childList = ArrayList<ChildList>()

        init {
            // isNull is true for a missing key or a JSON null, so leaf nodes get an empty
            // childList. A value that is present but not an array throws out of this constructor
            // to whichever caller is building the parent.
            if (!jsonObject.isNull("childList")) {
                val childListArr = jsonObject.getJSONArray("childList")
                try {
                    for (i in 0 until childListArr.length()) {
                        val js = childListArr.getJSONObject(i)
                        childList.add(ChildList(js))
                    }
                } catch (e: JSONException) {
                    Timber.e(e)
                }
            }
        }
    }

    var itemList: ArrayList<ChildList> = ArrayList()

    var country: ChildList? = null

    init {

        try {
            if (!response.isNull("data")) {
                country = ChildList(response.getJSONObject("data"))
                // If "data" has no "childList" array, this line throws, and the outer catch leaves
                // country set but itemList empty.
                val arr = response.getJSONObject("data").getJSONArray("childList")
                try {
                    for (i in 0 until arr.length()) {
                        val js = arr.getJSONObject(i)
                        itemList.add(ChildList(js))
                    }
                } catch (e: JSONException) {
                    Timber.e(e)
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
        }


    }

}
