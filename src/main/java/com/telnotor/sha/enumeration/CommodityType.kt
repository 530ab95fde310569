/*
 * Translates a commodity condition string, all, new or used, to a constant, returning null and
 * logging a warning when nothing matches.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class CommodityType(val state: String) {
    ALL("all"),
    NEW("new"),
    USED("used"),
    ;
    companion object {
        /**
         * The match is exact, so "New" gives null.
         */
        fun getCommodityType(state: String): CommodityType?{
            var commodityType: CommodityType? = null
            for(typeList in enumValues<CommodityType>()){
                if(typeList.state == state){
                    commodityType = typeList
                    break
                }
            }
            if (commodityType == null) {
                Timber.w("Convert type fail, variable: $state")
            }
            return commodityType
        }
    }
}
