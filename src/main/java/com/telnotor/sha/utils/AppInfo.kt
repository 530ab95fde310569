package com.telnotor.sha.utils

import com.chibatching.kotpref.KotprefModel

object AppInfo : KotprefModel() {
    var device_id: String by stringPref()
    var error_code_version: String by stringPref()
    var error_code_content: String by stringPref()
    var mDefaultErrStr:String by stringPref()
    var app_version: String by stringPref()
    var app_update_checked_version: String by stringPref()
    var has_show_update_dialog: Boolean by booleanPref()
    var canShowRating: Boolean by booleanPref(true)
}
