/*
 * Reads the remaining question count from the "data" object of a create-question response, and
 * keeps 0 when "data" is missing or fails to parse.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class CreateQuestionEntity(response: JSONObject) {
    var remainingCount = 0

    init {
        try {
            val data = response.getJSONObject("data")
            remainingCount = JsonConvert.optInt(data, "remainingCount", 0)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
