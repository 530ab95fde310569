/*
 * Groups account records by month from a response whose "data.list" is a JSON object. Each key of
 * that object becomes a MonthObj, and each MonthObj holds a ListItem per object in the key's
 * array. Fields are filled through ToolsUtil.getJsonValue.
 */
package com.telnotor.sha.entities

import android.util.Log
import com.telnotor.sha.utils.ToolsUtil
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EntityGetAccount(response: JSONObject) : Serializable {

    var months = ArrayList<MonthObj>()
    /**
     * month holds the key from "data.list", and array is that key's array of records.
     */
    inner class MonthObj(
        var month: String,
        array: JSONArray
    ): Serializable {
        var listItem: ArrayList<ListItem> = ArrayList()

        init {
            try {
                // A non-object element throws and ends the loop, and only the records before it
                // stay in listItem.
                for (i in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(i)
                    listItem.add(ListItem(jsonObject))
                }
                // Logs only the record count, at error level.
                Log.e("listItem", listItem.size.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * As with a constructor default, every field is read from jsonObject when only it is passed
     * in.
     */
    inner class ListItem (
        jsonObject: JSONObject,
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
    ): Serializable

    init {
        val dataObj = response.getJSONObject("data")

        // get throws a JSONException if "list" is missing, and that exception is not caught here.
        // If "list" is any other type, such as an array, months stays empty.
        if(dataObj.get("list") is JSONObject) {
            val list = dataObj.getJSONObject("list")

            val iter: Iterator<String> = list.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                // getJSONArray throws if a month's value is not an array, and that exception
                // escapes the constructor.
                val jsonArray = list.getJSONArray(key)
                months.add(MonthObj(key, jsonArray))
            }
        }
    }
}
