/*
 * Holds an app's installer plus first-install and last-update times, each as epoch millis and ISO
 * 8601 text.
 */
package com.telnotor.sha.data.local.entity

data class AppInstallData(
    val installer: String,
    val firstInstallTimeMillis: Long,
    val firstInstallOnIso8601: String,
    val lastUpdateTimeMillis: Long,
    val lastUpdateOnIso8601: String
)
