/*
 * Maps string coupon states "1" to "6" to the text resource used to describe each coupon's price
 * limit; the notes mark states 1 and 2 for the first payment and 3 to 6 for the second.
 */
package com.telnotor.sha.enumeration

import com.telnotor.sha.R

import timber.log.Timber

/**
 * note is a plain constructor parameter, not a property, so it cannot be read at runtime.
 */
enum class CouponCategory(val state: String, val textResource: Int, note: String) {
    COUPON_1(
        state = "1",
        textResource = R.string.my_coupon_limit_price_by_coupon_type_1,
        note = "现金红包(固定额度)，用於第一次付款"
    ),
    COUPON_2(
        state = "2",
        textResource = R.string.my_coupon_limit_price_by_coupon_type_2,
        note = "代工费折扣券(固定额度)，用於第一次付款"
    ),
    COUPON_3(
        state = "3",
        textResource = R.string.my_coupon_limit_price_by_coupon_type_3,
        note = "邮政运费折扣券(固定额度)，用於第二次付款"
    ),
    COUPON_4(
        state = "4",
        textResource = R.string.my_coupon_limit_price_by_coupon_type_4,
        note = "邮政运费折扣券(百分比额度)，用於第二次付款"
    ),
    COUPON_5(
        state = "5",
        textResource = R.string.my_coupon_limit_price_by_coupon_type_5,
        note = "通用运费折扣券(固定额度)，用於第二次付款"
    ),
    COUPON_6(
        state = "6",
        textResource = R.string.my_coupon_limit_price_by_coupon_type_6,
        note = "通用运费折扣券(百分比额度)，用於第二次付款"
    ),
    ;

    companion object {
        /**
         * A linear scan that ends at the first matching state; anything else, such as "0", logs a
         * warning and returns null.
         */
        fun getCouponCategory(state: String): CouponCategory? {
            var couponCategory: CouponCategory? = null
            for (existCouponCategory in enumValues<CouponCategory>()) {
                if(existCouponCategory.state == state){
                    couponCategory = existCouponCategory
                    break
                }
            }
            if(couponCategory == null){
                Timber.w("Convert type fail, variable: $state")
            }
            return couponCategory
        }
    }
}
