/*
 * Reads order-status counters from the first element of the response's "data" array into string
 * fields, one field per JSON key of the same name. The constructor does all the work, and callers
 * read the fields afterwards.
 */
package com.telnotor.sha.entities

import org.json.JSONObject

class EntityOrderCount (response: JSONObject) {
    /**
     * Every counter starts as an empty string and stays empty when "data" has no elements.
     */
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

    init {
        // A missing "data" array or any missing key makes the org.json getter throw JSONException,
        // which is not caught here and so escapes the constructor.
        val dataArr = response.getJSONArray("data")
        if(dataArr.length()>0)
        {
            // Only index 0 is read, and any further elements are ignored.
            this.waitbidcnt = dataArr.getJSONObject(0).getString("waitbidcnt")
            this.biddingcnt = dataArr.getJSONObject(0).getString("biddingcnt")
            this.highbidcnt = dataArr.getJSONObject(0).getString("highbidcnt")
            this.lowbidcnt = dataArr.getJSONObject(0).getString("lowbidcnt")
            this.won_not_fill = dataArr.getJSONObject(0).getString("won_not_fill")
            this.losecnt = dataArr.getJSONObject(0).getString("losecnt")
            this.won_fillcnt = dataArr.getJSONObject(0).getString("won_fillcnt")
            this.seller_sendcnt = dataArr.getJSONObject(0).getString("seller_sendcnt")
            this.receivecnt = dataArr.getJSONObject(0).getString("receivecnt")
            this.informcnt = dataArr.getJSONObject(0).getString("informcnt")
            this.secpaycnt = dataArr.getJSONObject(0).getString("secpaycnt")
            this.readycnt = dataArr.getJSONObject(0).getString("readycnt")
            this.shipcnt = dataArr.getJSONObject(0).getString("shipcnt")
            this.finichcnt = dataArr.getJSONObject(0).getString("finichcnt")
        }
    }

}
