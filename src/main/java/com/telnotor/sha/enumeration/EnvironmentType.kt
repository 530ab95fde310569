package com.telnotor.sha.enumeration

/**
 * 環境類型.
 */
enum class EnvironmentType(val value: String) {
  /**
   * 正式環境.
   */
  PRODUCTION("production"),
  /**
   * 開發環境.
   */
  DEVELOPMENT("development"),
  /**
   * 測試環境.
   */
  TESTING("testing")
}
