/*
 * Parses a quotation response into one QuotationOrder per element of the data array. Each order
 * holds its web value, its cart id list and the audit and cart counts from quotationResult.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

data class QuickQuotationOrderEntity(val response: JSONObject) {

    data class QuotationOrder(
        val jsonObject: JSONObject,
        val web: String = JsonConvert.optString(jsonObject, "web", ""),
        val cartIds: ArrayList<String> = ArrayList(),
        val auditCount: Int = JsonConvert.optInt(jsonObject.getJSONObject("quotationResult"), "auditCount", 0),
        val cartCount: Int = JsonConvert.optInt(jsonObject.getJSONObject("quotationResult"), "cartCount", 0)
    ) {
        /**
         * Runs after the defaults and appends to cartIds, so a list passed in by a caller gets the
         * cartList entries added to it.
         */
        init {
            val jsonCartIds = jsonObject.getJSONArray("cartList")
            for (i in 0 until jsonCartIds.length()) {
                val cartId = jsonCartIds.getString(i)
                cartIds.add(cartId)
            }
        }
    }

    val quotationOrders = ArrayList<QuotationOrder>()

    init {
        try {
            val jsonArray = response.getJSONArray("data")
            val count = jsonArray.length()

            // Orders are added one at a time, so if element 1 of 3 throws, the list keeps only
            // element 0.
            for (i in 0 until count) {
                val currJSON = jsonArray.getJSONObject(i)
                quotationOrders.add(QuotationOrder(currJSON))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
