package com.telnotor.sha.extension

import android.net.Uri
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import timber.log.Timber

/**
 * Custom extension of android version name convert to integer.
 * Version name type: "1.2.3"
 */
fun String.versionNameToInt(): Int {

    var intVersionName = 0

    try {
        // Each part is weighted by a power of 100 from the right: "2.3.6" -> 6 + 300 + 20000 =
        // 20306. A part of 100 or more spills into its neighbour.
        this.split(".").reversed().forEachIndexed { index, item ->
            intVersionName += item.toInt() * 100.0.pow(index).toInt()
        }
    } catch (e: Exception) {
        // A non-numeric part stops the loop; parts already added are kept, so the result can be
        // partial.
        Timber.e(e)
    }

    return intVersionName
}

/**
 * Format number.
 * If locale US and CHINA, return price number string.
 * Other return number string of default locale.
 */
fun String.numberFormat(locale: Locale? = null): String {
    return try {
        val format = when(locale) {
            // Only US and CHINA get US separators with at least two decimals: "1234.5" ->
            // "1,234.50". Null and other locales use the device default.
            Locale.US, Locale.CHINA -> {
                val numberFormat = NumberFormat.getInstance(Locale.US)
                numberFormat.minimumFractionDigits = 2
                numberFormat
            }
            else -> NumberFormat.getInstance()
        }
        format.format(this.toDouble())
    } catch (e: Exception) {
        Timber.e(e)
        // Unparsable input is returned unchanged.
        this
    }
}

/**
 * Convert ISO 8601 format to Date.
 */
fun String.iso8601FormatConvertToDate(): Date? = try {
    // Empty input gives null without logging; only ParseException is caught.
    if(this.isNotEmpty()) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).parse(this) else null
} catch (e: ParseException) {
    Timber.e(e)
    null
}

/**
 * Attach query parameter to Uri to build a new url.
 * ex: https://zh.wikipedia.org/w/index.php?title=Android&variant=zh-hant
 */
fun String.urlQueryParameter(queryParameter: Map<String, String>): String {

    var url = this

    if (url.isNotEmpty()) {
        try {
            val uri: Uri = Uri.parse(url)
            val uriBuilder: Uri.Builder = uri.buildUpon()
            for (item in queryParameter.entries) {
                uriBuilder.appendQueryParameter(item.key, item.value)
            }
            url = uriBuilder.toString()
        } catch (e: Exception) {
            Timber.e(e)
        }
    } else {
        Timber.w("Url is empty.")
    }

    return url
}
