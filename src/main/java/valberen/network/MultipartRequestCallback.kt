/*
 * Turns OkHttp's asynchronous callbacks into listener calls. The body is read on the callback
 * thread, and then onSuccess or onFail is delivered on the main dispatcher inside client's
 * coroutine scope. onFinish follows on every path, including a failed body read.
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

class MultipartRequestCallback(private val logOfCompleteNetworkData: String,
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
        // Reading the bytes here, before switching to the main dispatcher, keeps the blocking body
        // read off the main thread. An IOException is passed to onFailure, and the return stops a
        // second onFinish.
        val responseBody: ByteArray? = try {
            response.body?.bytes()
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        client.coroutineScope.launch(Dispatchers.Main) {
            if (response.isSuccessful) {
                if (responseBody != null) {
                    onHttpRequestListener().onSuccess(responseBody)
                } else {
                    Timber.e(Exception("byteArray is null."))
                }
            } else {
                Timber.w("Http Response is fault <= responseCode: ${response.code}, $logOfCompleteNetworkData")
                val exception = Exception("responseCode: ${response.code}, $logOfCompleteNetworkData")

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
