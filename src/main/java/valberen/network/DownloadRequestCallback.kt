/*
 * OkHttp Callback for a file download. onFailure and onResponse both end in one of two paths. On
 * success the body is streamed into the file on OkHttp's thread, and each change in whole percent
 * is posted to Main. Then onSuccess and onFinish run together in one Main coroutine. Any failure
 * goes through notifyDownloadFailed on Main. All Main work is launched on client.coroutineScope.
 */
package valberen.network

import valberen.network.listener.OnHttpDownloadListener
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

/**
 * Writes a download into the file on OkHttp's thread and reports its progress (0-100, when the
 * length is known), then success or failure, and onFinish last, on Main.
 */
class DownloadRequestCallback(
    private val url: String,
    private val client: HttpClient,
    private val onHttpDownloadListener: () -> OnHttpDownloadListener,
    private val file: File
) : Callback {

    /**
     * Connection-level failure: logged, then reported on Main with the target file.
     */
    override fun onFailure(call: Call, e: IOException) {
        Timber.w("File download fault <= $url")
        Timber.e(e)
        client.coroutineScope.launch(Dispatchers.Main) {
            notifyDownloadFailed(onHttpDownloadListener, url, e, file)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val body = response.body
            // A non-2xx code or a missing body closes what there is and throws, so the catch below
            // reports it.
            if (!response.isSuccessful || body == null) {
                body?.close()
                throw IOException("responseCode: ${response.code}, $url")
            }
            // OkHttp gives -1 when the length is unknown; then no progress is reported.
            val total = body.contentLength()
            var done = 0L
            // Starting at -1 lets the first 0 percent be sent.
            var lastProgress = -1
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(HttpClient.BUFFER_LENGTH_BYTES)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // For example, 1000 of 2000 bytes gives 1000 * 100 / 2000 = 50.
                        val progress = if (total > 0) (done * 100 / total).toInt() else -1
                        // Sends only when the percent changes, so at most 101 progress posts.
                        if (progress >= 0 && progress != lastProgress) {
                            lastProgress = progress
                            client.coroutineScope.launch(Dispatchers.Main) {
                                onHttpDownloadListener().onProgress(url, file, progress)
                            }
                        }
                    }
                }
            }
            // Runs after both streams are closed by use, so the file is complete when onSuccess
            // fires.
            client.coroutineScope.launch(Dispatchers.Main) {
                onHttpDownloadListener().onSuccess(url, file)
                onHttpDownloadListener().onFinish(url, file)
            }
        } catch (e: Exception) {
            Timber.w("File download fault <= $url")
            Timber.e(e)
            client.coroutineScope.launch(Dispatchers.Main) {
                notifyDownloadFailed(onHttpDownloadListener, url, e, file)
            }
        }
    }
}
