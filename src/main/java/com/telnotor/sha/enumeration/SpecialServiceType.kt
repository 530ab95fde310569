/*
 * Maps special-service state codes to a display string resource; the lookup falls back to PENDING
 * when no code matches.
 */
package com.telnotor.sha.enumeration

import com.telnotor.sha.R
import timber.log.Timber

enum class SpecialServiceType(val state: String, val stringResource: Int, val note: String) {
    PENDING("", R.string.service_type_status_null, "等待處理"),
    PROCESSING_COMPLETED("1", R.string.service_type_status_1, "處理完成"),
    PROCESSING_FAILED("-1", R.string.service_type_status_failure, "處理失敗"),
    NO_NEED_TO_DEAL_WITH("0", R.string.service_type_status_0, "不需處理");

    companion object {
        fun getSpecialServiceType(state: String): SpecialServiceType {
            val values = SpecialServiceType.values()
            //取得配對的type
            val specialServiceType = values.find { it.state == state }

            // Unmatched codes such as "2" are logged and then become PENDING, so this lookup never
            // returns null.
            if (specialServiceType == null) {
                Timber.w("Convert type fail, variable: $state")
            }

            return specialServiceType ?: PENDING
        }
    }
}
