/*
 * Keeps app-wide settings and device facts in SharedPreferences through Kotpref delegates. Each
 * property reads its stored value when read and writes it when assigned, so the values survive
 * restarts. Strings that were never set read as empty and booleans as false, except canShowRating,
 * which starts true.
 */
package com.telnotor.sha.data.local.sharedpreferences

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

    // What the start-up records about the device and install, sent along with logs and crashes.
    var isApproveByUseInstructions: Boolean by booleanPref()
    var androidId: String by stringPref()
    var isRooted: Boolean by booleanPref()
    var networkOperator: String by stringPref()
    var connectNetworkTransport: String by stringPref()
    var publicIpAddress: String by stringPref()
    var lastOpenedDate: String by stringPref()
    var installer: String by stringPref()
    var firstInstallDate: String by stringPref()
    var lastInstallDate: String by stringPref()

    // When the home announcement was last dismissed.
    var cancelAnnounceTimeOfMilliseconds: Long by longPref()
}
