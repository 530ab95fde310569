package valberen.network

import valberen.network.listener.OnHttpDownloadListener
import valberen.network.listener.OnHttpRequestListener
import valberen.network.listener.OnSseRequestListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import org.json.JSONObject
import timber.log.Timber

/**
 * Base on [OkHttp](https://square.github.io/okhttp/) for http client.
 *
 * @param builder Can custom OkHttpClient.Builder
 * @property coroutineScope Use to switch IO or Main thread.
 * @property okHttpClient It's use to request http and send eventSource.
 */
class HttpClient(builder: OkHttpClient.Builder? = null) {

	companion object {
		internal const val BUFFER_LENGTH_BYTES = 8192
	}

	data class HeaderData(val header: String, val value: String)

	/**
	 * isClientCancel marks a stream ended by cancelSse rather than by the server.
	 */
	data class ServerSendEventData(
		val sourceId: Int,
		val eventSource: EventSource,
		var isClientCancel: Boolean = false
	)

	private val job = Job()

	/**
	 * Listener notifications are launched on Main in this scope. Network work switches to IO per
	 * launch.
	 */
	internal val coroutineScope = CoroutineScope(Dispatchers.Main + job)

	internal val connectedOnlineByServerSendEvent = HashMap<Int, ServerSendEventData>()
	/**
	 * A given builder is used as is. Otherwise a client with OkHttp defaults is built.
	 */
	internal val okHttpClient = if (builder != null) {
		builder.build()
	} else {
		OkHttpClient().newBuilder().build()
	}

	/**
	 * Request http.
	 *
	 * @property url Given the http url.
	 * @property headerDataList For request header.
	 * @property httpMethod Select the http method.
	 * @property requestBody json string.
	 * @property onHttpRequestListener Default get listener. Include request start, success and fail.
	 */
	fun request(
		httpMethod: HttpMethod,
		url: String,
		headerDataList: List<HeaderData>,
		requestBody: String = JSONObject().toString(),
		onHttpRequestListener: () -> OnHttpRequestListener
	) {
		// Only header names are joined, e.g. "Accept, Authorization", so header values stay out of
		// the log line.
		val headersText = headerDataList.joinToString { it.header }
		val logOfCompleteNetworkData =
			url + ", " + httpMethod + ", " + headersText + ", " + requestBody
		// Building the request happens off the caller's thread. An invalid URL makes
		// Request.Builder.url throw IllegalArgumentException, which the catch below turns into a
		// failure callback.
		coroutineScope.launch(Dispatchers.IO) {
			try {
				val requestBuilder = Request.Builder()
				requestBuilder.url(url)
				headerDataList.forEach { headerData ->
					requestBuilder.header(headerData.header, headerData.value)
				}

				val contentType = "application/json; charset=utf-8".toMediaType()

				when (httpMethod) {
					// GET takes no body, so requestBody is dropped. DELETE still sends it.
					HttpMethod.GET -> requestBuilder.get()
					HttpMethod.POST -> requestBuilder.post(requestBody.toRequestBody(contentType))
					HttpMethod.PUT -> requestBuilder.put(requestBody.toRequestBody(contentType))
					HttpMethod.PATCH -> requestBuilder.patch(requestBody.toRequestBody(contentType))
					HttpMethod.DELETE -> requestBuilder.delete(requestBody.toRequestBody(contentType))
				}

				val request = requestBuilder.build()

				// Posted to Main because this block runs on IO. It is not awaited, so the call
				// below is enqueued without waiting for the start callback to run.
				coroutineScope.launch(Dispatchers.Main) {
					notifyRequestStarted(onHttpRequestListener)
				}

				// enqueue runs the call on OkHttp's own threads and returns at once. This IO
				// coroutine ends here, and success or failure is reported through RequestCallback.
				okHttpClient.newCall(request)
					.enqueue(
						RequestCallback(
							logOfCompleteNetworkData,
							this@HttpClient,
							onHttpRequestListener
						)
					)

			} catch (e: Exception) {
				Timber.w("Http Response is fault <= $logOfCompleteNetworkData")
				Timber.e(e)

				coroutineScope.launch(Dispatchers.Main) {
					notifyRequestFailed(onHttpRequestListener, e)
				}
			}
		}
	}

