/*
 * Turns an integer code into a constant. Any value other than 0 or 1, for example 2, becomes
 * UNKNOWN rather than null.
 */
package com.telnotor.sha.enumeration

/**
 * 回應狀態碼
 *
 * @property stateCode 狀態碼
 * */
enum class ResponseCode(val stateCode: Int) {
    FAILURE(stateCode = 0),
    SUCCESS(stateCode = 1),
    UNKNOWN(stateCode = -1);

    companion object {
        fun getResponseCode(findValue: Int): ResponseCode {
            return values().find { it.stateCode == findValue } ?: UNKNOWN
        }
    }
}
