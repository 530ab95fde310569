package com.telnotor.sha.utility

import org.json.JSONObject

object JsonConvert {
    fun optString(json: JSONObject, key: String, fallback: String): String = let {
        if (json.isNull(key)) fallback else json.optString(key, fallback)
    }

    fun optInt(json: JSONObject, key: String, fallback: Int) = let {
        if (json.isNull(key)) fallback else json.optInt(key, fallback)
    }

    fun optDouble(json: JSONObject, key: String, fallback: Double) = let {
        if (json.isNull(key)) fallback else json.optDouble(key, fallback)
    }

    fun optBoolean(json: JSONObject, key: String, fallback: Boolean) = let {
        if (json.isNull(key)) fallback else json.optBoolean(key, fallback)
    }
}
