/*
 * Measurement systems keyed by a one-letter code; only state is kept as a property.
 */
package com.telnotor.sha.enumeration

enum class UnitType(val state: String, note: String) {
    METRIC("m", "公制"),
    IMPERIAL("i", "英制")
}
