/*
 * Describes currencies by locale, unit text resource and the codes that identify each one, so a
 * single currency can accept several codes.
 */
package com.telnotor.sha.enumeration

import com.telnotor.sha.R
import com.telnotor.sha.extension.getStackTraceInfo

import java.util.Locale

import timber.log.Timber

/**
 * state is the canonical code, while stateList holds every code the lookup accepts; RMB accepts
 * both "RMB" and "CNY".
 */
enum class CurrencyType(val state: String, val locale: Locale, val stateList: List<String>, val unitResource: Int) {
    JPY(
        "JPY",
        Locale.JAPAN,
        listOf("JPY"),
        R.string.common_str_yen
    ),
    RMB(
        "RMB",
        Locale.CHINA,
        listOf("RMB", "CNY"),
        R.string.common_str_rmb
    ),
    ;

    companion object {
        fun getCurrencyType(state: String): CurrencyType? {
            var currencyType: CurrencyType? = null
            // There is no break here, so a later match would replace an earlier one; because the
            // lists are disjoint, at most one member matches, and "CNY" yields RMB.
            for (existCurrencyType in enumValues<CurrencyType>()) {
                if(existCurrencyType.stateList.contains(state)){
                    currencyType = existCurrencyType
                }
            }
            if (currencyType == null) {
                Timber.w("Convert type fail, variable: $state, ${getStackTraceInfo()}")
            }
            return currencyType
        }
    }
}
