/*
 * Maps string availability states to four constants; the unlimited case has two encodings, "-1"
 * when selected and another state when not, so code comparing state must check both.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class CommodityAvailabilityType(val state: String) {
    HAVE("1"),
    UNLIMITED_NOT_SELECT(""),
    UNLIMITED_SELECTED("-1"),
    NO("0"),
    ;

    companion object {
        /**
         * Returns null after a warning for any string outside the four states.
         */
        fun getCommodityAvailabilityType(state: String): CommodityAvailabilityType? {
            var commodityAvailabilityType: CommodityAvailabilityType? = null

            for (existType in enumValues<CommodityAvailabilityType>()) {
                if (existType.state == state) {
                    commodityAvailabilityType = existType
                    break
                }
            }

            if (commodityAvailabilityType == null) {
                Timber.w("Convert type fail, variable: $state")
            }

            return commodityAvailabilityType
        }
    }
}
