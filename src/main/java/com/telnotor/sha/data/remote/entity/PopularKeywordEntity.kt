/*
 * Builds a list of popular search keywords from the "data" array of a response. Each entry keeps
 * its name, count and result as strings.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PopularKeywordEntity(response: JSONObject) {
    /**
     * As an inner class, each instance holds a reference to its PopularKeywordEntity. jsonObject
     * is a plain parameter that only the default values use, and it is not stored.
     */
    inner class PopularKeywords(
        jsonObject: JSONObject,
        val name: String = JsonConvert.optString(
            jsonObject = jsonObject,
            key = "keywordtr_name",
            defaultValue = "",
        ),
        val count: String = JsonConvert.optString(
            jsonObject = jsonObject,
            key = "keywordtr_count",
            defaultValue = "",
        ),
        val result: String = JsonConvert.optString(
            jsonObject = jsonObject,
            key = "keywordtr_result",
            defaultValue = "",
        )
    )

    val popularKeywords = arrayListOf<PopularKeywords>()

    init {
        try {
            val dataJsonArray = response.getJSONArray("data")
            for (i in 0 until dataJsonArray.length()) {
                val dataJsonObject = dataJsonArray.getJSONObject(i)
                // Entries are appended one at a time, so a JSONException partway through the array
                // leaves the earlier keywords in the list.
                popularKeywords.add(PopularKeywords(dataJsonObject))
            }

        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

}
