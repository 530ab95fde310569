/*
 * Parses a share-reward list response into immutable ShareReward records, each optionally holding
 * ShareData with separate Douyin, Xhs and Bili results. All parsing happens once in the init
 * block, and the getter only returns the stored list. Absent string fields become empty strings
 * through JsonConvert.optString, and absent nested objects become null. Any JSONException stops
 * the parse and leaves the list empty.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * 分享返利列表实体
 */
class ShareRewardEntity(response: JSONObject) {

    /**
     * One list entry. Every string field defaults to "" when its key is absent, so callers should
     * test for emptiness rather than null.
     */
    data class ShareReward(
        val title: String,
        val shareDate: String,
        val chkTxt: String,
        val chkDate: String,
        val shareData: ShareData? // 可能为空
    ) {
        /**
         * 是否已确认
         */
        fun isChecked(): Boolean = chkDate.isNotEmpty()

        /**
         * Groups the per-platform results for one share. Each platform is null when its key is
         * missing from shareData.
         */
        data class ShareData(
            val shipOrder: String,
            val douyin: Douyin?,
            val xhs: Xhs?,
            val bili: Bili?
        ) {
            // Douyin, Xhs and Bili have identical fields but are separate types, so each one is
            // filled by its own block in init.
            data class Douyin(
                val shareLink: String,
                val result: String,
                val resultNotes: String
            )

            data class Xhs(
                val shareLink: String,
                val result: String,
                val resultNotes: String
            )

            data class Bili(
                val shareLink: String,
                val result: String,
                val resultNotes: String
            )
        }
    }

    /**
     * Stays emptyList() unless parsing reaches the end of the list loop, and it is never null.
     */
    private var shareRewardList: List<ShareReward> =
        emptyList()

    init {
        try {
            // response["data"] throws JSONException when the key is absent, and the catch then
            // leaves the list empty. A present non-object value skips parsing without an error.
            if (response["data"] is JSONObject) {
                val dataObj =
                    response.getJSONObject("data")
                if (dataObj.has("list")) {
                    val list =
                        mutableListOf<ShareReward>()
                    // getJSONArray throws if list is not an array, and getJSONObject(i) throws on
                    // a non-object element. Either case aborts the whole parse, not just that
                    // item.
                    val listArray: JSONArray =
                        dataObj.getJSONArray("list")
                    for (i in 0 until listArray.length()) {
                        val shareReward: JSONObject =
                            listArray.getJSONObject(i)
                        val title =
                            JsonConvert.optString(shareReward, "title", "")
                        val shareDate =
                            JsonConvert.optString(shareReward, "shareDate", "")
                        val chkTxt =
                            JsonConvert.optString(shareReward, "chkTxt", "")
                        // The value is read from the chkData key and drives isChecked(). An entry
                        // without that key gets "" and counts as unchecked.
                        val chkDate =
                            JsonConvert.optString(shareReward, "chkData", "")
                        var shareData: ShareReward.ShareData? = null
                        // When present, shareData must be an object. Any other value, including
                        // JSON null, throws and ends parsing.
                        if (shareReward.has("shareData")) {
                            val shareDataObj =
                                shareReward.getJSONObject("shareData")
                            // Keys inside shareData use the lowercase shiporder and sharelink.
                            val shipOrder =
                                JsonConvert.optString(shareDataObj, "shiporder", "")
                            var douyin: ShareReward.ShareData.Douyin? = null
                            if (shareDataObj.has("douyin")) {
                                val douyinObj =
                                    shareDataObj.getJSONObject("douyin")
                                douyin = ShareReward.ShareData.Douyin(
                                    JsonConvert.optString(douyinObj, "sharelink", ""),
                                    JsonConvert.optString(douyinObj, "result", ""),
                                    JsonConvert.optString(douyinObj, "resultNotes", "")
                                )
                            }
                            var xhs: ShareReward.ShareData.Xhs? =
                                null
                            if (shareDataObj.has("xhs")) {
                                val xhsObj =
                                    shareDataObj.getJSONObject("xhs")
                                xhs = ShareReward.ShareData.Xhs(
                                    JsonConvert.optString(xhsObj, "sharelink", ""),
                                    JsonConvert.optString(xhsObj, "result", ""),
                                    JsonConvert.optString(xhsObj, "resultNotes", "")
                                )
                            }
                            var bili: ShareReward.ShareData.Bili? =
                                null
                            if (shareDataObj.has("bili")) {
                                val biliObj =
                                    shareDataObj.getJSONObject("bili")
                                bili = ShareReward.ShareData.Bili(
                                    JsonConvert.optString(biliObj, "sharelink", ""),
                                    JsonConvert.optString(biliObj, "result", ""),
                                    JsonConvert.optString(biliObj, "resultNotes", "")
                                )
                            }
                            shareData =
                                ShareReward.ShareData(shipOrder, douyin, xhs, bili)
                        }
                        list.add(
                            ShareReward(title, shareDate, chkTxt, chkDate, shareData)
                        )
                    }
                    // Assigned only after every item has parsed. For example, if the second of
                    // three items has an invalid shareData, the result is an empty list rather
                    // than one item.
                    shareRewardList = list
                }
            }
        } catch (e: JSONException) {
            // Errors are only logged, so callers cannot tell a failed parse from an empty list.
            Timber.e(e)
        }
    }

    fun getShareRewardList(): List<ShareReward> = shareRewardList

}
