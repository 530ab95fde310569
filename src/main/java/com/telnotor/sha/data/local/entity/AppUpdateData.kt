/*
 * Pairs the remote app config with upgrade and forced-upgrade flags and their version text.
 */
package com.telnotor.sha.data.local.entity

import com.telnotor.sha.data.remote.entity.AppConfigEntity

data class AppUpdateData(
    val appInfo: AppConfigEntity.AppInfo,
    val isUpgrade: Boolean,
    val isForceUpgrade: Boolean,
    val version: String,
    val description: String
)
