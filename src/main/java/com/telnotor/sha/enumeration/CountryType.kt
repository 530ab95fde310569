/*
 * Pairs each country's string id with its two-letter country code.
 */
package com.telnotor.sha.enumeration

enum class CountryType(val id: String, val countryCode: String) {
    TAIWAN("8", "TW"),
    CHINA("9", "CN"),
    JAPAN("234", "JP");
}
