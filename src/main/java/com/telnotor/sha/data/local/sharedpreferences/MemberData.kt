package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

/**
 * The member's profile as the older member-data screen (ActivityMemberData) shows it; unset strings
 * read as empty.
 */
object MemberData : KotprefModel() {

    var member_provincename by stringPref()
    var member_cityname by stringPref()
    var member_areaname by stringPref()
    var member_email by stringPref()
    var member_name by stringPref()
    var member_birthday by stringPref()
    var member_sexual by stringPref()
    var member_messengertype by stringPref()
    var member_profilegid by stringPref()
    var member_profilezipcode by stringPref()
    var member_profileaddress by stringPref()
    var member_mphone by stringPref()
    var member_qq by stringPref()
}
