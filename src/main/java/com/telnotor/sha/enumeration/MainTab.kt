package com.telnotor.sha.enumeration

/**
 * 主介面分頁標籤
 */
enum class MainTab {
  /**
   * 首頁.
   */
  HOME,

  /**
   * 收藏.
   */
  FAVORITE,

  /**
   * 競標.
   */
  BIDING,

  /**
   * 優代.
   */
  PURCHASING_AGENT,

  /**
   * 會員和中心.
   */
  MEMBER_CENTER
}
