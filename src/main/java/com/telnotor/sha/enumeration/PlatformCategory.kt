/*
 * Pairs each platform category with an API parameter and a push-notification order type that is
 * used for lookup.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class PlatformCategory(val apiParameter: String, val orderTypeByPushNotify: Int) {
  AUCTION("auction", 0),
  SHOPPING("shopping", 1);

  companion object {

    /**
     * An order type other than 0 or 1 logs a warning and yields null.
     */
    fun getPlatformCategory(orderTypeByPushNotify: Int): PlatformCategory? {
      val platformCategory = values().find { it.orderTypeByPushNotify == orderTypeByPushNotify }

      if (platformCategory == null) {
        Timber.w("Convert type fail, variable: $orderTypeByPushNotify")
      }

      return platformCategory
    }
  }
}
