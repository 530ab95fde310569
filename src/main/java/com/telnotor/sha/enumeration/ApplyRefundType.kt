/*
 * Ties refund application type codes, "1" to "6" plus "other", to string resources, with a lookup
 * from a code back to its constant.
 */
package com.telnotor.sha.enumeration

import com.telnotor.sha.R

import timber.log.Timber

enum class ApplyRefundType(val type: String, val stringResource: Int) {
    TYPE_1("1", R.string.apply_refund_type_1),
    TYPE_2("2", R.string.apply_refund_type_2),
    TYPE_3("3", R.string.apply_refund_type_3),
    TYPE_4("4", R.string.apply_refund_type_4),
    TYPE_5("5", R.string.apply_refund_type_5),
    TYPE_6("6", R.string.apply_refund_type_6),
    OTHER("other", R.string.apply_refund_type_other),
    ;

    companion object {
        /**
         * Scans the constants in declaration order and stops at the first exact match; "7" or
         * "Other" logs a warning and returns null, so callers must handle null.
         */
        fun getApplyRefundType(type: String): ApplyRefundType? {
            var applyRefundType: ApplyRefundType? = null

            for (existType in enumValues<ApplyRefundType>()) {
                if (existType.type == type) {
                    applyRefundType = existType
                    break
                }
            }

            if (applyRefundType == null) {
                Timber.w("Convert type fail, variable: $type")
            }

            return applyRefundType
        }
    }
}
