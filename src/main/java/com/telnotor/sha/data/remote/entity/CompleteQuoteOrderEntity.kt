/*
 * Turns a JSON response into a read-only list of quote orders, one CompleteQuoteOrder for each
 * object in the "data" array. Each order reads its string fields through JsonConvert with empty
 * defaults and derives its platform type from the web value. Payment details come from a nested
 * "payment_detail" object when one is present, and otherwise from the order object itself.
 * PaymentDetail can turn its expiry into a minutes-and-seconds countdown from a given reference
 * time.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

data class CompleteQuoteOrderEntity(val response: JSONObject) {

    /**
     * This is set only once, in init, to an immutable copy of the parsed list, so outside code can
     * read it but not reassign it.
     */
    var completeQuoteOrders = listOf<CompleteQuoteOrder>()
        private set

    init {
        // A missing "data" key or any non-array value leaves
        // completeQuoteOrders empty.
        if (response.opt("data") is JSONArray) {
            val jsonArray = response.getJSONArray("data")
            val tempCompleteQuoteOrders = mutableListOf<CompleteQuoteOrder>()

            for (i in 0 until jsonArray.length()) {
                // Elements that are not JSON objects are skipped.
                val jsonObject = jsonArray.optJSONObject(i) ?: continue
                tempCompleteQuoteOrders.add(CompleteQuoteOrder(jsonObject))
            }

            completeQuoteOrders = tempCompleteQuoteOrders.toList()
        }
    }

    /**
     * Default arguments are evaluated left to right, so platformType can use web only because web
     * is declared before it. isSelected starts false and is the only mutable property.
     */
    data class CompleteQuoteOrder(
        private val jsonObject: JSONObject,
        val id: String = JsonConvert.optString(jsonObject, "id", ""),
        val quoteId: String = JsonConvert.optString(jsonObject, "quoteId", ""),
        val auditPrice: String = JsonConvert.optString(jsonObject, "auditPrice", ""),
        val auditPriceLocal: String = JsonConvert.optString(jsonObject, "auditPriceLocal", ""),
        val exchangeRate: String = JsonConvert.optString(jsonObject, "exchangeRate", ""),
        val quantity: String = JsonConvert.optString(jsonObject, "qty", ""),
        val web: String = JsonConvert.optString(jsonObject, "web", ""),
        val platformType: PlatformType? = PlatformType.getPlatformTypeByWebInShopCart(web),
        val url: String = JsonConvert.optString(jsonObject, "url", ""),
        val expireDate: String = JsonConvert.optString(jsonObject, "expiredate", ""),
        val sellerId: String = JsonConvert.optString(jsonObject, "sellerId", ""),
        val spec: String = JsonConvert.optString(jsonObject, "spec", ""),
        val title: String = JsonConvert.optString(jsonObject, "title", ""),
        val imageUrl: String = JsonConvert.optString(jsonObject, "image", ""),
        val memo: String = JsonConvert.optString(jsonObject, "memoFromMember", ""),
        val csMemo: String = JsonConvert.optString(jsonObject, "csmemo", ""),
        val itemId: String = JsonConvert.optString(jsonObject, "originItemId", ""),
        val paymentDetail: PaymentDetail = if (jsonObject.has("payment_detail")) {
            PaymentDetail(jsonObject.getJSONObject("payment_detail"))
        } else {
            // Without a "payment_detail" key, the same order object is read, so keys such as
            // "show" and "order_number" are looked up at the top level of the order.
            PaymentDetail(jsonObject)
        },
        var isSelected: Boolean = false
    ) {

        class PaymentDetail(
            jsonObject: JSONObject,
            val isShowPayment: Boolean = JsonConvert.optInt(jsonObject, "show", -1) == 1,
            val orderNumber: String = JsonConvert.optString(jsonObject, "order_number", ""),
            val paymentNumber: String = JsonConvert.optString(jsonObject, "payment_number", ""),
            val paymentType: String = JsonConvert.optString(jsonObject, "payment_type", ""),
            val expireTime: String = JsonConvert.optString(jsonObject, "expiretime", "")
        ) {

            override fun toString(): String {
                return "isShowPayment: $isShowPayment, orderNumber: $orderNumber, paymentNumber: $paymentNumber, paymentType: $paymentType, expireTime: $expireTime"
            }

            /**
             * Expects expireTime in "yyyy-MM-dd HH:mm:ss" form and the target in ISO-8601 form,
             * and returns null if either one cannot be parsed.
             */
            fun getRemainingTime(targetTimeByIso8601: String): RemainingTimeDisplay? {
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

                val expireDateTime: LocalDateTime = try {
                    LocalDateTime.parse(expireTime, formatter)
                } catch (e: DateTimeParseException) {
                    println("Error parsing expireTime: ${e.message}")
                    return null
                }

                val targetTime: ZonedDateTime = try {
                    // Parse a date-time that carries an offset, such as "Z" or "+02:00"
                    ZonedDateTime.parse(targetTimeByIso8601, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                } catch (e: DateTimeParseException) {
                    Timber.e(e)
                    // A target without an offset is read as local time in the device zone, which
                    // is the same zone used for the expiry.
                    try {
                        // Fallback: parse as LocalDateTime (no time zone info) and apply system default zone
                        val localTarget = LocalDateTime.parse(targetTimeByIso8601, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                        localTarget.atZone(ZoneId.systemDefault())
                    } catch (finalE: DateTimeParseException) {
                        Timber.e(finalE)
                        return null
                    }
                }

                // expireZonedDateTime holds expireTime placed in the device's default zone, so the
                // countdown runs from targetTime up to the expiry.
                val expireZonedDateTime = expireDateTime.atZone(ZoneId.systemDefault())

                // Equal instants are not before each other, so an expiry exactly at the target
                // falls through and gives zero minutes, zero seconds and not expired.
                if (expireZonedDateTime.isBefore(targetTime)) {
                    return RemainingTimeDisplay(0, 0, isExpired = true)
                }

                val duration: Duration = Duration.between(targetTime, expireZonedDateTime)

                // Get the total minutes
                val totalMinutes = duration.toMinutes()

                // Get the seconds in the current minute (0-59)
                // We use modulo 60 on the total seconds to get the remaining seconds
                val secondsInMinute = duration.seconds % 60

                return RemainingTimeDisplay(totalMinutes, secondsInMinute, isExpired = false)
            }

            /**
             * When isExpired is true, both counts are zero.
             */
            data class RemainingTimeDisplay(
                val totalMinutes: Long,
                val secondsInMinute: Long,
                val isExpired: Boolean
            )
        }
    }
}
