/*
 * Builds a list of search keywords from a JSON response, with one SearchKeyword for each object in
 * the nested array under "data". Each SearchKeyword fills its fields from its own object through
 * default constructor arguments, so later defaults can use earlier ones, as platformType does with
 * platform_id.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable
import org.json.JSONObject
import timber.log.Timber

class SearchKeywordEntity(response: JSONObject) : Serializable {

    val searchKeywords = ArrayList<SearchKeyword>()

    init {
        try {
            // the keyword list is the second element of "data"
            val dataArray = response.getJSONArray("data")
            val dataJsonArray = dataArray.getJSONArray(1)
            val length = dataJsonArray.length()

            for (i in 0 until length) {
                val item = dataJsonArray.getJSONObject(i)

                val searchKeyword = SearchKeyword(item)
                searchKeywords.add(searchKeyword)
            }
        } catch (e: Exception) {
            // Any exception, such as a missing "data" key or fewer than two elements, is logged
            // and stops parsing. Keywords added before the failure stay in the list.
            Timber.e(e)
        }
    }

    /**
     * keyword is read from the "q" key, and isSelected starts false rather than coming from JSON.
     */
    inner class SearchKeyword constructor(
        jsonObject: JSONObject,
        var id: String = ToolsUtil.getJsonValue(jsonObject, "id"),
        var platform: String = ToolsUtil.getJsonValue(jsonObject, "platform"),
        var platform_id: String = ToolsUtil.getJsonValue(jsonObject, "platform_id"),
        val platformType: PlatformType? = PlatformType.getPlatformType(platform_id),
        var memo: String = ToolsUtil.getJsonValue(jsonObject, "memo"),
        var keyword: String = ToolsUtil.getJsonValue(jsonObject, "q"),
        var isSelected: Boolean = false
    ) : Serializable
}
