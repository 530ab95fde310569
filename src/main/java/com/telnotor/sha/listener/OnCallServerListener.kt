/*
 * Declares the callbacks for a server call; each method has an empty default body, so implementers
 * override only the events they need, and onSuccessful may throw JSONException.
 */
package com.telnotor.sha.listener

import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.enumeration.StatusCode

import org.json.JSONException
import org.json.JSONObject

interface OnCallServerListener {
    fun onStart() {}
    fun onFinish() {}
    @Throws(JSONException::class)
    fun onSuccessful(result: JSONObject) {}
    fun onFailed(message: String, statusCode: StatusCode) {}
    fun onError(message: String) {}
    // the older screens' callbacks, which DoCallApiListener calls
    fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {}
    fun onFail(errMsg: String) {}
}
