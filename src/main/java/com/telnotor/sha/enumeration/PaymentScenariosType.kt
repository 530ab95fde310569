package com.telnotor.sha.enumeration

/**
 * 支付情境.
 *
 * @property type 支付型別.
 * @property note 說明.
 */
enum class PaymentScenariosType(val type: String, note: String) {
  /**
   * type repeats each constant's name, so name and type are equal.
   */
  FIRST_PAY("FIRST_PAY", "第一次付款"),
  SECOND_PAY("SECOND_PAY", "第二次付款"),
  SECURITY_DEPOSIT("SECURITY_DEPOSIT", "保證金"),
  DEPOSIT("DEPOSIT", "充值")
}
