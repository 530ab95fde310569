/*
 * Parses the "data" array of a platform-list response into Platform entries. It then stores the
 * whole response text through CacheData.savePlatformList.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PlatformListEntity(response: JSONObject) {

    var platforms: ArrayList<Platform> = ArrayList()

    init {
        try {
            val platformList = response.getJSONArray("data")
            for (index in 0 until platformList.length()) {
                platforms.add(Platform(platformList.getJSONObject(index)))
            }

            // Reached only after every element has parsed. A JSONException skips caching, while
            // platforms may keep the entries added before the failure.
            CacheData.savePlatformList(response.toString())

        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * Each field's default is read from jsonObject at construction, so Platform(json) fills all
     * three fields. The type key is looked up as "platfrom_type".
     */
    data class Platform(
        val jsonObject: JSONObject,
        val id: String = JsonConvert.optString(
            jsonObject = jsonObject,
            key = "platform_id",
            defaultValue = "",
        ),
        val name: String = JsonConvert.optString(
            jsonObject = jsonObject,
            key = "platform_name",
            defaultValue = "",
        ),
        val type: String = JsonConvert.optString(
            jsonObject = jsonObject,
            key = "platfrom_type",
            defaultValue = "",
        ),
    )

}
