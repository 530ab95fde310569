/*
 * Maps an integer sort code from 1 to 4 to a sort field. getSellerSortType logs any other value,
 * for example 0, and returns ID instead of null.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 賣家清單排序類型
 *
 * @property sort 排序類型
 * */
enum class SellerSortType(val sort: Int) {
    /**
     * id
     * */
    ID(1),

    /**
     * 名稱
     * */
    NAME(2),

    /**
     * 平台類型
     * */
    PLATFORM_TYPE(3),

    /**
     * 更新時間
     * */
    UPDATE_TIME(4);

    companion object {
        fun getSellerSortType(sort: Int): SellerSortType {
            return values().firstOrNull { it.sort == sort }.also {
                if (it == null) Timber.w("Convert type fail, variable: $sort")
            } ?: ID
        }
    }
}