	/**
	 * Request http.
	 *
	 * @property url Given the http url.
	 * @property headerDataList For request header.
	 * @property httpMethod Select the http method.
	 * @property requestMultipartBody Set the file data and key-value.
	 * @property onHttpRequestListener Default get listener. Include request start, success and fail.
	 */
	fun requestMultipart(
		httpMethod: HttpMethod,
		url: String,
		headerDataList: List<HeaderData>,
		requestMultipartBody: MultipartBody = MultipartBody.Builder().build(),
		onHttpRequestListener: () -> OnHttpRequestListener
	) {
		val headersText = headerDataList.joinToString { it.header }
		val logOfCompleteNetworkData =
			url + ", " + httpMethod + ", " + headersText + ", " + requestMultipartBody
		coroutineScope.launch(Dispatchers.IO) {
			try {
				val requestBuilder = Request.Builder()
				requestBuilder.url(url)
				headerDataList.forEach { headerData ->
					requestBuilder.header(headerData.header, headerData.value)
				}

				when (httpMethod) {
					// As with request(), GET drops the multipart body.
					HttpMethod.GET -> requestBuilder.get()
					HttpMethod.POST -> requestBuilder.post(requestMultipartBody)
					HttpMethod.PUT -> requestBuilder.put(requestMultipartBody)
					HttpMethod.PATCH -> requestBuilder.patch(requestMultipartBody)
					HttpMethod.DELETE -> requestBuilder.delete(requestMultipartBody)
				}

				val request = requestBuilder.build()

				coroutineScope.launch(Dispatchers.Main) {
					notifyMultipartStarted(onHttpRequestListener)
				}

				okHttpClient.newCall(request)
					.enqueue(
						MultipartRequestCallback(
							logOfCompleteNetworkData,
							this@HttpClient,
							onHttpRequestListener
						)
					)

			} catch (e: Exception) {
				Timber.w("Http Response is fault <= $logOfCompleteNetworkData")
				Timber.e(e)

				coroutineScope.launch(Dispatchers.Main) {
					notifyMultipartFailed(onHttpRequestListener, e)
				}
			}
		}
	}

	/**
	 * Request server-sent events.
	 *
	 * @property onSseRequestListener Default get listener. Include request start, success and fail.
	 */
	fun sse(
		url: String,
		onSseRequestListener: () -> OnSseRequestListener
	) {
		coroutineScope.launch(Dispatchers.IO) {
			try {
				val requestBuilder = Request.Builder()
				requestBuilder.url(url)
				// Asks the server for an event stream rather than a plain response.
				requestBuilder.addHeader("Accept", "text/event-stream")
				val request = requestBuilder.build()

				coroutineScope.launch(Dispatchers.Main) {
					notifySseStarted(onSseRequestListener)
				}

				// A new factory is made for each call, sharing okHttpClient's configuration.
				val eventSourceFactory = EventSources.createFactory(okHttpClient)

				val eventSource = eventSourceFactory.newEventSource(
					request,
					SseEventListener(this@HttpClient, onSseRequestListener, url)
				)

				eventSource.request()

			} catch (e: Exception) {
				Timber.w("SSE Response is fault <= $url")
				Timber.e(e)

				coroutineScope.launch(Dispatchers.Main) {
					notifySseFailed(onSseRequestListener, e)
				}
			}
		}
	}

	/**
	 * Cancel SSE
	 *
	 * @param sourceId The id to recognize SSE source.
	 */
	fun cancelSse(sourceId: Int): Boolean {
		// Any exception while looking up or cancelling is logged and reported as false, the same
		// as an unknown sourceId.
		try {
			val data = connectedOnlineByServerSendEvent[sourceId]

			return if (data != null) {
				// Set before cancel() so the flag is already true for anything that reads it while
				// the cancellation is handled.
				data.isClientCancel = true
				data.eventSource.cancel()
				true
			} else {
				Timber.w("sourceId: $sourceId")
				Timber.e(Exception("Not find eventSource."))
				false
			}
		} catch (e: Exception) {
			Timber.w("sourceId: $sourceId")
			Timber.e(e)
			return false
		}
	}

	/**
	 * Download file
	 *
	 * @param url The address of the file.
	 * @param file Where the downloaded data is stored.
	 * @param onHttpDownloadListener Receives the download events.
	 */
	fun downloadFile(
		url: String,
		file: File,
		onHttpDownloadListener: () -> OnHttpDownloadListener
	) {
		Timber.d("$url, ${file.path}")

		coroutineScope.launch(Dispatchers.IO) {
			try {
				coroutineScope.launch(Dispatchers.Main) {
					// The listener factory is invoked here directly on Main, before the request is
					// built.
					onHttpDownloadListener().onStart(url, file)
				}

				val requestBuilder = Request.Builder().url(url)
				val request = requestBuilder.build()

				okHttpClient.newCall(request)
					.enqueue(DownloadRequestCallback(url, this@HttpClient, onHttpDownloadListener, file))
			} catch (e: Exception) {
				Timber.w("File download fault <= $url")
				Timber.e(e)
				coroutineScope.launch(Dispatchers.Main) {
					notifyDownloadFailed(onHttpDownloadListener, url, e)
				}
			}
		}
	}

}
