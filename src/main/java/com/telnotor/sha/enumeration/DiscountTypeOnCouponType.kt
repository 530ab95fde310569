/*
 * Converts integer discount codes on a coupon to a fixed-amount or ratio discount, returning null
 * for any other code.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class DiscountTypeOnCouponType(val type: Int, note: String) {
    QUOTA_DISCOUNT(1, "定額折"),
    RATIO_DISCOUNT(2, "比例折"),
    ;

    companion object {
        /**
         * Stops at the first equal type; 3 logs a warning and yields null, so callers choose their
         * own fallback.
         */
        fun getDiscountTypeOnCouponType(type: Int): DiscountTypeOnCouponType? {
            var discountTypeOnCouponType: DiscountTypeOnCouponType? = null
            for (existDiscountTypeOnCouponType in enumValues<DiscountTypeOnCouponType>()) {
                if (existDiscountTypeOnCouponType.type == type) {
                    discountTypeOnCouponType = existDiscountTypeOnCouponType
                    break
                }
            }
            if (discountTypeOnCouponType == null) {
                Timber.w("Convert type fail, variable: $type")
            }
            return discountTypeOnCouponType
        }
    }
}
