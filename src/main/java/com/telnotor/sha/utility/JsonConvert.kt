/*
 * Reads typed values from a JSONObject with a fallback, treating both a missing key and an
 * explicit JSON null as absent.
 */
package com.telnotor.sha.utility

import org.json.JSONObject

object JsonConvert {
    /**
     * The isNull check comes first because org.json's optString turns a JSON null into the text
     * "null" instead of using the default.
     */
    fun optString(jsonObject: JSONObject, key: String, defaultValue: String): String = let {
        if (jsonObject.isNull(key)) defaultValue else jsonObject.optString(key, defaultValue)
    }

    fun optInt(jsonObject: JSONObject, key: String, defaultValue: Int) = let {
        if (jsonObject.isNull(key)) defaultValue else jsonObject.optInt(key, defaultValue)
    }

    fun optDouble(jsonObject: JSONObject, key: String, defaultValue: Double) = let {
        if (jsonObject.isNull(key)) defaultValue else jsonObject.optDouble(key, defaultValue)
    }

    fun optBoolean(jsonObject: JSONObject, key: String, defaultValue: Boolean) = let {
        if (jsonObject.isNull(key)) defaultValue else jsonObject.optBoolean(key, defaultValue)
    }
}
