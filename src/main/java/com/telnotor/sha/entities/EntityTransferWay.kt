/*
 * Parses the delivery methods under data.deliver_way into ListItems. Each ListItem catches its own
 * errors, so a malformed entry is still added with default fields.
 */
package com.telnotor.sha.entities

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class EntityTransferWay(resultObj: JSONObject) : Serializable {

    var listItems = ArrayList<ListItem>()

    init {
        try {
            val array = resultObj.getJSONObject("data").getJSONArray("deliver_way")
            for (i in 0 until array.length()) {
                listItems.add(ListItem(array.getJSONObject(i)))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    inner class ListItem(item: JSONObject) : Serializable {
        var id = ""

        var text = ""

        var desc = ""

        var is_default = false

        init {
            try {
                // Replaces the literal text backslash-r backslash-n with a real CRLF. Fields are
                // read in this order, so a failure keeps earlier values and leaves later ones at
                // their defaults.
                desc = item.getString("desc").replace("\\r\\n", "\r\n")
                text = item.getString("text")
                is_default = 1 == item.getInt("is_default")
                id = item.getString("id")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
