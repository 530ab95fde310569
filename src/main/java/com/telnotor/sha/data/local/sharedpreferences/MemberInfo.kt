/*
 * Stores member profile fields in shared preferences through Kotpref delegates. Most fields are
 * strings, including the loan balance. The phone-authorised and locked flags are booleans, and
 * each assignment persists at once.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object MemberInfo : KotprefModel() {

    var member_name by stringPref()
    var member_sexual by stringPref()
    var member_username by stringPref()
    var member_email by stringPref()
    var member_birthday by stringPref()
    var member_countryid by stringPref()
    var member_mphone by stringPref()
    var member_mphoneisauth by booleanPref()
    var member_lockuser by booleanPref()
    var member_loanbalance by stringPref()
    var avatar_url by stringPref()
    var member_taobao_vendorid by stringPref()
}
