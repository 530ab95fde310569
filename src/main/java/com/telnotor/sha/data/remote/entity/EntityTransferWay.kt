/*
 * Parses the delivery options under "data.deliver_way" into listItems, in array order. A failure
 * in the outer loop is logged and keeps earlier items; a failure inside one ListItem keeps that
 * item, with defaults for the fields not yet read.
 */
package com.telnotor.sha.data.remote.entity

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityTransferWay(resultObj: JSONObject) : Serializable {

    var listItems: ArrayList<ListItem> = ArrayList()

    init {
        try {
            val data = resultObj.getJSONObject("data")
            val list = data.getJSONArray("deliver_way")
            val len = list.length()
            for (i in 0 until len) {
                listItems.add(ListItem(list.getJSONObject(i)))
            }
        } catch (ex: JSONException) {
            Timber.e(ex)
        }

    }

    /**
     * Being inner, each ListItem holds a reference to its enclosing EntityTransferWay.
     */
    inner class ListItem(item: JSONObject) : Serializable {

        var id: String = ""
        var text: String = ""
        var desc: String = ""
        var is_default: Boolean = false

        init{
            try{
                // desc is read first, so a missing "desc" leaves text, is_default and id at their
                // defaults.
                desc = item.getString("desc")
                // Turns the literal four-character sequence backslash-r-backslash-n into a real CR
                // LF line break.
                desc = desc.replace("\\r\\n", "\r\n")
                text = item.getString("text")
                // True only for exactly 1; 0 or 2 both give false.
                is_default = (item.getInt("is_default") == 1)
                id = item.getString("id")
            }catch (ex : JSONException){
                Timber.e(ex)
            }
        }

    }

}
