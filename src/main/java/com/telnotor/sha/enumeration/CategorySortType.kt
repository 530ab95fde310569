/*
 * Maps integer sort codes 1 to 4 to sort keys, with a lookup that always returns a constant.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class CategorySortType(val sort: Int) {
    ID(1),
    NAME(2),
    PLATFORM_TYPE(3),
    UPDATE_TIME(4),
    ;

    companion object {
        fun getCategorySortType(sort: Int): CategorySortType {
            var categorySortType: CategorySortType? = null

            for (existType in enumValues<CategorySortType>()) {
                if (existType.sort == sort) {
                    categorySortType = existType
                    break
                }
            }

            if (categorySortType == null) {
                Timber.w("Convert type fail, variable: $sort")
            }

            // Any code outside 1 to 4, such as 0, logs a warning and yields ID, so it cannot be
            // told apart from a real 1.
            return categorySortType ?: ID
        }
    }
}
