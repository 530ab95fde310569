/*
 * Converts an integer order code to ascending or descending and never returns null.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class CategoryOrderType(val order: Int) {
    ASC(0),
    DESC(1),
    ;

    companion object {
        fun getCategoryOrderType(order: Int): CategoryOrderType {
            var categoryOrderType: CategoryOrderType? = null

            for (existType in enumValues<CategoryOrderType>()) {
                if (existType.order == order) {
                    categoryOrderType = existType
                    break
                }
            }

            if (categoryOrderType == null) {
                Timber.w("Convert type fail, variable: $order")
            }

            // Unknown codes are logged and then fall back to ASC, so 5 gives ASC, the same result
            // as 0.
            return categoryOrderType ?: ASC
        }
    }
}
