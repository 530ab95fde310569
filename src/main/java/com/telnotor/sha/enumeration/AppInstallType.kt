/*
 * Maps an upgrade status string to one of two install types, LINK or FILE, with a lookup that logs
 * a warning and returns null on unknown input.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class AppInstallType(val upgradeStatus: String) {
    LINK("link"),
    FILE("file");

    companion object {
        /**
         * The match is exact and case-sensitive, so "LINK" returns null.
         */
        fun geAppInstallType(status: String): AppInstallType?{
            var upgradeStatus: AppInstallType? = null
            for(typeList in enumValues<AppInstallType>()){
                if(typeList.upgradeStatus == status){
                    upgradeStatus = typeList
                    break
                }
            }
            if(upgradeStatus == null){
                Timber.w("Convert type fail, variable: $status")
            }
            return upgradeStatus
        }
    }
}
