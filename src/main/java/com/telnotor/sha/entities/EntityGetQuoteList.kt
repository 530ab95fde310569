/*
 * Turns a quote-list response into one flat list of quote items that can be selected. The
 * constructor reads the "data" object and treats each key's value as the text of a JSON array. It
 * appends one ListItem per array element to mList, so quotes from every key end up in a single
 * list, in the order the keys are iterated. Any JSONException is caught and printed, so mList
 * keeps only the items built before it.
 */
package com.telnotor.sha.entities

import android.util.Log
import com.telnotor.sha.utils.ToolsUtil
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EntityGetQuoteList(result:JSONObject):Serializable{
    var mList=ArrayList<ListItem>()
    init{
        try {
            val dataObj=result.getJSONObject("data")
            val iterator=dataObj.keys()
            while (iterator.hasNext()){
                val key=iterator.next()
                // Logs each raw value at error level under the tag "xxx" before it is parsed.
                Log.e("xxx",dataObj.optString(key))
                val s=dataObj.optString(key)
                // The value must be the text of a JSON array; an object or a plain string here
                // throws, which ends parsing for this key and every later key.
                val arr=JSONArray(s)
                for (j in 0 until arr.length()) {
                    mList.add(ListItem(arr.getJSONObject(j)))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Each field defaults to the value read from the element passed in, so callers pass only the
     * JSONObject. quote_price drops ".00", so "12.00" becomes "12" while "12.50" stays the same.
     * quote_insurance uses getInt, so a missing or non-numeric value throws, and any value above 0
     * counts as true. Because ListItem is an inner class, each item keeps a reference to its
     * enclosing list, so serializing one item also serializes the whole list.
     */
    inner class ListItem(
               jsonObject: JSONObject,
                         var quote_id: String = ToolsUtil.getJsonValue(jsonObject, "quote_id"),
                         var quote_type: String = ToolsUtil.getJsonValue(jsonObject, "quote_type"),
                         var quote_boxno: String = ToolsUtil.getJsonValue(jsonObject, "quote_boxno"),
                         var quote_addressid: String = ToolsUtil.getJsonValue(jsonObject, "quote_addressid"),
                         var quote_country: String = ToolsUtil.getJsonValue(jsonObject, "quote_country"),
                         var quote_area: String = ToolsUtil.getJsonValue(jsonObject, "quote_area"),
                         var quote_forwardcode: String = ToolsUtil.getJsonValue(jsonObject,"quote_forwardcode"),
                         var quote_forwarder_name: String = ToolsUtil.getJsonValue(jsonObject,  "quote_forwarder_name"),
                         var quote_min_day: String = ToolsUtil.getJsonValue(jsonObject, "quote_min_day"),
                         var quote_max_day: String = ToolsUtil.getJsonValue(jsonObject, "quote_max_day"),
                         var quote_price: String = ToolsUtil.getJsonValue(jsonObject, "quote_price").replace(".00",""),
                         var quote_status: String = ToolsUtil.getJsonValue(jsonObject, "quote_status"),
                         var quote_currency: String = ToolsUtil.getJsonValue(jsonObject, "quote_currency"),
                         var quote_externalid: String = ToolsUtil.getJsonValue(jsonObject, "quote_externalid"),
                         var quote_insurance: Boolean = jsonObject.getInt("quote_insurance")>0,
                         var quote_createuser: String = ToolsUtil.getJsonValue(jsonObject, "quote_createuser"),
                         var quote_createdate: String = ToolsUtil.getJsonValue(jsonObject, "quote_createdate"),
                         var quote_updated: String = ToolsUtil.getJsonValue(jsonObject, "quote_updated"),
                         var quote_updateuser: String = ToolsUtil.getJsonValue(jsonObject, "quote_updateuser"),
                         var quote_updatedate: String = ToolsUtil.getJsonValue(jsonObject, "quote_updatedate"),
                         var address_id: String = ToolsUtil.getJsonValue(jsonObject, "address_id"),
                         var full_address : String = ToolsUtil.getJsonValue(jsonObject, "full_address"),
                         var recipient: String = ToolsUtil.getJsonValue(jsonObject, "recipient"),
                         var phone: String = ToolsUtil.getJsonValue(jsonObject, "phone"),
                         var cellphone: String = ToolsUtil.getJsonValue(jsonObject, "cellphone"),
                         var country_id: String = ToolsUtil.getJsonValue(jsonObject, "country_id")
                         ):Serializable{
        // Selection state that is not read from the JSON and starts false for every item.
        var isSelected=false
    }

}
