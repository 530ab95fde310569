/*
 * Maps the integer sort values 1 and 2 to UPDATE_TIME and PLATFORM_TYPE.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 關鍵字功能表排序
 */
enum class KeywordSortType(val sort: Int) {

  /**
   * 更新時間.
   */
  UPDATE_TIME(1),

  /**
   * 平臺型別.
   */
  PLATFORM_TYPE(2);

  companion object {
    fun getKeywordSortType(sort: Int): KeywordSortType {
      val keywordSortType = values().find { it.sort == sort }

      if (keywordSortType == null) {
        Timber.w("Convert type fail, variable: $sort")
      }

      // The result is never null: an unmatched value such as 0 is logged and falls back to
      // UPDATE_TIME.
      return keywordSortType ?: UPDATE_TIME
    }
  }
}
