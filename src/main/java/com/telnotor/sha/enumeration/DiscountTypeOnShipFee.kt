/*
 * Maps integer ship-fee discount states to enum constants by a linear search over values().
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 優惠型別
 *
 * @property state 型別狀態
 */
enum class DiscountTypeOnShipFee(val state: Int) {
  NOT(0),
  PERCENTAGE(1),
  VALUE(2);

  companion object {
    fun getDiscountTypeOnShipFee(state: Int): DiscountTypeOnShipFee? {
      val discountTypeOnShipFee = values().find { it.state == state }

      // An unknown state, such as 3, logs a warning, and the caller receives null.
      if (discountTypeOnShipFee == null) {
        Timber.w("Convert type fail, variable: $state")
      }

      return discountTypeOnShipFee
    }
  }
}
