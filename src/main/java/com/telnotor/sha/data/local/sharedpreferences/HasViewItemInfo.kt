/*
 * Stores one boolean flag through Kotpref, which defaults to false.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object HasViewItemInfo : KotprefModel() {
    var has_view_item by booleanPref(false)
}
