package valberen.network

import valberen.network.listener.OnHttpDownloadListener
import java.io.File

/**
 * Run inside a launched block: onFail runs before onFinish. Without a file, the one named by the
 * url's last segment is reported.
 */
fun notifyDownloadFailed(
    onHttpDownloadListener: () -> OnHttpDownloadListener,
    url: String,
    e: Exception,
    file: File = File(url.substringAfterLast('/'))
) {
    onHttpDownloadListener().onFail(url, file, e.toString())
    onHttpDownloadListener().onFinish(url, file)
}
