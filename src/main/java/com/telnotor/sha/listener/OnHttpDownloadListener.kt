/*
 * Download lifecycle callbacks, each given the source URL and file, with integer progress updates.
 */
package com.telnotor.sha.listener

import java.io.File

interface OnHttpDownloadListener {

    fun onStart(url: String, file: File)

    fun onProgress(url: String, file: File, progress: Int)

    fun onSuccess(url: String, file: File)

    fun onFail(url: String, file: File, message: String)

    fun onFinish(url: String, file: File)
}
