/*
 * Builds itemList from the response's "data" array, adding one ListItem per element in array
 * order. Each ListItem copies its text fields and maps s_status to specialServiceType. It also
 * expands the raw "pics" JSON text into the img URL list. Any exception thrown while building an
 * item, such as "pics" text that is not an array, is logged in init. That stops the loop, and the
 * items added before it are kept. getItemList returns the same list instance that init fills.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.SpecialServiceType
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetWithOption(response: JSONObject) {

    internal val itemList: ArrayList<ListItem> = ArrayList()

     /**
      * ListItem is an inner class, so it can only be built through an EntityGetWithOption
      * instance, as init does. The pics field keeps the raw text, and img holds the parsed URLs.
      */
     inner class ListItem(
             jsonObject: JSONObject,
             var shiporderid: String = ToolsUtil.getJsonValue(jsonObject, "shiporderid"),
             var serviceid: String = ToolsUtil.getJsonValue(jsonObject, "serviceid"),
             var note: String = ToolsUtil.getJsonValue(jsonObject, "note"),
             var pmemo: String = ToolsUtil.getJsonValue(jsonObject, "pmemo"),
             var pics: String = ToolsUtil.getJsonValue(jsonObject, "pics"),
             var wmsOptionId: String = ToolsUtil.getJsonValue(jsonObject, "wmsOptionId"),
             var s_status: String = JsonConvert.optString(jsonObject, "s_status", ""),
             var specialServiceType: SpecialServiceType = SpecialServiceType.getSpecialServiceType(JsonConvert.optString(jsonObject, "s_status", "")),
             var s_num :String = ToolsUtil.getJsonValue(jsonObject, "s_num"),
             var price : String = ToolsUtil.getJsonValue(jsonObject, "price"),
             var servicetype_name: String = ToolsUtil.getJsonValue(jsonObject, "servicetype_name"),
             var servicetype_wms_id: String = ToolsUtil.getJsonValue(jsonObject, "servicetype_wms_id"),
             var servicetype_exchangeratecountry: String = ToolsUtil.getJsonValue(jsonObject, "servicetype_exchangeratecountry"),
             var lang: String = ToolsUtil.getJsonValue(jsonObject, "lang")
     ) {

        val img: ArrayList<String> = ArrayList()

        init {
            // When "pics" is missing or JSON null, img stays empty.
            if (jsonObject.has("pics") && !jsonObject.isNull("pics")) {
                // getString gives the text form of "pics", which must hold a JSON array. Otherwise
                // JSONArray throws out of this constructor and into the outer catch.
                val imgArray = JSONArray(jsonObject.getString("pics"))
                val len = imgArray.length()
                // When len is 0 the range 0..-1 is empty, so no loop runs.
                for ( i in 0..(len-1) ) {
                    val tempStr = imgArray.get(i)
                    // Entries not starting with "http:" or "https:" get the "http:" prefix
                    if (!tempStr.toString().startsWith("http:") && !tempStr.toString().startsWith("https:")) {
                        img.add(i, "http:" + imgArray.get(i))
                    } else {
                        img.add(i, imgArray.get(i).toString())
                    }
                }
            }
        }
    }

    fun getItemList():ArrayList<ListItem> {
        return itemList
    }

    init {
        try {
            val data = response.getJSONArray("data")
            // The loop is skipped for an empty array, which leaves itemList empty.
            if (data.length() > 0) {
                 for ( i in 0..(data.length()-1) ) {
                    val jsonObject = data.getJSONObject(i)
                    itemList.add(ListItem(jsonObject))
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

}
