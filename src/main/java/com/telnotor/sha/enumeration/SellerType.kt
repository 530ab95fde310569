package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 賣家類型
 *
 * @property state 狀態
 * */
enum class SellerType(val state: String) {
    /**
     * 全部
     * */
    ALL("all"),

    /**
     * 商店
     * */
    STORE("store"),

    /**
     * 個人
     * */
    PERSONAL("personal");

    companion object {
        /**
         * 取得賣家的類型
         *
         * @param state state
         * @return 賣家的類型
         * */
        fun getSellerType(state: String): SellerType? {
            // Matching is exact and case-sensitive, so "ALL" or "Store" returns null after a
            // warning. "all" is a real value, mapped to ALL.
            return values().firstOrNull { it.state == state }.apply {
                if (this == null) Timber.w("Convert type fail, variable: $state")
            }
        }
    }
}
