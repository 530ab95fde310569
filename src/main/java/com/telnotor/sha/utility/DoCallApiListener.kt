/*
 * Adapts the low-level HTTP callbacks to OnCallServerListener. onStart, onFail and onFinish are
 * forwarded as they are. onSuccess parses the body as a JSON object and keeps the raw message
 * under ori_message. When AppInfo.error_code_content is set, it rewrites message from status
 * codes, then turns the integer result into a ResponseCode. Any JSONException along the way
 * reports a successful transport to the listener as onFail instead.
 */
package com.telnotor.sha.utility

import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.listener.OnHttpRequestStateListener
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

internal class DoCallApiListener internal constructor(
    private val onCallServerListener: OnCallServerListener,
    private val url: String,
    private val param: String
) : OnHttpRequestStateListener {

    override fun onStart() {
        onCallServerListener.onStart()
    }

    override fun onFail(exception: Exception) {
        // url and param go to the log only; the listener receives the exception's toString.
        Timber.w("Http Response <=  $url, $param")
        Timber.e(exception)
        onCallServerListener.onFail(exception.toString())
    }

    override fun onSuccess(responseBytes: ByteArray) {
        try {
            // Decodes with the platform default charset. Invalid JSON, or a missing message or
            // result key, throws JSONException, which the catch block below reports as a failure.
            val jsonObject = JSONObject(String(responseBytes, Charset.defaultCharset()))
            Timber.d("Http Response <=  $url, $param")
            var json: JSONArray
            // ori_message keeps the server text before any mapping. For an array it is the first
            // element, or an empty string if the array is empty; otherwise it is the message
            // string.
            if (jsonObject.get("message") is JSONArray) {
                json = jsonObject.getJSONArray("message")
                if (json.length() > 0) {
                    jsonObject.put("ori_message", json.get(0).toString())
                } else {
                    jsonObject.put("ori_message", "")
                }
            } else {
                jsonObject.put("ori_message", jsonObject.getString("message"))
            }
            // Replace the message with the texts mapped from the status codes
            if (AppInfo.error_code_content.isNotEmpty()) {
                // Parsed as an object from status-code strings to display texts. A malformed value
                // also ends in the catch block.
                val tmpJo = JSONObject(AppInfo.error_code_content)
                if (jsonObject.has("status_code")) {
                    if (jsonObject.get("status_code") is JSONArray) {
                        json = jsonObject.getJSONArray("status_code")
                        val sb = StringBuilder()
                        // Mapped texts are joined with no separator. For example, codes ["A","B"]
                        // with only A mapped to "x" give "x" followed by mDefaultErrStr.
                        for (i in 0 until json.length()) {
                            if (tmpJo.has(json.getString(i))) {
                                sb.append(tmpJo.getString(json.getString(i)))
                            } else {
                                sb.append(AppInfo.mDefaultErrStr)
                            }
                        }
                        jsonObject.put("message", sb.toString())
                    } else {
                        if (tmpJo.has(jsonObject.getString("status_code"))) {
                            jsonObject.put(
                                "message",
                                tmpJo.getString(jsonObject.getString("status_code"))
                            )
                        } else {
                            jsonObject.put("message", AppInfo.mDefaultErrStr)
                        }
                    }
                }
            }
            Timber.d("$jsonObject")

            val errorCode = ResponseCode.getResponseCode(jsonObject.getInt("result"))
            if (errorCode != ResponseCode.SUCCESS) {
                // Non-success results are logged with the full JSON but are still delivered
                // through onSuccess together with their code.
                Timber.w(Exception("$jsonObject"))
            }
            onCallServerListener.onSuccess(
                errorCode,
                jsonObject.getString("message"),
                jsonObject
            )
        } catch (jsonException: JSONException) {
            Timber.w("$url, ${String(responseBytes, Charset.defaultCharset())}")
            Timber.e(jsonException)
            onCallServerListener.onFail(jsonException.toString())
        }

    }

    override fun onFinish() {
        onCallServerListener.onFinish()
    }
}
