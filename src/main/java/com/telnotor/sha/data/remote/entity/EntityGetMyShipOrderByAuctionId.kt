/*
 * Turns one JSON response into lists of shipment items, service types and per-order service
 * statuses, plus a payment amount and two balance strings. The constructor walks the "data" object
 * once and hands each array element to an inner class, which reads its own fields and falls back
 * to defaults when keys are absent. The inner classes need the outer instance, and
 * ServiceTypeStatus uses the outer context to turn status codes into string resources. Missing
 * required keys raise JSONException and stop construction.
 */
package com.telnotor.sha.data.remote.entity

import android.content.Context
import com.telnotor.sha.R
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONArray
import org.json.JSONObject

class EntityGetMyShipOrderByAuctionId(var context: Context, response: JSONObject) {
    var listItems = ArrayList<ListItem>()
    var mServiceTypeStatusList = ArrayList<ServiceTypeStatus>()
    var mServiceTypeList = java.util.ArrayList<ServiceType>()
    var step1shouldpay = ""
    var member_rewardbalance = ""
    var member_accountbalance = ""

    init {
        listItems = ArrayList()
        mServiceTypeStatusList = ArrayList()
        mServiceTypeList = ArrayList()
        step1shouldpay = ""
        member_rewardbalance = ""
        member_accountbalance = ""

        // "data" is required; without it getJSONObject throws before any list is filled.
        response.getJSONObject("data").apply {
            step1shouldpay = if (has("step1shouldpay")) getString("step1shouldpay") else ""
            // The list is optional, and leaving it out leaves listItems empty. Each element must
            // be an object, or getJSONObject throws.
            if (has("list")) {
                getJSONArray("list").apply {
                    for (i in 0 until length()) {
                        this.getJSONObject(i).apply {
                            listItems.add(ListItem(this))
                        }
                    }
                }
            }
            if (has("servicetype_status")) {
                getJSONArray("servicetype_status").apply {
                    for (i in 0 until length()) {
                        this.getJSONObject(i).apply {
                            mServiceTypeStatusList.add(ServiceTypeStatus(this))
                        }
                    }
                }
            }
            // Unlike the arrays, "common" is not checked with has, so it and both balance keys
            // must be present or construction fails.
            getJSONObject("common").apply {
                member_rewardbalance = getString("member_rewardbalance")
                member_accountbalance = getString("member_accountbalance")
            }


            // The extra isNull check lets an explicit JSON null here mean an empty list. A null
            // under "list" or "servicetype_status" would pass has and then make getJSONArray
            // throw.
            if (has("servicetype") && !isNull("servicetype")) {
                getJSONArray("servicetype").apply {
                    for (i in 0 until length()) {
                        getJSONObject(i).apply {
                            mServiceTypeList.add(ServiceType(this))
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing keys mostly default to "", but the service fee defaults to "0". The reward drops
     * every ".00", so "12.00" becomes "12" while "12.50" is kept. The pay-delay flag is true only
     * when the key exists and reads as the integer 1. The image needs an "imgs" object holding
     * "Image1", or getString throws.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var aucshiporder_id: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_id"),
        var aucshiporder_packingid: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_packingid"),
        var aucshiporder_platform: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_platform"),
        var aucorder_itemid: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_itemid"),
        var aucshiporder_wonprice: String = if (jsonObject.has("aucshiporder_wonprice")) jsonObject.getString("aucshiporder_wonprice") else "",
        var aucshiporder_servicefee: String = if (jsonObject.has("aucshiporder_servicefee")) jsonObject.getString("aucshiporder_servicefee") else "0",
        var aucshiporder_discount_servicefee: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_discount_servicefee"),
        var aucorder_quantity: String = if (jsonObject.has("aucorder_quantity")) jsonObject.getString("aucorder_quantity") else "",
        var aucshiporder_exchangerate: String = if (jsonObject.has("aucshiporder_exchangerate")) jsonObject.getString("aucshiporder_exchangerate") else "",
        var aucshiporder_reward: String = if (jsonObject.has("aucshiporder_reward")) jsonObject.getString("aucshiporder_reward").replace(".00", "") else "",
        var aucshiporder_wonpriceLocal: String = if (jsonObject.has("aucshiporder_wonpriceLocal")) jsonObject.getString("aucshiporder_wonpriceLocal") else "",
        var aucshiporder_paydelay: Boolean = jsonObject.has("aucshiporder_paydelay") && jsonObject.getInt("aucshiporder_paydelay") == 1,
        var aucshiporder_platform_id: String = if (jsonObject.has("aucshiporder_platform_id")) jsonObject.getString("aucshiporder_platform_id") else "",
        var aucshiporder_currency: String = if (jsonObject.has("aucshiporder_currency")) jsonObject.getString("aucshiporder_currency") else "",
        var aucorder_title: String = if (jsonObject.has("aucorder_title")) jsonObject.getString("aucorder_title") else "",
        var image1: String = if (jsonObject.has("imgs")) jsonObject.getJSONObject("imgs").getString("Image1") else "",
        var aucorder_wontimeLocal: String = if (jsonObject.has("aucorder_wontimeLocal")) jsonObject.getString("aucorder_wontimeLocal") else ""
    )

    /**
     * Every field defaults to "" when its key is absent.
     */
    inner class ServiceType(
        jsonObject: JSONObject,
        var servicetype_id: String = if (jsonObject.has("servicetype_id")) jsonObject.getString("servicetype_id") else "",
        var servicetype_wms_id: String = if (jsonObject.has("servicetype_wms_id")) jsonObject.getString("servicetype_wms_id") else "",
        var service_wms_type: String = if (jsonObject.has("service_wms_type")) jsonObject.getString("service_wms_type") else "",
        var servicetype_name: String = if (jsonObject.has("servicetype_name")) jsonObject.getString("servicetype_name") else "",
        var servicetype_description: String = if (jsonObject.has("servicetype_description")) jsonObject.getString("servicetype_description") else "",
        var servicetype_exchangeratecountry: String = if (jsonObject.has("servicetype_exchangeratecountry")) jsonObject.getString("servicetype_exchangeratecountry") else "",
        var servicetype_price: String = if (jsonObject.has("servicetype_price")) jsonObject.getString("servicetype_price") else ""
    ) {
        init {
            // org.json's getString returns the text "null" for a JSON null value, so this turns
            // that back into an empty description.
            if (servicetype_description == "null") {
                servicetype_description = ""
            }
        }
    }


    /**
     * Besides copying fields with "" defaults, this builds a display text for the status and a
     * list of picture URLs.
     */
    inner class ServiceTypeStatus(
        jsonObject: JSONObject,
        var shiporderid: String = if (jsonObject.has("shiporderid")) jsonObject.getString("shiporderid") else "",
        var serviceid: String = if (jsonObject.has("serviceid")) jsonObject.getString("serviceid") else "",
        var note: String = if (jsonObject.has("note")) jsonObject.getString("note") else "",
        var servicetype_wms_id: String = if (jsonObject.has("servicetype_wms_id")) jsonObject.getString("servicetype_wms_id") else "",
        var servicetype_name: String = if (jsonObject.has("servicetype_name")) jsonObject.getString("servicetype_name") else "",
        var s_status: String = ToolsUtil.getJsonValue(jsonObject, "s_status"),
        var s_status_text: String = "",
        var apptext: String = if (jsonObject.has("apptext")) jsonObject.getString("apptext") else ""
    ) {
        /**
         * Stays empty when the element has no "img" key.
         */
        var img: ArrayList<String> = ArrayList()

        init {
            img = ArrayList()
            // isNull is true both for an absent key and for a JSON null, so both show the
            // null-status text. The codes "0", "1" and "-1" each get their own resource, and any
            // other code gives "".
            s_status_text = if (jsonObject.isNull("s_status")) {
                context.getString(R.string.service_type_status_null)
            } else {
                when (jsonObject.getString("s_status")) {
                    "0" -> context.getString(R.string.service_type_status_0)
                    "1" -> context.getString(R.string.service_type_status_1)
                    "-1" -> context.getString(R.string.service_type_status_failure)
                    else -> ""
                }
            }
            if (jsonObject.has("img")) {
                // "pics" holds JSON array text inside a string, so it is parsed a second time
                // here. Malformed text throws JSONException.
                val jsonArray = JSONArray(jsonObject.getJSONObject("img").getString("pics"))
                // Inserting at index n works because n always equals the list's current size, so
                // the URLs keep the order of the array.
                img = java.util.ArrayList(jsonArray.length())
                for (n in 0 until jsonArray.length()) {
                    // Picture URLs without an "http:" or "https:" prefix get "http:"
                    if (!jsonArray.get(n).toString().startsWith("http:") && !jsonArray.get(n).toString().startsWith("https:")) {
                        img.add(n, "http:" + jsonArray.get(n))
                    } else {
                        img.add(n, jsonArray.get(n).toString())
                    }
                }
            }
        }
    }
}
