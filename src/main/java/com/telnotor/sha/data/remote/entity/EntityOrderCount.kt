/*
 * Builds a set of order counters from a JSON response by reading only the first object of its
 * "data" array into string fields. When that array is empty, every field keeps its default: an
 * empty string, except overseasPaid, which stays "0".
 */
package com.telnotor.sha.data.remote.entity

import org.json.JSONObject

class EntityOrderCount(response: JSONObject) {
    var waitbidcnt: String = ""
    var biddingcnt: String = ""
    var highbidcnt: String = ""
    var lowbidcnt: String = ""
    var won_not_fill: String = ""
    var losecnt: String = ""
    var won_fillcnt: String = ""
    var seller_sendcnt: String = ""
    var receivecnt: String = ""
    var informcnt: String = ""
    var secpaycnt: String = ""
    var readycnt: String = ""
    var shipcnt: String = ""
    var finichcnt: String = ""
    /**
     * Defaults to "0" rather than empty, so it still reads as a count when the "data" array is
     * empty.
     */
    var overseasPaid: String = "0"

    init {
        // Nothing here catches JSONException, so a missing "data" array, or any missing key in its
        // first element, makes the constructor throw instead of leaving the defaults.
        val jsonArray = response.getJSONArray("data")
        if (jsonArray.length() > 0) {
            waitbidcnt = jsonArray.getJSONObject(0).getString("waitbidcnt")
            biddingcnt = jsonArray.getJSONObject(0).getString("biddingcnt")
            highbidcnt = jsonArray.getJSONObject(0).getString("highbidcnt")
            lowbidcnt = jsonArray.getJSONObject(0).getString("lowbidcnt")
            won_not_fill = jsonArray.getJSONObject(0).getString("won_not_fill")
            losecnt = jsonArray.getJSONObject(0).getString("losecnt")
            won_fillcnt = jsonArray.getJSONObject(0).getString("won_fillcnt")
            seller_sendcnt = jsonArray.getJSONObject(0).getString("seller_sendcnt")
            receivecnt = jsonArray.getJSONObject(0).getString("receivecnt")
            informcnt = jsonArray.getJSONObject(0).getString("informcnt")
            secpaycnt = jsonArray.getJSONObject(0).getString("secpaycnt")
            readycnt = jsonArray.getJSONObject(0).getString("readycnt")
            shipcnt = jsonArray.getJSONObject(0).getString("shipcnt")
            finichcnt = jsonArray.getJSONObject(0).getString("finichcnt")
            overseasPaid = jsonArray.getJSONObject(0).getString("overseasPaid")
        }
    }
}
