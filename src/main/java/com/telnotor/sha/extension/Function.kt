/*
 * Decides whether an update should be offered or forced by comparing a hard-coded local version
 * with the remote values in AppConfigInfo. Once the configured grace days since the update date
 * have passed, a pending optional update is turned into a forced one. The same file also makes
 * hyphen-free UUIDs and reports a caller's class, method and line.
 */
package com.telnotor.sha.extension

import com.telnotor.sha.data.local.entity.AppUpdateData
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * In-App update.
 * If have new app version, show update app view
 */
fun getAppUpdateData(): AppUpdateData {

    // Versions compare as integers from versionNameToInt, so 2.3.6 becomes 20306 and 2.3.10
    // becomes 20310, which counts as newer.
    val localVersion: Int = "2.3.6".versionNameToInt()
    val version: Int = AppConfigInfo.app_info.version.versionNameToInt()
    val versionForForceUpgrade: Int = AppConfigInfo.app_info.last_force_upgrade_version.versionNameToInt()

    val hasNewAppVersion = if (localVersion < versionForForceUpgrade || localVersion < version) true else false
    // The offered version is the force-upgrade one whenever the local build is below it, and the
    // latest one otherwise.
    val appVersion = if (localVersion < versionForForceUpgrade ) AppConfigInfo.app_info.last_force_upgrade_version else AppConfigInfo.app_info.version

    var isForceUpdate = if (localVersion < versionForForceUpgrade ) true else false

    Timber.d("localVersion: $localVersion, version: $version, versionForForceUpgrade: $versionForForceUpgrade, hasNewAppVersion: $hasNewAppVersion, isForceUpdate: $isForceUpdate")

    /**
     * If current app version over to flexible update days, update immediately.
     */
    try {
        val daysForFlexibleUpdate = AppConfigInfo.app_info.days_for_flexible_update
        // A parse failure skips only this escalation, and the flags computed above still go into
        // the result.
        val appNewVersionUpdateDate: Date = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).parse(AppConfigInfo.app_info.update_date)
        val differenceTime = Calendar.getInstance().time.time - appNewVersionUpdateDate.time
        // Counts whole days, rounded down, so 36 hours since the update date counts as 1 day.
        val diffDays = TimeUnit.DAYS.convert(differenceTime, TimeUnit.MILLISECONDS)
        val isOverToFlexibleUpdateDays = diffDays - daysForFlexibleUpdate >= 0
        Timber.d("daysForFlexibleUpdate: $daysForFlexibleUpdate, diffDays: $diffDays, isOverToFlexibleUpdateDays: $isOverToFlexibleUpdateDays")

        if(hasNewAppVersion && !isForceUpdate && isOverToFlexibleUpdateDays) {
            Timber.w("Over to flexible update days, app must force upgrade!")
            isForceUpdate = true
        }
    } catch (e: Exception) {
        Timber.e(e)
    }

    val data = AppUpdateData(
        appInfo = AppConfigInfo.app_info,
        isUpgrade = hasNewAppVersion,
        isForceUpgrade = isForceUpdate,
        version = appVersion,
        description = AppConfigInfo.app_info.update_desc.replace("\\n", "\n")
    )

    Timber.d(data.toString())

    return data
}

/**
 * Generate UUID.
 */
fun getUuid(): String = UUID.randomUUID().toString().replace("-", "")

/**
 * Get function calling stack trace information.
 * return stack trace info string.
 */
fun getStackTraceInfo(): String {

    return try {
        val stackTrace: Array<StackTraceElement> = Thread.currentThread().stackTrace
        var stackTraceElement: StackTraceElement? = null

        loop@ for(currentStackTraceElement in stackTrace) {
            // The frame is found by file class and method name, so moving or renaming this
            // function breaks the match and makes it return an empty string.
            if(currentStackTraceElement.className.contains("extension.FunctionKt") && currentStackTraceElement.methodName == "getStackTraceInfo") {
                stackTraceElement = currentStackTraceElement
                break@loop
            }
        }

        if (stackTraceElement != null) {
            // Adding 2 steps past this function's frame and its direct caller, so the result names
            // the caller's caller; an index past the end of the stack lands in the catch and
            // returns an empty string.
            val callerIndex: Int = stackTrace.indexOf(stackTraceElement) + 2
            val element: StackTraceElement = Thread.currentThread().stackTrace[callerIndex]
            "(${element.className}|${element.methodName}|${element.lineNumber})"
        } else ""

    } catch (e: Exception) {
        Timber.e(e)
        ""
    }
}
