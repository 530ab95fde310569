/*
 * Maps an integer order flag to a direction. An unmatched value, for example 5, is logged and
 * defaults to ASC, so the result is never null.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 賣家清單順序類型
 *
 * @property order order
 * */
enum class SellerOrderType(val order: Int) {
    /**
     * 順向
     * */
    ASC(0),

    /**
     * 反向
     * */
    DESC(1);

    companion object {
        fun getSellerOrderType(order: Int): SellerOrderType {
            return values().firstOrNull { it.order == order }.also {
                if (it == null) Timber.w("Convert type fail, variable: $order")
            } ?: ASC
        }
    }
}
