/*
 * Reads an auction order ID and an account ID from the "data" object of a bid response. Both stay
 * empty if "data" is missing or is not an object.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Only response is a constructor property, so equals, hashCode and toString use the raw JSON and
 * ignore the two parsed fields.
 */
data class PlaceAuctionPriceEntity(val response: JSONObject) {
    var aucorderId: String = ""
    var accId: String = ""

    init {
        try {
            response.getJSONObject("data").also {
                aucorderId =
                    JsonConvert.optString(
                        jsonObject = it,
                        key = "AID",
                        defaultValue = "",
                    )

                accId =
                    JsonConvert.optString(
                        jsonObject = it,
                        key = "accid",
                        defaultValue = "",
                    )
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
