/*
 * Persists the search record as one Kotpref-backed string preference.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object SearchRecordInfo : KotprefModel(){
    var search_record by stringPref()
}
