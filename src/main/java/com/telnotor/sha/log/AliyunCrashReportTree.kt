/*
 * Sends each log call that is not VERBOSE to the Aliyun EMAS crash analysis SDK instead of to
 * logcat. log filters by priority and hands the call to report. report does nothing until
 * AppInfo.isApproveByUseInstructions is true. When it runs, it attaches device, install, network
 * and user details as custom keys, logs a summary line and records any throwable. Because the
 * class extends the local DebugTree, the tag it receives already has the form class|method|line,
 * and that tag is stored under its own custom key.
 */
package com.telnotor.sha.log

import android.os.Build
import android.util.Log

import com.aliyun.emas.apm.crash.ApmCrashAnalysis
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.log.CommonLogKey.KEY_BY_ANDROID_ID
import com.telnotor.sha.log.CommonLogKey.KEY_BY_CONNECT_NETWORK_TRANSPORT
import com.telnotor.sha.log.CommonLogKey.KEY_BY_DEVICE_BRAND
import com.telnotor.sha.log.CommonLogKey.KEY_BY_DEVICE_MODEL
import com.telnotor.sha.log.CommonLogKey.KEY_BY_FIRST_INSTALL_DATE
import com.telnotor.sha.log.CommonLogKey.KEY_BY_INSTALLER
import com.telnotor.sha.log.CommonLogKey.KEY_BY_IP
import com.telnotor.sha.log.CommonLogKey.KEY_BY_IS_ROOTED
import com.telnotor.sha.log.CommonLogKey.KEY_BY_LAST_INSTALL_DATE
import com.telnotor.sha.log.CommonLogKey.KEY_BY_LAST_OPENED_DATE
import com.telnotor.sha.log.CommonLogKey.KEY_BY_NETWORK_OPERATOR
import com.telnotor.sha.log.CommonLogKey.KEY_BY_STACK_ELEMENT_TAG
import com.telnotor.sha.log.CommonLogKey.KEY_BY_USER_GENDER
import com.telnotor.sha.log.CommonLogKey.KEY_BY_USER_ID
import com.telnotor.sha.log.CommonLogKey.KEY_BY_USER_MAIL
import com.telnotor.sha.log.CommonLogKey.KEY_BY_USER_NAME

class AliyunCrashReportTree: DebugTree() {
    /**
     * Every custom key is set again on each call, so a crash report carries the values these
     * preferences hold at the latest log call. The user id goes both to setUserId and to the
     * user_id key.
     */
    private fun report(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // This flag gates the whole report, and nothing reaches the SDK while it is false.
        if (AppInfo.isApproveByUseInstructions) {
            try {
                // For example, priority 6 (Log.ERROR), tag "Main|onCreate|42" and message "boom"
                // give "6, Main|onCreate|42, boom".
                val log = String.format("%s, %s, %s", priority.toString(), tag, message)
                // Calling toString on a null tag gives the text "null", so the tag key always gets
                // a non-null value.
                val stackElementTag = tag.toString()
                val userId = AuthInfo.mId

                ApmCrashAnalysis.getInstance().also { crashAnalysis ->
                    crashAnalysis.setUserId(userId)

                    crashAnalysis.setCustomKey(KEY_BY_DEVICE_BRAND, Build.BRAND)
                    crashAnalysis.setCustomKey(KEY_BY_DEVICE_MODEL, Build.MODEL)
                    crashAnalysis.setCustomKey(KEY_BY_ANDROID_ID, AppInfo.androidId)
                    crashAnalysis.setCustomKey(KEY_BY_IS_ROOTED, AppInfo.isRooted.toString())
                    crashAnalysis.setCustomKey(KEY_BY_NETWORK_OPERATOR, AppInfo.networkOperator)
                    crashAnalysis.setCustomKey(KEY_BY_CONNECT_NETWORK_TRANSPORT, AppInfo.connectNetworkTransport)
                    crashAnalysis.setCustomKey(KEY_BY_IP, AppInfo.publicIpAddress)

                    crashAnalysis.setCustomKey(KEY_BY_LAST_OPENED_DATE, AppInfo.lastOpenedDate)
                    crashAnalysis.setCustomKey(KEY_BY_INSTALLER, AppInfo.installer)
                    crashAnalysis.setCustomKey(KEY_BY_FIRST_INSTALL_DATE, AppInfo.firstInstallDate)
                    crashAnalysis.setCustomKey(KEY_BY_LAST_INSTALL_DATE, AppInfo.lastInstallDate)

                    crashAnalysis.setCustomKey(KEY_BY_USER_ID, userId)
                    crashAnalysis.setCustomKey(KEY_BY_USER_NAME, MemberInfo.member_name)
                    crashAnalysis.setCustomKey(KEY_BY_USER_MAIL, MemberInfo.member_email)
                    crashAnalysis.setCustomKey(KEY_BY_USER_GENDER, MemberInfo.member_sexual)

                    crashAnalysis.setCustomKey(KEY_BY_STACK_ELEMENT_TAG, stackElementTag)

                    crashAnalysis.log(log)
                    // A throwable is recorded as an exception only when one is present, while the
                    // summary line is logged in every case.
                    throwable?.also(crashAnalysis::recordException)
                }
            }
            catch (e: Exception) {
                Log.e(AliyunCrashReportTree::class.simpleName, "report: ", e)
            }
        }
    }

    /**
     * This overrides Timber.DebugTree.log without calling super, so this tree writes nothing to
     * logcat itself. VERBOSE calls are dropped before report is called.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.VERBOSE) {
            report(priority = priority, tag = tag, message = message, throwable = t)
        }
    }
}
