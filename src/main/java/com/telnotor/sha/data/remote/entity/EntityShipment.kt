/*
 * Turns a shipping-fee response into a list of ListItem options read from data.fee, plus an
 * optional express fee and its currency. All parsing runs in one try block, so a JSONException is
 * only logged through Timber. The object then keeps whatever was filled before the failure:
 * listItems may be partial and the express fields may stay empty.
 */
package com.telnotor.sha.data.remote.entity

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityShipment(response: JSONObject) : Serializable {
    var listItems: ArrayList<ListItem> = ArrayList()
    var expressfee: String = ""
    var expressfeecurrency: String = ""

    init {
        try {
            val jsonArray = response.getJSONObject("data").getJSONArray("fee")

            val count = jsonArray.length()
            for (i in 0 until count) {
                listItems.add(ListItem(jsonArray.getJSONObject(i)))
            }

            // The has and isNull checks leave expressfee empty when the key is absent or
            // explicitly null, instead of throwing and ending the parse.
            if (response.getJSONObject("data").has("expressfee") && !response.getJSONObject("data").isNull("expressfee")) {
                expressfee = response.getJSONObject("data").getString("expressfee")
            }

            if (response.getJSONObject("data").has("expressfeecurrency") && !response.getJSONObject("data").isNull("expressfeecurrency")) {
                expressfeecurrency = response.getJSONObject("data").getString("expressfeecurrency")
            }

        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * Each missing key gives an empty string, and canBuyInsurance is true only when "insurance" is
     * the integer 1. This class must stay Serializable because the enclosing Serializable entity
     * holds a list of it.
     */
    class ListItem(
        jsonObject: JSONObject,
        var price: String =
            if (jsonObject.has("price")) jsonObject.getString("price") else "",
        var shiptype: String =
            if (jsonObject.has("shiptype")) jsonObject.getString("shiptype") else "",
        var currency: String =
            if (jsonObject.has("currency")) jsonObject.getString("currency") else "",
        var min_days: String =
            if(jsonObject.has("min_days")) jsonObject.getString("min_days") else "",
        var max_days: String =
            if (jsonObject.has("max_days")) jsonObject.getString("max_days") else "",
        var shiptypename: String =
            if (jsonObject.has("shiptypename")) jsonObject.getString("shiptypename") else "",
        var canBuyInsurance: Boolean =
            jsonObject.has("insurance") && jsonObject.getInt("insurance") == 1,
        var shiptypecode: String =
            if (jsonObject.has("shiptypecode")) jsonObject.getString("shiptypecode") else ""
    ) : Serializable
}
