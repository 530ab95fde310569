/*
 * Forwards each Timber log call except verbose ones to Firebase Crashlytics. Before each message
 * it attaches the signed-in user id and device, network and member details as custom keys, so
 * every logged line or exception carries that context.
 */
package com.telnotor.sha.log

import android.os.Build
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import timber.log.Timber

class CrashlyticsTree: Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            // Verbose messages are dropped here; every other priority goes to report.
            Log.VERBOSE -> {}
            else -> report(priority, tag, message, t)
        }
    }

    private fun report(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        val log = "$priority, $tag, $message"
        // Kotlin's toString on a null tag yields the text "null" rather than failing.
        val stackElementTag = tag.toString()
        val userId = AuthInfo.mId
        // Keys are overwritten on each call, so a report carries the values read at this moment;
        // they are set before log and recordException so both see them.
        FirebaseCrashlytics.getInstance().apply {
            setUserId(userId)
            setCustomKey("device_brand", Build.BRAND)
            setCustomKey("device_model",  Build.MODEL)
            setCustomKey("android_id",  AppInfo.androidId)
            setCustomKey("is_rooted",  AppInfo.isRooted)
            setCustomKey("network_operator", AppInfo.networkOperator)
            setCustomKey("connect_network_transport", AppInfo.connectNetworkTransport)
            setCustomKey("ip",  AppInfo.publicIpAddress)
            setCustomKey("last_opened_date", AppInfo.lastOpenedDate)
            setCustomKey("user_id", userId)
            setCustomKey("user_name", MemberInfo.member_name)
            setCustomKey("user_cell_phone", MemberInfo.member_mphone)
            setCustomKey("user_mail", MemberInfo.member_email)
            setCustomKey("user_birthday", MemberInfo.member_birthday)
            setCustomKey("user_gender", MemberInfo.member_sexual)
            setCustomKey("stack_element_tag", stackElementTag)
            log(log)
            // Only a non-null throwable is recorded as a non-fatal exception; otherwise just the
            // text line reaches the Crashlytics log.
            throwable?.let { recordException(it) }
        }
    }

}
