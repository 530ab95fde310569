/*
 * Turns an account response into entries grouped by month. The constructor reads the "list" object
 * inside "data", and each key there becomes a MonthObj whose array elements are parsed one by one
 * into ListItem objects. MonthObj and ListItem are inner classes, so each instance is tied to the
 * EntityGetAccount that built it.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetAccount(response: JSONObject) : Serializable {

    /**
     * Holds one month key with its entries. If an element is not a JSON object, parsing stops at
     * that element, and the entries already added are kept.
     */
    inner class MonthObj(month: String, array: JSONArray) : Serializable {
        var month: String = month
        var listItem: ArrayList<ListItem> = ArrayList()

        init {
            try {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    listItem.add(ListItem(item))
                }
                Timber.d("size: ${listItem.size}")
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Each property defaults to a lookup of the key with the same name in jsonObject, so passing a
     * value explicitly replaces that lookup.
     */
    inner class ListItem(jsonObject: JSONObject,
                         var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
                         var memberid: String = ToolsUtil.getJsonValue(jsonObject, "memberid"),
                         var abstract: String = ToolsUtil.getJsonValue(jsonObject, "abstract"),
                         var checkin: String = ToolsUtil.getJsonValue(jsonObject, "checkin"),
                         var checkout: String = ToolsUtil.getJsonValue(jsonObject, "checkout"),
                         var surcharge: String = ToolsUtil.getJsonValue(jsonObject, "surcharge"),
                         var balance: String = ToolsUtil.getJsonValue(jsonObject, "balance"),
                         var bank_account: String = ToolsUtil.getJsonValue(jsonObject, "bank_account"),
                         var memo: String = ToolsUtil.getJsonValue(jsonObject, "memo"),
                         var account_datetime: String = ToolsUtil.getJsonValue(jsonObject, "account_datetime")
    ) : Serializable


    var months: ArrayList<MonthObj> = ArrayList()

    init {
        val data = response.getJSONObject("data")
        // Only an object under "list" is read, and any other value leaves months empty. A missing
        // "data" or "list" throws out of the constructor, because nothing here catches it.
        if (data.get("list") is JSONObject) {
            val list: JSONObject = data.getJSONObject("list")
            val keys = list.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                val valuesJs: JSONArray = list.getJSONArray(key)
                months.add(MonthObj(key, valuesJs))
            }
        }

    }
}
