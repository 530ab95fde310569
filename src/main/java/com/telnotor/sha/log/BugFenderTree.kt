/*
 * Sends Timber log calls to Bugfender. log drops VERBOSE entries, and report maps the Android
 * priority to a Bugfender level. When a throwable is given, report takes the source location from
 * it through findCaller before calling Bugfender.log.
 */
package com.telnotor.sha.log

import android.util.Log
import com.bugfender.sdk.Bugfender
import com.bugfender.sdk.LogLevel
import com.telnotor.sha.data.local.sharedpreferences.UserInfo
import timber.log.Timber

// Forwards Timber logs (except VERBOSE) to Bugfender
class BugFenderTree : Timber.DebugTree() {

    /**
     * Runs once per tree instance, so the member id sent is the value UserInfo held when the tree
     * was constructed.
     */
    init {
        Bugfender.setDeviceString("memberId", UserInfo.member_id)
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority != Log.VERBOSE) {
            report(priority, tag, message, throwable)
        }
    }

    private fun report(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Any priority outside the six Android levels falls back to Debug.
        var logLevel = LogLevel.Debug
        when (priority) {
            Log.VERBOSE -> logLevel = LogLevel.Trace
            Log.DEBUG -> logLevel = LogLevel.Debug
            Log.INFO -> logLevel = LogLevel.Info
            Log.WARN -> logLevel = LogLevel.Warning
            Log.ERROR -> logLevel = LogLevel.Error
            Log.ASSERT -> logLevel = LogLevel.Fatal
        }
        // Without a throwable, or when no frame qualifies, the line stays -1 and the method and
        // file names stay empty.
        var lineNumber = -1
        var methodName = ""
        var fileName = ""
        if (t != null) {
            val element = findCaller(t)
            if (element != null) {
                lineNumber = element.lineNumber
                methodName = element.className + "." + element.methodName
                fileName = element.fileName ?: ""
            }
        }
        Bugfender.log(lineNumber, methodName, fileName, logLevel, tag, message)
    }

    // Skips Timber's own frames to find the calling site
    private fun findCaller(t: Throwable): StackTraceElement? {
        val stackTrace = t.stackTrace
        // Skips the first two frames, then takes the first frame outside timber.log. These frames
        // describe where the throwable was created.
        for (i in 2 until stackTrace.size) {
            val element = stackTrace[i]
            val clazz = element.className
            if (!clazz.startsWith("timber.log.")) {
                return element
            }
        }
        return null
    }

}
