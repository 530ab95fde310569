/*
 * Turns a category response into a two-level tree. Each element of the "data" array becomes a
 * ListItem, and each ListItem turns its own "child" array into Child entries. All parsing runs in
 * the constructors, so a built object is already filled. Both levels read their string fields
 * through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetCategory(response: JSONObject) {
    /**
     * Stays empty when "data" is null or absent. If an element fails mid-loop, the items before it
     * are kept and the rest are dropped.
     */
    var itemList =  ArrayList<ListItem>()

    inner class ListItem(jsonObject: JSONObject,

                         var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),

                         /**
                          * 父层id
                          */
                         var parent_id: String = ToolsUtil.getJsonValue(jsonObject, "parent_id"),

                         var orders: String = ToolsUtil.getJsonValue(jsonObject, "orders"),

                         var name: String =ToolsUtil.getJsonValue(jsonObject, "name"),

                         var level: String = ToolsUtil.getJsonValue(jsonObject, "level")) {

        var childList = ArrayList<Child>()

        // Starts at 0, and nothing in this file changes it.
        var position: Int = 0

        init {
            // A null or missing "child" leaves childList empty. A present non-array value throws
            // from getJSONArray, which sits outside the try, so that exception leaves this
            // constructor.
            if (!jsonObject.isNull("child")) {
                val dataArr = jsonObject.getJSONArray("child")
                try {
                    for (i in 0 until dataArr.length()) {
                        val dataObj = dataArr.getJSONObject(i)
                        childList.add(Child(dataObj))
                    }
                } catch (e: JSONException) {
                    Timber.e(e)
                }

            }
        }
    }

    inner class Child(jsonObject: JSONObject, var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),

                      /**
                       * 父层id
                       */
                      var parent_id: String = ToolsUtil.getJsonValue(jsonObject, "parent_id"), var orders: String = ToolsUtil.getJsonValue(jsonObject, "orders"), var name: String = ToolsUtil.getJsonValue(jsonObject, "name"), var level: String = ToolsUtil.getJsonValue(jsonObject, "level"))

    init {

        if (!response.isNull("data")) {
            // getJSONArray is outside the try, so a non-array "data" throws out of the
            // constructor. Only errors inside the loop are logged and swallowed.
            val dataArr = response.getJSONArray("data")
            try {
                for (i in 0 until dataArr.length()) {
                    val dataObj = dataArr.getJSONObject(i)
                    itemList.add(ListItem(dataObj))
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }
    }
}
