/*
 * Adapts the HTTP callbacks of one server request into OnCallServerListener events, with the same
 * flow as GenericSendListener. It parses the body as JSON and merges status_msg into message. It
 * then maps result to SUCCESS, FAILURE or anything else, resolves a status code for failures, and
 * asks the repository to refresh the token and resend on UNAUTHORIZED. The difference lies in the
 * catch: only JSONException is turned into onError, so any other exception thrown while handling
 * the response propagates out of onSuccess to whatever invoked the callback.
 */
package com.telnotor.sha.repository

import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.JsonConvert

import valberen.network.HttpClient
import valberen.network.HttpMethod
import valberen.network.listener.OnHttpRequestListener

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Request details are kept for logging and, on UNAUTHORIZED, for rebuilding the request; the
 * supplier is invoked per event to reach the current listener.
 */
internal class JsonSendListener(
    private val onCallServerListener: () -> OnCallServerListener,
    private val requestDate: Date,
    private val uuid: String,
    private val httpMethod: HttpMethod,
    private val url: String,
    private val headerDataList: ArrayList<HttpClient.HeaderData>,
    private val requestBody: String,
    private val repository: ServerApiRepositoryImpl
) : OnHttpRequestListener {

    override fun onStart() {
        onCallServerListener.invoke().onStart()
    }

    override fun onSuccess(byteArray: ByteArray) {
        // Shared by the debug line here and by the failure and parse-error logs below.
        val responseLog = responseLog(httpMethod, url, headerDataList, requestBody, requestDate)
        Timber.d("${uuid}, <-- $responseLog")

        try {
            // Uses the platform default charset; malformed JSON raises JSONException, which the
            // catch below handles.
            val charset = Charset.defaultCharset()
            val responseText = String(byteArray, charset)
            val jsonObj = JSONObject(responseText)
            Timber.d("$uuid, $jsonObj")

            // 將 API 回應的 status_msg 合併成字串存入 message 方便使用
            if (jsonObj.has("status_msg")) {
                val msg = StringBuilder()
                if (jsonObj.get("status_msg") is JSONArray) {
                    val jsonArray = jsonObj.getJSONArray("status_msg")
                    val size: Int = jsonArray.length()
                    // Appended without any separator, so ["x","y"] yields "xy".
                    for (i in 0 until size) {
                        msg.append(jsonArray.getString(i))
                    }
                } else {
                    msg.append(JsonConvert.optString(jsonObj, "status_msg", ""))
                }

                // Replaces any server-sent message, so message below reflects status_msg when
                // present and otherwise the original message or "".
                jsonObj.put("message", msg.toString())
            }

            // When result is absent, UNKNOWN's state code is used as the input to the mapping.
            val result = ResponseCode.getResponseCode(
                JsonConvert.optInt(
                    jsonObj,
                    "result",
                    ResponseCode.UNKNOWN.stateCode
                )
            )
            val message = JsonConvert.optString(jsonObj, "message", "")

            // Any result other than SUCCESS or FAILURE is reported through onError with an empty
            // string.
            when (result) {
                ResponseCode.SUCCESS -> {
                    onCallServerListener.invoke().onSuccessful(jsonObj)
                }

                ResponseCode.FAILURE -> {
                    Timber.w("$uuid, $responseLog, $jsonObj")

                    val statusCode = getStatusCode(jsonObj)

                    when (statusCode) {
                        // Reported to the caller as a failure with no refresh attempt.
                        StatusCode.INVALID_TOKEN -> {
                            Timber.w("$uuid, statusCode: $statusCode, message: $message")
                            onCallServerListener.invoke().onFailed(message, statusCode)
                        }

                        StatusCode.UNAUTHORIZED -> {
                            // This branch sends nothing to the caller itself; the retry carries
                            // the same supplier and reports the final result.
                            Timber.w("$uuid, statusCode: $statusCode")

                            // 權限不足，需要刷新令牌，重新取得權限
                            // 並且重新嘗試
                            repository.getNewAccessTokenAndRetryApi(
                                httpMethod,
                                url,
                                requestBody,
                                onCallServerListener
                            )
                        }

                        else -> {
                            Timber.w("$uuid, statusCode: $statusCode, message: $message")
                            // Only this branch logs the full response as an error; INVALID_TOKEN
                            // does not.
                            Timber.e(Exception(jsonObj.toString()))
                            onCallServerListener.invoke().onFailed(message, statusCode)
                        }
                    }
                }

                else -> {
                    Timber.w("$uuid, $responseLog, $jsonObj")
                    Timber.e(Exception(jsonObj.toString()))
                    onCallServerListener.invoke().onError("")
                }
            }
        } catch (e: JSONException) {
            // Only JSON parsing errors reach here, including ones thrown by listener code inside
            // the try; other exception types escape onSuccess.
            val charset = Charset.defaultCharset()
            Timber.w("$uuid, $responseLog, ${String(byteArray, charset)}")
            Timber.e(e)

            onCallServerListener.invoke().onError(e.toString())
        }
    }

    /**
     * 需要根據 API 可能回傳能能為 JsonArray 狀況
     */
    private fun getStatusCode(jObj: JSONObject): StatusCode {
        // Absent key or empty array yields UNKNOWN; an array contributes only its first entry.
        if (jObj.has("status_code")) {
            return if (jObj.get("status_code") is JSONArray) {
                val jsonArray = jObj.getJSONArray("status_code")
                if (jsonArray.length() > 0) {
                    StatusCode.getStatusCode(jsonArray.getString(0))
                } else {
                    StatusCode.UNKNOWN
                }
            } else {
                // Non-array values are read as strings, with UNKNOWN's code as the default.
                StatusCode.getStatusCode(
                    JsonConvert.optString(
                        jObj,
                        "status_code",
                        StatusCode.UNKNOWN.stateCode
                    )
                )
            }
        } else {
            return StatusCode.UNKNOWN
        }
    }

    /**
     * Server 回應失敗狀態碼時調用此
     */
    override fun onFail(responseCode: Int, byteArray: ByteArray) {
        val responseLog = responseLog(httpMethod, url, headerDataList, requestBody, requestDate)
        // The response code is logged but not passed on; the caller sees onError with an empty
        // message.
        Timber.w("$uuid, <-- $responseLog, responseCode: $responseCode")

        onCallServerListener.invoke().onError("")
    }

    override fun onFail(exception: Exception) {
        val responseLog = responseLog(httpMethod, url, headerDataList, requestBody, requestDate)
        Timber.w("$uuid, <-- $responseLog")
        Timber.e(exception)

        // Passes the exception text as the error message.
        onCallServerListener.invoke().onError(exception.toString())
    }

    override fun onFinish() {
        // Always forwarded, even when an UNAUTHORIZED retry is still pending.
        onCallServerListener.invoke().onFinish()
    }
}
