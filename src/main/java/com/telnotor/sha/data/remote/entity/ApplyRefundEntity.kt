/*
 * Reads the refund details under a response's data object (bank account, account holder name,
 * amount, reason type and free-text reason) into read-only properties. isApplying tells callers
 * whether that data object was there and fully read.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.ApplyRefundType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ApplyRefundEntity(response: JSONObject) {
    var refundAccount: String = ""
        private set
    var refundName: String = ""
        private set
    var refundPrice: String = ""
        private set
    var refundOtherReason: String = ""
        private set
    var applyRefundType: ApplyRefundType? = null
        private set
    var isApplying: Boolean = false
        private set

    init {
        try {
            // Starts false so a missing or non-object "data", or a parse failure, reports that no
            // refund application exists.
            isApplying = false
            if (response["data"] is JSONObject) {
                val data = response.getJSONObject("data")
                refundAccount = JsonConvert.optString(data, "refund_bankaccount", "")
                refundName = JsonConvert.optString(data, "refund_bankownername", "")
                refundPrice = JsonConvert.optString(data, "refund_price", "")
                // The reason string from refund_reason is mapped to an ApplyRefundType, which
                // stays null until this line runs.
                applyRefundType = ApplyRefundType.getApplyRefundType(JsonConvert.optString(data, "refund_reason", ""))
                refundOtherReason = JsonConvert.optString(data, "refund_otherreason", "")
                // Set last, so it becomes true only after every field above has been read without
                // throwing.
                isApplying = true
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
