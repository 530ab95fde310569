/*
 * Reads a deposit payment response's "data" object into order, payment type, QR code and amount
 * fields once, at construction. The fields are read-only from outside and default to empty strings
 * and 0.0.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class DepositLevelOnPaymentEntity(response: JSONObject) {

    var orderNumber: String = ""
        private set
    var paymentType: String = ""
        private set
    var qrcodeUrl: String = ""
        private set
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
            val data = response.getJSONObject("data")
            orderNumber = JsonConvert.optString(data, "order_number", "")
            paymentType = JsonConvert.optString(data, "payment_type", "")
            qrcodeUrl = JsonConvert.optString(data, "qrcode", "")

            totalAmount = JsonConvert.optDouble(data, "total_amount", 0.0)
            amount = JsonConvert.optDouble(data, "amount", 0.0)
            fee = JsonConvert.optDouble(data, "fee", 0.0)
            rate = JsonConvert.optDouble(data, "rate", 0.0)
        } catch (e: JSONException) {
            // Only JSONException is caught, as when "data" is missing or is not an object. Fields
            // read before a failure keep their parsed values, and the rest keep their defaults.
            Timber.e(e)
        }
    }
}
