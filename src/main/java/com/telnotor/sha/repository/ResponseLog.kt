package com.telnotor.sha.repository

import com.telnotor.sha.extension.latencyTime

import valberen.network.HttpClient
import valberen.network.HttpMethod

import java.util.Date

import timber.log.Timber

/**
 * The response line of a request's log: "POST <url> (<n>ms)"; the headers and body go only into
 * the request line. If latency can't be computed, the suffix is left empty.
 */
internal fun responseLog(
    httpMethod: HttpMethod,
    url: String,
    headerDataList: List<HttpClient.HeaderData>,
    requestBody: String,
    requestDate: Date
): String {
    val latencyTimeText: String = try {
        String.format(" (%sms)", requestDate.latencyTime())
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }
    return "$httpMethod $url$latencyTimeText"
}
