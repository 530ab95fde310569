package com.telnotor.sha.enumeration

/**
 * 訂單款項型別.
 *
 * @property type 款項型別
 * @property note 說明
 */
enum class OrderPaymentType(val type: Int, note: String) {
  /**
   * note is only a constructor argument, not a readable property.
   */
  FIRST_PAY_ON_AUCTION(10, "第一次付款(代標)"),
  FIRST_PAY_ON_PURCHASING(11, "第一次付款(代購)"),
  SECOND_PAY(20, "第二次付款"),
  SECURITY_DEPOSIT(30, "保證金")
}
