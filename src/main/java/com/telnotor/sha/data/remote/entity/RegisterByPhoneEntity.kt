/*
 * Stores the member id, member token and refresh token from a phone registration response in
 * AuthInfo as a side effect of construction. The object exposes no fields.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class RegisterByPhoneEntity(response: JSONObject) {

    init {
        // save authentication credentials into local storage
        try {
            val jsonDataObject = response.getJSONObject("data")
            val m_id = JsonConvert.optString(jsonDataObject, "mid", "")
            val memberToken = JsonConvert.optString(jsonDataObject, "memberToken", "")
            val refreshToken = JsonConvert.optString(jsonDataObject, "refreshToken", "")

            // save auth info in local storage
            AuthInfo.save(m_id, memberToken, refreshToken)
        } catch (e: Exception) {
            // Any exception, not only JSONException, is logged and swallowed. A missing data
            // object therefore leaves AuthInfo untouched, and the caller is not told.
            Timber.e(e)
        }

    }

}
