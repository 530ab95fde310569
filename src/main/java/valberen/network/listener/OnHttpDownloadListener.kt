/*
 * Callbacks for a file download, each naming the source URL and target file; progress arrives as
 * an Int.
 */
package valberen.network.listener

import java.io.File

interface OnHttpDownloadListener {
    fun onStart(url: String, file: File)
    fun onSuccess(url: String, file: File)
    fun onProgress(url: String, file: File, progress: Int)
    fun onFinish(url: String, file: File)
    fun onFail(url: String, file: File, message: String)
}
