/*
 * Extensions that render a Date as text in the default locale, or as the milliseconds from it
 * until now.
 */
package com.telnotor.sha.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

fun Date.normalFormat(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(this)

fun Date.iso8601Format(): String {
    return try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(this)
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }
}

fun Date.latencyTime(): String {
    val nowTime = Date()
    // A date in the future yields a negative number.
    return "${nowTime.time - this.time}"
}
