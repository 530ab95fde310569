/*
 * Holds a single string preference through a Kotpref delegate.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object SearchConditionJson : KotprefModel() {

    var searchConditionJson by stringPref()

}
