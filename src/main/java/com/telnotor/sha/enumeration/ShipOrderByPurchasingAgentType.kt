/*
 * Maps purchasing-agent order state codes to the order stages they stand for, from awaiting
 * transaction through seller shipped.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class ShipOrderByPurchasingAgentType(val orderState: String, val note: String) {
    TRANSACTION("1", "聯絡賣家-待取引"),
    TRANSACTION_BY_MERGE("2", "聯絡賣家-待取引(合併)"),
    CONTACT_SELLER("3", "聯絡賣家-已連絡賣家"),
    OVER_SEA_PAID("4", "海外已付款"),
    SELLER_DELIVERED("5", "賣家已出貨");

    companion object {
        fun getShipOrderByPurchasingAgentType(status: String): ShipOrderByPurchasingAgentType? {
            val values = ShipOrderByPurchasingAgentType.values()
            //取得配對的type
            val type = values.find { it.orderState == status }

            // An unknown code is only logged as a warning; callers receive null and must handle
            // that case themselves.
            if (type == null) {
                Timber.w("Convert type fail, variable: $status")
            }

            return type
        }
    }
}
