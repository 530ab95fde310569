/*
 * Passes the outcome of an OkHttp call to a listener taken from a function, with every call posted
 * to the main dispatcher through client's coroutine scope. Failures and unsuccessful status codes
 * become onFail, a successful non-null body becomes onSuccess, and onFinish follows on every path.
 */
package valberen.network

import valberen.network.listener.OnHttpRequestListener
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class RequestCallback(private val logOfCompleteNetworkData: String,
                      private val client: HttpClient,
                      private val onHttpRequestListener: () -> OnHttpRequestListener
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Timber.w("Http Response is fault <= $logOfCompleteNetworkData")
        Timber.e(e)

        client.coroutineScope.launch(Dispatchers.Main) {
            onHttpRequestListener().onFail(e)
            onHttpRequestListener().onFinish()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody: ByteArray? = try {
            response.body?.bytes()
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        client.coroutineScope.launch(Dispatchers.Main) {
            // A successful response with a null body reaches neither onSuccess nor onFail. It is
            // only logged, though onFinish below still runs.
            if (response.isSuccessful) {
                if (responseBody != null) {
                    onHttpRequestListener().onSuccess(responseBody)
                } else {
                    Timber.e(Exception("byteArray is null."))
                }
            } else {
                Timber.w("Http Response is fault <= responseCode: ${response.code}, $logOfCompleteNetworkData")
                val exception = Exception("responseCode: ${response.code}, $logOfCompleteNetworkData")

                // An error body is passed raw with its status code, for example 404 and the
                // server's bytes. With no body, only an exception carrying the code and the log
                // text is sent.
                if (responseBody != null) {
                    Timber.w("responseContent: ${String(responseBody, Charset.defaultCharset())}")
                    Timber.e(exception)
                    onHttpRequestListener().onFail(response.code, responseBody)
                } else {
                    Timber.e(exception)
                    onHttpRequestListener().onFail(exception)
                }
            }
            onHttpRequestListener().onFinish()
        }
    }
}
