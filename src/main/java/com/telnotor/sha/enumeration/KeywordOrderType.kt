/*
 * Maps the integer menu order values 0 and 1 to ASC and DESC.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 功能表點擊數字
 */
enum class KeywordOrderType(val order: Int) {

  /**
   * 升序
   */
  ASC(0),

  /**
   * 降序
   */
  DESC(1);

  companion object {
    fun getKeywordOrderType(order: Int): KeywordOrderType {
      val keywordOrderType = values().find { it.order == order }

      if (keywordOrderType == null) {
        Timber.w("Convert type fail, variable: $order")
      }

      // The result is never null: an unknown order such as 2 logs a warning and falls back to ASC.
      return keywordOrderType ?: ASC
    }
  }
}
