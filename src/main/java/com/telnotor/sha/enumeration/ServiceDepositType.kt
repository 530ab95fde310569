/*
 * Deposit kinds, each pairing a text key with a numeric margin type.
 */
package com.telnotor.sha.enumeration

enum class ServiceDepositType(val type: String, val marginType: Int, val note: String) {
    GENERAL("general", 1, "一般保證金"),
    SPECIAL("special", 2, "特殊保證金")
}
