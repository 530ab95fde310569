/*
 * Reads the qrCode and orderNumber strings from the data object of a reservation response.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class ReserveByCmbChinaEntity(val response: JSONObject) {

    /**
     * Both stay empty strings when data is absent. As body properties, they take no part in the
     * data class's equals or copy.
     */
    var qrCode = ""
    var orderNumber = ""

    init {
        try {
            val jsonDataObject = response.getJSONObject("data")
            qrCode = JsonConvert.optString(jsonDataObject, "qrCode", "")
            orderNumber = JsonConvert.optString(jsonDataObject, "orderNumber", "")

        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

}
