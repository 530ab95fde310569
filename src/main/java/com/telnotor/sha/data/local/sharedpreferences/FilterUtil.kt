/*
 * Keeps search filter choices in shared preferences through Kotpref delegates, so every property
 * read or write goes straight to storage. The flags are ints, while prices and category are
 * strings. clearData resets all eleven fields.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object FilterUtil : KotprefModel() {

    var price_type by stringPref() // 价格类型
    var seller_type by stringPref()
    var item_status by stringPref()
    var buynow by intPref()
    var offer by intPref()
    var new by intPref()
    var price_min by stringPref()
    var price_max by stringPref()
    var selected_category_id by stringPref()
    var selected_category_name by stringPref()
    var q by stringPref()

    /**
     * Writes empty strings and zeros instead of removing keys.
     */
    fun clearData() {
        price_type = ""
        seller_type = ""
        item_status = ""
        buynow = 0
        offer = 0
        new = 0
        price_min = ""
        price_max = ""
        selected_category_id = ""
        selected_category_name = ""
        q = ""
    }

}
