/*
 * Reads the depositor's name and ID number from the response's data object.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class DepositDataEntity(response: JSONObject) {
    var name: String = ""
        private set
    var idNumber: String = ""
        private set

    init {
        try {
            val jsonObject = response.getJSONObject("data")
            name = JsonConvert.optString(jsonObject, "depositorName", "")
            idNumber = JsonConvert.optString(jsonObject, "depositorIdNumber", "")
        } catch (e: Exception) {
            Timber.e(e)
        }

    }
}
