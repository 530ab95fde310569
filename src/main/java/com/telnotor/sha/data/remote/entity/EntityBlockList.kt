/*
 * Collects the ids held in the second element of the response's data array, one ListItem per JSON
 * object there.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityBlockList(response: JSONObject) {
    var itemList: ArrayList<ListItem> = ArrayList()

    inner class ListItem(
        jsonObject: JSONObject,

        var id: String = ToolsUtil.getJsonValue(jsonObject, "id")
    )

    init {
        // isNull is true for both a missing key and JSON null, leaving itemList empty.
        if (!response.isNull("data")) {
            val jsonArray = response.getJSONArray("data")
            // The entries are held in the second element of "data"
            val list = jsonArray.getJSONArray(1)
            // getJSONArray(1) above sits outside this try, so a data array shorter than two
            // elements throws out of the constructor.
            try {
                for (i in 0 until list.length()) {
                    val jsonObject = list.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            } catch (e: JSONException) {
                // Items added before the failing element stay in itemList.
                Timber.e(e)
            }
        }
    }
}
