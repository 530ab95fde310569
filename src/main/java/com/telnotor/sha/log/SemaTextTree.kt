/*
 * Sends Timber log calls, except verbose ones, to Sematext Logsene, with environment, device,
 * network and member details as default metadata. Which priorities become message lines depends on
 * the build environment: production keeps warnings and errors, development also keeps debug and
 * info, and any other environment sends none. A throwable, when present, is sent as an error in
 * every environment.
 */
package com.telnotor.sha.log

import android.os.Build
import android.util.Log
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.enumeration.EnvironmentType
import com.sematext.logseneandroid.Logsene
import org.json.JSONObject
import timber.log.Timber

class SemaTextTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.VERBOSE -> {}
            else -> report(priority, tag, message, t)
        }
    }

    private fun report(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // The line is the priority number, tag and message joined by commas; a warning tagged Api
        // reads "5, Api, timeout".
        val log = "$priority, $tag, $message"
        val meta = JSONObject().apply {
            put("environment", BuildConfig.EnvironmentType.name.lowercase())
            put("device_brand", Build.BRAND)
            put("device_model",  Build.MODEL)
            put("android_id",  AppInfo.androidId)
            put("is_rooted",  AppInfo.isRooted)
            put("network_operator", AppInfo.networkOperator)
            put("connect_network_transport", AppInfo.connectNetworkTransport)
            put("ip",  AppInfo.publicIpAddress)
            // Empty values here and for the birthday become "N/A"; other fields are put as read.
            put("last_opened_date", AppInfo.lastOpenedDate.ifEmpty { "N/A" })
            put("user_id", AuthInfo.mId)
            put("user_name", MemberInfo.member_name)
            put("user_cell_phone", MemberInfo.member_mphone)
            put("user_mail", MemberInfo.member_email)
            put("user_birthday", MemberInfo.member_birthday.ifEmpty { "N/A" })
            put("user_gender", MemberInfo.member_sexual)
        }
        // Default meta is replaced on every call, so each entry reflects the profile at the time
        // it is logged.
        Logsene.setDefaultMeta(meta)
        Logsene.getInstance().apply {
            when (BuildConfig.EnvironmentType) {
                EnvironmentType.PRODUCTION -> {
                    // A priority with no branch, such as ASSERT, sends no message line.
                    when (priority) {
                        Log.WARN -> warn(log)
                        Log.ERROR -> error(log)
                    }
                }
                EnvironmentType.DEVELOPMENT -> {
                    when (priority) {
                        Log.DEBUG -> debug(log)
                        Log.INFO -> info(log)
                        Log.WARN -> warn(log)
                        Log.ERROR -> error(log)
                    }
                }
                else -> {}
            }
            if(throwable != null){
                error(throwable)
            }
        }
    }
}
