package com.telnotor.sha.enumeration

/**
 * 支付型別.
 *
  * @property note 說明.
 */
enum class PaymentType(note: String) {
  /**
   * note is not a property; only the constant name identifies each type.
   */
  ACCOUNT_BALANCE("帳戶付款"),
  THIRD_PARTY_PAYMENT("第三方支付")
}
