/*
 * Prepares a RequestWrapper for one API call by setting its url and raw body and linking its
 * start, success, fail and finish hooks to the ServerCallback. On success the body is parsed as
 * JSON and its message is copied to ori_message. If a stored error-code table exists, message is
 * then replaced by text looked up from status_code. Parse errors and network failures both reach
 * onFail as a string.
 */
package com.telnotor.sha.utils

import android.util.Log
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.RequestWrapper
import java.nio.charset.Charset

/**
 * Implements (RequestWrapper) -> Unit, so an instance can be passed wherever a configuring lambda
 * of that type is expected.
 */
internal class ApiCallConfigurer(private val apiUrl:String,
                                 private val apiRaw:String,
                                 private val callBack: ApiUtil.Companion.ServerCallback) : (RequestWrapper) -> Unit {

    override fun invoke(wrapper: RequestWrapper) {
        wrapper.url = apiUrl
        wrapper.raw = apiRaw
        Log.v("url", wrapper.url)
        Log.v("raw", wrapper.raw)
        wrapper.onStart {
            callBack.onStart()
        }
        wrapper.onSuccess {
            try {
                var responseStr = String(it, Charset.defaultCharset())
                Log.e("responseStr", responseStr)
                // A body that is not a JSON object, or that has no message, throws JSONException
                // and goes to onFail instead of onSuccess.
                val sourceJSON = JSONObject(responseStr)
                // For an array, only the first element is kept: ["Bad","x"] gives ori_message
                // "Bad", and [] gives an empty string.
                if (sourceJSON.get("message") is JSONArray) {
                    if (sourceJSON.getJSONArray("message").length()>0) {
                        sourceJSON.put("ori_message", sourceJSON.getJSONArray("message").get(0).toString())
                    } else {
                        sourceJSON.put("ori_message", "")
                    }
                } else {
                    sourceJSON.put("ori_message", sourceJSON.getString("message"))
                }
                if (AppInfo.error_code_content.isNotEmpty()) {
                    // The stored table is parsed again on every success, and the result replaces
                    // ApiUtil.mErrJSONObject.
                    ApiUtil.mErrJSONObject = JSONObject(AppInfo.error_code_content)
                    if (sourceJSON.has("status_code")) {
                        // The texts for all codes in an array are joined with no separator, and
                        // unknown codes add mDefaultErrStr. For example, ["A","B"] with only A
                        // mapped to "x" gives "x" followed by the default text.
                        if (sourceJSON.get("status_code") is JSONArray) {
                            val sourceArray = sourceJSON.getJSONArray("status_code")
                            val outBuf = StringBuilder()
                            for (i in 0 until sourceArray.length()) {
                                if (ApiUtil.mErrJSONObject.has(sourceArray.getString(i))) {
                                    outBuf.append(ApiUtil.mErrJSONObject.getString(sourceArray.getString(i)))
                                } else {
                                    outBuf.append(AppInfo.mDefaultErrStr)
                                }
                            }
                            sourceJSON.put("message", outBuf.toString())
                        } else {
                            if (ApiUtil.mErrJSONObject.has(sourceJSON.getString("status_code"))) {
                                sourceJSON.put("message", ApiUtil.mErrJSONObject.getString(sourceJSON.getString("status_code")))
                            } else {
                                sourceJSON.put("message", AppInfo.mDefaultErrStr)
                            }
                        }
                    }


                }
                Log.i("onSuccess", sourceJSON.toString())
                callBack.onSuccess(sourceJSON)
            } catch (e: JSONException) {
                e.printStackTrace()
                callBack.onFail(e.toString())
            }
        }
        wrapper.onFail {
            it.printStackTrace()
            // With no networkResponse there is no HTTP status, so the error's own text is passed
            // on; otherwise only the status code is reported.
            if (it.networkResponse == null) {
                callBack.onFail(it.toString())
            } else {
                Log.e("Fail:", "${it.networkResponse.statusCode}")
                callBack.onFail("HTTP Code: ${it.networkResponse.statusCode}")
            }
        }
        wrapper.onFinish {
            callBack.onFinish()
        }
    }

}
