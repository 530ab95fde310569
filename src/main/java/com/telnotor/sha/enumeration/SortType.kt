package com.telnotor.sha.enumeration

/**
 * Plain enum with no codes; values are identified only by their names.
 */
enum class SortType {
    SCORE,          //依網站推薦排序
    BID_COUNT,      //依出價次數排序
    CURRENT_PRICE,  //依目前售價排序
    LIST_PRICE,     //依商品售價排序
    END_TIME,       //依結標時間排序
    UNKNOWN,
}
