/*
 * Holds the common top-level fields of a server response (result, original message, message and
 * status code) next to the raw JSON they came from.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject

/**
 * Each default is read from response, but a caller may pass explicit values instead.
 */
data class BaseEntity constructor(val response: JSONObject,
                              val result: String = JsonConvert.optString(response, "result", ""),
                              val originMessage: String = JsonConvert.optString(response, "ori_message", ""),
                              val message: String = JsonConvert.optString(response, "message", ""),
                              val statusCode: String = JsonConvert.optString(response, "status_code", ""))
