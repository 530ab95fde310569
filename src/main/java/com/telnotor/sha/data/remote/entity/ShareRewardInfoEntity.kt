/*
 * Turns a JSON response's "data" object into event fields and optional per-platform share
 * submissions, then works out a display state from the current time. The constructor fills every
 * field once; a JSONException is logged and leaves whatever was not yet assigned at its empty or
 * false default. shareRewardInfoState reads those fields on each access and uses parseEndOfDay so
 * that end dates count as whole days. Only the nested ShareData types are built here; ShareReward
 * itself is not.
 */
package com.telnotor.sha.data.remote.entity

import androidx.annotation.StringRes
import com.telnotor.sha.R
import com.telnotor.sha.utility.JsonConvert
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * 提报晒单活动 - 奖励信息及晒单内容 (Share reward info entity)
 */
class ShareRewardInfoEntity(response: JSONObject) {
    var eventId: String = ""
        private set
    var title: String = ""
        private set
    var shareStartDate: String = ""
        private set
    var shareEndDate: String = ""
        private set
    var chkStartDate: String = ""
        private set
    var chkEndDate: String = ""
        private set
    var imageUrl: String = ""
        private set
    var checked: Boolean = false
        private set

    var shareData: ShareReward.ShareData? = null
        private set

    init {
        try {
            // get("data") throws when the key is missing, which the catch below logs. A non-object
            // value skips parsing silently, so every field stays empty.
            if (response.get("data") is JSONObject) {
                val jsonObj = response.getJSONObject("data")

                eventId = JsonConvert.optString(jsonObj, "eventid", "")
                title = JsonConvert.optString(jsonObj, "title", "")
                shareStartDate = JsonConvert.optString(jsonObj, "share_startdate", "")
                shareEndDate = JsonConvert.optString(jsonObj, "share_enddate", "")
                chkStartDate = JsonConvert.optString(jsonObj, "chk_startdate", "")
                chkEndDate = JsonConvert.optString(jsonObj, "chk_enddate", "")
                imageUrl = JsonConvert.optString(jsonObj, "mobileImg", "")
                // Only the integer 1 counts as checked; 0, any other number or a missing key all
                // give false.
                checked = JsonConvert.optInt(jsonObj, "checked", 0) == 1

                // A null shareData is what the state logic treats as nothing submitted yet.
                shareData = if (jsonObj.has("shareData") && (jsonObj.get("shareData") is JSONObject)) {
                    val shareDataObj = jsonObj.getJSONObject("shareData")
                    val shipOrder = JsonConvert.optString(shareDataObj, "shiporder", "")
                    // has() only checks that the key exists. If "douyin" holds a non-object,
                    // getJSONObject throws, the catch runs, and shareData stays null even though
                    // the scalar fields above were already set.
                    val douyin = if (shareDataObj.has("douyin"))
                        shareDataObj.getJSONObject("douyin").let {
                            ShareReward.ShareData.Douyin(
                                JsonConvert.optString(it, "sharelink", ""),
                                JsonConvert.optString(it, "result", ""),
                                JsonConvert.optString(it, "resultNotes", ""),
                            )
                        }
                    else null
                    val xhs = if (shareDataObj.has("xhs"))
                        shareDataObj.getJSONObject("xhs").let {
                            ShareReward.ShareData.Xhs(
                                JsonConvert.optString(it, "sharelink", ""),
                                JsonConvert.optString(it, "result", ""),
                                JsonConvert.optString(it, "resultNotes", ""),
                            )
                        }
                    else null
                    val bili = if (shareDataObj.has("bili"))
                        shareDataObj.getJSONObject("bili").let {
                            ShareReward.ShareData.Bili(
                                JsonConvert.optString(it, "sharelink", ""),
                                JsonConvert.optString(it, "result", ""),
                                JsonConvert.optString(it, "resultNotes", ""),
                            )
                        }
                    else null
                    ShareReward.ShareData(shipOrder, douyin, xhs, bili)
                } else {
                    null
                }
            }
        } catch (e: JSONException) {
            // Execution continues after logging, so the object is still usable with partial or
            // default values.
            Timber.e(e)
        }
    }

    data class ShareReward(
        val title: String,
        val shareDate: String,
        val chkTxt: String,
        val chkDate: String,
        val shareData: ShareData?,
    ) {
        /**
         * Review completion is inferred from a non-empty chkDate string rather than from a
         * separate flag.
         */
        val isChecked: Boolean get() = chkDate.isNotEmpty()

        data class ShareData(
            val shipOrder: String,
            val douyin: Douyin?,
            val xhs: Xhs?,
            val bili: Bili?,
        ) {
            data class Douyin(val shareLink: String, val result: String, val resultNotes: String)
            data class Xhs(val shareLink: String, val result: String, val resultNotes: String)
            data class Bili(val shareLink: String, val result: String, val resultNotes: String)
        }
    }

    /**
     * The share window is tested first, so if the two windows overlap it wins over the review
     * window. Example: now is inside the share window and shareData exists, giving EDIT; now is
     * inside only the review window with shareData present and checked false, giving REVIEW.
     */
    val shareRewardInfoState: ShareRewardInfoState get() {
        try {
            // A new formatter is made on every access because SimpleDateFormat keeps mutable
            // state. It uses default leniency, and an empty date string makes parse throw.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val shareStart = sdf.parse(shareStartDate)
            val shareEnd = shareEndDate.parseEndOfDay(sdf)
            val chkStart = sdf.parse(chkStartDate)
            val chkEnd = chkEndDate.parseEndOfDay(sdf)
            val now = Date()

            return if (shareStart != null && shareEnd != null && now >= shareStart && now <= shareEnd) {
                if (shareData != null) ShareRewardInfoState.EDIT else ShareRewardInfoState.SUBMIT
            } else {
                // Once outside the share window, an event with no submission ends even while
                // review is still running.
                if (chkStart != null && chkEnd != null && now >= chkStart && now <= chkEnd) {
                    if (shareData != null) {
                        if (checked) {
                            ShareRewardInfoState.REVIEW_FINISHED
                        } else {
                            ShareRewardInfoState.REVIEW
                        }
                    } else {
                        ShareRewardInfoState.EVENT_ENDS
                    }
                } else {
                    Timber.w(toString())
                    ShareRewardInfoState.EVENT_ENDS
                }
            }
        } catch (e: Exception) {
            // Any parse failure, including the empty defaults left after a failed constructor,
            // collapses to EVENT_ENDS.
            Timber.e(e)
            return ShareRewardInfoState.EVENT_ENDS
        }
    }

    /**
     * Parsing gives midnight at the start of the day in the default time zone. Moving the time to
     * 23:59:59 on that same day makes the end date inclusive of the whole day.
     */
    private fun String.parseEndOfDay(sdf: SimpleDateFormat): Date? {
        val endDate = sdf.parse(this)
        return endDate?.let { date ->
            Calendar.getInstance().apply {
                time = date
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }.time
        }
    }

    /**
     * The note string is only a constructor argument and is not stored as a property. The
     * UI-facing text comes from stringResource.
     */
    enum class ShareRewardInfoState(@StringRes val stringResource: Int, note: String) {
        EVENT_ENDS(R.string.review_reward_event_ends, "本期活動已結束"),
        SUBMIT(R.string.review_reward_submit, "提交晒單"),
        EDIT(R.string.review_reward_edit, "編輯晒單"),
        REVIEW(R.string.review_reward_review, "審核中"),
        REVIEW_FINISHED(R.string.review_reward_review_finished, "審核完成"),
    }
}
