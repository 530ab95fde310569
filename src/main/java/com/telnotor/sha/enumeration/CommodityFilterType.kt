/*
 * Three plain constants with no codes or lookup; only their names distinguish them.
 */
package com.telnotor.sha.enumeration

enum class CommodityFilterType{
    SEARCH_KEYWORD,
    CATEGORY,
    SELLER,
}
