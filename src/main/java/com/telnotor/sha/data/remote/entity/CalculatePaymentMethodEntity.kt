/*
 * Reads a payment quote from a response's data object: total amount, base amount, fee and rate.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class CalculatePaymentMethodEntity(response: JSONObject) {
    var totalAmount: Double = 0.0
        private set
    var amount: Double = 0.0
        private set
    var fee: Double = 0.0
        private set
    var rate: Double = 0.0
        private set

    init {
        try {
            // getJSONObject throws when "data" is missing or not an object; the catch then leaves
            // all four values at 0.0.
            val data = response.getJSONObject("data")
            totalAmount = JsonConvert.optDouble(data, "total_amount", 0.0)
            amount = JsonConvert.optDouble(data, "amount", 0.0)
            fee = JsonConvert.optDouble(data, "fee", 0.0)
            rate = JsonConvert.optDouble(data, "rate", 0.0)
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
