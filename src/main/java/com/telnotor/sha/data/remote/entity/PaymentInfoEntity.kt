/*
 * Turns a payment-info response into a list of PaymentMethod values and finds the default one. The
 * init block reads the "data" array and maps each element's fields through JsonConvert into a
 * PaymentMethod tagged THIRD_PARTY_PAYMENT. It publishes the list only after every element has
 * parsed. getDefaultPaymentMethod then scans that list, and PaymentMethod carries a mutable
 * isSelected flag that callers can toggle.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PaymentInfoEntity(response: JSONObject) {
    /**
     * Starts empty and stays empty when "data" is absent, is not an array, or any element fails to
     * parse. Only the init block can replace it, because the setter is private.
     */
    var paymentMethodList = ArrayList<PaymentMethod>()
        private set

    init {
        try {
            // JSONObject's get throws JSONException for a missing "data" key, and the catch below
            // swallows it.
            if (response["data"] is JSONArray) {
                // Built locally so that a failure partway through, such as element 2 of 3 not
                // being an object, leaves the field empty rather than holding a partial list.
                val paymentMethodList = ArrayList<PaymentMethod>()
                val data = response.getJSONArray("data")

                for (i in 0 until data.length()) {
                    val datum = data.getJSONObject(i)
                    val paymentTitle =
                        JsonConvert.optString(
                            jsonObject = datum,
                            key = "payment_title",
                            defaultValue = "",
                        )
                    val paymentType =
                        JsonConvert.optString(
                            jsonObject = datum,
                            key = "payment_type",
                            defaultValue = "",
                        )
                    val paymentIconUrl =
                        JsonConvert.optString(
                            jsonObject = datum,
                            key = "payment_icon_img",
                            defaultValue = "",
                        )
                    val limitAmount =
                        JsonConvert.optDouble(
                            jsonObject = datum,
                            key = "limit_amount",
                            defaultValue = 0.0,
                        )
                    val fee =
                        JsonConvert.optDouble(
                            jsonObject = datum,
                            key = "fee",
                            defaultValue = 0.0,
                        )
                    val code =
                        JsonConvert.optString(
                            jsonObject = datum,
                            key = "code",
                            defaultValue = "",
                        )
                    val isPaymentDefault =
                        JsonConvert.optBoolean(
                            jsonObject = datum,
                            key = "payment_default",
                            defaultValue = false,
                        )

                    // Every method from this response gets THIRD_PARTY_PAYMENT, whatever its
                    // payment_type string says.
                    paymentMethodList.add(
                        PaymentMethod(
                            paymentTitle = paymentTitle,
                            paymentType = paymentType,
                            paymentIconUrl = paymentIconUrl,
                            limitAmount = limitAmount,
                            fee = fee,
                            code = code,
                            isPaymentDefault = isPaymentDefault,
                            usePaymentType = PaymentType.THIRD_PARTY_PAYMENT
                        )
                    )
                }
                this.paymentMethodList = paymentMethodList
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * Returns the first method flagged as default in list order. Returns null when none is flagged
     * or the list is empty.
     */
    fun getDefaultPaymentMethod(): PaymentMethod? {
        for (payment in paymentMethodList) {
            if (payment.isPaymentDefault) {
                return payment
            }
        }
        return null
    }

    /**
     * As a data class, equals and hashCode include isSelected, so toggling it changes equality
     * with an otherwise identical entry.
     */
    data class PaymentMethod(
        val paymentTitle: String,
        val paymentType: String,
        val paymentIconUrl: String,
        val limitAmount: Double,
        val fee: Double,
        val code: String,
        val isPaymentDefault: Boolean,
        val usePaymentType: PaymentType,
        var isSelected: Boolean = false,
    ) {

        /**
         * A limit of 0.0, the default passed when limit_amount is read, counts as no limit, and
         * negative values also return false.
         */
        fun hasLimit() =
            limitAmount > 0

        /**
         * Follows the same rule as hasLimit: the fee must be strictly positive, so 0.0 means no
         * fee.
         */
        fun hasFee() =
            fee > 0
    }

}
