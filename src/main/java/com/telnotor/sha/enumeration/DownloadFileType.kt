/*
 * Pairs each download kind with a fixed file name.
 */
package com.telnotor.sha.enumeration

enum class DownloadFileType(val fileName: String) {
    ERROR_CODE("ErrorCode.json"),
    APK("Telnotor.apk")
}
