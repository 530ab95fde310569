/*
 * Maps the string status codes "1" and "2" to MALE and FEMALE; unmatched strings log a warning and
 * yield null.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class GenderType(val status: String) {
  MALE("1"),
  FEMALE("2");

  companion object {
    fun getGenderType(status: String): GenderType? {
      val genderType = values().find { it.status == status }

      if (genderType == null) {
        Timber.w("Convert type fail, variable: $status")
      }

      return genderType
    }
  }
}
