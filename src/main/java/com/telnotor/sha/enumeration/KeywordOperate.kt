package com.telnotor.sha.enumeration

/**
 * 關鍵字功能表編輯狀態
 */
enum class KeywordOperate {

  /**
   * 編輯模式
   */
  EDIT,

  /**
   * 關閉編輯
   */
  FINISH
}
