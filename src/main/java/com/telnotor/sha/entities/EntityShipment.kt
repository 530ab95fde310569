/*
 * Turns a shipping-fee response into a list of fee options, plus an express fee and its currency,
 * all read from the response's "data" object. The init block walks data.fee and builds one
 * ListItem per element, then copies the two express fields when they are present and not null. Any
 * JSONException stops parsing at that point, keeping what was already filled in and leaving the
 * rest at their empty defaults.
 */
package com.telnotor.sha.entities

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EntityShipment(response: JSONObject) : Serializable {

    var listItems = ArrayList<ListItem>()

    var expressfee = ""

    var expressfeecurrency = ""

    init {
        try {
            // If "fee" is missing, the throw here also skips both express fields.
            val feeArr: JSONArray = response.getJSONObject("data").getJSONArray("fee")
            for (i in 0 until feeArr.length()) {
                listItems.add(ListItem(feeArr.getJSONObject(i)))
            }
            if (response.getJSONObject("data").has("expressfee") && !response.getJSONObject("data").isNull("expressfee")) {
                expressfee = response.getJSONObject("data").getString("expressfee")
            }
            if (response.getJSONObject("data").has("expressfeecurrency") && !response.getJSONObject("data").isNull("expressfeecurrency")) {
                expressfeecurrency = response.getJSONObject("data").getString("expressfeecurrency")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Each property falls back to an empty string when its key is absent, and canBuyInsurance is
     * true only when "insurance" is exactly 1. ListItem has no catch of its own, so a failing read
     * ends the outer loop and drops this item and every later one.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var price: String = if (jsonObject.has("price")) jsonObject.getString("price") else "",
        var shiptype: String = if (jsonObject.has("shiptype")) jsonObject.getString("shiptype") else "",
        var currency: String = if (jsonObject.has("currency")) jsonObject.getString("currency") else "",
        var min_days: String = if (jsonObject.has("min_days")) jsonObject.getString("min_days") else "",
        var max_days: String = if (jsonObject.has("max_days")) jsonObject.getString("max_days") else "",
        var shiptypename: String = if (jsonObject.has("shiptypename")) jsonObject.getString("shiptypename") else "",
        var canBuyInsurance: Boolean = if (jsonObject.has("insurance")) jsonObject.getInt("insurance") == 1 else false,
        var shiptypecode: String = if (jsonObject.has("shiptypecode")) jsonObject.getString("shiptypecode") else ""
    ) : Serializable {

    }

}
