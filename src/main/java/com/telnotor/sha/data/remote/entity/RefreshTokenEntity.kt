/*
 * Takes the new member token from a refresh response and stores it, while keeping the stored
 * member id and refresh token unchanged.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class RefreshTokenEntity(val response: JSONObject) {

    init {
        try {
            val jsonDataObject = response.getJSONObject("data")
            // The key is snake_case here, unlike the camelCase memberToken read at registration.
            val memberToken = JsonConvert.optString(jsonDataObject, "member_token", "")
            // Read back from AuthInfo so that the save call rewrites them with their current
            // values.
            val mId = AuthInfo.mId
            val refreshToken = AuthInfo.refreshToken

            // save auth info in local storage
            AuthInfo.save(mId, memberToken, refreshToken)
        } catch (e: JSONException) {
            // Without a data object, nothing is saved.
            Timber.e(e)
        }
    }

}
