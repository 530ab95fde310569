/*
 * Maps the status strings "qq" and "wangwang" to messenger constants.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 *  即時通訊
 */
enum class MessengerType(val status: String) {
  QQ("qq"),
  WANGWANG("wangwang");

  companion object {
    fun getMessengerType(status: String): MessengerType? {
      // Matching is case-sensitive, so "QQ" finds nothing and returns null after a warning.
      val messengerType = values().find { it.status == status }

      if (messengerType == null) {
        Timber.w("Convert type fail, variable: $status")
      }

      return messengerType
    }
  }
}
