/*
 * Sends a GET request to the IP lookup URL from BuildConfig and reports the outcome to an
 * OnCallServerListener. The listener comes in as a factory lambda, which is invoked again for each
 * callback. The request and its response are logged under one uuid, and the response line carries
 * a latency suffix built by the nested responseLog helper. A successful body is parsed as JSON and
 * passed to onSuccessful. A parse failure, a transport exception or a failing response code each
 * ends in onError.
 */
package com.telnotor.sha.repository

import com.telnotor.sha.BuildConfig
import com.telnotor.sha.extension.getUuid
import com.telnotor.sha.extension.latencyTime
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ExternalServerApiRepository

import valberen.network.HttpClient
import valberen.network.HttpMethod
import valberen.network.listener.OnHttpRequestListener

import java.nio.charset.Charset
import java.util.Date

import org.json.JSONObject

import timber.log.Timber

class ExternalServerApiRepositoryImpl: ExternalServerApiRepository {
    private val httpClient = HttpClient()

    override fun getPublicIpAddress(onCallServerListener: () -> OnCallServerListener) {
        // Builds the response text, such as "GET <url> (120ms)". If computing the latency throws,
        // the suffix falls back to empty. An empty result is returned only if logging that failure
        // also throws.
        fun responseLog(method: HttpMethod, url: String, requestDate: Date): String {
            var result: String = ""

            val latencyTimeText: String? = try {
                String.format(" (%sms)", requestDate.latencyTime())
            }
            catch (e: Exception) {
                try {
                    Timber.e(e)
                    ""
                }
                catch (e: Exception) {
                    Timber.e(e)
                    return result
                }
            }

            try {
                result = "$method $url$latencyTimeText"
            }
            catch (e: Exception) {
                Timber.e(e)
            }

            return result
        }

        // The request time is captured before the request is sent, and each callback passes it to
        // responseLog for the latency suffix.
        val requestDate: Date = Date()
        // The uuid prefixes both the --> and <-- lines, so a request and its response can be
        // matched in the logs.
        val uuid: String = getUuid()
        val method: HttpMethod = HttpMethod.GET
        val url: String = BuildConfig.IP_LOOKUP_URL

        Timber.d("$uuid, --> $method $url")

        httpClient.request(
            httpMethod = method,
            url = url,
            headerDataList = emptyList(),
            onHttpRequestListener = {
                object  : OnHttpRequestListener {

                    override fun onStart() {

                    }

                    override fun onFinish() {

                    }

                    override fun onSuccess(byteArray: ByteArray) {
                        val responseLog = responseLog(method = method, url = url, requestDate = requestDate)
                        Timber.d("$uuid, <-- $responseLog")

                        // The bytes are decoded with the default charset, which is UTF-8 on
                        // Android.
                        val content = String(byteArray, Charset.defaultCharset())
                        Timber.d("$uuid, $content")

                        // Parse errors are logged and reported through onError; exceptions thrown
                        // by onSuccessful are caught and only logged.
                        val result: JSONObject = try {
                            JSONObject(content)
                        }
                        catch (e: Exception) {
                            Timber.e(e)
                            onCallServerListener().onError(message = e.toString())
                            return
                        }

                        try {
                            onCallServerListener().onSuccessful(result)
                            return
                        }
                        catch (e: Exception) {
                            Timber.e(e)
                        }
                    }

                    /**
                     * On a transport-level failure, the exception text becomes the onError
                     * message.
                     */
                    override fun onFail(exception: Exception) {
                        val responseLog = responseLog(method = method, url = url, requestDate = requestDate)
                        Timber.w("$uuid, <-- $responseLog")

                        Timber.e(exception)

                        onCallServerListener().onError(message = exception.toString())
                    }

                    /**
                     * On a failing response code, the code and the body are only logged. The
                     * listener's onError receives neither of them.
                     */
                    override fun onFail(responseCode: Int, byteArray: ByteArray) {
                        val responseLog = responseLog(method = method, url = url, requestDate = requestDate)
                        Timber.w("$uuid, <-- $responseLog, responseCode: $responseCode")

                        onCallServerListener().onError(message = "")
                    }
                }
            }
        )
    }
}
