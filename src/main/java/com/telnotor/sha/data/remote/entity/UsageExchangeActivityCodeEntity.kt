/*
 * Parses exchange activity codes from a response, mapping each data.list item's type through
 * ExchangeActivityCodeType and copying its title, memo, code and createdate strings. Items are
 * gathered in a local list and published to usageExchangeActivityCodeList only after the whole
 * loop succeeds, so readers see either every item or the empty default.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.ExchangeActivityCodeType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class UsageExchangeActivityCodeEntity(response: JSONObject) {

    var usageExchangeActivityCodeList = emptyList<UsageExchangeActivityCode>()
        private set

    init {
        try {
            // The instance check lets a data value that is not an object, such as an array or JSON
            // null, skip parsing and keep the empty list; a response without data makes get throw,
            // which is logged.
            if (response.get("data") is JSONObject) {
                val dataObject = response.getJSONObject("data")
                if (dataObject.has("list")) {
                    val itemList = ArrayList<UsageExchangeActivityCode>()
                    val itemsArray = dataObject.getJSONArray("list")
                    for (i in 0 until itemsArray.length()) {
                        val item = itemsArray.getJSONObject(i)
                        val type = JsonConvert.optString(item, "type", "")
                            .let { ExchangeActivityCodeType.getExchangeActivityCodeType(it) }
                        val title = JsonConvert.optString(item, "title", "")
                        val memo = JsonConvert.optString(item, "memo", "")
                        val code = JsonConvert.optString(item, "code", "")
                        val createDate = JsonConvert.optString(item, "createdate", "")
                        itemList.add(
                            UsageExchangeActivityCode(
                                type,
                                title,
                                memo,
                                code,
                                createDate
                            )
                        )
                    }
                    usageExchangeActivityCodeList = itemList
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * exchangeActivityCodeType is nullable because the lookup result is stored exactly as
     * returned.
     */
    data class UsageExchangeActivityCode(
        val exchangeActivityCodeType: ExchangeActivityCodeType?,
        val title: String,
        val memo: String,
        val code: String,
        val createDate: String
    )
}
