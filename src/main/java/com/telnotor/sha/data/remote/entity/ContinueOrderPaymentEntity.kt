/*
 * Reads the "data" object of a resumed order payment into its order number, payment type and QR
 * code URL, and into the total, amount, fee and rate figures.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class  ContinueOrderPaymentEntity(response: JSONObject) {
    var orderNumber: String = ""
        private set

    var paymentType: String = ""
        private set

    var qrcodeUrl: String = ""
        private set

    var totalAmount: Double = 0.00
        private set

    var amount: Double = 0.00
        private set

    var fee: Double = 0.00
        private set

    var rate: Double = 0.00
        private set

    init {
        try {
            // getJSONObject throws when "data" is missing or is not an object, and the catch then
            // leaves every field at its empty string or 0.0 default.
            val temp = response.getJSONObject("data")
            orderNumber = JsonConvert.optString(temp, "order_number", "")
            paymentType = JsonConvert.optString(temp, "payment_type", "")
            qrcodeUrl = JsonConvert.optString(temp, "qrcode", "")
            totalAmount = JsonConvert.optDouble(temp, "total_amount", 0.0)
            amount = JsonConvert.optDouble(temp, "amount", 0.0)
            fee = JsonConvert.optDouble(temp, "fee", 0.0)
            rate = JsonConvert.optDouble(temp, "rate", 0.0)
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
