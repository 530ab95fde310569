/*
 * Turns a server JSON response into a list of auction order items, each carrying payment
 * information that can report the time left before payment expires. The outer constructor walks
 * data.list and builds one ListItem per array entry, keeping the array's order. Each ListItem
 * fills its fields from the keys present and uses empty strings for absent ones. Its PaymentDetail
 * comes from a nested payment_detail object when one exists, or otherwise from the item object
 * itself. getRemainingTime compares the stored expiretime with a caller-supplied timestamp and
 * returns minutes and seconds left, an expired marker, or null.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject
import timber.log.Timber
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class EntityMyAuctionDetail(resopnse: JSONObject) {
    var list: ArrayList<ListItem> = arrayListOf()

    init {
        // getJSONObject and getJSONArray throw when data or data.list is missing or has the wrong
        // type, so a malformed response fails construction instead of yielding an empty list.
        val jdata = resopnse.getJSONObject("data")

        val jarr = jdata.getJSONArray("list")
        for (i in 0 until jarr.length()) {
            val jone = jarr.getJSONObject(i)

            list.add(ListItem(jone))
        }
    }

    /**
     * The default expressions run in declaration order against the same jsonObject, so each field
     * is filled once at construction time. A has check guards most keys, so an absent key leaves
     * an empty string rather than throwing.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var aucorder_id: String = if (jsonObject.has("aucorder_id")) jsonObject.getString("aucorder_id") else "",
        var aucorder_itemid: String =
            if (jsonObject.has("aucorder_itemid")) jsonObject.getString("aucorder_itemid") else "",
        var appstatusText: String =
            if (jsonObject.has("appstatusText")) jsonObject.getString("appstatusText") else "",

        var aucorder_status: String =
            if (jsonObject.has("aucorder_status")) jsonObject.getString("aucorder_status") else "",

        var aucorder_platform_id: String =
            if (jsonObject.has("aucorder_platform_id")) jsonObject.getString("aucorder_platform_id") else "",

        var aucorder_currentprice: String =
            if (jsonObject.has("aucorder_currentprice")) jsonObject.getString("aucorder_currentprice") else "",

        var aucorder_bidorbuy: String =
            if (jsonObject.has("aucorder_bidorbuy")) jsonObject.getString("aucorder_bidorbuy") else "",

        var image1: String = if (jsonObject.getJSONObject("imgs").has("Image1")) {
            /**
             * Only the Image1 key is optional here. The imgs object itself is read without a has
             * check, so an item lacking imgs makes getJSONObject throw and aborts the whole list.
             */
            jsonObject.getJSONObject("imgs").getString("Image1")
        } else {
            ""
        },

        var aucorder_itemendtime: String =
            if (jsonObject.has("aucorder_itemendtime")) jsonObject.getString("aucorder_itemendtime") else "",

        var aucorder_currency: String =
            if (jsonObject.has("aucorder_currency")) jsonObject.getString("aucorder_currency") else "",

        var aucorder_sellerid: String =
            if (jsonObject.has("aucorder_sellerid")) jsonObject.getString("aucorder_sellerid") else "",

        var aucorder_title: String =
            if (jsonObject.has("aucorder_title")) jsonObject.getString("aucorder_title") else "",

        var aucorder_maxbid: String =
            if (jsonObject.has("aucorder_maxbid")) jsonObject.getString("aucorder_maxbid") else "",

        var aucshiporder_packingid: String =
            if (jsonObject.has("aucshiporder_packingid")) jsonObject.getString("aucshiporder_packingid") else "",

        var aucshiporder_paydelay: Boolean = ToolsUtil.getJsonBooleanValue(jsonObject, "aucshiporder_paydelay"),

        var aucshiporder_status: String =
            if (jsonObject.has("aucshiporder_status")) jsonObject.getString("aucshiporder_status") else "",

        var aucorder_bidorbuyLocal: String =
            if (jsonObject.has("aucorder_bidorbuyLocal")) jsonObject.getString("aucorder_bidorbuyLocal") else "",

        var aucorder_currentpriceLocal: String =
            if (jsonObject.has("aucorder_currentpriceLocal")) jsonObject.getString("aucorder_currentpriceLocal") else "",

        var aucorder_quantity: String =
            if (jsonObject.has("aucorder_quantity")) jsonObject.getString("aucorder_quantity") else "",

        var aucorder_wontimeLocal: String =
            if (jsonObject.has("aucorder_wontimeLocal")) jsonObject.getString("aucorder_wontimeLocal") else "",

        var wonpriceLocal: String =
            if (jsonObject.has("wonpriceLocal")) jsonObject.getString("wonpriceLocal") else "",

        var wonprice: String =
            if (jsonObject.has("wonprice")) jsonObject.getString("wonprice") else "",

        var aucorder_maxbidLocal: String =
            if (jsonObject.has("aucorder_maxbidLocal")) jsonObject.getString("aucorder_maxbidLocal") else "",

        var endTimeLocalYmd: String =
            if (jsonObject.has("EndTimeLocalYmd")) jsonObject.getString("EndTimeLocalYmd") else "",

        var endTimeLocal: String =
            if (jsonObject.has("EndTimeLocal")) jsonObject.getString("EndTimeLocal") else "",

        // Falls back to reading the payment fields from the item itself
        val paymentDetail: PaymentDetail =
            if (jsonObject.has("payment_detail")) {
                // A payment_detail key whose value is not a JSON object makes getJSONObject throw
                // here rather than falling back.
                EntityMyAuctionDetail.PaymentDetail(jsonObject.getJSONObject("payment_detail"))
            } else {
                EntityMyAuctionDetail.PaymentDetail(jsonObject)
            }
    )

    /**
     * All fields are read through JsonConvert with defaults. isShowPayment is true only when show
     * equals 1, and an absent show takes the default -1 and gives false.
     */
    class PaymentDetail(
        jsonObject: JSONObject,
        val isShowPayment: Boolean = (JsonConvert.optInt(jsonObject, "show", -1) == 1),
        val orderNumber: String = JsonConvert.optString(jsonObject, "order_number", ""),
        val paymentNumber: String = JsonConvert.optString(jsonObject, "payment_number", ""),
        val paymentType: String = JsonConvert.optString(jsonObject, "payment_type", ""),
        val expireTime: String = JsonConvert.optString(jsonObject, "expiretime", "")
    ) {
        override fun toString(): String =
            "isShowPayment: $isShowPayment, orderNumber: $orderNumber, paymentNumber: $paymentNumber, " +
                    "paymentType: $paymentType, expireTime: $expireTime"

        // expireTime must match "yyyy-MM-dd HH:mm:ss", while the target accepts either an ISO
        // date-time with an offset or one without an offset. Any parse failure returns null.
        fun getRemainingTime(targetTimeByIso8601: String): RemainingTimeDisplay? {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // An empty expireTime, the default when the key is missing, fails parsing here and
            // makes the method return null.
            val expireDateTime = try {
                LocalDateTime.parse(expireTime, formatter)
            } catch (e: DateTimeParseException) {
                println("Error parsing expireTime: ${e.message}")
                return null
            }
            var parseTargetTime: ZonedDateTime
            try {
                parseTargetTime =
                    ZonedDateTime.parse(targetTimeByIso8601, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } catch (e: DateTimeParseException) {
                Timber.e(e)
                // A target without an offset is read as local date-time and placed in the device's
                // default zone, the same zone applied to expireTime below.
                parseTargetTime = try {
                    val localDateTime =
                        LocalDateTime.parse(targetTimeByIso8601, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    localDateTime.atZone(ZoneId.systemDefault())
                } catch (e: DateTimeParseException) {
                    Timber.e(e)
                    return null
                }
            }

            // expireTime carries no zone, so it is taken as device-local time. With an
            // offset-bearing target, the comparison below is between instants.
            val expireZonedDateTime = expireDateTime.atZone(ZoneId.systemDefault())

            // Only a strictly earlier expiry counts as expired. Equal times fall through and
            // produce 0 minutes and 0 seconds with isExpired false.
            if (expireZonedDateTime.isBefore(parseTargetTime)) {

                return RemainingTimeDisplay(0, 0, true)
            }

            var remainingTime =
                Duration.between(parseTargetTime, expireZonedDateTime)

            // The duration is non-negative at this point, so both values are too. toMinutes
            // truncates, and the remainder keeps the leftover seconds: 125 seconds left gives
            // totalMinutes 2 and seconds 5.
            var totalMinutes = remainingTime.toMinutes()
            var seconds = remainingTime.seconds % 60
            return RemainingTimeDisplay(totalMinutes, seconds, false)
        }

        // secondsInMinute stays within 0 to 59, while totalMinutes is not folded into hours, so 90
        // minutes left stays 90.
        data class RemainingTimeDisplay(val totalMinutes: Long, val secondsInMinute: Long, val isExpired: Boolean)

    }
}
