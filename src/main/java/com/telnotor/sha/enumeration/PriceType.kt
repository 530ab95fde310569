package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 設定的價格類型，只有當用戶設為自動購買時才會出現此欄位
 *
 * @property state 狀態
 * */
enum class PriceType(val state: String) {
    /**
     * 若由用戶的心理價格(maxPriceYen)轉換成日幣，則會傳給後端目前商品當前的價格類型
     * 目前用戶會看到的是設定當前購買(Bid) / 直接標購(Buy It Now)。實際在商品列表會看到的則是
     * 直接購買(cur price) / 直接標購(once price)。
     * 此欄位僅在你為自動購買時才會出現。
     * */
    CURRENT("cur_price"),

    /**
     * 若由用戶的心理價格(maxPriceYen)轉換成日幣，則會傳給後端目前商品當前的價格類型
     * 目前用戶會看到的是設定當前購買(Bid) / 直接標購(Buy It Now)。實際在商品列表會看到的則是
     * 直接購買(cur price) / 直接標購(once price)。
     * 此欄位僅在你為自動購買時才會出現。
     * */
    BUY_NOW("once_price");

    companion object {
        /**
         * 取得價格的類型
         *
         * @param state state
         * @return 價格的類型
         * */
        fun getPriceType(state: String): PriceType? {
            // Matching is exact and case-sensitive, so "cur_price" gives CURRENT. Any other
            // string, including "CUR_PRICE" or an empty one, returns null after a warning.
            return values().firstOrNull { it.state == state }.apply {
                if (this == null) Timber.w("Convert type fail, variable: $state")
            }
        }
    }
}
