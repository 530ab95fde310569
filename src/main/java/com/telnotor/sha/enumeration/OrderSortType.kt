package com.telnotor.sha.enumeration

/**
 * 訂單排序型別.
 */
enum class OrderSortType {
  /**
   * 順序排列.
   */
  UP,
  /**
   * 逆序排列.
   */
  DOWN,
  /**
   * 不排列.
   */
  UNKNOWN
}
