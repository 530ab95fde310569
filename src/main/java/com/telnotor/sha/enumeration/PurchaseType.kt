package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 設定的購買類型
 *
 * @property state 狀態
 * */
enum class PurchaseType(val state: String) {
    /**
     * 設定當前購買(Bid)
     * */
    NORMAL("normal"),

    /**
     * 購物
     * */
    SHOPPING("shopping");

    companion object {
        /**
         * 取得購買的類型
         *
         * @param state state
         * @return 購買的類型
         * */
        fun getPurchaseType(state: String): PurchaseType? {
            // Only "normal" or "shopping" in lower case match. Any other string returns null after
            // a warning, so callers must handle null.
            return values().firstOrNull { it.state == state }.apply {
                if (this == null) Timber.w("Convert type fail, variable: $state")
            }
        }
    }
}
