/*
 * Maps the order state strings "1" to "7" to constants, each with a short note. The lookup scans
 * values() for an exact string match.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 購買代理訂單狀態
 *
 * @property orderState 訂單狀態
 * @property note 說明
 * */
enum class PurchasingAgentOrderType(val orderState: String, val note: String) {
    /**
     * 購物車
     * */
    SHOP_CART(orderState = "1", note = "購物車"),

    /**
     * 下次在買
     * */
    NEXT_BUY(orderState = "2", note = "下次在買"),

    /**
     * 等待報價
     * */
    WAITING_FOR_QUOTE(orderState = "3", note = "等待報價"),

    /**
     * 完成報價
     * */
    COMPLETED_QUOTATION_PRICE(orderState = "4", note = "完成報價"),

    /**
     * 訂單追蹤
     * */
    ORDER_TRACK(orderState = "5", note = "訂單追蹤"),

    /**
     * 無法購買商品
     * */
    CAN_NOT_BUY(orderState = "6", note = "無法購買商品"),

    /**
     * 已結案
     * */
    CLOSED(orderState = "7", note = "己結案");

    companion object {
        /**
         * 取得訂單的種類
         *
         * @param status orderState
         * @return 訂單的種類
         * */
        fun getPurchasingAgentOrderType(status: String): PurchasingAgentOrderType? {
            // The match is on the string, so "3" gives WAITING_FOR_QUOTE but "03" or " 3" gives
            // null. An unknown status is logged and returned as null.
            return values().firstOrNull { it.orderState == status }.apply {
                if (this == null) Timber.w("Convert type fail, variable: $status")
            }
        }
    }
}
