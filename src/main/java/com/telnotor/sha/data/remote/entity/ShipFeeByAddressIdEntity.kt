/*
 * Parses a shipping-fee JSON response into a serializable object holding the shipping options for
 * an address and per-ship-type fee adjustment dates. The constructor reads the first element of
 * "data", turns each entry of feeInfo.fee into a Fee, reads the express fee fields, then fills the
 * date list. Fee reads each field from its own JSON object, using "" or -1 for absent keys. A
 * JSONException is only logged, so results may be partly filled.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.DiscountTypeOnShipFee
import com.telnotor.sha.utility.JsonConvert
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ShipFeeByAddressIdEntity : Serializable {
    /**
     * The flags need their integer field to be exactly 1, so a missing key (read as -1) or 0 gives
     * false; discountTypeOnShipFee is looked up from discountType, which is -1 when absent.
     */
    inner class Fee(
        jsonObject: JSONObject,
        val price: String = JsonConvert.optString(jsonObject, "price", ""),
        val shipType: String = JsonConvert.optString(jsonObject, "shiptype", ""),
        val currency: String = JsonConvert.optString(jsonObject, "currency", ""),
        val minDays: String = JsonConvert.optString(jsonObject, "min_days", ""),
        val maxDays: String = JsonConvert.optString(jsonObject, "max_days", ""),
        val shipTypeName: String = JsonConvert.optString(jsonObject, "shiptypename", ""),
        val canBuyInsurance: Boolean = JsonConvert.optInt(jsonObject, "insurance", -1) == 1,
        val shipTypeCode: String = JsonConvert.optString(jsonObject, "shiptypecode", ""),
        val oriPrice: String = JsonConvert.optString(jsonObject, "oriprice", ""),
        val discountType: Int = (JsonConvert.optInt(jsonObject, "discounttype", -1)),
        val discountTypeOnShipFee: DiscountTypeOnShipFee?
            = DiscountTypeOnShipFee.getDiscountTypeOnShipFee(discountType),
        val discount: String = JsonConvert.optString(jsonObject, "discount", ""),
        var canMemo: Boolean = JsonConvert.optInt(jsonObject, "canmemo", -1) == 1,
    ) : Serializable

    inner class FeeInfo(
        val feeList: ArrayList<Fee> = ArrayList(),
        var expressFee: String = "",
        var expressFeeCurrency: String = ""
    ) : Serializable

    inner class FeeAdjustmentDate(val shipType: String, val date: String) : Serializable

    var feeInfo = FeeInfo()
        private set
    var feeAdjustmentDateList = ArrayList<FeeAdjustmentDate>()
        private set

    constructor(response: JSONObject) {
        try {
            val dataJsonObj = response.getJSONArray("data").getJSONObject(0)

            val feeInfoJsonObj = dataJsonObj.getJSONObject("feeInfo")
            val feeJsonArray = feeInfoJsonObj.getJSONArray("fee")
            // Fees collect locally and feeInfo is replaced only after all of them parse, so a
            // failure in this loop leaves feeInfo as the empty default.
            val feeList = ArrayList<Fee>()
            for (i in 0 until feeJsonArray.length()) {
                feeList.add(Fee(feeJsonArray.getJSONObject(i)))
            }

            val expressFee = JsonConvert.optString(feeInfoJsonObj, "expressfee", "")
            val expressFeeCurrency = JsonConvert.optString(feeInfoJsonObj, "expressfeecurrency", "")
            feeInfo = FeeInfo(feeList, expressFee, expressFeeCurrency)

            // A missing feeAdjustmentDate throws here after feeInfo is set, keeping the fees but
            // no dates; a failure mid-loop keeps the dates already added.
            val dateAdjustmentDateArray = dataJsonObj.getJSONArray("feeAdjustmentDate")
            for (i in 0 until dateAdjustmentDateArray.length()) {
                val shipType = JsonConvert.optString(dateAdjustmentDateArray.getJSONObject(i), "shiptype", "")
                val date = JsonConvert.optString(dateAdjustmentDateArray.getJSONObject(i), "date", "")
                feeAdjustmentDateList.add(FeeAdjustmentDate(shipType, date))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
