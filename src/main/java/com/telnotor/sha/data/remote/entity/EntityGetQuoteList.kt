/*
 * Turns a quote-list response into one flat, selectable list of quote rows for display. The init
 * block walks every key of the response's "data" object, parses each value as a JSON array, and
 * builds one ListItem per element into mList, so quotes from all keys end up in one list in key
 * order. Each ListItem fills its fields from its JSON object through constructor default
 * arguments. A JSON error stops parsing but is only logged, so the entity keeps whatever rows were
 * built before it.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetQuoteList(result: JSONObject) : Serializable {

    /**
     * Filled only by the init block, and left partly filled if parsing stops midway.
     */
    var mList = ArrayList<ListItem>()

    /**
     * Inner class, so each row holds a reference to its EntityGetQuoteList; fields are read from
     * the JSON object when the row is built.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var quote_id: String = ToolsUtil.getJsonValue(jsonObject, "quote_id"),
        var quote_type: String = ToolsUtil.getJsonValue(jsonObject, "quote_type"),
        var quote_boxno: String = ToolsUtil.getJsonValue(jsonObject, "quote_boxno"),
        var quote_addressid: String = ToolsUtil.getJsonValue(jsonObject, "quote_addressid"),
        var quote_country: String = ToolsUtil.getJsonValue(jsonObject, "quote_country"),
        var quote_area: String = ToolsUtil.getJsonValue(jsonObject, "quote_area"),
        var quote_forwardcode: String = ToolsUtil.getJsonValue(jsonObject, "quote_forwardcode"),
        var quote_forwarder_name: String = ToolsUtil.getJsonValue(jsonObject, "quote_forwarder_name"),
        var quote_min_day: String = ToolsUtil.getJsonValue(jsonObject, "quote_min_day"),
        var quote_max_day: String = ToolsUtil.getJsonValue(jsonObject, "quote_max_day"),
        var quote_price: String = ToolsUtil.getJsonValue(jsonObject, "quote_price").replace(".00", ""),
        var quote_status: String = ToolsUtil.getJsonValue(jsonObject, "quote_status"),
        var quote_currency: String = ToolsUtil.getJsonValue(jsonObject, "quote_currency"),
        var quote_externalid: String = ToolsUtil.getJsonValue(jsonObject, "quote_externalid"),
        var quote_insurance: Boolean = jsonObject.getInt("quote_insurance") > 0,
        var quote_createuser: String = ToolsUtil.getJsonValue(jsonObject, "quote_createuser"),
        var quote_createdate: String = ToolsUtil.getJsonValue(jsonObject, "quote_createdate"),
        var quote_updated: String = ToolsUtil.getJsonValue(jsonObject, "quote_updated"),
        var quote_updateuser: String = ToolsUtil.getJsonValue(jsonObject, "quote_updateuser"),
        var quote_updatedate: String = ToolsUtil.getJsonValue(jsonObject, "quote_updatedate"),
        var address_id: String = ToolsUtil.getJsonValue(jsonObject, "address_id"),
        var full_address: String = ToolsUtil.getJsonValue(jsonObject, "full_address"),
        var recipient: String = ToolsUtil.getJsonValue(jsonObject, "recipient"),
        var phone: String = ToolsUtil.getJsonValue(jsonObject, "phone"),
        var cellphone: String = ToolsUtil.getJsonValue(jsonObject, "cellphone"),
        var country_id: String = ToolsUtil.getJsonValue(jsonObject, "country_id")
    ) : Serializable {

        // Not read from JSON; every row starts unselected.
        var isSelected: Boolean = false
    }

    init {
        try {
            val data = result.getJSONObject("data")
            val iterator = data.keys()
            while (iterator.hasNext()) {
                val key: String = iterator.next()
                Timber.d("value: " + data.optString(key))
                // Each value is read as a string and parsed again as an array; a value that is not
                // an array throws and stops the loop.
                val mBoxQuoteArray = JSONArray(data.optString(key))
                for (j in 0 until mBoxQuoteArray.length()) {
                    mList.add(ListItem(mBoxQuoteArray.getJSONObject(j)))
                }
            }
        } catch (e: JSONException) {
            // Errors are swallowed here, so callers get a possibly shorter list rather than an
            // exception.
            Timber.e(e)
        }
    }
}
