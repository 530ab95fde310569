/*
 * Category keys sent as strings, naming member, auction, cart and order messages.
 */
package com.telnotor.sha.enumeration

enum class StatisticType(val state: String) {
    MEMBER("member"),          //會員訊息
    AUCTION("auction"),         //商品訊息
    CART("cart"),                //購物車
    SHIPORDER("shiporder")      //拍下訂單
}
