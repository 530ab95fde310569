/*
 * Reads an order's payment details from "data": order number, payment type, QR code URL and four
 * amounts, all readable outside but set only during init.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class OrderPaymentEntity(response:JSONObject) {

    var orderNumber = ""
        private set
    var paymentType = ""
        private set
    var qrcodeUrl = ""
        private set
    var totalAmount = 0.0
        private set
    var amount = 0.0
        private set
    var fee = 0.0
        private set
    var rate = 0.0
        private set

    init{

        //預設值
        orderNumber = ""
        paymentType = ""
        qrcodeUrl = ""

        // Only JSONException is caught here; any other exception type propagates out of the
        // constructor.
        try{
            val data = response.getJSONObject("data")
            orderNumber = JsonConvert.optString(data,"order_number","")
            paymentType = JsonConvert.optString(data,"payment_type","")
            qrcodeUrl = JsonConvert.optString(data,"qrcode","")
            // Each amount is read on its own, falling back to 0.0; no relation between
            // totalAmount, amount, fee and rate is checked.
            totalAmount = JsonConvert.optDouble(data,"total_amount",0.0)
            amount = JsonConvert.optDouble(data,"amount",0.0)
            fee = JsonConvert.optDouble(data,"fee",0.0)
            rate = JsonConvert.optDouble(data,"rate",0.0)

        }catch (ex: JSONException){
            Timber.e(ex)
        }
    }

}
