/*
 * Reads the "data" object of a phone-change response into the current account, the new account and
 * the verification image URL; a non-empty account marks the request as under review.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class ChangePhoneRequestEntity(
    response: JSONObject
) {
    var account: String = ""
        private set

    var newAccount: String = ""
        private set

    var verifyImageUrl: String = ""
        private set

    val isReviewing: Boolean
        get() = account.isNotEmpty()

    init {
        try {
            // A missing "data" key throws here and is caught below, which leaves all three fields
            // empty and isReviewing false.
            if (response["data"] is JSONObject) {
                val data = response.getJSONObject("data")
                account = JsonConvert.optString(data, "account", "")
                newAccount = JsonConvert.optString(data, "newAccount", "")
                verifyImageUrl = JsonConvert.optString(data, "verifyimg", "")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
