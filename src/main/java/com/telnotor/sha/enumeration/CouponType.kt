/*
 * Integer coupon type codes; note is constructor-only and not kept.
 */
package com.telnotor.sha.enumeration

enum class CouponType(val type: Int, note: String) {
    RED_ENVELOPE(1, "現金紅包"),
    COUPON(2, "優惠券"),
    ;
}
