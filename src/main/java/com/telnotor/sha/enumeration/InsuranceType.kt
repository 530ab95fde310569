/*
 * Maps integer insurance states 0 to 3 to constants; the lookup scans values() and returns null,
 * after a warning, when nothing matches.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

/**
 * 保險型別
 *
 * @property state 型別狀態
 */
enum class InsuranceType(val state: Int) {
  NON(0),
  THIRD_PARTY(1),
  POSTAL(2),
  JOINT(3);

  companion object {
    fun getInsuranceType(state: Int): InsuranceType? {
      val insuranceType = values().find { it.state == state }

      if (insuranceType == null) {
        Timber.w("Convert type fail, variable: $state")
      }

      return insuranceType
    }
  }
}
