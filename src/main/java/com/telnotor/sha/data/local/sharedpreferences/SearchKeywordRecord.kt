/*
 * Keeps one string preference that defaults to "[]".
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object SearchKeywordRecord : KotprefModel() {

    private const val DEFAULT_STRING = "[]"

    var data by stringPref(DEFAULT_STRING)

    /**
     * Writes the default back rather than removing the key.
     */
    fun clearData() {
        data = DEFAULT_STRING
    }
}
