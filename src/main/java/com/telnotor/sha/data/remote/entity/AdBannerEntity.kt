/*
 * Turns a banner-list response into a list of AdBanner values, one per entry under data.list, each
 * holding its title, image URL, platform type, category id and keyword. All parsing happens once
 * in the constructor, so adBannerList is ready as soon as the object exists.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Any JSONException while parsing is logged and leaves adBannerList empty.
 */
class AdBannerEntity(response: JSONObject) {

    data class AdBanner constructor(val title: String, val imageUrl: String, val platformType: PlatformType?, val categoryId: String, val keyword: String) {

        val isCategoryId: Boolean
            get() = categoryId.isNotEmpty()

        /**
         * True only when categoryId is empty and keyword is not, so a banner never counts as both
         * a category and a keyword target; for example categoryId "12" with keyword "shoes" gives
         * false and logs a warning.
         */
        val isKeyword: Boolean
            get() {
                if (!isCategoryId) {
                    return keyword.isNotEmpty()
                }
                Timber.w("categoryId is not empty.")
                return false
            }
    }

    var adBannerList: List<AdBanner> = emptyList()
        private set

    init {
        try {
            // JSONObject.get throws when "data" is absent, which the catch below turns into an
            // empty list.
            if (response["data"] is JSONObject) {
                val data = response.getJSONObject("data")
                if (data.has("list")) {
                    val result = mutableListOf<AdBanner>()
                    val list = data.getJSONArray("list")
                    val count = list.length()
                    for (index in 0 until count) {
                        val adBannerItem = list.getJSONObject(index)
                        val title = JsonConvert.optString(adBannerItem, "title", "")
                        val imageUrl = JsonConvert.optString(adBannerItem, "image_url", "")
                        val platformId = JsonConvert.optString(adBannerItem, "platform_id", "")
                        val platformType = PlatformType.getPlatformType(platformId)
                        val categoryId = JsonConvert.optString(adBannerItem, "category_id", "")
                        val keyword = JsonConvert.optString(adBannerItem, "keyword", "")
                        result.add(AdBanner(title, imageUrl, platformType, categoryId, keyword))
                    }
                    // Assigned only after the whole loop succeeds, so one bad item leaves the list
                    // empty rather than partial.
                    adBannerList = result
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
