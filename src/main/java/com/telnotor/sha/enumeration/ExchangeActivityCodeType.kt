/*
 * Maps the string codes "1" and "2" to constants; the lookup logs a warning and returns null for
 * any other string.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * [ExchangeActivityCodeType] 交換類型.
 *
 * @property type 類型
 * @property note 說明
 */
enum class ExchangeActivityCodeType(val type: String, note: String) {
  /**
   * The note is only a constructor parameter, not a stored property, so callers cannot read it
   * from a constant.
   */
  REGISTER_INVITATION_CODE("1", "註冊碼邀請"),
  ACTIVITY_REDEEM_CODE("2", "活動兌換碼");

  companion object {
    fun getExchangeActivityCodeType(type: String): ExchangeActivityCodeType? {
      val exchangeActivityCodeType = values().find { it.type == type }

      if (exchangeActivityCodeType == null) {
        Timber.w("Convert type fail, variable: $type")
      }

      return exchangeActivityCodeType
    }
  }
}
