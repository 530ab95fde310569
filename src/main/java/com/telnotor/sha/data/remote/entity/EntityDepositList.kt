/*
 * Parses deposit options from "data": it reads "description_url" and turns each "option" entry
 * into a ListItem, logging rather than throwing on any failure, so a partly parsed object still
 * results.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityDepositList(response: JSONObject) {

    inner class ListItem(
        jsonObject: JSONObject,
        val id: String = JsonConvert.optString(jsonObject, "id", ""),
        val name: String = JsonConvert.optString(jsonObject, "value", ""),
        val auctionNum: String = JsonConvert.optString(jsonObject, "auctionNum", ""),
        val amountLimitJPY: String = JsonConvert.optString(jsonObject, "amountLimitJPY", ""),
        val amountLimitUSD: String = JsonConvert.optString(jsonObject, "amountLimitUSD", ""),
        val deputyQuestionLimitDaily: Int = JsonConvert.optInt(jsonObject, "deputy_question_limit_daily", 0),
        val description: String = JsonConvert.optString(jsonObject, "description", ""),
        var isSelected: Boolean = false
    )

    val items = ArrayList<ListItem>()

    var descriptionUrl = ""
        private set

    init {

        try {

            val dataObject = response.getJSONObject("data")
            descriptionUrl = JsonConvert.optString(dataObject, "description_url", "")

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves items empty.
            if (!dataObject.isNull("option")) {

                val jsonArray = dataObject.getJSONArray("option")

                try {

                    // A bad entry ends the loop; entries added before it stay in items.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        items.add(ListItem(jsonObject))
                    }
                } catch (e: JSONException) {
                    Timber.e(e)
                }

            }

        } catch (e: Exception) {
            // Also catches a missing "data" or a non-array "option"; in the first case
            // descriptionUrl stays empty.
            Timber.e(e)
        }

    }
}
