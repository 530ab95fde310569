/*
 * Keeps device settings in a KotprefModel: recommended content starts enabled, and both
 * floating-view coordinates read -1 until a position is stored.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

/**
 * The member's settings on this device.
 */
object AppSetting : KotprefModel() {
    var enableRecommendedContent: Boolean by booleanPref(true)
    var lastXOfFloatingViewByService: Float by floatPref(-1f)
    var lastYOfFloatingViewByService: Float by floatPref(-1f)

    fun enableRecommendedContent(enable: Boolean) {
        enableRecommendedContent = enable
    }

    /**
     * Writes both coordinates in one call, so they are stored as a pair.
     */
    fun setLastPositionOfFloatingViewByService(x: Float, y: Float) {
        lastXOfFloatingViewByService = x
        lastYOfFloatingViewByService = y
    }
}
