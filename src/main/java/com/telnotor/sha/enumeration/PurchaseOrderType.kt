package com.telnotor.sha.enumeration

/**
 * 購買列表的種類
 * */
enum class PurchaseOrderType(val state: Int) {
    /**
     * 等待報價
     * */
    WAITING_QUOTATION(20),

    /**
     * 下次在買
     * */
    BUY_AGAIN_NEXT_TIME(30),

    /**
     * 不購買
     * */
    NOT_BUY(40)
}
