/*
 * Keeps the raw data object of a verification registration response.
 */
package com.telnotor.sha.data.remote.entity

import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class RegisterGeeTestEntity(response: JSONObject) {

    /**
     * Stays a fresh empty JSONObject when data is missing, so readers never get null.
     */
    var geeTestJson = JSONObject()
        private set

    init {
        try {
            val jsonDataObject = response.getJSONObject("data")
            geeTestJson = jsonDataObject
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
